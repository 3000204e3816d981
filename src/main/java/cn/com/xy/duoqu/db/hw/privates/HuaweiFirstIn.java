/*
 * Plain holder for an account number, an integer first-time flag and a view name; the view name is
 * read and written through getCurrentView and setCurrentView.
 */
package cn.com.xy.duoqu.db.hw.privates;

public class HuaweiFirstIn {
	private String account_number;
	private int isFirst;
	private String viewName;
	public String getAccount_number() {
		return account_number;
	}
	public void setAccount_number(String account_number) {
		this.account_number = account_number;
	}
	public int getIsFirst() {
		return isFirst;
	}
	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}
	public String getCurrentView() {
		return viewName;
	}
	public void setCurrentView(String viewName) {
		this.viewName = viewName;
	}
	
}
