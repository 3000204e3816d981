/*
 * Stand-in for com.huawei.Msg, a class of the phone maker's that its phones ship in the
 * platform and that is not published. Only decodeUTF8 is used: the platform sends a message
 * subject as the UTF-8 bytes of its text, one char per byte (ISO-8859-1); this returns the text.
 * A subject that is already text (the demo answers of HuaWeiServerLocalImpl) comes back as it is.
 */
package com.huawei;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

public class Msg {

	public String decodeUTF8(String s) {
		if (s == null) {
			return null;
		}
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) > 0xFF) {
				return s;
			}
		}
		try {
			return StandardCharsets.UTF_8.newDecoder()
					.decode(ByteBuffer.wrap(s.getBytes(StandardCharsets.ISO_8859_1))).toString();
		} catch (CharacterCodingException e) {
			return s;
		}
	}
}
