/*
 * Implements IHuaWeiServer inside the process: most requests are answered by calling the supplied
 * XyCallBack with a fixed XML string, sometimes after splicing in the caller's number or user id,
 * while a few calls also read or write local account, status and subscription tables through the
 * manager classes. One instance is created in the static initializer and handed out by
 * getInstance, so the code map below is shared by every caller. Sign-in by code runs in two steps
 * that must happen in order: a requestAuthenticode overload stores a code under a phone number,
 * and the matching login call later reads it back from that map under the same key form. Message
 * queries pick a fixed inbox, outbox or private listing by folder id and return an empty page once
 * startTime reaches that listing's cut-off. Several interface methods have empty bodies and never
 * call back.
 */
package cn.com.xy.duoqu.hwserver;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.AccountInfo;
import cn.com.xy.duoqu.db.hw.privates.AccountManager;
import cn.com.xy.duoqu.db.hw.privates.BarContact;
import cn.com.xy.duoqu.db.hw.privates.FordwardInfo;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBean;
import cn.com.xy.duoqu.db.hw.privates.HuaweiSecretBeanManager;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.db.hw.privates.PrivateContactInfo;
import cn.com.xy.duoqu.db.hw.privates.ServOrderationManager;
import cn.com.xy.duoqu.db.hw.privates.StatusDetailSoapManager;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiCamouflageActivity;
import cn.com.xy.duoqu.util.MD5;
import cn.com.xy.duoqu.util.StringUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

// Local stand-in for the Huawei server that answers requests with canned XML responses.
public class HuaWeiServerLocalImpl implements IHuaWeiServer {

    /**
     * Holds the single instance; it is assigned once in the static block below and nowhere else in
     * this class, so getInstance returns a non-null object once the class is initialized.
     */
    private static IHuaWeiServer instance = null;
    static {
        // Runs when the class is first initialized, so the instance already exists before any
        // static call to getInstance can read the field.
        instance = new HuaWeiServerLocalImpl();
    }

    /**
     * Private, so outside code cannot create a second instance with its own separate code map; the
     * static block is the only caller.
     */
    private HuaWeiServerLocalImpl() {
    }

    /**
     * Returns the same object on every call, typed as the interface, so the state kept in
     * accoutCodeMap is shared by everyone who obtains the server here.
     */
    public static IHuaWeiServer getInstance() {
        return instance;
    }

    /**
     * Maps a phone number to the last verification code recorded for it. The two-argument
     * requestAuthenticode stores under the number exactly as given, while the seven-argument
     * overload stores under the result of StringUtils.getHuaweiPhoneNumberNo86, so a reader must
     * use the same key form as the writer it pairs with. A second request for the same key
     * overwrites the earlier code.
     */
    HashMap<String, String> accoutCodeMap = new HashMap<String, String>();
    HashMap<String, String> accoutTokenMap = new HashMap<String, String>();

    /**
     * Generates a six-character numeric code, records the number through
     * AccountManager.insertAccount with -1, and passes the code to the callback as execute(0,
     * code); the code is also kept in accoutCodeMap under the raw MSISDN for the three-argument
     * loginWithAuthenticode to read.
     */
    @Override
    public void requestAuthenticode(String MSISDN, XyCallBack callBack) {

        // SecureRandom is held through the Random type, so each nextInt call below draws from the
        // secure generator.
        Random rd = new SecureRandom();
        String code = "";
        // Appends six digits one at a time as text; nextInt(9) returns 0 to 8, so draws of 3, 0,
        // 8, 1, 5, 2 give the string "308152". Leading zeros are kept because the value is never
        // turned into a number.
        for (int i = 0; i < 6; i++) {
            code += rd.nextInt(9);
        }

        // The account row is written before the callback runs and whether or not a callback was
        // given.
        AccountManager.insertAccount(MSISDN, -1);

        if (callBack != null) {
            callBack.execute(0, code);

            // The code is stored only when a callback exists, so with a null callBack nothing is
            // saved and a later loginWithAuthenticode for this number finds no entry. Because the
            // put comes after execute, an exception thrown from the callback also leaves the map
            // unchanged.
            accoutCodeMap.put(MSISDN, code);
        }

    }

    /**
     * Replies through execute(0, code, time), where code is whatever accoutCodeMap holds for
     * MSISDN and time is the current System.currentTimeMillis value as a string. callBack is
     * called without a null check, so it must not be null.
     */
    @Override
    public void loginWithAuthenticode(String MSISDN, String authenticode, XyCallBack callBack) {
        // Gives null when no code has been stored under this exact MSISDN string; the null is
        // passed on to the callback unchanged.
        String code = accoutCodeMap.get(MSISDN);

        callBack.execute(0, code, "" + System.currentTimeMillis());

    }

    /**
     * Delegates the password check to AccountManager.loginWithPwd with -1 as its third argument
     * and forwards whatever integer it returns as the callback's first argument, followed by the
     * current time in milliseconds as a string.
     */
    @Override
    public void loginWithBmSuitePwd(String MSISDN, String bmSuitePwd, XyCallBack callBack) {

        int res = AccountManager.loginWithPwd(MSISDN, bmSuitePwd, -1);

        if (callBack != null) {
            callBack.execute(res, "" + System.currentTimeMillis());
        }

    }

