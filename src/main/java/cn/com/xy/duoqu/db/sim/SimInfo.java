package cn.com.xy.duoqu.db.sim;

/**
 * A SIM card as tb_siminfo keeps it: subscriber id (IMSI), operator name, slot (1 or 2) and the
 * colour number the SIM is shown with (XyUtil.chooseSimImage).
 */
public class SimInfo {
	/**
	 * The IMSI, stored as given.
	 */
	private String subscriberid;
	private String displayName;
	/**
	 * 1 or 2 for the slot; 0 until set.
	 */
	private int simWhere;
	private int color;

	public void setSubscriberid(String subscriberid) {
		this.subscriberid = subscriberid;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setSimWhere(int simWhere) {
		this.simWhere = simWhere;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
