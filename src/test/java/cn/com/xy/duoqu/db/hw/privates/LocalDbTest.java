/*
 * Robolectric tests of the local database layer under a plain Application: each test starts from a
 * deleted and re-created database, then drives the manager classes directly and checks what they
 * store, replace, count and delete. The tests cover schema creation and upgrade, accounts and PIN
 * checks, demo seeding, contact and message sync, product and order sync, and per-account flags
 * and settings. Helpers build contacts, products and wire-form messages, so each test sets only
 * the fields it checks.
 */
package cn.com.xy.duoqu.db.hw.privates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalDbTest {
	/**
	 * The account most tests store under; other numbers check that one account's data stays apart
	 * from another's.
	 */
	static final String ME = "13800000001";
	Context context;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, so no rows or open connections carry over between tests.
		context = FreshDb.start();
	}

	@Test
	public void initCreatesHuaweiDbWithItsTablesAndThePackageRow() {
		assertTrue(context.getDatabasePath("huawei.db").exists());
		SQLiteDatabase db = HWDBManager.getSQLiteDatabase();
		Set<String> tables = new HashSet<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		assertTrue(tables.containsAll(Arrays.asList("tb_taocan", "tb_account", "tb_account_taocan",
				"tb_private_contact_info", "tb_private_sms", "tb_huawei_private_sms", "tb_fordward_info",
				"tb_status_detail_soap", "tb_private_contact", "tb_params", "tb_huawei_private_isfirstin",
				"tb_serv_product", "tb_serv_orderation", "tb_siminfo", "tb_huawei_secretBean")));
		// Package 1's row comes from init itself, as no step of this test inserts it.
		assertEquals("密信业务", TaoCanManager.queryTaoCanInfo(1).getName());
		// the cursors closed above hand the one connection back; it stays open
		assertTrue(HWDBManager.getSQLiteDatabase().isOpen());
	}

	@Test
	public void anOlderDatabaseIsUpgradedInPlace() throws Exception {
		// Closes the connection setUp opened, so the file can be deleted and replaced by a
		// hand-built version 3 database.
		FreshDb.reset();
		context.deleteDatabase("huawei.db");
		SQLiteDatabase old = context.openOrCreateDatabase("huawei.db", 0, null);
		// This version 3 orders table has no column for the service id that later calls pass as
		// "032".
		old.execSQL("create table tb_serv_orderation (seq_id INTEGER PRIMARY KEY,product_key INTEGER,user_id TEXT,"
				+ " account_number TEXT,pid TEXT,statu INTEGER,start_date TEXT,end_date TEXT)");
		old.execSQL("insert into tb_serv_orderation (product_key,account_number,pid,statu) values (1,'" + ME + "','P1',0)");
		old.setVersion(3);
		old.close();
		HWDBManager.init(context);
		// init upgrades to version 4 and keeps the data: the count of 2 below is the old row for
		// product 1 plus the one inserted after the upgrade.
		assertEquals(4, HWDBManager.getSQLiteDatabase().getVersion());
		assertTrue(ServOrderationManager.insertOrderationDetail(1, "user-1", ME, "P2", "", "", "032") > 0);
		assertEquals(2, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(ME, "1"));
		assertEquals("P2", ServOrderationManager.getProductKeyByAccountNumber(ME).get("032")[0]);
		// The version 3 file held only the orders table, so the flags table used here must exist
		// after the upgrade.
		HuaweiFirstInManager.insertOrUpdate(ME, "1", "login");
		assertFalse(HuaweiFirstInManager.queryIsFirst(ME, "login"));
	}

	@Test
	public void accountsAreStoredCheckedLocallyAndCleared() {
		// 0 means stored; a second call for the same number and type replaces the password and
		// adds no row, as the read below shows.
		assertEquals(0, AccountManager.insertOrUpdateAccount(ME, 0, "111111"));
		assertEquals(0, AccountManager.insertOrUpdateAccount(ME, 0, "222222"));
		// Type -1 is a separate row for the same number, and it also carries a user id.
		assertEquals(0, AccountManager.insertOrUpdateAccount(ME, -1, "m-pwd", "user-1"));
		assertEquals("222222", AccountManager.getAccountInfo(ME, 0).getAccount_pwd());
		assertEquals("user-1", AccountManager.getAccountInfo(ME, -1).getUserId());

		// Login gives 0 only for the current password of that number and type; an old password,
		// another type or an unknown number each give -1.
		assertEquals(0, AccountManager.loginWithPwd(ME, "222222", 0));
		assertEquals(-1, AccountManager.loginWithPwd(ME, "111111", 0));
		assertEquals(-1, AccountManager.loginWithPwd(ME, "222222", -1));
		assertEquals(-1, AccountManager.loginWithPwd("13800000009", "222222", 0));

		// Clearing type 0 removes that row but leaves the type -1 row of the same number.
		assertEquals(0, AccountManager.clearPrivateAccount(ME, 0));
		assertNull(AccountManager.getAccountInfo(ME, 0));
		assertEquals(-1, AccountManager.loginWithPwd(ME, "222222", 0));
		assertEquals("m-pwd", AccountManager.getAccountInfo(ME, -1).getAccount_pwd());
	}

	@Test
	public void thePinCheckFailsClosed() {
		AccountManager.insertAccount("13800000002", 0);
		// An account inserted without a password refuses both an empty and a null one.
		assertEquals(-1, AccountManager.loginWithPwd("13800000002", "", 0));
		assertEquals(-1, AccountManager.loginWithPwd("13800000002", null, 0));
		AccountManager.insertOrUpdateAccount(ME, 0, "111111");
		// With the accounts table gone, both calls report -1 and do not throw.
		HWDBManager.getSQLiteDatabase().execSQL("drop table tb_account");
		assertEquals(-1, AccountManager.loginWithPwd(ME, "111111", 0));
		assertEquals(-1, AccountManager.insertOrUpdateAccount(ME, 0, "222222"));
	}

	@Test
	public void aNewDemoAccountIsSeededOnce() {
		// Called twice, yet the counts below are those of one seeding: 2 contacts, 4 messages with
		// one demo number, and package 1 open.
		AccountManager.insertAccount(ME, -1);
		AccountManager.insertAccount(ME, -1);
		assertEquals(2, PrivateContactInfoManager.queryPrivateContacts(ME).size());
		assertEquals(4, PrivateSmsManager.queryPrivateSmsInfoList(ME, "18600000002").size());
		assertEquals(1, AccountTaoCanManager.loadTaoCanInfoByAccountNumber(ME, 1).getOpen_statu());
	}

	/**
	 * The stored number carries an 86 prefix and the shown number does not; a null account lets
	 * insertAllPrivate fill in the account it is given.
	 */
	static PrivateContact contact(String account, String number, String name) {
		PrivateContact c = new PrivateContact();
		c.setAccountNumber(account);
		c.setCallParty("86" + number);
		c.setUiCallParty(number);
		c.setContactName(name);
		return c;
	}

	/**
	 * Sorted number=name strings, so lists compare regardless of query order; a missing name shows
	 * as null.
	 */
	static List<String> numbers(List<PrivateContact> list) {
		List<String> res = new ArrayList<String>();
		for (PrivateContact c : list) {
			res.add(c.getUiCallParty() + "=" + c.getContactName());
		}
		java.util.Collections.sort(res);
		return res;
	}

	@Test
	public void privateContactsReplacedBySyncAddedUpdatedDeleted() {
		assertTrue(PrivateContactManager.insertAllPrivate(ME, new ArrayList<PrivateContact>(Arrays.asList(
				contact(null, "13900000001", null), contact(null, "13900000002", null)))));
		PrivateContactManager.insertOrUpdatePrivateContact(contact("other", "13900000001", "x"));
		// An existing number under ME is updated in place (1 row), while the same number under
		// "other" stays a separate contact.
		assertEquals(1, PrivateContactManager.insertOrUpdatePrivateContact(contact(ME, "13900000001", "Ann")));
		assertTrue(PrivateContactManager.insertOrUpdatePrivateContact(contact(ME, "13900000003", "Cy")) > 0);
		assertEquals(Arrays.asList("13900000001=Ann", "13900000002=null", "13900000003=Cy"),
				numbers(PrivateContactManager.queryAllPrivateContacts(ME)));

		// a sync keeps the names given here and drops who the server no longer lists
		assertTrue(PrivateContactManager.insertAllPrivate(ME, new ArrayList<PrivateContact>(Arrays.asList(
				contact(null, "13900000001", null), contact(null, "13900000004", "Dee")))));
		assertEquals(Arrays.asList("13900000001=Ann", "13900000004=Dee"),
				numbers(PrivateContactManager.queryAllPrivateContacts(ME)));

		// Deleting by account and shown number removes one row and leaves the other account's
		// contact alone.
		assertEquals(1, PrivateContactManager.deletePrivate(contact(ME, "13900000004", null)));
		assertEquals(Arrays.asList("13900000001=Ann"), numbers(PrivateContactManager.queryAllPrivateContacts(ME)));
		assertEquals(1, PrivateContactManager.queryAllPrivateContacts("other").size());
	}

	/**
	 * Stores one synced message for user; the subject goes in as its UTF-8 bytes held one per
	 * char, the ISO-8859-1 form, and the reads below expect the original text back.
	 */
	static long sms(String user, String msgID, String sender, String receiptor, String subject, String read,
			long time, int status) {
		String wire = new String(subject.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
		return HuaweiPrivateSmsManager.addPrivateSms(msgID, "9", user, sender, receiptor, "", "", "0", read, "0",
				"", "", wire, "0", "8", "", "", "0", "", "", time, status);
	}

	@Test
	public void privateMessagesFromASyncAreListedReadAndDeleted() {
		// Here read "1" marks a message unread: 101 and 103 appear in the unread list below.
		long first = sms("u1", "101", "8613800000002", "8613800000001", "你好", "1", 300, 0);
		sms("u1", "102", "+8613800000001", "8613800000002", "hi", "0", 100, 0);
		sms("u1", "103", "8613800000003", "8613800000001", "x", "1", 200, -1);
		sms("u2", "104", "8613800000002", "8613800000009", "y", "1", 900, 0);

		// The talk with 8613800000002 holds the message from it and the one sent to it, by time:
		// 102 at 100 before 101 at 300; the sender comes back without its 86 prefix.
		List<PrivateMessageStorage> talk = HuaweiPrivateSmsManager.queryPrivateSmsInfoList("u1", "8613800000002");
		assertEquals(2, talk.size());
		assertEquals("hi", talk.get(0).getSubject());
		assertEquals("你好", talk.get(1).getSubject());
		assertEquals("13800000002", talk.get(1).getSender());
		// The newest time among u1's messages only; u2's message at 900 does not count.
		assertEquals(300, HuaweiPrivateSmsManager.getMaxTimePrivateSmsByUserid("u1"));

		assertTrue(HuaweiPrivateSmsManager.queryUnReadPrivateMessages("u1").contains("13800000002"));
		HuaweiPrivateSmsManager.updatePrivateMessagesUnRead("u1", "13800000002", "0");
		List<String> unread = HuaweiPrivateSmsManager.queryUnReadPrivateMessages("u1");
		assertFalse(unread.contains("13800000002"));
		assertTrue(unread.contains("13800000003"));

		// After 101 is deleted by its row id and the status clear runs, one of u1's messages
		// remains and u2's is untouched.
		assertEquals(1, HuaweiPrivateSmsManager.delPrivateSms(first));
		HuaweiPrivateSmsManager.delPrivateSmsBystatus();
		assertEquals(1, HuaweiPrivateSmsManager.queryPrivateSmsInfoList("u1").size());
		assertEquals(1, HuaweiPrivateSmsManager.queryPrivateSmsInfoList("u2").size());
	}

	/**
	 * A product with status 1; subServices ends with the service id, e.g. "0001032" reads back as
	 * "032" below.
	 */
	static ServProduct product(String key, String pid, String subServices) {
		ServProduct p = new ServProduct();
		p.setProudctKey(key);
		p.setpID(pid);
		p.setProductName("密信");
		p.setSubServices(subServices);
		p.setStatus(1);
		return p;
	}

	@Test
	public void productsOrdersAndServiceStatusFromASync() {
		// The second sync lists only key 1, so key 2's product is removed and getPID gives null
		// for it.
		ServProductManager.syncProduct(Arrays.asList(product("1", "P1", "0001032"), product("2", "P2", "0001033")), ME);
		ServProductManager.syncProduct(Arrays.asList(product("1", "P1", "0001032")), ME);
		assertEquals("P1", ServProductManager.getPID(ME, 1));
		assertNull(ServProductManager.getPID(ME, 2));
		assertEquals("032", ServProductManager.getProductIdByProductKey(ME, 1).getSubServices());
		assertEquals("1", ServProductManager.getProductKeyByAccountNumber2(ME).get("P1"));

		ServOrderation so = new ServOrderation();
		so.setPid("P1");
		so.setProductKey(1);
		so.setServcieId("032");
		// Syncing the same order twice leaves one row; the map keyed by service id "032" gives pid
		// and product key, and an empty sync removes the order.
		ServOrderationManager.syncUserOrderation(Arrays.asList(so), "user-1", ME);
		ServOrderationManager.syncUserOrderation(Arrays.asList(so), "user-1", ME);
		assertEquals(1, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(ME, "1"));
		assertEquals(Arrays.asList("P1", "1"), Arrays.asList(ServOrderationManager.getProductKeyByAccountNumber(ME).get("032")));
		ServOrderationManager.syncUserOrderation(new ArrayList<ServOrderation>(), "user-1", ME);
		assertEquals(0, ServOrderationManager.queryServOrderByAccountNumberAndProdcutKey(ME, "1"));

		// No status row reads as false; status 1 reads true, and a second insertOrUpdate changes
		// it in place (1 row) to 0.
		assertFalse(StatusDetailSoapManager.queryStatus(ME, 1));
		StatusDetailSoapManager.insertOrUpdateStatus(ME, 1, "032", "密信", 1);
		assertTrue(StatusDetailSoapManager.queryStatus(ME, 1));
		assertEquals(1, StatusDetailSoapManager.insertOrUpdateStatus(ME, 1, "032", "密信", 0));
		assertFalse(StatusDetailSoapManager.queryStatus(ME, 1));
		assertEquals(1, StatusDetailSoapManager.deleteStauts(ME, 1));
	}

	@Test
	public void firstRunCamouflageAndNoticeStyleValues() {
		// A flag is first until a row for that account and key exists, and one account's flags do
		// not affect another's.
		assertTrue(HuaweiFirstInManager.queryIsFirst(ME, "login"));
		HuaweiFirstInManager.insertOrUpdate(ME, "1", "login");
		assertFalse(HuaweiFirstInManager.queryIsFirst(ME, "login"));
		assertTrue(HuaweiFirstInManager.queryIsFirst("13800000002", "login"));
		HuaweiFirstInManager.insertOrUpdate(ME, "123456", "camouflagePassword");
		// Writing a key again replaces its value (1 row); a key never written reads as null.
		assertEquals(1, HuaweiFirstInManager.insertOrUpdate(ME, "654321", "camouflagePassword"));
		assertEquals("654321", HuaweiFirstInManager.queryViewText(ME, "camouflagePassword"));
		assertNull(HuaweiFirstInManager.queryFirst(ME, "camouswitch"));

		assertNull(HuaweiSecretBeanManager.getSecretBean("user-1"));
		HuaweiSecretBean bean = new HuaweiSecretBean();
		bean.setUserId("user-1");
		bean.setClientProfile(2);
		bean.setInfoId(5);
		bean.setContent("天气预报");
		// A second save for the same user id updates the row (1): the new profile reads back with
		// the other fields kept.
		HuaweiSecretBeanManager.insertOrUpdateSecret(bean);
		bean.setClientProfile(0);
		assertEquals(1, HuaweiSecretBeanManager.insertOrUpdateSecret(bean));
		HuaweiSecretBean read = HuaweiSecretBeanManager.getSecretBean("user-1");
		assertEquals(0, read.getClientProfile());
		assertEquals(5, read.getInfoId());
		assertEquals("天气预报", read.getContent());
	}
}
