package cn.com.xy.duoqu;

/**
 * The answer of a background job: mostly execute(Integer status, String body), 0 for success.
 */
public interface XyCallBack {
	/**
	 * Some callers pass a single text argument instead, so check obj.length before reading obj[1].
	 */
	void execute(Object... obj);
}
