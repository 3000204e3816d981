/*
 * Sends multipart SMS through whichever dual-SIM mechanism the device exposes, and reads
 * subscriber ids and SIM serials for both cards, almost entirely through reflection and hidden
 * service lookups. initDoubleSimTelephone probes a series of APIs in a fixed order and stores a
 * numeric code in the static doubleSimType. sendMultipartTextMessage then switches on that code to
 * pick a send path, so initDoubleSimTelephone has to run first; until then doubleSimType is -1 and
 * every send returns -1. Binder-based paths fetch an ISms binder by name through getServiceIBinder
 * and hand it to the private sendMultipartTextMessage/sendTextMessage pair, while the other paths
 * reflectively invoke extended SmsManager-like methods with a SIM index. The String[2][2] readers
 * return one row per card, with the subscriber id in column 0 and the serial in column 1.
 * htcSimType, also set during initialisation, decides whether setMsgEditEext lets the user type.
 */
package cn.com.xy.duoqu.util;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;

import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.ui.MyApplication;

import com.android.internal.telephony.IPhoneSubInfo;
import com.android.internal.telephony.ISms;
import com.xy.analytics.DuoquMobclickAgent;
import com.xy.huaweimixin.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 需要检查手机获取IMSISubInfo 和 发送短信的兼容性
 * 
 */
public class MySmsManager {
	
	/**
	 * Code chosen by initDoubleSimTelephone and read by sendMultipartTextMessage to pick a send
	 * path. -1 selects no path, and each value from 0 to 12 selects a branch; for example, 8
	 * routes through sendMultipartTextMessageByHw4.
	 */
	public static int doubleSimType = -1;
	/**
	 * Set to 4 by initDoubleSimTelephone when only slot 0 of the getSimStateGemini probe reports
	 * 5, and to -1 when that probe throws; no other method here reads or writes it.
	 */
	public static int doubleSimStatu = -1;
	/**
	 * Holds 5, 6 or 7 when initDoubleSimTelephone's model-prefix branch finds exactly one of
	 * getIccState(1), (2) or (3) equal to 5. htcDoubleTelephone sets it to 0, -1, 1 or 2.
	 * setMsgEditEext disables input only for 1.
	 */
	public static int htcSimType = -1;
	
