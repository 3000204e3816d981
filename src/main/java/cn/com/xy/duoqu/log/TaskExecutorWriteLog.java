/*
 * Appends text lines to per-day log files under the application's log path plus "logs", and lists,
 * reads and prunes those files. The writers differ only by the suffix after the yyyy.MM.dd day
 * name (none, _huawei, _poplog, _debug, _popup_debug); the two debug writers run on ThreadPoolUtil
 * and add elapsed time. Every write and every date parse holds the lock of the shared
 * SimpleDateFormat, which guards that non-thread-safe formatter and keeps concurrent appends to
 * one file from interleaving. The listing helpers return names or joined strings for diagnostics.
 */
package cn.com.xy.duoqu.log;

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

/**
 * 记录日志文件
 */
public class TaskExecutorWriteLog {
    /**
     * Shared day formatter, and also the single lock object for all file writes and for parsing in
     * delExpireLogFiles.
     */
    private static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Gates executeDubugTask only; executeDubugPopupTask does not read it.
     */
    public static boolean debug = false;


    /**
     * start is the timestamp that picks the day file, not the current time, so a line stamped just
     * before midnight lands in that day's file even if written later. Exceptions from opening the
     * file propagate to the caller; otherwise the return value is always 0.
     */
    public static int executeTask(long start, String logmsg1) throws Exception{

        synchronized (sdf1) {
            final long time = start;
            String timeMat = sdf1.format(time);
            final String logmsg = logmsg1;
             
            final String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs"; 
            File dirFile = new File(dir);
            // Creates the logs directory and any missing parents on first use, so the
            // FileOutputStream below has a directory to open in.
            if(dirFile != null && !dirFile.exists()){
                dirFile.mkdirs();
            }
            
            String fileName = dir + File.separator + timeMat + ".log";
            // Opened in append mode and closed after each line, so each call costs one open and
            // close but nothing stays open between calls.
            PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
            print.println(logmsg);
            print.close();
            
        }

        return 0;
    }
    public static int executeTaskHuawei(long start, String logmsg1) throws Exception{
    	
    	synchronized (sdf1) {
    		final long time = start;
    		// Same path and locking as executeTask; only the _huawei suffix on the day name
    		// differs.
    		String timeMat = sdf1.format(time) + "_huawei";
    		final String logmsg = logmsg1;
    		
    		final String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs"; 
    		File dirFile = new File(dir);
    		if(dirFile != null && !dirFile.exists()){
    			dirFile.mkdirs();
    		}
    		
    		String fileName = dir + File.separator + timeMat + ".log";
    		PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
    		print.println(logmsg);
    		print.close();
    		
    	}
    	
    	return 0;
    }
    
    public static int executeTaskPopLog(long start, String logmsg1) throws Exception{
    	
    	synchronized (sdf1) {
    		final long time = start;
    		// Writes to the day's _poplog file; otherwise identical to executeTask.
    		String timeMat = sdf1.format(time) + "_poplog";
    		final String logmsg = logmsg1;
    		
    		final String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs"; 
    		File dirFile = new File(dir);
    		if(dirFile != null && !dirFile.exists()){
    			dirFile.mkdirs();
    		}
    		String fileName = dir + File.separator + timeMat + ".log";
    		PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
    		print.println(logmsg);
    		print.close();
    		
    	}
    	return 0;
    }
  
