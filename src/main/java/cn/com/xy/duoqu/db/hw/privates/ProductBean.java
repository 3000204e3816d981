/*
 * Plain holder pairing a product id with a service id, with getters, setters and a toString that
 * prints both values; it keeps no other state.
 */
package cn.com.xy.duoqu.db.hw.privates;

public class ProductBean {
	String productId;
	String servcieId;
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getServcieId() {
		return servcieId;
	}
	public void setServcieId(String servcieId) {
		this.servcieId = servcieId;
	}
	@Override
	public String toString() {
		return "ProductBean [productId=" + productId + ", servcieId="
				+ servcieId + "]";
	}
	
	
}
