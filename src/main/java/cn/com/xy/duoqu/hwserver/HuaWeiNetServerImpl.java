/*
 * Most request methods are one line: they build the body with a ServerRequestUitl builder and pass
 * it, with an operation address, to post, which wraps NetUtil.executeHttpRequest. aas or ose joins
 * the operation name to one of two bases; only requestSubServiceSecond uses a URL of its own. An
 * isRight parameter goes through post's isauth to NetUtil unchanged; where there is none, the
 * login, registration, logout and area calls pass false and the rest true. requestSubstription and
 * requestActivate wrap the caller's callback to read the reply first, and the short password forms
 * delegate to their long forms.
 */
package cn.com.xy.duoqu.hwserver;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.BarContact;
import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfo;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.net.NetUtil;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.XyUtil;

import java.util.HashMap;
import java.util.List;

/**
 * The carrier's platform. Mode (set by HwServiceUtil.setMode) chooses what getInstance hands out:
 * 1 the local demo answers, 3 the offline answers, 2 this class, which builds each request with
 * ServerRequestUitl and posts it over HTTPS (NetUtil). The callback gets (status, body): 0 with
 * the reply, -6 timeout, -7 error, -8 an HTTP status other than 200. Calls without a request of
 * the platform do nothing.
 */
public class HuaWeiNetServerImpl implements IHuaWeiServer {

	/**
	 * Read afresh on every getInstance call, so changing it switches what later calls get; a
	 * reference a caller already holds keeps pointing at the implementation it got.
	 */
	public static int Mode = NetModel;

	/**
	 * Created once when the class loads, through the private constructor; getInstance returns this
	 * same object whenever network mode applies.
	 */
	private static IHuaWeiServer instance = new HuaWeiNetServerImpl();

	private HuaWeiNetServerImpl() {
	}

	public static IHuaWeiServer getInstance() {
		// Only the two other modes are checked, so NetModel or any other value, say 5, falls
		// through to this class.
		if (Mode == Localmodel) {
			return HuaWeiServerLocalImpl.getInstance();
		} else if (Mode == OfflineModel) {
			return HuaWeiOfflineImpl.getInstance();
		}
		return instance;
	}

	/**
	 * Shared by every request: NetUtil delivers the reply to callBack, and this method only
	 * reports exceptions that escape executeHttpRequest itself.
	 */
	private static void post(String url, String xml, boolean isauth, XyCallBack callBack) {
		try {
			NetUtil.executeHttpRequest(url, xml, callBack, isauth);
		} catch (Exception e) {
			e.printStackTrace();
			// With no callback such an exception is printed and the caller hears nothing.
			if (callBack != null) {
				callBack.execute(-7, e.getMessage());
			}
		}
	}

	/**
	 * Joins an operation name onto the aas base with no separator added, so aas("logout") is
	 * NetUtil.HTTPS_AASIP followed directly by logout.
	 */
	private static String aas(String name) {
		return NetUtil.HTTPS_AASIP + name;
	}

	/**
	 * The same join for the second base: ose("queryMessage") is NetUtil.HTTPS_OSEIP followed by
	 * queryMessage.
	 */
	private static String ose(String name) {
		return NetUtil.HTTPS_OSEIP + name;
	}

	@Override
	public void requestAuthenticode(String MSISDN, XyCallBack callBack) {
	}

	@Override
	public void requestAuthenticode(String account, String MSISDN, String random, String mode, String reqType, boolean isRight, XyCallBack callBack) {
		// mode and reqType go to the builder as given; the flag comes from the caller rather than
		// being fixed.
		post(aas("getDyncPasswd"), ServerRequestUitl.requestAuthenticode(account, MSISDN, random, mode, reqType), isRight, callBack);
	}

	@Override
	public void loginWithAuthenticode(String MSISDN, String authenticode, XyCallBack callBack) {
		// The two-argument overload posts to loginWithAuthenticode, while the five-argument one
		// below posts to register; both send with the flag false.
		post(aas("loginWithAuthenticode"), ServerRequestUitl.requestLoginWithAuthenticode(MSISDN, authenticode), false, callBack);
	}

	@Override
	public void loginWithAuthenticode(String account, String secinfo, String reqType, String pwd, String MSISDN, XyCallBack callBack) {
		post(aas("register"), ServerRequestUitl.requestLoginWithAuthenticode(account, secinfo, reqType, pwd, MSISDN), false, callBack);
	}

