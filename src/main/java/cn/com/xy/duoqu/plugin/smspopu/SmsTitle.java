/*
 * A serializable holder of string names for a popup's layout and drawables, each drawable name
 * paired with a matching path field, plus a few plain settings and two boolean flags. It has no
 * logic beyond JavaBean getters and setters and a diagnostic toString, so whatever fills or reads
 * an instance decides what the values mean. Fields are package-private, so classes in this package
 * can read or write them without going through the accessors. A new instance has type 0, both
 * flags false and every string null until something sets them.
 */
package cn.com.xy.duoqu.plugin.smspopu;

import java.io.Serializable;

public class SmsTitle implements Serializable{
	/**
	 * Java serialization checks this value on read; keeping it fixed lets bytes written before a
	 * field was added or removed still load, with missing fields left at their defaults, while
	 * changing it makes older serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Plain strings with no validation; a setter keeps null or empty input as given.
	 */
	String packageName;
	String id;
	/**
	 * Starts at 0, and setType accepts any int without a range check.
	 */
	int type = 0;
	/**
	 * Held as a free-form string rather than a fixed set of values, so any text is kept.
	 */
	String animType;
	/**
	 * Kept as raw text; nothing here parses or checks it as a colour.
	 */
	String textColor;
	
	/**
	 * Four sibling names that differ only by the lu, ld, ru and rd suffixes; each has an Anim
	 * variant below and a Path variant further down, so a change to one should be mirrored in all
	 * three groups.
	 */
	String biaoqingDrawableNamelu;
	String biaoqingDrawableNameld;
	String biaoqingDrawableNameru;
	String biaoqingDrawableNamerd;
	
	/**
	 * These Anim variants are stored and exposed but do not appear in toString output.
	 */
	String biaoqingDrawableNameluAnim;
	String biaoqingDrawableNameldAnim;
	String biaoqingDrawableNameruAnim;
	String biaoqingDrawableNamerdAnim;
	/**
	 * Paired with popubgDrawableNamePath near the end of the field list.
	 */
	String popubgDrawableName;
	
	/**
	 * Starts false like any unset boolean field.
	 */
	boolean useDefaultContext;
	
	/**
	 * Each of these three has a Path counterpart further down in the field list.
	 */
	String sharebtnDrawableName;
	String photoDrawableName;
	String photokuangDrawableName;
	
	String replyBackAreaDrawableName;
	/**
	 * The only name field here without a Path counterpart; it is printed first by toString.
	 */
	String layoutName;
	String contentAreaDrawableName;
	String replyAreaDrawableName;
	String sendDrawableName;
	String delDrawableName;
	String readDrawableName;
	String openDrawableName;
	String callDrawableName;
	
	/**
	 * Explicitly false, which matches the default for a boolean field; nothing in this class
	 * switches between the name and path fields based on it.
	 */
	boolean loadFromZip = false;
	
	/**
	 * Path counterparts of the four suffixed names above, and the only path fields included in
	 * toString.
	 */
	String biaoqingDrawableNameluPath;
	String biaoqingDrawableNameldPath;
	String biaoqingDrawableNameruPath;
	String biaoqingDrawableNamerdPath;
	
	/**
	 * 业务标识
	 */
	String businessType;
	
	/**
	 * Path counterparts of the area and button names declared earlier, set independently of those
	 * names.
	 */
	String contentAreaDrawableNamePath;
	String replyAreaDrawableNamePath;
	String replyBackAreaDrawableNamePath;
	String sendDrawableNamePath;
	String delDrawableNamePath;
	String readDrawableNamePath;
	String openDrawableNamePath;
	String callDrawableNamePath;
	String photoDrawableNamePath;
	String photokuangDrawableNamePath;
	String sharebtnDrawableNamePath;
	
	String popubgDrawableNamePath;
	
	
	
