/*
 * Holds a code, value, alias, name, remark, order, mnemonic and did, plus a LIKE counterpart for
 * each of the first four, as a mutable bean built on AuditEntity. The constructor gives the base
 * class its select, update, delete and insert statement names and a rule ID. Each accessor only
 * reads or writes one field.
 */
package android.app.domain.sys;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/** 
  * 表对象<br>
  * T_S_DICT
 **/ 
 @Keep
public class T_S_DICT extends AuditEntity
{
	 /** 代码 **/
	private String TSD_CODE;
	/**
	 * A separate field from TSD_CODE. The same pairing holds for TSD_VALLIKE, TSD_NALIKE and
	 * TSD_NAMELIKE, and none of them is filled from its partner.
	 */
	private String TSD_CODELIKE;
	 /** 键值 **/
	private String TSD_VAL;
	private String TSD_VALLIKE;
	 /** 别名 **/
	private String TSD_NA;
	private String TSD_NALIKE;
	 /** 名称 **/
	private String TSD_NAME;
	private String TSD_NAMELIKE;
	 /** 备注 **/
	private String MARK;
	 /** 顺序 **/
	private BigDecimal TSD_SEQ=new BigDecimal(0);
	 /** 助记符 **/
	private String TSD_SYMK;
	 /** 系统ID **/
	private String TSD_DID;
	/**
	 * These strings are literals that include the class name T_S_DICT, so renaming the class
	 * leaves them as they are.
	 */
	public T_S_DICT()
	{
		this.setSelectStatement("SelectT_S_DICT");
		this.setUpdateStatement("UpdateT_S_DICT");
		this.setDeleteStatement("DeleteT_S_DICT");
		this.setInsertStatement("InsertT_S_DICT");
		this.setRuleID("IT_S_DICTRule");
	}
		
	/**
	  * 代码
	 **/
	public String getTSD_CODE(){
		return TSD_CODE;
	}
	public String getTSD_CODELIKE(){
		return TSD_CODELIKE;
	}
	/**
	  * 键值
	 **/
	public String getTSD_VAL(){
		return TSD_VAL;
	}
	public String getTSD_VALLIKE(){
		return TSD_VALLIKE;
	}
	/**
	  * 别名
	 **/
	public String getTSD_NA(){
		return TSD_NA;
	}
	public String getTSD_NALIKE(){
		return TSD_NALIKE;
	}
	/**
	  * 名称
	 **/
	public String getTSD_NAME(){
		return TSD_NAME;
	}
	public String getTSD_NAMELIKE(){
		return TSD_NAMELIKE;
	}
	/**
	  * 备注
	 **/
	public String getMARK(){
		return MARK;
	}
	/**
	  * 顺序
	 **/
	public BigDecimal getTSD_SEQ(){
		// Defaults to BigDecimal zero, but setTSD_SEQ accepts null, after which this returns null.
		return TSD_SEQ;
	}
	/**
	  * 助记符
	 **/
	public String getTSD_SYMK(){
		return TSD_SYMK;
	}
	/**
	  * 系统ID
	 **/
	public String getTSD_DID(){
		return TSD_DID;
	}
	/**
	  * 代码
	 **/
	public void setTSD_CODE(String tmp){
		TSD_CODE=tmp;
	}
	public void setTSD_CODELIKE(String tmp){
		TSD_CODELIKE=tmp;
	}
	/**
	  * 键值
	 **/
	public void setTSD_VAL(String tmp){
		TSD_VAL=tmp;
	}
	public void setTSD_VALLIKE(String tmp){
		TSD_VALLIKE=tmp;
	}
	/**
	  * 别名
	 **/
	public void setTSD_NA(String tmp){
		TSD_NA=tmp;
	}
	public void setTSD_NALIKE(String tmp){
		TSD_NALIKE=tmp;
	}
	/**
	  * 名称
	 **/
	public void setTSD_NAME(String tmp){
		TSD_NAME=tmp;
	}
	public void setTSD_NAMELIKE(String tmp){
		TSD_NAMELIKE=tmp;
	}
	/**
	  * 备注
	 **/
	public void setMARK(String tmp){
		MARK=tmp;
	}
	/**
	  * 顺序
	 **/
	public void setTSD_SEQ(BigDecimal tmp){
		TSD_SEQ=tmp;
	}
	/**
	  * 助记符
	 **/
	public void setTSD_SYMK(String tmp){
		TSD_SYMK=tmp;
	}
	/**
	  * 系统ID
	 **/
	public void setTSD_DID(String tmp){
		TSD_DID=tmp;
	}
}
