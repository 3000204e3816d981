/*
 * Parses an XML stream into a DOM Document with a default DocumentBuilder; malformed input throws
 * to the caller, and the stream is not closed here.
 */
package cn.com.xy.duoqu.plugin.smspopu;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class ParseSmsTitlXml {

	public static Document getDocument(InputStream inputStream) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
	}
}
