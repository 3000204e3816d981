/*
 * Stores account records (number, password, type, email, user id) in one of two backends, chosen
 * on every call by the static flag useDatabase. One backend is the tb_account table, reached
 * through HWDBManager; the other is JVM system properties keyed by prefix plus account number.
 * Nothing copies data between them, so changing the flag at runtime hides what the other backend
 * holds. Account types -1 and 0 select between the _m_ and _b_ key families, and the insert paths
 * delegate to the update methods when a record already exists.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Every member is static, so all callers share the same flag, table and system properties.
 */
@SuppressWarnings("unused")
public class AccountManager {
    /**
     * Public and mutable: true routes each method to tb_account, false routes it to System
     * properties.
     */
    public static boolean useDatabase = true;




    /**
     * Value is every registered number, each preceded by ';'; registering 111 then 222 leaves
     * ";111;222".
     */
    public final static String xy_huawei_account_list = "xy_huawei_account_list";
    /**
     * The prefixes are concatenated directly with the account number, so the _m_ key for account
     * 111 is "xy_huawei_m_111".
     */
    public final static String xy_huawei_userid_prefix = "xy_huawei_";
    public final static String xy_huawei_m_prefix = "xy_huawei_m_";
    public final static String xy_huawei_b_prefix = "xy_huawei_b_";
    public final static String xy_huawei_m_mail_prefix = "xy_huawei_m_mail_";
    public final static String xy_huawei_b_mail_prefix = "xy_huawei_b_mail_";


    public final static String TABLE_NAME = "tb_account";
    public final static String ID = "id";
    public final static String ACCOUNT_USERID = "account_userid";
    public final static String ACCOUNT_NUMBER = "account_number";
    public final static String ACCOUNT_PWD = "account_pwd";
    /**
     * The string value is the real column name used by CREATE_TABLE and every query below, so
     * changing it would stop matching tables already created with it.
     */
    public final static String ACCOUNT_TYPE = "accout_type";
    public final static String ACCOUNT_EMAIL = "account_email";
    public final static String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * The "if not exists" clause lets this run on every start; id is INTEGER PRIMARY KEY, which
     * SQLite fills automatically when an insert omits it.
     */
    public final static String CREATE_TABLE = "create table  if not exists " + TABLE_NAME + " (" +
            ID + " INTEGER PRIMARY KEY,"
            + ACCOUNT_USERID + " TEXT, "
            + ACCOUNT_NUMBER + " TEXT,"
            + ACCOUNT_PWD + " TEXT,"
            + ACCOUNT_TYPE + " INTEGER,"
            + ACCOUNT_EMAIL + " TEXT" +
            ")";

