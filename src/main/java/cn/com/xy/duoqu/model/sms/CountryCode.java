package cn.com.xy.duoqu.model.sms;

import java.util.List;

/**
 * A country of assets/code.xml: its calling code (id, e.g. "86"), ISO code (e.g. "cn") and the
 * area codes listed for it.
 */
public class CountryCode {
	private String id;
	private String iso;
	private List<String> cityCodes;

	/**
	 * Keeps the caller's list itself, so later changes to that list show here too.
	 */
	public CountryCode(String id, String iso, List<String> cityCodes) {
		this.id = id;
		this.iso = iso;
		this.cityCodes = cityCodes;
	}
}
