/*
 * Checks that getMD5FromUrl returns the url's last path segment, dropping its extension when it
 * has one.
 */
package cn.com.xy.duoqu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void md5FromUrlIsTheLastSegmentWithoutItsExtension() {
		assertEquals("3f2a9c", StringUtils.getMD5FromUrl("http://127.0.0.1:19013/skin/3f2a9c.zip"));
		assertEquals("3f2a9c", StringUtils.getMD5FromUrl("http://127.0.0.1:19013/skin/3f2a9c"));
	}
}
