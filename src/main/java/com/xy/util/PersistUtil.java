/*
 * Keeps the feedback threads in a file named fankui.bak in the app's private files directory,
 * using Java serialization. saveToDisk flattens the map's values into a list and writes it, or
 * deletes the file when the map is empty. loadFromDisk reads that list back and rebuilds the map
 * keyed by getThreadId, so FanKuiModle and everything it holds must stay Serializable and
 * compatible with files already written.
 */
package com.xy.util;

import android.content.Context;
import android.util.Log;

import com.xy.model.FanKuiModle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistUtil {
	@SuppressWarnings("unchecked")
	public static HashMap<String, FanKuiModle> loadFromDisk(Context context){
		HashMap<String, FanKuiModle> fankuiMap = new HashMap<String, FanKuiModle>();
		try {  
			String filePath = context.getFilesDir().getPath() + File.separator  
					+ "fankui.bak";
			List<FanKuiModle> coll = null;
			File file = new File(filePath);
			// A missing file, an empty list, or any read error such as a class mismatch yields an
			// empty map rather than null.
			if(file.exists()){
				FileInputStream fileInput = new FileInputStream(filePath);  
				ObjectInputStream ois = new ObjectInputStream(fileInput);  
				coll = (List<FanKuiModle>) ois.readObject();
				ois.close();  
				fileInput.close();
			}
			if (coll == null || coll.isEmpty()) {
				return fankuiMap;
			}
			int count = coll.size(); 
			for (int i = 0; i < count; i++) {  
				FanKuiModle fanKuiModle = coll.get(i);  
				// Duplicate thread ids keep the later entry in list order.
				fankuiMap.put(fanKuiModle.getThreadId(), fanKuiModle);  
			}  
		} catch (Exception e) {  
			Log.e("loadFromDisk", "loadFromDisk error =" + e.getMessage());
		}  
		return fankuiMap;  
	}
	/**
	 * synchronized covers only handing the task to ThreadPoolUtil.executeRunnable; the Runnable
	 * reads the map when it runs, not when saveToDisk was called.
	 */
	public static synchronized void saveToDisk(final HashMap<String, FanKuiModle> fankuiMap, final Context context){
		ThreadPoolUtil.executeRunnable(new Runnable() {
			@SuppressWarnings("resource")
			@Override
			public void run() {
				try {  
					String filePath = context.getFilesDir().getPath() 
							+ File.separator  + "fankui.bak";
					List<FanKuiModle> fankuiList = new ArrayList<FanKuiModle>();
					Iterator<Map.Entry<String, FanKuiModle>> it = fankuiMap.entrySet().iterator();  
					while (it.hasNext()) {  
						Map.Entry<String, FanKuiModle> entry = it.next();  
						@SuppressWarnings("unused")
						String key = entry.getKey();  
						FanKuiModle value = entry.getValue();
						fankuiList.add(value);
					}
					if(fankuiList == null || fankuiList.isEmpty()){
						// nothing left to keep, so drop the stale file
						new File(filePath).delete();
						return;
					}
					File nowFileName = new File(filePath);
					while(nowFileName.exists()){
						nowFileName.delete();
					}
					nowFileName = new File(filePath);
					FileOutputStream fileOut = new FileOutputStream(filePath);  
					ObjectOutputStream oos = new ObjectOutputStream(fileOut);  
					// Only the values are stored; keys are rebuilt from getThreadId when loading.
					oos.writeObject(fankuiList);  
					oos.flush();  
					oos.close();  
					fileOut.close();  
				} catch (Exception e) {  
					Log.e("saveDataToDISK", "saveDataToDISK error =" + e.getMessage());
				}  
			}
		});
	}
}
