/*
 * Turns XML replies from the account, messaging and service endpoints into maps, status codes,
 * booleans and bean lists, with one static method per kind of reply. Most methods build a DOM
 * through StringUtils.stringConvertXML and take the status from an rstCode element, falling back
 * to a resultCode attribute on the root. The parser* methods instead walk the reply event by event
 * with Android's XmlPullParser. The DOM walkers share getTextContent, which reads first-child
 * text, and isNeedTagName, which skips text and comment nodes. Every parsing method except
 * parserUpdateToken catches its own exceptions and returns what it had built so far or its
 * default, and the message-storage parser also reads the static userid and msisdn kept in
 * HwServiceUtil.
 */
package cn.com.xy.duoqu.hwserver;

import android.util.Xml;

import cn.com.xy.duoqu.db.hw.privates.BarContact;
import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateMessageStorage;
import cn.com.xy.duoqu.db.hw.privates.ProductBean;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoap;
import cn.com.xy.duoqu.hwrespose.LoginWithBmSuitePwdRes;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.plugin.smspopu.ParseSmsTitlXml;
import cn.com.xy.duoqu.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;

/**
 * Holds only static methods and declares no fields, so calls share no state through this class.
 * The only outside state read is in HwServiceUtil and in the server implementation's Mode.
 */
public class ServerResposeParseUtil {

