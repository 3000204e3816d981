/*
 * Stand-in for the carrier's private-message platform (its AAS and OSE HTTPS servers), which
 * cannot be had. It listens on 127.0.0.1 with the self-signed key platform.p12 (made once with
 * keytool, password "standin"), which it makes the JVM's trust store, and keeps real state per
 * number in maps: sign-in (SMS code, login, token; a plain stand-in: the code is read with
 * code(number), not sent by SMS), box PIN, service status, contacts, messages, notice style,
 * storage count, and the area of a number from the small table below. Subscription is billing:
 * a number is unpaid, so no order is listed and subscribe is refused, until markPaid(number) is
 * called. Unsubscribing drops the number's contacts and messages.
 */
package cn.com.xy.duoqu.hwserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PlatformStandIn {

	/** 7-digit number segment: area;area code,carrier. */
	static final String[][] AREAS = { { "1380013", "北京 北京;010,移动" }, { "1391234", "广东 深圳;0755,移动" },
			{ "1860210", "上海 上海;021,联通" }, { "1890571", "浙江 杭州;0571,电信" } };
	static final String PID = "P1", SERVICE = "032";

	static class Account {
		String number, userId, code, usrPwd, token, pin, sendType = "1", content = "", infoId = "0";
		boolean paid, subscribed, active;
		Map<String, String[]> contacts = new LinkedHashMap<String, String[]>(); // id -> bwType, callParty, uiCallParty, name
	}

	static class Message {
		String id, sender, receiptor, text;
		long time;
	}

	final Map<String, Account> accounts = new HashMap<String, Account>();
	final Map<String, List<Message>> folders = new HashMap<String, List<Message>>();
	final SecureRandom random = new SecureRandom();
	int nextId = 100;
	HttpsServer server;

	/** Starts on 127.0.0.1:port (0 picks a free port). */
	public static PlatformStandIn start(int port) throws Exception {
		PlatformStandIn p = new PlatformStandIn();
		// the app checks the platform's certificate: this JVM's trusted one is the stand-in's
		System.setProperty("javax.net.ssl.trustStore", new File(PlatformStandIn.class.getResource("/platform.p12").toURI()).getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = PlatformStandIn.class.getResourceAsStream("/platform.p12")) {
			ks.load(in, "standin".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "standin".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		p.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		p.server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		p.server.setExecutor(Executors.newCachedThreadPool());
		p.server.createContext("/", p::handle);
		p.server.start();
		return p;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized String code(String number) {
		return account(number).code;
	}

	public synchronized void markPaid(String number) {
		account(number).paid = true;
	}

	Account account(String number) {
		number = number.replaceFirst("^\\+?86(?=\\d{11}$)", "");
		Account a = accounts.get(number);
		if (a == null) {
			a = new Account();
			a.number = number;
			a.userId = String.valueOf(5000 + accounts.size());
			accounts.put(number, a);
		}
		return a;
	}

	Account byUserId(String userId) {
		for (Account a : accounts.values()) {
			if (a.userId.equals(userId)) {
				return a;
			}
		}
		return null;
	}

	void handle(HttpExchange ex) {
		try {
			byte[] body = ex.getRequestBody().readAllBytes();
			String name = ex.getRequestURI().getPath().replaceFirst("^/(aas|ose)/", "");
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
			String reply;
			synchronized (this) {
				reply = answer(name, doc);
			}
			byte[] out = reply == null ? new byte[0] : ((reply.startsWith("<") ? "<?xml version='1.0' encoding='utf-8'?>" : "") + reply).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static String text(Document doc, String tag) {
		NodeList list = doc.getElementsByTagName(tag);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String r(String name, int rstCode, String inner) {
		return "<result resultCode=\"0\"><" + name + "Response><return><rstCode>" + rstCode + "</rstCode>" + inner + "</return></" + name + "Response></result>";
	}

	static String sha256(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/** AES-128/ECB/PKCS5 with the key's UTF-8 bytes cut or zero-padded to 16, as base64. */
	static String encrypt(String key, String text) throws Exception {
		byte[] raw = new byte[16];
		byte[] k = key.getBytes(StandardCharsets.UTF_8);
		System.arraycopy(k, 0, raw, 0, Math.min(16, k.length));
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"));
		return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	String newId() {
		return String.valueOf(nextId++);
	}

	String digits(Document doc, String tag) {
		StringBuilder sb = new StringBuilder();
		NodeList strs = ((Element) doc.getElementsByTagName(tag).item(0)).getElementsByTagName("str");
		for (int i = 0; i < strs.getLength(); i++) {
			sb.append(strs.item(i).getTextContent());
		}
		return sb.toString();
	}

	List<Message> folder(String number) {
		List<Message> list = folders.get(number);
		if (list == null) {
			list = new ArrayList<Message>();
			folders.put(number, list);
		}
		return list;
	}

	String answer(String name, Document doc) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Account a = doc.getElementsByTagName("msisdn").getLength() > 0 ? account(text(doc, "msisdn")) : null;
		switch (name) {
		case "getDyncPasswd": {
			Account u = account(text(doc, "account"));
			u.code = String.format("%06d", random.nextInt(1000000));
			return "<root><return>0</return></root>";
		}
		case "login": {
			Account u = account(text(doc, "user"));
			String key = "1".equals(text(doc, "pintype")) ? (u.code == null ? null : sha256(u.code)) : u.usrPwd;
			if (key == null || !sha256(u.number + key + text(doc, "random")).equals(text(doc, "secinfo"))) {
				return "<root><return>200049441</return><desc></desc></root>";
			}
			u.code = null;
			u.usrPwd = sha256(newId() + random.nextLong());
			u.token = Long.toHexString(random.nextLong());
			return encrypt(key, "<root><return>0</return><desc></desc><userid>" + u.userId + "</userid><loginid>" + newId() + "</loginid><token>" + u.token
					+ "</token><usrPwd>" + u.usrPwd + "</usrPwd><expiretime>3600</expiretime><expiryDate>-1</expiryDate></root>");
		}
		case "updateToken": {
			Account u = byUserId(text(doc, "userid"));
			if (u == null || u.token == null || !u.token.equals(text(doc, "token"))) {
				return "<root><return>200050401</return></root>";
			}
			u.token = Long.toHexString(random.nextLong());
			return "<root><return>0</return><token>" + u.token + "</token><expiretime>3600</expiretime></root>";
		}
		case "queryServicePwd":
			return r(name, 0, "<pwdIsExist>" + (a.pin == null ? 0 : 1) + "</pwdIsExist>");
		case "setServicePwd":
			if (a.pin != null) {
				return r(name, 101040, "");
			}
			a.pin = text(doc, "Password");
			return r(name, 0, "");
		case "serviceLogin":
			return r(name, text(doc, "password").equals(a.pin) ? 0 : 101000, "");
		case "modServicePwd":
			if (a.pin == null || !a.pin.equals(text(doc, "oldPassword"))) {
				return r(name, 101002, "");
			}
			a.pin = text(doc, "nowPassword");
			return r(name, 0, "");
		case "getServiceInfoByArea":
			return "<result resultCode=\"0\"><retCode>0</retCode><array length=\"1\"><srvPkgInfo><serviceID>" + PID + "</serviceID><serviceName>密信业务</serviceName>"
					+ "<serviceDesc>(1)密信业务</serviceDesc><seviceType>0</seviceType><subServices><prmSrvInfo><srvClassID>000" + SERVICE
					+ "</srvClassID></prmSrvInfo></subServices><canMultiSub>0</canMultiSub><status>1</status><serviceFee>1000</serviceFee></srvPkgInfo></array></result>";
		case "queryUserProductSubList":
			return r(name, 0, a.subscribed ? "<productBean><productId>" + PID + "</productId><serviceId>" + SERVICE + "</serviceId></productBean>" : "");
		case "queryUserServiceStatus":
			return r(name, 0, "<list><serviceId>" + SERVICE + "</serviceId><servicename>密信</servicename><status>" + (a.active ? 1 : 0) + "</status></list>");
		case "subServiceSecond":
			return "<result resultCode=\"0\"><rstCode>" + (PID.equals(text(doc, "pid")) ? 0 : 101010) + "</rstCode></result>";
		case "subscribe":
		case "unsubscribe": {
			Account u = byUserId(text(doc, "userID"));
			String ret = "0", desc = "";
			if (u == null) {
				ret = "101009";
			} else if (name.equals("unsubscribe")) {
				ret = u.subscribed ? "0" : "101008";
				if (u.subscribed) { // unsubscribing deletes the number's private contacts and messages
					u.contacts.clear();
					folders.remove(u.number);
				}
				u.subscribed = u.subscribed && !"0".equals(ret);
				u.active = u.subscribed && u.active;
			} else if (!u.paid) {
				ret = "101012";
				desc = "未付费，不能订购";
			} else {
				u.subscribed = true;
			}
			return "<result resultCode=\"0\"><retCode>" + ret + "</retCode><retDesc>" + desc + "</retDesc></result>";
		}
		case "modUserServiceStatus":
			if (!a.subscribed) {
				return r(name, 100004, "");
			}
			a.active = "0".equals(text(doc, "status"));
			return r(name, 0, "");
		case "syncQuery": {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String[]> c : a.contacts.entrySet()) {
				String[] f = c.getValue();
				sb.append("<serviceProfile><bwType>" + f[0] + "</bwType><callParty>" + esc(f[1]) + "</callParty><profileId>" + c.getKey() + "</profileId><uiCallParty>"
						+ esc(f[2]) + "</uiCallParty><name>" + esc(f[3]) + "</name></serviceProfile>");
			}
			return r("queryServiceInfo", 0, sb.toString());
		}
		case "addPrivateBox":
		case "updateService2": {
			String id = name.equals("addPrivateBox") ? newId() : text(doc, "profileId");
			if (!name.equals("addPrivateBox") && !a.contacts.containsKey(id)) {
				return r("modServiceInfo", 104021, "");
			}
			a.contacts.put(id, new String[] { text(doc, "bwType"), text(doc, "callParty"), text(doc, "uiCallParty"), text(doc, "name") });
			return name.equals("addPrivateBox") ? r("addServiceInfo", 0, "<profileIds>" + id + "</profileIds>") : r("modServiceInfo", 0, "");
		}
		case "deleteService":
			return "<result resultCode=\"0\"><return><rstCode>" + (a.contacts.remove(text(doc, "profileIds")) != null ? 0 : 104022) + "</rstCode></return></result>";
		case "queryServiceInfo":
			return r(name, 0, ("2".equals(a.sendType) ? "<secretBean><content>" + esc(a.content) + "</content><dcs>8</dcs><infoId>" + a.infoId + "</infoId></secretBean>" : "")
					+ "<secretTypeBean><sendType>" + a.sendType + "</sendType></secretTypeBean>");
		case "modServiceInfo":
			a.sendType = text(doc, "sendType");
			if ("2".equals(a.sendType)) {
				a.content = text(doc, "content");
				a.infoId = "0".equals(text(doc, "infoId")) || text(doc, "infoId").isEmpty() ? newId() : text(doc, "infoId");
			}
			return r(name, 0, "");
		case "getStorageSize": {
			int size = 0;
			for (Message m : folder(a.number)) {
				size += m.text.getBytes(StandardCharsets.UTF_8).length;
			}
			return r(name, 0, "<totalCount>" + folder(a.number).size() + "</totalCount><totalStorage>" + size + "</totalStorage>");
		}
		case "queryMessage": {
			long start = sdf.parse(text(doc, "startTime")).getTime(), end = sdf.parse(text(doc, "endTime")).getTime();
			int size = Integer.parseInt(text(doc, "pageSize")), index = Integer.parseInt(text(doc, "pageIndex"));
			List<Message> found = new ArrayList<Message>();
			for (Message m : folder(a.number)) {
				if (m.time / 1000 * 1000 > start && m.time <= end) {
					found.add(m);
				}
			}
			StringBuilder sb = new StringBuilder();
			for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) {
				Message m = found.get(i);
				String date = sdf.format(m.time);
				sb.append("<messageStorage><folderId>9</folderId><msgId>" + m.id + "</msgId><sender>86" + m.sender + "</sender><receiptor>86" + m.receiptor
						+ "</receiptor><sentDate>" + date + "</sentDate><recDate>" + date + "</recDate><subject>"
						+ URLEncoder.encode(new String(m.text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1), "UTF-8") + "</subject></messageStorage>");
			}
			return r(name, 0, sb + "<total>" + found.size() + "</total>");
		}
		case "delMessage": {
			NodeList ids = doc.getElementsByTagName("msgIdList");
			int deleted = 0;
			for (int i = 0; i < ids.getLength(); i++) {
				for (Iterator<Message> it = folder(a.number).iterator(); it.hasNext();) {
					if (it.next().id.equals(ids.item(i).getTextContent())) {
						it.remove();
						deleted++;
					}
				}
			}
			return "<result resultCode=\"0\"><return><rstCode>" + (ids.getLength() == 0 ? 105007 : deleted == 0 ? 104034 : 0) + "</rstCode></return></result>";
		}
		case "submitMsg": {
			Account from = account(digits(doc, "szSrcAddr")), to = account(digits(doc, "szDstAddr"));
			if (!from.active) {
				return "<result resultCode=\"100004\"></result>";
			}
			NodeList strs = ((Element) doc.getElementsByTagName("szContent").item(0)).getElementsByTagName("str");
			byte[] utf16 = new byte[strs.getLength()];
			for (int i = 0; i < utf16.length; i++) {
				utf16[i] = (byte) Integer.parseInt(strs.item(i).getTextContent().trim());
			}
			long now = System.currentTimeMillis();
			for (Account owner : new Account[] { from, to }) {
				Message m = new Message();
				m.id = newId();
				m.sender = from.number;
				m.receiptor = to.number;
				m.text = new String(utf16, StandardCharsets.UTF_16BE);
				m.time = now;
				folder(owner.number).add(m);
				if (from == to) {
					break;
				}
			}
			return "<result resultCode=\"0\"></result>";
		}
		case "getAreaByPhoneNumber": {
			String number = text(doc, "phoneNumber"), area = "";
			for (String[] row : AREAS) {
				area = number.startsWith(row[0]) ? row[1] : area;
			}
			return "<root><rstCode>" + (area.isEmpty() ? 1 : 0) + "</rstCode><phoneArea>" + area + "</phoneArea></root>";
		}
		default:
			return null;
		}
	}
}