    /**
     * Lists accounts, but the database branch returns only type -1 rows, while the property branch
     * returns every registered number paired with its _m_ password.
     */
    public static List<AccountInfo> getAccount() {
        List<AccountInfo> list = new ArrayList<AccountInfo>();

        if (useDatabase) {
            XyCursor cursor = null;
            try {
                // The "-1" is bound as text, and SQLite applies the column's INTEGER affinity to
                // it, so it matches rows stored with the integer -1.
                cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_NUMBER, ACCOUNT_PWD, ACCOUNT_USERID}, ACCOUNT_TYPE + " = ? ", new String[]{"-1"});
                if (cursor != null && cursor.getCount() > 0) {
                    // Indexes are resolved once, before the loop, from the three projected
                    // columns.
                    int number_index = cursor.getColumnIndex(ACCOUNT_NUMBER);
                    int password_index = cursor.getColumnIndex(ACCOUNT_PWD);
                    int userid_index = cursor.getColumnIndex(ACCOUNT_USERID);
                    while (cursor.moveToNext()) {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.setAccount_number(cursor.getString(number_index));
                        accountInfo.setAccount_pwd(cursor.getString(password_index));
                        accountInfo.setUserId(cursor.getString(userid_index));
                        list.add(accountInfo);
                    }
                }
            } catch (Exception e) {
                // A failure yields null, but no rows yield an empty list, so callers must handle
                // both.
                list = null;
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }
        } else {
            try {
                // The "" default means an absent list key produces an empty result.
                String numberList = System.getProperty(xy_huawei_account_list, "");
                if(!StringUtils.isNull(numberList)){
                     // The leading ';' makes the first element empty: ";111;222" splits to "",
                     // "111", "222", and the isNull check below skips the blank one.
                     String[] str = numberList.split(";");
                    List<String> numberlist = Arrays.asList(str);
                    if(numberlist != null && !numberlist.isEmpty()){
                       int size = numberlist.size();
                        for (int i = 0; i< size;i++){
                            String number = numberlist.get(i);
                            if(!StringUtils.isNull(number)) {
                                // Missing keys read as "", so an account that never got a user id
                                // or password reports "".
                                String userId = System.getProperty(xy_huawei_userid_prefix + number, "");
                                String m_pwd = System.getProperty(xy_huawei_m_prefix + number, "");
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.setAccount_number(number);
                                accountInfo.setAccount_pwd(m_pwd);
                                accountInfo.setUserId(userId);
                                list.add(accountInfo);
                            }
                        }
                    }
                }


            } catch (Exception e) {

            }
        }
        return list;
    }


    /**
     * @return 0 代表成功，-1代表异常
     */
    public static int insertOrUpdateAccount(String account, int account_type, String account_pwd) {
        // Returns 0 whenever no exception escapes, whether a row was inserted or updated.
        if (useDatabase) {
            XyCursor cursor = null;
            try {
                // Existence is keyed on number plus type, so the same number may hold one row per
                // type.
                cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_NUMBER}, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{account, "" + account_type});
                // A null cursor is treated the same as no match and leads to an insert.
                if (cursor == null || cursor.getCount() <= 0) {
                    ContentValues values = new ContentValues();
                    values.put(ACCOUNT_NUMBER, account);
                    values.put(ACCOUNT_TYPE, account_type);
                    values.put(ACCOUNT_PWD, account_pwd);
                    // No user id is written here, so a newly inserted row keeps ACCOUNT_USERID
                    // empty until the four-argument overload or updateAccountPwd with userId sets
                    // it.
                    HWDBManager.insert(TABLE_NAME, null, values);
                } else {
                    // For an existing row, only the password column is replaced.
                    updateAccountPwd(account, account_type, account_pwd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still closes the cursor before -1 is returned.
                return -1;
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }
        } else {
            try {
                String numberList = System.getProperty(xy_huawei_account_list, "");
                // Any occurrence of account inside the joined string counts as already registered;
                // otherwise it is appended, so "" becomes ";111".
                if (numberList.indexOf(account) == -1) {
                    numberList += ";" + account;
                    System.setProperty(xy_huawei_account_list, numberList);
                }
                // Only types -1 and 0 store a password; any other type just registers the number
                // in the list.
                if (account_type == -1) {
                    String pwd = System.getProperty(xy_huawei_m_prefix + account, "");
                    // Both branches end with the key holding account_pwd; a non-empty old value
                    // goes through updateAccountPwd, which writes the same key.
                    if (!StringUtils.isNull(pwd)) {
                        updateAccountPwd(account, account_type, account_pwd);
                    } else {
                        System.setProperty(xy_huawei_m_prefix + account, account_pwd);
                    }
                } else if (account_type == 0) {
                    String pwd = System.getProperty(xy_huawei_b_prefix + account, "");
                    if (!StringUtils.isNull(pwd)) {
                        updateAccountPwd(account, account_type, account_pwd);
                    } else {
                        System.setProperty(xy_huawei_b_prefix + account, account_pwd);
                    }
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return 0;
    }



    /**
     * @return 0 代表成功，-1代表异常
     */
    public static int insertOrUpdateAccount(String account, int account_type, String account_pwd, String userId) {
        // Same contract as the three-argument overload, but it also records userId.
        XyCursor cursor = null;
        if (useDatabase) {
            try {
                // The query projects password and user id so the existing row's user id can be
                // examined.
                cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_NUMBER, ACCOUNT_PWD, ACCOUNT_USERID}, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{account, "" + account_type});
                if (cursor == null || cursor.getCount() <= 0) {
                    ContentValues values = new ContentValues();
                    values.put(ACCOUNT_NUMBER, account);
                    values.put(ACCOUNT_TYPE, account_type);
                    values.put(ACCOUNT_PWD, account_pwd);
                    values.put(ACCOUNT_USERID, userId);
                    HWDBManager.insert(TABLE_NAME, null, values);
                } else {
                    int number_index = cursor.getColumnIndex(ACCOUNT_NUMBER);
                    int password_index = cursor.getColumnIndex(ACCOUNT_PWD);
                    int userid_index = cursor.getColumnIndex(ACCOUNT_USERID);
                    AccountInfo accountInfo = new AccountInfo();
                    // If several rows match, the loop leaves accountInfo holding the last one.
                    while (cursor.moveToNext()) {
                        accountInfo.setAccount_number(cursor.getString(number_index));
                        accountInfo.setAccount_pwd(cursor.getString(password_index));
                        accountInfo.setUserId(cursor.getString(userid_index));
                    }
                    // A blank stored user id is filled in together with the password; a non-blank
                    // one is kept, and only the password changes.
                    if(StringUtils.isNull(accountInfo.getUserId())){
                        updateAccountPwd(account, account_type, account_pwd, userId);
                    }else{
                        updateAccountPwd(account, account_type, account_pwd);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }
        } else {
            try {
                // In property mode, a non-empty userId overwrites any stored one, unlike the
                // database branch, which keeps an existing id.
                if (!StringUtils.isNull(userId)) {
                    System.setProperty(xy_huawei_userid_prefix + account, userId);
                }
                String numberList = System.getProperty(xy_huawei_account_list, "");
                // The list registration and type handling below repeat the three-argument
                // overload.
                if (numberList.indexOf(account) == -1) {
                    numberList += ";" + account;
                    System.setProperty(xy_huawei_account_list, numberList);
                }
                if (account_type == -1) {
                    String pwd = System.getProperty(xy_huawei_m_prefix + account, "");
                    if (!StringUtils.isNull(pwd)) {
                        updateAccountPwd(account, account_type, account_pwd);
                    } else {
                        System.setProperty(xy_huawei_m_prefix + account, account_pwd);
                    }
                } else if (account_type == 0) {
                    String pwd = System.getProperty(xy_huawei_b_prefix + account, "");
                    if (!StringUtils.isNull(pwd)) {
                        updateAccountPwd(account, account_type, account_pwd);
                    } else {
                        System.setProperty(xy_huawei_b_prefix + account, account_pwd);
                    }
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return 0;
    }


    /**
     * @return 0 代表成功，-1代表异常
     */
    public static int clearPrivateAccount(String account, int account_type) {
        // Returns 0 on success; only the database branch can return -1.
        if (useDatabase) {
            XyCursor cursor = null;
            try {
                // Only the row of the given type is deleted; a row with the same number and the
                // other type stays.
                HWDBManager.delete(TABLE_NAME, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{account, "" + account_type});
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }

        } else {
            try {
                String numberList = System.getProperty(xy_huawei_account_list, "");
                // The list is rebuilt with exact equality, so clearing 111 from ";111;222" leaves
                // ";222". The number leaves the list whatever the type, even if the other type's
                // password key remains.
                String[] numbers = numberList.split(";");
                StringBuilder remaining = new StringBuilder();
                for (String number : numbers) {
                    if (!StringUtils.isNull(number) && !number.equals(account)) {
                        remaining.append(";").append(number);
                    }
                }
                System.setProperty(xy_huawei_account_list, remaining.toString());
                String key = "";
                if (account_type == -1) {
                    key = xy_huawei_m_prefix + account;
                } else if (account_type == 0) {
                    key = xy_huawei_b_prefix + account;
                }
                // System.getProperties returns the live property set, so remove deletes the system
                // property itself.
                Properties properties = System.getProperties();
                if (properties.containsKey(key)) {
                    properties.remove(key);
                }
                // The user id key is shared by both types and is removed whichever type is
                // cleared.
                if (properties.containsKey(xy_huawei_userid_prefix + account)) {
                    properties.remove(xy_huawei_userid_prefix + account);
                }
            } catch (Exception e) {

            }
        }
        // Exceptions in the property branch are swallowed, so that branch always reaches this 0.
        return 0;
    }

    /**
     * Returns true only when the database update touched at least one row. The property branch
     * writes the key and then reaches the final false, and the callers in this file ignore the
     * result.
     */
    public static boolean updateAccountPwd(String account, int account_type, String account_password) {
        if (useDatabase) {
            ContentValues values = new ContentValues();
            values.put(ACCOUNT_PWD, account_password);
            try {
                // update returns the number of rows changed; an unknown number or type gives 0 and
                // therefore false.
                int count = HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + " = ? ", new String[]{account, "" + account_type});
                if (count > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // After an exception, control falls through to the final return false.
                e.printStackTrace();
            }
        } else {
            try {
                // Types other than -1 and 0 write nothing.
                if (account_type == -1) {
                    System.setProperty(xy_huawei_m_prefix + account, account_password);
                } else if (account_type == 0) {
                    System.setProperty(xy_huawei_b_prefix + account, account_password);
                }
            } catch (Exception e) {

            }
        }
        return false;
    }


    /**
     * Like the three-argument overload, but it also overwrites the user id. In property mode a
     * null password or userId reaches System.setProperty, which throws NullPointerException, and
     * that branch has no catch.
     */
    public static boolean updateAccountPwd(String account, int account_type, String account_password, String userId) {
        if (useDatabase) {
            ContentValues values = new ContentValues();
            values.put(ACCOUNT_PWD, account_password);
            values.put(ACCOUNT_USERID, userId);
            try {
                int count = HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + " = ? ", new String[]{account, "" + account_type});
                if (count > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (account_type == -1) {
                System.setProperty(xy_huawei_m_prefix + account, account_password);
            } else if (account_type == 0) {
                System.setProperty(xy_huawei_b_prefix + account, account_password);
            }
            // The user id key is written for every type, including types that store no password.
            System.setProperty(xy_huawei_userid_prefix + account, userId);
        }
        return false;
    }

    /**
     * Email keys use their own per-type prefixes, separate from the password keys; in the database
     * it is a column of the number-and-type row.
     */
    public static boolean updateAccountEmail(String accountNum, int account_type, String accountEmail) {
        if (useDatabase) {
            ContentValues values = new ContentValues();
            values.put(ACCOUNT_EMAIL, accountEmail);
            try {
                int count = HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{accountNum, "" + account_type});
                if (count > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (account_type == -1) {
                System.setProperty(xy_huawei_m_mail_prefix + accountNum, accountEmail);
            } else if (account_type == 0) {
                System.setProperty(xy_huawei_b_mail_prefix + accountNum, accountEmail);
            }
        }
        return false;
    }


    /**
     * Returns the existing record, or null when one was just inserted (database) and always null
     * in property mode, so null means "created or registered" rather than "failed".
     */
    public static AccountInfo insertAccount(String account, int account_type) {
        AccountInfo accountInfo = null;
        if (useDatabase) {
            // getAccountInfo also returns null on a query error, in which case an insert is
            // attempted.
            accountInfo = getAccountInfo(account, account_type);
            if (accountInfo == null) {
                ContentValues values = new ContentValues();
                values.put(ACCOUNT_NUMBER, account);
                values.put(ACCOUNT_TYPE, account_type);
                try {
                    // The new row carries only number and type; the password and user id stay
                    // empty until an update.
                    HWDBManager.insert(TABLE_NAME, null, values);
                    // Sample data is seeded only for type -1 and only after the insert returns
                    // without throwing, because both calls share the try.
                    if(account_type == -1){
                        initTestData(account);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            try {
                String numberList = System.getProperty(xy_huawei_account_list, "");
                // Property mode only registers the number; no password key is written.
                if (numberList.indexOf(account) == -1) {
                    numberList += ";" + account;
                    System.setProperty(xy_huawei_account_list, numberList);
                }

            } catch (Exception e) {

            }
        }
        return accountInfo;
    }

    /**
     * Seeds two contacts and eight messages for the account, then a package record valid for one
     * month. The contacts' new_time values are 100000 and 10000 ms before now.
     */
    public static void initTestData(String account){
        PrivateContactInfo contactInfo = new PrivateContactInfo();
        contactInfo.setPhone_num("18600000001");
        contactInfo.setContact_name("小红");
        contactInfo.setNew_time(System.currentTimeMillis()-100000);
        contactInfo.setAccount_number(account);
        PrivateContactInfoManager.updateOrInsertPrivateContact(contactInfo);

        PrivateContactInfo contactInfo1 = new PrivateContactInfo();
        contactInfo1.setPhone_num("18600000002");
        contactInfo1.setContact_name("五子");
        contactInfo1.setNew_time(System.currentTimeMillis()-10000);
        contactInfo1.setAccount_number(account);
        PrivateContactInfoManager.updateOrInsertPrivateContact(contactInfo1);

        // The ids 1L to 8L are fixed. Each contact's four messages are dated 100000, 90000, 80000
        // and 70000 ms before now, so the last message of each contact is the newest.
        PrivateSmsManager.addPrivateSms(1L,account,"18600000001","","历史的车轮不会停转，岁月的脚步殆尽瞬间，思念的味道苦涩无边，爱情的驿站只留给懂得它的人-如果停止不前，错过的美丽将不再重现！",System.currentTimeMillis() - 100000,0);
        PrivateSmsManager.addPrivateSms(2L,account,"18600000001","","潺潺的溪水流淌，深深的思念悠长，炎炎的夏日艳阳，暖暖的爱意奔放，缕缕的轻风凉爽，丝丝的甜蜜芬芳。今生有你幸福徜徉，期盼与你扬帆远航！",System.currentTimeMillis() - 90000,1);
        PrivateSmsManager.addPrivateSms(3L,account,"18600000001","","微风吹，恍惚中，几多回忆袭上心田；入夜凉，冷来袭，点点眷恋难以忘怀；距离远，思念涨，好想与你缠缠绵绵。亲爱的，想你想得难以入眠！",System.currentTimeMillis() - 80000,1);
        PrivateSmsManager.addPrivateSms(4L,account,"18600000001","","一年有12个月，一个月有30天，一天有24小时，一小时有60分钟，一分钟有60秒，一秒钟过得很快，眨眼之间。我只是想告诉你：无论睁眼闭眼，我都把你思念！",System.currentTimeMillis() - 70000,0);
        PrivateSmsManager.addPrivateSms(5L,account,"18600000002","","你的误会让我理解了什么叫做心乱如麻；你的伤心让我体会是什么叫做若坐针毡；你的泪滴让我明白了什么叫做肝肠寸断；唯有你的笑容，方可让我雨过晴天，原谅我吧！",System.currentTimeMillis() - 100000,0);
        PrivateSmsManager.addPrivateSms(6L,account,"18600000002","","莫要问我为何徐庶进曹营一言不发，莫要疑惑我为何如同使了定身法，因为你生气的表情已经令我心乱如麻，嘴巴不敢再说话，就请你微微笑，解救我的灵魂吧",System.currentTimeMillis() - 90000,1);
        PrivateSmsManager.addPrivateSms(7L,account,"18600000002","","你的责备如同层层的巨浪蜂拥而至打击着我的心灵，再加上冷漠的眼神袭击我的灵魂我已经精神渐趋崩溃了，整颗心在自责中挣扎，就请你回个信息救救我吧",System.currentTimeMillis() - 80000,1);
        PrivateSmsManager.addPrivateSms(8L,account,"18600000002","","千言万语诉不尽满腹懊恼之气，万语千言道不完满腔后悔之意。送你蜂蜜，望能甜心；送你巧克力，愿能顺心；诚心希望你要安心别伤心，真心祝愿你能舒心又开心！",System.currentTimeMillis() - 70000,0);

        // Both dates use the yyyy-MM-dd form, with the end date one calendar month after the open
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cd =Calendar.getInstance();
        cd.setTime(new Date(System.currentTimeMillis()));
        String openTime = sdf.format(cd.getTime());;
        // Calendar.add clamps the day, so a start on the 31st ends on the last day of a shorter
        // next month.
        cd.add(Calendar.MONTH, 1);
        String endTime = sdf.format(cd.getTime());
        AccountTaoCanManager.insertAccountTaoCanData(account,1,openTime,endTime,1,"");
    }

    /**
     * Looks up one account by number and type, and returns null when it is absent or the query
     * fails.
     */
    public static AccountInfo getAccountInfo(String account, int account_type) {
        AccountInfo accountInfo = null;
        if (useDatabase) {
            XyCursor cursor = null;
            try {
                cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_PWD, ACCOUNT_EMAIL, ACCOUNT_USERID}, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{account, "" + account_type});
                if (cursor != null) {
                    int password_index = cursor.getColumnIndex(ACCOUNT_PWD);
                    int accountemail_index = cursor.getColumnIndex(ACCOUNT_EMAIL);
                    int accountid_index = cursor.getColumnIndex(ACCOUNT_USERID);
                    // The first moveToNext moves from before-first to the first row; any other
                    // matches are ignored.
                    if (cursor.moveToNext()) {
                        accountInfo = new AccountInfo();
                        accountInfo.setAccount_number(account);
                        accountInfo.setAccount_type(account_type);
                        accountInfo.setAccount_pwd(cursor.getString(password_index));
                        accountInfo.setAccount_email(cursor.getString(accountemail_index));
                        accountInfo.setUserId(cursor.getString(accountid_index));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }
        } else {
            String numberList = System.getProperty(xy_huawei_account_list, "");
            // Presence is decided by the joined number list alone, so a registered number yields a
            // record for any requested type.
            if (numberList.indexOf(account) != -1) {
                accountInfo = new AccountInfo();
                accountInfo.setAccount_number(account);
                accountInfo.setAccount_type(account_type);
                // Only types -1 and 0 get a password, and the property branch never fills in the
                // email.
                if (account_type == -1) {
                    accountInfo.setAccount_pwd(System.getProperty(xy_huawei_m_prefix + account, ""));
                } else if (account_type == 0) {
                    accountInfo.setAccount_pwd(System.getProperty(xy_huawei_b_prefix + account, ""));
                }
                accountInfo.setUserId(System.getProperty(xy_huawei_userid_prefix + account, ""));
            }
        }
        return accountInfo;
    }


    /**
     * @return 0 代表登录成功，-1代表登陆异常
     */
    public static int loginWithPwd(String account, String password, int account_type) {
        // Returns 0 only when a row matches number, password and type together; any other case,
        // including a query error, falls to -1.
        if (useDatabase) {
            XyCursor cursor = null;
            try {
                // The password is compared in SQL against the stored text exactly as passed in.
                cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_NUMBER}, ACCOUNT_NUMBER + "= ? and " + ACCOUNT_PWD + "= ? and " + ACCOUNT_TYPE + "= ? ", new String[]{account, password, "" + account_type});
                if (cursor != null && cursor.getCount() > 0) {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                HWDBManager.closeXyCursor(cursor);
            }
        } else {
            // In property mode the password is compared with String.equals against the type's key;
            // types other than -1 and 0 always give -1.
            if (account_type == -1) {
                String pwd = System.getProperty(xy_huawei_m_prefix + account, "");
                if (pwd.equals(password)) {
                    return 0;
                }
            } else if (account_type == 0) {
                String pwd = System.getProperty(xy_huawei_b_prefix + account, "");
                if (pwd.equals(password)) {
                    return 0;
                }
            }
        }
        return -1;
    }
    /**
     * Matches on number alone, across both types, and returns the first row's user id. That can be
     * null when the column is empty, or "" when no row or key exists.
     */
    public static String getAccountUserId(String account){
        String userId="";
        if (useDatabase) {
            try {
                XyCursor cursor = HWDBManager.query(TABLE_NAME, new String[]{ACCOUNT_USERID}, ACCOUNT_NUMBER + " = ?", new String[]{account});
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int userid_index = cursor.getColumnIndex(ACCOUNT_USERID);
                    userId = cursor.getString(userid_index);
                }
                HWDBManager.closeXyCursor(cursor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            userId = System.getProperty(xy_huawei_userid_prefix + account, "");
        }
        return userId;
    }


}
