/*
 * Static helpers for an Android messaging app: they normalize phone numbers by stripping
 * separators and dialing prefixes, and turn contact sort keys into phone-keypad digit strings for
 * T9-style lookup. They also mask and split address strings, parse XML from strings, and provide
 * small random, hashing and text-conversion utilities. No method here writes a static field; each
 * works from its arguments, the constants and, for the random helpers, the clock or a random
 * source. The phone helpers build on one another: getPhoneType and isNumber run their input
 * through getPhoneNumberNo86 first, and the single-string sort-key method cleans its input before
 * handing the words to the array overload. Many methods check for blank input with isNull and
 * return the input, null or an empty result instead of throwing.
 */
package cn.com.xy.duoqu.util;

import android.util.Log;

import cn.com.xy.duoqu.log.LogManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class StringUtils {
    public static final String dianxin ="";

    /**
     * Type codes returned by getPhoneType; -1 there means blank input or no pattern matched.
     */
    public static final int dianxin_type = 1;
    public static final String MPLUG86="+86" ;
    public static final String liantong ="";
    public static final int liantong_type = 2;
    public static final String yidong ="";
    public static final int yidong_type = 3;
    private static final  String phoneFiled12593 ="12593";
    public static final  String phoneFiled10193 ="10193";
    public static final String phoneFiled12520 ="12520";
    private static final  String phoneFiled86 ="+86";
    private static final  String phoneFiled17951 ="17951";
    private static final String phoneFont86 = "86";
    /**
     * Regex form of "+86": replaceFirst takes a regular expression, so the plus must be escaped or
     * it would be read as a quantifier.
     */
    private static final  String phoneFiled ="\\+86";
    public static final String phoneFiled17911 = "17911";
    public static final String phoneFiled179110 = "";
    public static final String phoneFiled17908 = "17908";
    public static final String phoneFiled17909 = "17909";
    public static int uiSequenceNumber = 1;
    
    /**
     * Strips separators and dialing prefixes through getPhoneNumberNo86, then tests the patterns
     * in a fixed order, dianxin, liantong, yidong; the first one that finds a match decides the
     * type.
     */
    public static int  getPhoneType(String phoneNumber){
    	int type = -1;
    	if(!isNull(phoneNumber)){
    		String number = getPhoneNumberNo86(phoneNumber);
    		if(isMatch(number, dianxin)){
    			type = dianxin_type;
    		}else if(isMatch(number, liantong)){
    			type = liantong_type;
    		}else if(isMatch(number, yidong)){
    			type = yidong_type;
    		}
    	}
    	return type;
    }
    
    /**
     * Unlike getPhoneNumberNo86 it removes no spaces or dashes, and it also drops a bare leading
     * "86": "+8613912345678" and "8613912345678" both become "13912345678"; blank input comes back
     * unchanged.
     */
    public static String getHuaweiPhoneNumberNo86(String phoneNumber) {
      if(!isNull(phoneNumber)){
            if (phoneNumber.startsWith(phoneFiled86)) {
                phoneNumber = phoneNumber.replaceFirst(phoneFiled, "");
            } else if(phoneNumber.startsWith(phoneFont86)){
            	 phoneNumber = phoneNumber.replaceFirst(phoneFont86, "");
            }
        }
      return phoneNumber;
    }
    
    /**
     * Uses find, so a match anywhere in the string counts, not only a whole-string match. A
     * malformed pattern or a null string throws inside the try and is reported as false.
     */
    public static boolean isMatch(String orgString, String regex) {
		try {
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(orgString);
			if (matcher.find()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
    
    
    /**
     * Upper-cases first, so the test ignores case: "com.android.sim" becomes "COM.ANDROID.SIM",
     * contains ".SIM" and returns true; any name starting with "SIM", such as "SIMON", also
     * counts. Null gives false.
     */
    public static boolean isInSim(String accountNameTemp){
    	if(accountNameTemp != null){
    		String accountName = accountNameTemp.toUpperCase();
    		if(accountName.equals("SIM")||accountName.indexOf(".SIM")!=-1||accountName.indexOf(".SIM.")!=-1||accountName.indexOf("SIM.")!=-1||accountName.startsWith("SIM")){
        		return true;
        	}
    	}
    	
    	return false;
    }
    
    /**
     * Treats null, whitespace-only text and the literal word "null" as empty; the comparison is
     * case-sensitive, so "NULL" is not empty.
     */
    public static boolean isNull(String str) {
        if (str == null || str.trim().length() == 0 || str.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes spaces, dashes and parentheses, then at most one prefix, checked in order. Example:
     * "+86 139-1234-5678" becomes "+8613912345678" and then "13912345678". The carrier prefixes
     * are stripped only when the whole string is longer than 10 characters, so "1795113912345678"
     * loses "17951" while a short number starting with "17951" is kept.
     */
    public static String getPhoneNumberNo86(String phoneNumber) {
        if (!isNull(phoneNumber)) {
        	phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("(", "").replace(")", ""); 
            if (phoneNumber.startsWith(phoneFiled86)) {
                phoneNumber = phoneNumber.replaceFirst(phoneFiled, "");
            } else if (phoneNumber.startsWith(phoneFiled17951) && phoneNumber.length() > 10) {
                phoneNumber = phoneNumber.replaceFirst(phoneFiled17951, "");
            } else if(phoneNumber.startsWith(phoneFiled12593) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled12593, "");
            }else if(phoneNumber.startsWith(phoneFiled12520) && phoneNumber.length() > 10){
            	phoneNumber = phoneNumber.replaceFirst(phoneFiled12520, "");
            }
        }
        return phoneNumber;
    }
    
    /**
     * Same cleanup as getPhoneNumberNo86 but with more prefixes, and a bare leading "86" is
     * removed whatever the length; the branches are tried in order and only the first match
     * applies. Example: "17911 13912345678" becomes "1791113912345678", which has 16 characters,
     * so it then becomes "13912345678".
     */
    public static String getPhoneNumberNoPrefix(String phoneNumber) {
        if (!isNull(phoneNumber)) {
        	phoneNumber = phoneNumber.replace(" ", "").replace("-", "").replace("(", "").replace(")", ""); 
            if (phoneNumber.startsWith(phoneFiled86)) {
                phoneNumber = phoneNumber.replaceFirst(phoneFiled, "");
            }else if(phoneNumber.startsWith(phoneFont86)){
            	   phoneNumber = phoneNumber.replaceFirst(phoneFont86, "");
            } else if (phoneNumber.startsWith(phoneFiled17951) && phoneNumber.length() > 10) {
                phoneNumber = phoneNumber.replaceFirst(phoneFiled17951, "");
            } else if(phoneNumber.startsWith(phoneFiled12593) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled12593, "");
            }else if(phoneNumber.startsWith(phoneFiled17911) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled17911, "");
            }else if(phoneNumber.startsWith(phoneFiled179110) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled179110, "");
            }else if(phoneNumber.startsWith(phoneFiled10193) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled10193, "");
            }else if(phoneNumber.startsWith(phoneFiled17909) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled17909, "");
            }else if(phoneNumber.startsWith(phoneFiled17908) && phoneNumber.length() > 10){
                phoneNumber = phoneNumber.replaceFirst(phoneFiled17908, "");
            }
        }
        return phoneNumber;
    }

    /**
     * Blank input gives false without compiling the pattern; otherwise a find anywhere in the text
     * decides the result.
     */
    public static boolean isPhoeNumber(String phoneNumber) {
        boolean isTrue = false;
        if (!isNull(phoneNumber)) {
            String regExp = "";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phoneNumber);
            if (m.find()) {
                isTrue = true;
            } else {
                isTrue = false;
            }
        }
        return isTrue;
    }

    
    /**
     * Strips prefixes first, then requires the whole remainder to be digits via matches: "+86
     * 139-1234" becomes "1391234" and gives true, while "12a" gives false.
     */
    public static boolean isNumber(String phoneNumber){
    	boolean isTrue = false;
        if (!isNull(phoneNumber)) {
        	String phoneNumber_temp = getPhoneNumberNo86(phoneNumber);
        	Pattern pattern = Pattern.compile("[0-9]*");
        	Matcher isNum = pattern.matcher(phoneNumber_temp);     
        	if( !isNum.matches() ){    
        		isTrue = false; 
        	}else{
        		isTrue = true;
        	}
        }
        return isTrue;
    }
    
    /**
     * Maps each word to phone-keypad digits (abc to 2 through wxyz to 9) and returns {int[] start
     * offsets, full digit string, first-letter digit string}. Example: {"Zhang","San"} gives
     * "94264726", "97" and {0, 5}. A word with no characters leaves its offset at 0. A null array
     * gives null.
     */
    public static Object[] getSortKeyToNumberAndFirstIndex(String[] array) {
        Object[] os = null;
        if (array != null) {
            int len = array.length;
            int[] result = new int[len];
            String reString = "";
            String simpleString = "";
            int k = 0;
            for (int i = 0; i < len; i++) {
                String temp = array[i];
                // Lower-casing first lets the keypad table list only lowercase letters.
                temp = temp.toLowerCase();
                int tempLen = temp.length();
                for (int j = 0; j < tempLen; j++) {
                    char c = temp.charAt(j);
                    if (j == 0) {
                        result[i] = k;
                    }
                    if (c == 'a' || c == 'b' || c == 'c') {
                        if (j == 0) {
                            simpleString += "2";
                        }
                        reString += "2";
                    } else if (c == 'd' || c == 'e' || c == 'f') {
                        if (j == 0) {
                            simpleString += "3";
                        }
                        reString += "3";
                    } else if (c == 'g' || c == 'h' || c == 'i') {
                        if (j == 0) {
                            simpleString += "4";
                        }
                        reString += "4";
                    } else if (c == 'j' || c == 'k' || c == 'l') {
                        if (j == 0) {
                            simpleString += "5";
                        }
                        reString += "5";
                    } else if (c == 'm' || c == 'n' || c == 'o') {
                        if (j == 0) {
                            simpleString += "6";
                        }
                        reString += "6";
                    } else if (c == 'p' || c == 'q' || c == 'r' || c == 's') {
                        if (j == 0) {
                            simpleString += "7";
                        }
                        reString += "7";
                    } else if (c == 't' || c == 'u' || c == 'v') {
                        if (j == 0) {
                            simpleString += "8";
                        }
                        reString += "8";
                    } else if (c == 'w' || c == 'x' || c == 'y' || c == 'z') {
                        if (j == 0) {
                            simpleString += "9";
                        }
                        reString += "9";
                    }
                    // k counts every character of every word, including ones that add no digit, so
                    // offsets line up with digit positions only while every character is a letter.
                    k++;
                }
            }
            os = new Object[]{result, reString, simpleString};
        }
        return os;
    }

    /**
     * Splits on single spaces after removing triple-space runs and returns {first letters, all
     * letters}, keeping only a to z after lower-casing. Example: "Zhang San" gives {"zs",
     * "zhangsan"}. A word whose first character is not a letter adds nothing to the initials, but
     * its later letters still go into the full string. Blank input gives null.
     */
    public static String[] getSortKeyArray(String sortKey) {
        String[] ss = null;
        if (!isNull(sortKey)) {
            String[] array = sortKey.replace("   ", "").split(" ");
            int len = array.length;
            ss = new String[]{"", ""};
            for (int i = 0; i < len; i++) {
                String temp = array[i];
                temp = temp.toLowerCase();
                int tempLen = temp.length();
                for (int j = 0; j < tempLen; j++) {
                    char c = temp.charAt(j);
                    if (c >= 'a' && c <= 'z') {
                        if (j == 0) {
                            ss[0] += c;
                        }
                        ss[1] += c;
                    }
                }
            }
        }
        return ss;
    }

    /**
     * Replaces URL-escaped sequences in the number; blank input comes back unchanged.
     */
    public static String noUrlSpecialCode(String phoneNumber){
        if(!isNull(phoneNumber)){
            phoneNumber=phoneNumber.replace("","+")
                    .replace("%20","")
                    .replace("","")
                    .replace("","")
                    .replace("%25","")
                    .replace("%23","")
                    .replace("%26","")
                    .replace("","");
        }
        return phoneNumber;
    }

    /**
     * Cleans a space-separated sort key before handing it to the array overload. Each word keeps
     * only its letters, and only if its first character is a letter: a leading non-letter leaves
     * the buffer null, so the next letter reaches break and the word is dropped. Example: "Li
     * 3Lei" keeps only "li", giving "54", "5" and {0}. Returns null when the key is blank or no
     * word survives.
     */
    public static Object[] getSortKeyToNumberAndFirstIndex(String sortKey) {
        Object[] os = null;
        if (!isNull(sortKey)) {
            String[] array = sortKey.replace("   ", "").split(" ");
            int len = array.length;
            StringBuffer sbList = new StringBuffer();
            for (int i = 0; i < len; i++) {
                String temp = array[i];
                StringBuffer sbtempBuffer = null;
                temp = temp.toLowerCase();
                int tempLen = temp.length();

                for (int j = 0; j < tempLen; j++) {
                    char c = temp.charAt(j);
                    if (c >= 'a' && c <= 'z') {
                        if (j == 0) {
                            sbtempBuffer = new StringBuffer();
                        } else if (sbtempBuffer == null) {
                            break;
                        }
                        sbtempBuffer.append(c);

                    }

                }
                if (sbtempBuffer != null) {
                    sbList.append(" ").append(sbtempBuffer.toString());
                }

            }
            if (sbList.length() > 0) {
                // Each kept word was appended after a space, so the first character is removed
                // before splitting.
                return getSortKeyToNumberAndFirstIndex(sbList.deleteCharAt(0).toString().split(" "));
            }

        }
        return os;
    }
    
    public static String[] getAllRecipentIds(String recipentIds) {
        // Splits on single spaces; null input throws.
        String[] str = recipentIds.split(" ");
        return str;
    }

    public static String[] getAllPhoneNumberArray(String address) {
        // String.split drops trailing empty entries, so "a;b;" gives two numbers, while ";a" keeps
        // an empty first entry.
        String[] str = address.split(";");
        return str;
    }

    public static List<String> getAllPhoneNumberList(String address) {
        String[] str = address.split(";");
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries.
        List list = Arrays.asList(str);
        return list;
    }
    
    public static String replaceBlank(String oldStr){
        String newStr = null;
        // Blank input returns null, not the input; otherwise every match of the pattern is
        // removed.
        if(isNull(oldStr)){
        	return newStr;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(oldStr);
        newStr = m.replaceAll("");
        return newStr;
    }
    
    /**
     * Picks the first candidate charset whose encode-then-decode round trip reproduces the string
     * exactly. ISO-8859-1 round-trips only characters up to U+00FF, so Chinese text moves on to
     * UTF-8. An unsupported name or a null string throws inside its try, and that candidate is
     * skipped.
     */
    public static String getEncoding(String str) {  
        String encode = "";  
        try {  
        	encode = "";  
           if (str.equals(new String(str.getBytes(encode), encode))) {  
               return encode;  
            }  
        } catch (Exception exception) {  
        }
        try {  
        	encode = "ISO-8859-1";  
           if (str.equals(new String(str.getBytes(encode), encode))) {  
               return encode;  
            }  
        } catch (Exception exception1) {  
        }
        try {  
            encode = "UTF-8";  
           if (str.equals(new String(str.getBytes(encode), encode))) {  
               return encode;  
            }  
        } catch (Exception exception2) {  
        }  
        try {  
            encode = "";  
           if (str.equals(new String(str.getBytes(encode), encode))) {  
               return encode;  
            }  
        } catch (Exception exception3) {  
        }  
        return "";  
    }  
    
    public static int randomOne() {
        // Math.ceil of a value in [0, 10) yields 0 to 10; 6 through 10 give 1 and the rest give
        // -1, so each sign comes out about half the time.
        return (int) Math.ceil(Math.random() * 10) > 5 ? 1 : -1;
    }
    
    public static int randomInt(){
    	// Returns 0 through 2999.
    	return (int)(Math.random()*3000);
    }
    
    /**
     * Draws only from the digits 1 to 9, so the result never contains a zero; a length of zero or
     * less gives an empty string.
     */
    public static String getRandomString(int length) {  
        String str = "123456789";  
        Random rd = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {  
            int number = rd.nextInt(str.length());
            sb.append(str.charAt(number));  
        }  
        return sb.toString();  
    }  
    
    /**
     * Requires the whole string to match the pattern, using matches instead of find; blank input
     * gives false.
     */
    public static boolean isLetter(String str) {
    	boolean isTrue = false;
        if (!isNull(str)) {
        	Pattern pattern = Pattern.compile("");
        	Matcher isLetter = pattern.matcher(str);
        	if (!isLetter.matches()) {
        	    isTrue = false;
        	} else {
        	    isTrue = true;
        	}
        }

        return isTrue;
    }
    
    public static String  getMD5FromUrl(String url) {
        String md5 = "";
        if (!isNull(url)) {
            String filename = url.substring(url.lastIndexOf('/') + 1);
            int dot = filename.lastIndexOf(".");
            md5 = dot == -1 ? filename : filename.substring(0, dot);
        }
        return md5;
    }
    
    /**
     * Applies the same polynomial as String.hashCode, h = h*31 + char, with int arithmetic that
     * wraps on overflow. Example: "ab" gives 97*31 + 98 = 3105. Null input throws.
     */
    public static int getStrHashCode(String msg) {
        int len = msg.length();    
        int h = 0;    
        int off = 0;    
        for (int i = 0; i < len; i++) {
            h *= 31;
            h += (msg.charAt(off));    
            off += 1;
            if(h > Integer.MAX_VALUE) {
                h -= Integer.MIN_VALUE;
            }
        } 
        return h;  
    }

    public static List<String> getAllUrlList(String urls) {
        // Splits on the literal "**"; each asterisk is escaped because split takes a regex, so
        // "u1**u2" gives [u1, u2]. The list is fixed-size.
        String[] str = urls.split("\\*\\*");
        List list = Arrays.asList(str);
        return list;
    }
    
    /**
     * Prints the full stack trace, including causes, into an in-memory writer and returns it as
     * text.
     */
    public static String getErrorInfo(Throwable throwable) {
        Writer writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        throwable.printStackTrace(pw);
        pw.close();
        String error = writer.toString();
        return error;
    }
    
    public static String getUriPathId(String uriPath) {
        if (uriPath != null) {
            int index = uriPath.lastIndexOf("/");
            if (index != -1) {
               return uriPath.substring(index+1);
            }
        }
        return null;
    }
    
    /**
     * 
     * 中文标点符号转换成英文的  
     * */
    public static String ChineseToEnglish(String txt)  
    {  
           // The two arrays pair up by index and the loop runs over the first one's length, so
           // they must stay equal in length and order; each replacement works on the result of the
           // one before it.
           String[] ChineseInterpunction = {"","","","","","","","",  
                  "","","……","","","","","","",};  
                    
           String[] EnglishInterpunction = {"\"","\"","'","'",".",",",";",":", 
        		   "?","!","","-","~","(",")","<",">"};  
              
           int len=ChineseInterpunction.length;  
           for(int j=0; j < len ; j++)
           {  
        	   txt=txt.replace(ChineseInterpunction[j],EnglishInterpunction[j]);  
           }
           
           return txt;  
    }
    
    //保留号码前3位和后3位，其余用*遮挡
    public static String getCodeNumber(String org){
    	// Eleven or more characters keep three at each end around five stars; 4 to 10 characters
    	// keep the last three after six stars; anything shorter, or blank, becomes six stars.
    	// Example: "13912345678" gives "139*****678" and "12345" gives "******345".
    	String s;
    	if(!isNull(org)){
    		if(org.length() >= 11){
    			String front = org.substring(0, 3);
    			String end = org.substring(org.length()-3,org.length());
        		s = front +"*****"+ end;
        	}else{
        		if(org.length() > 3){
        			String end = org.substring(org.length()-3,org.length());
        			s = "******"+end;
        		}else{
        			s = "******";
        		}
        	}
    	}else{
    		s = "******";
    	}
    	
    	return s;
    }
    
    //获取字符串中查找字符串的下标
    public static List<Integer> getIndexArray(String orgString,String findString){
    	// Each search resumes after the end of the previous hit, so matches do not overlap: "aaaa"
    	// with "aa" gives [0, 2]. Blank text or a blank search string returns null, not an empty
    	// list.
    	List<Integer> findList = new  ArrayList<Integer>();
    	if(!isNull(orgString) && !isNull(findString)){
    		int index = orgString.indexOf(findString,0);
        	while (index >= 0) {//找到指定字符
        		findList.add(new Integer(index));
        		index = orgString.indexOf(findString, index + findString.length());
        	}
    	}else{
    		findList = null;
    	}
    	return findList;
    }
    
 //全角转换为半角  
    public static String ToDBC(String input) {  
             // 12288 is the ideographic space U+3000 and is mapped to an ASCII space. 65281 to
             // 65374 are the fullwidth forms of ASCII 33 to 126, and subtracting 65248 gives the
             // ASCII code, so fullwidth 'Ａ' (65313) becomes 'A' (65). Null input throws.
             char[] c = input.toCharArray();  
             for (int i = 0; i < c.length; i++) {  
               if (c[i] == 12288) {  
                 c[i] = (char) 32;  
                 continue;  
               }
                if (c[i] > 65280&& c[i] < 65375) {  
                   c[i] = (char) (c[i] - 65248);  
                 }  
             }
            return new String(c);  
     }  
    
    // 关闭外部实体解析；解析器不支持时忽略
    private static void disableExternalEntities(DocumentBuilderFactory dbf) {
        // Both features must be set before newDocumentBuilder is called, since a factory applies
        // its features to the builders it creates afterwards.
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
        }
    }
    
    public static Document stringConvertXML(String data,String code)  
    {  
    	// Removes any existing XML declaration up to the first "?>" and then puts code in front:
    	// given "<?xml version='1.0'?><a/>", the text parsed is code followed by "<a/>". Null data
    	// throws before the try.
    	String s = data;
    	if(data.indexOf("?>")!=-1){
	    	s = data.substring(data.indexOf("?>")+2);
    	}
        // 新建字符串缓冲区  
        StringBuilder sXML = new StringBuilder(code);  
        sXML.append(s);  
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
        disableExternalEntities(dbf);
        Document doc = null;  
        try {  
            // The text is encoded as UTF-8 bytes before parsing; any encoding or parse failure is
            // printed and null is returned.
            InputStream is = new ByteArrayInputStream(sXML.toString().getBytes("utf-8")); 
            doc = dbf.newDocumentBuilder().parse(is);  
            is.close();  
        } catch (Exception e) {  
        	e.printStackTrace();
        }  
        return doc;  
    }
    
    public static Document getStringConvertXML(String data,String code)  
    {  
    	
        // 新建字符串缓冲区  
        StringBuilder sXML = new StringBuilder(code);  
        sXML.append(data);  
        // Parses data as given, encoded as UTF-8, without removing a declaration, and logs start
        // and end under the tag "test12"; on failure it prints and logs the exception and returns
        // null.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
        disableExternalEntities(dbf);
        Document doc = null;  
        try {  
        	LogManager.d("test12", "start getStringConvertXML");
            InputStream is = new ByteArrayInputStream(data.getBytes("utf-8"));    
            doc = dbf.newDocumentBuilder().parse(is);  
            is.close(); 
            LogManager.d("test12", "end getStringConvertXML");
        } catch (Exception e) {  
        	e.printStackTrace();
        	LogManager.e("test12", "error getStringConvertXML" + e.getMessage());
        }  
        return doc;  
    }
    
    /**
     * Normalizes to a leading "86" without the plus: "+8613912345678" becomes "8613912345678",
     * "13912345678" gets "86" prepended, and a number already starting with "86" is unchanged.
     * replace removes every plus in the string, not only the first. Null input throws.
     */
    public static String getHuaweiWith86(String phoneNumber) {
        if (phoneNumber.startsWith(phoneFiled86)) {
                phoneNumber = phoneNumber.replace("+","");
        } else if(!phoneNumber.startsWith(phoneFont86)){
           phoneNumber = phoneFont86+phoneNumber;
         }
     return phoneNumber;
   }
    
    /**
     * 判断是否以86或+开头
     * **/
    public static boolean huaweiIsWith86(String phoneNumber){
    	// True for any leading plus, not only "+86".
    	return phoneNumber.startsWith(phoneFont86) || phoneNumber.startsWith("+") ;
    } 
       
    /**
     * XOR values indexed 0 through 5 by encode, one for each byte position within a UTF-8 sequence
     * of up to three bytes.
     */
    static char[] key = {}; 
    
    /**
     * Walks the UTF-8 bytes one character at a time and XORs each byte with the key entry for its
     * position: key[0] for one-byte characters, key[1] and key[2] for two-byte ones, and key[3] to
     * key[5] for three-byte ones. Four-byte sequences, such as characters outside the Basic
     * Multilingual Plane, and malformed bytes reach the else branch and throw. The changed bytes
     * are decoded back as UTF-8, and each step also prints to standard output.
     */
    public static String encode(String str) throws Exception {  
        byte[] chrs = str.getBytes("UTF-8");  
        int strLen = chrs.length;  
        System.out.println("strLen: " + strLen);  
        for (int i = 0; i < strLen;) {  
            if ((chrs[i] & 0x80) == 0) {  
                System.out.println("" + (int)chrs[i]);  
                // The left-hand chrs[i] is evaluated before i++ runs, so the byte at i is
                // rewritten and i then moves past it.
                chrs[i] = (byte) (chrs[i++] ^ key[0]);  
            } else if (i + 1 < strLen&& 0xC0 == (chrs[i] & 0xE0)&& 0x80 == (chrs[i+1] & 0xC0)) {  
                System.out.println("");  
                chrs[i] = (byte) (chrs[i++] ^ key[1]);  
                chrs[i] = (byte) (chrs[i++] ^ key[2]);  
            } else if (i + 2 < strLen && 0xE0 == (chrs[i] & 0xF0)&& 0x80 == (chrs[i+1] & 0xC0)&& 0x80 == (chrs[i+2] & 0xC0)) {  
                System.out.println("");  
                chrs[i] = (byte) (chrs[i++] ^ key[3]);  
                chrs[i] = (byte) (chrs[i++] ^ key[4]);  
                chrs[i] = (byte) (chrs[i++] ^ key[5]);  
            } else {  
                throw new Exception("encode error");  
            }  
        }  
          
        return new String(chrs, "UTF-8");  
    } 
    
    public static String getUiSequenceNumber(){
    	Date dt = new Date();  
        int h =dt.getHours();
        int m =dt.getMinutes();
        int s =dt.getSeconds();
        // res is 3600000 per hour plus 60000 per minute plus seconds, is raised to at least
        // 536870912, and then gets a random offset below 603979775 - res, so the result lies in
        // [res, 603979775). Example: at 10:30:15, res is 37800015, is raised to 536870912, and the
        // offset is drawn below 67108863.
        int res = 3600000*h+ 60000*m+s; 
        if(res < 536870912){
        	res = 536870912;
        }
        int max = 603979775 - res;
        Random rd = new Random(); 
        String _hex = Integer.toString(res + rd.nextInt(max));
    	return _hex;
    }
    
    /**
     * Writes the UTF-16BE bytes of the string as an item element with a size attribute and one str
     * element per byte, each written as an unsigned decimal from 0 to 255. Example: "A" gives
     * <item size="2"><str>0</str><str>65</str></item>. Blank input gives an empty string.
     */
    public static String StrToBinstr(String str) {
       StringBuffer sb = new StringBuffer();
       try {
    		if(!isNull(str)){
    			byte[] bytes = str.getBytes("UTF-16BE"); //获取每个单个字节
    			Log.d("result", "UTF-16BE");
    			sb.append("<item size=\""+bytes.length+"\">");  
    			for(byte b :bytes){ 
    			  // Masking with 0xff turns the signed byte into its unsigned value, so 0xE4
    			  // becomes 228 instead of -28.
    			  short s = (short) (b & 0x00ff);
    			  sb.append("<str>");
    			  sb.append(s);
    			  sb.append("</str>");    
    			}
    			sb.append("</item>");
    		}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} 
   	    	  return sb.toString();
    }
    
    /**
     * Same item layout as StrToBinstr, but with one str element per UTF-16 char instead of per
     * byte, and the size is the char count: "ab" gives <item
     * size="2"><str>a</str><str>b</str></item>. Blank input gives an empty string.
     */
    public static String getAddressItemList(String str) {
        StringBuffer sb = new StringBuffer();
        if (!isNull(str)) {
            int size = str.length();
            sb.append("<item size=\"" + size + "\">");
            for (int i = 0; i < size; i++) {
                sb.append("<str>");
                sb.append(str.substring(i, i + 1));
                sb.append("</str>");
            }
            sb.append("</item>");
        }
        return sb.toString();
    }
}