  /**
   * When debug is false nothing is queued and 0 is returned. Otherwise the write happens later on
   * the pool, so 0 only means the task was handed off; write failures are printed inside the task
   * and never reach the caller.
   */
  public static int executeDubugTask(final long start, final String logmsg1){
      int ret =0;
	try {
		if(debug){
	  ThreadPoolUtil.executeRunnable(new Runnable() {
	      
	      @Override
          public void run() {
	          try {
                  synchronized (sdf1) {
                      long time = System.currentTimeMillis();
                      // Elapsed time is measured when the task runs, so it includes queueing
                      // delay: start 1000 and a run at 1250 logs take time: 250.
                      String logmsg = logmsg1 + "take time: " + (time - start);
                      String timeMat = sdf1.format(time)+"_debug";
                       
                      String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
                      File dirFile = new File(dir);
                      if(dirFile != null && !dirFile.exists()){
                          dirFile.mkdirs();
                      }
                      
                      String fileName = dir + File.separator + timeMat + ".log";
                      PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
                      print.println(logmsg);
                      print.close();
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
	          
	      }
	  });
		}
	} catch (Exception e) {
		e.printStackTrace();
		ret = -1;
	}
      
      return ret;
  }
    /**
     * Always queued, whatever debug is set to; -1 comes back only if handing the task to the pool
     * throws.
     */
    public static int executeDubugPopupTask(final long start, final String logmsg1){
        int ret =0;
        try {

                ThreadPoolUtil.executeRunnable(new Runnable() {
                    
                    @Override
                    public void run() {
                        try {
                            synchronized (sdf1) {
                                long time = System.currentTimeMillis();
                                
                                Date dt = new Date(time);  
                                // A local formatter per run gives each line a readable timestamp
                                // prefix; the day file name still comes from sdf1.
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
                                String timedays = sdf2.format(dt);
                                
                                String logmsg = timedays + " : " +logmsg1 + "take time: " + (time - start);
                                
                                String timeMat = sdf1.format(time)+"_popup_debug";
                                 
                                String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs";
                                File dirFile = new File(dir);
                                if(dirFile != null && !dirFile.exists()){
                                    dirFile.mkdirs();
                                }
                                
                                String fileName = dir + File.separator + timeMat + ".log";
                                PrintStream print = new PrintStream(new FileOutputStream(fileName,true));
                                print.println(logmsg);
                                print.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        
        return ret;
    }

    /**
     * Returns null if the logs directory does not exist, as File.listFiles does for a
     * non-directory.
     */
    public static File[] getLogFiles() {
        final String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs"; 

        File fDir = new File(dir);

        return fDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".log");
            }
        });
    }
    /**
     * 获取路径下的文件
     * @param dir
     * @return
     */
    public static String getLogFilesName(String dir) {
    	// Lists every entry in dir, files and subdirectories alike, one per CRLF-terminated line;
    	// a missing or unlistable dir gives an empty string, and only an exception gives the error
    	// text.
    	String s = null;
    	try {
    		File fDir = new File(dir);
    		File[] files = fDir.listFiles();
    		StringBuffer sb = new StringBuffer();
    		if(files != null){
    			int len = files.length;
    			for(int i = 0; i< len;i++){
    				sb.append(files[i].getName() + "\r\n");
    			}
    		}
    		s = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			s = dir +"getFilesName error";
		}
    	return s;
    }
    
    /**
     * Same listing as getLogFilesName(String), but each name is followed by a semicolon instead of
     * a line break.
     */
    public static String getLogFilesNameBak(String dir) {
        String s = null;
        try {
            File fDir = new File(dir);
            String[] str = fDir.list();
            StringBuffer sb = new StringBuffer();
            if(str != null){
                int len = str.length;
                for(int i = 0; i< len;i++){
                    sb.append(str[i] + ";");
                }
            }
            s = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            s = dir +"getFilesName error";
        }
        return s;
    }

    public static String[] getLogFilesName() {
        final String dir = Constant.getLogFilePath(MyApplication.getApplication())+"logs"; 

        File fDir = new File(dir);

        return fDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".log");
            }
        });
    }
    
