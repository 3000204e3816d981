/*
 * Buffers four kinds of analytics records (session, event, report and report-not-real) as UTF-8
 * lines in files under the app's files directory, and hands them out for sending. initFilePath
 * must run first; until then every path is "". Writers append one line ending in CRLF. Readers
 * move the file to a _temp name and return its whole text, so later writes start a fresh file.
 * After sending, the caller either deletes the _temp file with afterSendSuccess or uses
 * afterSendFailed, which appends the data back to the live file first.
 */
package com.xy.analytics;

import android.content.Context;
import android.util.Log;

import cn.com.xy.duoqu.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AnalyticsDataManager {

	public static String runTimeFilePath = "";
	public static String eventFilePath = "";
	public static String reportFilePath = "";
	public static String reportNotRealFilePath = "";
	/**
	 * Every path is built from Context.getFilesDir(); if an exception occurs, the paths not yet
	 * assigned keep their earlier values.
	 */
	public static void initFilePath(Context context){
		try {
			runTimeFilePath = context.getFilesDir().getPath() + File.separator + "runTimeFile";
			eventFilePath = context.getFilesDir().getPath() + File.separator + "eventFile";
			reportFilePath = context.getFilesDir().getPath() + File.separator + "reportFilePath";
			reportNotRealFilePath = context.getFilesDir().getPath() + File.separator +"reportNotRealFilePath";
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "initFilePath exception =" + e.getMessage());
		}
    }
	
	/**
	 * 写session数据到文件里面
	 */
   public static synchronized void writeRunAnalyticsData(String curMsg){
	   if(!StringUtils.isNull(curMsg)){
		   try {
				writeFile(runTimeFilePath,curMsg,"\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("DuoquMobclickAgent", "writeRunAnalyticsData exception =" + e.getMessage());
			}
	   }
   }
   
   /**
	 * 写event数据到文件里面
	 */
   public static synchronized void writeEventAnalyticsData(String curMsg){
	   if(!StringUtils.isNull(curMsg)){
		   try {
				writeFile(eventFilePath,curMsg,"\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("DuoquMobclickAgent", "writeEventAnalyticsData exception =" + e.getMessage());
			}
	   }
   }
   
   /**
	 * 写report数据到文件里面
	 */
   public static synchronized void writeReportData(String curMsg){
	   if(!StringUtils.isNull(curMsg)){
		   try {
				writeFile(reportFilePath,curMsg,"\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("DuoquMobclickAgent", "writeReportData exception =" + e.getMessage());
			}
	   }
   }
   
 /**
  * 写reportnotreal数据到文件里面
  */
   public static synchronized void writeReportNotRealData(String curMsg){
	   if(!StringUtils.isNull(curMsg)){
		   try {
				writeFile(reportNotRealFilePath,curMsg,"\r\n");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("DuoquMobclickAgent", "writeReportNotRealData exception =" + e.getMessage());
			}
	   }
   }
   
   /**
 	* 读取session数据
 	*/
   public static synchronized String readSessionAnalyticsData(){
	   String response = "";
	   try {
			response = readFile(runTimeFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "readSessionAnalyticsData exception =" + e.getMessage());
		} 
	   return response;
   }
	
   /**
 	* 读取event数据
 	*/
   public static synchronized String readEventAnalyticsData(){
	   String response = "";
	   try {
			response = readFile(eventFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "readEventAnalyticsData exception =" + e.getMessage());
		} 
	   return response;
   }
   
   /**
 	* 读取report数据
 	*/
   public static synchronized String readReportData(){
	   String response = "";
	   try {
			response = readFile(reportFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "readReportData exception =" + e.getMessage());
		} 
	   return response;
   }
   /**
 	* 读取reportNotReal 数据
 	*/
   public static synchronized String readReportNotRealData(){
	   String response = "";
	   try {
			response = readFile(reportNotRealFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DuoquMobclickAgent", "readReportNotRealData exception =" + e.getMessage());
		} 
	   return response;
   }
   
   /** 
    * 追加写入文件
    * @param fileName
    * @param content
    * @param nextLine
    * @return 
    */
   public static synchronized boolean writeFile(String fileName,String content,String nextLine) { 
	   FileOutputStream raf = null; 
	   try { 
		   raf = new FileOutputStream(fileName,true);
		   raf.write((content+nextLine).getBytes("UTF-8"));  
		   return true;
	   } catch(Exception e) {
		   e.printStackTrace();
	   }finally{ 
		   if(raf != null){
			   try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		   }
	   }
	   return false;
   }
   
   /**
    * 修改文件名
    * @param sourceFilePath 旧文件名
    * @param destFilePath 新文件名
    * @return
    */
   public static synchronized boolean renameFile(String sourceFilePath,String destFilePath){
	   boolean isSuccess = false;
	   try {
		    File file = new File(sourceFilePath);
	        File file2 = new File(destFilePath);
	        if (file2.exists()) {
	            file2.delete();
	        }
	        isSuccess = file.renameTo(file2);
	   } catch (Exception e) {
		   e.printStackTrace();
	   } 
       return isSuccess;
   }
   
   /**
    * 读取文件内容
    * @param fileName
    * @return
    */
   public static String readFile(String fileName) {
	   String destName = fileName+"_temp";
	   String curData="";
	   if(renameFile(fileName,destName)){
		   curData = readFileData(destName);
	   }
	   return curData;
   }
   
   /**
    * Takes the live path, not the _temp one, and removes the copy that readFile created.
    */
   public static void afterSendSuccess(String filePath){
	   try {
		   File file = new File(filePath+"_temp");
		   file.delete();
	   } catch (Exception e) {
		   e.printStackTrace();
	   } 
   }
   
   /**
    * Because nextLine is empty, data is written exactly as given, e.g. text from readFile that
    * already ends in CRLF. The _temp file is deleted only after that append succeeds, so if it
    * fails the copy remains.
    */
   public static void afterSendFailed(String filePath,String data){
	   if(writeFile(filePath,data,"")){
		   afterSendSuccess(filePath);
	   }
   }
   
   /**
    * 读文件
    * @param filePath
    * @return
    */
   public static String readFileData(String filePath) {
	      FileInputStream fis = null;
	      String line = "";
	      try {
	         int fileLen;
	         byte[] content;
	         try {
	            fis = new FileInputStream(filePath);
	            // The buffer is sized by available() and filled with a single read call; any
	            // exception leaves the result "", and the stream is still closed.
	            fileLen = fis.available();
	            content = new byte[fileLen];
	            fis.read(content);
	            line = new String(content, "UTF-8");
	         } catch (Exception exception) {
	            exception.printStackTrace();
	         }
	      } finally {
	         if (fis != null) {
	            try {
	               fis.close();
	            } catch (IOException e1) {
	               e1.printStackTrace();
	            }
	         }
	      }

	      return line;
	   }
}
