package cn.com.xy.duoqu.hwserver;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.BarContact;
import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfo;

import java.util.List;

/**
 * Contract for every server request the client makes. Each method returns nothing and reports its
 * outcome only through the XyCallBack it is given, so callers must not expect a result on return.
 */
public interface IHuaWeiServer {
    // 服务器不在线的code
    public static final int OFFLINECODE = 12345;
    /**
     * Localmodel, NetModel and OfflineModel are distinct ints 1, 2 and 3. Any code that stores or
     * compares them depends on these exact values, so they must not be renumbered.
     */
    public static final int Localmodel = 1;
    public static final int NetModel = 2;
    public static final int OfflineModel = 3;

    /**
     * 获取运营商套餐
     * 
     * @param simgroup simgroup
     * @param callBack 回调函数
     */
    public void getPackage(int simgroup, final XyCallBack callBack);

    /**
     * 提交提问
     * 
     * @param cid 用户的cid，如果没有则填写“default”
     * @param usertest 测试数据
     * @param extra 附加数据
     * @param callBack 回调函数
     */
    public void requestSubmitMsg(String cid, String usertest, String extra, final XyCallBack callBack);

    /**
     * 用户登录,通过手机号及验证码获取多趣帐号密码
     * 
     * @param telephone 客户端所安装的手机设备的手机号
     * @param authenticode 由客户端获取的验证码
     * @param callBack 回调函数
     */
    public void loginWithAuthenticode(String telephone, String authenticode, XyCallBack callBack);

    /**
     * 用户登录,通过手机号及验证码获取多趣帐号密码
     * 
     * @param cid 客户端生成的唯一ID(未联网默认用户cid传“default”)
     * @param telephone 客户端所安装的手机设备的手机号
     * @param authenticode 由客户端获取的验证码
     * @param language 语言
     * @param channelId 渠道号
     * @param callBack 回调函数
     */
    public void loginWithAuthenticode(String cid, String telephone, String authenticode, String language,
            String channelId, XyCallBack callBack);

    /**
     * 用户登录,通过手机号及验证码获取多趣帐号密码
     * 
     * @param cid 客户端生成的唯一ID(未联网默认用户cid传“default”)
     * @param telephone 客户端所安装的手机设备的手机号
     * @param authenticode 由客户端获取的验证码
     * @param language 语言
     * @param channelId 渠道号
     * @param getStringExtra 其他用户数据
     * @param agreeClause 服务条款
     * @param isUpdate 更新标示位
     * @param callBack 回调函数
     */
    public void loginWithAuthenticode(String cid, String cidpwd, String smsId, String telephone, String imsi,
            String imei, String model, String osVersion, String screenType, String touchResolution, String language,
            String channelId, String authenticode, String getStringExtra, String agreeClause, boolean isUpdate,
            final XyCallBack callBack);

    /**
     * 用户登录,通过多趣账号密码,返回多趣Token
     * 
     * @param smsId 多趣账号
     * @param cidpwd 多趣密码
     * @param callBack 回调函数
     */
    public void loginWithBmSuitePwd(String smsId, String cidpwd, final XyCallBack callBack);

    /**
     * 用户登录,通过多趣账号密码,返回多趣Token
     * 
     * @param cid 客户端生成的唯一ID(未联网默认用户cid传“default”)
     * @param telephone 客户端所安装的手机设备的手机号
     * @param cidpwd 多趣密码
     * @param channelId 渠道号
     * @param getStringExtra 其他用户数据
     * @param agreeClause 服务条款
     * @param isUpdate 更新标示位
     * @param callBack 回调函数
     */
    public void loginWithBmSuitePwd(String cid, String smsId, String cidpwd, String telephone, String imsi,
            String imei, String model, String osVersion, String screenType, String touchResolution, String language,
            String channelId, String getStringExtra, String agreeClause, String rd1, final boolean isUpdate,
            final XyCallBack callBack);

