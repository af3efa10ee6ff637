/*
 * Holds a user's account, contact and status details, name and number filter fields, and the list
 * of functions assigned to the user, as a mutable bean built on AuditEntity. There is no explicit
 * constructor, so no statement names or rule ID are registered with the base class. Apart from
 * getACTIVE_TEXT, each accessor reads or writes one field.
 */
package android.app.domain.sys;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class SYS_USER extends AuditEntity
{
	/**用户工号**/
	private String USERID;
	/**姓名**/
	private String CNAME;
	/**密码**/
	private String PASSWORD;
	/**性别**/
	private String GENDER;
	/**工号**/
	private String EMPID;
	/**电话**/
	private String PHONE;
	/**eMail**/
	private String EMAIL;
	/**电话分机**/
	private String EXT;
	/**是否生效**/
	private String ACTIVE;
	/**默认PC**/
	private String DEFAULTPC;
	/**
	 * USERIDLike, CNAMELike and EMPIDLike are kept apart from USERID, CNAME and EMPID. Setting one
	 * of a pair never changes the other.
	 */
	private String USERIDLike;
	private String CNAMELike;
	private String EMPIDLike;
	private String DEPT;
	private String ACTIVE_TEXT;
	/**用户对应功能集合**/
	private Vector<SYS_FUNCTION> SYS_FUNCTIONList;
	
	public String getUSERID() {
		return USERID;
	}
	public String getCNAME() {
		return CNAME;
	}
	public String getPASSWORD() {
		return PASSWORD;
	}
	public String getGENDER() {
		return GENDER;
	}
	public String getEMPID() {
		return EMPID;
	}
	public String getPHONE() {
		return PHONE;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public String getEXT() {
		return EXT;
	}
	public String getACTIVE() {
		return ACTIVE;
	}
	/**
	 * Computed from ACTIVE on every call. Only the exact string "Y" gives 有效, while null, "y", "N"
	 * or anything else gives 无效. Calling equals on the literal keeps a null ACTIVE from throwing.
	 */
	public String getACTIVE_TEXT() {
		return "Y".equals(ACTIVE) ? "有效" : "无效";
	}
	public String getDEFAULTPC() {
		return DEFAULTPC;
	}
	public String getUSERIDLike() {
		return USERIDLike;
	}
	public String getCNAMELike() {
		return CNAMELike;
	}
	public String getEMPIDLike() {
		return EMPIDLike;
	}
	public String getDEPT() {
		return DEPT;
	}
	/**
	 * Returns the stored Vector itself, which stays null until setSYS_FUNCTIONList is called.
	 */
	public Vector<SYS_FUNCTION> getSYS_FUNCTIONList() {
		return SYS_FUNCTIONList;
	}
	public void setUSERID(String uSERID) {
		USERID = uSERID;
	}
	public void setCNAME(String cNAME) {
		CNAME = cNAME;
	}
	public void setPASSWORD(String pASSWORD) {
		PASSWORD = pASSWORD;
	}
	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}
	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	public void setEXT(String eXT) {
		EXT = eXT;
	}
	public void setACTIVE(String aCTIVE) {
		ACTIVE = aCTIVE;
	}
	public void setACTIVE_TEXT(String ACTIVE_TEXT) {
		this.ACTIVE_TEXT = ACTIVE_TEXT;
	}
	public void setDEFAULTPC(String DEFAULTPC) {
		this.DEFAULTPC = DEFAULTPC;
	}
	public void setUSERIDLike(String uSERIDLike) {
		USERIDLike = uSERIDLike;
	}
	public void setCNAMELike(String cNAMELike) {
		CNAMELike = cNAMELike;
	}
	public void setEMPIDLike(String eMPIDLike) {
		EMPIDLike = eMPIDLike;
	}
	public void setDEPT(String DEPT) {
		this.DEPT = DEPT;
	}
	public void setSYS_FUNCTIONList(Vector<SYS_FUNCTION> vect) {
		SYS_FUNCTIONList = vect;
	}
}
