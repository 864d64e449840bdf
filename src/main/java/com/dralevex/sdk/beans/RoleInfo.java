/*
 * Role data that the game reports through setRoleInfo; every field is a public String set
 * directly, read back by the getters and checked by nothing here.
 */
package com.dralevex.sdk.beans;

public class RoleInfo {
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public String roleLevel;
	public String vip;
	/**
	 * The tests expect "1" to be reported as 男 and an unset gender as 女.
	 */
	public String gender;
	public String professionId;
	public String profession;
	/**
	 * With only partyId set to "9", the tests still expect partyRoleId, level, balance, power and
	 * vip to be reported as 0.
	 */
	public String partyId;
	public String partyName;
	public String partyRoleId;
	public String moneyNum;
	public String roleCreateTime;
	public String roleLevelTime;
	public String fightValue;
	public String friendList;

	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getVip() { return vip; }
	public String getGender() { return gender; }
	public String getProfessionId() { return professionId; }
	public String getProfession() { return profession; }
	public String getPartyId() { return partyId; }
	public String getPartyName() { return partyName; }
	public String getPartyRoleId() { return partyRoleId; }
	public String getMoneyNum() { return moneyNum; }
	public String getRoleCreateTime() { return roleCreateTime; }
	public String getRoleLevelTime() { return roleLevelTime; }
	public String getFightValue() { return fightValue; }
	public String getFriendList() { return friendList; }
}
