/*
 * Builds the XML request bodies that the client sends to its server, with one static method per
 * operation, each returning the finished text. Every builder starts from getStringBuffer, which
 * seeds a fresh buffer with the XML declaration, and then wraps its fields in tags specific to
 * that operation. Most requests tied to a session splice in the common header that
 * getXmlBaseReqInfo builds from the caller's MSISDN, session, transaction and user ids.
 * createTransactionId and createSessionId supply those ids from the clock plus a SecureRandom
 * suffix. Values are joined as plain text, and TextUtils.htmlEncode is applied only to contact
 * names. The only state is the shared random generator, so callers may run the builders in any
 * order.
 */
package cn.com.xy.duoqu.hwserver;

import android.text.TextUtils;
import android.util.Log;

import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.net.HttpHeaderDto;
import cn.com.xy.duoqu.util.StringUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ServerRequestUitl {
	
	/**
	 * The single generator behind every transaction and session id. SecureRandom is thread-safe,
	 * so callers on several threads can draw suffixes from this one instance without extra
	 * locking.
	 */
	private static final Random RANDOM = new SecureRandom();
	
	/**
	 * Produces the header fragment shared by most session-bound requests. The fields appear in a
	 * fixed order, and there is no XML declaration or enclosing element, so each caller supplies
	 * its own wrapper around the fragment.
	 */
	public static StringBuffer getXmlBaseReqInfo(String msisdn,String sessionId,String transactionId,String userId
			,String version){
		
		// A null, empty or whitespace-only userId is sent as "0". For example, "  " trims to
		// length 0 and becomes "0", while " 15 " is kept as written, spaces included, because the
		// trim only feeds the test.
		if(userId==null||userId.trim().length()==0){
			userId="0";
		}
		
		StringBuffer sb=new StringBuffer();
		// accessType is always 4, userType always 1 and the version element always carries the
		// literal 1.0. Any other argument that is null goes out as the text "null", because
		// StringBuffer.append writes null references that way.
		sb.append("<accessType>"+4+"</accessType>");
		sb.append("<msisdn>"+msisdn+"</msisdn>");
		sb.append("<sessionId>"+sessionId+"</sessionId>");
		sb.append("<transactionId>"+transactionId+"</transactionId>");
		sb.append("<userId>"+userId+"</userId>");
		sb.append("<userType>"+1+"</userType>");
		sb.append("<version>"+"1.0"+"</version>");
		
		// Returns the buffer itself rather than a String. Callers pass it to their own
		// StringBuffer.append, which copies its characters into the request being built.
		return sb;
	}
	
	/**
	 * Concatenates the current millisecond clock with a random number from 0 to 9999, with no
	 * separator and no zero padding. For example, clock 1234567890123 with draw 42 gives
	 * "123456789012342", and with draw 4200 it gives "12345678901234200", so the length of the id
	 * varies by up to three digits.
	 */
	public static String createTransactionId(){
		
		Random rd=RANDOM;
    	
    	return ""+System.currentTimeMillis()+rd.nextInt(10000);
    	
	}
	
	/**
	 * Uses the same generator as createTransactionId, so session ids and transaction ids share one
	 * format. Two ids created in the same millisecond differ only by their random suffix.
	 */
	public static String createSessionId(){
		
		return createTransactionId();
		
	}
	
	/**
	 * Every request builder below starts here, so each returned body begins with this
	 * single-quoted UTF-8 declaration. A new buffer is returned on each call, so builders never
	 * share output.
	 */
	public static StringBuffer getStringBuffer(){
		StringBuffer sb=new StringBuffer("<?xml version='1.0' encoding='utf-8'?>");
	    return sb;
	}
	
	
	
	/***************************************登录*******************************/
	/**
	 * 获取验证码（移网手机）
	 * @param account
	 * @param MSISDN
	 * @param random
	 * @param mode
	 * @param reqType
	 * @return
	 */
	public static String requestAuthenticode(String account,String MSISDN,String random,String mode,String reqType){		
		// Writes account, random, mode and reqType, in that order, inside a bare root element. The
		// body is a flat list of four elements with no session header.
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		sb.append("<account>");sb.append(account);sb.append("</account>");
		sb.append("<random>");sb.append(random);sb.append("</random>");
		sb.append("<mode>");sb.append(mode);sb.append("</mode>");
		sb.append("<reqType>");sb.append(reqType);sb.append("</reqType>");
		sb.append("</root>");
		return sb.toString();
	}	
	
	
	/**使用验证码登录
	 * @param MSISDN
	 * @param authenticode
	 * @return
	 */
	public static String requestLoginWithAuthenticode(String MSISDN,String authenticode){
		// Two-field body under loginWithAuthenticode, holding only MSISDN and authenticode. It has
		// no header, so it can be sent before any session exists.
		StringBuffer sb=getStringBuffer();
		sb.append("<loginWithAuthenticode>");
		sb.append("<MSISDN>");sb.append(MSISDN);sb.append("</MSISDN>");
		sb.append("<authenticode>");sb.append(authenticode);sb.append("</authenticode>");
		sb.append("</loginWithAuthenticode>");
		return sb.toString();
	}
	
	/**
	 * 注册用户
	 * @param account
	 * @param secinfo
	 * @param reqType
	 * @param pwd
	 * @param MSISDN
	 * @return
	 */
	public static String requestLoginWithAuthenticode(String account,String secinfo,String reqType,String pwd,String MSISDN){
		// This overload takes five parameters and, unlike the two-argument version above, wraps
		// account, secinfo, reqType, pwd and MSISDN in root. Java picks between the two overloads
		// by argument count alone, so callers must pass all five to get this layout.
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		sb.append("<account>");sb.append(account);sb.append("</account>");
		sb.append("<secinfo>");sb.append(secinfo);sb.append("</secinfo>");
		sb.append("<reqType>");sb.append(reqType);sb.append("</reqType>");
		sb.append("<pwd>");sb.append(pwd);sb.append("</pwd>");
		sb.append("<MSISDN>");sb.append(MSISDN);sb.append("</MSISDN>");
		sb.append("</root>");
		return sb.toString();
	}
	
	
	/**使用短信套餐密码登录
	 * @param MSISDN
	 * @param bmSuitePwd
	 * @return
	 */
	public static String requestLoginWithBmSuitePwd(String MSISDN,String bmSuitePwd){
		// Two-field body under loginWithBmSuitePwd, holding MSISDN and bmSuitePwd with no session
		// header.
		StringBuffer sb=getStringBuffer();
		sb.append("<loginWithBmSuitePwd>");
		sb.append("<MSISDN>");sb.append(MSISDN);sb.append("</MSISDN>");
		sb.append("<bmSuitePwd>");sb.append(bmSuitePwd);sb.append("</bmSuitePwd>");
		sb.append("</loginWithBmSuitePwd>");
		return sb.toString();
	}
	
	/**用户登录
	 * @param MSISDN			登录用户名
	 * @param random			随机数
	 * @param secinfo			安全信息MD5、SHA、HMAC-MD5、HMAC-SHA1
	 * @param version			版本信息
	 * @param clienttype		客户端类型
	 * @param pintype			端口类型
	 * @param usertype			用户类型
	 * @param requestip			请求方IP地址
	 * @param mac				网卡信息
	 * @param devtype			移动设备类型
	 * @param os				操作系统
	 * @param vcStr				手机验证码
	 * @param deviceID			设备ID
	 * @param language			语言
	 * @param dycpwd			手机验证码
	 * @return
	 */
	public static String requestLoginWithBmSuitePwd(String MSISDN,String random,String secinfo,
			String version,String clienttype,String pintype,String usertype,String requestip,
			String mac,String devtype,String os,String vcStr,String deviceID,String language,
			String dycpwd){
		// This fifteen-parameter overload writes each login attribute into its own element under
		// root. The caller's MSISDN goes into an element named user, not MSISDN.
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		sb.append("<user>");		sb.append(MSISDN);sb.append("</user>");
		sb.append("<random>");		sb.append(random);sb.append("</random>");
		sb.append("<secinfo>");		sb.append(secinfo);sb.append("</secinfo>");
		sb.append("<version>");		sb.append(version);sb.append("</version>");
		sb.append("<clienttype>");	sb.append(clienttype);sb.append("</clienttype>");
		sb.append("<pintype>");		sb.append(pintype);sb.append("</pintype>");
		sb.append("<usertype>");	sb.append(usertype);sb.append("</usertype>");
		// The requestip element is filled from HttpHeaderDto.getLocalIpAddress() at the moment of
		// the call.
		sb.append("<requestip>");	sb.append(HttpHeaderDto.getLocalIpAddress());sb.append("</requestip>");
		sb.append("<mac>");			sb.append(mac);sb.append("</mac>");
		sb.append("<devtype>");		sb.append(devtype);sb.append("</devtype>");
		sb.append("<os>");			sb.append(os);sb.append("</os>");
		sb.append("<vcStr>");		sb.append(vcStr);sb.append("</vcStr>");
		sb.append("<deviceID>");	sb.append(deviceID);sb.append("</deviceID>");
		sb.append("<language>");	sb.append(language);sb.append("</language>");
		sb.append("<dycpwd>");		sb.append(dycpwd);sb.append("</dycpwd>");
		sb.append("</root>");
		return sb.toString();
	}
	
	/**根据服务密码登录隐私信箱
	 * 
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param pwd
	 * @return
	 */
	public static String requestLoginPrivateBoxWithPwd(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String pwd){
		
		// Nests the shared header and then the password inside serviceLoginRequest, which in turn
		// sits inside serviceLogin.
		StringBuffer sb=getStringBuffer();
		sb.append("<serviceLogin>");
		sb.append("<serviceLoginRequest>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<password>");sb.append(pwd);sb.append("</password>");
		sb.append("</serviceLoginRequest>");
		sb.append("</serviceLogin>");
		// Writes only the method name to logcat under the tag "text", as a marker that this body
		// was built.
		Log.i("text", "requestLoginPrivateBoxWithPwd");
		return sb.toString();
	}
	
	
	/*************************************设置服务密码**************************/
	/**修改服务密码
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param oldpwd
	 * @param newpwd
	 * @return
	 */
	public static String requestModServicePwd(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String oldpwd,String newpwd){
		
		// Three wrappers (modServicePwd, root, modServicePwdRequest) surround the header. Both
		// passwords follow it, the new one first.
		StringBuffer sb=getStringBuffer();
		sb.append("<modServicePwd>");
		sb.append("<root>");
		sb.append("<modServicePwdRequest>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		// newpwd is written into the element named nowPassword. Swapping the two arguments would
		// send the passwords the wrong way round with no error.
		sb.append("<nowPassword>");sb.append(newpwd);sb.append("</nowPassword>");
		sb.append("<oldPassword>");sb.append(oldpwd);sb.append("</oldPassword>");
		sb.append("</modServicePwdRequest>");
		sb.append("</root>");
		sb.append("</modServicePwd>");
		Log.i("text", "requestModServicePwd");
		return sb.toString();
		
	}
	
	
	
	/**************************************获取私有数据***************************/
	/**
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param messageType		消息类型		1：彩信    2：短信   3：语音
	 * @param FolderID			文件夹ID		1：收件箱 2:垃圾箱
	 * @param queryCondtionType	查询条件类型	 0：查询主叫号码，1：彩信主题
	 * @param queryValue		查询值   查询主叫号码时为电话号码，彩信主题时为标题
	 * @param startTime			开始时间
	 * @param endTime			结束时间
	 * @param PageSize			页大小
	 * @param pageIndex			页码
	 * @return
	 */
	public static String requestQueryPrivateSms(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String messageType,long FolderID,String queryCondtionType
			,String queryValue,String startTime,String endTime,int PageSize,int pageIndex){
		
		// A new formatter is made on each call. SimpleDateFormat is not thread-safe, so a local
		// instance keeps concurrent calls from corrupting each other's output.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		StringBuffer sb=getStringBuffer();
		sb.append("<queryMessage>");
		sb.append("<queryMessageRequest>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		// folderId, pageSize and pageIndex are numeric, so StringBuffer writes their decimal text.
		// For example, FolderID 1 and PageSize 20 become <folderId>1</folderId> and
		// <pageSize>20</pageSize>.
		sb.append("<messageType>");			sb.append(messageType);sb.append("</messageType>");
		sb.append("<folderId>");			sb.append(FolderID);sb.append("</folderId>");
		sb.append("<queryCondtionType>");	sb.append(queryCondtionType);sb.append("</queryCondtionType>");
		sb.append("<queryValue>");			sb.append(queryValue);sb.append("</queryValue>");
		sb.append("<startTime>");			
		// A null startTime leaves an empty <startTime></startTime> element instead of dropping the
		// tag. Only non-null values go through the conversion.
		if(startTime!=null)
		{
			try{
			
			Calendar cal=Calendar.getInstance();
			// The argument is read as epoch milliseconds and formatted in the device's default
			// time zone as yyyy-MM-dd HH:mm:ss. Text that is not a number, such as "abc", makes
			// Long.valueOf throw NumberFormatException.
			cal.setTimeInMillis(Long.valueOf(startTime));
			startTime=sdf.format(cal.getTime());
			}catch(Exception e){
				e.printStackTrace();
			}
			sb.append(startTime);
		}
		
		sb.append("</startTime>");
		sb.append("<endTime>");				
		
		// endTime follows the same rules as startTime: null gives an empty element, and a number
		// is formatted as a local date-time.
		if(endTime!=null)
		{
			try{
			
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(Long.valueOf(endTime));
			endTime=sdf.format(cal.getTime());
			}catch(Exception e){}
			sb.append(endTime);
		}
		
		sb.append("</endTime>");
		sb.append("<pageSize>");			sb.append(PageSize);sb.append("</pageSize>");
		sb.append("<pageIndex>");			sb.append(pageIndex);sb.append("</pageIndex>");
		sb.append("</queryMessageRequest>");
		sb.append("</queryMessage>");
		return sb.toString();
		
	}

	
	/**删除短信
	 * @param MSISDN 用户手机帐号
	 * @param sessionId 会话交易ID
	 * @param transactionId 交易ID
	 * @param userId 用户手机号码或帐号
	 * @param version 用户手机软件版本
	 * @param MsgIDList 消息ID列表
	 * @param DeleteType 1：删除     2：彻底删除
	 * @return
	 */
	public static String requestDelPrivateSms(String MSISDN,String sessionId,String transactionId
			,String userId,String version,List<String> MsgIDList,int DeleteType){
		// Reads the list size once, so a null MsgIDList throws NullPointerException before
		// anything is appended. An empty list simply writes no id elements.
		StringBuffer sb=getStringBuffer();
		int size=MsgIDList.size();
		// The header sits directly under delMessage, with no inner request element, unlike the
		// query builders.
		sb.append("<delMessage>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		// Each id becomes its own repeated msgIdList element. For example, ids "a" and "b" produce
		// <msgIdList>a</msgIdList><msgIdList>b</msgIdList> in list order.
		for(int i=0;i<size;i++){
			sb.append("<msgIdList>");		sb.append(MsgIDList.get(i));sb.append("</msgIdList>");
		}
		sb.append("<deleteType>");			sb.append(DeleteType);sb.append("</deleteType>");
		// The folderid element is always the literal 9, whatever folder the caller works with.
		sb.append("<folderid>");			sb.append("9");sb.append("</folderid>");
		sb.append("</delMessage>");
		return sb.toString();
	}
	
	
	
	/**短信订购流水
	 * @param CheckState
	 * @param userID
	 * @param account
	 * @param productList
	 * @return
	 */
	public static String requestSubstription(boolean CheckState,String userID,String account,List<String> productList){  
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		// Writes userID and then an account element that is always empty.
		sb.append("<userID>");sb.append(userID);sb.append("</userID>");
		sb.append("<account>");sb.append("</account>");
		sb.append("<serviceID>");
		// Each product becomes one string element inside serviceID, in list order. A null list
		// throws on size(), and an empty list leaves an empty serviceID element.
		for(int i=0;i<productList.size();i++){
			sb.append("<string>");sb.append(productList.get(i));sb.append("</string>");
		}
		sb.append("</serviceID>");
		sb.append("</root>");
		return sb.toString();
	}
	
	
	
	/**业务激活
	 * @param msisdn
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param serviceId
	 * @param status
	 * @return
	 */
	public static String requestActivate(String msisdn,String sessionId,String transactionId
			,String userId,String version,String serviceId,int status){
		
		// Sends the header, serviceId and the integer status inside serviceStatus, which is nested
		// in modUserServiceStatus.
		StringBuffer sb=getStringBuffer();
		sb.append("<modUserServiceStatus>");
		sb.append("<serviceStatus>");
		sb.append(getXmlBaseReqInfo(msisdn,sessionId,transactionId,userId,version));
		sb.append("<serviceId>");sb.append(serviceId);sb.append("</serviceId>");
		sb.append("<status>");sb.append(status);sb.append("</status>");
		sb.append("</serviceStatus>");
		sb.append("</modUserServiceStatus>");
		return sb.toString();
		
	}
	
	
	
	/**短信转发添加
	 * @param msisdn
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param cpFlag
	 * @param serviceId
	 * @param fordwardInfo
	 * @return
	 */
	public static String requestSmsTransferAdd(String msisdn,String sessionId,String transactionId
			,String userId,String version,String cpFlag,String serviceId,FordwardInfo fordwardInfo){
		
		StringBuffer sb=getStringBuffer();
		sb.append("<addServiceInfo>");
		sb.append(getXmlBaseReqInfo(msisdn,sessionId,transactionId,userId,version));
		// A null cpFlag yields an empty cpFlag element rather than the text "null".
		sb.append("<cpFlag>");if(cpFlag!=null){sb.append(cpFlag);}sb.append("</cpFlag>");
		sb.append("<serviceInfo>");
		sb.append("<serviceId>");sb.append(serviceId);sb.append("</serviceId>");
		sb.append("<forwardInfo>");
		// The forwardInfo children come from the FordwardInfo getters in alphabetical tag order:
		// content, fwdType, infoId, infoName, uiContent and userId. The userId here is the
		// object's own, not the header's userId.
		sb.append("<content>");sb.append(fordwardInfo.getContent());sb.append("</content>");
		sb.append("<fwdType>");sb.append(fordwardInfo.getFwdType());sb.append("</fwdType>");
		sb.append("<infoId>");sb.append(fordwardInfo.getInfoID());sb.append("</infoId>");
		sb.append("<infoName>");
		// Only infoName is guarded, so a missing name becomes an empty element. The other getters
		// are appended as they return.
		if(fordwardInfo.getInfoName()!=null){sb.append(fordwardInfo.getInfoName());}
		else{sb.append("");}
		sb.append("</infoName>");
		sb.append("<uiContent>");sb.append(fordwardInfo.getUiContent());sb.append("</uiContent>");
		sb.append("<userId>");sb.append(fordwardInfo.getUserID());sb.append("</userId>");
		sb.append("</forwardInfo>");
		sb.append("</serviceInfo>");
		sb.append("</addServiceInfo>");
		return sb.toString();
		
	}
	
	
	
	/**业务查询
	 * @param user
	 * @param type
	 * @param mainServFlag
	 * @return
	 */
	public static String requestGetServiceInfoByArea(String user,String type,String mainServFlag){
		
		// Session-free lookup that writes the user, type and mainServFlag elements under
		// getServiceInfoByArea.
		StringBuffer sb=getStringBuffer();
		sb.append("<getServiceInfoByArea>");
		sb.append("<user>");sb.append(user);sb.append("</user>");
		sb.append("<type>");sb.append(type);sb.append("</type>");
		sb.append("<mainServFlag>");sb.append(mainServFlag);sb.append("</mainServFlag>");
		sb.append("</getServiceInfoByArea>");
		return sb.toString();
		
	}

	
	
	/**获取用户短信订阅列表
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @return
	 */
	public static String requestqueryUserSubscriptionList(String MSISDN,String sessionId
			,String transactionId,String userId,String version){
		
		// Only the shared header is sent, wrapped in queryUserSubscript inside
		// queryUserSubscriptionList.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryUserSubscriptionList>");
		sb.append("<queryUserSubscript>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("</queryUserSubscript>");	
		sb.append("</queryUserSubscriptionList>");	
		return sb.toString();
		
	}
	
	/**获取业务开通状态
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @return
	 */
	public static String requestqueryUserServiceStatus(String MSISDN,String sessionId
			,String transactionId,String userId,String version){
		
		// The header sits directly under queryUserServiceStatus with no inner wrapper element.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryUserServiceStatus>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("</queryUserServiceStatus>");	
		return sb.toString();
		
	}
	
	
	/**业务添加
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @return
	 */
	public static String requestAddPrivateBox(String MSISDN,String sessionId,String transactionId
			,String userId,String version ,String cpFlag,long startTime,long endTime,int callType
			,long infoId,int periodType,String serviceId,PrivateContact privateContact){
		
		// Combines caller values with fields read from privateContact into one serviceProfile.
		// bwType, callParty, profileId and uiCallParty come from the contact, and the rest come
		// from the arguments.
		StringBuffer sb=getStringBuffer();
		sb.append("<addServiceInfo>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		
		sb.append("<cpFlag>");			sb.append(cpFlag);sb.append("</cpFlag>");
		sb.append("<serviceProfile>");
		
		sb.append("<bwType>");			sb.append(privateContact.getBwType());sb.append("</bwType>");
		sb.append("<callParty>");		sb.append(privateContact.getCallParty());sb.append("</callParty>");
		sb.append("<callType>");		sb.append(callType);sb.append("</callType>");
		// startTime and endTime are written as raw long numbers. Unlike requestQueryPrivateSms,
		// they are not formatted as dates.
		sb.append("<endTime>");			sb.append(endTime);sb.append("</endTime>");
		sb.append("<infoId>");			sb.append(infoId);sb.append("</infoId>");
		sb.append("<periodType>");		sb.append(periodType);sb.append("</periodType>");
		sb.append("<profileId>");		sb.append(privateContact.getProfileID());sb.append("</profileId>");
		sb.append("<serviceId>");		sb.append(serviceId);sb.append("</serviceId>");
		sb.append("<startTime>");		sb.append(startTime);sb.append("</startTime>");
		sb.append("<uiCallParty>");		sb.append(privateContact.getUiCallParty());sb.append("</uiCallParty>");
		// Only the contact name is escaped. TextUtils.htmlEncode turns &, <, >, ' and " into
		// entities, so "A&B" becomes "A&amp;B". If the name is null, String.valueOf supplies the
		// text "null", which is then encoded.
		sb.append("<name>");			sb.append(TextUtils.htmlEncode(String.valueOf(privateContact.getContactName())));sb.append("</name>");
		// The userId argument is repeated inside serviceProfile. The header may instead carry "0"
		// when userId is null or blank.
		sb.append("<userId>");			sb.append(userId);sb.append("</userId>");
		sb.append("</serviceProfile>");
		sb.append("</addServiceInfo>");	
		return sb.toString();
		
	}
	
	
	
	/**检查是否已设置服务密码
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @return
	 */
	public static String requestqueryServicePwd(String MSISDN,String sessionId,String transactionId
			,String userId,String version){
		
		// Only the shared header is sent, wrapped in queryServicePwdRequest inside
		// queryServicePwd.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryServicePwd>");
		sb.append("<queryServicePwdRequest>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("</queryServicePwdRequest>");	
		sb.append("</queryServicePwd>");	
		return sb.toString();
		
	}
	
	
	
	/**更新添加信息
	 * @param msisdn
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param content
	 * @param fwdType
	 * @param infoId
	 * @param infoName
	 * @param profileId
	 * @param serviceId
	 * @param uiContent
	 * @param frontRoot
	 * @param afterRoot
	 * @return
	 */
	public static String requestUpdateService(String msisdn,String sessionId,String transactionId
			,String userId,String version,String content,int fwdType,String infoId,String infoName
			,String profileId,String serviceId,String uiContent,String frontRoot,String afterRoot){
		
		// modServiceInfo is opened twice, as the outer operation element and the inner request
		// element, and both are closed at the end.
		StringBuffer sb=getStringBuffer();
		sb.append("<modServiceInfo>");
		sb.append("<modServiceInfo>");
		sb.append(getXmlBaseReqInfo(msisdn,sessionId,transactionId,userId,version));
		sb.append("<serviceInfo>");
		sb.append("<serviceId>");	sb.append(serviceId);sb.append("</serviceId>");
		// frontRoot and afterRoot are raw fragments spliced around the fields. They must already
		// be well-formed XML, and a null one is written as the text "null".
		sb.append(frontRoot);
		sb.append("<content>");		sb.append(content);sb.append("</content>");
		sb.append("<fwdType>");		sb.append(fwdType);sb.append("</fwdType>");
		// When StringUtils.isNull reports infoId as set, infoId and infoName are sent and
		// profileId is left out. Otherwise only profileId is sent, so a request never carries both
		// kinds of id.
		if(!StringUtils.isNull(infoId)){
			sb.append("<infoId>");		sb.append(infoId);sb.append("</infoId>");
			sb.append("<infoName>");	sb.append(infoName);sb.append("</infoName>");
		}else{
			sb.append("<profileId>");	sb.append(profileId);sb.append("</profileId>");
		}
		
		sb.append("<uiContent>");	sb.append(uiContent);sb.append("</uiContent>");
		sb.append("<userId>");		sb.append(userId);sb.append("</userId>");
		sb.append(afterRoot);
		sb.append("</serviceInfo>");
		sb.append("</modServiceInfo>");	
		sb.append("</modServiceInfo>");	
		return sb.toString();
	}
	
	/**更新添加信息
	 * @param msisdn
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param bwType
	 * @param callParty
	 * @param callType
	 * @param periodType
	 * @param profileId
	 * @param serviceId
	 * @param startTime
	 * @param uiCallParty
	 * @param name
	 * @return
	 */
	public static String requestUpdateService2(String msisdn,String sessionId,String transactionId
			,String userId,String version,int bwType,String callParty,String callType
			,String periodType,String profileId,String serviceId,String startTime,String uiCallParty,String name){
		
		// Unlike requestUpdateService, this opens modServiceInfo only once and writes the profile
		// fields inside serviceProfile.
		StringBuffer sb=getStringBuffer();
		sb.append("<modServiceInfo>");
	
		sb.append(getXmlBaseReqInfo(msisdn,sessionId,transactionId,userId,version));
		// Writes an empty serviceInfo element before serviceProfile.
		sb.append("<serviceInfo>");
		sb.append("</serviceInfo>");
		sb.append("<serviceProfile>");
		sb.append("<bwType>");			sb.append(bwType);sb.append("</bwType>");
		sb.append("<callParty>");		sb.append(callParty);sb.append("</callParty>");
		sb.append("<callType>");		sb.append(callType);sb.append("</callType>");
		sb.append("<periodType>");		sb.append(periodType);sb.append("</periodType>");
		sb.append("<profileId>");		sb.append(profileId);sb.append("</profileId>");
		sb.append("<serviceId>");		sb.append(serviceId);sb.append("</serviceId>");
		sb.append("<startTime>");		sb.append(startTime);sb.append("</startTime>");
		sb.append("<uiCallParty>");		sb.append(uiCallParty);sb.append("</uiCallParty>");
		// The name is escaped the same way as in requestAddPrivateBox. A null name becomes the
		// text "null" before encoding.
		sb.append("<name>");			sb.append(TextUtils.htmlEncode(String.valueOf(name)));sb.append("</name>");
		sb.append("<userId>");			sb.append(userId);sb.append("</userId>");
		sb.append("</serviceProfile>");	
		sb.append("</modServiceInfo>");	
		return sb.toString();
	}
	
	
	
	/**删除添加信息
	 * @param msisdn
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param dcs
	 * @param infoIds
	 * @param isDelLanguage
	 * @param profileIds
	 * @param serviceId
	 * @return
	 */
	public static String requestDeleteService(String msisdn,String sessionId,String transactionId
			,String userId,String version,String dcs,String infoIds,String isDelLanguage
			,String profileIds,String serviceId){
		
		// delServiceInfo is opened twice, as the outer and the inner element, and both are closed
		// below.
		StringBuffer sb=getStringBuffer();
		sb.append("<delServiceInfo>");
		sb.append("<delServiceInfo>");
		sb.append(getXmlBaseReqInfo(msisdn,sessionId,transactionId,userId,version));
		sb.append("<dcs>");				sb.append(dcs);sb.append("</dcs>");
		// infoIds and profileIds are optional. Each element is written only when
		// StringUtils.isNull does not report its value as null, while dcs, isDelLanguage and
		// serviceId are always written.
		if(!StringUtils.isNull(infoIds)){
			sb.append("<infoIds>");			sb.append(infoIds);sb.append("</infoIds>");
		}
		
		sb.append("<isDelLanguage>");	sb.append(isDelLanguage);sb.append("</isDelLanguage>");
		if(!StringUtils.isNull(profileIds)){
			sb.append("<profileIds>");		sb.append(profileIds);sb.append("</profileIds>");
		}
		
		sb.append("<serviceId>");		sb.append(serviceId);sb.append("</serviceId>");
		sb.append("</delServiceInfo>");	
		sb.append("</delServiceInfo>");	
		
		return sb.toString();
		
	}
	
	
	/**设置服务密码
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param password
	 * @return
	 */
	public static String requestSetServicePwd(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String password){
		
		// The header and a single Password element, with a capital P, are placed under
		// setServicePwd.
		StringBuffer sb=getStringBuffer();
		sb.append("<setServicePwd>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<Password>");sb.append(password);sb.append("</Password>");
		sb.append("</setServicePwd>");
		// Logs a fixed marker under the tag "text". The password itself is not part of the log
		// message.
		Log.i("text", "设置业务密码");
		return sb.toString();
		
	}
	
	
	/**查询存储空间
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param folderId
	 * @return
	 */
	public static String requestGetStorageSize(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String folderId){
		
		// The header and folderId are placed under getStorageSize. folderId is a String here, so
		// it is written exactly as passed.
		StringBuffer sb=getStringBuffer();
		sb.append("<getStorageSize>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<folderId>");sb.append(folderId);	sb.append("</folderId>");
		sb.append("</getStorageSize>");
		return sb.toString();
		
	}
	
	
	
	/**查询数据同步
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param cpFlag
	 * @param infoId
	 * @param prifileType
	 * @param serviceId
	 * @return
	 */
	public static String requestSyncQuery(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String cpFlag,String infoId,String prifileType,String serviceId){
		
		// Nests the header and query fields in arg0 under queryServiceInfo.
		// requestQueryServiceInfo writes the same fields with an extra parameters wrapper.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryServiceInfo>");
		sb.append("<arg0>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<cpFlag>");		sb.append(cpFlag);sb.append("</cpFlag>");
		sb.append("<infoId>");		sb.append(infoId);sb.append("</infoId>");
		// The element is spelled prifileType, matching the parameter name.
		sb.append("<prifileType>");	sb.append(prifileType);sb.append("</prifileType>");
		sb.append("<serviceId>");	sb.append(serviceId);sb.append("</serviceId>");
		sb.append("</arg0>");	
		sb.append("</queryServiceInfo>");
		return sb.toString();
		
	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * @param msisdn
	 * @param userid
	 * @param token
	 * @param loginid
	 * @return
	 */
	public static String requestLogout(String msisdn,String userid,String token,String loginid){
		
		// Session-free logout body that writes msisdn, userid, token and loginid under root.
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		sb.append("<msisdn>");sb.append(msisdn);sb.append("</msisdn>");
		sb.append("<userid>");sb.append(userid);sb.append("</userid>");
		sb.append("<token>");sb.append(token);sb.append("</token>");
		sb.append("<loginid>");sb.append(loginid);sb.append("</loginid>");
		sb.append("</root>");
		return sb.toString();
		
	}
	
	
	/**
	 * @param token
	 * @param userid
	 * @return
	 */
	public static String requestUpdateToken(String token,String userid){
		
		// Writes token and userid under root, with no header.
		StringBuffer sb=getStringBuffer();
		sb.append("<root>");
		sb.append("<token>");sb.append(token);sb.append("</token>");
		sb.append("<userid>");sb.append(userid);sb.append("</userid>");
		sb.append("</root>");
		return sb.toString();
		
	}
	
	
	/**
	 * Single-field lookup that places the phone number under getAreaByPhoneNumber.
	 */
	public static String requestArea(String phoneNumber){
		
		StringBuffer sb=getStringBuffer();
		sb.append("<getAreaByPhoneNumber>");
		sb.append("<phoneNumber>");		sb.append(phoneNumber);sb.append("</phoneNumber>");
		sb.append("</getAreaByPhoneNumber>");	
		return sb.toString();
		
	}
	
	
	/**
	 * Builds an SMS submission in which every field except the source address, destination
	 * address, content and sequence number is a fixed literal. The element order follows the
	 * layout written here, so new fields must go in their exact position.
	 */
	public static String requestSubmitMsg(String srcAddr,String szDstAddr,String content){
		
		StringBuffer sb=getStringBuffer();
		sb.append("<submitMsg>");
		sb.append("<paramOmeSmsMsg>");
		
		sb.append("<header>");
		sb.append("<uiCommandId>");sb.append("1");sb.append("</uiCommandId>");
		sb.append("<uiCommandStatus>");sb.append("0");sb.append("</uiCommandStatus>");
		sb.append("<uiSequence1>");sb.append("0");sb.append("</uiSequence1>");
		sb.append("<uiSequence2>");sb.append("0");sb.append("</uiSequence2>");
		// The sequence number is the only header value taken from a call rather than a constant.
		sb.append("<uiSequenceNumber>");sb.append(StringUtils.getUiSequenceNumber());sb.append("</uiSequenceNumber>");
		sb.append("</header>");
		
		sb.append("<byProtocolType>");sb.append("3");sb.append("</byProtocolType>");
		
		//szServiceID
		sb.append("<szServiceID>");
		// In each item element the size attribute equals the number of str children written inside
		// it: 1 here, and 5 in tlvData. Changing the number of str entries means changing the
		// attribute too.
		sb.append("<item size="+"\"1\">");
		sb.append("<str>");sb.append("1");sb.append("</str>");
		sb.append("</item>");
		sb.append("</szServiceID>");
		
		sb.append("<srcTon>");sb.append("128");sb.append("</srcTon>");
		sb.append("<srcNpi>");sb.append("128");sb.append("</srcNpi>");
		// Both addresses go through StringUtils.getAddressItemList, and its result is inserted
		// between the tags as it is returned.
		sb.append("<szSrcAddr>");sb.append(StringUtils.getAddressItemList(srcAddr));sb.append("</szSrcAddr>");
		
		sb.append("<dstTon>");sb.append("128");sb.append("</dstTon>");
		sb.append("<dstNpi>");sb.append("128");sb.append("</dstNpi>");
		sb.append("<szDstAddr>");sb.append(StringUtils.getAddressItemList(szDstAddr));sb.append("</szDstAddr>");
		
		//szFeeType
		sb.append("<szFeeType>");
		sb.append("<item size="+"\"1\">");
		sb.append("<str>");sb.append("0");sb.append("</str>");
		sb.append("</item>");
		sb.append("</szFeeType>");
		
		sb.append("<lFeeCode>");sb.append("0");sb.append("</lFeeCode>");
		
		//szCorpID
		sb.append("<szCorpID>");
		sb.append("<item size="+"\"1\">");
		sb.append("<str>");sb.append("0");sb.append("</str>");
		sb.append("</item>");
		sb.append("</szCorpID>");
		
		//szMsgID 
		sb.append("<szMsgID>");
		sb.append("<item size="+"\"1\">");
		sb.append("<str>");sb.append("0");sb.append("</str>");
		sb.append("</item>");
		sb.append("</szMsgID>");
		
		sb.append("<byRegistered>");sb.append("2");sb.append("</byRegistered>");
		sb.append("<byroute>");sb.append("1");sb.append("</byroute>");
		sb.append("<msgFormat>");sb.append("8");sb.append("</msgFormat>");
		// The message text is converted by StringUtils.StrToBinstr before insertion and is never
		// written in its original form.
		sb.append("<szContent>");sb.append(StringUtils.StrToBinstr(content));sb.append("</szContent>");
		
		
		//<tlvData>
		sb.append("<tlvData>");
		// Five fixed str values make up the tlvData item, matching its size="5".
		sb.append("<item size="+"\"5\">");
		sb.append("<str>"+"97"+"</str>");
		sb.append("<str>"+"01"+"</str>");
		sb.append("<str>"+"00"+"</str>");
		sb.append("<str>"+"01"+"</str>");
		sb.append("<str>"+"00"+"</str>");
		sb.append("</item>");
		sb.append("</tlvData>");
		
		//<mutiAddr>
		sb.append("<mutiAddr>");
		sb.append("</mutiAddr>");
		
		sb.append("</paramOmeSmsMsg>");
		// connid is the fixed literal 1, placed after paramOmeSmsMsg closes but still inside
		// submitMsg.
		sb.append("<connid>");sb.append("1");sb.append("</connid>");
		sb.append("</submitMsg>");
		return sb.toString();
		
	}
	
	
	
	/**
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param cpFlag
	 * @param content
	 * @param dcs
	 * @param sendType							1：关闭 2：二维码 3：掩护信息 4：秘信标记
     * @param infoId
     * @param serviceId
     * @return
     */
    public static String requestAddServiceInfo(String MSISDN,String sessionId,String transactionId
            ,String userId,String version,String cpFlag,String content,String dcs,String sendType
            ,String infoId,String serviceId){

        // Uses three nested wrappers: addServiceInfo, parameters and addServiceInfo again. Both
        // the secret content and the send type go under one serviceInfo.
        StringBuffer sb=getStringBuffer();
        sb.append("<addServiceInfo>");
        sb.append("<parameters>");
        sb.append("<addServiceInfo>");
        sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		// cpFlag is concatenated directly, so a null value becomes the text "null" inside the
		// element.
		sb.append("<cpFlag>"+cpFlag+"</cpFlag>");
        sb.append("<serviceInfo>");
        sb.append("<secretBean>");
        sb.append("<content>");	        sb.append(content);sb.append("</content>");
        sb.append("<dcs>");		        sb.append(dcs);sb.append("</dcs>");
        sb.append("<infoId>");	        sb.append(infoId);sb.append("</infoId>");
        // The same userId argument appears three times, in the header, in secretBean and in
        // secretTypeBean.
        sb.append("<userId>");	        sb.append(userId);sb.append("</userId>");
        sb.append("</secretBean>");
		sb.append("<secretTypeBean>");
		sb.append("<sendType>");		sb.append(sendType);sb.append("</sendType>");
		sb.append("<userId>");			sb.append(userId);sb.append("</userId>");
		sb.append("</secretTypeBean>");
        sb.append("<serviceId>"+serviceId+"</serviceId>");
        sb.append("</serviceInfo>");
        sb.append("</addServiceInfo>");
        sb.append("</parameters>");
        sb.append("</addServiceInfo>");
        return sb.toString();

	}
	
	/**
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param content						
	 * @param dcs
	 * @param sendType
	 * @param infoId
	 * @param serviceId
	 * @return
	 */
	public static String requestModServiceInfo(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String content,String dcs,String sendType
			,String infoId,String serviceId){
		
		// Builds the same three-level nesting as requestAddServiceInfo, but for modServiceInfo and
		// without a cpFlag element.
		StringBuffer sb=getStringBuffer();
		sb.append("<modServiceInfo>");
		sb.append("<parameters>");
		sb.append("<modServiceInfo>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<serviceInfo>");
		// secretBean, with content, dcs and infoId, is sent only when sendType is exactly "2". Any
		// other value sends just secretTypeBean, and a null sendType throws NullPointerException
		// here.
		if(sendType.equals("2")){
			sb.append("<secretBean>");
			sb.append("<content>");			sb.append(content);sb.append("</content>");
			sb.append("<dcs>");				sb.append(dcs);sb.append("</dcs>");
			sb.append("<infoId>");			sb.append(infoId);sb.append("</infoId>");
			sb.append("<userId>");			sb.append(userId);sb.append("</userId>");
			sb.append("</secretBean>");
		}
		// secretTypeBean is always present, so the server receives the send type even when no
		// content is sent.
		sb.append("<secretTypeBean>");
		sb.append("<sendType>");		sb.append(sendType);sb.append("</sendType>");
		sb.append("<userId>");			sb.append(userId);sb.append("</userId>");
		sb.append("</secretTypeBean>");
		sb.append("<serviceId>"+serviceId+"</serviceId>");
		sb.append("</serviceInfo>");
		sb.append("</modServiceInfo>");
		sb.append("</parameters>");
		sb.append("</modServiceInfo>");
		return sb.toString();
		
	}
	
	
	
	/**掩护信息/二维码管理页面删除
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param dcs
	 * @param infoId
	 * @param serviceId
	 * @param profileIds
	 * @param isDelLanguage		是否删除语言说明  0：否  1：是
	 * @return
	 */
	public static String requestDelServiceInfo(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String dcs,String infoId,String serviceId
			,String profileIds,String isDelLanguage){
		
		// Unlike requestDeleteService, this writes every element unconditionally and adds a
		// parameters layer between the two delServiceInfo elements.
		StringBuffer sb=getStringBuffer();
		sb.append("<delServiceInfo>");
		sb.append("<parameters>");
		sb.append("<delServiceInfo>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<dcs>");				sb.append(dcs);sb.append("</dcs>");
		sb.append("<infoId>");			sb.append(infoId);sb.append("</infoId>");
		// isDelLanguage, profileIds and serviceId are joined with + before being appended, so
		// nulls appear as the text "null" inside the elements.
		sb.append("<isDelLanguage>"+isDelLanguage+"</isDelLanguage>");
		sb.append("<profileIds>"+profileIds+"</profileIds>");
		sb.append("<serviceId>"+serviceId+"</serviceId>");
		sb.append("</delServiceInfo>");
		sb.append("</parameters>");
		sb.append("</delServiceInfo>");
		return sb.toString();
		
	}
	
	/**
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @param cpFlag
	 * @param infoId
	 * @param serviceId
	 * @param prifileType
	 * @return
	 */
	public static String requestQueryServiceInfo(String MSISDN,String sessionId,String transactionId
			,String userId,String version,String cpFlag,String infoId,String serviceId
			,String prifileType){
		
		// Writes the same fields as requestSyncQuery but adds a parameters element between
		// queryServiceInfo and arg0.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryServiceInfo>");
		sb.append("<parameters>");
		sb.append("<arg0>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("<cpFlag>");		sb.append(cpFlag);sb.append("</cpFlag>");
		sb.append("<infoId>");		sb.append(infoId);sb.append("</infoId>");
		sb.append("<prifileType>"+prifileType+"</prifileType>");
		sb.append("<serviceId>"+serviceId+"</serviceId>");
		sb.append("</arg0>");
		sb.append("</parameters>");
		sb.append("</queryServiceInfo>");			
		return sb.toString();
		
	}
	
	
	/**
	 * @param account
	 * @param pid
	 * @param pid_key
	 * @return
	 */
	public static String requestSubServiceSecond(String account,String pid,String pid_key){
		
		// Three flat fields, account, pid and pid_key, under subServiceSecond, with no session
		// header.
		StringBuffer sb=getStringBuffer();
		sb.append("<subServiceSecond>");
		sb.append("<account>");sb.append(account);sb.append("</account>");
		sb.append("<pid>");sb.append(pid);sb.append("</pid>");
		sb.append("<pid_key>");sb.append(pid_key);sb.append("</pid_key>");
		sb.append("</subServiceSecond>");
		return sb.toString();
		
	}
	
	/**查询用户产品订购列表
	 * @param MSISDN
	 * @param sessionId
	 * @param transactionId
	 * @param userId
	 * @param version
	 * @return
	 */
	public static String requestqueryUserProductSubList(String MSISDN,String sessionId,String transactionId
			,String userId,String version){
		
		// Only the shared header is sent, nested in queryUserProduct, then parameters, then
		// queryUserProductSubList.
		StringBuffer sb=getStringBuffer();
		sb.append("<queryUserProductSubList>");
		sb.append("<parameters>");
		sb.append("<queryUserProduct>");
		sb.append(getXmlBaseReqInfo(MSISDN,sessionId,transactionId,userId,version));
		sb.append("</queryUserProduct>");
		sb.append("</parameters>");
		sb.append("</queryUserProductSubList>");			
		return sb.toString();
		
	}
	
}