    /**
     * Reads none of its inputs and answers with a fixed modServicePwdResponse whose rstCode is 0,
     * so every call reports success; with a null callBack it does nothing at all.
     */
    @Override
    public void setPrivateBoxPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, String ServcieID, boolean isRight,
            XyCallBack callBack) {
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<modServicePwdResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</modServicePwdResponse>" + "</result>";

        if (callBack != null) {
            callBack.execute(0, xml);
        }

    }

    /**
     * Checks pwd against the password stored for MSISDN in the account read with 0 as the second
     * argument, and reports the outcome in the XML rstCode rather than in the callback's first
     * argument.
     */
    @Override
    public void loginPrivateBoxWithPwd(String MSISDN, String pwd, String token, XyCallBack callBack) {
        // The stored account_pwd is compared with this hex MD5 digest, so the table must hold the
        // digest, not the plain password, for a match to occur.
        String s = MD5.md5ToHexString(pwd);

        AccountInfo info = AccountManager.getAccountInfo(MSISDN, 0);

        int statue = 0;
        // A missing account or a digest mismatch both yield 101002; for example an unknown MSISDN
        // gives info == null and rstCode 101002 without any password being read.
        if (info == null || !info.getAccount_pwd().equals(s)) {
            statue = 101002;
        }

        // statue is concatenated into the XML as text, giving <rstCode>0</rstCode> on a match and
        // <rstCode>101002</rstCode> otherwise.
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<serviceLoginResponse>" + "<rstCode>" + statue + "</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</serviceLoginResponse>" + "</result>";

        if (callBack != null) {
            // The callback code stays 0 in both outcomes, so a caller has to parse rstCode from
            // the XML to learn whether the password matched.
            callBack.execute(0, xml);
        }

    }

    /**
     * Empty body: nothing is stored and the callback is never invoked.
     */
    @Override
    public void setPrivateBoxEmail(String MSISDN, String email, String token, XyCallBack callBack) {

    }

    /**
     * Does nothing; neither the old nor the new password is checked or saved, and callBack is
     * never called.
     */
    @Override
    public void updatePrivateBoxPwd(String MSISDN, String oldPwd, String newPwd, String token, XyCallBack callBack) {

    }

    /**
     * No package list is produced for any type value and callBack is left uncalled.
     */
    @Override
    public void getPackage(int type, XyCallBack callBack) {

    }

    /**
     * Empty; no query runs and no reply is sent through callBack.
     */
    @Override
    public void queryCurrentOpenPackage(String MSISDN, String token, XyCallBack callBack) {

    }

    /**
     * Has no body, so no messages are synced for any time value and callBack is not invoked.
     */
    @Override
    public void syncPrivateSmsFromTime(long time, String token, XyCallBack callBack) {

    }

    /**
     * Does nothing for any phoneNum or time; callBack is never called.
     */
    @Override
    public void syncPhoneNumPrivateSmsFromTime(String phoneNum, long time, String token, XyCallBack callBack) {

    }

    /**
     * Empty; no contacts are returned and callBack is not invoked.
     */
    @Override
    public void syncPrivateAllContact(String token, XyCallBack callBack) {

    }

    /**
     * The contact is not stored anywhere and no reply is sent.
     */
    @Override
    public void newPrivateContact(PrivateContactInfo privateContact, String token, XyCallBack callBack) {

    }

    /**
     * Does nothing with the contact; callBack is never invoked.
     */
    @Override
    public void updatePrivateContact(PrivateContactInfo privateContact, String token, XyCallBack callBack) {

    }

    /**
     * No ids are removed and callBack is never called, whatever the array holds, including null.
     */
    @Override
    public void deletePrivateContact(int[] arrayContactId, String token, XyCallBack callBack) {

    }

    /**
     * Routes on FolderID alone: 9 goes to the private listing, 1 to the inbox and 2 to the outbox,
     * each receiving MSISDN, userId and startTime. Any other folder id falls through every branch
     * and the callback is never invoked. Paging, query condition, end time and session arguments
     * are not used by any branch.
     */
    @Override
    public void queryPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, String messageType, int FolderID, String queryCondtionType,
            String queryValue, String startTime, String endTime, int PageSize, int pageIndex, boolean isRight, XyCallBack callBack) {

        // The call below resolves to the private four-argument overload by its argument count and
        // types, not back to this public method.
        if (FolderID == 9) {

            queryPrivateSms(MSISDN, userId, startTime, callBack);

        } else if (FolderID == 1) {
            queryInBox(MSISDN, userId, startTime, callBack);

        } else if (FolderID == 2) {
            queryOutBox(MSISDN, userId, startTime, callBack);
        }
    }

    /**
     * Answers an inbox query from one fixed list of received messages, after rewriting the owner's
     * number and user id into it. startTime must be a decimal long string: Long.valueOf throws
     * NumberFormatException for other text and for null, and nothing here catches it, so it
     * reaches the caller.
     */
    private void queryInBox(String MSISDN, String userId, String startTime, XyCallBack callBack) {

        // The cut-off 1366423071091 equals the recDate of one entry in the list below, so a caller
        // passing that time or later gets the empty page. For example startTime "1366423071091"
        // returns total 0, while "1366423071090" returns the full list.
        if (Long.valueOf(startTime) >= 1366423071091L) {
            // An empty result page: total 0 and no messageStorage elements, with the same envelope
            // as the full reply.
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>"
                    + "<rstInfo></rstInfo>" + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<pageIndex>2147483647</pageIndex>" + "<pageSize>9</pageSize>"
                    + "<total>0</total>" + "</return>" + "</queryMessageResponse>" + "</result>";

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        } else {

            // Every messageStorage entry here has folderId 1 and msgFlag 1. Entries whose
            // receiptor is 555555555 are the ones rewritten to the caller's number below; entries
            // with any other receiptor keep it, and sender, subject and dates stay exactly as
            // written.
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime>1360819843737</messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1615</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>"
                    + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1360819843737</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>18812345678</sender>" + "<sentDate>1360819843737</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>  那好吧，晚上见。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1618</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>"
                    + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1364866219301</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>18812345678</sender>" + "<sentDate>1364866219301</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>昨晚睡着了，没看见短信。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>1</msgFlag>" + "<msgId>1650</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1364923045091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18812345678</sender>" + "<sentDate>1364923045091</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>就不高兴理你</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>"
                    + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>"
                    + "<msgId>1650</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>1366423071091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>18812345678</sender>" + "<sentDate>1366423071091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject> 傻瓜，我也是。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1651</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1359768624476</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>18712345678</sender>"
                    + "<sentDate>1359768624476</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>我保证下个月一定给你结款。</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1653</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1362447033766</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>18712345678</sender>"
                    + "<sentDate>1362447033766</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject> 我啥时说过这个呀，你记错了吧。你有证据吗？</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>"
                    + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>"
                    + "<msgId>1654</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1330911010227</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18912345678</sender>" + "<sentDate>1330911010227</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>兄弟，江湖救急呀！借我两千块，下个月还你。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>1</msgFlag>" + "<msgId>1656</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1352079010349</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18912345678</sender>" + "<sentDate>1352079010349</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>你就扯吧，我啥时候借过你的钱呀！</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>1</msgFlag>" + "<msgId>1657</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1359855000995</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18512345678</sender>" + "<sentDate>1359855000995</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>这事儿你就按咱的计划办，出了问题我来顶！</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>1</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>1</msgFlag>" + "<msgId>1659</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1362533430058</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18512345678</sender>" + "<sentDate>1362533430058</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>什么怎么办？你自己做的，自己负责！</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<pageIndex>2147483647</pageIndex>" + "<pageSize>9</pageSize>" + "<total>9</total>" + "</return>"
                    + "</queryMessageResponse>" + "</result>";

            // String.replace swaps every occurrence, so all entries with that receiptor get
            // MSISDN; a null MSISDN would insert the text "null" through string concatenation.
            resXml = resXml.replace("<receiptor>555555555</receiptor>", "<receiptor>" + MSISDN + "</receiptor>");
            // Every <userId>-1</userId> becomes the caller's userId. The space written before each
            // of these elements sits outside the tag, so the match still succeeds.
            resXml = resXml.replace("<userId>-1</userId>", "<userId>" + userId + "</userId>");

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        }

    }

    /**
     * Answers an outbox query from a fixed list of sent messages, each with folderId 2 and msgFlag
     * 2, using the same startTime cut-off scheme as queryInBox with its own threshold. The same
     * NumberFormatException rule applies to a null or non-numeric startTime.
     */
    private void queryOutBox(String MSISDN, String userId, String startTime, XyCallBack callBack) {

        // 1366423065091 equals the largest recDate in the list below, so startTime at or after
        // that value yields the empty page, while "1366423065090" still returns the full list.
        if (Long.valueOf(startTime) >= 1366423065091L) {
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<pageIndex>2147483647</pageIndex>" + "<pageSize>9</pageSize>" + "<total>0</total>"
                    + "</return>" + "</queryMessageResponse>" + "</result>";

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        } else {

            // Entries are not in time order; for example msgId 1652 carries an earlier recDate
            // than msgId 1649 before it, so a consumer that needs chronological order must sort by
            // recDate or sentDate.
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1612</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>"
                    + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1360819833737</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1360819833737</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>晚上礼堂放电影《我的野蛮女友》，一起去看吧!</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>2</msgFlag>" + "<msgId>1613</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1360819835737</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1360819835737</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>据说很搞笑的</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>"
                    + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1614</msgId>"
                    + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>1360819837737</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>1360819837737</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>小张从学生会好不容易弄到的，不看浪费了</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1616</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1364823029091</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>1364823029091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>我爱你！</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1617</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>"
                    + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1364823129091</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1364823129091</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>哈哈！别担心，开玩笑的啦！愚人节快乐。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>2</msgFlag>" + "<msgId>1619</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1364923029091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1364923029091</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>宝宝，别不理我呀！</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>"
                    + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>"
                    + "<msgId>1620</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>1364923031091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>1364923031091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>贝贝，我错了，原谅我吧。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1621</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1364923032091</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>1364923032091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>给你讲个笑话吧...</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1622</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>"
                    + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1364923035091</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1364923035091</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>有人说，生气不能过夜的呦，会对身体不好的</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>2</msgFlag>" + "<msgId>1646</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1366023055091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1366023055091</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>你在身边，你是一切。你不在身边，一切是你</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>2</msgFlag>" + "<msgId>1647</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>1366023955091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>1366023955091</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>宝贝，想你了</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>"
                    + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>"
                    + "<msgId>1648</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>1366423055091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>1366423055091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>最幸福的是：早安后的早餐，晚餐后的晚安，你都在！</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>"
                    + "<folderId>2</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1649</msgId>"
                    + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>1366423065091</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>1366423065091</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>从明天起，幸福满满。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1652</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1362447023766</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18712345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>1362447023766</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject> 老张，时间到了，你该给我结账了吧！</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1655</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1352079000349</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18912345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>1352079000349</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>你那钱啥时能还我呀，都大半年了！</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>2</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1658</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>1362533420058</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18512345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>1362533420058</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>领导，出问题了，怎么办？</subject>"
                    + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<pageIndex>2147483647</pageIndex>" + "<pageSize>null</pageSize>"
                    + "<total>16</total>" + "</return>" + "</queryMessageResponse>" + "</result>";

            resXml = resXml.replace("<receiptor>555555555</receiptor>", "<receiptor>" + MSISDN + "</receiptor>");
            // As in queryInBox, every <userId>-1</userId> element, with or without the preceding
            // space, is rewritten to userId before the XML goes to the callback.
            resXml = resXml.replace("<userId>-1</userId>", "<userId>" + userId + "</userId>");

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        }
    }

    /**
     * Private-folder variant reached for FolderID 9: same reply shape as queryInBox, but its
     * folderId 9 entries mix received messages (msgFlag 1) and sent ones (msgFlag 2).
     */
    private void queryPrivateSms(String MSISDN, String userId, String startTime, XyCallBack callBack) {
        // Cut-off for this listing is 1365824099652; startTime at or above it yields total 0 and
        // anything lower yields the full list. A non-numeric or null startTime throws
        // NumberFormatException out of this method.
        if (Long.valueOf(startTime) >= 1365824099652L) {
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<pageIndex>2147483647</pageIndex>" + "<pageSize>9</pageSize>" + "<total>0</total>"
                    + "</return>" + "</queryMessageResponse>" + "</result>";

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        } else {

            // Unlike the inbox and outbox listings, recDate and sentDate here are formatted
            // date-time text rather than millisecond numbers, so any consumer of these replies has
            // to accept both forms depending on the folder.
            String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryMessageResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>"
                    + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1309</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>"
                    + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>2013-02-11 10:20:30</recDate>" + "<recIsContact></recIsContact>"
                    + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>18012345678</sender>" + "<sentDate>2013-02-22 12:20:30</sentDate>"
                    + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>你今天来我这吧，家里没人。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>2</msgFlag>" + "<msgId>1310</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>2013-03-11 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18012345678</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>" + "<sentDate>2013-04-11 10:25:30</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>这两天不行，单位事情挺多的。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>"
                    + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>"
                    + "<msgId>1311</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>2013-05-11 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>18012345678</sender>" + "<sentDate>2013-02-21 10:24:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>讨厌，讨厌！</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1312</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>2013-03-11 11:21:30</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18012345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>2013-07-21 10:24:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>乖！等我忙完这两天，带你去香港好好玩一下。</subject>" + "<subjectSize></subjectSize>"
                    + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>"
                    + "<msgFlag>1</msgFlag>" + "<msgId>1313</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>"
                    + "<readFlag></readFlag>" + "<recDate>2013-01-11 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>"
                    + "<sendIsContact></sendIsContact>" + "<sender>18012345678</sender>" + "<sentDate>2013-02-21 14:24:30</sentDate>" + "<smsDcs></smsDcs>"
                    + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>" + "<subject>嗯，你说话要算话呀！</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>"
                    + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>"
                    + "<msgId>1314</msgId>" + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>2013-05-17 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>18012345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>2013-01-21 10:25:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>嗯。最近天气冷，要注意身体。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>" + "<folderId>9</folderId>"
                    + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1315</msgId>" + "<msgSize></msgSize>"
                    + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>" + "<recDate>2013-05-01 10:20:30</recDate>"
                    + "<recIsContact></recIsContact>" + "<receiptor>18012345678</receiptor>" + "<sendIsContact></sendIsContact>" + "<sender>555555555</sender>"
                    + "<sentDate>2013-02-21 21:24:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject> 宝贝，想念你在身边的日子。真想赶快回去。</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>" + "<messageStorage>"
                    + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>1</msgFlag>" + "<msgId>1316</msgId>"
                    + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>2013-06-11 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>555555555</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>15812345678</sender>" + "<sentDate>2013-02-22 10:24:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject>刚才老板给我电话，说柳州的标得到了内线消息，让我们把报价降低到280万</subject>" + "<subjectSize></subjectSize>" + " <userId>-1</userId>" + "</messageStorage>"
                    + "<messageStorage>" + "<folderId>9</folderId>" + "<importantFlag></importantFlag>" + "<messageTime></messageTime>" + "<msgFlag>2</msgFlag>" + "<msgId>1317</msgId>"
                    + "<msgSize></msgSize>" + "<msgStatus></msgStatus>" + "<oraMsgId></oraMsgId>" + "<protocolId></protocolId>" + "<readFlag></readFlag>"
                    + "<recDate>2013-04-11 10:20:30</recDate>" + "<recIsContact></recIsContact>" + "<receiptor>15812345678</receiptor>" + "<sendIsContact></sendIsContact>"
                    + "<sender>555555555</sender>" + "<sentDate>2013-05-21 10:24:30</sentDate>" + "<smsDcs></smsDcs>" + "<smsEmsclass></smsEmsclass>" + "<smsType></smsType>"
                    + "<subject> 嗯，好的，我马上就改。</subject>" + "<subjectSize></subjectSize>" + "<userId>-1</userId>" + "</messageStorage>" + "<pageIndex>2147483647</pageIndex>"
                    + "<pageSize>null</pageSize>" + "<total>9</total>" + "</return>" + "</queryMessageResponse>" + "</result>";

            // Rewrites only receiptor elements holding 555555555, which in this list are exactly
            // the received entries with msgFlag 1; the sent entries keep their receiptor.
            resXml = resXml.replace("<receiptor>555555555</receiptor>", "<receiptor>" + MSISDN + "</receiptor>");
            // The last entry's userId has no leading space while the others do; replace matches
            // both because the space lies outside the element.
            resXml = resXml.replace("<userId>-1</userId>", "<userId>" + userId + "</userId>");

            if (callBack != null) {
                callBack.execute(0, resXml);
            }
        }
    }

    /**
     * Stores the caller-supplied random as the code for this number and returns it inside the
     * responseGetDyncPasswd XML; no code is generated here. The pintype "1" branch of the long
     * loginWithBmSuitePwd overload later reads it back under the same normalized key.
     */
    @Override
    public void requestAuthenticode(String account, String MSISDN, String random, String mode, String reqType, boolean isRight, XyCallBack callBack) {

        // Any exception from normalization, the account insert, the response builder or the
        // callback is caught and dropped, and in that case the callback may never run.
        try {
            // Normalizing first means the map key and the account row use the same form of the
            // number that the login path computes with the same helper.
            String huaweiPhoneNumberNo86 = StringUtils.getHuaweiPhoneNumberNo86(MSISDN);
            // Stored before the account insert and the callback, so the code is kept even if a
            // later step throws; an earlier code for the same number is overwritten.
            accoutCodeMap.put(huaweiPhoneNumberNo86, random);
            AccountManager.insertAccount(huaweiPhoneNumberNo86, -1);

            // 0 is passed to the builder alongside random, and the resulting XML is sent unchanged
            // with callback code 0.
            String res = HuaweiServerResposeUtil.responseGetDyncPasswd(random, 0);
            if (callBack != null) {
                callBack.execute(0, res);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Empty body; no check runs and callBack is not invoked.
     */
    @Override
    public void loginWithAuthenticode(String account, String secinfo, String reqType, String pwd, String MSISDN, XyCallBack callBack) {

    }

    /**
     * Handles two sign-in modes chosen by pintype: "0" compares secinfo with the stored account
     * password, "1" compares secinfo with the code saved by the seven-argument
     * requestAuthenticode. Other pintype values do nothing and never call back. Each outcome is
     * reported inside responseLogin XML, while the callback's first argument stays 0.
     */
    @Override
    public void loginWithBmSuitePwd(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac,
            String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, XyCallBack callBack) {
        // The whole body is wrapped, so any exception, including a NullPointerException from a
        // null pintype or from a null callBack in the "1" branch, ends here without a reply.
        try {

            // A missing account gives null here, and the pintype "0" branch then reports
            // status -1 with an empty user id and password.
            AccountInfo accountInfo = AccountManager.getAccountInfo(MSISDN, -1);

            // equals is called on pintype itself, so a null pintype throws before either branch
            // runs and control passes to the catch.
            if (pintype.equals("0")) {
                // login with the stored password
                int status = -1;
                // secinfo is compared with account_pwd as plain strings, so in this mode the
                // stored password and the sent secinfo must be in the same form. Status stays -1
                // when the account is missing, has no password per StringUtils.isNull, or differs.
                if (accountInfo != null && !StringUtils.isNull(accountInfo.getAccount_pwd()) && accountInfo.getAccount_pwd().equals(secinfo)) {
                    status = 0;
                }

                if (callBack != null) {
                    // responseLogin receives the status, the user id, the fixed value "0001", the
                    // stored password and the current time in milliseconds; the user id and
                    // password fall back to empty strings when no account exists.
                    callBack.execute(0, HuaweiServerResposeUtil.responseLogin(status, accountInfo == null ? "" : accountInfo.getUserId(), "0001",
                            accountInfo == null ? "" : accountInfo.getAccount_pwd(), "" + System.currentTimeMillis()));
                }
            } else if (pintype.equals("1")) {
                // login with the dynamic code handed out by requestAuthenticode
                String huaweiPhoneNumberNo86 = StringUtils.getHuaweiPhoneNumberNo86(MSISDN);
                // With no code issued for this number, code is null and the login is reported
                // as a wrong code.
                String code = accoutCodeMap.get(huaweiPhoneNumberNo86);

                // An exact, case-sensitive string match is required. The code is not removed from
                // the map after a match, so the same code keeps working until a new request for
                // this number overwrites it.
                if (code != null && code.equals(secinfo)) {
                    // On success the account row for the normalized number is created or updated,
                    // with random passed in both of the last two positions.
                    AccountManager.insertOrUpdateAccount(huaweiPhoneNumberNo86, -1, random, random);
                    // random is reported as both the user id and the password in the success XML,
                    // the same values just written to the account row.
                    callBack.execute(0, HuaweiServerResposeUtil.responseLogin(0, random, "0001", random, "" + System.currentTimeMillis()));
                } else {
                    // 200049441 is the status sent for a wrong or missing code; random still fills
                    // the user id and password fields, and the callback code is 0 just as in the
                    // success case.
                    callBack.execute(0, HuaweiServerResposeUtil.responseLogin(200049441, random, "0001", random, "" + System.currentTimeMillis()));
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads no password and consults no table: every call that reaches the callback gets rstCode 0
     * in a serviceLoginResponse, unlike the four-argument overload, which checks an MD5 digest.
     */
    @Override
    public void loginPrivateBoxWithPwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String pwd, boolean isRight, XyCallBack callBack) {
        try {
            String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<serviceLoginResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</serviceLoginResponse>" + "</result>";

            if (callBack != null) {
                callBack.execute(0, xml);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is deleted; responseDelProfile(0) builds the reply for any MsgIDList and DeleteType,
     * and exceptions from the builder or the callback are dropped.
     */
    @Override
    public void delPrivateSms(String MSISDN, String sessionId, String transactionId, String userId, String version, List<String> MsgIDList, int DeleteType, boolean isRight,
            XyCallBack callBack) {
        try {
            String xml = HuaweiServerResposeUtil.responseDelProfile(0);

            if (callBack != null) {
                callBack.execute(0, xml);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Empty; no sync happens for any time and callBack is never called.
     */
    @Override
    public void syncPrivateContactFromNewTime(long time, String token, XyCallBack callBack) {

    }

    /**
     * Returns one fixed service package catalogue for every user, type and mainServFlag value,
     * passed as execute(0, xml) when callBack is not null.
     */
    @Override
    public void requestGetServiceInfoByArea(String user, String type, String mainServFlag, boolean isRight, XyCallBack callBack) {

        // The array's length attribute says 8 and eight srvPkgInfo blocks follow, so adding or
        // removing a block means updating that attribute as well. serviceID runs upward while
        // srvClassID runs downward, for example serviceID 000003 pairs with srvClassID 000006.
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<retCode>0</retCode>" + "<retDesc></retDesc>"
                + "<array length=\"8\">" + "<srvPkgInfo>"
                + "<serviceID>000001</serviceID> "
                + "<serviceName>短信仓库</serviceName> "
                + "<serviceDesc>(7)短信仓库业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000008</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>" + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>200</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000002</serviceID> "
                + "<serviceName>短信过滤</serviceName> "
                + "<serviceDesc>(6)短信过滤业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000007</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>100</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000003</serviceID> "
                + "<serviceName>短信签名</serviceName> "
                + "<serviceDesc>(5)短信签名业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000006</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>160</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000004</serviceID> "
                + "<serviceName>自动回复</serviceName> "
                + "<serviceDesc>(4)自动回复业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000005</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>100</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000005</serviceID> "
                + "<serviceName>主叫回执</serviceName> "
                + "<serviceDesc>(3)主叫回执业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000004</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>120</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000006</serviceID> "
                + "<serviceName>短信呼转</serviceName> "
                + "<serviceDesc>(2)短信呼转</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000003</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>150</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000007</serviceID> "
                + "<serviceName>密信业务</serviceName> "
                + "<serviceDesc>(1)密信业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000002</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>100</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "<srvPkgInfo>"
                + "<serviceID>000008</serviceID> "
                + "<serviceName>被叫回执</serviceName> "
                + "<serviceDesc>(8)被叫回执业务</serviceDesc> "
                + "<seviceType>0</seviceType> "
                + "<subServices length=\"1\">"
                + "<prmSrvInfo><prmSrvID>2000010001</prmSrvID><srvClassID>000001</srvClassID><serviceName></serviceName></prmSrvInfo>"
                + "</subServices>"
                + "<funcStr></funcStr>"
                + "<canMultiSub>0</canMultiSub>"
                + "<status>1</status>"
                + "<createTime>20100911123223</createTime>"
                + "<serviceFee>100</serviceFee>"
                + "<mainServFlag>20100911123223</mainServFlag>"
                + "</srvPkgInfo>"
                + "</array>"
                + "</result>";
        if (callBack != null) {
            callBack.execute(0, resXml);
        }

    }

    /**
     * Records a status row through StatusDetailSoapManager.insertOrUpdateStatus with MSISDN, 1,
     * two empty strings and 1 before replying, then calls execute(0) with no XML; the session,
     * user and version arguments are not read.
     */
    @Override
    public void requestQueryUserSubscriptionList(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
        // The write happens before the callback, so the row exists by the time the callback runs,
        // and it is written even when callBack is null.
        StatusDetailSoapManager.insertOrUpdateStatus(MSISDN, 1, "", "", 1);
        if (callBack != null) {
            callBack.execute(0);
        }
    }

    /**
     * Performs no lookup; replies execute(0) with no payload when a callback exists.
     */
    @Override
    public void requestqueryUserServiceStatus(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {

        if (callBack != null) {
            callBack.execute(0);
        }

    }

    /**
     * Neither password is compared or saved; the reply is always a modServicePwdResponse with
     * rstCode 0, sent only when callBack is not null.
     */
    @Override
    public void requestModServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version, String ServcieID, String oldpwd, String newpwd,
            boolean isRight, XyCallBack callBack) {

        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<modServicePwdResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</modServicePwdResponse>" + "</result>";

        if (callBack != null) {
            callBack.execute(0, xml);
        }

    }

    /**
     * Empty overload; no check runs and callBack is never invoked.
     */
    @Override
    public void loginWithAuthenticode(String MSISDN, String random, String secinfo, String version, String clienttype, String pintype, String usertype, String requestip, String mac,
            String devtype, String os, String vcStr, String deviceID, String language, String dycpwd, boolean isRight, XyCallBack callBack) {
    }

    /**
     * Reports in pwdIsExist whether the account read with 0 for MSISDN has a password: 1 when
     * account_pwd is present per StringUtils.isNull, otherwise 0. For example an unknown number
     * gives info == null and pwdIsExist 0. Exceptions from the lookup or callback are dropped
     * without a reply.
     */
    @Override
    public void requestqueryServicePwd(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
        try {

            AccountInfo info = AccountManager.getAccountInfo(MSISDN, 0);

            int statu = 0;
            if (info != null && !StringUtils.isNull(info.getAccount_pwd())) {
                statu = 1;
            }

            String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<queryServicePwdResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                    + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<pwdIsExist>" + statu + "</pwdIsExist>" + "</queryServicePwdResponse>" + "</result>";

            if (callBack != null) {
                callBack.execute(0, xml);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Deletes nothing and always answers rstCode 0. callBack is used without a null check, so it
     * must be non-null or a NullPointerException reaches the caller.
     */
    @Override
    public void requestDeleteService(String msisdn, String sessionId, String transactionId, String userId, String version, String dcs, String infoIds, String isDelLanguage,
            String profileIds, String serviceId, XyCallBack callBack) {
        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</return>" + "</result>";

        callBack.execute(0, sendXML);
    }

    /**
     * Adds nothing; the reply always carries profileIds 1279 whatever contact, times or call type
     * are given, so every add yields that same id. callBack must not be null.
     */
    @Override
    public void requestAddPrivateBox(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, long startTime, long endTime, int callType,
            long infoId, int periodType, String serviceId, PrivateContact privateContact, XyCallBack callBack) {

        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<addServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<profileIds>1279</profileIds>" + "</return>" + "</addServiceInfoResponse>" + "</result>";

        callBack.execute(0, sendXML);
    }

    /**
     * No update is applied; the reply is a bare rstCode 0 result for any content or profile, and
     * callBack must be non-null.
     */
    @Override
    public void requestUpdateService(String msisdn, String sessionId, String transactionId, String userId, String version, String content, int fwdType, String infoId, String infoName,
            String profileId, String serviceId, String uiContent, String frontRoot, String afterRoot, XyCallBack callBack) {

        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</return>" + "</result>";

        callBack.execute(0, sendXML);

    }

    /**
     * Returns an addServiceInfoResponse with infoId 17 and empty profileIds for any forwarding
     * info; callBack is called without a check and must be non-null.
     */
    @Override
    public void requestSmsTransferAdd(String msisdn, String sessionId, String transactionId, String userId, String version, String cpFlag, String serviceId, FordwardInfo fordwardInfo,
            XyCallBack callBack) {
        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<addServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>"
                + "<rstInfo></rstInfo>" + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<infoId>17</infoId>" + "<profileIds></profileIds>" + "</return>"
                + "</addServiceInfoResponse>" + "</result>";

        callBack.execute(0, sendXML);

    }

    /**
     * CheckState true records a subscription; false removes it together with the private account
     * rows for both -1 and 0. Either way the callback then gets execute("status", 0), so
     * xyCallBack must be non-null.
     */
    @Override
    public void requestSubstription(boolean CheckState, String userID, String account, List<String> productList, int product_key, XyCallBack xyCallBack) {

        if (CheckState) {
            // productList must hold at least one entry, since only element 0 is stored; an empty
            // list throws IndexOutOfBoundsException before the callback. The two time strings are
            // the current milliseconds and twice a separately read current value.
            ServOrderationManager.insertOrderationDetail(product_key, userID, account, productList.get(0), String.valueOf(System.currentTimeMillis()),
                    String.valueOf(System.currentTimeMillis() * 2));
        } else {
            // Removes the subscription row for this account and product key before the account
            // rows are cleared.
            ServOrderationManager.deleteServOder(account, product_key);

            // Both account variants, -1 and 0, are cleared in turn; these are the same two values
            // that the login methods above pass when reading accounts.
            AccountManager.clearPrivateAccount(account, -1);
            AccountManager.clearPrivateAccount(account, 0);
        }

        xyCallBack.execute("status", 0);

    }

    /**
     * status 0 inserts or updates an activation row for accountNumber and product_key with
     * serviceId; any other status deletes that row. msisdn, sessionId, transactionId and userId
     * are not read.
     */
    @Override
    public void requestActivate(String msisdn, String sessionId, String transactionId, String userId, String version, String serviceId, int status, String accountNumber,
            int product_key, XyCallBack xyCallBack) {
        long result = 0;

        if (status == 0) {
            result = StatusDetailSoapManager.insertOrUpdateStatus(accountNumber, product_key, serviceId, "", 1);
        } else {
            result = StatusDetailSoapManager.deleteStauts(accountNumber, product_key);
        }

        // A return of -1 from either manager call only skips the log line; the callback still runs
        // afterwards.
        if (result != -1L)
            LogManager.i("result", "激活或者去激活成功");

        // Called with no arguments, so the callback learns only that the call finished, not
        // whether the row was written.
        if (xyCallBack != null)
            xyCallBack.execute();
    }

    /**
     * Chooses a fixed contact or empty listing by the last three characters of serviceId: 032 and
     * 008 return contact profiles with userId filled in, while 003 and 007 return empty result
     * bodies. Any other ending, or a serviceId that StringUtils.isNull rejects, produces no
     * callback.
     */
    @Override
    public void requestSyncQuery(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, String infoId, String prifileType, String serviceId,
            XyCallBack callBack) {

        if (!StringUtils.isNull(serviceId)) {

            // The four endings are distinct three-character suffixes, so at most one branch can
            // match and their order does not change the result.
            if (serviceId.endsWith("032")) {
                sysnPrivateContact(userId, MSISDN, callBack);

            } else if (serviceId.endsWith("008")) {
                sysnStorageContact(userId, MSISDN, callBack);

            } else if (serviceId.endsWith("003")) {
                syncSmsTransfer(callBack);

            } else if (serviceId.endsWith("007")) {
                syncSmsBarContact(callBack);
            }

        }

    }

    /**
     * Sets nothing; the reply is a setServicePwdResponse with rstCode 0, a different element from
     * the modServicePwdResponse sent by the longer setPrivateBoxPwd overload.
     */
    @Override
    public void setPrivateBoxPwd(String MSISDN, String pwd, String token, XyCallBack callBack) {
        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<setServicePwdResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</setServicePwdResponse>" + "</result>";

        if (callBack != null) {
            callBack.execute(0, xml);
        }
    }

    /**
     * Returns a fixed pair of serviceProfile entries with bwType 2, each with a callParty in +86
     * form and the same number without the prefix in uiCallParty; these numbers are the ones that
     * appear in the private message listing. The account argument is not read.
     */
    private void sysnPrivateContact(String userid, String account, XyCallBack callback) {
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<serviceProfile>" + "<bwType>2</bwType>" + "<callParty>+8615812345678</callParty>"
                + "<callType></callType>" + "<endTime></endTime>" + "<infoId></infoId>" + "<periodType></periodType>" + "<profileId>691</profileId>" + "<serviceId></serviceId>"
                + "<startTime></startTime>" + "<uiCallParty>15812345678</uiCallParty>" + "<name>魏经理</name>" + "<userId>-1</userId>" + "</serviceProfile>" + "<serviceProfile>"
                + "<bwType>2</bwType>" + "<callParty>+8618012345678</callParty>" + "<callType></callType>" + "<endTime></endTime>" + "<infoId></infoId>" + "<periodType></periodType>"
                + "<profileId>692</profileId>" + "<serviceId></serviceId>" + "<startTime></startTime>" + "<uiCallParty>18012345678</uiCallParty>" + "<name>小唯</name>" + "<userId>-1</userId>"
                + "</serviceProfile>" + "</return>" + "</queryServiceInfoResponse>" + "</result>";

        // Only the userId elements are rewritten; callParty, uiCallParty and name stay as written.
        resXml = resXml.replace("<userId>-1</userId>", "<userId>" + userid + "</userId>");

        if (callback != null) {
            callback.execute(0, resXml);
        }
    }

    /**
     * Replies with a queryServiceInfoResponse holding no serviceProfile elements, so the
     * forwarding list comes back empty.
     */
    private void syncSmsTransfer(XyCallBack callBack) {
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</return>" + "</queryServiceInfoResponse>" + "</result>";
        if (callBack != null) {
            callBack.execute(0, resXml);
        }
    }

    /**
     * Same empty queryServiceInfoResponse as syncSmsTransfer, so no blocked contacts are listed.
     */
    private void syncSmsBarContact(XyCallBack callBack) {
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</return>" + "</queryServiceInfoResponse>" + "</result>";
        if (callBack != null) {
            callBack.execute(0, resXml);
        }
    }

    /**
     * Returns a fixed set of serviceProfile entries whose uiCallParty numbers are the senders and
     * receivers used in the inbox and outbox listings, so contacts synced here line up with those
     * messages. The account argument is not read.
     */
    private void sysnStorageContact(String userid, String account, XyCallBack callback) {
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<queryServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<serviceProfile>" + "<bwType>2</bwType>" + "<callParty>+8618812345678</callParty>"
                + "<callType></callType>" + "<endTime></endTime>" + "<infoId></infoId>" + "<periodType></periodType>" + "<profileId>768</profileId>" + "<serviceId></serviceId>"
                + "<startTime></startTime>" + "<uiCallParty>18812345678</uiCallParty>" + "<name>阿艳</name>" + "<userId>-1</userId>" + "</serviceProfile>" + "<serviceProfile>"
                + "<bwType>2</bwType>" + "<callParty>+8618712345678</callParty>" + "<callType></callType>" + "<endTime></endTime>" + "<infoId></infoId>" + "<periodType></periodType>"
                + "<profileId>769</profileId>" + "<serviceId></serviceId>" + "<startTime></startTime>" + "<uiCallParty>18712345678</uiCallParty>" + "<name>赖老板</name>" + "<userId>-1</userId>"
                + "</serviceProfile>" + "<serviceProfile>" + "<bwType>2</bwType>" + "<callParty>+8618912345678</callParty>" + "<callType></callType>" + "<endTime></endTime>"
                + "<infoId></infoId>" + "<periodType></periodType>" + "<profileId>770</profileId>" + "<serviceId></serviceId>" + "<startTime></startTime>"
                + "<uiCallParty>18912345678</uiCallParty>" + "<name>衰仔强</name>" + "<userId>-1</userId>" + "</serviceProfile>" + "<serviceProfile>" + "<bwType>2</bwType>"
                + "<callParty>+8618512345678</callParty>" + "<callType></callType>" + "<endTime></endTime>" + "<infoId></infoId>" + "<periodType></periodType>" + "<profileId>771</profileId>"
                + "<serviceId></serviceId>" + "<startTime></startTime>" + "<uiCallParty>18512345678</uiCallParty>" + "<name>张总</name>" + "<userId>-1</userId>" + "</serviceProfile>"
                + "</return>" + "</queryServiceInfoResponse>" + "</result>";

        // As in sysnPrivateContact, only the userId element is replaced before sending.
        resXml = resXml.replace("<userId>-1</userId>", "<userId>" + userid + "</userId>");

        if (callback != null) {
            callback.execute(0, resXml);
        }

    }

    /**
     * Returns fixed totals chosen by folderId: "9" gives totalCount 123 and totalStorage 8000, and
     * any other value gives 235 and 10000.
     */
    @Override
    public void requestGetStorageSizeResult(String MSISDN, String sessionId, String transactionId, String userId, String version, String folderId, XyCallBack callback) {

        int total = 0;
        int totalStorage = 0;

        // Calling equals on the literal means a null folderId simply takes the else branch instead
        // of throwing.
        if ("9".equals(folderId)) {
            total = 123;
            totalStorage = 8000;
        } else {
            total = 235;
            totalStorage = 10000;
        }

        String xml = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<getStorageSizeResponse>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<totalCount>" + total + "</totalCount>" + "<totalStorage>" + totalStorage + "</totalStorage>" + "</getStorageSizeResponse>" + "</result>";

        if (callback != null) {
            callback.execute(0, xml);
        }

    }

    /**
     * Like requestAddPrivateBox, always returns profileIds 1279 and ignores the contact and times;
     * callBack must be non-null.
     */
    @Override
    public void requestAddBarContact(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, long startTime, long endTime, int callType,
            long infoId, int periodType, String serviceId, BarContact barContact, XyCallBack callBack) {

        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<addServiceInfoResponse>" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "<profileIds>1279</profileIds>" + "</return>" + "</addServiceInfoResponse>" + "</result>";

        callBack.execute(0, sendXML);

    }

    /**
     * No profile is changed; replies rstCode 0 for any bwType, party or name. callBack must be
     * non-null.
     */
    @Override
    public void requestUpdateService2(String msisdn, String sessionId, String transactionId, String userId, String version, int bwType, String callParty, String callType,
            String periodType, String profileId, String serviceId, String startTime, String uiCallParty, String name, XyCallBack callBack) {

        String sendXML = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "<return>" + "<rstCode>0</rstCode>" + "<rstInfo></rstInfo>"
                + "<sessionId></sessionId>" + "<transactionId></transactionId>" + "</return>" + "</result>";

        callBack.execute(0, sendXML);

    }

    /**
     * Empty; no session is ended and callBack is not invoked.
     */
    @Override
    public void requestLogout(String msisdn, String userid, String token, String loginid, XyCallBack callBack) {

    }

    /**
     * Returns the same phoneArea text for any phoneNumber. A null callBack throws
     * NullPointerException inside the try, which is swallowed, so neither a reply nor an error
     * reaches the caller.
     */
    @Override
    public void queryArea(String phoneNumber, XyCallBack callBack) {
        try {
            String sendXML = "<?xml version='1.0' encoding='utf-8'?><root>" + "<rstCode>0</rstCode>" + "<phoneArea>广西 桂林;756,移动</phoneArea>" + "</root>";
            callBack.execute(0, sendXML);
        } catch (Exception e) {
        }

    }

    /**
     * Sends nothing; replies with an empty result element carrying resultCode 0 when a callback
     * exists.
     */
    @Override
    public void requestSubmitMsg(String srcAddr, String szDstAddr, String content, XyCallBack callback) {
        String resXml = "<?xml version='1.0' encoding='utf-8'?>" + "<result resultCode=\"0\">" + "</result>";

        if (callback != null) {
            callback.execute(0, resXml);
        }
    }

    /**
     * Builds the reply from the HuaweiSecretBean stored for userId. With no bean, rstCode is -1,
     * content is empty and sendType is 2; with a bean, clientProfile selects content and sendType
     * as traced below. The other reply fields are the literal text ?.
     */
    @Override
    public void requestQueryServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String cpFlag, String infoId, String prifileType,
            String serviceId, XyCallBack callBack) {
        int rstCode = -1;

        // The default 2 survives only when no bean exists or when the profile is neither
        // NOTIFICATION nor CLOSE_NOTIFICATION.
        int sendType = 2;
        String content = "";

        // Looked up by userId alone; MSISDN and serviceId play no part in which bean is chosen.
        HuaweiSecretBean beans = HuaweiSecretBeanManager.getSecretBean(userId);
        if (beans != null) {
            rstCode = 0;

            int statue = beans.getClientProfile();

            // clientProfile is used as an index into HuaweiCamouflageActivity.contents, so any
            // value other than CLOSE_NOTIFICATION must be a valid index or an
            // ArrayIndexOutOfBoundsException escapes; CLOSE_NOTIFICATION leaves content empty.
            if (statue != HuaweiCamouflageActivity.CLOSE_NOTIFICATION) {
                content = HuaweiCamouflageActivity.contents[statue];
            }

            // Worked cases: NOTIFICATION gives sendType 1 with its contents entry;
            // CLOSE_NOTIFICATION gives sendType 0 with empty content; any other valid index keeps
            // sendType 2 with its entry.
            if (statue == HuaweiCamouflageActivity.NOTIFICATION) {
                sendType = 1;
            } else if (statue == HuaweiCamouflageActivity.CLOSE_NOTIFICATION) {
                sendType = 0;
            }

        }

        String resultXML = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<queryServiceInfoResponse>" + "<_return>" + "<rstCode>" + rstCode + "</rstCode>"
                + "<rstInfo>?</rstInfo>" + "<sessionId>?</sessionId>" + "<transactionId>?</transactionId>" + "<secretBean>" + "<content>" + content + "</content>" + "<dcs>?</dcs>"
                + "<infoId>0</infoId>" + "<userId>?</userId>" + "</secretBean>" + "<secretTypeBean>" + "<sendType>" + sendType + "</sendType>" + "<userId>?</userId>" + "</secretTypeBean>"
                + "</_return>" + "</queryServiceInfoResponse>" + "</result>";
        // The full reply is logged under tag smsnon before the callback runs, and also when
        // callBack is null.
        LogManager.i("smsnon", "resultXML" + resultXML);

        if (callBack != null) {
            callBack.execute(0, resultXML);
        }
    }

    /**
     * Stores nothing; content, sendtype and dcs are not read and the reply is always rstCode 0
     * with infoId 0, logged before it is sent.
     */
    @Override
    public void requestAddServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String sendtype, String dcs, String content,
            String serviceId, String cpFlag, XyCallBack callBack) {

        // "<rstCode>" + 0 concatenates the int as the text 0, the same as writing it inside the
        // literal.
        String resutlXML = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<addServiceInfoResponse>" + "<_return>" + "<rstCode>" + 0 + "</rstCode>"
                + "<rstInfo>?</rstInfo>" + "<sessionId>?</sessionId>" + "<infoId>0</infoId>" + "<transactionId>?</transactionId>" + "</_return>" + "</addServiceInfoResponse>" + "</result>";

        LogManager.i("smsnon", "resultXML" + resutlXML);

        if (callBack != null) {
            callBack.execute(0, resutlXML);
        }

    }

    /**
     * No change is made; the modServiceInfoResponse always carries rstCode 0 and is logged before
     * being passed to a non-null callback.
     */
    @Override
    public void requestModServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String sendtype, String dcs, String content,
            String serviceId, XyCallBack callBack) {
        String resutlXML = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<modServiceInfoResponse>" + "<_return>" + "<rstCode>" + 0 + "</rstCode>"
                + "<rstInfo>?</rstInfo>" + "<sessionId>?</sessionId>" + "<transactionId>?</transactionId>" + "</_return>" + "</modServiceInfoResponse>" + "</result>";
        LogManager.i("smsnon", "resultXML" + resutlXML);

        if (callBack != null) {
            callBack.execute(0, resutlXML);
        }
    }

    /**
     * Nothing is removed; every call gets a delServiceInfoResponse with rstCode 0, logged under
     * smsnon first.
     */
    @Override
    public void requestDelServiceInfo(String MSISDN, String sessionId, String transactionId, String userId, String version, String infoId, String dcs, String isDelLanguage,
            String profileIds, String serviceId, XyCallBack callBack) {
        String resutlXML = "<?xml version='1.0' encoding='UTF-8'?>" + "<result resultCode='0'>" + "<delServiceInfoResponse>" + "<_return>" + "<rstCode>" + 0 + "</rstCode>"
                + "<rstInfo>?</rstInfo>" + "<sessionId>?</sessionId>" + "<transactionId>?</transactionId>" + "</_return>" + "</delServiceInfoResponse>" + "</result>";

        LogManager.i("smsnon", "resultXML" + resutlXML);

        if (callBack != null) {
            callBack.execute(0, resutlXML);
        }
    }

    /**
     * Empty; callBack is never invoked.
     */
    @Override
    public void requestSubServiceSecond(String MSISDN, String pid, String pid_key, XyCallBack callBack) {
    }

    /**
     * Returns an empty result element with resultCode 0, holding no product entries, for every
     * MSISDN.
     */
    @Override
    public void requestqueryUserProductSubList(String MSISDN, String sessionId, String transactionId, String userId, String version, boolean isRight, XyCallBack callBack) {
        if (callBack != null) {
            callBack.execute(0, "<?xml version='1.0' encoding='UTF-8'?><result resultCode='0'></result>");
        }
    }

}
