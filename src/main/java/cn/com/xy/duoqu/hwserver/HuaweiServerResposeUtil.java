/*
 * Builds the XML reply strings for account login, authentication code, private box, service
 * subscription, service password, profile, message and storage operations, each returned as one
 * String. Every builder takes a fresh buffer from getStringBuffer and appends one root element.
 * Most use result with a resultCode attribute, while the two login builders use root. The builders
 * that take a list split each ';'-joined entry into positional fields and write each field into
 * its own element. Arguments are concatenated into the markup as given, and getToken is the only
 * member that uses the shared random source.
 */
package cn.com.xy.duoqu.hwserver;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

/**
 * Has only static members, so nothing is instantiated and no state is kept between calls apart
 * from the random generator.
 */
public class HuaweiServerResposeUtil {

    /**
     * One generator is reused by every getToken call instead of creating a new SecureRandom each
     * time.
     */
    private static final SecureRandom TOKEN_RANDOM = new SecureRandom();
    
    /**
     * 初始化返回xml报文
     */
    public static StringBuffer getStringBuffer(){
        // Each call returns a new buffer holding only the XML declaration, so builders never share
        // output; callers append exactly one root element after it.
        StringBuffer sb = new StringBuffer("<?xml version='1.0' encoding='utf-8'?>");
        return sb;
    }
    
    public static String getToken(){
        // BigInteger(63, random) is uniform over 0 to 2^63 - 1, so the decimal string is
        // non-negative and at most 19 digits long; for example, a draw of 42 yields "42".
        String token = new BigInteger(63, TOKEN_RANDOM).toString();
        return token;
    }
    
