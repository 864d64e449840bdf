/*
 * Plain holder for the answer an IFcmCallback receives: age, the realName and resumeGame flags,
 * uid and ext. Nothing here checks or defaults a field, so unset values read 0, false or null.
 */
package com.dralevex.sdk.beans;

public class FcmInfo {
	private int age;
	private String ext;
	private boolean realName;
	private boolean resumeGame;
	private String uid;

	public int getAge() { return age; }
	public void setAge(int age) { this.age = age; }
	public String getExt() { return ext; }
	public void setExt(String ext) { this.ext = ext; }
	public boolean isRealName() { return realName; }
	public void setRealName(boolean realName) { this.realName = realName; }
	public boolean isResumeGame() { return resumeGame; }
	public void setResumeGame(boolean resumeGame) { this.resumeGame = resumeGame; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
}