	/**
	 * Disables the given editor and shows the error_msg hint when htcSimType is 1, and otherwise
	 * re-enables it. A null editor is ignored, and any exception from the widget calls falls back
	 * to enabled.
	 */
	public static void setMsgEditEext(EditText smsContent) {
		if(smsContent!=null){
			try{
				if(htcSimType == 1) {
					smsContent.setEnabled(false);
					smsContent.setHint(R.string.error_msg);
				} else {
					smsContent.setEnabled(true);
				}
			}catch (Exception e) {
				smsContent.setEnabled(true);
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Entry point for sending: dispatches on doubleSimType and returns 0 when a path ran and -1
	 * when none applied or an exception escaped. The final catch turns any throw into -1,
	 * including the IllegalArgumentException raised for an empty address or body. whereSim is the
	 * card chosen by the caller, 1 or 2 in the branches that test it. A 0 only means the call was
	 * handed off, because binder paths just log a RemoteException; results arrive through the
	 * supplied PendingIntents.
	 */
	public static int sendMultipartTextMessage(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		try {
			LogManager.d("simInfo1", "binder whereSim: "+whereSim+" doubleSimType: " + doubleSimType+" Build.MODEL: " + Build.MODEL);
			// Types 1 and 5 use the reflective SmsManager overload with a zero-based slot, and a
			// failure is also reported through the error-report call, tagged with the type.
			if(doubleSimType == 1||doubleSimType==5) {
				int result = sendMultipartTextMessage1(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
				if(result == -1) {
					DuoquMobclickAgent.reportError(MyApplication.getApplication(), "twosim "+doubleSimType);
				}
				return result;
			} else if(doubleSimType == 0
					|| doubleSimType == 2
					|| doubleSimType == 3) {
				// For types 0, 2 and 3 a model-name prefix selects sendMultipartTextMessageByDOOV;
				// after either routine this branch returns 0.
				if(Build.MODEL != null 
						&& Build.MODEL.toUpperCase().startsWith("DOOV")){
					//DOOV 双卡
					sendMultipartTextMessageByDOOV(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
				} else {
					// isms2, or failing that isms1, serves both as a check that a second SMS
					// service is registered and as the binder for card 2. With neither present the
					// send is refused with -1.
					IBinder b = getServiceIBinder("isms2");
					if (b == null) {
						b = getServiceIBinder("isms1");
					}
					if (b == null) {
						return -1;
					}
					// Card 1 switches to the default isms service. If that lookup returns null,
					// ISms.Stub.asInterface yields null and the private sender skips the send
					// without an error, so 0 is still returned.
					if(whereSim == 1) {
						b = getServiceIBinder("isms");
					}
					LogManager.d("simInfo1", "binder whereSim: "+whereSim);
					sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
				}
				return 0;
			} else if(doubleSimType==4) {
				//金立 双卡
				IBinder b = getServiceIBinder("isms3");
				// Type 4 needs the isms3 service to exist. Card 2 sends through it and card 1
				// through isms, the same routing as sendMultipartTextMessageByJinLi.
				if (b == null) {
					return -1;
				}
				if(whereSim == 1) {
					b = getServiceIBinder("isms");
				}
				sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
				return 0;
			} else if(doubleSimType==6) {
				// Type 6 prefers isms0 for card 1 and isms for card 2, each falling back to the
				// other name. If whereSim is neither 1 nor 2, or both lookups return null, control
				// leaves the chain and the method returns -1.
				if(whereSim==1) {
					IBinder b = getServiceIBinder("isms0");
					if(b==null) {
						b = getServiceIBinder("isms");
					}
					if (b != null){
						sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
						return 0;
					}
				}
				
				if(whereSim==2) {
					IBinder b = getServiceIBinder("isms");
					if(b == null) {
						b = getServiceIBinder("isms0");
					}
					if (b != null){
						sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
						return 0;
					}
				}
			} else if(doubleSimType==7) {
				// Type 7 mirrors type 6 with isms and isms1: card 1 tries isms first and card 2
				// tries isms1 first.
				if(whereSim==1) {
					IBinder b = getServiceIBinder("isms");
					if(b==null) {
						b = getServiceIBinder("isms1");
					}
					if (b != null){
						sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
						return 0;
					}
				}
				
				if(whereSim==2) {
					IBinder b = getServiceIBinder("isms1");
					if(b==null) {
						b = getServiceIBinder("isms");
					}
					if (b != null){
						sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
						return 0;	
					}
				}
			} else if(doubleSimType==8) {
				// Types 8 to 12 delegate entirely, and the delegate's own 0 or -1 is returned
				// unchanged.
				return sendMultipartTextMessageByHw4(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
			} else if(doubleSimType==9) {
				return sendMultipartTextMessageByCoolpad(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
			} else if(doubleSimType==10) {
				return sendMultipartTextMessageByHTC1(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
			} else if(doubleSimType==11) {
				return sendMultipartTextMessageByHTC2(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
			} else if(doubleSimType==12) {
				return sendMultipartTextMessageByHTC3(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, whereSim);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * HTC 发信息
	 * @param destinationAddress
	 * @param scAddress
	 * @param parts
	 * @param sentIntents
	 * @param deliveryIntents
	 * @param htcSimType
	 * @return
	 */
	public static int sendMultipartTextMessageByHTC0(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int htcSimType) {
		// Maps the single-card htcSimType codes to a SIM index for the extended
		// sendMultipartTextMessageExt call; any other code returns -1 before any reflection. 7
		// (only index 1 ready) gives 1, 6 (only index 2 ready) gives 2, and 5 (only index 3 ready)
		// gives 5, following the codes initDoubleSimTelephone stores.
		int res = -1;
		int simIndex;
		switch(htcSimType) {
		case 6:
			simIndex = 2;
			break;
		case 7:
			simIndex = 1;
			break;
		case 5:
			simIndex = 5;
			break;
		default :
			return -1;
		}
		try{
			SmsManager smsManager = SmsManager.getDefault();
			Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
				String.class,
				String.class,
				ArrayList.class,
				ArrayList.class,
				ArrayList.class,
				Bundle.class,
				int.class
			};	
			// The extended method takes an extra Bundle and int after the usual five arguments,
			// and null is passed for the Bundle. Any lookup or invocation failure, including the
			// method not existing on this SmsManager, yields -1.
			Method sendMultipartTextMessage = SmsManager.class.getMethod("sendMultipartTextMessageExt", sendMultipartTextMessagePamas);
			sendMultipartTextMessage.invoke(smsManager, destinationAddress, scAddress, parts, sentIntents, deliveryIntents, null, simIndex);
			LogManager.d("test23", "sendMultipartTextMessageByHTC1: " + htcSimType);
			res = 0;
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	
	/**
	 * HTC1 发信息
	 * @param destinationAddress
	 * @param scAddress
	 * @param parts
	 * @param sentIntents
	 * @param deliveryIntents
	 * @param whereSim
	 * @return
	 */
	public static int sendMultipartTextMessageByHTC1(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		// Used for doubleSimType 10, which is chosen when getIccState(1) and getIccState(3) both
		// report 5. Card 1 maps to index 1 and whereSim 2 maps to index 5; any other whereSim is
		// treated like card 1.
		int res = -1;
		try{
			int simIndex = 1;
			SmsManager smsManager = SmsManager.getDefault();
			Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
				String.class,
				String.class,
				ArrayList.class,
				ArrayList.class,
				ArrayList.class,
				Bundle.class,
				int.class
			};	
			Method sendMultipartTextMessage = SmsManager.class.getMethod("sendMultipartTextMessageExt", sendMultipartTextMessagePamas);
			if(whereSim == 2) {
				simIndex = 5;
			}
			sendMultipartTextMessage.invoke(smsManager, destinationAddress, scAddress, parts, sentIntents, deliveryIntents, null, simIndex);
			LogManager.d("test23", "sendMultipartTextMessageByHTC1: " + whereSim);
			res = 0;
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	/**
	 * 发送htc短信
	 * @param destinationAddress
	 * @param scAddress
	 * @param parts
	 * @param sentIntents
	 * @param deliveryIntents
	 * @param whereSim
	 * @return
	 */
	public static int sendMultipartTextMessageByHTC2(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		// Used for doubleSimType 11, chosen when getIccState(2) and (3) both report 5. The index
		// is 2 by default and 5 when whereSim is 2, so whereSim 1 sends on 2 and whereSim 2 sends
		// on 5.
		int res = -1;
		try{
			int simIndex = 2;
			SmsManager smsManager = SmsManager.getDefault();
			Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
				String.class,
				String.class,
				ArrayList.class,
				ArrayList.class,
				ArrayList.class,
				Bundle.class,
				int.class
			};	
			Method sendMultipartTextMessage = SmsManager.class.getMethod("sendMultipartTextMessageExt", sendMultipartTextMessagePamas);
			if(whereSim == 2) {
				simIndex = 5;
			}
			sendMultipartTextMessage.invoke(smsManager, destinationAddress, scAddress, parts, sentIntents, deliveryIntents, null, simIndex);
			LogManager.d("test23", "sendMultipartTextMessageByHTC1: " + whereSim);
			res = 0;
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	/**
	 * HTC3 发短信
	 * @param destinationAddress
	 * @param scAddress
	 * @param parts
	 * @param sentIntents
	 * @param deliveryIntents
	 * @param whereSim
	 * @return
	 */
	public static int sendMultipartTextMessageByHTC3(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		// Used for doubleSimType 12, chosen when getIccState(1) and (2) both report 5. whereSim is
		// passed straight through as the index, so for whereSim 1 or 2 it lines up with those two
		// ready indexes.
		int res = -1;
		try{
			SmsManager smsManager = SmsManager.getDefault();
			Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
				String.class,
				String.class,
				ArrayList.class,
				ArrayList.class,
				ArrayList.class,
				Bundle.class,
				int.class
			};	
			Method sendMultipartTextMessage = SmsManager.class.getMethod("sendMultipartTextMessageExt", sendMultipartTextMessagePamas);
			sendMultipartTextMessage.invoke(smsManager, destinationAddress, scAddress, parts, sentIntents, deliveryIntents, null, whereSim);
			LogManager.d("test23", "sendMultipartTextMessageByHTC1: " + whereSim);
			res = 0;
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	/**
	 * Type 9 path: obtains the instance from CPSmsManager.getDefault by reflection and calls its
	 * sendDualMultipartTextMessage with whereSim unchanged. That matches the 1-based card numbers
	 * used by getCoolpadPhoneSubInfo and by the detection probe. Any reflective failure returns
	 * -1.
	 */
	public static int sendMultipartTextMessageByCoolpad(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		int res = -1;
		try{
			Class<?> clazz = Class.forName("com.yulong.android.telephony.CPSmsManager");
	
			Method m0 = clazz.getMethod("getDefault");	
			// getDefault is static, so invoke ignores the receiver; the Class object only fills
			// that argument.
			Object obj = m0.invoke(clazz);
			
			m0 = clazz.getMethod("sendDualMultipartTextMessage", String.class, String.class, ArrayList.class,ArrayList.class,ArrayList.class, int.class);
			m0.invoke(obj,
					destinationAddress,
					scAddress,
					parts,
					sentIntents,
					deliveryIntents,
					whereSim);
			res = 0;
			LogManager.d("test23", "sendMultipartTextMessageByCoolpad: " + whereSim);
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	/**
	 * Type 8 path through MSimSmsManager. The card number is made zero-based, so whereSim 1 sends
	 * on subscription 0 and 2 on 1, the same slots the type-8 detection read serials and states
	 * from.
	 */
	public static int sendMultipartTextMessageByHw4(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		int res = -1;
		try{
			Class<?> clazz = Class.forName("android.telephony.MSimSmsManager");
	
			Method m0 = clazz.getMethod("getDefault");	
			Object obj = m0.invoke(clazz);
			
			m0 = clazz.getMethod("sendMultipartTextMessage", String.class, String.class, ArrayList.class,ArrayList.class,ArrayList.class, int.class);
			m0.invoke(obj,
					destinationAddress,
					scAddress,
					parts,
					sentIntents,
					deliveryIntents,
					whereSim - 1);
			res = 0;
		}catch (Exception e) {
			e.printStackTrace();
			res = -1;
		}
		return res;
	}
	
	/**
	 * Picks whichever of isms1 or isms2 exists as the secondary service and reports which one
	 * through the error-report call. With isms1 present, card 2 switches to isms and card 1 keeps
	 * isms1; with only isms2 present, card 1 switches to isms and card 2 keeps isms2. With
	 * neither, -1 is returned. There is no catch here, so the private sender's
	 * IllegalArgumentException reaches the dispatcher, which turns it into -1.
	 */
	public static int sendMultipartTextMessageByDOOV(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		boolean issms1 = false;
		int res = -1;
		IBinder b = getServiceIBinder("isms1");
		if (b == null) {
			b =getServiceIBinder("isms2");
			issms1 = false;
			if(b!= null) {
				DuoquMobclickAgent.reportError(MyApplication.getApplication(), "DOOV "+"ISMS2");
			} else {
				DuoquMobclickAgent.reportError(MyApplication.getApplication(), "DOOV "+"NOT ISMS 1,2");
			}
		} else {
			issms1 = true;
			DuoquMobclickAgent.reportError(MyApplication.getApplication(), "DOOV "+"ISMS1");
		}
		if (b == null) {
			DuoquMobclickAgent.reportError(MyApplication.getApplication(), "twosim "+doubleSimType);
			return res;
		}
		
		if(issms1) {
			//sms1
			if(whereSim == 2) {
				b =getServiceIBinder("isms");
			}
		} else {
			//sms2
			if(whereSim == 1) {
				b =getServiceIBinder("isms");
			}
		}
		LogManager.d("simInfo1", "binder whereSim: "+whereSim);
		sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
		res = 0;
		return res;
	}
	
	/**
	 * Same routing as the dispatcher's type-4 branch. Unlike sendMultipartTextMessageByDOOV it
	 * catches exceptions itself, so an empty address or body returns -1 from here.
	 */
	public static int sendMultipartTextMessageByJinLi(String destinationAddress, String scAddress,
			ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
			ArrayList<PendingIntent> deliveryIntents, int whereSim) {
		int res = -1;
		try {
			IBinder b = getServiceIBinder("isms3");
			if (b == null) {
				return res;
			}
			if(whereSim == 1) {
				b = getServiceIBinder("isms");
			}
			sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents, b);
			res = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}
	
	
	/**
	 * Shared sender for the binder paths. It throws on an empty address or a null or empty part
	 * list. A list of several parts goes to sendMultipartTextForSubscriber, and a single part goes
	 * to sendTextMessage with only the first sent and delivery intents. The subscription id passed
	 * is the default SMS subscription, whichever binder b is.
	 */
	private static void sendMultipartTextMessage(String destinationAddress, String scAddress,
	        ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
	        ArrayList<PendingIntent> deliveryIntents, IBinder b) {
	    if (TextUtils.isEmpty(destinationAddress)) {
	        throw new IllegalArgumentException("Invalid destinationAddress");
	    }
	
	    if (parts == null || parts.size() < 1) {
	        throw new IllegalArgumentException("Invalid message body");
	    }
	
	    if (parts.size() > 1) {
	        try {
	            // asInterface returns null for a null binder, in which case nothing is sent and no
	            // error is raised.
	            ISms iccISms = ISms.Stub.asInterface(b);
	            if (iccISms != null) {
	                iccISms.sendMultipartTextForSubscriber(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId(), MyApplication.getApplication().getPackageName(), null, destinationAddress, scAddress, parts,
	                        sentIntents, deliveryIntents, true, 0L);
	                LogManager.d("test14", "MySmsManager sendMultipartText");
	            }
	        } catch (RemoteException ex) {
	        	// The RemoteException is logged and swallowed, so callers see a normal return.
	        	LogManager.d("test14", "MySmsManager sendMultipartText error: " + ex.getMessage());
	        }
	    } else {
	        // With one part, a null or empty intent list leaves the matching intent null rather
	        // than failing.
	        PendingIntent sentIntent = null;
	        PendingIntent deliveryIntent = null;
	        if (sentIntents != null && sentIntents.size() > 0) {
	            sentIntent = sentIntents.get(0);
	        }
	        if (deliveryIntents != null && deliveryIntents.size() > 0) {
	            deliveryIntent = deliveryIntents.get(0);
	        }
	        sendTextMessage(destinationAddress, scAddress, parts.get(0),
	                sentIntent, deliveryIntent, b);
	    }
	}
	
	/**
	 * Single-part counterpart that checks the address and text again, since it can receive
	 * parts.get(0) when that string is empty. A one-element list holding "" therefore throws here.
	 */
	private static void sendTextMessage(
	        String destinationAddress, String scAddress, String text,
	        PendingIntent sentIntent, PendingIntent deliveryIntent, IBinder b) {
	    if (TextUtils.isEmpty(destinationAddress)) {
	        throw new IllegalArgumentException("Invalid destinationAddress");
	    }
	
	    if (TextUtils.isEmpty(text)) {
	        throw new IllegalArgumentException("Invalid message body");
	    }
	
	    try {
	        ISms iccISms = ISms.Stub.asInterface(b);
	        if (iccISms != null) {
	            iccISms.sendTextForSubscriber(android.telephony.SubscriptionManager.getDefaultSmsSubscriptionId(), MyApplication.getApplication().getPackageName(), null, destinationAddress, scAddress, text, sentIntent,
	                    deliveryIntent, true, 0L);
	            LogManager.d("test14", "MySmsManager sendTextMessage");
	        }
	    } catch (RemoteException ex) {
	    	LogManager.d("test14", "MySmsManager sendTextMessage error: " + ex.getMessage());
	    }
	}
	
	/**
	 * Looks up a named system binder through the hidden android.os.ServiceManager.getService by
	 * reflection. It returns null both when the name is not registered and when reflection fails,
	 * so callers cannot tell the two apart. The isms lookups in this class go through here, while
	 * some iphonesubinfo lookups use SendMsgUtil's method instead.
	 */
	public static IBinder getServiceIBinder(String serviceName){
	    IBinder b = null;
	    try {
	        Class<?> clazz = Class.forName("android.os.ServiceManager");
	        Method method = clazz.getMethod("getService",String.class);
	        // getService is static, so the receiver passed to invoke is ignored.
	        b = (IBinder) method.invoke(clazz,serviceName);
	    } catch (Exception e) {
	        e.printStackTrace();
	        b = null;
	    }
	    return b;
	}

	/**
	 * 获取两张卡的电话信息
	 * @param phoneType
	 * @return
	 */
	public static IPhoneSubInfo getIPhoneSubInfoBy4(int phoneType) {
		// Returns an IPhoneSubInfo only when the iphonesubinfo3 service exists. phoneType 1 then
		// reads the default iphonesubinfo service, and any other value keeps iphonesubinfo3. A
		// missing service or an error gives null.
		IPhoneSubInfo ips = null;
		try {
			IBinder b = getServiceIBinder("iphonesubinfo3");
			if(b != null) {
				if(phoneType == 1) {
					b = getServiceIBinder("iphonesubinfo");
				}
				if(b != null) {
					ips = IPhoneSubInfo.Stub.asInterface(b);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ips;
	}
	
	/**
	 * 获取两张卡的电话信息
	 * @param phoneType
	 * @return
	 */
	public static IPhoneSubInfo getIPhoneSubInfo(int phoneType) {
		// Same as getIPhoneSubInfoBy4 but keyed on iphonesubinfo2. phoneType 1 gives the default
		// service and other values give iphonesubinfo2; the result is null when iphonesubinfo2 is
		// absent.
		IPhoneSubInfo ips = null;
		try {
			IBinder b = getServiceIBinder("iphonesubinfo2");
			if(b != null) {
				if(phoneType == 1) {
					b = getServiceIBinder("iphonesubinfo");
				}
				if(b != null) {
					ips = IPhoneSubInfo.Stub.asInterface(b);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ips;
	}
	
	
	/**
	 * Reads the subscriber id and SIM serial for slots 0 and 1 through TelephonyManager's int
	 * overloads, putting the id in result[slot][0] and the serial in result[slot][1]. Any
	 * exception returns null rather than a partly filled array.
	 */
	public static String[][] getIPhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);	
			Method method = tm.getClass().getMethod("getSubscriberId", int.class);
			Object obj1 = method.invoke(tm, 0);
			Object obj2 = method.invoke(tm, 1);
			if(obj1!=null) {
				result[0][0] = obj1.toString();
			}
			if(obj2!=null) {
				result[1][0] = obj2.toString();
			}
			LogManager.d("simInfo", "1getSubscriberId: "+obj1.toString());
			LogManager.d("simInfo", "2getSubscriberId: "+obj2.toString());
			method = tm.getClass().getMethod("getSimSerialNumber", int.class);
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);
			if(obj1!=null) {
				result[0][1] = obj1.toString();
			}
			if(obj2!=null) {
				result[1][1] = obj2.toString();
			}
			LogManager.d("simInfo", "1getSimSerialNumber: "+obj1.toString());
			LogManager.d("simInfo", "2getSimSerialNumber: "+obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("simInfo", "getIPhoneSubInfo: " + e.getMessage());
			result = null;
		}
		return result;
	}
	
	/**
	 * Same reads and layout as getIPhoneSubInfo(); only the error log text differs.
	 */
	public static String[][] getIPhoneSubInfo5() {
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);	
			Method method = tm.getClass().getMethod("getSubscriberId", int.class);
			Object obj1 = method.invoke(tm, 0);
			Object obj2 = method.invoke(tm, 1);
			if(obj1!=null) {
				result[0][0] = obj1.toString();
			}
			if(obj2!=null) {
				result[1][0] = obj2.toString();
			}
			LogManager.d("simInfo", "1getSubscriberId: "+obj1.toString());
			LogManager.d("simInfo", "2getSubscriberId: "+obj2.toString());
			method = tm.getClass().getMethod("getSimSerialNumber", int.class);
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);
			if(obj1!=null) {
				result[0][1] = obj1.toString();
			}
			if(obj2!=null) {
				result[1][1] = obj2.toString();
			}
			LogManager.d("simInfo", "1getSimSerialNumber: "+obj1.toString());
			LogManager.d("simInfo", "2getSimSerialNumber: "+obj2.toString());
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("simInfo", "error getIPhoneSubInfo: " + e.getMessage());
			result = null;
		}
		return result;
	}
	
	/**
	 * Reads both cards from the system services named phone1 and phone2, which are
	 * TELEPHONY_SERVICE with the digit appended. A null subscriber id from the first card returns
	 * null. An unregistered name makes getSystemService return null, and the resulting exception
	 * also yields null.
	 */
	public static String[][] getSumIPhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm1 = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE+1);
			TelephonyManager tm2 = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE+2);
			result[0][0] = tm1.getSubscriberId();
			if(result[0][0] == null) {
				return null;
			}
			result[1][0] = tm2.getSubscriberId();
			
			result[0][1] = tm1.getSimSerialNumber();
			result[1][1] = tm2.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Reads both cards through the iphonesubinfo1 and iphonesubinfo2 binders, passing the package
	 * name as the calling package. If either binder or interface is missing, the array is still
	 * returned with all cells null; only an exception returns null.
	 */
	public static String[][] getSumIPhoneSubInfo2() {
		String[][] result = null;
		try {
			result = new String[2][2];
			IBinder b1 = SendMsgUtil.getServiceIBinder("iphonesubinfo1");
			IBinder b2 = SendMsgUtil.getServiceIBinder("iphonesubinfo2");
			if (b1 != null && b2 != null) {
				IPhoneSubInfo ips = IPhoneSubInfo.Stub.asInterface(b1);
				IPhoneSubInfo ips2 = IPhoneSubInfo.Stub.asInterface(b2);
				if(ips != null && ips2 != null) {
					result[0][0] = ips.getSubscriberId(MyApplication.getApplication().getPackageName());
					result[1][0] = ips2.getSubscriberId(MyApplication.getApplication().getPackageName());
					result[0][1] = ips.getIccSerialNumber(MyApplication.getApplication().getPackageName());
					result[1][1] = ips2.getIccSerialNumber(MyApplication.getApplication().getPackageName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Same layout, with the default phone service as row 0 and the phone2 service as row 1. The
	 * values are read a second time for the log lines.
	 */
	public static String[][] getMotoIPhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm1 = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			TelephonyManager tm2 = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE+"2");
			result[0][0] = tm1.getSubscriberId();
			result[1][0] = tm2.getSubscriberId();
			
			result[0][1] = tm1.getSimSerialNumber();
			result[1][1] = tm2.getSimSerialNumber();
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: " 
					+ tm1.getSubscriberId()+" "+ tm1.getSimSerialNumber());
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: " 
					+ tm2.getSubscriberId()+" "+ tm2.getSimSerialNumber());
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: error " + e.getLocalizedMessage());
			result = null;
		}
		return result;
	}
	
	/**
	 * Row 0 comes from the phone0 service and row 1 from the default phone service. The log lines
	 * reuse getMotoIPhoneSubInfo's message text.
	 */
	public static String[][] getNc600IPhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm1 = (TelephonyManager)MyApplication.getApplication().getSystemService("phone0");
			TelephonyManager tm2 = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			result[0][0] = tm1.getSubscriberId();
			result[1][0] = tm2.getSubscriberId();
			
			result[0][1] = tm1.getSimSerialNumber();
			result[1][1] = tm2.getSimSerialNumber();
			
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: " 
					+ tm1.getSubscriberId()+" "+ tm1.getSimSerialNumber());
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: " 
					+ tm2.getSubscriberId()+" "+ tm2.getSimSerialNumber());
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("simInfo", "getMotoIPhoneSubInfo: error " + e.getLocalizedMessage());
			result = null;
		}
		return result;
	}
	
	
	
	/**
	 * Like getSumIPhoneSubInfo2, but the default iphonesubinfo binder supplies row 0 and
	 * iphonesubinfo1 supplies row 1. A missing binder leaves an array of nulls.
	 */
	public static String[][] getsPHShoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			IBinder b1 = SendMsgUtil.getServiceIBinder("iphonesubinfo");
			IBinder b2 = SendMsgUtil.getServiceIBinder("iphonesubinfo1");
			if (b1 != null && b2 != null) {
				IPhoneSubInfo ips = IPhoneSubInfo.Stub.asInterface(b1);
				IPhoneSubInfo ips2 = IPhoneSubInfo.Stub.asInterface(b2);
				if(ips != null && ips2 != null) {
					result[0][0] = ips.getSubscriberId(MyApplication.getApplication().getPackageName());
					result[1][0] = ips2.getSubscriberId(MyApplication.getApplication().getPackageName());
					result[0][1] = ips.getIccSerialNumber(MyApplication.getApplication().getPackageName());
					result[1][1] = ips2.getIccSerialNumber(MyApplication.getApplication().getPackageName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	
	
	/**
	 * Reads both cards through MSimTelephonyManager with zero-based slots 0 and 1. Subscriber ids
	 * go through toString, so a null id ends in the catch and returns null, whereas a null serial
	 * becomes an empty string.
	 */
	public static String[][] getHw4PhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			Class<?> clazz = Class.forName("android.telephony.MSimTelephonyManager");
			Method m0 = clazz.getMethod("getDefault");
			Object object = m0.invoke(clazz);
			m0 = clazz.getMethod("getSubscriberId",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(object, 0);
			Object statu2 = m0.invoke(object, 1);
			result[0][0] = statu1.toString();
			result[1][0] = statu2.toString();
			m0 = clazz.getMethod("getSimSerialNumber",new Class<?>[]{int.class});
			statu1 = m0.invoke(object, 0);
			statu2 = m0.invoke(object, 1);
			if (statu1 == null) {
				result[0][1] = "";
			} else {
				result[0][1] = statu1.toString();
			}
			if(statu2==null) {
				result[1][1] = "";
			} else {
				result[1][1] = statu2.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Same pattern through CPTelephonyManager, whose dual getters take the 1-based card numbers 1
	 * and 2. A null id gives a null result and a null serial gives an empty string.
	 */
	public static String[][] getCoolpadPhoneSubInfo() {
		String[][] result = null;
		try {
			result = new String[2][2];
			Class<?> clazz = Class.forName("com.yulong.android.telephony.CPTelephonyManager");
			Method m0 = clazz.getMethod("getDefault");
			Object object = m0.invoke(clazz);
			m0 = clazz.getMethod("getDualSubscriberId",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(object, 1);
			Object statu2 = m0.invoke(object, 2);
			result[0][0] = statu1.toString();
			result[1][0] = statu2.toString();
			m0 = clazz.getMethod("getDualSimSerialNumber",new Class<?>[]{int.class});
			
			statu1 = m0.invoke(object, 1);
			statu2 = m0.invoke(object, 2);
			if (statu1 == null) {
				result[0][1] = "";
			} else {
				result[0][1] = statu1.toString();
			}
			if(statu2==null) {
				result[1][1] = "";
			} else {
				result[1][1] = statu2.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * HTC 获取电话的信息 0
	 * @return
	 */
	public static String[][] getHtcPhoneSubInfo1() {
		// Card 1 uses getSubscriberIdExt(1) and getIccSerialNumber(1). Card 2 uses
		// getSubscriberIdExt(5) but getIccSerialNumber(3), so its id and serial come from
		// different index values. A null id returns null and a null serial becomes empty.
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> clazz = TelephonyManager.class;
			Method m0 = clazz.getMethod("getSubscriberIdExt",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(tm, 1);
			Object statu2 = m0.invoke(tm, 5);
			result[0][0] = statu1.toString();
			result[1][0] = statu2.toString();
			m0 = clazz.getMethod("getIccSerialNumber",new Class<?>[]{int.class});
			statu1 = m0.invoke(tm, 1);
			statu2 = m0.invoke(tm, 3);
			if (statu1 == null) {
				result[0][1] = "";
			} else {
				result[0][1] = statu1.toString();
			}
			if(statu2==null) {
				result[1][1] = "";
			} else {
				result[1][1] = statu2.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * HTC 获取电话的信息 1
	 * @return
	 */
	public static String[][] getHtcPhoneSubInfo2() {
		// Variant that uses index 2 for card 1 in both getters, and for card 2 index 5 for the id
		// and 3 for the serial.
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> clazz = TelephonyManager.class;
			Method m0 = clazz.getMethod("getSubscriberIdExt",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(tm, 2);
			Object statu2 = m0.invoke(tm, 5);
			result[0][0] = statu1.toString();
			result[1][0] = statu2.toString();
			m0 = clazz.getMethod("getIccSerialNumber",new Class<?>[]{int.class});
			statu1 = m0.invoke(tm, 2);
			statu2 = m0.invoke(tm, 3);
			if (statu1 == null) {
				result[0][1] = "";
			} else {
				result[0][1] = statu1.toString();
			}
			if(statu2==null) {
				result[1][1] = "";
			} else {
				result[1][1] = statu2.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * HTC 获取电话的信息 2
	 * @return
	 */
	public static String[][] getHtcPhoneSubInfo3() {
		// Variant that uses index 1 for card 1 and 2 for card 2 in both getters, the same indexes
		// doubleSimType 12 sends on.
		String[][] result = null;
		try {
			result = new String[2][2];
			TelephonyManager tm = (TelephonyManager)MyApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> clazz = TelephonyManager.class;
			Method m0 = clazz.getMethod("getSubscriberIdExt",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(tm, 1);
			Object statu2 = m0.invoke(tm, 2);
			result[0][0] = statu1.toString();
			result[1][0] = statu2.toString();
			m0 = clazz.getMethod("getIccSerialNumber",new Class<?>[]{int.class});
			statu1 = m0.invoke(tm, 1);
			statu2 = m0.invoke(tm, 2);
			if (statu1 == null) {
				result[0][1] = "";
			} else {
				result[0][1] = statu1.toString();
			}
			if(statu2==null) {
				result[1][1] = "";
			} else {
				result[1][1] = statu2.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
		
	/**
	 * Labels an IMSI by its first five digits, the mobile country code plus network code. 46000,
	 * 46002 and 46007 give the first label, 46001 the second, and 46003 and 46099 the third. Null
	 * gives an empty string and any other prefix returns the IMSI itself, so "46001…" yields the
	 * second label while "12345…" comes back unchanged.
	 */
	public static String getProvidersName(String IMSI) {
		String ProvidersName = IMSI;
        if(IMSI == null) {
        	
        	ProvidersName = "";
        } else if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
            ProvidersName = "移动";
        } else if (IMSI.startsWith("46001")) {
            ProvidersName = "联通";
        } else if (IMSI.startsWith("46003") || IMSI.startsWith("46099")) {
            ProvidersName = "电信";
        }
        return ProvidersName;
	}
	
	/**
	 * Logs the device id, serial, line number and subscriber id for getIPhoneSubInfo(1) and then
	 * getIPhoneSubInfo(2). i = 1 reads the default iphonesubinfo service and i = 2 reads
	 * iphonesubinfo2, and nothing is logged when iphonesubinfo2 is absent. One failing call stops
	 * the rest of the loop.
	 */
	public static void printPhoneSubInfo() {
		try{
			for(int i=1;i<3;++i) {
				IPhoneSubInfo phone = getIPhoneSubInfo(i);
				if(phone != null) {
					LogManager.d("test14", (i)+" getDeviceId: " + phone.getDeviceId(MyApplication.getApplication().getPackageName()));
					LogManager.d("test14", (i)+" getIccSerialNumber: " + phone.getIccSerialNumber(MyApplication.getApplication().getPackageName()));
					LogManager.d("test14", (i)+" getLine1Number: " + phone.getLine1Number(MyApplication.getApplication().getPackageName(), null));
					LogManager.d("test14", (i)+" getSubscriberId: " + phone.getSubscriberId(MyApplication.getApplication().getPackageName()));
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			LogManager.d("test14", "printPhoneSubInfo error: " + e.getMessage());
		}
	}
	
	//用于发送短信的方法
    private static int sendMultipartTextMessage1(String destinationAddress, String scAddress,
    		ArrayList<String> parts, ArrayList<PendingIntent> sentIntents,
    		ArrayList<PendingIntent> deliveryIntents, int whereSim) {
    	// Types 1 and 5 call SmsManager's sendMultipartTextMessage overload that takes an extra
    	// int, with whereSim made zero-based (1 → 0, 2 → 1). The listed reflective exceptions give
    	// -1, including InvocationTargetException wrapping a platform-side failure. Other runtime
    	// exceptions propagate to the dispatcher, which also maps them to -1.
    	try{
    		Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
    				String.class,
    				String.class,
    				ArrayList.class,
    				ArrayList.class,
    				ArrayList.class,
    				int.class
    		};
    		SmsManager smsManager = SmsManager.getDefault();	
    		Method m0 = SmsManager.class.getMethod("sendMultipartTextMessage", sendMultipartTextMessagePamas);
    		m0.invoke(smsManager,
    				destinationAddress,
    				scAddress,
    				parts,
    				sentIntents,
    				deliveryIntents,
    				whereSim-1);
    		return 0;
    	}catch (SecurityException e) {
    		e.printStackTrace();
    	} catch (NoSuchMethodException e) {
    		e.printStackTrace();
    	} catch (IllegalArgumentException e) {
    		e.printStackTrace();
    	} catch (IllegalAccessException e) {
    		e.printStackTrace();
    	} catch (InvocationTargetException e) {
    		e.printStackTrace();
    	}
    	return -1;
	}
	
	/**
	 * Diagnostic only: logs whether each of isms, isms1, isms2 and isms3 is registered, the names
	 * the binder send paths choose between.
	 */
	public static void testDouble() {
		IBinder b = MySmsManager.getServiceIBinder("isms");
		IBinder b1 = MySmsManager.getServiceIBinder("isms1");
		IBinder b2 = MySmsManager.getServiceIBinder("isms2");
		IBinder b3 = MySmsManager.getServiceIBinder("isms3");
		if(b!=null) {
			LogManager.d("simInfo1", "binder is not null");
		} else {
			LogManager.d("simInfo1", "binder is null");
		}
		
		if(b1!=null) {
			LogManager.d("simInfo1", "binder1 is not null");
		} else {
			LogManager.d("simInfo1", "binder1 is null");
		}
		
		if(b2!=null) {
			LogManager.d("simInfo1", "binder2 is not null");
		} else {
			LogManager.d("simInfo1", "binder2 is null");
		}
		
		if(b3!=null) {
			LogManager.d("simInfo1", "binder3 is not null");
		} else {
			LogManager.d("simInfo1", "binder3 is null");
		}
	}
	
	/**
	 * Diagnostic only: logs subscriber ids, serials and SIM states from the default getters and
	 * from slots 0 to 3 of the int overloads.
	 */
	public static void htcDoubleTelephone5(Context context) {
		LogManager.d("simInfo", "htcDoubleTelephone: ");
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);	
		Method[] methods = tm.getClass().getDeclaredMethods();
		for(Method m:methods) {
			Class<?>[] clss = m.getParameterTypes();
			if(clss!=null) {
				for(Class<?> c:clss) {
				}
			}
			m.getReturnType();
		}
		String tmb1 = null;
		String tmb2 = null;
		String tmb3 = null;
		String tmb4 = null;
		String tmb5 = null;
		
		String tmb11 = null;
		String tmb22 = null;
		String tmb33 = null;
		String tmb44 = null;
		String tmb55 = null;
		
		String smistate1 = null;
		String smistate2 = null;
		String smistate3 = null;
		String smistate4 = null;
		
		// All reads share one try, so the first failing lookup, call or cast leaves every later
		// value null in the logs.
		try {
			tmb1 = tm.getSubscriberId();
			tmb2 = (String) tm.getClass().getMethod("getSubscriberId", int.class)
					.invoke(tm, 1);
			tmb3 = (String) tm.getClass().getMethod("getSubscriberId", int.class)
					.invoke(tm, 0);
			tmb4 = (String) tm.getClass().getMethod("getSubscriberId", int.class)
					.invoke(tm, 2);
			tmb5 = (String) tm.getClass().getMethod("getSubscriberId", int.class)
					.invoke(tm, 3);
			
			tmb11 = tm.getSimSerialNumber();
			tmb22 = (String) tm.getClass().getMethod("getSimSerialNumber", int.class)
					.invoke(tm, 1);
			tmb33 = (String) tm.getClass().getMethod("getSimSerialNumber", int.class)
					.invoke(tm, 0);
			tmb44 = (String) tm.getClass().getMethod("getSimSerialNumber", int.class)
					.invoke(tm, 2);
			tmb55 = (String) tm.getClass().getMethod("getSimSerialNumber", int.class)
					.invoke(tm, 3);
			
			smistate1 = (String) tm.getClass().getMethod("getSimState", int.class)
					.invoke(tm, 1);
			smistate2 = (String) tm.getClass().getMethod("getSimState", int.class)
					.invoke(tm, 0);
			smistate3 = (String) tm.getClass().getMethod("getSimState", int.class)
					.invoke(tm, 2);
			smistate4 = (String) tm.getClass().getMethod("getSimState", int.class)
					.invoke(tm, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogManager.d("simInfo1", "tmb1: "+tmb1+" tmb2: "+tmb2);
		LogManager.d("simInfo1", "tmb3: "+tmb3+" tmb4: "+tmb4+" tmb5: "+tmb5);
		LogManager.d("simInfo1", "tmb11: "+tmb11+" tmb22: "+tmb22);
		LogManager.d("simInfo1", "tmb33: "+tmb33+" tmb44: "+tmb44+" tmb55: "+tmb55);
		LogManager.d("simInfo1", "smistate1: "+smistate1+" smistate2: "+smistate2
				+" smistate3: "+smistate3+" simState4: "+smistate4);
	}
	
	/**
	 * Diagnostic: logs getIccState for indexes 0 to 3, then sends a fixed text to a fixed number
	 * through the int-indexed sendMultipartTextMessage overload with index 3 and no result
	 * intents.
	 */
	public static void htcDoubleTelephone3(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);	
		try {
			Integer tmb2 = (Integer) tm.getClass().getMethod("getIccState", int.class)
					.invoke(tm, 0);
			Integer tmb3 = (Integer) tm.getClass().getMethod("getIccState", int.class)
					.invoke(tm, 1);
			
			Integer tmb4 = (Integer) tm.getClass().getMethod("getIccState", int.class)
					.invoke(tm, 2);
			Integer tmb5 = (Integer) tm.getClass().getMethod("getIccState", int.class)
					.invoke(tm, 3);
			
			LogManager.d("simInfo", " tmb2: "+tmb2+" tmb3: "+tmb3);
			LogManager.d("simInfo", " tmb4: "+tmb4+" tmb5: "+tmb5);
			
			
			SmsManager smsManager = SmsManager.getDefault();	
			// divideMessage splits text into SMS-sized parts; text this short gives a one-element
			// list.
			ArrayList<String> contentList = smsManager.divideMessage("1232345");
			Class<?>[] sendMultipartTextMessagePamas = new Class<?>[] { 
					String.class,
					String.class,
					ArrayList.class,
					ArrayList.class,
					ArrayList.class,
					int.class
			};
			Method m0 = smsManager.getClass().getMethod("sendMultipartTextMessage", sendMultipartTextMessagePamas);
			Object obj[] = new Object[]{"13900000000",
										null,
										contentList,
										null,
										null,
										3};
			m0.invoke(smsManager, obj);
			
		} catch (Exception e) {
			LogManager.d("simInfo", "error: "+e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Diagnostic: logs ICC states, serials and operator names for indexes 0 to 3, then device ids
	 * from getDeviceIdExt for the same indexes.
	 */
	public static void htcDoubleTelephone2(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);	
		String tmb1 = null;
		Integer tmb2 = null;
		Integer tmb3 = null;
		Integer tmb4 = null;
		Integer tmb5 = null;
		
		String tmb11 = null;
		String tmb22 = null;
		String tmb33 = null;
		String tmb44 = null;
		String tmb55 = null;
		
		String htcsim1 = null;
		String htcsim2 = null;
		String htcsim3 = null;
		String htcsim4 = null;
		
		String htcnetsim1 = null;
		String htcnetsim2 = null;
		String htcnetsim3 = null;
		String htcnetsim4 = null;
		if(tm != null) {
			try {
				Method objSub = tm.getClass().getMethod("getSubscriberInfo");
				Class<?> clazz = objSub.getClass();
				Field[] fds = clazz.getDeclaredFields();
				for(Field f:fds) {
					LogManager.d("simInfo", "fieldName : " 
							+ f.getName() + " cls : " + f.getType().getName());
					Object obj = f.get(tm);
					if(obj!=null) {
						LogManager.d("simInfo", "fieldNameValue : " 
								+ obj.toString());
					}
					
				}
				
				tmb1 = tm.getSubscriberId();
				tmb2 = (Integer) tm.getClass().getMethod("getIccState", int.class)
						.invoke(tm, 0);
				tmb3 = (Integer) tm.getClass().getMethod("getIccState", int.class)
						.invoke(tm, 1);
				
				tmb4 = (Integer) tm.getClass().getMethod("getIccState", int.class)
						.invoke(tm, 2);
				tmb5 = (Integer) tm.getClass().getMethod("getIccState", int.class)
						.invoke(tm, 3);
				
				htcsim1 = (String) tm.getClass().getMethod("getIccSerialNumber", int.class)
						.invoke(tm, 0);
				htcsim2 = (String) tm.getClass().getMethod("getIccSerialNumber", int.class)
						.invoke(tm, 1);
				htcsim3 = (String) tm.getClass().getMethod("getIccSerialNumber", int.class)
						.invoke(tm, 2);
				htcsim4 = (String) tm.getClass().getMethod("getIccSerialNumber", int.class)
						.invoke(tm, 3);
				
				htcnetsim1 = (String) tm.getClass().getMethod("getIccOperatorName", int.class)
						.invoke(tm, 0);
				htcnetsim2 = (String) tm.getClass().getMethod("getIccOperatorName", int.class)
						.invoke(tm, 1);
				htcnetsim3 = (String) tm.getClass().getMethod("getIccOperatorName", int.class)
						.invoke(tm, 2);
				htcnetsim4 = (String) tm.getClass().getMethod("getIccOperatorName", int.class)
						.invoke(tm, 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// A separate try lets the device ids still be read and logged when the first block fails
		// part-way.
		if(tm != null) {
			try {
				tmb11 = tm.getDeviceId();
				tmb22 = (String) tm.getClass().getMethod("getDeviceIdExt", int.class)
						.invoke(tm, 0);
				tmb33 = (String) tm.getClass().getMethod("getDeviceIdExt", int.class)
						.invoke(tm, 1);
				
				tmb44 = (String) tm.getClass().getMethod("getDeviceIdExt", int.class)
						.invoke(tm, 2);
				tmb55 = (String) tm.getClass().getMethod("getDeviceIdExt", int.class)
						.invoke(tm, 3);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		LogManager.d("simInfo", "tmb1: "+tmb1+" tmb2: "+tmb2);
		LogManager.d("simInfo", "tmb3: "+tmb3+" tmb4: "+tmb4+" tmb5: "+tmb5);
		LogManager.d("simInfo", "tmb11: "+tmb11+" tmb22: "+tmb22);
		LogManager.d("simInfo", "tmb33: "+tmb33+" tmb44: "+tmb44+" tmb55: "+tmb55);
		LogManager.d("simInfo", "tmbs1: "+htcsim1+" tmbs2: "+htcsim2);
		LogManager.d("simInfo", "tmbs3: "+htcsim3+" tmbs4: "+htcsim4);
		LogManager.d("simInfo", "tmbc1: "+htcnetsim1+" tmbc2: "+htcnetsim2);
		LogManager.d("simInfo", "tmbc3: "+htcnetsim3+" tmbc4: "+htcnetsim4);
	}
	
	
	/**
	 * For models matching the prefix test, sets htcSimType from getIccState at indexes 1 and 3,
	 * each equal to 5 or not. Both give 0, only index 1 gives -1, only index 3 gives 1, and
	 * neither gives 2. Other models, and any reflection failure, leave htcSimType untouched.
	 */
	public static void htcDoubleTelephone(Context context) {
		try {
			if (Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("HTC")) {
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				int sim1Statu = (Integer) tm.getClass().getMethod("getIccState", new Class<?>[] { int.class })
						.invoke(tm, 1);
				int sim2Statu = (Integer) tm.getClass().getMethod("getIccState", new Class<?>[] { int.class })
						.invoke(tm, 3);
				if (sim1Statu == 5 && sim2Statu == 5) {
					htcSimType = 0;
				} else if (sim1Statu == 5 && sim2Statu != 5) {
					htcSimType = -1;
				} else if (sim1Statu != 5 && sim2Statu == 5) {
					htcSimType = 1;
				} else {
					htcSimType = 2;
				}
				
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化双卡的类型
	 * 
	 * @param context
	 * @return
	 */
	public static int initDoubleSimTelephone(Context context) {
		// Tries detection probes in a fixed order and both stores and returns the first match in
		// doubleSimType. The order is the model-prefix getIccState branch, then the
		// CPTelephonyManager, MSimTelephonyManager, getSimStateGemini and hasIccCard(int) probes,
		// each able to return early. A probe that throws sets doubleSimType to -1 and detection
		// continues.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// For models with the prefix, getIccState indexes 1, 2 and 3 decide the type. Indexes
			// 1 and 3 both 5 give 10, then 1 and 2 give 12, and 2 and 3 give 11. A single 5 sets
			// htcSimType to 7, 6 or 5 and returns -1 at once. No 5 at all falls through to the
			// other probes.
			if (Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("HTC")) {
				Class<?> clazz = TelephonyManager.class;
				Method m0 = clazz.getMethod("getIccState", new Class<?>[] { int.class });
				Object statu0 = m0.invoke(tm, 1);
				Object statu1 = m0.invoke(tm, 2);
				Object statu2 = m0.invoke(tm, 3);
				if (statu0 != null && statu0.toString().equals("5")) {
					if (statu2 != null && statu2.toString().equals("5")) {
						doubleSimType = 10;
						return doubleSimType;
					} else if (statu1 != null && statu1.toString().equals("5")) {
						doubleSimType = 12;
						return doubleSimType;
					} else {
						htcSimType = 7;
						doubleSimType = -1;
						return doubleSimType;
					}
				} else if (statu1 != null && statu1.toString().equals("5")) {
					if (statu2 != null && statu2.toString().equals("5")) {
						doubleSimType = 11;
						return doubleSimType;
					} else {
						htcSimType = 6;
						doubleSimType = -1;
						return doubleSimType;
					}
				} else if (statu2 != null && statu2.toString().equals("5")) {
					htcSimType = 5;
					doubleSimType = -1;
					return doubleSimType;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			doubleSimType = -1;
		}
		try {
			// Type 9 needs hasDualIccCard true for cards 1 and 2, plus two non-null, different
			// subscriber ids from getDualSubscriberId; identical ids do not count as two cards.
			// When this class is absent, the exception resets doubleSimType to -1 and detection
			// continues.
			Class<?> clazz = Class.forName("com.yulong.android.telephony.CPTelephonyManager");
			Method m0 = clazz.getMethod("getDefault");
			Object object = m0.invoke(clazz);
			m0 = clazz.getMethod("hasDualIccCard",new Class<?>[]{int.class});
			Object statu1 = m0.invoke(object, 1);
			Object statu2 = m0.invoke(object, 2);
			if(statu1.toString().equals("true")) {
				if(statu2.toString().equals("true")) {
					m0 = clazz.getMethod("getDualSubscriberId",new Class<?>[]{int.class});
					statu1 = m0.invoke(object, 1);
					statu2 = m0.invoke(object, 2);
					if(statu1!=null && statu2!=null 
							&& !statu1.toString().equals(statu2.toString())) {
						doubleSimType = 9;
						return doubleSimType;
					}
				}
			} else {
				if(statu2.toString().equals("5")) {
					
				} else {
					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			doubleSimType = -1;
		}
		
		try{
			// Type 8 needs two non-null, different serials from MSimTelephonyManager and
			// getSimState 5 for both slots 0 and 1.
			Class<?> clazz = Class.forName("android.telephony.MSimTelephonyManager");
			Method m0 = clazz.getMethod("getDefault");	
			Object obj = m0.invoke(clazz);
			m0 = clazz.getMethod("getSimSerialNumber", int.class);
			Object statu1 = m0.invoke(obj, 0);
			Object statu2 = m0.invoke(obj, 1);
			if(statu1!=null && statu2!=null 
					&& !statu1.toString().equals(statu2.toString())) {
				m0 = clazz.getMethod("getSimState", int.class);
				statu1 = m0.invoke(obj, 0);
				statu2 = m0.invoke(obj, 1);
				if(statu1.toString().equals("5")) {
					if(statu2.toString().equals("5")) {
						doubleSimType = 8;
						return doubleSimType;
					} else {
						
					}
				} else {
					if(statu2.toString().equals("5")) {
						
					} else {
						
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			doubleSimType = -1;
		}
      
        try {
        	// getSimStateGemini is read for indexes 0 to 3. Slots 0 and 1 both 5 give type 0, and
        	// slots 0 and 2 give type 4. Slot 0 alone only records doubleSimStatu, and detection
        	// continues.
        	Method method = TelephonyManager.class.getMethod("getSimStateGemini",
					new Class[] { int.class });
			Object result_0 = method.invoke(tm, new Integer(0));
			Object result_1 = method.invoke(tm, new Integer(1));
			Object result_2 = method.invoke(tm, new Integer(2));
			Object result_3 = method.invoke(tm, new Integer(3));
			
			LogManager.d("simInfo", "哈哈 result_0: "+result_0 + " result_1: "+result_1);
			LogManager.d("simInfo", "哈哈 result_2: "+result_2+ " result_3: "+result_3);
			if ((result_0 != null && result_0.toString().equals("5"))
					&& (result_1 != null && result_1.toString().equals("5"))) {
				// 双卡双待
				
				doubleSimType = 0;
				return doubleSimType;
			} else if ((result_0 != null && result_0.toString().equals("5"))
					&& (result_2 != null && result_2.toString().equals("5"))){
				doubleSimType = 4;
				return doubleSimType;
			} else {
				if ((result_0 != null && result_0.toString().equals("5"))) {
					doubleSimStatu = 4;
					LogManager.e("simInfo", "doubleSimStatu : " + doubleSimStatu);
				}
			}
		} catch (Exception e) {
			doubleSimStatu = -1;
			doubleSimType = -1;
			e.printStackTrace();
			LogManager.e("simInfo", "1initDoubleSimTelephone : " + e.getMessage());
		}
        
        try {
        	// When hasIccCard(int) exists, this block returns in every case. It gives type 1 if
        	// slots 0 and 1 both report true, and otherwise the current doubleSimType, which keeps
        	// any value left by earlier probes or a previous call. The fallback probes below
        	// therefore run only when this lookup or call throws.
        	Method method = TelephonyManager.class.getMethod("hasIccCard",
					new Class[] { int.class });
			Object obj1 = method.invoke(tm, 0);
			Object obj2 = method.invoke(tm, 1);
			if(obj1!=null && obj2!=null 
					&& obj1.toString().equalsIgnoreCase("true")
					&& obj2.toString().equalsIgnoreCase("true")) {
				doubleSimType = 1;
			}
			return doubleSimType;
		} catch (Exception e) {
			e.printStackTrace();
			doubleSimType = -1;
			
			LogManager.e("simInfo", "2initDoubleSimTelephone : " + e.getMessage());
		}
		
        LogManager.d("simInfo", "isDouble: " + doubleSimType);
        
        // Fallback chain in which each later step runs only while the result is still -1:
        // sumDoubleTelephone (2), sumDoubleTelephone2 (2), motoDoubleTelephone (3),
        // lenovoA530DoubleTelephone (5), nC600DoubleTelephone (6), then sPHSDoubleTelephone (7).
        doubleSimType = sumDoubleTelephone(context);
        if(doubleSimType == -1) {
        	doubleSimType = sumDoubleTelephone2(context);
        }
        
        if(doubleSimType == -1) {
        	doubleSimType = motoDoubleTelephone(context);
        }
        
        if(doubleSimType == -1) {
        	doubleSimType = lenovoA530DoubleTelephone(context);
        }
        
        if(doubleSimType == -1) {
        	doubleSimType = nC600DoubleTelephone(context);
        }
        
        if(doubleSimType == -1) {
        	doubleSimType = sPHSDoubleTelephone(context);
        }

        // htcDoubleTelephone runs last and changes only htcSimType, so the returned type is
        // unaffected.
        htcDoubleTelephone(context);
        
        return doubleSimType;
	}
	
	/**
	 * 检测SPH 双卡
	 * @param context
	 * @return
	 */
	public static int sPHSDoubleTelephone(Context context) {
		// Reports 7 when the default phone service and the phone1 service both give
		// SIM_STATE_READY; type 7 later sends through the isms and isms1 binders. A missing
		// service or any exception gives -1.
		try{
			TelephonyManager tm1 = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			TelephonyManager tm2 = (TelephonyManager)context.getSystemService("phone1");
			if(tm1 != null && tm2 != null) {
				int simState2 = tm2.getSimState();
				int simState1 = tm1.getSimState();
				if(simState2==TelephonyManager.SIM_STATE_READY && simState1==TelephonyManager.SIM_STATE_READY) {
					return 7;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * 检测nc600 双卡
	 * @param context
	 * @return
	 */
	public static int nC600DoubleTelephone(Context context) {
		// Reports 6 when the default phone service and the phone0 service both give
		// SIM_STATE_READY; type 6 later sends through isms0 and isms.
		try{
			TelephonyManager tm1 = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			TelephonyManager tm2 = (TelephonyManager)context.getSystemService("phone0");
			if(tm1 != null && tm2 != null) {
				int simState2 = tm2.getSimState();
				int simState1 = tm1.getSimState();
				if(simState2==TelephonyManager.SIM_STATE_READY && simState1==TelephonyManager.SIM_STATE_READY) {
					return 6;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Reports 5 when getSubscriberId(int) returns non-empty, different ids for slots 0 and 1; type
	 * 5 later sends through the zero-based SmsManager overload.
	 */
	public static int lenovoA530DoubleTelephone(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager)context
					.getSystemService(Context.TELEPHONY_SERVICE);	
			Method method = tm.getClass().getMethod("getSubscriberId", int.class);
			Object obj1 = method.invoke(tm, 0);
			Object obj2 = method.invoke(tm, 1);
			if(obj1!=null && obj2!=null && !obj1.toString().equals(obj2.toString())
					&& obj1.toString().length()>0 && obj2.toString().length()>0) {
				return 5;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * Reports 3 when the default phone service and phone2 both give SIM_STATE_READY; the
	 * hasIccCard values are read only for logging. An unregistered phone2 yields null, and the
	 * exception path gives -1.
	 */
	public static int motoDoubleTelephone(Context context){
		try {
			TelephonyManager tm1 = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			TelephonyManager tm2 = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE+"2");
			boolean sim1 = tm1.hasIccCard();
			boolean sim2 = tm2.hasIccCard();
			int simState1 = tm1.getSimState();
			int simState2 = tm2.getSimState();
			LogManager.d("simInfo", "moto sim1: "+sim1);
			LogManager.d("simInfo", "moto sim2: "+sim2);
			LogManager.d("simInfo", "moto simState1: "+simState1);
			LogManager.d("simInfo", "moto simState2: "+simState2);
			if (simState1 == TelephonyManager.SIM_STATE_READY &&
					simState2 == TelephonyManager.SIM_STATE_READY) {
				return 3;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	
	/**
	 * Reports 2 when the phone1 and phone2 services both give SIM_STATE_READY. As in
	 * motoDoubleTelephone, the hasIccCard values are only logged.
	 */
	public static int sumDoubleTelephone(Context context) {
		try {
			TelephonyManager tm1 = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE+"1");
			TelephonyManager tm2 = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE+"2");
			boolean sim1 = tm1.hasIccCard();
			boolean sim2 = tm2.hasIccCard();
			int simState1 = tm1.getSimState();
			int simState2 = tm2.getSimState();
			LogManager.d("simInfo", "sum sim1: "+sim1);
			LogManager.d("simInfo", "sum sim2: "+sim2);
			LogManager.d("simInfo", "sum simState1: "+simState1);
			LogManager.d("simInfo", "sum simState2: "+simState2);
			if (simState1 == TelephonyManager.SIM_STATE_READY &&
					simState2 == TelephonyManager.SIM_STATE_READY) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Second test for type 2: the iphonesubinfo1 and iphonesubinfo2 binders must both exist and
	 * return non-null subscriber ids. The ids are not compared, so equal ids still count.
	 */
	public static int sumDoubleTelephone2(Context context) {
		try {
			IBinder b1 = SendMsgUtil.getServiceIBinder("iphonesubinfo1");
			IBinder b2 = SendMsgUtil.getServiceIBinder("iphonesubinfo2");
			if (b1 == null || b2==null) {
				return -1;
			}
			IPhoneSubInfo ips = IPhoneSubInfo.Stub.asInterface(b1);
			IPhoneSubInfo ips2 = IPhoneSubInfo.Stub.asInterface(b2);
			if(ips==null || ips2==null) {
				return -1;
			}
			String subscriberId1 = ips.getSubscriberId(MyApplication.getApplication().getPackageName());
			String subscriberId2 = ips2.getSubscriberId(MyApplication.getApplication().getPackageName());
			if(subscriberId1 != null && subscriberId2 != null ) {
				return 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Diagnostic: logs slot 0 and 1 values from several int-indexed TelephonyManager getters. One
	 * missing method stops all later getters, except getSubscriptionState, whose two calls each
	 * have their own try so a failure on slot 0 still lets slot 1 be tried.
	 */
	private static void testTelephoneManager(TelephonyManager tm) {
		try {
			Method method = TelephonyManager.class.getMethod("getSimState",
					new Class[] { int.class });
			Object obj1 = method.invoke(tm, 0);
			Object obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getSimState: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getSimState: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("isValidCard",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0isValidCard: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1isValidCard: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getSimOperatorName",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getSimOperatorName: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getSimOperatorName: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getNetworkType",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getNetworkType: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getNetworkType: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getNetworkTypeName",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getNetworkTypeName: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getNetworkTypeName: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getNetworkOperatorName",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getNetworkOperatorName: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getNetworkOperatorName: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getPhoneType",
					new Class[] { int.class });
			obj1 = method.invoke(tm, 0);
			obj2 = method.invoke(tm, 1);

			if (obj1 != null) {
				LogManager.d("simInfo", "0getPhoneType: " + obj1.toString());
			}
			if (obj2 != null) {
				LogManager.d("simInfo", "1getPhoneType: " + obj2.toString());
			}
			
			method = TelephonyManager.class.getMethod("getSubscriptionState",
					new Class[] { int.class });
			try {
				obj1 = method.invoke(tm, 0);
				if (obj1 != null) {
					LogManager.d("simInfo", "0getSubscriptionState: " + obj1.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogManager.d("simInfo", "0getSubscriptionState error: " + e.getMessage());
			}
			
			try {
				obj2 = method.invoke(tm, 1);
				if (obj2 != null) {
					LogManager.d("simInfo", "1getSubscriptionState: " + obj2.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogManager.d("simInfo", "1getSubscriptionState error: " + e.getMessage());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
