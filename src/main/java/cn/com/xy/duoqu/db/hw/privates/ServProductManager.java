/*
 * Stores each account's products in tb_serv_product and answers lookups on that table through
 * HWDBManager. Readers match on the account number plus a product key, a pid, or the last three
 * characters of sub_services. Each reader opens an XyCursor and closes it in finally. Exceptions
 * are printed, and the reader then returns an empty, null or partly filled result. syncProduct
 * replaces an account's product list in three steps: it marks the old rows with status -1, inserts
 * the new list through addServProduct, then deletes the rows still marked -1.
 */
package cn.com.xy.duoqu.db.hw.privates;

import android.content.ContentValues;
import android.util.Log;

import cn.com.xy.duoqu.db.XyCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServProductManager {
	
	
	public static final String TABLE_NAME = "tb_serv_product";

	public static final String ACCOUNT_NUMBER = "account_number";

	public static final String PRODUCT_KEY = "product_key";

	public static final String PID = "pid";

	public static final String PRODUCT_NAME = "product_name";

	public static final String PRODUCT_DESC = "product_desc";

	public static final String PRODUCT_TYPE = "product_type";

	public static final String PRODUCT_TPL_TYPE = "product_tpl_type";

	public static final String SUB_SERVICES = "sub_services";

	public static final String CAN_MULTISUB = "can_multisub";

	public static final String STATUS = "status";

	public static final String CREATE_TIME = "create_time";

	public static final String PRODUCT_FEE = "product_fee";

	public static final String DISK_VOLUMN = "disk_volumn";

	/**
	 * The table has no primary key or unique constraint, so one account can hold several rows with
	 * the same product key; the readers below settle this by taking either the first or the last
	 * matching row. product_key is a TEXT column, while callers pass int keys that are turned into
	 * strings before matching.
	 */
	public static final String CREATE_TABLE = "create table  if not exists " + TABLE_NAME
			+ " (" 
			+ ACCOUNT_NUMBER + " TEXT"+"," 
			+ PRODUCT_KEY + " TEXT" + ", "
			+PID +" TEXT"+","
			+PRODUCT_NAME+" TEXT"+","
			+PRODUCT_DESC+" TEXT"+","
			+PRODUCT_TYPE+" INTEGER"+","
			+PRODUCT_TPL_TYPE+" TEXT"+","
			+SUB_SERVICES+" TEXT"+","
			+CAN_MULTISUB+" INTEGER"+","
			+STATUS+" INTEGER"+","
			+CREATE_TIME+" TEXT"+","
			+PRODUCT_FEE+" INTEGER"+","
			+DISK_VOLUMN+" INTEGER"
			+ " )";

	public static final String DROP_TABLE = " DROP TABLE IF EXISTS " + TABLE_NAME;

	
	
	
	
	
    /**
     * Returns a two-element array {pid, product_key} taken from the first row for the account
     * whose sub_services ends in the given service id. If nothing matches or the query fails, both
     * elements stay null but the array itself is never null, so callers must test product[0].
     * Unlike the other lookups, this is an instance method.
     */
    public String[] getProductByServiceId(String account,String sub_servie){
    	 XyCursor cursor = null;
    	 String[] product = new String[2];
    	try {
            // the service id is the last three characters of sub_services
            cursor = HWDBManager.query(TABLE_NAME, new String[] {PRODUCT_KEY,PID},
             " substr(sub_services,-3,3)=? and account_number=?", new String[] { sub_servie,account});
            if (cursor != null) {

            	int product_key_index = cursor.getColumnIndex(PRODUCT_KEY);
            	int pID_index = cursor.getColumnIndex(PID);
            	// The break means only the first row is read, and with no ORDER BY, which row
            	// comes first is up to SQLite.
            	while(cursor.moveToNext()){
            		product[0] = cursor.getString(pID_index);
            		product[1] = cursor.getString(product_key_index);
            		break;
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
    	return product;
    }
   
   
   
    
    /**
     * Returns null when no row matches the key and account. Otherwise it fills one ServProduct
     * from every matching row in turn, so if duplicates exist the last row's values remain.
     */
    public static ServProduct getProductIdByProductKey(String account,int product_key){
    	 XyCursor cursor = null;
    	 ServProduct servProduct = null;
    	try {
            // Aliasing the substr expression as sub_services lets getColumnIndex(SUB_SERVICES)
            // find the shortened value; for example, sub_services "1000123" is read as "123".
            cursor = HWDBManager.query(TABLE_NAME, new String[] {PID,PRODUCT_DESC,PRODUCT_FEE,PRODUCT_NAME,"substr(sub_services,-3,3) sub_services"},
             PRODUCT_KEY +" =? and "+ACCOUNT_NUMBER+"=?", new String[] {String.valueOf(product_key),account});
            if (cursor != null&&cursor.getCount()>0) {
            	servProduct = new ServProduct();
            	int product_Id_index = cursor.getColumnIndex(PID);
            	int product_desc_index = cursor.getColumnIndex(PRODUCT_DESC);
            	int product_fee_index = cursor.getColumnIndex(PRODUCT_FEE);
            	int product_name_index = cursor.getColumnIndex(PRODUCT_NAME);
            	int sub_services_index = cursor.getColumnIndex(SUB_SERVICES);	
            	while(cursor.moveToNext()){
            		servProduct.setpID(cursor.getString(product_Id_index));
            		servProduct.setProductDesc(cursor.getString(product_desc_index));
            		servProduct.setProductFee(cursor.getInt(product_fee_index));
            		servProduct.setProductName(cursor.getString(product_name_index));
            		servProduct.setSubServices(cursor.getString(sub_services_index));
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
    	return servProduct;
    }
	
    /**
     * Builds a map from the three-character service id to {pid, product_key} for every row of the
     * account. Rows that share a suffix overwrite each other, so the last one wins. Returns an
     * empty map when there are no rows or the query fails.
     */
    public static HashMap<String,String[]> getProductKeyByAccountNumber(String number) {
        XyCursor cursor = null;
        HashMap<String, String[]> res = new HashMap<String, String[]>();
        try {
            cursor = HWDBManager.query(TABLE_NAME, new String[] { "substr(sub_services,-3,3) as sub_services",PRODUCT_KEY,PID }, ACCOUNT_NUMBER + "=?", new String[] { number });
            if (cursor != null) {
            	int product_key_index = cursor.getColumnIndex(PRODUCT_KEY);
            	int pID_index = cursor.getColumnIndex(PID);
            	int sub_services_index = cursor.getColumnIndex(SUB_SERVICES);
            	String[] product = new String[2];
            	String subServices = null;
            	while(cursor.moveToNext()){
            		 // A new array is needed for each row; reusing one array would leave every map
            		 // entry pointing at the last row's values.
            		 product = new String[2];
            		product[0] = cursor.getString(pID_index);
            		product[1] = cursor.getString(product_key_index);
            		subServices = cursor.getString(sub_services_index);
            		res.put(subServices, product);
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
        return res;
    }
    
   
	/**
	 * Lists the product key of every row for the account in cursor order, keeping duplicates.
	 * Returns an empty list on failure.
	 */
	public static List<String> getOperatorProduct(String serverNumberStr){
		List<String> result = new ArrayList<String>();
		XyCursor cursor = null;
		try {
			cursor = HWDBManager.query(TABLE_NAME, new String[] { PRODUCT_KEY}, ACCOUNT_NUMBER+"=?", new String []{serverNumberStr});
			if(cursor != null){
				int prodcutKeyIndex = cursor.getColumnIndex(PRODUCT_KEY);
				while (cursor.moveToNext()) {
					result.add(cursor.getString(prodcutKeyIndex));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			HWDBManager.closeXyCursor(cursor);
		}
		return result;
	}
	
    /**
     * Returns product_desc from the first row matching the account and key, or null if no row
     * matches or the query fails.
     */
    public static String getOperatorProductDetail(String accountNumber, int product_key){
    	String productDetail = null;
    	XyCursor cursor = null;
    	try {
			cursor = HWDBManager.query(TABLE_NAME, new String[] { PRODUCT_DESC}, ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+" = ?", new String []{accountNumber, String.valueOf(product_key)});
			if(cursor != null){
				int prodcutDesc = cursor.getColumnIndex(PRODUCT_DESC);
				if(cursor.moveToNext()){
					productDetail = cursor.getString(prodcutDesc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			HWDBManager.closeXyCursor(cursor);
		}
    	return productDetail;
    }
    
    /**
     * Being synchronized keeps two syncs in this process from interleaving their mark, insert and
     * delete steps.
     */
    public synchronized static boolean syncProduct(List<ServProduct>list,String account){
    	try {
			ContentValues values = new ContentValues();
			// Marks every existing row of the account as stale so that the final delete can remove
			// whatever the new list did not replace.
			values.put(STATUS, -1);
			HWDBManager.update(TABLE_NAME, values, ACCOUNT_NUMBER+"=?", new String []{account});
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// list must not be null: size() runs outside any try, so a null list throws after the old
    	// rows have already been marked -1.
    	int size = list.size();
    	for(int i = 0; i<size; i++){
    		ServProduct temp = list.get(i);
    		// Each row is inserted with the product's own status; a product whose status is -1 is
    		// removed by the delete that follows.
    		ServProductManager.addServProduct(account, temp);
    	}
    	try {
			ContentValues values = new ContentValues();
			values.put(STATUS, 1);
			// The delete filters only on status, not on account, so it removes every row in the
			// table whose status is -1.
			HWDBManager.delete(TABLE_NAME, STATUS+"=-1", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Returns true even when the update, an insert or the delete failed, since those failures
    	// are only printed.
    	return true;
    }
    
    /**
     * Copies the account and the product's twelve fields into one new row without checking for an
     * existing one, so calling it twice stores the product twice. Returns HWDBManager.insert's
     * result, or 0 if the insert throws, in which case the message is also logged.
     */
    public static long addServProduct(String account,ServProduct servProduct){
    	long result = 0;
		ContentValues values = new ContentValues();
		values.put(ACCOUNT_NUMBER, account);
		values.put(PRODUCT_KEY, servProduct.getProudctKey());
		values.put(PID, servProduct.getpID());
		values.put(PRODUCT_NAME, servProduct.getProductName());
		values.put(PRODUCT_DESC, servProduct.getProductDesc());
		values.put(PRODUCT_TYPE, servProduct.getProductType());
		values.put(PRODUCT_TPL_TYPE, servProduct.getProductTplType());
		values.put(SUB_SERVICES, servProduct.getSubServices());
		values.put(CAN_MULTISUB, servProduct.getCanMultiSub());
		values.put(STATUS, servProduct.getStatus());
		values.put(CREATE_TIME, servProduct.getCreateTime());
		values.put(PRODUCT_FEE, servProduct.getProductFee());
		values.put(DISK_VOLUMN, servProduct.getDiskVolumn());
		try {
			result = HWDBManager.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("addServProduct", "Exception ="+e.getMessage());
		}
    	return result;
    }
    
    /**
     * Always returns a non-null ServProduct. When no row matches, its fields keep their defaults,
     * so callers cannot use null to detect a missing pid. With several matches the last row's
     * values remain.
     */
    public static ServProduct getServProductByPid(String account, String pid){
    	ServProduct servProduct = new ServProduct();
   	 XyCursor cursor = null;
    	try {
            cursor = HWDBManager.query(TABLE_NAME, new String[] {PID,PRODUCT_DESC,PRODUCT_FEE,PRODUCT_NAME,"substr(sub_services,-3,3) sub_services"},
             PID +" =? and "+ACCOUNT_NUMBER+"=?", new String[] {pid,account});
            if (cursor != null&&cursor.getCount()>0) {
            	int product_Id_index = cursor.getColumnIndex(PID);
            	int product_desc_index = cursor.getColumnIndex(PRODUCT_DESC);
            	int product_fee_index = cursor.getColumnIndex(PRODUCT_FEE);
            	int product_name_index = cursor.getColumnIndex(PRODUCT_NAME);
            	int sub_services_index = cursor.getColumnIndex(SUB_SERVICES);	
            	while(cursor.moveToNext()){
            		servProduct.setpID(cursor.getString(product_Id_index));
            		servProduct.setProductDesc(cursor.getString(product_desc_index));
            		servProduct.setProductFee(cursor.getInt(product_fee_index));
            		servProduct.setProductName(cursor.getString(product_name_index));
            		servProduct.setSubServices(cursor.getString(sub_services_index));
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
    	return servProduct;
    }
    /**
     * Returns the pid of the first row matching the account and key, or null.
     */
    public static String getPID(String account,int product_key){
    	String pid = null;
    	XyCursor cursor = null;
    	try {
            cursor = HWDBManager.query(TABLE_NAME, new String[] {PID},ACCOUNT_NUMBER+"=? and "+PRODUCT_KEY+"=?", new String[] {account,product_key+""});
            if (cursor != null) {
            	while(cursor.moveToNext()){
            		// The column index is looked up inside the loop, but the break means the loop
            		// runs at most once.
            		int pid_index = cursor.getColumnIndex(PID);
            		pid = cursor.getString(pid_index);
            		break;
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
    	return pid;
    }
    
    /**
     * Maps pid to product_key for every row of the account; when pids repeat, the last row wins.
     * The substr column is selected but not read.
     */
    public static HashMap<String,String> getProductKeyByAccountNumber2(String number) {
        XyCursor cursor = null;
        HashMap<String, String> res = new HashMap<String, String>();
        try {
            cursor = HWDBManager.query(TABLE_NAME, new String[] { "substr(sub_services,-3,3) sub_services",PRODUCT_KEY,PID }, ACCOUNT_NUMBER + "=?", new String[] { number });
            if (cursor != null) {
            	int product_key_index = cursor.getColumnIndex(PRODUCT_KEY);
            	int pID_index = cursor.getColumnIndex(PID);
            	String[] product = new String[2];
            	while(cursor.moveToNext()){
            		 product = new String[2];
            		product[0] = cursor.getString(pID_index);
            		product[1] = cursor.getString(product_key_index);
            		res.put(product[0], product[1]);
            	}
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            HWDBManager.closeXyCursor(cursor);
        }
        return res;
    }
    
}
