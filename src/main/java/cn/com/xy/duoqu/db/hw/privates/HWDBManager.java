/*
 * Keeps a small pool of SQLiteDatabase handles for huawei.db and wraps raw SQL, insert, update,
 * delete and query calls around it. init stores the context and, only on its first call, opens one
 * handle and offers it to listPool. getSQLiteDatabase returns the head of the pool, or opens a new
 * handle while fewer than maxCount exist, and retries every sleepTime until timeOut passes. Write
 * methods hand their handle back through close, which re-pools a handle that is still open unless
 * another thread holds its lock. Query methods instead wrap the handle and cursor in an XyCursor
 * that callers release with closeXyCursor. init must run before any database call, because
 * getHelper passes the stored context to every MyDbHelper.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import cn.com.xy.duoqu.db.XyCursor;
import cn.com.xy.duoqu.db.setparams.SetParamsManager;
import cn.com.xy.duoqu.log.LogManager;

import java.util.LinkedList;

public class HWDBManager {
	public final static String dataBaseName = "huawei.db";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade, which simply reruns createDb.
	 */
	static final int dataBaseVersion = 4;

	static MyDbHelper dbHelper = null;
	
	/**
	 * Holds handles that are ready for reuse. Every access is done while synchronized on the list
	 * itself.
	 */
	static LinkedList<SQLiteDatabase> listPool = new LinkedList<SQLiteDatabase>();

	private static boolean isInit = false;

	static String pathString = null;
	
	/**
	 * maxCount caps how many handles createSQLiteDatabase will open. current counts them, going up
	 * on each open and down only when close finds a handle already closed.
	 */
	static int maxCount = 8;
	
	static int current = 0;
	
	static int timeOut = 30*1000;//建立db连接的超时时间
	
	static int sleepTime = 2*1000;//如果当前线程db连接不能创建 的线程sleep的时间
	
	/**
	 * Serialises update, insert and delete with each other. The query methods and executeSql do
	 * not take this lock.
	 */
	static Object dblock = new Object();
	
	private static Context context;
	
	/**
	 * The method is synchronized so two threads cannot both pass the isInit check. The context is
	 * replaced on every call, but the first handle is opened only once.
	 */
	public static synchronized void init(Context contexts) {
		context=contexts;
		if (!isInit) {
			isInit = true;
			SQLiteDatabase dbDatabase=createSQLiteDatabase();
			reReadSQLiteDatabase(dbDatabase);
		}
	}
	/**
	 * Does nothing before init sets a context. Errors are only printed.
	 */
	public static void notifyDBUpdate(Uri uri){
		try{
			if(context!=null){
			context.getContentResolver().notifyChange(uri, null);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	 }
	/**
	 * 发送自定义广播给系统
	 */
	public static void sendCustomerBroadcast(String action,int requestCode){
		try{
			Intent it=new Intent(action);
			PendingIntent sentIntent=PendingIntent.getBroadcast(context,requestCode, it, PendingIntent.FLAG_UPDATE_CURRENT);
			
			sentIntent.send();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns null once the cap is reached. For example, with maxCount 8 the ninth call opens
	 * nothing. Each call builds a fresh MyDbHelper, so each successful call yields a separate
	 * SQLiteDatabase object. getReadableDatabase normally opens the file read-write, which is why
	 * the write methods can use these handles.
	 */
	private static SQLiteDatabase createSQLiteDatabase() {
		SQLiteDatabase sb=null;
		if(current>=maxCount) return null;
		MyDbHelper helper = getHelper();
		LogManager.i("close","prev 创建第"+(current+1)+"个db.");
		sb=helper.getReadableDatabase();
		current++;
		LogManager.i("close","next 创建第"+(current)+"个db.");
		return sb;
	}
	private static SQLiteDatabase getReadSQLiteDatabase(){
		return getSQLiteDatabase();
	}

	/**
	 * Waits for a handle and returns null after timeOut. With 30000 ms and 2000 ms that means
	 * about sixteen attempts, one every two seconds. Once the pool holds a handle, every later
	 * call returns immediately. The write, query and raw-SQL wrappers use the result directly, so
	 * a timeout surfaces in them as an exception.
	 */
	public static SQLiteDatabase getSQLiteDatabase() {
		SQLiteDatabase sb=null;
		long start=System.currentTimeMillis();
		while(sb==null){
			synchronized (listPool) {
				// peek leaves the database in the pool, so one pooled database is handed to every
				// caller.
				sb=listPool.peek();
				if(sb!=null){
					return sb;
				}else{
					// A newly opened handle is returned without being pooled. It joins listPool
					// only when close hands it back.
					sb=createSQLiteDatabase();
					if(sb!=null){
						return sb;
					}
				}
			}
			long elapsed=System.currentTimeMillis()-start;
			if(elapsed>=timeOut){//如果超过timeOut仍不能创建连接,就认为连接满或不存在
				break;
			}else{
				// The listPool lock has already been released here, so other threads can return
				// handles while this one sleeps.
				try {
					Thread.sleep(sleepTime);
					LogManager.i("close","当前没有可用的db,稍后"+sleepTime+"豪秒");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return sb;
	}
	/**
	 * Null databases are ignored so a failed create never lands in the pool, and a database already
	 * pooled is not added again.
	 */
	private static void reReadSQLiteDatabase(SQLiteDatabase db){
		synchronized (listPool) {
			if(db!=null && !listPool.contains(db)){
				listPool.offer(db);
				LogManager.i("close","re当前db数: "+current);
			}
		}
	}
	/**
	 * Lowering current frees a slot, so createSQLiteDatabase can open another handle.
	 */
	private static void updateDbCount(){
		current--;
		LogManager.i("close","当前db数: "+current);
	}

	/**
	 * An open handle is not closed here but offered back to the pool, and only when no other
	 * thread holds its lock; otherwise it is left out and stays counted. A handle that is already
	 * closed gets close called on it again and is uncounted.
	 */
	public static void close(SQLiteDatabase db) {
		try {
			if (db != null) {
				if(db.isOpen()){
				if(!db.isDbLockedByOtherThreads()){
					reReadSQLiteDatabase(db);
				}
				LogManager.i("close","db is reRead: "+db.isDbLockedByOtherThreads());
				}
				else{
					db.close();
					updateDbCount();				
				}
			} else {
				LogManager.i("close","db is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static MyDbHelper getHelper() {
		MyDbHelper dbHelper = new MyDbHelper(context, dataBaseName, null,
				dataBaseVersion);
		if (dbHelper == null)
			dbHelper = new MyDbHelper(context, dataBaseName, null,
					dataBaseVersion);
		return dbHelper;
	}

	/**
	 * SQLiteOpenHelper calls onCreate when huawei.db does not exist yet, and onUpgrade when the
	 * stored version is below dataBaseVersion.
	 */
	private static class MyDbHelper extends SQLiteOpenHelper {
		public MyDbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// createDb catches its own errors, so this catch mainly covers the seeding step.
			try {
				LogManager.i("test12", " start data base is create");
				createDb(db);
				initTaoCan(db);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Seeds a single tb_taocan row, and only when the database is first created, never on
		 * upgrade. The id comes from the INTEGER PRIMARY KEY. A failed insert returns -1, which is
		 * only logged.
		 */
		public void initTaoCan(SQLiteDatabase db) {
			ContentValues values = new ContentValues();
			values.put("name", "密信业务");
			values.put("fee", "10元/月");
			values.put("open_mode", "发送短信mx到xxxx开通业务");
			values.put("close_mode", "发关短信cmx到xxxx关闭业务");
			values.put("type", 1);
			values.put("introduce", "");
			values.put("capacity", "");
			long id = db.insert("tb_taocan", null, values);
			LogManager.d("test12", "密信业务: " + id);
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Because every statement in createDb uses "if not exists", an upgrade adds missing
			// tables but leaves the columns of existing ones unchanged.
			createDb(db);

		}

	}

	/**
	 * The return value is always 0. Errors are rethrown after the finally block has passed the
	 * handle to close. This method does not take dblock.
	 */
	public static int executeSql(String sql) throws Exception {
		SQLiteDatabase mySQLiteDatabase = null;
		try {
			mySQLiteDatabase = getSQLiteDatabase();
			mySQLiteDatabase.execSQL(sql);
		} catch (Exception e) {
			throw e;
		} finally {
			close(mySQLiteDatabase);
		}
		return 0;
	}

	/**
	 * dblock is held even while getSQLiteDatabase waits, so one writer stuck for up to timeOut
	 * also holds back all other writers. The result is the number of rows changed.
	 */
	public static int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) throws Exception {
		synchronized (dblock) {
			int res;
			try {
				SQLiteDatabase mySQLiteDatabase = getSQLiteDatabase();
				res = mySQLiteDatabase.update(tableName, values, whereClause,
						whereArgs);
				close(mySQLiteDatabase);
			} catch (Exception e) {
				throw e;
			}
			return res;
		}
	}

	/**
	 * Returns the new rowid, or -1 when SQLite rejects the row.
	 */
	public static long insert(String tableName, String nullColumnHack,
			ContentValues values) throws Exception {
		synchronized (dblock) {
			long res;
			try {
				SQLiteDatabase mySQLiteDatabase = getSQLiteDatabase();
				res = mySQLiteDatabase.insert(tableName, nullColumnHack, values);
				close(mySQLiteDatabase);
			} catch (Exception e) {
				throw e;
			}
			return res;
		}
	}

	/**
	 * Returns the number of rows removed.
	 */
	public static int delete(String tableName, String whereClause,
			String[] whereArgs) throws Exception {
		synchronized (dblock) {
			int res;
			try {
				SQLiteDatabase mySQLiteDatabase = getSQLiteDatabase();
				res = mySQLiteDatabase.delete(tableName, whereClause, whereArgs);
				close(mySQLiteDatabase);
			} catch (Exception e) {
				throw e;
			}
			return res;
		}
	}
	/**
	 * Any failure closes the handle and returns null without printing anything, even though the
	 * method declares throws.
	 */
	public static XyCursor query(boolean distinct, String tableName,
			String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy, String limit)throws Exception {
		XyCursor xyCursor = null;
		SQLiteDatabase mySQLiteDatabase = null;
		try {
			mySQLiteDatabase=getReadSQLiteDatabase();
			Cursor cursor = mySQLiteDatabase.query(distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			xyCursor = new XyCursor(mySQLiteDatabase, cursor);
		} catch (Exception e) {
			close(mySQLiteDatabase);
		}
		return xyCursor;
	}
	/**
	 * Logs the handle's lock and transaction state before running the SQL. A failure is printed,
	 * and the method returns null.
	 */
	public static XyCursor rawQuery(String sql,String[] selectionArgs)throws Exception {
		SQLiteDatabase mySQLiteDatabase = null;
		XyCursor xyCursor = null;
		try {
			mySQLiteDatabase=getReadSQLiteDatabase();
			LogManager.i("tes5", "mySQLiteDatabase.isDbLockedByCurrentThread():"+mySQLiteDatabase.isDbLockedByCurrentThread()+"");
			LogManager.i("tes5", "mySQLiteDatabase.isDbLockedByOtherThreads():"+mySQLiteDatabase.isDbLockedByOtherThreads()+"");
			LogManager.i("tes5", "mySQLiteDatabase.inTransaction():"+mySQLiteDatabase.inTransaction()+"");
			LogManager.i("tes5", "mySQLiteDatabase.isOpen():"+mySQLiteDatabase.isOpen()+"");
			Cursor cursor = mySQLiteDatabase.rawQuery(sql, selectionArgs);
			xyCursor = new XyCursor(mySQLiteDatabase, cursor);
		} catch (Exception e) {
			e.printStackTrace();
			close(mySQLiteDatabase);
		}
		return xyCursor;
	}
	/**
	 * A failure is printed, the handle is closed, and the method returns null instead of throwing.
	 */
	public static XyCursor query(String tableName, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy, String limit)throws Exception {
		
		XyCursor xyCursor = null;
		SQLiteDatabase mySQLiteDatabase = null;
		try {
			mySQLiteDatabase=getReadSQLiteDatabase();
			Cursor cursor = mySQLiteDatabase.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
			xyCursor = new XyCursor(mySQLiteDatabase, cursor);
		} catch (Exception e) {
			e.printStackTrace();
			close(mySQLiteDatabase);
		}
		return xyCursor;
	}
	
	/**
	 * Unlike the other query overloads, this one rethrows after closing the handle. Callers such
	 * as FordwardInfoManager and HuaweiFirstInManager therefore see the error in their own catch
	 * blocks.
	 */
	public static XyCursor query(String tableName,String[] columns, String selection, String[] selectionArgs)throws Exception {
		try {
			SQLiteDatabase mySQLiteDatabase = null;
			try {
				mySQLiteDatabase = getReadSQLiteDatabase();
				Cursor cursor = mySQLiteDatabase.query(tableName, columns, selection, selectionArgs,
						null, null, null, null);
				XyCursor xyCursor = new XyCursor(mySQLiteDatabase, cursor);
				return xyCursor;
			} catch (Exception e) {
				e.printStackTrace();
				close(mySQLiteDatabase);
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * A failure is printed, the handle is closed, and the method returns null.
	 */
	public static XyCursor query(String tableName, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy)throws Exception {
		XyCursor xyCursor = null;
		try {
			SQLiteDatabase mySQLiteDatabase = null;
			try {
				mySQLiteDatabase = getReadSQLiteDatabase();
				Cursor cursor = mySQLiteDatabase.query(tableName, columns, selection, selectionArgs,
						groupBy, having, orderBy);
				xyCursor = new XyCursor(mySQLiteDatabase, cursor);
			} catch (Exception e) {
				e.printStackTrace();
				close(mySQLiteDatabase);
			}
			return xyCursor;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Every create uses "if not exists", so running it again is harmless. Three tables come from
	 * the CREATE_TABLE constants of other managers. If one statement throws, the outer catch skips
	 * all the statements after it.
	 */
	public static void createDb(SQLiteDatabase db) {
		try {
			LogManager.d("test12", "createdb start");
			db.execSQL("create table  if not exists tb_taocan (id INTEGER PRIMARY KEY,name TEXT,fee TEXT,open_mode TEXT,close_mode TEXT,type INTEGER,introduce TEXT,capacity TEXT)");
			db.execSQL("create table  if not exists tb_account (id INTEGER PRIMARY KEY,account_userid TEXT, account_number TEXT,account_pwd TEXT,accout_type INTEGER,account_email TEXT)");
			db.execSQL("create table  if not exists tb_account_taocan (id INTEGER PRIMARY KEY,account_number TEXT,taocan_id INTEGER,open_time TEXT,valid_end_time TEXT,open_statu INTEGER,use_info TEXT)");
			
			db.execSQL("create table  if not exists tb_private_contact_info (id INTEGER PRIMARY KEY,server_id INTEGER DEFAULT -1,phone_num TEXT,phone_short_num TEXT,contact_name TEXT,new_time LONG,account_number TEXT,has_newsms byte DEFAULT 0)");
			db.execSQL("create table  if not exists tb_private_sms (id INTEGER PRIMARY KEY,server_id INTEGER DEFAULT -1,account_number TEXT,phone_num TEXT,phone_short_num TEXT,sms_body TEXT,sms_time LONG,sms_type INTEGER)");
			db.execSQL("create table  if not exists tb_huawei_private_sms (id INTEGER PRIMARY KEY,folderID TEXT,msgID TEXT,userID TEXT,sender TEXT,receiptor TEXT,sentDate TEXT,recDate TEXT,importantFlag TEXT,readFlag TEXT,msgStatus TEXT,msgSize TEXT,subjectSize TEXT,subject TEXT,smsType INTEGER,smsDcs TEXT,smsEmsclass TEXT,oraMsgId TEXT,msgFlag INTEGER,protocolId TEXT,messageTime TEXT,sms_time LONG,status INTEGER)");
			
			db.execSQL(FordwardInfoManager.CREATE_TABLE);
			db.execSQL("create table  if not exists tb_status_detail_soap (account_number TEXT,product_key INTEGER, service_id TEXT,service_name TEXT,status INTEGER)");
			db.execSQL("create table  if not exists tb_private_contact (account_number TEXT,profile_id TEXT, contact_name TEXT,call_party TEXT,ui_call_party TEXT,statu INTEGER,bw_type INTEGER)");
			db.execSQL(SetParamsManager.CREATE_TABLE);
			db.execSQL(HuaweiFirstInManager.CREATE_TABLE);
			
			db.execSQL("create table  if not exists tb_serv_product (account_number TEXT,product_key TEXT, pid TEXT,product_name TEXT,product_desc TEXT, product_type INTEGER,product_tpl_type TEXT,sub_services TEXT,can_multisub INTEGER,status INTEGER,create_time TEXT,product_fee INTEGER,disk_volumn INTEGER )");
			db.execSQL("create table  if not exists tb_serv_orderation (seq_id INTEGER PRIMARY KEY,product_key INTEGER,user_id TEXT, account_number TEXT,pid TEXT,statu INTEGER,start_date TEXT,servcieId TEXT,end_date TEXT)");
			db.execSQL("create table  if not exists tb_siminfo (id INTEGER PRIMARY KEY,display_name TEXT,sim_where INTEGER,color INTEGER,subscriberid TEXT,iccserialnumber TEXT,Line1Number TEXT,deviceid TEXT)");
			
			db.execSQL("create table  if not exists tb_huawei_secretBean (id INTEGER PRIMARY KEY,userId TEXT,infoId INTEGER,sendtype INTEGER,dcs INTEGER,content TEXT,client_profile INTEGER)");
			LogManager.d("test12", "createdb end.");
			// The ALTER has its own try, so its failure is logged as an error but is not reported
			// as a createdb error.
			try{
				db.execSQL("ALTER TABLE tb_serv_orderation ADD COLUMN servcieId TEXT");//表中已有servcieId字段时会失败,失败可忽略
			}catch(Exception e){
				e.printStackTrace();
				LogManager.e("SQLiteDatabase", "e ="+e);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogManager.d("test12", "createdb error: " + e.getMessage());
		}
	}

	/**
	 * Accepts null and swallows any error from XyCursor.closeHW, so it can be called from finally
	 * blocks without further checks.
	 */
	public static void closeXyCursor(XyCursor cursor) {
		if (cursor != null) {
			try {
				cursor.closeHW();
			} catch (Exception e) {
			}
		}
	}
}
