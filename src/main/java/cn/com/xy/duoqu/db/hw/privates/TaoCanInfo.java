/*
 * Plain holder: each setter stores its value unchanged and the getters return what was set, with
 * no checks.
 */
package cn.com.xy.duoqu.db.hw.privates;

/**
 * A service package (one tb_taocan row).
 */
public class TaoCanInfo {
	private int id;
	private String name;
	/**
	 * fee and capacity are kept as strings, so no numeric parsing, unit or range check happens
	 * here.
	 */
	private String fee;
	private String open_mode;
	private String close_mode;
	private int type;
	private String introduce;
	private String capacity;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setOpen_mode(String open_mode) {
		this.open_mode = open_mode;
	}
	public void setClose_mode(String close_mode) {
		this.close_mode = close_mode;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
}