	/**
	 * Returns a map whose resultCode is stored first, so it survives a failure in the later
	 * lookups; totalCount and totalStorage are added only when those elements exist. A parse
	 * failure leaves the map empty. Every value stays a string.
	 */
	public static Map<String,String> parseGetStorageSizeResult(String xml){
		Map<String,String> result = new HashMap<String,String>();
        try{
            // root.getElementsByTagName searches the root's descendants but not the root itself.
            // Node.getTextContent on the match joins all the text below it, unlike the
            // getTextContent helper near the end of this class, which reads only the first child.
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("rstCode");
            String resultCode = "";
            if(list != null && list.getLength() > 0){
                resultCode = list.item(0).getTextContent().toString();	                   	
            }else{
            	// With no rstCode element the status comes from the root's resultCode attribute.
            	// DOM returns an empty string for a missing attribute, so a reply with neither
            	// gives resultCode "".
            	resultCode = root.getAttribute("resultCode");	                   	
            }         
            result.put("resultCode", resultCode);
            
            // Each optional element is checked separately, so a missing totalCount does not stop
            // totalStorage from being read.
            list = root.getElementsByTagName("totalCount");
            if(list != null && list.getLength() > 0){
            	result.put("totalCount",list.item(0).getTextContent().toString());
            }
            
            list = root.getElementsByTagName("totalStorage");
            if(list != null && list.getLength() > 0){
            	result.put("totalStorage",list.item(0).getTextContent().toString());
            }
 
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        return result;
     }
	
	/**
	 * Returns the status as an int, or -1 when parsing fails or the code text is not a plain
	 * integer. For example a code of " 0", with a leading space, makes Integer.valueOf throw, and
	 * the method returns -1. An empty resultCode attribute also ends in -1.
	 */
	public static int parseSetServicePwdResult(String xml){
		int result = -1;
        try{
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("rstCode");
            if(list != null && list.getLength() > 0){
               result = Integer.valueOf(list.item(0).getTextContent());	                   	
            }else{
            	result = Integer.valueOf(root.getAttribute("resultCode"));	                   	
            } 
 
        }catch(Exception e){
        	
        }
        
        return result;
     }
	
    /**
     * Returns resultCode and pwdIsExist together. Both puts run only after every lookup has
     * finished, so any exception leaves the map empty rather than half filled.
     */
    public static Map<String,String> parsequeryServicePwdResponse(String xml){
    	String result = "0";
    	Map<String,String> map = new HashMap<String,String>();
        try{
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("rstCode");
            String resultCode = "";
            if(list != null && list.getLength() > 0){
                resultCode = list.item(0).getTextContent();	                   	
            }else{
            	resultCode = root.getAttribute("resultCode");	                   	
            }
            // pwdIsExist defaults to "0" when the element is missing, and again when
            // StringUtils.isNull flags its text.
            list = root.getElementsByTagName("pwdIsExist");
            if(list != null && list.getLength() > 0){
            	result = list.item(0).getTextContent();	
            	if(StringUtils.isNull(result)){
            		result = "0";
            	}
            }
            map.put("resultCode", resultCode);
            map.put("pwdIsExist", result);
 
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        return map;
    }
    
    
    
    /**
     * Builds one StatusDetailSoap for each list element anywhere in the document, reading its
     * serviceId, servicename and status children without regard to case. A status that is not an
     * integer throws out of the whole loop. The beans already added are then returned, and the
     * current one is dropped because it is added only after its children are read.
     */
    public static List<StatusDetailSoap> parseUserServiceStatusResponse(String xml){

        List<StatusDetailSoap> list = new ArrayList<StatusDetailSoap>();

        try{
                Document doc = StringUtils.stringConvertXML(xml,"");

                Element root = doc.getDocumentElement();

                // doc.getElementsByTagName searches the whole document, so list elements at any
                // depth are included, in document order.
                NodeList items = doc.getElementsByTagName("list");

                for(int i=0;i<items.getLength();i++){

                    StatusDetailSoap statusDetailSoap = new StatusDetailSoap();

                    // The cast holds because getElementsByTagName returns only elements.
                    Element skinNode = (Element)items.item(i);

                    NodeList childsNodes = skinNode.getChildNodes();

                    for(int j=0;j<childsNodes.getLength();j++){    

                        Node node = (Node)childsNodes.item(j);

                        // Only element children are read; the whitespace between tags appears as
                        // text nodes and is skipped here.
                        if(node.getNodeType() ==Node.ELEMENT_NODE){

                            String tagName = node.getNodeName();

                            if("serviceId".equalsIgnoreCase(tagName)){

                                // The helper returns the first child's value, so an empty
                                // serviceId element gives "".
                                statusDetailSoap.setServiceID(getTextContent(node));
                            }else if("servicename".equalsIgnoreCase(tagName)){

                                statusDetailSoap.setServicename(getTextContent(node));
                            }else if("status".equalsIgnoreCase(tagName)){

                                // Integer.parseInt on "" or on non-digit text throws here and ends
                                // the whole parse.
                                statusDetailSoap.setStatus(Integer.parseInt(getTextContent(node)));
                            }
                        }
                    }

                    // The bean is added even when none of its children matched, so the list has
                    // one entry per list element that was read.
                    list.add(statusDetailSoap);
                }


        }catch(Exception e){

        }

        return list;
    }
    
    /**
     * Collects the text of every serviceId child of each serviceBean element, in document order.
     * Duplicates are kept, a bean with no serviceId adds nothing, and a failure returns the ids
     * gathered up to that point.
     */
    public static List<String> parseQueryUserSubscriptionListResponse(String xml){

        List<String> list = new ArrayList<String>();
        try{
                Document doc = StringUtils.stringConvertXML(xml,"");

                Element root = doc.getDocumentElement();

                // The serviceBean elements may sit at any depth, since the search runs over the
                // whole document.
                NodeList items = doc.getElementsByTagName("serviceBean");

                for(int i=0;i<items.getLength();i++){

                    Element skinNode = (Element)items.item(i);

                    NodeList childsNodes = skinNode.getChildNodes();

                    for(int j=0;j<childsNodes.getLength();j++){    

                        Node node = (Node)childsNodes.item(j);

                        if(node.getNodeType() ==Node.ELEMENT_NODE){

                            String tagName = node.getNodeName();

                            if("serviceId".equalsIgnoreCase(tagName)){

                                list.add(getTextContent(node));
                            }
                        }
                    }
                    
                }


        }catch(Exception e){

        }

        return list;
    }
    
    /**
     * Maps each messageStorage element to a PrivateMessageStorage, then decides the message's
     * direction by comparing the account number with the sender and receiptor.
     * HwServiceUtil.userid and HwServiceUtil.msisdn must hold the current account before this is
     * called. A date that does not fit yyyy-MM-dd HH:mm:ss throws out of the loop, so the messages
     * before it are returned and the rest are lost.
     */
    public static List<PrivateMessageStorage> parseGetPrivateMessageStorageRes(String xml){
        List<PrivateMessageStorage> list = new ArrayList<PrivateMessageStorage>();

        try{

                Document doc = StringUtils.stringConvertXML(xml,"");
                // The raw reply and each parsed bean (below) are written to the log.
                LogManager.i("parseGetPrivateMessageStorageRes", "xml ="+xml);
                Element root = doc.getDocumentElement();

                NodeList items = doc.getElementsByTagName("messageStorage");

                for(int i=0;i<items.getLength();i++){

                    PrivateMessageStorage privateMessageStorage = new PrivateMessageStorage();

                    Element skinNode = (Element)items.item(i);

                    NodeList childsNodes = skinNode.getChildNodes();

                    for(int j=0;j<childsNodes.getLength();j++){    

                        Node node = (Node)childsNodes.item(j);

                        if(node.getNodeType() ==Node.ELEMENT_NODE){

                            String tagName = node.getNodeName();

                            // Tag names are compared without regard to case; children with other
                            // names are ignored and leave their fields at the bean's defaults.
                            if("msgID".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setMsgID(getTextContent(node));
                            }else if("folderID".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setFolderID(getTextContent(node));
                            }else if("sender".equalsIgnoreCase(tagName)){
                            	String sender = getTextContent(node);
                            	// Sender and receiptor go through the same StringUtils phone
                            	// helper that is applied to the account msisdn below, so the
                            	// equality checks compare numbers in one form.
                            	sender = StringUtils.getHuaweiPhoneNumberNo86(sender);
                                privateMessageStorage.setSender(sender);
                            }else if("receiptor".equalsIgnoreCase(tagName)){
                            	String receiptor = getTextContent(node);
                            	receiptor = StringUtils.getHuaweiPhoneNumberNo86(receiptor);
                                privateMessageStorage.setReceiptor(receiptor);
                            }else if("sentDate".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSentDate(getTextContent(node));
                            }else if("recDate".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setRecDate(getTextContent(node));
                            }else if("importantFlag".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setImportantFlag(getTextContent(node));
                            }else if("readFlag".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setReadFlag(getTextContent(node));
                            }else if("msgStatus".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setMsgStatus(getTextContent(node));
                            }else if("msgSize".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setMsgSize(getTextContent(node));
                            }else if("subjectSize".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSubjectSize(getTextContent(node));
                            }else if("subject".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSubject(getTextContent(node));
                            }else if("smsType".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSmsType(getTextContent(node));
                            }else if("smsDcs".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSmsDcs(getTextContent(node));
                            }else if("smsEmsclass".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setSmsEmsclass(getTextContent(node));
                            }else if("oraMsgId".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setOraMsgId(getTextContent(node));
                            }else if("msgFlag".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setMsgFlag(getTextContent(node));
                            }else if("protocolId".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setProtocolId(getTextContent(node));
                            }else if("messageTime".equalsIgnoreCase(tagName)){

                                privateMessageStorage.setMessageTime(getTextContent(node));
                            }
                        }
                    }
                    // userID is not in the XML; it is copied from the static HwServiceUtil field
                    // for every message.
                    privateMessageStorage.setUserID(HwServiceUtil.userid);
                    String phoneNumber = "";
                    // A new SimpleDateFormat is built for each message; the pattern must match
                    // sentDate and recDate exactly, or parse throws.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String msisdn = HwServiceUtil.msisdn;
                    // The account number is normalized once per message with the same helper used
                    // on sender and receiptor.
                    phoneNumber = StringUtils.getHuaweiPhoneNumberNo86(HwServiceUtil.msisdn);
                	// A sender match means an outgoing message: its time comes from sentDate and
                	// msgFlag is forced to "2", replacing any msgFlag read from the XML. A
                	// receiptor match uses recDate and flag "1". If neither matches, sms_time
                	// stays unset and the XML msgFlag is kept. Sender is checked first, so a
                	// message whose sender and receiptor are both the account counts as sent.
                	if(phoneNumber.equals(privateMessageStorage.getSender())){
                		// SimpleDateFormat reads the text in the device's default time zone, and
                		// getTime gives epoch milliseconds; a malformed date throws and ends the
                		// whole parse.
                		Date dt = sdf.parse(privateMessageStorage.getSentDate());
                		privateMessageStorage.setSms_time(dt.getTime());
                		privateMessageStorage.setMsgFlag("2");
                	}else if(phoneNumber.equals(privateMessageStorage.getReceiptor())){
                		Date dt = sdf.parse(privateMessageStorage.getRecDate());
                		privateMessageStorage.setSms_time(dt.getTime());
                		privateMessageStorage.setMsgFlag("1");
                	}

                    LogManager.i("parseGetPrivateMessageStorageRes", "i xml ="+privateMessageStorage.toString());
                    list.add(privateMessageStorage);
                }


        }catch(Exception e){
        	e.printStackTrace();
        }

        return list;
	}
	
    /**
     * Builds one ServProduct for each srvPkgInfo element, using StringUtils.getStringConvertXML
     * rather than the stringConvertXML call the other DOM parsers use. A bad serviceFee is ignored
     * locally, but a non-integer status, canMultiSub or seviceType throws out of the loop and
     * returns only the products finished before it.
     */
    public static List<ServProduct> parseGetServiceInfoByAreaRes(String xml){
        List<ServProduct> srvPkgInfoList = new ArrayList<ServProduct>();

        try{
                Document doc = StringUtils.getStringConvertXML(xml,"");

                // srvPkgInfo elements are found anywhere in the document and handled in document
                // order.
                NodeList items = doc.getElementsByTagName("srvPkgInfo");

                for(int i=0;i<items.getLength();i++){

                	ServProduct servProduct = new ServProduct();

                    Element skinNode = (Element)items.item(i);
                    
                    LogManager.d("result", "text: " + skinNode.getTextContent());

                    NodeList childsNodes = skinNode.getChildNodes();

                    for(int j=0;j<childsNodes.getLength();j++){    

                        Node node = (Node)childsNodes.item(j);

                        if(node.getNodeType() ==Node.ELEMENT_NODE){

                            String tagName = node.getNodeName();

                            if("serviceFee".equalsIgnoreCase(tagName)){

                            	// The inner try keeps a non-numeric fee from ending the whole
                            	// parse; the fee then keeps ServProduct's default.
                            	try {
                            		int fee = Integer.parseInt(getTextContent(node));
                            		servProduct.setProductFee(fee);
								} catch (Exception e) {
								}
                            	
                            }else if("createTime".equalsIgnoreCase(tagName)){

                            	servProduct.setCreateTime(getTextContent(node));
                            }else if("status".equalsIgnoreCase(tagName)){

                            	// No inner try here, so an empty or non-numeric status ends the
                            	// parse; canMultiSub and seviceType behave the same way.
                            	servProduct.setStatus(Integer.parseInt(getTextContent(node)));
                            }else if("canMultiSub".equalsIgnoreCase(tagName)){

                            	servProduct.setCanMultiSub(Integer.parseInt(getTextContent(node)));
                            }else if("seviceType".equalsIgnoreCase(tagName)){

                            	servProduct.setProductType(Integer.parseInt(getTextContent(node)));
                            }else if("serviceDesc".equalsIgnoreCase(tagName)){
                            	// The description is stored unchanged; the replace calls below
                            	// change only the local copy used to find the key.
                            	String text = getTextContent(node);
                            	
                            	LogManager.d("result", "serviceDesc: " + text);
                            	
                            	servProduct.setProductDesc(text);
                            	text = text.replace("(","(");
                            	text = text.replace(")", ")");
                            	// The pattern finds the first run of digits inside ASCII
                            	// parentheses, and \d* also accepts an empty pair, so "()" yields
                            	// an empty key. Example: in "Plan (123) monthly" it matches
                            	// "(123)", the two replace calls strip the brackets, and the key
                            	// becomes "123". Only the first match is used.
                            	Pattern pattern = Pattern.compile("\\(\\d*\\)");
                            	Matcher matcher = pattern.matcher(text);
                            	if(matcher.find()){
                            		String string = matcher.group().replace("(", "");
                            		string = string.replace(")", "");
                            		
                            		LogManager.d("result", "matcher find: " + string);
                            		servProduct.setProudctKey(string);
                            		
                            	}else{
                            		// With no match the product key is left unset.
                            		LogManager.d("result", "not matcher find: " + text);
                            	}
                            	
                            }else if("serviceName".equalsIgnoreCase(tagName)){

                            	servProduct.setProductName(getTextContent(node));
                            }else if("serviceID".equalsIgnoreCase(tagName)){

                            	servProduct.setpID(getTextContent(node));
                            }
                        }
                        // This log runs once for every child node, text nodes included, so it
                        // repeats the product's fields as they fill in.
                        LogManager.d("result", "Desc: " + servProduct.getProductDesc() 
                        		+ " Type:" + servProduct.getProductType() 
                        		+ " serviceName: " + servProduct.getProductName() 
                        		+ " fee: " +servProduct.getProductFee());
                    }
                    
                    // getElementsByTagName searches all descendants, so srvClassID elements nested
                    // at any depth under this package are passed to setSubServices one by one, in
                    // document order.
                    NodeList svrClassNodeList = skinNode.getElementsByTagName("srvClassID");
                    if (svrClassNodeList != null) {
                    	int len = svrClassNodeList.getLength();
                    	LogManager.d("test12", "len: " + len );
					 	for(int k=0; k<len; k++){
						 	String srvClassId = svrClassNodeList.item(k).getTextContent();	
						 	LogManager.d("test12", "srvClassId: " + srvClassId );
						 	servProduct.setSubServices(srvClassId);
					 	}
                    } else {
                    	LogManager.d("test12", "srvClassId: is null." );
                    }
                    
                    // The product is added after both its direct children and its srvClassID
                    // descendants are read.
                    srvPkgInfoList.add(servProduct);
                }


        }catch(Exception e){
        	e.printStackTrace();
        	LogManager.e("result ", "error exception ="+e.getMessage());
        }

        return srvPkgInfoList;
    }
    
    /**
	 * 根据号码查询结果获取号码归属地
	 */
	public static String getArea(String xml){
        // Returns "" when the reply has no phoneArea element or parsing fails.
        String result = "";
        try {
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("phoneArea");
            if(list != null && list.getLength() > 0){
            	result = list.item(0).getTextContent();
				// Example using the sample text below: "河北 石家庄;移动28元划算套餐升级版;..." is cut at the
				// first ';' to "河北 石家庄", then at the first space to "河北". Text with no ';' makes
				// substring throw, and the catch then returns the full text already stored in
				// result.
				result = result.substring(0,result.indexOf(";"));
            	//河北 石家庄;移动28元划算套餐升级版;孤儿卡;城市;中国;中国移动;139;提供一体化电子商务服务,星级成员制深度运营方式
				if(result.indexOf(" ")!=-1){
					result =result.substring(0,result.indexOf(" "));
				}
            }
        }catch(Exception e){
			
		}
        return result;
	}


	
	/**
	 * Reads only the direct children of the root into a LoginWithBmSuitePwdRes, matching tag names
	 * without regard to case. It returns null only when the failure happens before the object is
	 * created; an exception inside the loop, such as an empty or non-numeric return code, leaves
	 * the partly filled object to be returned.
	 */
	public static LoginWithBmSuitePwdRes parseLoginWithBmSuitePwdRes(String xml){

            LoginWithBmSuitePwdRes loginWithBmSuitePwdRes = null;

            try{

                Document doc = StringUtils.stringConvertXML(xml,"");

                Element root = doc.getDocumentElement();

                NodeList nList = root.getChildNodes();

                if(nList!=null){

                    // The object is created before any field is read, which is why a failure in
                    // the loop returns it rather than null.
                    loginWithBmSuitePwdRes = new LoginWithBmSuitePwdRes();

                    int index = nList.getLength();

                    for(int i=0;i<index;i++){

                        Node node = (Node)nList.item(i);

                        String tagName = node.getNodeName();

                        // isNeedTagName drops the DOM's #text and #comment pseudo-names, so
                        // whitespace and comments are never compared with field names.
                        if(!StringUtils.isNull(tagName)&&ServerResposeParseUtil.isNeedTagName(tagName)){


                             if("return".equalsIgnoreCase(tagName)){
                            	 // return is parsed without an empty check, unlike the optional
                            	 // integer fields below, which are skipped when StringUtils.isNull
                            	 // flags their text.
                            	 loginWithBmSuitePwdRes.setReturnCode(Integer.parseInt(getTextContent(node)));

                            }else if("desc".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setDesc( getTextContent(node));
                            }else if("userid".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setUserid(getTextContent(node));
                            }else if("loginid".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setLoginid(getTextContent(node));
                            }else if("token".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setToken(getTextContent(node));

                            }else if("expiretime".equalsIgnoreCase(tagName)){
                            	// expiretime, loginfirsttime, status, loginFailCount, isTmpPwd and
                            	// loginCd keep their defaults when empty; non-numeric text still
                            	// throws and stops the loop at that field.
                            	String expiretime = getTextContent(node);
                            	if(!StringUtils.isNull(expiretime)){
                            		loginWithBmSuitePwdRes.setExpiretime(Integer.parseInt(expiretime));
                            	}
                            }else if("user".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setUser(getTextContent(node));
                            }else if("nduid".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setUduid(getTextContent(node));

                            }else if("lang".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setLang(getTextContent(node));

                            }else if("serverinfo".equalsIgnoreCase(tagName)){

                            	loginWithBmSuitePwdRes.setServerinfo(getTextContent(node));
                            }else if("loginfirsttime".equalsIgnoreCase(tagName)){
                            	String loginfirsttime = getTextContent(node);
                            	if(!StringUtils.isNull(loginfirsttime)){
                            		loginWithBmSuitePwdRes.setLoginfirsttime(Integer.parseInt(loginfirsttime));
                            	}
                            }else if("status".equalsIgnoreCase(tagName)){
                            	String status = getTextContent(node);
                            	if(!StringUtils.isNull(status)){
                            		loginWithBmSuitePwdRes.setStatus(Integer.parseInt(status));
                            	}
                            }else if("loginFailCount".equalsIgnoreCase(tagName)){
                            	String loginFailCount = getTextContent(node);
                            	if(!StringUtils.isNull(loginFailCount)){
                            		loginWithBmSuitePwdRes.setLoginFailCount(Integer.parseInt(loginFailCount));
                            	}
                            }else if("isTmpPwd".equalsIgnoreCase(tagName)){
                            	String isTmpPwd = getTextContent(node);
                            	if(!StringUtils.isNull(isTmpPwd)){
                            		loginWithBmSuitePwdRes.setIsTmpPwd(Integer.parseInt(isTmpPwd));
                            	}
                            }else if("loginCd".equalsIgnoreCase(tagName)){
                            	String loginCd = getTextContent(node);
                            	if(!StringUtils.isNull(loginCd)){
                            		loginWithBmSuitePwdRes.setLoginCd(Integer.parseInt(loginCd));
                            	}
                            }else if("usrPwd".equalsIgnoreCase(tagName)){
                            	loginWithBmSuitePwdRes.setUsrPwd(getTextContent(node));
                            }else if("expiryDate".equalsIgnoreCase(tagName)){
                            	loginWithBmSuitePwdRes.setExpiryDate(getTextContent(node));
                            }else if("globalDirSync".equalsIgnoreCase(tagName)){
                            	loginWithBmSuitePwdRes.setGlobalDirSync(getTextContent(node));
                            }
                        }
                    }
                }

            }catch(Exception e){

            }

            return loginWithBmSuitePwdRes;
     }
	
    /**
     * Returns the text of a return child of the root, or in local mode the text of the last mode
     * element anywhere in the document; it returns "" when none is found or parsing fails.
     */
    public static  String parseGetDyncPasswdResult(String xml){	
    	String result = "";
    	 try{
	          Document doc = StringUtils.stringConvertXML(xml,"");
	                     
	          Element root = doc.getDocumentElement();
	          
	          // The static Mode on the server implementation chooses the reply shape: any value
	          // other than the local model constant reads the return child, and the local model
	          // reads mode elements.
	          if(HuaWeiNetServerImpl.Mode != IHuaWeiServer.Localmodel){
		          NodeList nList = root.getChildNodes();
		          
		          if(nList!=null){
		              int index = nList.getLength();
		              for(int i=0;i<index;i++){
		                  Node node = (Node)nList.item(i);
		                  String tagName = node.getNodeName();
		                  if(!StringUtils.isNull(tagName)&&isNeedTagName(tagName)){
	                          // If the root has several return children, the last one wins.
	                          if("return".equalsIgnoreCase(tagName)){
	                        	  result = getTextContent(node);
	                          }
	                          
		                  }
		              }
		          }
	          }else{
	        	  // This search covers the whole document, not only the root's direct children.
	        	  NodeList svrClassNodeList = doc.getElementsByTagName("mode");
	        	  if (svrClassNodeList != null) {
	              	int len = svrClassNodeList.getLength();
	              	LogManager.d("test12", "len: " + len );
					 	// Each pass overwrites result, so with several mode elements only the last
					 	// one's text is returned.
					 	for(int k=0; k<len; k++){
						 	String srvClassId = svrClassNodeList.item(k).getTextContent();	
						 	LogManager.d("test12", "srvClassId: " + srvClassId );
						 	result = srvClassId ;
					 	}
	              } else {
	              	LogManager.d("test12", "srvClassId: is null." );
	              }
	          }
 
        }catch(Exception e){
            
        }	    	
    	
    	return result;
    }
    
    //验证动态密码
    public static  boolean parseVerifyDyncPasswdResult(String xml){	
    	// True only when the return child's text, trimmed, equals "0"; a missing element, any
    	// other code or any exception gives false.
    	boolean b = false;
    	String result = "";
    	 try{
	          Document doc = StringUtils.stringConvertXML(xml,"");
	                     
	          Element root = doc.getDocumentElement();
	                     
	          // Only direct children of the root are scanned, so a nested return element is not
	          // seen.
	          NodeList nList = root.getChildNodes();
	                     
	          if(nList!=null){
	              int index = nList.getLength();
	              for(int i=0;i<index;i++){
	                  Node node = (Node)nList.item(i);
	                  String tagName = node.getNodeName();
	                  if(!StringUtils.isNull(tagName)&&isNeedTagName(tagName)){
                          if("return".equalsIgnoreCase(tagName)){
                        	  result = getTextContent(node);
                          }
	                          
	                  }
	              }
	          }
	          
	          if(result.trim().equals("0")){
	        	  b = true;
	          }
 
        }catch(Exception e){
            
        }	    	
    	
    	return b;
    }
    
    //设置隐私信箱密码
    public static  boolean parseSetPrivateBoxPwdResult(String xml){	
    	// Succeeds only on an rstCode of "0". Unlike the string-returning parsers there is no
    	// fallback to the root's resultCode attribute, so a reply that carries only that attribute
    	// yields false.
    	boolean b = false;
    	try{
	        Document doc = StringUtils.stringConvertXML(xml,"");
	        Element root = doc.getDocumentElement();
	        NodeList list = root.getElementsByTagName("rstCode");
	        if(list != null && list.getLength() > 0){
	        	String rstCode = list.item(0).getTextContent().toString();	  
	        	// trim lets surrounding whitespace in the element text still count as "0".
	        	if(rstCode.trim().equals("0")){
	        		b = true;
	        	}
	         }
 
        }catch(Exception e){
            
        }	    	
    	
    	return b;
    }
    
    //修改业务密码
    public static String parseModServicePwdResult(String xml){
		// Returns the raw status string: the rstCode text first, else the root's resultCode
		// attribute, else "" when parsing fails. Callers compare the string themselves.
		String result = "";
        try{
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("rstCode");
            if(list != null && list.getLength() > 0){
                result = list.item(0).getTextContent();	                   	
            }else{
            	result = root.getAttribute("resultCode");	                   	
            } 
 
        }catch(Exception e){
        	e.printStackTrace();
        }
        
        return result;
    }
    //删除私密短信
    public static  boolean parseDelPrivateSmsResult(String xml){	
    	// Either "0" or "104034" counts as success; any other code, a missing rstCode or a failure
    	// gives false.
    	boolean b = false;
    	try{
	        Document doc = StringUtils.stringConvertXML(xml,"");
	        Element root = doc.getDocumentElement();
	        NodeList list = root.getElementsByTagName("rstCode");
	        if(list != null && list.getLength() > 0){
	        	String rstCode = list.item(0).getTextContent().toString();	  
	        	if(rstCode.trim().equals("0") || rstCode.trim().equals("104034")){
	        		b = true;
	        	}
	         }
 
        }catch(Exception e){
            
        }	    	
    	
    	return b;
    }
    
    //隐私信箱密码验证
    public static boolean parseLoginPrivateBoxWithPwdResult(String xml){
    	// The boolean depends only on the first rstCode element, trimmed, being "0"; with no such
    	// element the result is false.
    	boolean b = false;
        try{
                Document doc = StringUtils.stringConvertXML(xml,"");
                Element root = doc.getDocumentElement();
                String resultCode = root.getAttribute("resultCode"); //hw协议提供的错误码            
	            NodeList list = root.getElementsByTagName("rstCode");
	            if(list != null && list.getLength() > 0){
                   String rstCode = list.item(0).getTextContent().toString();
               	   if(rstCode.trim().equals("0")){
               		   b = true;
               	   }
	            }
 
        }catch(Exception e){
            
        }
        return b;
    }
    
    //隐私信箱密码验证
    public static String parseLoginPrivateBoxWithPwd(String xml){
    	// Returns the rstCode text when present, otherwise the root's resultCode attribute.
    	// Reading the attribute before the lookup means result still holds it if the lookup
    	// throws.
    	String result = "";
        try{
                Document doc = StringUtils.stringConvertXML(xml,"");
                Element root = doc.getDocumentElement();
                result = root.getAttribute("resultCode"); //hw协议提供的错误码            
	            NodeList list = root.getElementsByTagName("rstCode");
	            if(list != null && list.getLength() > 0){
	               result = list.item(0).getTextContent().toString();	                   	
	            }else{
	            	result = root.getAttribute("resultCode");	                   	
	            } 
 
        }catch(Exception e){
        	e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * Filters out the pseudo-names that text and comment nodes report from getNodeName. Other node
     * kinds, such as CDATA sections, still pass.
     */
    public static boolean isNeedTagName(String tagName){

            return !"#text".equalsIgnoreCase(tagName)&&!"#comment".equalsIgnoreCase(tagName);
    }
    
    /**
     * Returns the value of the node's first child only, unlike DOM's Node.getTextContent, which
     * joins all descendant text. A null node or an element with no children gives "". If the first
     * child is itself an element, DOM reports a null value and null is returned. Example: for
     * <a>12<b/>3</a> this returns "12".
     */
    public static String getTextContent(Node node){

            try{
                    if(node!=null){

                        Node child = node.getFirstChild();

                        if(child!=null){

                            return child.getNodeValue();
                        }
                    }
            }catch(Exception e){

            }

            return "";
    }
    
    /**
     * Reads resultCode from the root attribute, and retCode and retDesc from the root's direct
     * children. The text is turned into bytes with String.getBytes, so the platform's default
     * charset encodes it before ParseSmsTitlXml.getDocument parses the stream.
     */
    public static HashMap<String,String> parseSubstription(String resultXML){
    	HashMap<String,String> hashMap = new HashMap<String,String>();
		ByteArrayInputStream inputStream = new ByteArrayInputStream(resultXML.getBytes());
        try {
			Document doc = ParseSmsTitlXml.getDocument(inputStream);
			Element root = doc.getDocumentElement();

	        NodeList nList = root.getChildNodes();
	        String value = root.getAttribute("resultCode");
	        // resultCode is stored before the child walk, so it survives an exception there.
	        hashMap.put("resultCode", value);
	        
	        if(nList!=null){
	            int index = nList.getLength();
	            for(int i=0;i<index;i++){
	                
	                Node node = (Node)nList.item(i);
	                String tagName = node.getNodeName();
	                    
	                if(!StringUtils.isNull(tagName)){
	                    
	                    // Later retCode or retDesc children overwrite earlier ones; the names
	                    // match without regard to case.
	                    if("retCode".equalsIgnoreCase(tagName)){
	                    	value = ServerResposeParseUtil.getTextContent(node);
	                        hashMap.put("retCode", value);
	                    }else if("retDesc".equalsIgnoreCase(tagName)){
                        
	                    	value = ServerResposeParseUtil.getTextContent(node);
	                    	hashMap.put("retDesc", value);
                    }
	                        
	                }
	            }
	        }
			// Closing a ByteArrayInputStream has no effect, so skipping this on the exception path
			// leaves no resource open.
			inputStream.close();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		return hashMap;
    }
    //注册手机
    public static HashMap<String,String> parserActivate(String resultXML){
    	// Streams the reply with a pull parser and records resultCode, rstCode and rstInfo;
    	// sessionId and transactionId are only logged. Tag names are compared with equals, so case
    	// matters here, unlike in the DOM walkers above.
    	HashMap<String,String> resultMap = new HashMap<String,String>();
        int eventType;
		try {
			XmlPullParser parser = Xml.newPullParser();              
            parser.setInput(new StringReader(resultXML)); // 为Pull解释器设置要 解析的XML数据 
            
        	
            // The loop ends at END_DOCUMENT. A malformed reply makes next() throw, and the catch
            // returns the keys stored so far.
            eventType = parser.getEventType(); 
            while (eventType != XmlPullParser.END_DOCUMENT) { 
	            switch (eventType) { 
	            
	            case XmlPullParser.START_DOCUMENT: 
	
	                break; 
	                
	            case XmlPullParser.START_TAG: 
	            	
	            
	                // The result branch has no break, so the checks below still run for the same
	                // tag; they cannot match because the names differ.
	                if (parser.getName().equals("result")) { 
	                	// getAttributeValue gives null when the attribute is absent, so resultCode
	                	// may be stored as null; a later result element would overwrite it.
	                	String resultCode = parser.getAttributeValue(null, "resultCode");
	                	LogManager.i("result", "resultCode = " + resultCode);
	                	resultMap.put("resultCode", resultCode);
	                } 
	                
	                if (parser.getName().equals("rstCode")) { 
	                	// The code steps once with next() and reads getText from that event, so
	                	// the value is the element's text only when text comes straight after the
	                	// start tag. The break then hands control to the loop's own next(), which
	                	// moves past that text event.
	                	eventType = parser.next(); 
	                	String rstCode = parser.getText();	
	                	resultMap.put("rstCode", rstCode);
	    	        	LogManager.i("result", "rstCode = " + rstCode);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("rstInfo")) { 
	                	eventType = parser.next(); 
	                	String rstInfo = parser.getText();
	                	resultMap.put("rstInfo", rstInfo);
	    	        	LogManager.i("result", "rstInfo = " + rstInfo);
	    	        	break;
	                }  

	                if (parser.getName().equals("sessionId")) { 
	                	eventType = parser.next(); 
	                	String sessionId = parser.getText();
	    	        	LogManager.i("result", "sessionId = " + sessionId);
	    	        	break;
	                }  
	                
	                // The transactionId branch has no break of its own and reaches the common
	                // break below.
	                if (parser.getName().equals("transactionId")) { 
	                	eventType = parser.next(); 
	                	String transactionId = parser.getText();
	    	        	LogManager.i("result", "transactionId = " + transactionId);
	                }  

	                break; 
	
	            case XmlPullParser.END_TAG: 
	        
	
	                break; 
	            } 
	              
	            eventType = parser.next(); 
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultMap;
    }
    
    public static HashMap<String,String> parserServicesAdd(String resultXML){
    	// Same event loop as parserActivate, and it also stores infoId and profileIds.
    	HashMap<String,String> resultMap = new HashMap<String,String>();
        int eventType;
		try {
			XmlPullParser parser = Xml.newPullParser();              
            parser.setInput(new StringReader(resultXML)); // 为Pull解释器设置要 解析的XML数据 
            
        	
            eventType = parser.getEventType(); 
            while (eventType != XmlPullParser.END_DOCUMENT) { 
	            switch (eventType) { 
	            
	            case XmlPullParser.START_DOCUMENT: 
	
	                break; 
	                
	            case XmlPullParser.START_TAG: 
	            	
	            
	                if (parser.getName().equals("result")) { 
	                	String resultCode = parser.getAttributeValue(null, "resultCode");
	                	LogManager.i("result", "resultCode = " + resultCode);
	                	resultMap.put("resultCode", resultCode);
	                } 
	                
	                if (parser.getName().equals("rstCode")) { 
	                	eventType = parser.next(); 
	                	String rstCode = parser.getText();
	    	        	LogManager.i("result", "rstCode = " + rstCode);
	    	        	resultMap.put("rstCode", rstCode);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("rstInfo")) { 
	                	eventType = parser.next(); 
	                	String rstInfo = parser.getText();
	    	        	LogManager.i("result", "rstInfo = " + rstInfo);
	    	        	resultMap.put("rstInfo", rstInfo);
	    	        	break;
	                }  

	                if (parser.getName().equals("sessionId")) { 
	                	eventType = parser.next(); 
	                	String sessionId = parser.getText();
	    	        	LogManager.i("result", "sessionId = " + sessionId);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("transactionId")) { 
	                	eventType = parser.next(); 
	                	String transactionId = parser.getText();
	    	        	LogManager.i("result", "transactionId = " + transactionId);
	    	        	break;
	                }  
	                
	                // infoId is kept as the raw text; no number check is made.
	                if (parser.getName().equals("infoId")) { 
	                	eventType = parser.next(); 
	                	String infoId = parser.getText();
	                	resultMap.put("infoId", infoId);
	    	        	LogManager.i("result", "infoId = " + infoId);
	    	        	break;
	                }  
	                
	                // profileIds is stored as one string, exactly as sent.
	                if (parser.getName().equals("profileIds")) { 
	                	eventType = parser.next(); 
	                	String profileIds = parser.getText();
	                	resultMap.put("profileIds", profileIds);
	    	        	LogManager.i("result", "profileIds = "+ profileIds);
	                }  

	                break; 
	
	            case XmlPullParser.END_TAG: 
	        
	
	                break; 
	            } 
	              
	            eventType = parser.next(); 
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
    }
    
    /**
     * Handles the update reply with the same loop and the same stored keys as parserActivate:
     * resultCode, rstCode and rstInfo.
     */
    public static HashMap<String,String> parserServicesUpdate(String resultXML){
    	HashMap<String,String> resultMap = new HashMap<String,String>();
        int eventType;
		try {
			XmlPullParser parser = Xml.newPullParser();              
            parser.setInput(new StringReader(resultXML)); // 为Pull解释器设置要 解析的XML数据 
            
        	
            eventType = parser.getEventType(); 
            while (eventType != XmlPullParser.END_DOCUMENT) { 
	            switch (eventType) { 
	            
	            case XmlPullParser.START_DOCUMENT: 
	
	                break; 
	                
	            case XmlPullParser.START_TAG: 
	            	
	            
	                if (parser.getName().equals("result")) { 
	                	String resultCode = parser.getAttributeValue(null, "resultCode");
	                	LogManager.i("result", "resultCode = " + resultCode);
	                	resultMap.put("resultCode", resultCode);
	                } 
	                
	                if (parser.getName().equals("rstCode")) { 
	                	eventType = parser.next(); 
	                	String rstCode = parser.getText();
	    	        	LogManager.i("result", "rstCode = " + rstCode);
	    	        	resultMap.put("rstCode", rstCode);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("rstInfo")) { 
	                	eventType = parser.next(); 
	                	String rstInfo = parser.getText();
	    	        	LogManager.i("result", "rstInfo = " + rstInfo);
	    	        	resultMap.put("rstInfo", rstInfo);
	    	        	break;
	                }  

	                if (parser.getName().equals("sessionId")) { 
	                	eventType = parser.next(); 
	                	String sessionId = parser.getText();
	    	        	LogManager.i("result", "sessionId = " + sessionId);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("transactionId")) { 
	                	eventType = parser.next(); 
	                	String transactionId = parser.getText();
	    	        	LogManager.i("result", "transactionId = " + transactionId);
	                }  

	                break; 
	
	            case XmlPullParser.END_TAG: 
	        
	
	                break; 
	            } 
	              
	            eventType = parser.next(); 
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultMap;
    }
    
    /**
     * Handles the delete reply with the same loop and the same stored keys as parserActivate.
     */
    public static HashMap<String,String> parserServicesDelete(String resultXML){
    	HashMap<String,String> resultMap = new HashMap<String,String>();
        int eventType;
		try {
			XmlPullParser parser = Xml.newPullParser();              
            parser.setInput(new StringReader(resultXML)); // 为Pull解释器设置要 解析的XML数据 
        	
            eventType = parser.getEventType(); 
            while (eventType != XmlPullParser.END_DOCUMENT) { 
	            switch (eventType) { 
	            
	            case XmlPullParser.START_DOCUMENT: 
	
	                break; 
	                
	            case XmlPullParser.START_TAG: 
	            	
	                if (parser.getName().equals("result")) { 
	                	String resultCode = parser.getAttributeValue(null, "resultCode");
	                	LogManager.i("result", "resultCode = "+resultCode);
	                	resultMap.put("resultCode", resultCode);
	                } 
	                
	                if (parser.getName().equals("rstCode")) { 
	                	eventType = parser.next(); 
	                	String rstCode = parser.getText();
	    	        	LogManager.i("result", "rstCode = "+ rstCode);
	    	        	resultMap.put("rstCode", rstCode);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("rstInfo")) { 
	                	eventType = parser.next(); 
	                	String rstInfo = parser.getText();
	    	        	LogManager.i("result", "rstInfo = " + rstInfo);
	    	        	resultMap.put("rstInfo", rstInfo);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("sessionId")) { 
	                	eventType = parser.next(); 
	                	String sessionId = parser.getText();
	    	        	LogManager.i("result", "sessionId = " + sessionId);
	    	        	break;
	                }  
	                
	                if (parser.getName().equals("transactionId")) { 
	                	eventType = parser.next(); 
	                	String transactionId = parser.getText();
	    	        	LogManager.i("result", "transactionId = " + transactionId);
	                }   

	                break; 
	
	            case XmlPullParser.END_TAG: 
	        
	                break; 
	            } 
	              
	            eventType = parser.next(); 
            } 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
    }
    
    /**
     * Writes resultCode, rstCode and rstInfo into the caller's resultMap and returns one
     * PrivateContact for each serviceProfile element. Each contact is added to the list before its
     * fields are read, so a failure partway through a profile returns that contact partly filled.
     */
    public static List<PrivateContact> parserAllPrivateContacts(String resultXML,HashMap<String,String> resultMap){
    	List<PrivateContact>privateContacts = new ArrayList<PrivateContact>();
		try {
			
			Document doc = StringUtils.stringConvertXML(resultXML,"");

			Element root = doc.getDocumentElement();
			// A missing resultCode attribute is stored as "", since DOM returns an empty string
			// for absent attributes.
			String resultCode = root.getAttribute("resultCode");
			resultMap.put("resultCode", resultCode);
			LogManager.i("result", "resultCode = " + resultCode);
			
			// This search covers the whole document, so the first rstCode in document order is
			// used.
			NodeList items = doc.getElementsByTagName("rstCode");
			if(items.getLength() > 0){
				String rstCode = ServerResposeParseUtil.getTextContent(items.item(0));
				resultMap.put("rstCode", rstCode);
				LogManager.i("result", "rstCode = " + rstCode);
			}
			
			items = doc.getElementsByTagName("rstInfo");
			if(items.getLength() > 0){
				String rstInfo = ServerResposeParseUtil.getTextContent(items.item(0));
				resultMap.put("rstInfo", rstInfo);
				LogManager.i("result", "rstInfo = " + rstInfo);
			}
			
			NodeList nodeList = doc.getElementsByTagName("serviceProfile");
			LogManager.i("result", "items.length = " + nodeList.getLength());
			for(int k=0;k<nodeList.getLength();k++){
				PrivateContact privateContact = new PrivateContact();
				privateContacts.add(privateContact);
				// Only the profile's direct children are read; nested elements are not searched.
				items = nodeList.item(k).getChildNodes();
				LogManager.i("result", "item.length = " + items.getLength());
				for(int i=0;i<items.getLength();i++){ 
		
			        Node node = (Node)items.item(i);
			        String tagName = node.getNodeName();
			        // Children are matched by name without an element-type check; text nodes
			        // report #text and fall through every branch.
			        if("bwType".equalsIgnoreCase(tagName)){
			        	String bwType = ServerResposeParseUtil.getTextContent(node);
			        	LogManager.i("result", "fwdType = " + bwType);
			            // bwType is set only when StringUtils.isNumber accepts the text; otherwise
			            // the contact keeps its default.
			            if (StringUtils.isNumber(bwType)) {
			            	privateContact.setBwType(Integer.parseInt(bwType));
						}
			            
			        }
			        else if("callParty".equalsIgnoreCase(tagName)){
			        	String callParty = ServerResposeParseUtil.getTextContent(node);
			        	LogManager.i("result", "callParty = " + callParty);
			        	privateContact.setCallParty(callParty);
			        }   
			        else if("name".equalsIgnoreCase(tagName)){
			        	String name = ServerResposeParseUtil.getTextContent(node);
			        	LogManager.i("result", "name = " + name);
			        	privateContact.setContactName(name);
			        }
			        else if("uiCallParty".equalsIgnoreCase(tagName)){
			        	String uiCallParty = ServerResposeParseUtil.getTextContent(node);
			        	LogManager.i("result", "uiCallParty = " + uiCallParty);
			            privateContact.setUiCallParty(uiCallParty);
			        }
			        else if("profileId".equalsIgnoreCase(tagName)){
			        	String profileId = ServerResposeParseUtil.getTextContent(node);
			        	LogManager.i("result", "profileId = " + profileId);
			            privateContact.setProfileID(profileId);
			        }
				}
			}	    
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return privateContacts;
    }
    
    /**
     * Pull-parser counterpart for block-list contacts. A new BarContact starts at every
     * serviceProfile start tag, and later field tags write into the most recent one. A field tag
     * before any serviceProfile, or a bwType that is not an integer, throws; the catch then
     * returns the contacts collected so far, and resultMap keeps whatever was already stored.
     */
    public static List<BarContact> parserAllBarContacts(String resultXML,HashMap<String,String> resultMap){
    	List<BarContact>privateContacts = new ArrayList<BarContact>();
        int eventType;
        // The current contact; it stays null until the first serviceProfile start tag.
        BarContact privateContact = null;
		try {
			XmlPullParser parser = Xml.newPullParser();              
            parser.setInput(new StringReader(resultXML)); // 为Pull解释器设置要 解析的XML数据 
                  
            eventType = parser.getEventType(); 

            while (eventType != XmlPullParser.END_DOCUMENT) { 
            switch (eventType) { 
            
            case XmlPullParser.START_DOCUMENT: 
           	
                break; 
                
            case XmlPullParser.START_TAG: 
            	
                if (parser.getName().equals("result")) { 
                	String resultCode = parser.getAttributeValue(null, "resultCode");
                	LogManager.i("result", "resultCode = " + resultCode);
                	resultMap.put("resultCode", resultCode);
                } 

                // The contact is added to the list at once and filled in place by the field tags
                // that follow.
                if (parser.getName().equals("serviceProfile")) { 
                	privateContact = new BarContact();
                	privateContacts.add(privateContact);
                }
                
                if (parser.getName().equals("rstCode")) { 
                	eventType = parser.next(); 
                	String rstCode = parser.getText();
    	        	resultMap.put("rstCode", rstCode);
    	        	LogManager.i("result", "rstCode = " + rstCode);
    	        	break;
                }  
                
                if (parser.getName().equals("rstInfo")) { 
                	eventType = parser.next(); 
                	String rstInfo = parser.getText();
    	        	LogManager.i("result", "rstInfo = " + rstInfo);
    	        	resultMap.put("rstInfo", rstInfo);
    	        	break;
                }  

                if (parser.getName().equals("sessionId")) { 
                	eventType = parser.next(); 
                	String sessionId = parser.getText();
    	        	LogManager.i("result", "sessionId = " + sessionId);
    	        	break;
                }  
                
                if (parser.getName().equals("transactionId")) { 
                	eventType = parser.next(); 
                	String transactionId = parser.getText();
    	        	LogManager.i("result", "transactionId = " + transactionId);
    	        	break;
                }   

                if (parser.getName().equals("bwType")) { 
                	eventType = parser.next(); 
                	String bwType = parser.getText();
                	// parseInt has no number check here, unlike the DOM version above.
                	privateContact.setBwType(Integer.parseInt(bwType));
    	        	LogManager.i("result", "bwType = " + bwType);
    	        	break;
                }  

                if (parser.getName().equals("callParty")) { 
                	eventType = parser.next(); 
                	String callParty = parser.getText();
                	privateContact.setCallParty(callParty);
    	        	LogManager.i("result", "callParty = " + callParty);
    	        	break;
                }  

                if (parser.getName().equals("name")) { 
                	eventType = parser.next(); 
                	String name = parser.getText();
                	privateContact.setContactName(name);
    	        	LogManager.i("result", "name = " + name);
    	        	break;
                }     

                if (parser.getName().equals("uiCallParty")) { 
                	eventType = parser.next(); 
                	String uiCallParty = parser.getText();
                	privateContact.setUiCallParty(uiCallParty);
    	        	LogManager.i("result", "uiCallParty = " + uiCallParty);
    	        	break;
                }   

                if (parser.getName().equals("profileId")) { 
                	eventType = parser.next(); 
                	String profileId = parser.getText();
                	privateContact.setProfileID(profileId);
    	        	LogManager.i("result", "profileId = " + profileId);
                }   

                break; 

            case XmlPullParser.END_TAG: 


                break; 
            } 
              
            eventType = parser.next(); 
            } 	    
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return privateContacts;
    }
    
    /**
     * Stores status values in the caller's resultMap and fills one FordwardInfo from the first
     * fwInfoBean element. A reply without one returns an empty FordwardInfo, never null.
     */
    public static FordwardInfo parserAllFordWard(String resultXML,HashMap<String,String> resultMap){
    	FordwardInfo fordwardInfo = new FordwardInfo();
			try {
				Document doc = StringUtils.stringConvertXML(resultXML,"");
	
				Element root = doc.getDocumentElement();
				String resultCode = root.getAttribute("resultCode");
				resultMap.put("resultCode", resultCode);
				LogManager.i("result", "resultCode = " + resultCode);
				
				NodeList items = doc.getElementsByTagName("rstCode");
				if(items.getLength() > 0){
					String rstCode = ServerResposeParseUtil.getTextContent(items.item(0));
					resultMap.put("rstCode", rstCode);
					LogManager.i("result", "rstCode = " + rstCode);
				}
				
				items = doc.getElementsByTagName("rstInfo");
				if(items.getLength() > 0){
					String rstInfo = ServerResposeParseUtil.getTextContent(items.item(0));
					resultMap.put("rstInfo", rstInfo);
					LogManager.i("result", "rstInfo = " + rstInfo);
				}
				
				// sessionId and transactionId are read only for the log and are not stored.
				items = doc.getElementsByTagName("sessionId");
				if(items.getLength() > 0){
					String sessionId = ServerResposeParseUtil.getTextContent(items.item(0));
					LogManager.i("result", "sessionId = " + sessionId);
				}
				
				items = doc.getElementsByTagName("transactionId");
				if(items.getLength() > 0){
					String transactionId = ServerResposeParseUtil.getTextContent(items.item(0));
					LogManager.i("result", "transactionId = " + transactionId);
				}
				
				items = doc.getElementsByTagName("fwInfoBean");
				// Only the first fwInfoBean is read; any later ones are ignored.
				if(items.getLength() > 0){
					items = items.item(0).getChildNodes();
					LogManager.i("result", "item.length = " + items.getLength());
					for(int i=0;i<items.getLength();i++){  
			
				        Node node = (Node)items.item(i);
				        String tagName = node.getNodeName();
				        if("fwdType".equalsIgnoreCase(tagName)){
				        	String fwdType = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "fwdType = " + fwdType);
				            // fwdType, infoId and userId are set only when StringUtils.isNumber
				            // accepts their text; infoId and userId are parsed as long values.
				            if (StringUtils.isNumber(fwdType)) {
				            	fordwardInfo.setFwdType(Integer.parseInt(fwdType));
							}
				            
				        }
				        else if("uiContent".equalsIgnoreCase(tagName)){
				        	String uiContent = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "uiContent = "+uiContent);
				            fordwardInfo.setUiContent(uiContent);
				        }   
				        else if("infoId".equalsIgnoreCase(tagName)){
				        	String infoId = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "infoId = " + infoId);
				            if (StringUtils.isNumber(infoId)) {
				            	fordwardInfo.setInfoID(Long.valueOf(infoId));
							}
				            
				        }
				        else if("infoName".equalsIgnoreCase(tagName)){
				        	String infoName = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "infoName = " + infoName);
				            fordwardInfo.setInfoName(infoName);
				        }
				        else if("content".equalsIgnoreCase(tagName))
				        {
				        	String content = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "content = "+ content);
				            fordwardInfo.setContent(content);
				        }
				        else if("userId".equalsIgnoreCase(tagName)){
				        	String userId = ServerResposeParseUtil.getTextContent(node);
				        	LogManager.i("result", "userId = " + userId);
				            if (StringUtils.isNumber(userId)) {
				            	fordwardInfo.setUserID(Long.valueOf(userId));
							}
				            
				        }
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		
			return fordwardInfo;
    }
    
    
    /**
     * Copies return, desc, token and expiretime from the first matching elements into the caller's
     * map, all as strings. There is no try block, so any exception raised while parsing or reading
     * reaches the caller, and the keys stored before it stay in the map.
     */
    public static void parserUpdateToken(String responseXML, HashMap<String,String> resultMap){
    	Document doc = StringUtils.stringConvertXML(responseXML,"");
    	String result = "";
		// The return element is searched for across the whole document, not only under the root.
		NodeList items = doc.getElementsByTagName("return");
		if(items.getLength() > 0){
			result  = ServerResposeParseUtil.getTextContent(items.item(0));
			resultMap.put("return", result);
			LogManager.i("result", "return = " + result);
		}
		
		items = doc.getElementsByTagName("desc");
		if(items.getLength() > 0){
			result  = ServerResposeParseUtil.getTextContent(items.item(0));
			resultMap.put("desc", result);
			LogManager.i("result", "desc = " + result);
		}
		
		items = doc.getElementsByTagName("token");
		if(items.getLength() > 0){
			result  = ServerResposeParseUtil.getTextContent(items.item(0));
			resultMap.put("token", result);
			// Only the arrival of the token is logged, not its value.
			LogManager.i("result", "token received");
		}
		
		items = doc.getElementsByTagName("expiretime");
		if(items.getLength() > 0){
			result  = ServerResposeParseUtil.getTextContent(items.item(0));
			resultMap.put("expiretime", result);
			LogManager.i("result", "expiretime = " + result);
		}
    }
   
    /**
     * Returns the area and the provider text joined by a comma, or "" when there is no phoneArea
     * element or parsing fails.
     */
    public static String getAreaAndProvider(String xml){
        String result = "";
        try {
    		LogManager.i("getAreaAndProvider", "xml="+xml);
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            NodeList list = root.getElementsByTagName("phoneArea");
            if(list != null && list.getLength() > 0){
            	result = list.item(0).getTextContent();
            	String temp = result;
				// Text with no ';' makes substring throw; the catch then returns the full text
				// already stored in result, with no provider added.
				result = result.substring(0,result.indexOf(";"));
				// 四川 成都;双信 30元 6元版,双向150分钟;经济;视频彩信可用;视频彩信可用;移动;中国移动;134;
            	if(result.indexOf(" ")!=-1){
				result =result.substring(0,result.indexOf(" "));
		}
		// Trace with the sample above: the text up to the first ';' is "四川 成都", cut at the first
		// space to "四川". The provider is everything after the first ',' in the whole text,
		// "双向150分钟;经济;...;134;", so the result is "四川,双向150分钟;经济;...". With no comma, indexOf
		// gives -1, the start index becomes 0, and the provider is the whole text.
		String provider = temp.substring(temp.indexOf(",")+1,temp.length());
		result = result+","+provider;
				LogManager.i("getAreaAndProvider", "result="+result);
            }
        }catch(Exception e){
			
		}
        return result;
    }
    
    /**
     * Returns the root's resultCode attribute as an int, or -1 when it is missing, flagged by
     * StringUtils.isNull, not an integer, or parsing fails. The rstCode element is not consulted.
     */
    public static int parseSubmitMsgResult(String xml){
        int result = -1;
        try {
            Document doc = StringUtils.stringConvertXML(xml,"");
            Element root = doc.getDocumentElement();
            String resultCodeTemp = root.getAttribute("resultCode");
			if(!StringUtils.isNull(resultCodeTemp)){
				result = Integer.valueOf(resultCodeTemp);
			}
        }catch(Exception e){
        	
        }
        return result;
	}
    
    /**
     * Unlike most parsers here, a failure is reported inside the map: the exception key holds
     * e.toString(), next to any keys stored before the throw. rstCode comes from the first rstCode
     * anywhere in the document, or else the root's resultCode attribute.
     */
    public static Map<String, String> parseQueryServiceInfoResponse(String resultXML){
        Map<String, String> map = new HashMap<String, String>();
    	try {
 			Document doc = StringUtils.stringConvertXML(resultXML,"");
 			NodeList list = doc.getElementsByTagName("rstCode");
 			Element root = doc.getDocumentElement();
 			String rstCode = "";
			if(list.getLength() > 0){
				rstCode = ServerResposeParseUtil.getTextContent(list.item(0));
			}else{
				rstCode = root.getAttribute("resultCode");
			}
			map.put("rstCode", rstCode);
			
			// content, dcs, infoId and sendType are added only when present, so an absent key
			// means the reply had no such element.
			list = doc.getElementsByTagName("content");
			if(list != null && list.getLength() > 0){
				map.put("content", ServerResposeParseUtil.getTextContent(list.item(0)));
			}
			
			list = doc.getElementsByTagName("dcs");
			if(list != null && list.getLength() > 0){
				map.put("dcs", ServerResposeParseUtil.getTextContent(list.item(0)));
			}
			
			list = doc.getElementsByTagName("infoId");
			if(list != null && list.getLength() > 0){
				map.put("infoId", ServerResposeParseUtil.getTextContent(list.item(0)));
			}
			
			list = doc.getElementsByTagName("sendType");
			if(list != null && list.getLength() > 0){
				map.put("sendType", ServerResposeParseUtil.getTextContent(list.item(0)));
			}

 		}catch(Exception e){
 			map.put("exception", e.toString());
 		}
 		return map;
 	}
    
    /**
     * Same status handling as parseQueryServiceInfoResponse, plus rstInfo and profileIds when
     * present; profileIds stays one string.
     */
    public static Map<String, String> parseAddServiceInfoResponse(String resultXML){
        Map<String, String> map = new HashMap<String, String>();
    	try {
 			Document doc = StringUtils.stringConvertXML(resultXML,"");
 			NodeList list = doc.getElementsByTagName("rstCode");
 			Element root = doc.getDocumentElement();
 			String rstCode = "";
			if(list.getLength() > 0){
				rstCode = ServerResposeParseUtil.getTextContent(list.item(0));
			}else{
				rstCode = root.getAttribute("resultCode");
			}
			map.put("rstCode", rstCode);
			
			list = doc.getElementsByTagName("rstInfo");
			if(list != null && list.getLength() > 0){
				map.put("rstInfo", ServerResposeParseUtil.getTextContent(list.item(0)));
			}
			
			list = doc.getElementsByTagName("profileIds");
			if(list != null && list.getLength() > 0){
				map.put("profileIds", ServerResposeParseUtil.getTextContent(list.item(0)));
			}

 		}catch(Exception e){
 			map.put("exception", e.toString());
 		}
 		return map;
 	}

  //修改挂机短信服务信息
    public static Map<String, String> parseModServiceInfoResponse(String resultXML){
        // Returns rstCode and, when present, rstInfo; exceptions are reported under the exception
        // key, as in the query parser.
        Map<String, String> map = new HashMap<String, String>();
    	try {
 			Document doc = StringUtils.stringConvertXML(resultXML,"");
 			NodeList list = doc.getElementsByTagName("rstCode");
 			Element root = doc.getDocumentElement();
 			String rstCode = "";
			if(list.getLength() > 0){
				rstCode = ServerResposeParseUtil.getTextContent(list.item(0));
			}else{
				rstCode = root.getAttribute("resultCode");
			}
			map.put("rstCode", rstCode);
			
			list = doc.getElementsByTagName("rstInfo");
			if(list != null && list.getLength() > 0){
				map.put("rstInfo", ServerResposeParseUtil.getTextContent(list.item(0)));
			}

 		}catch(Exception e){
 			map.put("exception", e.toString());
 		}
 		return map;
 	}
    
  //删除挂机短信服务信息
    public static Map<String, String> parseDelServiceInfoResponse(String resultXML){
        // Same shape as the modify parser: rstCode, optional rstInfo, and an exception key on
        // failure.
        Map<String, String> map = new HashMap<String, String>();
    	try {
 			Document doc = StringUtils.stringConvertXML(resultXML,"");
 			NodeList list = doc.getElementsByTagName("rstCode");
 			Element root = doc.getDocumentElement();
 			String rstCode = "";
			if(list.getLength() > 0){
				rstCode = ServerResposeParseUtil.getTextContent(list.item(0));
			}else{
				rstCode = root.getAttribute("resultCode");
			}
			map.put("rstCode", rstCode);
			
			list = doc.getElementsByTagName("rstInfo");
			if(list != null && list.getLength() > 0){
				map.put("rstInfo", ServerResposeParseUtil.getTextContent(list.item(0)));
			}

 		}catch(Exception e){
 			map.put("exception", e.toString());
 		}
 		return map;
 	}
    
    /**
     * Returns the first rstCode text anywhere in the document, or "-1" when there is none or
     * parsing fails. There is no fallback to the resultCode attribute.
     */
    public static String parseSubServiceSecond(String resultXML){
    	String rstCode = "-1";
    	try {
 			Document doc = StringUtils.stringConvertXML(resultXML,"");
 			NodeList list = doc.getElementsByTagName("rstCode");
			if(list.getLength() > 0){
				rstCode = ServerResposeParseUtil.getTextContent(list.item(0));
	        	LogManager.i("result", "rstCode = " + rstCode);
			}
 		}catch(Exception e){
 			e.printStackTrace();
 		}
    	
		return rstCode;
 	}
    
	/**
	 * Builds one ProductBean for each productBean element from its serviceId and productId
	 * children, matched without regard to case. Missing children leave the bean's fields at their
	 * defaults, and a failure returns the beans already added.
	 */
	public static List<ProductBean> parsequeryUserProductSubListResponse(String xml){
        List<ProductBean> list = new ArrayList<ProductBean>();
        try{
                Document doc = StringUtils.stringConvertXML(xml,"");

                Element root = doc.getDocumentElement();

                NodeList items = doc.getElementsByTagName("productBean");

                for(int i=0;i<items.getLength();i++){
                	ProductBean productBean = new ProductBean();
                    Element skinNode = (Element)items.item(i);

                    NodeList childsNodes = skinNode.getChildNodes();

                    for(int j=0;j<childsNodes.getLength();j++){    

                        Node node = (Node)childsNodes.item(j);

                        if(node.getNodeType() ==Node.ELEMENT_NODE){

                            String tagName = node.getNodeName();

                            if("serviceId".equalsIgnoreCase(tagName)){
                            	productBean.setServcieId(getTextContent(node));
                            }
                            else if("productId".equalsIgnoreCase(tagName)){
                            	productBean.setProductId(getTextContent(node));
                                
                            }
                        }
                    }
                    // Each bean is added after all its children are read, so every productBean
                    // element found gives exactly one entry.
                    list.add(productBean);
                    
                }


        }catch(Exception e){

        }

        return list;
    }
	
}
