/*
 * Order that the game passes to the adapter's pay. Every field is a public String set directly,
 * and the getters only read it back. The tests expect money "6.99" to reach the sign request as
 * amount 699, and expect onPaySuccess to report orderId and then cpOrderId.
 */
package com.dralevex.sdk.beans;

/**
 * 金额单位为元
 */
public class OrderInfo {
	public String orderId;
	public String cpOrderId;
	public String productId;
	public String productName;
	public String productDesc;
	public String money;
	public String count;
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String extString;

	public String getOrderId() { return orderId; }
	public String getCpOrderId() { return cpOrderId; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getMoney() { return money; }
	public String getCount() { return count; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getExtString() { return extString; }
}