    /**
     * Always reports resultCode 0 and places the code verbatim inside authenticode.
     */
    public static String resposeRequestAuthenticode(String code) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\"0\">");
        sb.append("<authenticode>");
        sb.append(code);
        sb.append("</authenticode>");
        sb.append("</result>");
        return sb.toString();
    }
    
    
    public static String resposeLoginWithAuthenticode(int statu,String pwd,String token) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        // pwd and token are written only on success; any other status yields an empty result that
        // carries just the code.
        if (statu == 0) {
            sb.append("<bmsuitepwd>");
            sb.append(pwd);
            sb.append("</bmsuitepwd>");
            sb.append("<token>");
            sb.append(token);
            sb.append("</token>");
        }
        sb.append("</result>");
        return sb.toString();
    }
    
    public static String resposeLoginWithPwd(int statu,String userid,String password) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        // This reply uses a root element with no resultCode attribute. Success is signalled by
        // return 0. Any non-zero statu, for example 5, becomes return -1 with loginFailCount 1.
        if(statu == 0){
            // userid and password come from the arguments, while loginid and token are fixed
            // literals here and expiryDate is -1.
            sb.append("<root><return>0</return><desc></desc><userid>"+userid+"</userid><loginid>123456</loginid><token>1234569</token><status></status><usrPwd>"+password+"</usrPwd><expiryDate>-1</expiryDate></root>");
        }else{
            sb.append("<root><return>-1</return><loginFailCount>1</loginFailCount></root>");
        }
        return sb.toString();
    }
    
    /**
     * Shared by the single-status replies below: an empty result element whose only content is the
     * attribute; for example, statu 3 gives <result resultCode="3"></result> after the
     * declaration.
     */
    public static String responseStatu(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        sb.append("</result>");
        return sb.toString();
    }
    
    /**
     * This method and the private box, private SMS, contact update/delete and package replies
     * below all delegate to responseStatu, so a change there changes every one of them.
     */
    public static String responseSetPrivateBoxPwd(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }

    public static String responseSetPrivateBoxEmail(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    
    public static String responseHasPrivateBoxAccount(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    
    public static String responseLoginPrivateBoxWithPwd(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    
    public static String responseUpdatePrivateBoxPwd(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    

    public static String responseNewPrivateSms(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    

    public static String responseDeletePrivateSms(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }    
    
    
    public static String responseNewPrivateContact(int statu,long id) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        // A success with a negative id is downgraded. (0, -5) gives resultCode -1 with no id
        // element, while (0, 42) gives resultCode 0 and <id>42</id>. A non-zero statu is written
        // unchanged and never carries an id.
        if (statu == 0 && id < 0){
            statu = -1;
        }
        sb.append("<result resultCode=\""+statu+"\">");
        if (statu == 0) {
            sb.append("<id>");
            sb.append(id);
            sb.append("</id>");
        }
        sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseUpdatePrivateContact(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    
    public static String responseDeletePrivateContact(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    }
    
    public static String responseOpenPackage(int statu) {
        return HuaweiServerResposeUtil.responseStatu(statu);
    } 
    
    public static String responseSubService(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        // The status appears twice, once as the resultCode attribute and once as retCode, and
        // retDesc stays empty.
        sb.append("<retCode>"+statu+"</retCode>");
        sb.append("<retDesc></retDesc>");
        sb.append("</result>");
        return sb.toString();
    }
    
    /**
     * Each entry has the form serviceId;servicename;status and must split into at least three
     * fields; for example, "12;News;1" gives serviceId 12, servicename News and status 1.
     */
    public static String responseQueryUserServiceStatus(int statu,List<String> list) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<queryUserServiceStatusResponse>");
            sb.append("<return>");
              sb.append("<rstCode>");
                 sb.append(statu);
              sb.append("</rstCode>");
              sb.append("<rstInfo></rstInfo>");
              sb.append("<sessionId></sessionId>");     //会话标识符
              sb.append("<transactionId></transactionId>");      
              // A null list omits the list element entirely, an empty list yields an empty list
              // element, and null entries are skipped.
              if(list != null){
                  sb.append("<list>");
                  int size = list.size();
                  for(int i=0;i<size;i++){
                      String temp = list.get(i);
                      if(temp != null){
                          String[] res = temp.split(";");
                          sb.append("<serviceStatu>");
                          sb.append("<serviceId>");
                          sb.append(res[0]);
                          sb.append("</serviceId>");
                          sb.append("<servicename>");
                          sb.append(res[1]);
                          sb.append("</servicename>");
                          sb.append("<status>");
                          sb.append(res[2]);
                          sb.append("</status>");
                          sb.append("</serviceStatu>");
                      }
                  }
                  sb.append("</list>");
              }
            sb.append("</return>");
          sb.append("</queryUserServiceStatusResponse>");
        sb.append("</result>");
        return sb.toString();
    } 
    
    /**
     * Uses the same rstCode, rstInfo, sessionId and transactionId block as the other service
     * replies, wrapped in modUserServiceStatusResponse; only rstCode carries data.
     */
    public static String responseModUserServiceStatusResponse(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<modUserServiceStatusResponse>");
            sb.append("<return>");
              sb.append("<rstCode>"+statu+"</rstCode>");
              sb.append("<rstInfo></rstInfo>"); 
              sb.append("<sessionId></sessionId>");  
              sb.append("<transactionId></transactionId>"); 
            sb.append("</return>");
          sb.append("</modUserServiceStatusResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseQueryUserSubscriptionList(int statu,List<String> list) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        sb.append("<queryUserSubscriptionListResponse>");
        sb.append("<return>");
        sb.append("<rstCode>");
        sb.append(statu);
        sb.append("</rstCode>");
        sb.append("<rstInfo></rstInfo>");
        sb.append("<sessionId></sessionId>");
        sb.append("<transactionId></transactionId>");
        // Each non-null entry is a bare service id written as its own serviceBean directly inside
        // return, with empty name and serviceDesc; a null list leaves only the header fields.
        if(list != null){
            int size = list.size();
            for(int i=0;i<size;i++){
                String temp = list.get(i);
                if(temp != null){
                    sb.append("<serviceBean>");
                    sb.append("<name></name>");
                    sb.append("<serviceDesc>");
                    sb.append("</serviceDesc>");
                    sb.append("<serviceId>");
                    sb.append(temp);
                    sb.append("</serviceId>");
                    sb.append("</serviceBean>");
                }
            }
        }
        sb.append("</return>");
        sb.append("</queryUserSubscriptionListResponse>");
        sb.append("</result>");
        return sb.toString();
    } 
    
    
    /**
     * The setServicePwd, modServicePwd and serviceLogin replies share one shape and differ only in
     * the name of the wrapper element.
     */
    public static String responseSetServicePwd(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<setServicePwdResponse>");
             sb.append("<return>");
              sb.append("<rstCode>");
              sb.append(statu);
              sb.append("</rstCode>");
              sb.append("<rstInfo></rstInfo>");
              sb.append("<sessionId></sessionId>");
              sb.append("<transactionId></transactionId>");
            sb.append("</return>");
          sb.append("</setServicePwdResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    
    public static String responsModServicePwd(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<modServicePwdResponse>");
             sb.append("<return>");
              sb.append("<rstCode>");
              sb.append(statu);
              sb.append("</rstCode>");
              sb.append("<rstInfo></rstInfo>");
              sb.append("<sessionId></sessionId>");
              sb.append("<transactionId></transactionId>");
            sb.append("</return>");
          sb.append("</modServicePwdResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseLoginServicePwd(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<serviceLoginResponse>");
             sb.append("<return>");
              sb.append("<rstCode>");
              sb.append(statu);
              sb.append("</rstCode>");
              sb.append("<rstInfo></rstInfo>");
              sb.append("<sessionId></sessionId>");
              sb.append("<transactionId></transactionId>");
            sb.append("</return>");
          sb.append("</serviceLoginResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    
    public static String responseQueryServicePwd(int statu,String password) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<queryServicePwdResponse>");
            sb.append("<return>");
              sb.append("<rstCode>");
                 sb.append(statu);
             sb.append("</rstCode>");
             sb.append("<rstInfo></rstInfo>");
             sb.append("<sessionId></sessionId>");     //会话标识符
             sb.append("<transactionId></transactionId>");     //事务编号
             sb.append("<xsd1:password>");
             // A null password becomes an empty element instead of the text "null" that
             // StringBuffer.append would write.
             sb.append(password == null?"":password);
             sb.append("</xsd1:password>");
             
            sb.append("</return>");
          sb.append("</queryServicePwdResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    /**
     * Has the same root shape as resposeLoginWithPwd, but loginid and token come from the caller,
     * and each branch starts from its own fresh buffer.
     */
    public static String responseLogin(int statu,String userid,String loginid,String password,String token) {
        StringBuffer sb = null;
        // On success the reply echoes userid, loginid, token and password with an empty desc and
        // status and an expiryDate of -1. Unlike resposeLoginWithPwd, a failure writes the given
        // statu itself into return, followed by loginFailCount 1.
        if (statu == 0) {
            sb = HuaweiServerResposeUtil.getStringBuffer();
            sb.append("<root>");
                sb.append("<return>");
                sb.append(statu);
                sb.append("</return>");
                sb.append("<desc>");
                sb.append("</desc>");
                sb.append("<userid>");
                sb.append(userid);
                sb.append("</userid>");
                sb.append("<loginid>");
                sb.append(loginid);
                sb.append("</loginid>");
                sb.append("<token>");
                sb.append(token);
                sb.append("</token>");
                sb.append("<status>");
                sb.append("</status>");
                sb.append("<usrPwd>");
                sb.append(password);
                sb.append("</usrPwd>");
                sb.append("<expiryDate>");
                sb.append(-1);
                sb.append("</expiryDate>");
                 
            sb.append("</root>");
        }else{
            sb = HuaweiServerResposeUtil.getStringBuffer();
            sb.append("<root>");
                sb.append("<return>");
                sb.append(statu);
                sb.append("</return>");
                sb.append("<loginFailCount>");
                sb.append(1);
                sb.append("</loginFailCount>");
             sb.append("</root>");
        }
        
        return sb.toString();
    }
    
    public static String responseGetDyncPasswd(String mode,int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<getDyncPasswdResponse>");
          // Here return holds the status directly instead of an rstCode block and is followed by
          // the mode as passed, so resultCode and return always match.
          sb.append("<return>");
          sb.append(statu);
          sb.append("</return>");
          sb.append("<mode>");
          sb.append(mode);
          sb.append("</mode>");
          sb.append("</getDyncPasswdResponse>");
        sb.append("</result>");
        
        return sb.toString();
    }
    

    public static String responseAddMPlusUserServiceInfo(int infoId) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        int statu = 0;
        // A positive infoId counts as success; anything else is reported as its own value. For
        // example, 7 gives resultCode 0 with infoId 7, -3 gives resultCode -3 with infoId -3, and
        // 0 gives 0 for both.
        if(infoId <= 0){
            statu = infoId;
        }
        sb.append("<result resultCode=\""+statu+"\">");
          sb.append("<addServiceInfoResponse>");
             sb.append("<return>");
              sb.append("<rstCode>");
                 sb.append(statu);
              sb.append("</rstCode>");
             sb.append("<rstInfo></rstInfo>");
             sb.append("<sessionId></sessionId>");
             sb.append("<transactionId></transactionId>");
             sb.append("<infoId>");     //业务订制信息标识符
                sb.append(infoId);     //业务订制信息标识符
             sb.append("</infoId>");
             sb.append("<profileIds>");
             sb.append("</profileIds>");
           sb.append("</return>");
         sb.append("</addServiceInfoResponse>");
       sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseQueryContact(List<String> list,int statu,String userid) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
            sb.append("<queryServiceInfoResponse>");
              sb.append("<return>");
              sb.append("<rstCode>");
                 sb.append(statu);
             sb.append("</rstCode>");
             sb.append("<rstInfo></rstInfo>");
             sb.append("<sessionId></sessionId>");
             sb.append("<transactionId></transactionId>");
             if(list != null){
                 int size = list.size();
                 for(int i=0;i<size;i++){
                     // Each entry is split as profileId;name;callParty;uiCallParty;bwType and
                     // needs at least five fields. Fields are written in a different order from
                     // the input, callType, the times, infoId and serviceId are left empty, and
                     // the same userid is stamped into every serviceProfile.
                     String[] row = list.get(i).split(";");
                     sb.append("<serviceProfile>");
                        sb.append("<bwType>");
                        sb.append(row[4]);
                        sb.append("</bwType>");
                        sb.append("<callParty>");
                        sb.append(row[2]);
                        sb.append("</callParty>");
                        sb.append("<callType>");
                        sb.append("</callType>");     //呼叫方向
                        sb.append("<endTime>");
                        sb.append("</endTime>");     //结束时间
                        sb.append("<infoId>");
                        sb.append("</infoId>");     //业务订制信息标识符
                        sb.append("<periodType>");
                        sb.append("</periodType>");     //生效时段属性
                        sb.append("<profileId>");
                        sb.append(row[0]);
                        sb.append("</profileId>");     //业务订制信息行标识符
                        sb.append("<serviceId>");     //业务标识
                        sb.append("</serviceId>");
                        sb.append("<startTime>");     //开始时间
                        sb.append("</startTime>");
                        sb.append("<uiCallParty>");     //终端显示信息
                        sb.append(row[3]);
                        sb.append("</uiCallParty>");
                        sb.append("<name>");
                        sb.append(row[1]);
                        sb.append("</name>");
                        sb.append("<userId>");     //用户身份标识
                        sb.append(userid);
                        sb.append("</userId>");   
                     sb.append("</serviceProfile>");
                 }
             }
           sb.append("</return>");
         sb.append("</queryServiceInfoResponse>");
       sb.append("</result>");
        return sb.toString();
    }

    
    public static String responseAddProfile(List<String> list,int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        sb.append("<addServiceInfoResponse>");
        sb.append("<return>");
        sb.append("<rstCode>");
        sb.append(statu);
        sb.append("</rstCode>");
        sb.append("<rstInfo></rstInfo>");
        sb.append("<sessionId></sessionId>");
        sb.append("<transactionId></transactionId>");
        // list must be non-null because its size is read without a check; each entry becomes its
        // own profileIds element, repeated directly inside return.
        int size = list.size();
      for(int i=0;i<size;i++){
          sb.append("<profileIds>"+list.get(i)+"</profileIds>");
      }
        sb.append("</return>");
        sb.append("</addServiceInfoResponse>");
        sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseQueryMessage(List<String> list,int statu,String userid,String folderid,
            String pageIndex,String pageSize) {

        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        sb.append("<queryMessageResponse>");
          sb.append("<return>"); 
            sb.append("<rstCode>");
            sb.append(statu);
            sb.append("</rstCode>");
            sb.append("<rstInfo></rstInfo>");
            sb.append("<sessionId></sessionId>");	//会话标识符
            sb.append("<transactionId></transactionId>");
            // total counts the entries written from list and is 0 when list is null; pageIndex and
            // pageSize are only echoed and play no part in the count.
            int size = 0;
            if(list != null){
                size = list.size();
                for(int i=0;i<size;i++){
                    String temp = list.get(i);
                    // Echoing each raw entry to standard output has its own try, so a decoding
                    // failure only prints a stack trace and the reply is still built.
                    try{
                        System.out.println(new String(temp.getBytes(),"UTF-8"));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // Entries are split as msgId;sender;receiptor;recDate;sentDate;subject;msgFlag
                    // and need at least seven fields; folderid and userid are repeated in every
                    // messageStorage.
                    String[] res = temp.split(";");
                    sb.append("<messageStorage>");
                    sb.append("<folderId>"+folderid+"</folderId>");
                    sb.append("<importantFlag></importantFlag>");
                    sb.append("<messageTime></messageTime>");
                    sb.append("<msgFlag>"+res[6]+"</msgFlag>");
                    sb.append("<msgId>"+res[0]+"</msgId>");
                    sb.append("<msgSize></msgSize>");
                    sb.append("<msgStatus></msgStatus>");
                    sb.append("<oraMsgId></oraMsgId>");
                    sb.append("<protocolId></protocolId>");
                    sb.append("<readFlag></readFlag>");
                    sb.append("<recDate>"+res[3]+"</recDate>");
                    sb.append("<recIsContact></recIsContact>");
                    sb.append("<receiptor>"+res[2]+"</receiptor>");
                    sb.append("<sendIsContact></sendIsContact>");
                    sb.append("<sender>"+res[1]+"</sender>");
                    sb.append("<sentDate>"+res[4]+"</sentDate>");
                    sb.append("<smsDcs></smsDcs>");
                    sb.append("<smsEmsclass></smsEmsclass>");
                    sb.append("<smsType></smsType>");
                    sb.append("<subject>"+res[5]+"</subject>");
                    sb.append("<subjectSize></subjectSize>");
                    sb.append(" <userId>"+userid+"</userId>"); 
                    sb.append("</messageStorage>");
                }
            }
          sb.append("<pageIndex>"+pageIndex+"</pageIndex>");
          sb.append("<pageSize>"+pageSize+"</pageSize>");
          sb.append("<total>"+size+"</total>");
          
          sb.append("</return>");
        sb.append("</queryMessageResponse>");
      sb.append("</result>");
    
     return sb.toString();
    }
    

    public static String responseDelProfile(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
            // Unlike the other profile replies, return sits directly under result with no response
            // wrapper element.
            sb.append("<return>");
              sb.append("<rstCode>"+statu+"</rstCode>");
              sb.append("<rstInfo></rstInfo>");
              sb.append("<sessionId></sessionId>"); 
              sb.append("<transactionId></transactionId>");
            sb.append("</return>");
          sb.append("</result>");
        return sb.toString();
    }
    

    public static String responsemodForwadInfo(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
             // Uses the same return block as the other service replies, wrapped in
             // modServiceInfoResponse.
             sb.append("<modServiceInfoResponse>");
                 sb.append("<return>"); 
                   sb.append("<rstCode>"+statu+"</rstCode>");
                   sb.append("<rstInfo></rstInfo>"); 
                   sb.append("<sessionId></sessionId>");  
                   sb.append("<transactionId></transactionId>");   
                 sb.append("</return>");
              sb.append("</modServiceInfoResponse>");
            sb.append("</result>");
        return sb.toString();
    }
    
    public static String responseGetStorageSize(int statu) {
        StringBuffer sb = HuaweiServerResposeUtil.getStringBuffer();
        sb.append("<result resultCode=\""+statu+"\">");
        sb.append("<getStorageSizeResponse>");
        int totalStorage = 0;
        int totalCount = 0;
        // The counts come from no argument: a new Random on each call draws totalStorage from 0 to
        // 999999998 and totalCount from 0 to 9998.
        Random rd = new Random();
        totalStorage = rd.nextInt(999999999);
        totalCount = rd.nextInt(9999);
        // Keeps totalStorage at least as large as totalCount; for example, draws of 500 and 800
        // become totalStorage 1300 and totalCount 800.
        if(totalStorage < totalCount){
            totalStorage += totalCount;
        }
         sb.append("<return>"); 
           sb.append("<rstCode>"+statu+"</rstCode>");
           sb.append("<rstInfo></rstInfo>"); 
           sb.append("<sessionId></sessionId>");  
           sb.append("<transactionId></transactionId>");   
           sb.append("<totalCount>"+totalCount+"</totalCount>");
           sb.append("<totalStorage>"+totalStorage+"</totalStorage>");
         sb.append("</return>");
         sb.append("</getStorageSizeResponse>");
         sb.append("</result>");
        return sb.toString();
    }
    
    
 }
