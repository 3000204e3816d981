/*
 * Appends single lines of text to per-day log files under the application's log path plus "logs",
 * and lists, reads and prunes those files. Each writer formats the day with the shared sdf1
 * pattern and adds a suffix per channel (none, _huawei, _poplog, _debug, _popup_debug). It then
 * creates the directory if absent and appends one line, holding the sdf1 lock throughout so writes
 * and use of the shared formatter are serialised. The two debug writers hand this work to
 * ThreadPoolUtil and return at once. The listing helpers build strings of file names, and
 * delExpireLogFiles deletes day files older than 72 hours.
 */
package cn.com.xy.duoqu.debug;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.ui.MyApplication;
import cn.com.xy.duoqu.util.ThreadPoolUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TaskExecutorWriteLog {
	/**
	 * SimpleDateFormat is not thread-safe; every writer uses it only inside synchronized(sdf1),
	 * and the same lock also orders the file appends.
	 */
	private static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
	/**
	 * Gates executeDubugTask only; while false that method writes nothing yet still returns 0.
	 */
	public static boolean debug = false; 
	/**
	 * Appends logmsg plus a line separator to logs/yyyy.MM.dd.log for the day of time (epoch
	 * millis); returns 0 on success, and I/O failures propagate as exceptions.
	 */
	public static int executeTask(long time,String logmsg) throws Exception{
		synchronized (sdf1){
			String timeMat = sdf1.format(time);
			String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
			File dirFile = new File(dir);
			// dirFile is never null here; the result of mkdirs is ignored, so a failure to create
			// the directory surfaces as the FileOutputStream exception.
			if(dirFile!=null && !dirFile.exists()){
				dirFile.mkdirs();
			}
			String fileName = dir+File.separator+timeMat+".log";
			// The true flag opens in append mode, so earlier lines of the same day are kept.
			PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
			print.println(logmsg);
			print.close();
			return 0;
		}
	}
	
	/**
	 * Same as executeTask but writes to yyyy.MM.dd_huawei.log.
	 */
	public static int executeTaskHuawei(long time,String logmsg) throws Exception{
		synchronized (sdf1){
			String timeMat = sdf1.format(time) + "_huawei";
			String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
			File dirFile = new File(dir);
			if(dirFile!=null && !dirFile.exists()){
				dirFile.mkdirs();
			}
			String fileName = dir+File.separator+timeMat+".log";
			PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
			print.println(logmsg);
			print.close();
			return 0;
		}
	}
	
	/**
	 * Same as executeTask but writes to yyyy.MM.dd_poplog.log.
	 */
	public static int executeTaskPopLog(long time,String logmsg) throws Exception{
		synchronized (sdf1){
			String timeMat =sdf1.format(time)+"_poplog";
			String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
			File dirFile = new File(dir);
			if(dirFile!=null && !dirFile.exists()){
				dirFile.mkdirs();
			}
			String fileName = dir+File.separator+timeMat+".log";
			PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
			print.println(logmsg);
			print.close();
			return 0;
		}
	}

	/**
	 * Schedules an append to yyyy.MM.dd_debug.log of logmsg1 plus the elapsed time since start,
	 * measured when the pool runs the task, not when this is called. Returns 0 whether or not
	 * debug is on, and -1 only if submitting to the pool throws.
	 */
	public static int executeDubugTask(final long start,final String logmsg1) {
		try{
			if (debug) {
				ThreadPoolUtil.executeRunnable(new Runnable(){
					public void run() {
						try {
							synchronized (sdf1){
								long time = System.currentTimeMillis();
								// logmsg1 is joined directly to "take time: ", e.g. start 1000 and
								// a run at 1250 gives logmsg1 + "take time: 250".
								String logmsg = logmsg1+"take time: "+ (time-start);
								String timeMat = sdf1.format(time) + "_debug";
								String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
								File dirFile = new File(dir);
								if (dirFile != null && !dirFile.exists()) {
									dirFile.mkdirs(); 
								}
								String fileName = dir+File.separator+timeMat+".log";
								PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
								print.println(logmsg);
								print.close();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			}
			return 0;
		}catch (Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Like executeDubugTask but ignores the debug flag, prefixes each line with a yyyy-MM-dd
	 * HH:mm:ss timestamp, and writes to yyyy.MM.dd_popup_debug.log.
	 */
	public static int executeDubugPopupTask(final long start,final String logmsg1) {
		try{
			ThreadPoolUtil.executeRunnable(new Runnable(){
				public void run() {
					try {
						synchronized (sdf1){
							long time = System.currentTimeMillis();
							Date dt = new Date(time);
							// A new formatter on each run, so it is never shared between threads.
							SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String logmsg = sdf2.format(dt) + " : " +logmsg1+"take time: "+ (time-start);
							String timeMat = sdf1.format(time) + "_popup_debug";
							String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
							File dirFile = new File(dir);
							if (dirFile != null && !dirFile.exists()) {
								dirFile.mkdirs();
							}
							String fileName = dir+File.separator+timeMat+".log";
							PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
							print.println(logmsg);
							print.close();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
			return 0;
		}catch (Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Returns only *.log entries of the log directory; null if the directory is missing or cannot
	 * be listed.
	 */
	public static File[] getLogFiles(){
		String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
		File fDir = new File(dir);
		return fDir.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".log");	
			}
			
		});
	}
	
	/**
	 * Lists every entry of dir, not just .log files and including subdirectories, each name
	 * followed by CRLF; a missing directory gives an empty string because listFiles returns null.
	 */
	public static String getLogFilesName(String dir){
		try{
			File fDir = new File(dir);
			File[] names = fDir.listFiles();
			StringBuffer sb = new StringBuffer();
			if (names != null) {
				int len = names.length;
				for (int i = 0; i < len; i++) {
					sb.append(names[i].getName() + "\r\n");
				}
			}
			return sb.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
	   return dir +"getFilesName error";
	}
	
	/**
	 * Same listing but each name is followed by ';', e.g. "a.log;b.log;".
	 */
	public static String getLogFilesNameBak(String dir){
		try{
			File fDir = new File(dir);
			String[] names = fDir.list();
			StringBuffer sb = new StringBuffer();
			if(names != null){
				int len = names.length;
				for(int i=0;i<len;i++){
					sb.append(names[i]+";");
				}
			}
			return sb.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
	   return dir +"getFilesName error";
	}


	
	/**
	 * Name-only form of getLogFiles; null when the directory is missing.
	 */
	public static String[] getLogFilesName(){
		String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
		File fDir = new File(dir);
		return fDir.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".log");
			}
			
		});
	}
	
	/**
	 * Returns the full path of each direct child, one per CRLF line; an empty, missing or
	 * unreadable directory yields path + " not sub files.".
	 */
	public static String getPathFilesName(String path){
		try{
			File fDir = new File(path);
		    String[] list = fDir.list();
		    if(list != null){
		    	int size = list.length;
		    	if(size > 0){
		    		StringBuffer sb = new StringBuffer();
		    		for(int i=0; i<size; i++){
		    			sb.append(path + File.separator + list[i]+"\r\n");
		    		}
		    		return sb.toString();
		    	}
		    }
		}catch (Exception e){
			e.printStackTrace();
		}
	   return path +" not sub files.";
	}
   
	/**
	 * Each .log name is followed by ';'; the result is empty if there are none or the directory is
	 * missing.
	 */
	public static String getLogFilesNames(){
		String files[] = getLogFilesName();
		String result = "";
		if(files != null){
	   	   for(String fn:files)
	   		   result += fn + ";";
		}
	   return result;
	}
	
	/**
	 * Reads the named file from the log directory fully into memory in 512-byte chunks; any
	 * failure is printed then rethrown, and both streams are closed either way.
	 */
	public static byte[] getLogBytesByFileName(String logFileName) throws Exception{
		String fileName = Constant.getLogFilePath(MyApplication.getApplication())+"logs"+File.separator+logFileName;
		FileInputStream fis = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] bytes ;
		try{
			fis = new FileInputStream(fileName);
			int len=0;
			byte[] buffer = new byte[512];
			while((len=fis.read(buffer))!=-1){
				bos.write(buffer, 0, len);
			}
			bos.flush();
			bytes = bos.toByteArray();
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(bos != null){
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bytes;
	}
	
	/**
	 * Prunes only when more than three .log files exist; each name minus ".log" is parsed with
	 * sdf1, and DateFormat.parse ignores trailing text, so suffixed names such as 2021.03.05_debug
	 * still parse.
	 */
	public static void delExpireLogFiles(){
		File file[] = getLogFiles();
		if(file != null){
			int len = file.length;
			if(len > 3){
				long time = System.currentTimeMillis();
				for(int i=0;i < len;i++){
					File f = file[i];
					String fn = f.getName().replace(".log", "");
					try {
						// Elapsed millis divided by 72 exceeds 3,600,000 exactly when elapsed time
						// exceeds 259,200,000 ms, i.e. 72 hours; a name that fails to parse is
						// skipped.
						long days = (time-sdf1.parse(fn).getTime())/72;
						//older than 72 hours
						if(days > 60 * 60 * 1000){
							f.delete();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Recursive form of getPathFilesName: descends into subdirectories and lists only files, one
	 * full path per CRLF line; an empty subdirectory adds its own " not sub files." line.
	 */
	public static String findPathFilesName(String path){
		try{
			File fDir = new File(path);
		    String[] list = fDir.list();
		    if(list != null){
		    	int size = list.length;
		    	if(size > 0){
		    		StringBuffer sb = new StringBuffer();
		    		for(int i=0; i<size; i++){
		    			File f = new File(path + File.separator + list[i]);
		    			if(f.isDirectory()){
		    				sb.append(findPathFilesName(path + File.separator + list[i]));
		    			}else{
		    				sb.append(path + File.separator + list[i]+"\r\n");
		    			}
		    		}
		    		return sb.toString();
		    	}
		    }
		}catch (Exception e){
			e.printStackTrace();
		}
	   return path +" not sub files.";
	}
	
	/**
	 * For a path ending in .jar or .zip, lists each file entry as a dotted name (com/a/B.class
	 * becomes com.a.B.class); any other path, or an open failure, returns "getClassByJar is not.".
	 */
	public static String getClassByJar(String jarPath){
		if(jarPath.endsWith(".jar") || jarPath.endsWith(".zip")){
			try{
				StringBuffer sb = new StringBuffer();
				File f = new File(jarPath);
				ZipFile zip = new ZipFile(new File(jarPath));
				Enumeration<? extends ZipEntry> e = zip.entries();
				while(e.hasMoreElements()){
					ZipEntry entry = e.nextElement();
					if(entry.isDirectory()){
						sb.append(findPathFilesName(f.getAbsolutePath()+File.separator+getClassPath(entry.getName())));
					}else{
						sb.append(getClass(entry.getName())+"\r\n");
					}
				}
			    return sb.toString();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return "getClassByJar is not.";
	}
	
	/**
	 * Converts zip entry separators '/' into backslashes.
	 */
	public static String getClassPath(String path){
		return path.replace("/", "\\");
	}
	
	/**
	 * Turns an entry path into dotted form; the ".class" extension is kept.
	 */
	public static String getClass(String name){
		return name.replace("/", ".");
	}
}
