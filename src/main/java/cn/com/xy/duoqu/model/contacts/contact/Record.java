/*
 * One 12-byte record of three ints (id, startIndex, endIndex) stored through RandomAccessFile;
 * read must take the fields in the order write emits them, and Size must match that byte count.
 * inWhich compares a target id with this record's id.
 */
package cn.com.xy.duoqu.model.contacts.contact;

import java.io.IOException;
import java.io.RandomAccessFile;

public  class Record {
     int id;
	
     int startIndex;
	     int endIndex;
   
   
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Record() {}

	    public Record(int id, int startIndex, int endIndex) {
	        this.id = id;
	        this.startIndex = startIndex;
	        this.endIndex= endIndex;
	    }

	    public void print() {
	    	System.out.println("===== Record ===== ");
	    	System.out.println("<"+id+"> <"+startIndex+"> <"+endIndex+">");
	    }

	    //db op method
	    public int Size() {
	        return 12;
	    }

	    public void write(RandomAccessFile raf) throws IOException {
	        raf.writeInt(id);
	        raf.writeInt(startIndex);
	        raf.writeInt(endIndex);
	    
	    }

	    public void read(RandomAccessFile raf) throws IOException {
	        this.id = raf.readInt();
	        this.startIndex = raf.readInt();
	        this.endIndex= raf.readInt();
	    }

	    /**
	     * Signs are the reverse of tid minus id: with id 5, tid 7 gives -1, tid 3 gives 1, tid 5
	     * gives 0.
	     */
	    public int inWhich(int tid) {
	            if(tid>this.id){
	                return -1;
	            }else if(tid<this.id){
	                return 1;
	            }else{
	                return 0;
	            }
	    }
}
