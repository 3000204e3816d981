/*
 * File helpers for checking and deleting regular files, opening an InputStream from a URL or a
 * local path, and copying streams to disk. downFile ties them together: it removes any existing
 * target, opens the URL, writes the body through downFileFromInput, and returns 0 on success or -1
 * after deleting a partial file. Paths are joined by plain concatenation, so a directory argument
 * must already end with a separator.
 */
package com.xy.util;

import cn.com.xy.duoqu.util.StringUtils;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileUtils {
	/**
	 * true means a delete was attempted on an existing regular file; a directory, a missing file
	 * or a path that StringUtils.isNull rejects gives false.
	 */
	public static boolean deleteFile(String sPath) {
		boolean flag = false;
		if (!StringUtils.isNull(sPath)) {
			File file = new File(sPath);
			if (file.isFile() && file.exists()) {
				file.delete();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Unlike deleteFile, a null path makes the File constructor throw NullPointerException.
	 */
	public static boolean isFileExists(String sPath) {
		boolean flag = false;
		File file = new File(sPath);
		if (file.isFile() && file.exists()) {
			flag = true;
		}
		return flag;
	}

	public static int downFile(String urlStr, String path, String fileName) {
		InputStream inputStream = null;
		try {
			if (FileUtils.isFileExists(path + fileName)) {
				FileUtils.deleteFile(path + fileName);
			}
			// On failure getInputStreamFromURL returns null; downFileFromInput then fails on read
			// and returns null, which becomes -1 here.
			inputStream = getInputStreamFromURL(urlStr);
			File resultFile = downFileFromInput(path, fileName, inputStream);
			if (resultFile == null) {
				FileUtils.deleteFile(path + fileName);
				return -1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (FileUtils.isFileExists(path + fileName)) {
				FileUtils.deleteFile(path + fileName);
			}
			return -1;
		}finally{
			// The input stream is closed here because downFileFromInput closes only its output.
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

	public static File downFileFromInput(String path,
			String fileName, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			file = new File(path + fileName);
			output = new FileOutputStream(file);
			// Copies in 1 KB chunks until read reports end of stream.
			byte[] buffer = new byte[1024];
			int bufferLength;
			while ((bufferLength = input.read(buffer)) > 0) {
				output.write(buffer, 0, bufferLength);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			// an output that could not be opened fails here, which downFile reports as -1
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The File object is returned only when copying completed; a failed copy gives null.
		return file;
	}

	public static InputStream getInputStreamFromURL(String urlStr) {
		HttpURLConnection urlConn = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(urlStr);
			urlConn = (HttpURLConnection) url.openConnection();
			// Returns null for a malformed URL or a failed connection, including HTTP error
			// responses, whose getInputStream throws an IOException.
			inputStream = urlConn.getInputStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	public static InputStream getInputStreamFromFile(String path){
		InputStream inputStream = null;
		try {
			File file = new File(path);
			// Returns null when the file cannot be opened; the caller owns the stream and must
			// close it.
			inputStream = new FileInputStream(file);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	/**
	 * Copies through 5 KB buffered chunks; every failure is only logged, so the caller gets no
	 * sign of success, and both streams are closed in the finally block.
	 */
	public static void copyFile(File sourceFile,File targetFile){
		BufferedInputStream inBuff=null;    
		BufferedOutputStream outBuff=null;    
		try {
			try {    
				// 新建文件输入流并对它进行缓冲
				inBuff = new BufferedInputStream(new FileInputStream(sourceFile));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			try {
				// 新建文件输出流并对它进行缓冲
				outBuff = new BufferedOutputStream(new FileOutputStream(targetFile));   
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// 缓冲数组   
			byte[] b = new byte[1024 * 5];   
			try {
				int len;   
				while ((len =inBuff.read(b)) != -1) {   
					outBuff.write(b, 0, len);   
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// 刷新此缓冲的输出流
				outBuff.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();    
		}finally{
			if (inBuff != null) {
				try {
					inBuff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (outBuff != null) {
				try {
					outBuff.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