    /**
     * Returns full paths, one per line, or the not-sub-files message when the directory is empty,
     * missing or listing fails.
     */
    public static String getPathFilesName(String path){
    	try {
    		File fDir = new File(path);
    		String[] list = fDir.list();
    		if(list != null && list.length > 0){
    			int size = list.length;
    			StringBuffer sb = new StringBuffer();
    			for(int i = 0; i < size; i++){
    				sb.append(path +File.separator +list[i] +"\r\n" );
    			}
    			return sb.toString();
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return path+" not sub files.";
    }

    /**
     * Each name gets a trailing semicolon, so a.log and b.log become a.log;b.log; and a missing
     * directory yields an empty string.
     */
    public static String getLogFilesNames() {
        String[] files = getLogFilesName();
        String str = "";
        if (files != null) {
            for (String s : files) {
                str += s + ";";
            }
        }
        return str;
    }

    /**
     * Reads the whole named log into memory in 512-byte chunks; logFileName is appended to the
     * logs directory as given. Open or read failures are rethrown after both streams are closed.
     */
    public static byte[] getLogBytesByFileName(String logFileName) throws Exception{
        byte[] bt = null;
        
        String fileName = Constant.getLogFilePath(MyApplication.getApplication())+"logs"+File.separator+logFileName;
        FileInputStream fis1 = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            fis1 = new FileInputStream(fileName);
            int len = -1;
            byte [] bt1 = new byte[512];
            while ((len = fis1.read(bt1)) != -1) {
                bos.write(bt1,0,len);
            }
            bos.flush();
            bt = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }finally{
            if(fis1 != null){
                try {
                    fis1.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if(bos != null){
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return bt;
    }
     
    // 日志文件多于3个时，删除超过72小时的日志
    public static void delExpireLogFiles() {
        File[] file = getLogFiles();
        if(file != null ){
            int len = file.length;
            if(len > 3){
                long time = System.currentTimeMillis();
                for(int i = 0; i < len; i++){
                    File f = file[i];
                    // Stripping .log leaves names like day_huawei; DateFormat.parse reads only the
                    // leading date and ignores the suffix, so suffixed files age by their day too.
                    // A name with no leading date throws, and that file is skipped.
                    String fn = f.getName().replace(".log", "");
                    
                    long t = 0;
                    try {
                        synchronized (sdf1) {
                            // Dividing the age by 72 and comparing with one hour is the same as
                            // asking whether the age exceeds 72 hours: 300 hours old gives about
                            // 4.2 hours and is deleted, 48 hours gives about 0.7 and is kept. Age
                            // counts from midnight of the file's day.
                            t = (time - sdf1.parse(fn).getTime())/72;
                        }
                        if(t > 1000*60*60){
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
     * Recurses into subdirectories and lists only files, one full path per line; an empty
     * subdirectory contributes its not-sub-files message instead.
     */
    public static String findPathFilesName(String path){
    	try {
    		File fDir = new File(path);
    		String[] list = fDir.list();
    		if(list != null && list.length > 0){
    			int size = list.length;
    			StringBuffer sb = new StringBuffer();
    			for(int i = 0; i < size; i++){
    				File f = new File(path +File.separator +list[i]);
    				if(f.isDirectory()){
    					sb.append(findPathFilesName(path +File.separator +list[i] ) );     
    				}else{
    					sb.append(path +File.separator +list[i] +"\r\n" );					
    				}
    			}
    			return sb.toString();
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return path+" not sub files.";
    }
    /**
     * Only names ending in .jar or .zip are opened; anything else, or any failure opening or
     * reading the archive, returns the fixed not-found text.
     */
    public static String getClassByJar(String jarPath){
    	if(jarPath.endsWith(".jar") || jarPath.endsWith(".zip")){
    		try {
				StringBuffer sb = new StringBuffer();
				File f = new File(jarPath);
				ZipFile zip = new ZipFile(new File(jarPath));
				ZipEntry entry;  
				for(Enumeration<?> e = zip.entries(); e.hasMoreElements();) {  
					entry = (ZipEntry)e.nextElement();  
					if(entry.isDirectory()){
						sb.append( findPathFilesName(f.getAbsolutePath() + File.separator +getClassPath(entry.getName()) )  );
					}else{
						// File entries are listed with slashes turned into dots, so a/b/C.class
						// becomes a.b.C.class.
						sb.append(getClass(entry.getName()) +"\r\n");
					}
				}  
				return sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return "getClassByJar is not.";
    }
    public static String getClassPath(String str){
    	return str.replace("/", "\\");
    }
    public static String getClass(String s){
    	return s.replace("/", ".");
    }
}