    /**
     * 用户注销,停用当前用户多趣TOKEN
     * 
     * @param cid 客户端生成的唯一ID
     * @param smsId 多趣账号
     * @param token 由登陆接口获取到的TOKEN
     * @param language 语言
     * @param callBack 回调函数
     */
    public void requestLogout(String cid, String smsId, String token, String language, final XyCallBack callBack);

    /**
     * 服务间的激活确认,获取到token
     * 
     * @param language 语言
     * @param callBack 回调函数
     */
    public void requestqueryServicePwd(String token, String account, String serviceId, String cid, String language,
            boolean isNetChanged, XyCallBack callBack);

    /**
     * 修改服务密码
     * 
     * @param token
     * @param account
     * @param serviceId
     * @param cid
     * @param imsi
     * @param oldPwd
     * @param cidpwd
     * @param language
     * @param isNetChanged
     * @param callBack
     */
    public void requestModServicePwd(String token, String account, String serviceId, String cid, String imsi,
            String oldPwd, String cidpwd, String language, boolean isNetChanged, XyCallBack callBack);

    /**
     * The rd0 and rd1 parameters are passed through positionally. Their order must match what
     * implementations expect, because swapping two String arguments still compiles.
     */
    public void requestQueryServiceInfo(String token, String cid, String username, String PassWord, String isdid,String imsi, String authenticode,
            String rd0, String rd1, final XyCallBack callBack);

    /**
     * The isetc parameter is an int here but a String in requestAddServiceInfo. Callers switching
     * between the two calls must convert the value.
     */
    public void requestUpdateService(String token, String cid, String username, String PassWord, String isdid,
            String imsi, int isetc, String servicename, String servicenumber, String url, String desc, String icon,
            String savePassword, String rd9, final XyCallBack callBack);

    /**
     * The parameter is passWord here but PassWord in the neighbouring methods. Only the position
     * matters to the call, not the spelling.
     */
    public void requestUpdateService2(String token, String cid, String username, String passWord, String isdid,
            int serviceType, String servicename, String servicenumber, String rd8, String rd9, String smsMorphology,
            String url, String icon, String language, final XyCallBack callBack);

    /**
     * Takes an authenticode and three rd slots, unlike requestDeleteService, which takes a
     * serviceId. Keep the two apart, since both remove service data.
     */
    public void requestDelServiceInfo(String token, String cid, String username, String PassWord, String isdid,
            String imsi, String authenticode, String rd0, String rd1, String rd2, final XyCallBack callBack);

    /**
     * Identifies the target by serviceId, whereas requestDelServiceInfo uses an authenticode.
     */
    public void requestDeleteService(String token, String cid, String username, String passWord, String isdid,
            String imsi, String serviceId, String rd0, String rd1, String rd2, final XyCallBack callBack);

    /**
     * There is no rd or language slot here. Adding one would change the interface for every
     * implementation.
     */
    public void requestModServiceInfo(String token, String cid, String username, String passWord, String isdid,
            String imsi, String servicename, String url, String desc, String icon, final XyCallBack callBack);

    /**
     * Unlike the token-based calls, this one authenticates with cid and cidpwd.
     */
    public void requestGetStorageSizeResult(String cid, String cidpwd, String isdid, String imsi, String imei,
            String language, final XyCallBack callBack);

    /**
     * Only cid and telephone are sent. No token or password is passed with this query.
     */
    public void queryCurrentOpenPackage(String cid, String telephone, final XyCallBack callBack);

    /**
     * Authenticates with cid, cidpwd and isdid, the same triple used by several other calls.
     */
    public void requestSubServiceSecond(String cid, String cidpwd, String isdid, final XyCallBack callBack);

    /**
     * Short form of requestAuthenticode that takes only the telephone. The longer overload adds
     * cid, account, language and the update flag.
     */
    public void requestAuthenticode(String telephone, final XyCallBack callBack);

    /**
     * 获取验证码
     * 
     * @param cid 客户端生成的唯一ID
     * @param telephone 手机号
     * @param account 账号
     * @param savePassWord 保存的密码
     * @param language 语言
     * @param isUpdate 更新标示位
     * @param callBack 回调函数
     */
    public void requestAuthenticode(String cid, String telephone, String account, String savePassWord, final String language,
            final boolean isUpdate, final XyCallBack callBack);

