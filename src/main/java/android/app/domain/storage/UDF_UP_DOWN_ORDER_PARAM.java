/*
 * Bundles a document number, owner, warehouse and organisation codes, dids and names, an
 * unfinished wave document number, and creator and query fields as a mutable bean built on
 * AuditEntity. The constructor gives the base class its select, update, delete and insert
 * statement names and a rule ID. Beyond that, each getter and setter reads or writes one private
 * field with no checks, defaults or conversions, so every field starts as null.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

/** 
  * 表对象
 **/
 @Keep
public class UDF_UP_DOWN_ORDER_PARAM extends AuditEntity
{
	 /** 单据号 **/
	private String UDF_DOC;
	 /** 货主名称 **/
	private String UDF_OWNER_NAME;
	/**
	 * The only field that is not a String. The Date passed to setUDF_CDATE is kept and returned as
	 * the same instance, so changing it afterwards changes this object's value.
	 */
	private Date UDF_CDATE;
	 /** 货主did **/
	private String UDF_OWNER_DID;
	 /** 没有拣货完成的波次单据号 **/
	private String BOTH_DOC;
	 /** 机构代码 **/
	private String UDF_ORGAN_CODE;
	 /** 货主代码 **/
	private String UDF_OWNER_CODE;
	private String UDF_CUSER;
	private String QRY_TYPE;
	 /** 仓库名称 **/
	private String UDF_WAREHOUSE_NAME;
	 /** 仓库did **/
	private String UDF_WAREHOUSE_DID;
	/**
	 * QRY_CUSER and UDF_CUSER are separate fields, and setting one never changes the other.
	 */
	private String QRY_CUSER;
	 /** 机构did **/
	private String UDF_ORGAN_DID;
	 /** 仓库代码 **/
	private String UDF_WAREHOUSE_CODE;
	 /** 机构名称 **/
	private String UDF_ORGAN_NAME;
	/**
	 * Passes literal statement names and a rule ID, each containing the class name, to the base
	 * class. Renaming the class leaves these strings unchanged.
	 */
	public UDF_UP_DOWN_ORDER_PARAM()
	{
		this.setSelectStatement("SelectUDF_UP_DOWN_ORDER_PARAM");
		this.setUpdateStatement("UpdateUDF_UP_DOWN_ORDER_PARAM");
		this.setDeleteStatement("DeleteUDF_UP_DOWN_ORDER_PARAM");
		this.setInsertStatement("InsertUDF_UP_DOWN_ORDER_PARAM");
		this.setRuleID("IUDF_UP_DOWN_ORDER_PARAMRule");
	}
		
	/**
	  * 单据号
	 **/
	public String getUDF_DOC(){
		return UDF_DOC;
	}
	/**
	  * 货主名称
	 **/
	public String getUDF_OWNER_NAME(){
		return UDF_OWNER_NAME;
	}
	public Date getUDF_CDATE(){
		return UDF_CDATE;
	}
	/**
	  * 货主did
	 **/
	public String getUDF_OWNER_DID(){
		return UDF_OWNER_DID;
	}
	/**
	  * 没有拣货完成的波次单据号
	 **/
	public String getBOTH_DOC(){
		return BOTH_DOC;
	}
	/**
	  * 机构代码
	 **/
	public String getUDF_ORGAN_CODE(){
		return UDF_ORGAN_CODE;
	}
	/**
	  * 货主代码
	 **/
	public String getUDF_OWNER_CODE(){
		return UDF_OWNER_CODE;
	}
	public String getUDF_CUSER(){
		return UDF_CUSER;
	}
	public String getQRY_TYPE(){
		return QRY_TYPE;
	}
	/**
	  * 仓库名称
	 **/
	public String getUDF_WAREHOUSE_NAME(){
		return UDF_WAREHOUSE_NAME;
	}
	/**
	  * 仓库did
	 **/
	public String getUDF_WAREHOUSE_DID(){
		return UDF_WAREHOUSE_DID;
	}
	public String getQRY_CUSER(){
		return QRY_CUSER;
	}
	/**
	  * 机构did
	 **/
	public String getUDF_ORGAN_DID(){
		return UDF_ORGAN_DID;
	}
	/**
	  * 仓库代码
	 **/
	public String getUDF_WAREHOUSE_CODE(){
		return UDF_WAREHOUSE_CODE;
	}
	/**
	  * 机构名称
	 **/
	public String getUDF_ORGAN_NAME(){
		return UDF_ORGAN_NAME;
	}
	/**
	  * 单据号
	 **/
	public void setUDF_DOC(String tmp){
		UDF_DOC=tmp;
	}
	/**
	  * 货主名称
	 **/
	public void setUDF_OWNER_NAME(String tmp){
		UDF_OWNER_NAME=tmp;
	}
	public void setUDF_CDATE(Date tmp){
		 // Stores the reference without copying, and a null date is accepted.
		 UDF_CDATE=tmp;
	}
	/**
	  * 货主did
	 **/
	public void setUDF_OWNER_DID(String tmp){
		UDF_OWNER_DID=tmp;
	}
	/**
	  * 没有拣货完成的波次单据号
	 **/
	public void setBOTH_DOC(String tmp){
		BOTH_DOC=tmp;
	}
	/**
	  * 机构代码
	 **/
	public void setUDF_ORGAN_CODE(String tmp){
		UDF_ORGAN_CODE=tmp;
	}
	/**
	  * 货主代码
	 **/
	public void setUDF_OWNER_CODE(String tmp){
		UDF_OWNER_CODE=tmp;
	}
	public void setUDF_CUSER(String tmp){
		 UDF_CUSER=tmp;
	}
	/**
	 * Accepts any String, including null. No list of allowed query types is checked here.
	 */
	public void setQRY_TYPE(String tmp){
		QRY_TYPE=tmp;
	}
	/**
	  * 仓库名称
	 **/
	public void setUDF_WAREHOUSE_NAME(String tmp){
		UDF_WAREHOUSE_NAME=tmp;
	}
	/**
	  * 仓库did
	 **/
	public void setUDF_WAREHOUSE_DID(String tmp){
		UDF_WAREHOUSE_DID=tmp;
	}
	public void setQRY_CUSER(String tmp){
		QRY_CUSER=tmp;
	}
	/**
	  * 机构did
	 **/
	public void setUDF_ORGAN_DID(String tmp){
		UDF_ORGAN_DID=tmp;
	}
	/**
	  * 仓库代码
	 **/
	public void setUDF_WAREHOUSE_CODE(String tmp){
		UDF_WAREHOUSE_CODE=tmp;
	}
	/**
	  * 机构名称
	 **/
	public void setUDF_ORGAN_NAME(String tmp){
		UDF_ORGAN_NAME=tmp;
	}
}
