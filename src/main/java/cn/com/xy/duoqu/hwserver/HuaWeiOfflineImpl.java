/*
 * Replaces the remote service interface with local replies, so each request returns straight into
 * the supplied XyCallBack and nothing contacts a server. The one instance is built eagerly and
 * handed out by getInstance. The class keeps no other state, so its methods may be called in any
 * order with the same outcome. Most methods guard against a null callback and swallow any
 * exception the callback throws. requestUpdateService2 instead delivers a two-argument success
 * reply with an XML body, and five request methods let callback exceptions propagate.
 */
package cn.com.xy.duoqu.hwserver;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.BarContact;
import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfo;

import java.util.List;

/**
 * Offline implementation of IHuaWeiServer. No method sends a request or reads its arguments.
 * Nearly every method answers synchronously on the calling thread by passing the fixed value OFFLINECODE
 * to the callback, so callers receive the same value whatever they asked for.
 */
public class HuaWeiOfflineImpl implements IHuaWeiServer {
	/**
	 * Built during class initialization, so getInstance never returns null and every caller shares
	 * this one object; it is typed as the interface so callers depend only on IHuaWeiServer.
	 */
	private static IHuaWeiServer instance = new HuaWeiOfflineImpl();

	/**
	 * Private, so the object held in the static field is the only one; outside code cannot create
	 * a second instance.
	 */
	private HuaWeiOfflineImpl() {
	}

	/**
	 * Returns the same object on every call; no locking is needed because the field is assigned
	 * once during class initialization, which the JVM completes before any thread can reach this
	 * method.
	 */
	public static IHuaWeiServer getInstance() {
		return instance;
	}

