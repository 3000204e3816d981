package com.xy.areacode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Finds where a mobile number is from in the table file dbFileName (phonearea2.bin, unpacked from
 * raw phonearea2 into the app's folder). The file is UTF-8 text, one number prefix a line:
 * "prefix<TAB>area&code,carrier", e.g. "1380000\t北京&10,中国移动", where code is the area code
 * without its leading 0 and "0" when the line names no area. The longest prefix of the number that
 * the table holds answers.
 */
public class TelAreaUtil {
	public static String dbFileName = "phonearea2.bin";

	private static TelAreaUtil instance;

	/**
	 * synchronized so that callers racing on the first call still share one instance.
	 */
	public static synchronized TelAreaUtil getInstance() {
		if (instance == null) {
			instance = new TelAreaUtil();
		}
		return instance;
	}

	/**
	 * The answer "area&code,carrier" of the longest prefix of number in dir + dbFileName; null when
	 * no prefix matches or the file cannot be read.
	 */
	public String searchTel(String dir, String number) {
		String result = null;
		int matched = 0;
		BufferedReader reader = null;
		try {
			// The file is read again on every search. Nothing is cached between calls.
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(dir + dbFileName), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int tab = line.indexOf('\t');
				// Only a strictly longer prefix replaces the match, so among equal lengths the
				// first line wins. Lines with no tab (-1) or an empty prefix (0) never match.
				if (tab > matched && number.startsWith(line.substring(0, tab))) {
					matched = tab;
					// trim strips trailing spaces and a stray carriage return from the answer.
					result = line.substring(tab + 1).trim();
				}
			}
		} catch (IOException e) {
			// A read error after some lines still returns the best match found before it.
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
