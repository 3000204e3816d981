/*
 * Converts text to and from a packed form. compiler reads a classpath resource, turns its UTF-8
 * text into uppercase hex with encode, deflates the bytes and writes them through saveFile.
 * reCompiler and reCompilerFile read such data, inflate it and hex-decode it back to text. One
 * static Deflater and one static Inflater are shared by all calls and reset before and after each
 * use. getKeyDataList splits a resource into unique keywords, and createCode derives a short digit
 * code from the current date.
 */
package cn.com.xy.duoqu.util;

import cn.com.xy.duoqu.Constant;
import cn.com.xy.duoqu.log.LogManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class StringCodeUtil {
	
	/**
	 * The position in this string gives each hex digit. decode looks characters up with indexOf on
	 * the same string, so only uppercase digits map back.
	 */
	private final static String hexString = "0123456789ABCDEF";
	private final static String CHARSETNAME = "UTF-8";

	// 压缩
	private static Deflater compresser = new Deflater();
	// 解压缩
	private static Inflater decompresser = new Inflater();

	// 压缩缓存大小
	private static int cachesize = 512;

	/**
	 * 编译指定的文本文件
	 * 
	 * @param fname
	 *            文本文件名
	 */
	public static void compiler(String fname) {
		// ".lua" is appended to the name, so compiler("rules") reads resource "rules.lua" and
		// saveFile writes "rules.bin".
		InputStream is = StringCodeUtil.class.getClassLoader()
				.getResourceAsStream(fname+".lua");
		if(is == null)return;
		byte[] bs = new byte[cachesize];
		int len = -1;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(is);

			while ((len = dis.read(bs)) != -1) {
				baos.write(bs, 0, len);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			byte[] ttt = baos.toByteArray();
			String content = new String(ttt, CHARSETNAME);
			// Hex encoding doubles the byte count before deflate runs.
			final String con = encode(content);

			saveFile(compressBytes(con.getBytes(CHARSETNAME)),fname);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveFile(byte[] bt, String filename) {
		FileOutputStream out = null;
		try {
			LogManager.d("test6", "saveLen: "+bt.length);
			// The output is a fixed absolute directory plus the name and ".bin".
			out = new FileOutputStream("F:/开发工具/lua/JavaLuac2/JavaLuac2/src/"+filename+".bin");
			out.write(bt);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 反编译指定的文件，优先读取本地文件
	 * 
	 * @param fname
	 *            文件名
	 */
	public static String reCompiler(String fname) {
		
		String ret = "";
		
		// Only these two names try the local file under Constant.FILE_PATH first. When
		// StringUtils.isNull rejects that result, the classpath resource with the same name is
		// read instead. Any other name reads only the resource.
		if ("compile_rules.txt".equals(fname)) {
			ret = reCompilerFile(fname);
			if (!StringUtils.isNull(ret)) {
				return ret;
			}
		}else if("compiler_msgdata.txt".equals(fname)){
			ret = reCompilerFile(fname);
			if (!StringUtils.isNull(ret)) {
				return ret;
			}
		}
		InputStream is = StringCodeUtil.class.getClassLoader()
				.getResourceAsStream(fname);
		if (is == null) {
			return "";
		}
		byte[] bs = new byte[cachesize];
		int len = -1;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(is);
			while ((len = dis.read(bs)) > 0) {
				baos.write(bs, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			byte[] bs2 = baos.toByteArray();
			// The order mirrors compiler in reverse: inflate, read as UTF-8, then hex-decode.
			// Dropping a step leaves hex text or raw deflate bytes.
			bs2 = decompressBytes(bs2);
			String decodestr = new String(bs2, CHARSETNAME);
			ret = decode(decodestr);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * 反编译本地目录下指定的文件
	 * 
	 * @param fname
	 *            文件名
	 */
	@SuppressWarnings("resource")
	public static String reCompilerFile(String fname) {
		
		String ret = "";
		FileInputStream is = null;
		try {
			is = new FileInputStream(Constant.FILE_PATH+fname);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			LogManager.e("test3", fname+" notfound "+e1.getMessage());
		}
		// A missing file is logged and ends here with "".
		if (is == null) {
			return "";
		}
		byte[] bs = new byte[cachesize];
		int len = -1;
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(is);
			while ((len = dis.read(bs)) != -1) {
				baos.write(bs, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (dis != null) {
				try {
					dis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			byte[] bs2 = baos.toByteArray();
			// An empty file returns null, while read or decode failures return "", so callers can
			// get either.
			if(bs2 == null || bs2.length == 0){
				return null;
			}else{
				bs2 = decompressBytes(bs2);
				String decodestr = new String(bs2, CHARSETNAME);
				ret = decode(decodestr);
				return ret;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将普通字符串编译成十六进制字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String encode(String str) {
		try {
			byte[] bytes = str.getBytes(CHARSETNAME);
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xf0 before shifting stops negative bytes from sign-extending. Byte
				// 0xE4 gives (0xE4 & 0xF0) >> 4 = 14, which is 'E', then 4, so the output is "E4".
				sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4));
				sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将十六进制字符串反编译为普通字符串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String decode(String bytes) {
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream(bytes.length() / 2);
			// Each pair of characters becomes one byte: "41" gives 4 << 4 | 1 = 65, the byte for
			// 'A'. Two characters are read per step, so the input must have even length.
			for (int i = 0; i < bytes.length(); i += 2)
				baos.write((hexString.indexOf(bytes.charAt(i)) << 4 | hexString
						.indexOf(bytes.charAt(i + 1))));
			return new String(baos.toByteArray(), CHARSETNAME);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 压缩
	 * 
	 * @param input
	 * @return
	 */
	public static byte[] compressBytes(byte[] input) {
		LogManager.d("test6", "compressBytes: "+input.length);
		// Resetting before setInput clears state left by an earlier call on the shared Deflater.
		// finish marks the input as complete, so the loop drains output until finished.
		compresser.reset();
		compresser.setInput(input);
		compresser.finish();
		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		try {
			byte[] buf = new byte[cachesize];
			int got;
			while (!compresser.finished()) {
				got = compresser.deflate(buf);
				o.write(buf, 0, got);
			}
			return o.toByteArray();
		} finally {
			try {
				compresser.reset();
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解压
	 * 
	 * @param input
	 * @return
	 */
	public static byte[] decompressBytes(byte[] input) {
		// Null or empty input returns null rather than an empty array.
		if(input == null || input.length == 0)return null;
		byte[] bs = new byte[]{};
		decompresser.reset();
		decompresser.setInput(input);

		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		try {
			byte[] buf = new byte[cachesize];
			int got;
			// Loops until the inflater reports the end of the stream. Input with no end marker
			// stops the loop and an empty array is returned.
			while (!decompresser.finished()) {
				got = decompresser.inflate(buf);
				// If inflate produces nothing while it needs more input or a dictionary, the
				// stream cannot advance. Throwing jumps to the catch, and bs keeps the empty array
				// set above.
				if (got == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete stream");
				}
				if(got>0){
					o.write(buf, 0, got);
				}
			}
			bs = o.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				decompresser.reset();
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bs;
	}

	public static List<String> getKeyDataList(String fname) {

		InputStream is = StringCodeUtil.class.getClassLoader()
				.getResourceAsStream(fname);
		// The reader uses the platform default charset, not CHARSETNAME.
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(isr);
		String s = null;
		List<String> keyList = new ArrayList<String>();
		try {
			while ((s = br.readLine()) != null) {
				// 按照$^&符号解析获取关键字
				String[] s2 = s.split("\\$\\^\\&");
				if (s2 != null) {
					for (String tempS : s2) {
						if (tempS != null && tempS.trim().length() > 0) {
							if (keyList.contains(tempS) == false) {
								
								keyList.add(tempS);
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return keyList;
	}
	
	public static String  createCode(){
		String CODE_PRS = "1";
		String CODE_PSS = "x";
		String CODE_BSS = "y";
		// temStr is "1x", then the formatted date, then "y2"; its hex form always starts with
		// "3178".
		String temStr = CODE_PRS+CODE_PSS+DateUtil.YMD.format(new Date())+CODE_BSS+"2";
		StringBuffer buf = new StringBuffer();
		int total=0;
		String content = encode(temStr);
		// Adds the four hex digits in each group of four among the first 24 and keeps the last
		// digit of each sum. The first group "3178" gives 3+1+7+8 = 19, so 9 comes first.
		// Integer.valueOf reads each character in base 10.
		for(int i=0;i<24;i+=4){
			int k = 0;
			k=k+Integer.valueOf(content.substring(i,i+1));
			k=k+Integer.valueOf(content.substring(i+1,i+2));
			k=k+Integer.valueOf(content.substring(i+2,i+3));
			k=k+Integer.valueOf(content.substring(i+3,i+4));
			buf.append(k%10);
			total+=k;
		}
		// The first digit is overwritten with the last digit of the total of all six sums, and the
		// sixth with total / 10. A total of 100 or more puts two characters there, making the code
		// seven long.
		buf.replace(0, 1, (total%10)+"");
		buf.replace(5, 6, (total/10)+"");
		return buf.toString();
	}
	
}