    /**
     * The isNetChanged flag is passed with this query, as with the other network-sensitive queries
     * in this interface.
     */
    public void requestGetServiceInfoByArea(String cid, String token, final String language, final boolean isNetChanged, final XyCallBack callBack);

    /**
     * The servicelist parameter is a single String. Any list of services must already be encoded
     * into it by the caller.
     */
    public void requestqueryUserProductSubList(String account, String password, String servicelist, String cid,
            String cidpwd, boolean isNetChanged, XyCallBack callBack);

    /**
     * Has the same parameter shape as requestqueryUserProductSubList, so a wrong method name is
     * not caught by the compiler.
     */
    public void requestqueryUserServiceStatus(String account, String password, String servicelist, String cid,
            String cidpwd, boolean isNetChanged, XyCallBack callBack);

    /**
     * Here type and index are ints, while data is an opaque String carried alongside them.
     */
    public void requestActivate(String account, String password, String appId, String cid, String cidpwd,
            String telephone, int type, String data, int index, XyCallBack callBack);

    /**
     * The start and count values are Strings, not ints. Callers must format them before passing.
     */
    public void requestSyncQuery(String account, String password, String servicelist, String cid, String cidpwd,
            String imsi, String version, String start, String count, XyCallBack callBack);

    /**
     * The isetc parameter is a String here, while requestUpdateService takes an int.
     */
    public void requestAddServiceInfo(String token, String cid, String username, String PassWord, String isdid,
            String imsi, String isetc, String servicename, String url, String desc, String icon,
            final XyCallBack callBack);

    /**
     * The device value is sent as a String together with the usual cid, cidpwd, isdid and imsi.
     */
    public void requestQueryUserSubscriptionList(String cid, String cidpwd, String isdid, String imsi, String device,
            boolean isNetChanged, final XyCallBack callBack);

    /**
     * One call covers both directions: isSubstry selects between subscribing and unsubscribing for
     * every id in serviceids.
     */
    public void requestSubstription(boolean isSubstry, String cid, String cidpwd, List<String> serviceids, int feed,
            XyCallBack callBack);

    /**
     * The forwarding target is described twice, once by name and password and once by the
     * FordwardInfo object. Callers should keep the two consistent.
     */
    public void requestSmsTransferAdd(String cid, String cidpwd, String isdid, String imsi, String servicelist,
            String forwardname, String forwardpassword, FordwardInfo forwardInfo, XyCallBack callBack);

    /**
     * 激活隐私保险柜
     * 
     * @param smsId
     * @param password
     * @param token
     * @param callBack
     */
    public void loginPrivateBoxWithPwd(String smsId, String password, String token, XyCallBack callBack);

    /**
     * 激活隐私保险柜
     * 
     * @param smsId
     * @param password
     * @param token
     * @param cid
     * @param language
     * @param agreeClause 服务条款
     * @param isUpdate 更新标示位
     * @param callBack
     */
    public void loginPrivateBoxWithPwd(String smsId, String password, String token, String cid, String language,
            String agreeClause, boolean isUpdate, XyCallBack callBack);

    /**
     * 获得个人密码追回接口
     * 
     * @param smsId
     * @param newPassword
     * @param token
     * @param callBack
     */
    public void setPrivateBoxPwd(String smsId, String newPassword, String token, XyCallBack callBack);

    /**
     * 获得个人密码追回接口
     * 
     * @param smsId
     * @param newPassword
     * @param token
     * @param cid
     * @param language
     * @param channelId 渠道号
     * @param agreeClause 服务条款
     * @param updateFlag 隐私数据强制更新标志
     * @param callBack
     */
    public void setPrivateBoxPwd(String smsId, String newPassword, String token, String cid, String language,
            String channelId, String agreeClause, boolean updateFlag, XyCallBack callBack);

