/*
 * Fixed 8-byte file header: the first and last record offsets as two big-endian ints from
 * RandomAccessFile, read back in the order write emits them.
 */
package cn.com.xy.duoqu.model.contacts.contact;

import java.io.IOException;
import java.io.RandomAccessFile;

class Header {
	
	int firstRecordOffset;
	int lastRecordOffset;
	
	public Header() {
		
	}

	
	//db op method
	public int Size() {
		// Two 4-byte ints.
		return 8;
	}
	public void write(RandomAccessFile raf) throws IOException {
		raf.writeInt(firstRecordOffset);
		raf.writeInt(lastRecordOffset);
	}
	
	public void read(RandomAccessFile raf) throws IOException {
		firstRecordOffset = raf.readInt();
		lastRecordOffset = raf.readInt();
	}
	public void print() {
		System.out.println("===== Hearder ===== ");
		System.out.println("["+firstRecordOffset+" , " + lastRecordOffset+"]");
	}
}