	@Override
	public void loginWithAuthenticode(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac,
			String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, XyCallBack callBack) {
	}

	@Override
	public void loginWithBmSuitePwd(String MSISDN, String bmSuitePwd, XyCallBack callBack) {
		// Like the pair above, the short overload posts to loginWithBmSuitePwd and the long one to
		// login, sharing the builder name requestLoginWithBmSuitePwd.
		post(aas("loginWithBmSuitePwd"), ServerRequestUitl.requestLoginWithBmSuitePwd(MSISDN, bmSuitePwd), false, callBack);
	}

	/**
	 * The reply is encrypted with the key the caller used in secinfo (MD5.decodeASE128).
	 */
	@Override
	public void loginWithBmSuitePwd(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac,
			String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, XyCallBack callBack) {
		post(aas("login"), ServerRequestUitl.requestLoginWithBmSuitePwd(MSISDN, random, secinfo, version, clienttype, pintype, usertype, requestip, mac, devtype, os, vcStr, deviceID,
				language, dycpwd), isRight, callBack);
	}

	@Override
	public void setPrivateBoxPwd(String MSISDN, String pwd, String token, XyCallBack callBack) {
		// Each call makes a new session id and transaction id, reads HwServiceUtil.userid as it
		// stands at that moment, and fixes version 1.0, an empty ServcieID and the flag true
		// before delegating.
		setPrivateBoxPwd(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", pwd, "", true, callBack);
	}

	@Override
	public void setPrivateBoxPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, String ServcieID, boolean isRight,
			XyCallBack callBack) {
		post(ose("setServicePwd"), ServerRequestUitl.requestSetServicePwd(MSISDN, sessionId, transactionId, userId, version, pwd), isRight, callBack);
	}

	@Override
	public void setPrivateBoxEmail(String MSISDN, String email, String token, XyCallBack callBack) {
	}