    /**
     * 修改隐私保险柜的密码
     * 
     * @param smsId
     * @param oldPassword
     * @param newPassword
     * @param token
     * @param callBack
     */
    public void updatePrivateBoxPwd(String smsId, String oldPassword, String newPassword, String token,
            XyCallBack callBack);

    /**
     * 修改隐私保险柜中绑定的邮箱
     * 
     * @param smsId
     * @param newPassword
     * @param token
     * @param callBack
     */
    public void setPrivateBoxEmail(String smsId, String newPassword, String token, XyCallBack callBack);

    /**
     * 全网新增隐私保险柜联系人
     * 
     * @param privateContactInfo
     * @param token
     * @param callBack
     */
    public void newPrivateContact(PrivateContactInfo privateContactInfo, String token, XyCallBack callBack);

    /**
     * 增量查询隐私保险柜联系人
     * 
     * @param lastQueryDate
     * @param token
     * @param callBack
     */
    public void syncPrivateContactFromNewTime(long lastQueryDate, String token, XyCallBack callBack);

    /**
     * 同步自己保险柜联系人到本地
     * 
     * @param token
     * @param callBack
     */
    public void syncPrivateAllContact(String token, XyCallBack callBack);

    /**
     * 修改隐私保险柜联系人
     * 
     * @param privateContactInfo
     * @param token
     * @param callBack
     */
    public void updatePrivateContact(PrivateContactInfo privateContactInfo, String token, XyCallBack callBack);

    /**
     * 删除隐私保险柜联系人
     * 
     * @param personArray 联系人ID
     * @param token 用户Token
     * @param callBack 回调
     */
    public void deletePrivateContact(int[] personArray, String token, XyCallBack callBack);

    /**
     * 增量查看信息
     * 
     * @param lastQueryDate
     * @param token
     * @param callBack
     */
    public void syncPrivateSmsFromTime(long lastQueryDate, String token, XyCallBack callBack);

    /**
     * 按照号码增量查看信息
     * 
     * @param phoneNumber
     * @param lastQueryDate
     * @param token
     * @param callBack
     */
    public void syncPhoneNumPrivateSmsFromTime(String phoneNumber, long lastQueryDate, String token, XyCallBack callBack);
    
    /**添加屏蔽联系人
     *  
     */
    public void requestAddBarContact(String isdid,String imsi, String cid, String cidpwd, String imei,String screenType, long dateFrom, long dateTo,
    		int contentType, long rd1, int barCount, String keyword, BarContact info, XyCallBack callBack);
    
    /**添加隐私盒联系人
     *  
     */
    public void requestAddPrivateBox(String isdid,String imsi, String cid,String cidpwd,String imei,String screenType, long dateFrom, long dateTo,
    		int contentType, long rd1, int barCount, String keyword, PrivateContact info, XyCallBack callBack);
    
    /**
     * 查找隐私保险柜信息
     * 
     * @param isdid 人员电子ID
     * @param cid
     * @param cidpwd
     * @param imsi
     * @param service
     * @param mobile
     * @param platform
     * @param start 开始时间
     * @param end 结束时间
     * @param key
     * @param extra
     * @param totalcount
     * @param pageId
     * @param isSort
     * @param callBack
     */
    public void queryPrivateSms(String isdid, String cid, String cidpwd, String imsi, String service, String mobile,
            int platform, String start, String end, String key, String extra, int totalcount, int pageId, boolean isSort,
            XyCallBack callBack);

    /**
     * 提交删除日志记录
     * 
     * @param cid 唯一id
     * @param smsId 绑定账号
     * @param cidpwd 隐私保险柜密码
     * @param imsi 用户手机唯一标识
     * @param imei 用户手机唯一标识
     * @param smsIds
     * @param total
     * @param isSort
     * @param callBack
     */
    public void delPrivateSms(String cid, String smsId, String cidpwd, String imsi, String imei,
            List<String> smsIds, int total, boolean isSort, XyCallBack callBack);

	/**
	 * Takes one opaque String and a callback. No cid or token is passed.
	 */
	public void queryArea(String rd9, XyCallBack callBack) ;
}
