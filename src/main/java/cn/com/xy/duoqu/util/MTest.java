/*
 * Synchronises a subscriber's service data and private messages with a remote server, one
 * asynchronous request at a time. The service-info request for an account chains, on success, into
 * the subscription-list request, which chains into the service-status request. Each of these steps
 * stores what it parsed and then broadcasts SYNFinish_ACTION with a status of 1, 2 or 3.
 * getPrivateSms pages through stored private messages by calling itself from its own callback, and
 * keeps its position in static fields that all calls share. The password methods send one request
 * each and report only through a caller callback or the log.
 */
package cn.com.xy.duoqu.util;

import android.content.Intent;
import android.util.Log;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.HuaweiPrivateSmsManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateMessageStorage;
import cn.com.xy.duoqu.db.hw.privates.ProductBean;
import cn.com.xy.duoqu.db.hw.privates.ServOrderation;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.ServProduct;
import cn.com.xy.duoqu.db.hw.privates.ServProductManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoap;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.hwserver.ServerRequestUitl;
import cn.com.xy.duoqu.hwserver.ServerResposeParseUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.log.TaskExecutorWriteLog;
import cn.com.xy.duoqu.ui.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MTest{
	
	
	/**
	 * Step 1 of the chain: fetches the service products for the account; userid and MSISDN are
	 * only carried forward to the next step.
	 */
	public static void requestGetServiceInfoByArea(final String userid,final String accountNumber,final String MSISDN){
		XyCallBack xyCallBack=new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				try {
					// The callback receives a result code in obj[0] and, when it is 0, the
					// response XML in obj[1]; any exception, such as a non-Integer code, ends the
					// callback silently before the broadcast is sent.
					if(null!=obj){
						int result=(Integer)obj[0];
						if(0==result){
							String xmlString=(String) obj[1];
							LogManager.i("requestGetServiceInfoByArea", "requestGetServiceInfoByArea="+xmlString);
							List<ServProduct> list=ServerResposeParseUtil.parseGetServiceInfoByAreaRes(xmlString);
							// Products are synced only when parsing yields at least one; an empty
							// or null list still lets the chain move on to step 2.
							if(null!=list&&!list.isEmpty()){
								ServProductManager.syncProduct(list,accountNumber);
							}
							requestqueryUserProductSubList(userid,accountNumber,MSISDN);
						}
					}
					// Status 1 is broadcast whether the request succeeded or not, and on success
					// it is sent after step 2 has already been issued.
					Intent intent=new Intent("SYNFinish_ACTION");
					intent.putExtra("status", 1);
					MyApplication.getApplication().sendBroadcast(intent);
				} catch (Exception e) {
				}
			}
		};
		HuaWeiNetServerImpl.getInstance().requestGetServiceInfoByArea(accountNumber, "0", "2", true, xyCallBack);
	}
	
	
	/**
	 * Step 2: fetches the user's subscribed products and keeps only those whose product id is
	 * known locally for the account, turning each into an orderation that carries that local
	 * product key.
	 */
	public static void requestqueryUserProductSubList(final String userid,final String accountNumber,final String MSISDN){
		XyCallBack xyCallBack=new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				try {
					if(null!=obj){
						int result=(Integer)obj[0];
						// Maps product id to local product key; it is read before the result
						// check, so it is looked up even when the request failed.
						HashMap<String,String> productKeyMap=ServProductManager.getProductKeyByAccountNumber2(accountNumber);
						if(0==result){
							String xmlString=(String) obj[1];
							List<ProductBean> list=ServerResposeParseUtil.parsequeryUserProductSubListResponse(xmlString);
							LogManager.i("requestqueryUserProductSubList", "ProductBean list ="+list);
							List<ServOrderation> serList=new ArrayList<ServOrderation>();
							for(int i=0;i<list.size();i++){
								ProductBean pro=list.get(i);
								String productKey=productKeyMap.get(pro.getProductId());
								// Subscriptions with no local product key are dropped, so a
								// product that step 1 did not store never reaches
								// syncUserOrderation.
								if(null!=productKey){
									ServOrderation servOderation=new ServOrderation();
									servOderation.setUserID(userid);
									servOderation.setPid(pro.getProductId());
									servOderation.setServcieId(pro.getServcieId());
									// The key must parse as an int; a non-numeric key throws, and
									// the whole callback then ends without syncing, chaining or
									// broadcasting.
									servOderation.setProductKey(Integer.parseInt(productKey));
									serList.add(servOderation);
								}
							}
							// Called even when serList is empty, so in that case the account's
							// stored subscriptions are synced against an empty list.
							ServOrderationManager.syncUserOrderation(serList, userid, accountNumber);
							LogManager.i("requestqueryUserProductSubList", "serList list ="+serList);
							requestqueryUserServiceStatus(userid,accountNumber,MSISDN);
						}
					}
					Intent intent=new Intent("SYNFinish_ACTION");
					intent.putExtra("status", 2);
					MyApplication.getApplication().sendBroadcast(intent);
				} catch (Exception e) {
				}
			}
		};
		HuaWeiNetServerImpl.getInstance().requestqueryUserProductSubList(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(),  userid, "1.0", true, xyCallBack);
	}
	
	
	/**
	 * Step 3, the last in the chain: fetches the status of each subscribed service and upserts one
	 * status row per service.
	 */
	public static void requestqueryUserServiceStatus(final String userid,final String accountNumber,final String MSISDN){
		XyCallBack xyCallBack=new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				try {
					if(null!=obj){
						int result=(Integer)obj[0];
						if(0==result){
							String xmlString=(String) obj[1];
							// Maps service id to a string array whose second element is the
							// product key; the lookup depends on the orderations stored by step 2.
							HashMap<String,String[]> productKeyMap=ServOrderationManager.getProductKeyByAccountNumber(accountNumber);
							List<StatusDetailSoap> list=ServerResposeParseUtil.parseUserServiceStatusResponse(xmlString);
							for(int i=0;i<list.size();i++){
								StatusDetailSoap sta=list.get(i);
								String[] keyStr=productKeyMap.get(sta.getServiceID());
								// When no key is found the status is still upserted, using
								// whatever product key the parsed object already holds.
								if(null!=keyStr){
									sta.setProductKey(Integer.parseInt(keyStr[1]));
									sta.setAccountNumber(accountNumber);
								}
								StatusDetailSoapManager.insertOrUpdateStatus(accountNumber, sta.getProductKey(), sta.getServiceID(), sta.getServicename(), sta.getStatus());
							}
						}
					}
					Intent intent=new Intent("SYNFinish_ACTION");
					intent.putExtra("status", 3);
					MyApplication.getApplication().sendBroadcast(intent);
				} catch (Exception e) {
				}
			}
		};
		HuaWeiNetServerImpl.getInstance().requestqueryUserServiceStatus(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), userid, "1.0", true, xyCallBack);
	}
	
	/**
	 * 查询是否已存在业务密码，结果通过callback返回
	 * @param MSISDN
	 * @param userId
	 * @param callback
	 */
	public static void requestqueryServicePwd(String MSISDN,String userId,final XyCallBack callback){
		XyCallBack xyCallBack=new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				try {
					if(null!=obj){
						int result=(Integer)obj[0];
						// The caller's callback gets the pwdIsExist value only when the request
						// returns 0; on a failed request or an exception it is not called at all.
						if(0==result){
							String xmlString=(String)obj[1];
							java.util.Map<String, String> mapPwd=ServerResposeParseUtil.parsequeryServicePwdResponse(xmlString);
							String pwdIsExist=mapPwd.get("pwdIsExist");
							// pwdIsExist may be null or empty when the response lacks it; it is
							// passed to the caller unchanged before the empty case is logged.
							callback.execute(pwdIsExist);
							if(StringUtils.isNull(pwdIsExist)){
								LogManager.i("requestqueryServicePwd", "还没有密码");
							}
						}
					}
				} catch (Exception e) {
				}
			}
		};
		HuaWeiNetServerImpl.getInstance().requestqueryServicePwd(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), userId, "1.0", false, xyCallBack);
	}
	
	/**
	 * 修改业务密码
	 */
	public static void requestModServicePwd(String MSISDN,String userId,final String newPassword,final String oldPassword,String serviceId){
		// The outcome of the change is only logged and never reaches the caller; a null status
		// code throws inside the try and is ignored.
		XyCallBack xyCallBack=new XyCallBack() {
			@Override
			public void execute(Object... obj) {
				try {
					if(null!=obj){
						int result=(Integer)obj[0];
						if(0==result){
							String xmlString=(String)obj[1];
							String statusCode=ServerResposeParseUtil.parseModServicePwdResult(xmlString);
							if(statusCode.equals("0")){
								LogManager.i("requestModServicePwd", "修改密码成功");
							}
						}
					}
				} catch (Exception e) {
				}
			}
		};
		HuaWeiNetServerImpl.getInstance().requestModServicePwd(MSISDN, ServerRequestUitl.createSessionId(), ServerRequestUitl.createTransactionId(), userId, "1.0", serviceId, newPassword, oldPassword, false, xyCallBack);
	}
	
	
	public static int storeagePageIndex=0;
	public static long storeageStartTime=0;
	
	/**
	 * 查询私密短信，分页查询直到查完为止
	 * @param userid
	 * @param pageSize
	 * @param startTime 小于等于0时从本地最大时间开始查询
	 */
	public static int usePageIndex=0;
	/**
	 * Holds the start time of the current paging pass. Together with usePageIndex it is written by
	 * each getPrivateSms call and read back by the callback, so the latest call's values drive the
	 * next page request.
	 */
	public static long useStartTime=0;
	/**
	 * Requests one page of private messages for the account. From the response callback it stores
	 * them and decides whether to fetch the next page, restart from page 1 or finish. A null
	 * account_number makes the call do nothing beyond the log entry.
	 */
	public static void getPrivateSms(final String account_number,final String userid,final int pageSize,final int pageIndex,final long startTime){
		try {
			TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), "pageIndex = "+pageIndex+" pageSize = "+pageSize+" 开始时间为:"+System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(null != account_number){
			long temptime = HuaweiPrivateSmsManager.getMaxTimePrivateSmsByUserid(userid);
			Calendar cal = Calendar.getInstance();
			Calendar cal2 = Calendar.getInstance();
			cal.set(Calendar.YEAR, 2000);
			cal2.set(Calendar.YEAR, 2050);
			// A positive startTime is used as given. Otherwise the newest locally stored message
			// time for the user is used, or, when none is stored (0), the current moment moved
			// back to the year 2000.
			if (startTime <= 0) {
				if (temptime == 0) {
					temptime = cal.getTimeInMillis();
				}
			} else {
				temptime = startTime;
			}
			// Written before the request so that the callback and any recursive call see this
			// pass's start time and page.
			useStartTime = temptime;
			usePageIndex = pageIndex;
			LogManager.i("getPrivateSms","查询获得最大的时间为=" + DateUtil.formatTime((temptime), DateUtil.CHINAYYMMDDHHMMSS));
			XyCallBack xyCallBack = new XyCallBack() {
				@Override
				public void execute(Object... obj) {
					try {
						if (null != obj) {
							int status = (Integer) obj[0];
							if (0 == status) {
								String xmlString = (String) obj[1];
								List<PrivateMessageStorage> list = ServerResposeParseUtil.parseGetPrivateMessageStorageRes(xmlString);
								// A null list is logged as size 0 and handled by the check below.
								LogManager.i("getPrivateSms", "list size="+ (null == list ? 0 : list.size()));
								if (null != list && !list.isEmpty()) {
									int csize = list.size();
									for (int i = 0; i < csize; i++) {
										PrivateMessageStorage privateMessageStorage = list.get(i);
										String tempMsisdn;
										// The own number is compared without a leading +86, so a
										// sender written with or without that prefix still
										// matches.
										if(HwServiceUtil.msisdn.startsWith("+86"))
											tempMsisdn = HwServiceUtil.msisdn.substring(3, HwServiceUtil.msisdn.length());
										else tempMsisdn = HwServiceUtil.msisdn;
										
										Log.i("getPrivateSms", "###sender:"+privateMessageStorage.getSender()+"###msisdn:"+tempMsisdn);
										String smsRead = "0";
										// A message whose sender does not contain the own number
										// is stored with read flag 1; a null sender, or one
										// containing the number, is stored with 0.
										if(privateMessageStorage.getSender() != null && privateMessageStorage.getSender().indexOf(tempMsisdn) == -1)
											smsRead = "1";
										
										HuaweiPrivateSmsManager.addPrivateSms(privateMessageStorage.getMsgID(),privateMessageStorage.getFolderID(),
												privateMessageStorage.getUserID(),
												privateMessageStorage.getSender(),
												privateMessageStorage.getReceiptor(),
												privateMessageStorage.getSentDate(),
												privateMessageStorage.getRecDate(),
												privateMessageStorage.getImportantFlag(),
												smsRead,
												privateMessageStorage.getMsgStatus(),
												privateMessageStorage.getMsgSize(),
												privateMessageStorage.getSubjectSize(),
												privateMessageStorage.getSubject(),
												privateMessageStorage.getSmsType(),
												privateMessageStorage.getSmsDcs(),
												privateMessageStorage.getSmsEmsclass(),
												privateMessageStorage.getOraMsgId(),
												privateMessageStorage.getMsgFlag(),
												privateMessageStorage.getProtocolId(),
												privateMessageStorage.getMessageTime(),
												privateMessageStorage.getSms_time(),
												0);
										LogManager.i("getPrivateSms", i + " ="+ privateMessageStorage.toString());
									}
									// A full page means more may follow: with pageSize 20, a page
									// of 20 messages requests the next page index with the same
									// start time.
									if(csize>=pageSize){
										usePageIndex ++;
										getPrivateSms(account_number, userid, pageSize, usePageIndex, useStartTime);
										//继续获取下一页
									}else{
										// A short page on page 1 ends the sync: rows are cleaned
										// up by status, and status 4 is broadcast with the size of
										// that page.
										if(usePageIndex==1){
											HuaweiPrivateSmsManager.delPrivateSmsBystatus();
											
											try {
												TaskExecutorWriteLog.executeTaskHuawei(System.currentTimeMillis(), " 结束时间为:"+System.currentTimeMillis());
											} catch (Exception e) {
												e.printStackTrace();
											}
											
											Intent intent=new Intent("SYNFinish_ACTION");
											intent.putExtra("status", 4);
											intent.putExtra("size", csize);
											MyApplication.getApplication().sendBroadcast(intent);
										}else{
											// A short page after page 1 restarts at page 1 with
											// startTime 0, so the start time is recomputed from
											// the newest stored message. For example, pages 1 and
											// 2 returning 20 and 5 messages lead to one more pass,
											// which finishes once its page 1 comes back short.
											getPrivateSms(account_number, userid, pageSize, 1, 0);
											//最后一页不满，从第一页重新查询
										}
									}
								}else{
									// An empty list, a non-zero status or a null result each end
									// the sync with status 4 and size 0, and skip the cleanup
									// step.
									Intent intent=new Intent("SYNFinish_ACTION");
									intent.putExtra("status", 4);
									intent.putExtra("size", 0);
									MyApplication.getApplication().sendBroadcast(intent);
									LogManager.i("getPrivateSms","###private_refresh 1");
								}
							}else{
								Intent intent=new Intent("SYNFinish_ACTION");
								intent.putExtra("status", 4);
								intent.putExtra("size", 0);
								MyApplication.getApplication().sendBroadcast(intent);
								LogManager.i("getPrivateSms","###private_refresh 2");
							}
						}else{
							Intent intent=new Intent("SYNFinish_ACTION");
							intent.putExtra("status", 4);
							intent.putExtra("size", 0);
							MyApplication.getApplication().sendBroadcast(intent);
							LogManager.i("getPrivateSms","###private_refresh 3");
						}
					} catch (Exception e) {
					}
				}
			};
			// The query window runs from useStartTime to the current moment moved to the year
			// 2050, and the page index sent is usePageIndex.
			HuaWeiNetServerImpl.getInstance().queryPrivateSms(account_number, ServerRequestUitl.createSessionId(),
					ServerRequestUitl.createTransactionId(), userid, "1.0", "0", 9,
					"4", "", "" + useStartTime, "" + cal2.getTimeInMillis(), pageSize,
					usePageIndex, true, xyCallBack);
		}
	}
}