	@Override
	public void requestAuthenticode(String MSISDN, XyCallBack callBack) {
		// A null callback makes the call a no-op: nothing is executed and nothing is thrown, so
		// callers may pass null when they do not need the reply.
		if (callBack != null) {
			// An exception raised inside the callback is caught and dropped here, so a failing
			// handler looks to the caller like a normal return.
			try {
				// OFFLINECODE comes from IHuaWeiServer, since the class declares no field of that
				// name.
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The isRight flag and the random, mode and reqType values change nothing; this overload
	 * follows the same null check, call and swallowed exception as the two-argument form.
	 */
	@Override
	public void requestAuthenticode(String account, String MSISDN, String random, String mode, String reqType, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * None of the three loginWithAuthenticode overloads stores anything, so no login state or
	 * token exists for later calls such as setPrivateBoxPwd to pick up.
	 */
	@Override
	public void loginWithAuthenticode(String MSISDN, String authenticode, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void loginWithAuthenticode(String account, String secinfo, String reqType, String pwd, String MSISDN, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void loginWithAuthenticode(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac, String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Both loginWithBmSuitePwd overloads pass only OFFLINECODE, so a caller that expects a session
	 * or token in the reply has to handle that value instead.
	 */
	@Override
	public void loginWithBmSuitePwd(String MSISDN, String bmSuitePwd, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public void loginWithBmSuitePwd(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac, String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Nothing is kept, so a later loginPrivateBoxWithPwd with the same pwd gets the same reply as
	 * one with a different pwd.
	 */
	@Override
	public void setPrivateBoxPwd(String MSISDN, String pwd, String token, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void setPrivateBoxPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, String ServcieID, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void setPrivateBoxEmail(String MSISDN, String email, String token, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void loginPrivateBoxWithPwd(String MSISDN, String pwd, String token, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void loginPrivateBoxWithPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * oldpwd is compared with nothing, so the reply for a wrong old password matches the reply for
	 * a right one.
	 */
	@Override
	public void requestModServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String ServcieID, String oldpwd, String newpwd, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void updatePrivateBoxPwd(String MSISDN, String oldPwd, String newPwd, String token, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void getPackage(int type, final XyCallBack callback){
		if (callback != null) {
			try {
				callback.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 查询当前包月产品
	 */
	@Override
	public void queryCurrentOpenPackage(String MSISDN, String token, final XyCallBack callback){
		if (callback != null) {
			try {
				callback.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 查询新的私有短信
	 */
	@Override
	public void syncPrivateSmsFromTime(long time, String token, final XyCallBack callback){
		// The time value is not compared with anything, so a call with 0 and a call with the
		// current time receive identical replies and no message list is delivered.
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 查询当前联系人新的私有短信
	 */
	@Override
	public void syncPhoneNumPrivateSmsFromTime(String phoneNum, long time, String token, final XyCallBack callback){
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 增量同步私有联系人
	 */
	@Override
	public void syncPrivateContactFromNewTime(long time, String token, final XyCallBack callback){
		// Incremental sync here and full sync in syncPrivateAllContact answer alike, so a caller
		// cannot use the reply to choose between them.
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	
	@Override
	public void syncPrivateAllContact(String token, final XyCallBack callback){
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	@Override
	public void newPrivateContact(PrivateContactInfo privateContact, String token, final XyCallBack callback){
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 修改私有联系人
	 */
	@Override
	public void updatePrivateContact(PrivateContactInfo privateContact, String token, final XyCallBack callback){
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 删除私有联系人
	 */
	@Override
	public void deletePrivateContact(int[] arrayContactId, String token, final XyCallBack callback){
		// arrayContactId may be null, empty or hold duplicate ids; it is never indexed, so none of
		// these cases throws, and the callback is still invoked once.
		if (callback != null) {
			try{
				callback.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	

	/**
	 * PageSize and pageIndex are not checked, so a pageIndex past the last page or a PageSize of 0
	 * still yields exactly one callback with OFFLINECODE rather than an empty page.
	 */
	@Override
	public void queryPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, String messageType, int FolderID, String queryCondtionType, String queryValue, String startTime, String endTime, int PageSize, int pageIndex, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * MsgIDList is never iterated, so a null list raises no NullPointerException and DeleteType
	 * selects no different branch.
	 */
	@Override
	public void delPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, List<String> MsgIDList, int DeleteType, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * type and mainServFlag select nothing here; every combination reaches the single execute
	 * call.
	 */
	@Override
	public void requestGetServiceInfoByArea(String user, String type, String mainServFlag, boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void requestQueryUserSubscriptionList(String MSISDN, String sessionId, String transactionId, String userId, String version,
			boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestqueryUserServiceStatus(String MSISDN, String sessionId, String transactionId, String userId, String version,
			boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestqueryServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version,
			boolean isRight, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * infoIds and profileIds are not split or parsed, so malformed id lists are accepted without
	 * error.
	 */
	@Override
	public void requestDeleteService(String msisdn, String sessionId, String transactionId, String userId, String version, String dcs,
			String infoIds, String isDelLanguage, String profileIds, String serviceId,
			final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
		
	}

	/**
	 * No range check is made, so startTime may be later than endTime, and privateContact may be
	 * null without any effect on the reply.
	 */
	@Override
	public void requestAddPrivateBox(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag,
			long startTime, long endTime, int callType,long infoId, int periodType, String serviceId, PrivateContact privateContact,
			final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestAddBarContact(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag,
			long startTime, long endTime, int callType, long infoId, int periodType,
			String serviceId, BarContact barContact, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestUpdateService(String msisdn, String sessionId, String transactionId, String userId,
			String version, String content, int fwdType, String infoId, String infoName, String profileId, String serviceId, 
			String uiContent,String frontRoot,String afterRoot,final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestSmsTransferAdd(String msisdn, String sessionId, String transactionId, String userId, String version,
			String cpFlag, String serviceId, FordwardInfo fordwardInfo, final XyCallBack callBack) {
		if (callBack != null) {
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
	

	@Override
	public void queryArea(String phoneNumber,final XyCallBack callBack) {
   }
	
	
	// Offline mode always answers with a successful result
    @Override
    public void requestUpdateService2(String msisdn, String sessionId, String transactionId, String userId, String version,
            int bwType, String callParty, String callType, String periodType, String profileId, String serviceId,
            String startTime, String uiCallParty,String name,final XyCallBack callBack) {
    	// Unlike the other methods, this one answers with a result code and an XML body instead of
    	// the bare OFFLINECODE. The body reports resultCode 0 and rstCode 0, with empty rstInfo,
    	// sessionId and transactionId, so a caller parsing it sees success with no session data.
    	String sendXML = "<?xml version='1.0' encoding='utf-8'?><result resultCode=\"0\"><return>"
                + "<rstCode>0</rstCode><rstInfo></rstInfo><sessionId></sessionId><transactionId></transactionId></return></result>";

        // Passes two arguments, the code 0 and the XML text, where the other methods pass only
        // OFFLINECODE, so a handler shared with those methods has to tell the two reply shapes
        // apart.
        callBack.execute(0, sendXML);
    }
    
	@Override
	public void requestLogout(String msisdn, String userid, 
			String token, String loginid, final XyCallBack callBack) {
	}
	
	@Override
	public void requestSubmitMsg(String srcAddr, String szDstAddr, String content, final XyCallBack callback) {
		// There is no try block here, so an exception thrown by the callback passes back up to the
		// caller of requestSubmitMsg, unlike in most methods above.
		if (callback != null) {
			 callback.execute(OFFLINECODE);
		 }
	}
	
	@Override
	public void requestQueryServiceInfo(String MSISDN, String sessionId, String transactionId, String userId,
			String version, String cpFlag, String infoId, String prifileType, String serviceId, final XyCallBack callBack) {
		// The four service-info requests from here on behave the same way: callback failures
		// propagate to the caller instead of being swallowed.
		if (callBack != null) {
			callBack.execute(OFFLINECODE);
		}
	}

	@Override
	public void requestAddServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId,
			String sendtype, String dcs, String content, String serviceId, String cpFlag, final XyCallBack callBack) {
		if (callBack != null) {
			callBack.execute(OFFLINECODE);
		}
	}

	@Override
	public void requestModServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version,
			String infoId, String sendtype, String dcs, String content, String serviceId, final XyCallBack callBack) {
		if (callBack != null) {
			callBack.execute(OFFLINECODE);
		}
	}

	@Override
	public void requestDelServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version,
			String infoId, String dcs, String isDelLanguage, String profileIds, String serviceId, final XyCallBack callBack) {
		if (callBack != null) {
			callBack.execute(OFFLINECODE);
		}
	}

	/**
	 * productList is never read, so neither a null nor an empty list changes the outcome;
	 * CheckState and product_key are ignored in the same way.
	 */
	@Override
	public void requestSubstription(boolean CheckState, String userID, String account,List<String> productList, int product_key,XyCallBack xyCallBack){
		if(xyCallBack != null){
			try {
				xyCallBack.execute(OFFLINECODE);
			} catch (Exception e) {
				
			}
		}
		
	}

	@Override
	public void requestActivate(String msisdn, String sessionId, String transactionId, String userId, String version,
			String serviceId, int status, String accountNumber, int product_key,XyCallBack xyCallBack) {
		if(xyCallBack != null){
			try{
				xyCallBack.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}

	// 点对点同步查询
	@Override
	public void requestSyncQuery(String MSISDN, String sessionId, String transactionId, String userId, String version, 
			String cpFlag, String infoId, String prifileType, String serviceId, 
			final XyCallBack callBack) {
		if(callBack != null){
			try{
				callBack.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * folderId is not parsed, so a non-numeric value causes no NumberFormatException and the
	 * callback still fires.
	 */
	@Override
	public void requestGetStorageSizeResult(String MSISDN, String sessionId, 
			String transactionId, String userId, String version, 
			String folderId, final XyCallBack callBack) {
		if(callBack != null){
			try{
				callBack.execute(OFFLINECODE);
			}catch(Exception e){
				
			}
		}
	}

	@Override
	public void requestSubServiceSecond(String MSISDN, String pid,String pid_key,
			XyCallBack callBack) {
		if(callBack != null){
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void requestqueryUserProductSubList(String MSISDN,
			String sessionId,String transactionId, String userId, String version,
			boolean isRight,XyCallBack callBack) {
		// As in every try-wrapped method, exceptions from execute stop at this catch, so a caller
		// cannot learn from this method that its handler failed.
		if(callBack != null){
			try {
				callBack.execute(OFFLINECODE);
			} catch (Exception e) {
			}
		}
	}
}
