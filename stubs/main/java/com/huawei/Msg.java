/*
 * Stand-in for com.huawei.Msg, a class of the phone maker's that its phones ship in the
 * platform and that is not published. Only decodeUTF8 is used: the platform sends a message
 * subject as the UTF-8 bytes of its text, one char per byte (ISO-8859-1); this returns the text.
 */
package com.huawei;

import java.nio.charset.StandardCharsets;

public class Msg {

	public String decodeUTF8(String s) {
		if (s == null) {
			return null;
		}
		return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
	}
}