	@Override
	public void loginPrivateBoxWithPwd(String MSISDN, String pwd, String token, XyCallBack callBack) {
		// Fills the same defaults as the short setPrivateBoxPwd: fresh session and transaction
		// ids, the current HwServiceUtil.userid, version 1.0 and flag true.
		loginPrivateBoxWithPwd(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), HwServiceUtil.userid, "1.0", pwd, true, callBack);
	}

	@Override
	public void loginPrivateBoxWithPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, boolean isRight, XyCallBack callBack) {
		post(ose("serviceLogin"), ServerRequestUitl.requestLoginPrivateBoxWithPwd(MSISDN, sessionId, transactionId, userId, version, pwd), isRight, callBack);
	}

	@Override
	public void requestModServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String ServcieID, String oldpwd, String newpwd,
			boolean isRight, XyCallBack callBack) {
		// Both the old and the new password go in one modServicePwd request.
		post(ose("modServicePwd"), ServerRequestUitl.requestModServicePwd(MSISDN, sessionId, transactionId, userId, version, oldpwd, newpwd), isRight, callBack);
	}

	@Override
	public void updatePrivateBoxPwd(String MSISDN, String oldPwd, String newPwd, String token, XyCallBack callBack) {
	}

	@Override
	public void getPackage(int type, XyCallBack callBack) {
	}

	@Override
	public void queryCurrentOpenPackage(String MSISDN, String token, XyCallBack callBack) {
	}

	@Override
	public void syncPrivateSmsFromTime(long time, String token, XyCallBack callBack) {
	}

	@Override
	public void syncPhoneNumPrivateSmsFromTime(String phoneNum, long time, String token, XyCallBack callBack) {
	}

	@Override
	public void syncPrivateContactFromNewTime(long time, String token, XyCallBack callBack) {
	}

	@Override
	public void syncPrivateAllContact(String token, XyCallBack callBack) {
	}

	@Override
	public void newPrivateContact(PrivateContactInfo privateContact, String token, XyCallBack callBack) {
	}

	@Override
	public void updatePrivateContact(PrivateContactInfo privateContact, String token, XyCallBack callBack) {
	}

	@Override
	public void deletePrivateContact(int[] arrayContactId, String token, XyCallBack callBack) {
	}

	@Override
	public void queryPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, String messageType, int FolderID, String queryCondtionType,
			String queryValue, String startTime, String endTime, int PageSize, int pageIndex, boolean isRight, XyCallBack callBack) {
		// Paging and time window pass to the builder unchanged; any bounds on PageSize, pageIndex
		// or the time strings are left to it and the server.
		post(ose("queryMessage"), ServerRequestUitl.requestQueryPrivateSms(MSISDN, sessionId, transactionId, userId, version, messageType, FolderID, queryCondtionType, queryValue,
				startTime, endTime, PageSize, pageIndex), isRight, callBack);
	}

	@Override
	public void delPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, List<String> MsgIDList, int DeleteType, boolean isRight,
			XyCallBack callBack) {
		// The message ids and DeleteType go to delMessage as given; an empty list is not checked
		// here.
		post(ose("delMessage"), ServerRequestUitl.requestDelPrivateSms(MSISDN, sessionId, transactionId, userId, version, MsgIDList, DeleteType), isRight, callBack);
	}

	@Override
	public void requestGetServiceInfoByArea(String user, String type, String mainServFlag, boolean isRight, XyCallBack callBack) {
		// Sends no session or transaction id, only user, type and mainServFlag.
		post(ose("getServiceInfoByArea"), ServerRequestUitl.requestGetServiceInfoByArea(user, type, mainServFlag), isRight, callBack);
	}

	@Override
	public void requestQueryUserSubscriptionList(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
		post(ose("queryUserSubscriptionList"), ServerRequestUitl.requestqueryUserSubscriptionList(MSISDN, sessionId, transactionId, userId, version), isRight, callBack);
	}

	@Override
	public void requestqueryUserServiceStatus(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
		post(ose("queryUserServiceStatus"), ServerRequestUitl.requestqueryUserServiceStatus(MSISDN, sessionId, transactionId, userId, version), isRight, callBack);
	}

	@Override
	public void requestqueryServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
		post(ose("queryServicePwd"), ServerRequestUitl.requestqueryServicePwd(MSISDN, sessionId, transactionId, userId, version), isRight, callBack);
	}

	@Override
	public void requestDeleteService(String msisdn, String sessionId, String transactionId, String userId, String version, String dcs, String infoIds, String isDelLanguage,
			String profileIds, String serviceId, XyCallBack callBack) {
		// The flag is fixed at true rather than taken from the caller.
		post(ose("deleteService"), ServerRequestUitl.requestDeleteService(msisdn, sessionId, transactionId, userId, version, dcs, infoIds, isDelLanguage, profileIds, serviceId), true,
				callBack);
	}

	@Override
	public void requestAddPrivateBox(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, long startTime, long endTime, int callType,
			long infoId, int periodType, String serviceId, PrivateContact privateContact, XyCallBack callBack) {
		// The PrivateContact object is handed whole to the builder, along with the time window,
		// call and period types.
		post(ose("addPrivateBox"), ServerRequestUitl.requestAddPrivateBox(MSISDN, sessionId, transactionId, userId, version, cpFlag, startTime, endTime, callType, infoId, periodType,
				serviceId, privateContact), true, callBack);
	}

	@Override
	public void requestAddBarContact(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, long startTime, long endTime, int callType,
			long infoId, int periodType, String serviceId, BarContact barContact, XyCallBack callBack) {
	}

	@Override
	public void requestUpdateService(String msisdn, String sessionId, String transactionId, String userId, String version, String content, int fwdType, String infoId, String infoName,
			String profileId, String serviceId, String uiContent, String frontRoot, String afterRoot, XyCallBack callBack) {
		// frontRoot and afterRoot travel with the forwarding fields to updateService; the flag is
		// fixed at true.
		post(ose("updateService"), ServerRequestUitl.requestUpdateService(msisdn, sessionId, transactionId, userId, version, content, fwdType, infoId, infoName, profileId, serviceId,
				uiContent, frontRoot, afterRoot), true, callBack);
	}

	@Override
	public void requestSmsTransferAdd(String msisdn, String sessionId, String transactionId, String userId, String version, String cpFlag, String serviceId, FordwardInfo fordwardInfo,
			XyCallBack callBack) {
		// The FordwardInfo goes whole to the builder, unlike requestUpdateService which takes its
		// fields one by one.
		post(ose("smsTransferAdd"), ServerRequestUitl.requestSmsTransferAdd(msisdn, sessionId, transactionId, userId, version, cpFlag, serviceId, fordwardInfo), true, callBack);
	}

	@Override
	public void queryArea(String phoneNumber, XyCallBack callBack) {
		// The area lookup sends only the phone number, with the flag false.
		post(ose("getAreaByPhoneNumber"), ServerRequestUitl.requestArea(phoneNumber), false, callBack);
	}

	@Override
	public void requestUpdateService2(String msisdn, String sessionId, String transactionId, String userId, String version, int bwType, String callParty, String callType,
			String periodType, String profileId, String serviceId, String startTime, String uiCallParty, String name, XyCallBack callBack) {
		// bwType is the only int here; every other value goes to updateService2 as a string.
		post(ose("updateService2"), ServerRequestUitl.requestUpdateService2(msisdn, sessionId, transactionId, userId, version, bwType, callParty, callType, periodType, profileId,
				serviceId, startTime, uiCallParty, name), true, callBack);
	}

	@Override
	public void requestLogout(String msisdn, String userid, String token, String loginid, XyCallBack callBack) {
		// Logout goes to the aas base with the flag false, sending msisdn, userid, token and
		// loginid.
		post(aas("logout"), ServerRequestUitl.requestLogout(msisdn, userid, token, loginid), false, callBack);
	}

	@Override
	public void requestSubmitMsg(String srcAddr, String szDstAddr, String content, XyCallBack callback) {
		// submitMsg sends source address, destination and content with the flag true.
		post(ose("submitMsg"), ServerRequestUitl.requestSubmitMsg(srcAddr, szDstAddr, content), true, callback);
	}

	@Override
	public void requestQueryServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, String infoId, String prifileType,
			String serviceId, XyCallBack callBack) {
		// The builder takes serviceId before prifileType, the reverse of this method's order, so
		// keep the two lists matched when either changes.
		post(ose("queryServiceInfo"), ServerRequestUitl.requestQueryServiceInfo(MSISDN, sessionId, transactionId, userId, version, cpFlag, infoId, serviceId, prifileType), true,
				callBack);
	}

	@Override
	public void requestAddServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String sendtype, String dcs, String content,
			String serviceId, String cpFlag, XyCallBack callBack) {
		// The builder's order is cpFlag, content, dcs, sendtype, infoId, serviceId, not the order
		// of this method's parameters.
		post(ose("addServiceInfo"), ServerRequestUitl.requestAddServiceInfo(MSISDN, sessionId, transactionId, userId, version, cpFlag, content, dcs, sendtype, infoId, serviceId), true,
				callBack);
	}

	@Override
	public void requestModServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String sendtype, String dcs, String content,
			String serviceId, XyCallBack callBack) {
		// Same reordering for the builder: content, dcs, sendtype, infoId, serviceId.
		post(ose("modServiceInfo"), ServerRequestUitl.requestModServiceInfo(MSISDN, sessionId, transactionId, userId, version, content, dcs, sendtype, infoId, serviceId), true,
				callBack);
	}

	@Override
	public void requestDelServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String dcs, String isDelLanguage,
			String profileIds, String serviceId, XyCallBack callBack) {
		// The builder receives dcs, infoId, serviceId, profileIds, isDelLanguage in that order.
		post(ose("delServiceInfo"), ServerRequestUitl.requestDelServiceInfo(MSISDN, sessionId, transactionId, userId, version, dcs, infoId, serviceId, profileIds, isDelLanguage), true,
				callBack);
	}

	/**
	 * Success gives (0, body); a refusal or a failed request gives one argument, the text to show.
	 */
	@Override
	public void requestSubstription(final boolean CheckState, String userID, String account, List<String> productList, int product_key, final XyCallBack xyCallBack) {
		// Wraps the caller's callback so the reply is judged here before the caller sees it.
		XyCallBack callBack = new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				String info;
				// The status is compared as text, so an Integer 0 and a string "0" both count as a
				// completed request; a null becomes "null" and fails.
				if ("0".equals(obj[0] + "")) {
					HashMap<String, String> map = ServerResposeParseUtil.parseSubstription(obj[1] + "");
					String retCode = map.get("retCode");
					// Success needs both codes to be 0; for example resultCode 0 with retCode 3 is
					// a refusal.
					if ("0".equals(map.get("resultCode")) && "0".equals(retCode)) {
						if (xyCallBack != null) {
							// On success the caller gets the original status and body untouched.
							xyCallBack.execute(obj[0], obj[1]);
						}
						return;
					}
					info = map.get("retDesc");
					if (StringUtils.isNull(info)) {
						// Without a retDesc the code is looked up: retCode if present, else
						// resultCode, so a reply with resultCode 2 and retCode missing gives
						// getBmsErrorInfo("2").
						info = XyUtil.getBmsErrorInfo(StringUtils.isNull(retCode) ? map.get("resultCode") : retCode);
					}
				} else {
					// A failed request is mapped from its status, for example -6 gives
					// getMErrorInfo("-6").
					info = XyUtil.getMErrorInfo(obj[0] + "");
				}
				LogManager.i("result", "requestSubstription " + CheckState + " failed: " + info);
				if (xyCallBack != null) {
					xyCallBack.execute(info);
				}
			}
		};
		// CheckState picks the operation, subscribe when true and unsubscribe when false, and the
		// builder gets it too.
		post(ose(CheckState ? "subscribe" : "unsubscribe"), ServerRequestUitl.requestSubstription(CheckState, userID, account, productList), true, callBack);
	}

	/**
	 * status 0 activates, 1 pauses. Success is kept in StatusDetailSoapManager at once, as the
	 * local implementation does, since sending reads it; then (0, body). A refusal or a failed
	 * request gives one argument, the text to show.
	 */
	@Override
	public void requestActivate(String msisdn, String sessionId, String transactionId, String userId, String version, final String serviceId, final int status,
			final String accountNumber, final int product_key, final XyCallBack xyCallBack) {
		// Like requestSubstription, the caller's callback is wrapped so the reply is checked and
		// the local status updated before the caller hears back.
		XyCallBack callBack = new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				// code starts as the request status and, for a completed request, is replaced by
				// the server's code, so one variable feeds the error lookup either way.
				String code = obj[0] + "";
				if ("0".equals(code)) {
					HashMap<String, String> map = ServerResposeParseUtil.parserActivate(obj[1] + "");
					// rstCode wins when present; otherwise resultCode is used, which may itself be
					// null and then fails the test below.
					code = map.get("rstCode") != null ? map.get("rstCode") : map.get("resultCode");
					if ("0".equals(code)) {
						// Only status 0 stores an entry through insertOrUpdateStatus with a last
						// argument of 1; any other status value, not just 1, deletes the entry for
						// this account and product key.
						if (status == 0) {
							StatusDetailSoapManager.insertOrUpdateStatus(accountNumber, product_key, serviceId, "", 1);
						} else {
							StatusDetailSoapManager.deleteStauts(accountNumber, product_key);
						}
						if (xyCallBack != null) {
							xyCallBack.execute(obj[0], obj[1]);
						}
						return;
					}
				}
				// Both kinds of failure go through getMErrorInfo: a status of -8 gives
				// getMErrorInfo("-8"), a completed reply with rstCode 5 gives getMErrorInfo("5").
				if (xyCallBack != null) {
					xyCallBack.execute(XyUtil.getMErrorInfo(code));
				}
			}
		};
		// serviceId and status go into the request, while accountNumber and product_key are used
		// only for the local update above.
		post(ose("modUserServiceStatus"), ServerRequestUitl.requestActivate(msisdn, sessionId, transactionId, userId, version, serviceId, status), true, callBack);
	}

	@Override
	public void requestSyncQuery(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, String infoId, String prifileType, String serviceId,
			XyCallBack callBack) {
		// syncQuery passes its identifiers through unchanged, flag fixed at true.
		post(ose("syncQuery"), ServerRequestUitl.requestSyncQuery(MSISDN, sessionId, transactionId, userId, version, cpFlag, infoId, prifileType, serviceId), true, callBack);
	}

	@Override
	public void requestGetStorageSizeResult(String MSISDN, String sessionId, String transactionId, String userId, String version, String folderId, XyCallBack callBack) {
		// The folderId is sent as a string to getStorageSize.
		post(ose("getStorageSize"), ServerRequestUitl.requestGetStorageSize(MSISDN, sessionId, transactionId, userId, version, folderId), true, callBack);
	}

	@Override
	public void requestSubServiceSecond(String MSISDN, String pid, String pid_key, XyCallBack callBack) {
		// Posts to NetUtil.xy_subservice_second_url directly, not through aas or ose.
		post(NetUtil.xy_subservice_second_url, ServerRequestUitl.requestSubServiceSecond(MSISDN, pid, pid_key), true, callBack);
	}

	@Override
	public void requestqueryUserProductSubList(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
		// Like the other subscription queries, the caller's isRight flag is passed on.
		post(ose("queryUserProductSubList"), ServerRequestUitl.requestqueryUserProductSubList(MSISDN, sessionId, transactionId, userId, version), isRight, callBack);
	}
}
