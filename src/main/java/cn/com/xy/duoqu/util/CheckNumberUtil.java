/*
 * Classifies and splits phone number strings and looks up where they belong. At class load, two
 * tab-separated raw resources are parsed into integer-keyed maps of international and domestic
 * codes to names, and a fixed list of dialing prefixes is built; later lookups read this shared
 * static state. splitNumber strips a listed prefix, then an international or domestic code found
 * by trying one- to four-digit keys. getNumberArea turns those parts into a region name, area code
 * and carrier text, calling XyUtil.searchTel for mobile numbers. A separate group parses the
 * code.xml asset on each call to map country ids to ISO codes, which isSameISO compares with the
 * network country reported by TelephonyManager.
 */
package cn.com.xy.duoqu.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.model.sms.CountryCode;
import cn.com.xy.duoqu.ui.MyApplication;

import com.xy.huaweimixin.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CheckNumberUtil {

	/**
	 * Maps an international dialing code, parsed as an int, to a name; because keys are ints, a
	 * prefix with leading zeros such as "01" looks up the same entry as "1".
	 */
	static HashMap<Integer, String> worldNumber;
	/**
	 * Same shape for domestic area codes; splitNumber queries it with the leading 0 already
	 * removed, so keys are area codes without that digit.
	 */
	static HashMap<Integer, String> chinaNumber;
	//下面是号码前自带的ip前缀号码
	static List<String> ipList;

	static {
		// Both tables load here, before any method can run; if a load throws, the error is printed
		// and the map keeps the entries added before the failure, or stays null if the file could
		// not be read at all.
		loadWorldNumber();
		loadChinaNumber();

		/**
		 * 初始化ip前缀号
		 */
		ipList = new ArrayList<String>();
		// getIpPrevNumber tests these in insertion order and returns the first one the number
		// starts with, so an entry that is a prefix of a later one would shadow it.
		ipList.add("1255577");
		ipList.add("1971145");
		ipList.add("818888");
		ipList.add("12589");
		ipList.add("19389");
		ipList.add("95013");
		ipList.add("96130");
		ipList.add("96435");
		ipList.add("96789");
		ipList.add("96299");
		ipList.add("19300");
		ipList.add("17969");
		ipList.add("17968");
		ipList.add("11808");
		ipList.add("12520");
		ipList.add("12593");
		ipList.add("17908");
		ipList.add("17909");
		ipList.add("17910");
		ipList.add("17911");
		ipList.add("17950");
		ipList.add("17951");
		ipList.add("191");

	}
	
	/**
	 *分割国家区号时所用到的常量，用来区分用id或ISO分割
	 */
	public static int countryID_choose = 1;
	/**
	 * These selectors are not final, so reassigning either one changes which chooseKind value
	 * loadCode accepts.
	 */
	public static int countryISO_choose = 2;

	/**
	 * 读取raw文件夹里的资源文件
	 * 
	 * @param resurceId
	 * @return
	 */
	public static String readRawFile(int resurceId) {
		// Reads a raw resource through the application context and decodes it as UTF-8; any
		// exception is printed and null is returned, and the stream is closed either way.
		InputStream is = null;
		String json = null;
		try {
			Context context = MyApplication.getApplication();
			is = context.getResources().openRawResource(resurceId);
			byte[] b = new byte[is.available()];
			is.read(b);
			if (b == null) {
				return null;
			}
			json = new String(b, "UTF-8");
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 读取类路径里的文件
	 * 
	 * @param fileName
	 * @return
	 */
	public static String readFile(String fileName) {
		// Same as readRawFile but loads fileName from the class path; when no resource has that
		// name, getResourceAsStream yields null, the resulting NullPointerException is caught, and
		// null is returned.
		InputStream is = null;
		String json = null;
		try {
			is = CheckNumberUtil.class.getResourceAsStream(fileName);
			byte[] b = new byte[is.available()];
			is.read(b);
			if (b == null) {
				return null;
			}
			json = new String(b, "UTF-8");
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 加载国际区号
	 */
	public static void loadWorldNumber() {
		// Each line is "code<TAB>name": the code is parsed as an Integer and the name is trimmed.
		// A line without a tab or with a non-numeric code, such as a blank line in the middle,
		// throws and ends the loop, keeping the entries already added.
		try {
			String content = readRawFile(R.raw.worldcode);
			String[] lines = content.split("\n");
			// The map is only created when null, so calling this again adds to or overwrites the
			// existing entries rather than rebuilding them.
			if (worldNumber == null) {
				worldNumber = new HashMap<Integer, String>();
			}
			for (String line : lines) {
				String[] lineWords = line.split("\t");
				worldNumber.put(Integer.valueOf(lineWords[0]),
						lineWords[1].trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载中国区号
	 */
	public static void loadChinaNumber() {
		// Loads the domestic table with the same line format and failure handling as
		// loadWorldNumber.
		try {
			String content = readRawFile(R.raw.chinacode);
			String[] lines = content.split("\n");
			if (chinaNumber == null) {
				chinaNumber = new HashMap<Integer, String>();
			}
			for (String line : lines) {
				String[] lineWords = line.split("\t");
				Integer code = Integer.valueOf(lineWords[0]);
				String value = lineWords[1].trim();
				chinaNumber.put(code, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断是否是国际电话
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isWorldNumber(String number) {
		// International means starting with 00; a number written with + is not counted here.
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("00");
	}

	/**
	 * 判断是否是中国的电话
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isChinaNumber(String number) {
		// A single leading 0 marks a domestic long-distance number; 00 is excluded first, so
		// 0086... counts as international, not domestic.
		if (StringUtils.isNull(number)) {
			return false;
		}
		if (isWorldNumber(number)) {
			return false;
		}
		return number.startsWith("0");
	}

	/**
	 * 是否是业务电话
	 * 
	 * @param number
	 * @return
	 */
	public static boolean is10ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		// The isNNServiceNumber checks only test the leading digits; the length and the remaining
		// characters are not examined.
		return number.startsWith("10");
	}

	public static boolean is11ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("11");
	}

	public static boolean is12ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("12");
	}

	public static boolean is16ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("16");
	}

	public static boolean is17ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("17");
	}

	public static boolean is20ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("20");
	}

	public static boolean is30ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("30");
	}

	public static boolean is400ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("400");
	}

	public static boolean is800ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("800");
	}

	public static boolean is95ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("95");
	}

	public static boolean is96ServiceNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		return number.startsWith("96");
	}

	/**
	 * 是否手机号码
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isPhoneNumber(String number) {
		// Accepts exactly 11 characters that begin 13, 14, 15 or 18 and are all digits after that
		// prefix; for example 13800138000 is true, while 17012345678 and 12345678901 are false.
		if (StringUtils.isNull(number)) {
			return false;
		}
		if (number.length() != 11) {
			return false;
		}
		if (!(number.startsWith("13") || number.startsWith("14")
				|| number.startsWith("15") || number.startsWith("18"))) {
			return false;
		}
		String temp = number.substring(2);
		return isNumber(temp);
	}

	/**
	 * 是否固定电话（家庭电话）
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isHomeNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		int len = number.length();
		// A number of 7 or 8 digits with no area code counts as a landline; 12345678 is true and
		// 1234567890 is false.
		if (len == 7 || len == 8) {
			return isNumber(number);
		}
		return false;
	}

	/**
	 * 判断是不是纯数字
	 * 
	 * @param number
	 * @return
	 */
	public static boolean isNumber(String number) {
		if (StringUtils.isNull(number)) {
			return false;
		}
		int len = number.length();
		for (int i = 0; i < len; i++) {
			char c = number.charAt(i);
			// 48 to 57 are the char codes of '0' to '9', so only ASCII digits pass; a +, space or
			// dash makes the result false.
			if (c >= 48 && c <= 57) {

			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 查询国际区号
	 * 
	 * @param number
	 * @return
	 */
	public static String findWorldName(String number) {
		// Tries the first 1, 2, 3 and then 4 characters as a key and returns "key&name" for the
		// shortest one present, or null. For 8613800 with 86 in the table but not 8, the result is
		// "86&" plus that name. A number shorter than the length being tried, or a non-digit in
		// the key, throws; the exception is printed and null is returned.
		String result = null;
		try {
			String key = number.substring(0, 1);
			String keyName = worldNumber.get(Integer.valueOf(key));

			if (keyName != null) {
				result = key + "&" + keyName;
			} else {
				key = number.substring(0, 2);
				keyName = worldNumber.get(Integer.valueOf(key));
				if (keyName != null) {
					result = key + "&" + keyName;
				} else {
					key = number.substring(0, 3);
					keyName = worldNumber.get(Integer.valueOf(key));
					if (keyName != null) {
						result = key + "&" + keyName;
					} else {
						key = number.substring(0, 4);
						keyName = worldNumber.get(Integer.valueOf(key));
						if (keyName != null) {
							result = key + "&" + keyName;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 查询中国区号
	 * 
	 * @param number
	 * @return
	 */
	public static String findChinaCityCode(String number) {
		// Uses the same shortest-prefix search as findWorldName against the domestic table;
		// callers pass the number with its leading 0 removed, so 01012345678 arrives as 1012345678
		// and the keys 1, 10, 101 and 1010 are tried in that order.
		String result = null;

		try {
			String key = number.substring(0, 1);
			String keyName = chinaNumber.get(Integer.valueOf(key));

			if (keyName != null) {
				result = key + "&" + keyName;
			} else {
				key = number.substring(0, 2);
				keyName = chinaNumber.get(Integer.valueOf(key));
				if (keyName != null) {
					result = key + "&" + keyName;
				} else {
					key = number.substring(0, 3);
					keyName = chinaNumber.get(Integer.valueOf(key));
					if (keyName != null) {
						result = key + "&" + keyName;
					} else {
						key = number.substring(0, 4);
						keyName = chinaNumber.get(Integer.valueOf(key));
						if (keyName != null) {
							result = key + "&" + keyName;
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取号码的归属地
	 * @param number
	 * @return
	 */
	public static String[] getNumberArea(String number) {
		/**
		 * 0：国家 1：区号 2：IP补码 3：电话号码
		 */
		String[] ss = splitNumber(number);
		/**
		 * 0：区域 1：code 2：运营商
		 */
		String[] result = new String[3];
		// The region starts empty so that the country name, then the city name, can be appended to
		// it.
		result[0] = "";
		// ss[0] is only set for numbers dialled with 00 and a known country code; in that case
		// ss[3] stays null, so no mobile lookup follows.
		if (ss[0] != null) {
			String worldName = worldNumber.get(Integer.valueOf(ss[0]));
			if (!StringUtils.isNull(worldName)) {
				result[0] += worldName;
			}
		}
		// ss[1] came from a matched key, so it parses back to the same map entry, and that city
		// name is appended.
		if (ss[1] != null) {
			result[1] = ss[1];
			String chinaName = chinaNumber.get(Integer.valueOf(ss[1]));
			if (!StringUtils.isNull(chinaName)) {
				result[0] += chinaName;
			}
		}

		// ss[3] holds the local part; an invalid type blanks the region even if a country or city
		// was found, and only type 11 (mobile) goes on to XyUtil.searchTel.
		if (ss[3] != null) {
			int type = CheckNumberUtil.getNumberType(ss[3]);
			if (type == -1) {
				result[0] = "";
			} else if (type == 11) {
				LogManager.d("test13", "手机 : " + ss[3]);
				String resString = null;
				try {
					resString = XyUtil.searchTel(ss[3]);
					LogManager.d("test13", "searchTel手a机 : " + resString);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!StringUtils.isNull(resString)) {
					// The lookup text is read as "region&code,carrier": the part before the first
					// comma is split on & into region and code, and the part after it becomes
					// result[2]. For "X&20,Y" that gives X, 20 and Y; a code of "0" leaves
					// result[1] as it was.
					String[] temp = resString.split(",");
					if (temp != null) {
						if (temp.length >= 1) {
							resString = temp[0];
							if (!StringUtils.isNull(resString)) {
								String[] temp2 = resString.split("&");
								if (temp2 != null) {
									if (temp2.length >= 1) {
										result[0] = temp2[0];
									}
									if (temp2.length >= 2) {
										if (temp2[1] != null
												&& !temp2[1].equals("0")) {
											result[1] = temp2[1];
										}
									}
								}
							}
						}

						if (temp.length >= 2) {
							result[2] = temp[1].trim();
						}
					}
				}
			}
		}

		return result;
	}
	
	

	/**
	 * Turns a getNumberType code into a label: -1 is an invalid number, 11 a mobile, 12 a
	 * landline, and every other value, including 0 to 10, a service number.
	 */
	private static String getNumberTypeName(int type) {
		String result;
		if (type == -1) {
			result = "无效号";
		} else if (type == 11) {
			result = "手机号";
		} else if (type == 12) {
			result = "固话";
		} else {
			result = "服务号";
		}
		return result;
	}

	/**
	 * The checks run in this order and the first match wins, so service prefixes take priority:
	 * any number starting with 17 returns 4 whatever its length, and an 8-digit 95xxxxxx returns
	 * 7, not 12. A number such as +8613800138000 matches nothing and gives -1.
	 */
	public static int getNumberType(String number) {
		int result = -1;
		if (CheckNumberUtil.is10ServiceNumber(number)) {
			result = 0;
		} else if (CheckNumberUtil.is11ServiceNumber(number)) {
			result = 1;
		} else if (CheckNumberUtil.is12ServiceNumber(number)) {
			result = 2;
		} else if (CheckNumberUtil.is16ServiceNumber(number)) {
			result = 3;
		} else if (CheckNumberUtil.is17ServiceNumber(number)) {
			result = 4;
		} else if (CheckNumberUtil.is20ServiceNumber(number)) {
			result = 5;
		} else if (CheckNumberUtil.is30ServiceNumber(number)) {
			result = 6;
		} else if (CheckNumberUtil.is95ServiceNumber(number)) {
			result = 7;
		} else if (CheckNumberUtil.is96ServiceNumber(number)) {
			result = 8;
		} else if (CheckNumberUtil.is400ServiceNumber(number)) {
			result = 9;
		} else if (CheckNumberUtil.is800ServiceNumber(number)) {
			result = 10;
		} else if (CheckNumberUtil.isPhoneNumber(number)) {
			result = 11;
		} else if (CheckNumberUtil.isHomeNumber(number)) {
			result = 12;
		}
		return result;
	}

	/**
	 * 是否有IP前缀
	 * 
	 * @param number
	 * @return
	 */
	public static String getIpPrevNumber(String number) {
		// Returns the first listed prefix that the number starts with, or null; for example,
		// 1795113800138000 yields 17951.
		if (StringUtils.isNull(number)) {
			return null;
		}

		for (String s : ipList) {
			if (number.startsWith(s)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * 分析号码，得到号码的各个部分 0：国家 1：区号 2：IP补码 3：电话号码
	 * 
	 * @param number
	 * @return
	 */
	public static String[] splitNumber(String number) {
		// The slots are 0 country code, 1 area code, 2 stripped prefix and 3 remaining number. Any
		// slot can stay null: an international number never fills slot 3, and a domestic one with
		// no matching area code fills neither 1 nor 3.
		String[] result = new String[4];

		// 去除IP前缀
		String ipString = getIpPrevNumber(number);
		// The prefix is removed before the international and domestic tests, so 17951 followed by
		// 01012345678 is then judged as 01012345678.
		if (ipString != null) {
			number = number.substring(ipString.length());
			result[2] = ipString;
		}

		// 判断国际区号
		if (isWorldNumber(number)) {
			// Drops the 00 and keeps only the country code from "key&name"; if the name is empty
			// after trimming, split returns a single part and nothing is stored.
			String tempNumber = number.substring(2);
			String res = findWorldName(tempNumber);
			if (res != null) {
				String[] temp = res.split("&");
				if (temp != null) {
					if (temp.length == 2) {
						result[0] = temp[0];
					}
				}
			}
		} else if (isChinaNumber(number)) {
			// 判断国内分区号
			String tempNumber = number.substring(1);
			String res = findChinaCityCode(tempNumber);
			if (res != null) {
				String[] temp = res.split("&");
				if (temp != null) {
					if (temp.length == 2) {
						result[1] = temp[0];
						// The local part is whatever follows the area code; with 10 in the table,
						// 1012345678 becomes area 10 and number 12345678.
						tempNumber = tempNumber.substring(temp[0].length());
						result[3] = tempNumber;
					}
				}
			}
		} else {
			// Anything not starting with 0, including mobile numbers and numbers that begin with
			// +, is kept whole as the local part.
			result[3] = number;
		}

		return result;
	}
	
	/**
	 * 通过区号找城市名
	 * @param areaCode
	 * @return
	 */
	public static String getCityNameByAreaCode(int areaCode) {
		// Returns null for an unknown code; when the name contains 市, its last character is
		// removed, so 北京市 becomes 北京.
		String temp = chinaNumber.get(areaCode);
		String lastName = "市";
		if(temp != null && temp.contains(lastName)) {
			temp = temp.substring(0, temp.length()-1);
		}
		return temp;
	}

	public static void main(String[] args) {
	}
	
	/**
	 * 获取xml文件的内容
	 */
	public static  HashMap<String,CountryCode> loadCode(int chooseKind){
		// code.xml is opened and parsed on every call; the expected shape is a root holding
		// country elements with id, iso and code children, where code holds item elements.
		InputStream is;
		HashMap<String,CountryCode> map = new HashMap<String,CountryCode>();
		try {
			is = MyApplication.getApplication().getAssets().open("code.xml");
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbfactory.newDocumentBuilder();
			Document doc = db.parse(is);
			Element root = doc.getDocumentElement();
			NodeList nList = root.getChildNodes();
			if (nList != null) {
				int index = nList.getLength();
				// countryID and countryISO live outside the country loop, so a code element uses
				// the id and iso seen most recently, which belong to the current country only when
				// they come before code inside it.
				String countryID=null;
				String countryISO=null;
				for (int i = 0; i < index; i++) {
					Node node = nList.item(i);
					String tagName = node.getNodeName();
					if (!ServerResposeParseUtil.isNeedTagName(tagName)) {
						continue;
					}
					if("country".equalsIgnoreCase(tagName)){
						NodeList countryList = node.getChildNodes();
						int countryindex = countryList.getLength();
						for(int k=0;k<countryindex;k++){
							node = countryList.item(k);
							tagName = node.getNodeName();
							if("id".equalsIgnoreCase(tagName)){
								countryID = ServerResposeParseUtil.getTextContent(node);
							}else if("iso".equalsIgnoreCase(tagName)){
								countryISO = ServerResposeParseUtil.getTextContent(node);
							}else if("code".equalsIgnoreCase(tagName)){
								NodeList codesNdList = node.getChildNodes();
								int codesindex = codesNdList.getLength();
								List<String> cityCodes = new ArrayList<String>();
								for(int j=0;j<codesindex;j++){
									node = codesNdList.item(j);
									tagName = node.getNodeName();
									if("item".equalsIgnoreCase(tagName)){
										cityCodes.add(ServerResposeParseUtil.getTextContent(node));
									}
								}
								// One CountryCode is made per code element, holding its item texts
								// in order. A later country with the same key replaces the earlier
								// one, and a chooseKind other than 1 or 2 stores nothing.
								CountryCode countryCode = new CountryCode(countryID, countryISO, cityCodes);
								if(chooseKind == countryID_choose){
									map.put(countryID, countryCode);
								}else if(chooseKind == countryISO_choose){
									map.put(countryISO, countryCode);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// On any parse or IO failure, the exception is printed and the map holds whatever was
		// added before it.
		return map;
	}
	
	/**
	 * 拆分号码为国家区号和电话号码，存放在字符串数组的盒子里
	 * @param number 需要处理的电话号码
	 * @return
	 */
	public static String[] removeWorldCode(String number){
		// Returns {code, rest} when a country code is found and {null, rest} when not. It returns
		// an empty array if anything throws, for example on a null number or a non-digit among the
		// leading digits tried.
		String[] strs = {};
		try {
			String s;
			// Without 00, exactly one leading character is dropped, which fits a leading +.
			if (number.startsWith("00")) {
				s = number.substring(2);
			} else {
				s = number.substring(1);
			}
			// Uses the same shortest-first search over 1 to 4 digits as findWorldName, cutting off
			// only the matched code; +8613800138000 gives {86, 13800138000} when 86 is in the
			// table and 8 is not.
			String key = s.substring(0, 1);
			String keyName = worldNumber.get(Integer.valueOf(key));

			if (keyName != null) {
				s = s.substring(1);
			} else {
				key = s.substring(0, 2);
				keyName = worldNumber.get(Integer.valueOf(key));
				if (keyName != null) {
					s = s.substring(2);
				} else {
					key = s.substring(0, 3);
					keyName = worldNumber.get(Integer.valueOf(key));
					if (keyName != null) {
						s = s.substring(3);
					} else {
						key = s.substring(0, 4);
						keyName = worldNumber.get(Integer.valueOf(key));
						if (keyName != null) {
							s = s.substring(4);
						}
					}
				}
			}
			// If no length matched, keyName is null and s still includes the digits that were
			// tried.
			if(!StringUtils.isNull(keyName)){
				strs = new String[]{key,s};
			}else{
				strs = new String[]{null,s};
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strs;
	}
	
	/**
	 * 判断此电话号码是否是当前sim卡映射的国家
	 * @param phoneNumber
	 * @return
	 */
	public static boolean isSameISO(String phoneNumber){
		// Returns true only when the number starts with 00 or +, its country code is found, and
		// that code's ISO in code.xml equals the network country ISO, ignoring case; every other
		// case gives false.
		boolean z = false;
		TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(
				  Context.TELEPHONY_SERVICE);
		// Uses the country of the network the device is currently on, lowercased; the comparison
		// below ignores case anyway.
		String ISO = tm.getNetworkCountryIso().toLowerCase();
		if(!StringUtils.isNull(ISO) 
				&& 
				(isWorldNumber(phoneNumber) || phoneNumber.startsWith("+"))){
			String testPhoneNumber = phoneNumber;
			String[] phoneNumberStrs = CheckNumberUtil.removeWorldCode(testPhoneNumber);
			// An empty array from removeWorldCode fails this length check; a {null, rest} result
			// reaches getISO with a null id, which matches no country, so z stays false.
			if(phoneNumberStrs != null && phoneNumberStrs.length == 2){
				String id = phoneNumberStrs[0];
				String iso = getISO(id);
				if(!StringUtils.isNull(iso)){
					if(iso.equalsIgnoreCase(ISO)){
						z = true;
					}
				}
			}
		}
		return z;
	}
	
	/**
	 * Scans code.xml, parsed afresh on each call, and returns the iso text of the first country
	 * whose id text equals id, or null if none matches or parsing fails.
	 */
	public static String getISO(String id){
		try{
			InputStream is;
			is = MyApplication.getApplication().getAssets().open("code.xml");
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbfactory.newDocumentBuilder();
			Document doc = db.parse(is);
			Element root = doc.getDocumentElement();
			NodeList nList = root.getChildNodes();
			if (nList != null) {
				int index = nList.getLength();
				String countryID=null;
				String countryISO=null;
				for (int i = 0; i < index; i++) {
					Node node = nList.item(i);
					String tagName = node.getNodeName();
					if (!ServerResposeParseUtil.isNeedTagName(tagName)) {
						continue;
					}
					if("country".equalsIgnoreCase(tagName)){
						NodeList countryList = node.getChildNodes();
						int countryindex = countryList.getLength();
						for(int k=0;k<countryindex;k++){
							node = countryList.item(k);
							tagName = node.getNodeName();
							if("id".equalsIgnoreCase(tagName)){
								countryID = ServerResposeParseUtil.getTextContent(node);
							}else if("iso".equalsIgnoreCase(tagName)){
								countryISO = ServerResposeParseUtil.getTextContent(node);
								// The check runs when iso is reached, so id must come before iso
								// inside each country; otherwise the id of the previous country is
								// compared.
								if(countryID.equals(id)){
									return countryISO;
								}
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
}