	/**
	 * Returns whatever was last set, or 0 if setType was never called.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAnimType() {
		return animType;
	}
	public void setAnimType(String animType) {
		this.animType = animType;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTextColor() {
		return textColor;
	}
	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}
	public String getBiaoqingDrawableNameluAnim() {
		return biaoqingDrawableNameluAnim;
	}
	public void setBiaoqingDrawableNameluAnim(String biaoqingDrawableNameluAnim) {
		this.biaoqingDrawableNameluAnim = biaoqingDrawableNameluAnim;
	}
	public String getBiaoqingDrawableNameldAnim() {
		return biaoqingDrawableNameldAnim;
	}
	public void setBiaoqingDrawableNameldAnim(String biaoqingDrawableNameldAnim) {
		this.biaoqingDrawableNameldAnim = biaoqingDrawableNameldAnim;
	}
	public String getBiaoqingDrawableNameruAnim() {
		return biaoqingDrawableNameruAnim;
	}
	public void setBiaoqingDrawableNameruAnim(String biaoqingDrawableNameruAnim) {
		this.biaoqingDrawableNameruAnim = biaoqingDrawableNameruAnim;
	}
	public String getBiaoqingDrawableNamerdAnim() {
		return biaoqingDrawableNamerdAnim;
	}
	public void setBiaoqingDrawableNamerdAnim(String biaoqingDrawableNamerdAnim) {
		this.biaoqingDrawableNamerdAnim = biaoqingDrawableNamerdAnim;
	}
	
	/**
	 * Returns null until the setter runs, since no default is assigned to this field.
	 */
	public String getBiaoqingDrawableNamelu() {
		return biaoqingDrawableNamelu;
	}
	public void setBiaoqingDrawableNamelu(String biaoqingDrawableNamelu) {
		this.biaoqingDrawableNamelu = biaoqingDrawableNamelu;
	}
	public String getBiaoqingDrawableNameld() {
		return biaoqingDrawableNameld;
	}
	public void setBiaoqingDrawableNameld(String biaoqingDrawableNameld) {
		this.biaoqingDrawableNameld = biaoqingDrawableNameld;
	}
	public String getBiaoqingDrawableNameru() {
		return biaoqingDrawableNameru;
	}
	public void setBiaoqingDrawableNameru(String biaoqingDrawableNameru) {
		this.biaoqingDrawableNameru = biaoqingDrawableNameru;
	}
	public String getBiaoqingDrawableNamerd() {
		return biaoqingDrawableNamerd;
	}
	public void setBiaoqingDrawableNamerd(String biaoqingDrawableNamerd) {
		this.biaoqingDrawableNamerd = biaoqingDrawableNamerd;
	}
	public String getPopubgDrawableName() {
		return popubgDrawableName;
	}
	public void setPopubgDrawableName(String popubgDrawableName) {
		this.popubgDrawableName = popubgDrawableName;
	}
	/**
	 * Uses the is prefix that JavaBeans conventions expect for a boolean getter.
	 */
	public boolean isUseDefaultContext() {
		return useDefaultContext;
	}
	public void setUseDefaultContext(boolean useDefaultContext) {
		this.useDefaultContext = useDefaultContext;
	}
	public String getSharebtnDrawableName() {
		return sharebtnDrawableName;
	}
	public void setSharebtnDrawableName(String sharebtnDrawableName) {
		this.sharebtnDrawableName = sharebtnDrawableName;
	}
	public String getPhotoDrawableName() {
		return photoDrawableName;
	}
	public void setPhotoDrawableName(String photoDrawableName) {
		this.photoDrawableName = photoDrawableName;
	}
	public String getPhotokuangDrawableName() {
		return photokuangDrawableName;
	}
	public void setPhotokuangDrawableName(String photokuangDrawableName) {
		this.photokuangDrawableName = photokuangDrawableName;
	}
	public String getReplyBackAreaDrawableName() {
		return replyBackAreaDrawableName;
	}
	public void setReplyBackAreaDrawableName(String replyBackAreaDrawableName) {
		this.replyBackAreaDrawableName = replyBackAreaDrawableName;
	}
	public String getLayoutName() {
		return layoutName;
	}
	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}
	public String getContentAreaDrawableName() {
		return contentAreaDrawableName;
	}
	public void setContentAreaDrawableName(String contentAreaDrawableName) {
		this.contentAreaDrawableName = contentAreaDrawableName;
	}
	public String getReplyAreaDrawableName() {
		return replyAreaDrawableName;
	}
	public void setReplyAreaDrawableName(String replyAreaDrawableName) {
		this.replyAreaDrawableName = replyAreaDrawableName;
	}
	public String getSendDrawableName() {
		return sendDrawableName;
	}
	public void setSendDrawableName(String sendDrawableName) {
		this.sendDrawableName = sendDrawableName;
	}
	public String getDelDrawableName() {
		return delDrawableName;
	}
	public void setDelDrawableName(String delDrawableName) {
		this.delDrawableName = delDrawableName;
	}
	public String getReadDrawableName() {
		return readDrawableName;
	}
	public void setReadDrawableName(String readDrawableName) {
		this.readDrawableName = readDrawableName;
	}
	public String getOpenDrawableName() {
		return openDrawableName;
	}
	public void setOpenDrawableName(String openDrawableName) {
		this.openDrawableName = openDrawableName;
	}
	public String getCallDrawableName() {
		return callDrawableName;
	}
	public void setCallDrawableName(String callDrawableName) {
		this.callDrawableName = callDrawableName;
	}
	/**
	 * Reports the stored flag only; this class itself never reads it.
	 */
	public boolean isLoadFromZip() {
		return loadFromZip;
	}
	public void setLoadFromZip(boolean loadFromZip) {
		this.loadFromZip = loadFromZip;
	}

	public String getBiaoqingDrawableNameluPath() {
		return biaoqingDrawableNameluPath;
	}
	public void setBiaoqingDrawableNameluPath(String biaoqingDrawableNameluPath) {
		this.biaoqingDrawableNameluPath = biaoqingDrawableNameluPath;
	}
	public String getBiaoqingDrawableNameldPath() {
		return biaoqingDrawableNameldPath;
	}
	public void setBiaoqingDrawableNameldPath(String biaoqingDrawableNameldPath) {
		this.biaoqingDrawableNameldPath = biaoqingDrawableNameldPath;
	}
	public String getBiaoqingDrawableNameruPath() {
		return biaoqingDrawableNameruPath;
	}
	public void setBiaoqingDrawableNameruPath(String biaoqingDrawableNameruPath) {
		this.biaoqingDrawableNameruPath = biaoqingDrawableNameruPath;
	}
	public String getBiaoqingDrawableNamerdPath() {
		return biaoqingDrawableNamerdPath;
	}
	public void setBiaoqingDrawableNamerdPath(String biaoqingDrawableNamerdPath) {
		this.biaoqingDrawableNamerdPath = biaoqingDrawableNamerdPath;
	}
	/**
	 * Builds a multi-line dump of the layout name, the eight area and button names, and the four
	 * suffixed names with their paths; the Anim variants, the other path fields and the flags are
	 * left out.
	 */
	@Override
	public String toString() {
		// The buffer is local to this call, so its built-in synchronization has no other thread to
		// guard against.
		StringBuffer sbBuffer = new StringBuffer();
		// String concatenation prints an unset field as the text null, so the dump never throws on
		// missing values.
		sbBuffer.append("layoutName: " + layoutName);
		// Each later entry is prefixed with a carriage return, line feed and space, so the output
		// has one entry per line after the first.
		sbBuffer.append("\r\n contentAreaDrawableName: " + contentAreaDrawableName);
		sbBuffer.append("\r\n replyAreaDrawableName: " + replyAreaDrawableName);
		sbBuffer.append("\r\n sendDrawableName: " + sendDrawableName);
		sbBuffer.append("\r\n readDrawableName: " + readDrawableName);
		sbBuffer.append("\r\n delDrawableName: " + delDrawableName);
		sbBuffer.append("\r\n openDrawableName: " + openDrawableName);
		sbBuffer.append("\r\n callDrawableName: " + callDrawableName);
		// The four suffixed names are printed in lu, ld, ru, rd order, and their paths below
		// follow the same order.
		sbBuffer.append("\r\n biaoqingDrawableNamelu: " + biaoqingDrawableNamelu);
		sbBuffer.append("\r\n biaoqingDrawableNameld: " + biaoqingDrawableNameld);
		sbBuffer.append("\r\n biaoqingDrawableNameru: " + biaoqingDrawableNameru);
		sbBuffer.append("\r\n biaoqingDrawableNamerd: " + biaoqingDrawableNamerd);
		sbBuffer.append("\r\n biaoqingDrawableNameluPath: " + biaoqingDrawableNameluPath);
		sbBuffer.append("\r\n biaoqingDrawableNameldPath: " + biaoqingDrawableNameldPath);
		sbBuffer.append("\r\n biaoqingDrawableNameruPath: " + biaoqingDrawableNameruPath);
		sbBuffer.append("\r\n biaoqingDrawableNamerdPath: " + biaoqingDrawableNamerdPath);
		// For example, with only layoutName set to popup, the result starts with layoutName: popup
		// and every remaining entry reads null.
		return sbBuffer.toString();
	}
	public String getBusinessType() {
		return businessType;
	}
	/**
	 * Stores the value unchanged; no check ties it to the type field or to any other field.
	 */
	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}
	/**
	 * Returns the path set for the content area independently of contentAreaDrawableName; the two
	 * are never kept in sync here.
	 */
	public String getContentAreaDrawableNamePath() {
		return contentAreaDrawableNamePath;
	}
	public void setContentAreaDrawableNamePath(String contentAreaDrawableNamePath) {
		this.contentAreaDrawableNamePath = contentAreaDrawableNamePath;
	}
	public String getReplyAreaDrawableNamePath() {
		return replyAreaDrawableNamePath;
	}
	public void setReplyAreaDrawableNamePath(String replyAreaDrawableNamePath) {
		this.replyAreaDrawableNamePath = replyAreaDrawableNamePath;
	}
	public String getReplyBackAreaDrawableNamePath() {
		return replyBackAreaDrawableNamePath;
	}
	/**
	 * Same plain assignment as the other setters, only with its parameter wrapped onto the next
	 * line.
	 */
	public void setReplyBackAreaDrawableNamePath(
			String replyBackAreaDrawableNamePath) {
		this.replyBackAreaDrawableNamePath = replyBackAreaDrawableNamePath;
	}
	public String getSendDrawableNamePath() {
		return sendDrawableNamePath;
	}
	public void setSendDrawableNamePath(String sendDrawableNamePath) {
		this.sendDrawableNamePath = sendDrawableNamePath;
	}
	public String getDelDrawableNamePath() {
		return delDrawableNamePath;
	}
	public void setDelDrawableNamePath(String delDrawableNamePath) {
		this.delDrawableNamePath = delDrawableNamePath;
	}
	public String getReadDrawableNamePath() {
		return readDrawableNamePath;
	}
	public void setReadDrawableNamePath(String readDrawableNamePath) {
		this.readDrawableNamePath = readDrawableNamePath;
	}
	public String getOpenDrawableNamePath() {
		return openDrawableNamePath;
	}
	public void setOpenDrawableNamePath(String openDrawableNamePath) {
		this.openDrawableNamePath = openDrawableNamePath;
	}
	public String getCallDrawableNamePath() {
		return callDrawableNamePath;
	}
	public void setCallDrawableNamePath(String callDrawableNamePath) {
		this.callDrawableNamePath = callDrawableNamePath;
	}
	/**
	 * Returns null unless setPhotoDrawableNamePath has been called, even when photoDrawableName is
	 * set.
	 */
	public String getPhotoDrawableNamePath() {
		return photoDrawableNamePath;
	}
	public void setPhotoDrawableNamePath(String photoDrawableNamePath) {
		this.photoDrawableNamePath = photoDrawableNamePath;
	}
	public String getPhotokuangDrawableNamePath() {
		return photokuangDrawableNamePath;
	}
	public void setPhotokuangDrawableNamePath(String photokuangDrawableNamePath) {
		this.photokuangDrawableNamePath = photokuangDrawableNamePath;
	}
	public String getSharebtnDrawableNamePath() {
		return sharebtnDrawableNamePath;
	}
	public void setSharebtnDrawableNamePath(String sharebtnDrawableNamePath) {
		this.sharebtnDrawableNamePath = sharebtnDrawableNamePath;
	}
	public String getPopubgDrawableNamePath() {
		return popubgDrawableNamePath;
	}
	/**
	 * Last accessor pair; the path is stored apart from popubgDrawableName and is not part of
	 * toString.
	 */
	public void setPopubgDrawableNamePath(String popubgDrawableNamePath) {
		this.popubgDrawableNamePath = popubgDrawableNamePath;
	}
	
	
	
}
