/*
 * Holds the parameters of one unshelving document as a mutable bean built on AuditEntity. The
 * constructor hands the base class the names of its select, update, delete and insert statements
 * and a rule ID. Every other member reads or writes a single private field. Nothing is checked or
 * derived, so every field except the unshelve total starts as null and takes whatever a setter is
 * given. The tip list is shared by reference in both directions.
 */
package android.app.domain.storage;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/** 
  * 表对象
 **/
 @Keep
public class UDF_UNSHELVE_DOC_PARAM extends AuditEntity
{
	 /** 是否只根据货品报检记录生成 **/
	private String UDF_FOCUS;
	/** 是否完成 **/
	private String UDF_FINISH;
	/** 货主名称 **/
	private String UDF_OWNER_NAME;
	/** 托盘号 **/
	private String UDF_CONTAINER_SN;
	/** 货主代码 **/
	private String UDF_OWNER_CODE;
	/** 条码字段 **/
	private String UDF_SN;
	/** 货主did **/
	private String UDF_OWNER_DID;
	/** 托盘did **/
	private String UDF_CONTAINER_DID;
	/** 下架单导入单据号 **/
	private String UDF_DOC;
	/** 库房did **/
	private String UDF_LOCATION_DID;
	/** 下架总数量 **/
	private BigDecimal UDF_UNSHELVE_SUM = new BigDecimal(0);
	/** 库房代码 **/
	private String UDF_LOCATION_CODE;
	/** 外转内单据号 **/
	private String UDF_EXCHANGE_SN;
	/** 条码类型 **/
	private String UDF_SN_TYPE;
	/** 提示异常信息集合 **/
	private Vector<UdfTip> UDF_TIP_LIST;
	/**
	 * Passes five fixed strings to the base class. They are literals that contain the class name,
	 * so renaming the class leaves them unchanged.
	 */
	public UDF_UNSHELVE_DOC_PARAM()
	{
		this.setSelectStatement("SelectUDF_UNSHELVE_DOC_PARAM");
		this.setUpdateStatement("UpdateUDF_UNSHELVE_DOC_PARAM");
		this.setDeleteStatement("DeleteUDF_UNSHELVE_DOC_PARAM");
		this.setInsertStatement("InsertUDF_UNSHELVE_DOC_PARAM");
		this.setRuleID("IUDF_UNSHELVE_DOC_PARAMRule");
	}
		
	/**
	  * 是否只根据货品报检记录生成
	 **/
	public String getUDF_FOCUS(){
		return UDF_FOCUS;
	}
	/**
	 * 是否完成
	 **/
	public String getUDF_FINISH(){
		return UDF_FINISH;
	}
	/**
	  * 货主名称
	 **/
	public String getUDF_OWNER_NAME(){
		return UDF_OWNER_NAME;
	}
	/**
	  * 托盘号
	 **/
	public String getUDF_CONTAINER_SN(){
		return UDF_CONTAINER_SN;
	}
	/**
	  * 货主代码
	 **/
	public String getUDF_OWNER_CODE(){
		return UDF_OWNER_CODE;
	}
	/**
	  * 条码字段
	 **/
	public String getUDF_SN(){
		return UDF_SN;
	}
	/**
	  * 货主did
	 **/
	public String getUDF_OWNER_DID(){
		return UDF_OWNER_DID;
	}
	/**
	  * 托盘did
	 **/
	public String getUDF_CONTAINER_DID(){
		return UDF_CONTAINER_DID;
	}
	/**
	  * 下架单导入单据号
	 **/
	public String getUDF_DOC(){
		return UDF_DOC;
	}
	/**
	  * 库房did
	 **/
	public String getUDF_LOCATION_DID(){
		return UDF_LOCATION_DID;
	}
	/**
	  * 下架总数量
	 **/
	public BigDecimal getUDF_UNSHELVE_SUM(){
		// Starts as BigDecimal zero rather than null, but setUDF_UNSHELVE_SUM stores whatever it
		// receives, so after a null is set this returns null.
		return UDF_UNSHELVE_SUM;
	}
	/**
	  * 库房代码
	 **/
	public String getUDF_LOCATION_CODE(){
		return UDF_LOCATION_CODE;
	}
	
	/**
	  * 外转内单据号
	 **/
	public String getUDF_EXCHANGE_SN(){
		return UDF_EXCHANGE_SN;
	}
	/**
	 * 条码类型
	 **/
	public String getUDF_SN_TYPE(){
		return UDF_SN_TYPE;
	}
	public Vector<UdfTip> getUDF_TIP_LIST(){
		// Null until setUDF_TIP_LIST is called. The Vector itself is returned, so adding or
		// removing tips through it changes this object's list.
		return UDF_TIP_LIST;
	}
	/**
	  * 是否只根据货品报检记录生成
	 **/
	public void setUDF_FOCUS(String tmp){
		UDF_FOCUS=tmp;
	}
	/**
	 * 是否完成
	 **/
	public void setUDF_FINISH(String tmp){
		UDF_FINISH=tmp;
	}
	/**
	  * 货主名称
	 **/
	public void setUDF_OWNER_NAME(String tmp){
		UDF_OWNER_NAME=tmp;
	}
	/**
	  * 托盘号
	 **/
	public void setUDF_CONTAINER_SN(String tmp){
		UDF_CONTAINER_SN=tmp;
	}
	/**
	  * 货主代码
	 **/
	public void setUDF_OWNER_CODE(String tmp){
		UDF_OWNER_CODE=tmp;
	}
	/**
	  * 条码字段
	 **/
	public void setUDF_SN(String tmp){
		UDF_SN=tmp;
	}
	/**
	  * 货主did
	 **/
	public void setUDF_OWNER_DID(String tmp){
		UDF_OWNER_DID=tmp;
	}
	/**
	  * 托盘did
	 **/
	public void setUDF_CONTAINER_DID(String tmp){
		UDF_CONTAINER_DID=tmp;
	}
	/**
	  * 下架单导入单据号
	 **/
	public void setUDF_DOC(String tmp){
		UDF_DOC=tmp;
	}
	/**
	  * 库房did
	 **/
	public void setUDF_LOCATION_DID(String tmp){
		UDF_LOCATION_DID=tmp;
	}
	/**
	  * 下架总数量
	 **/
	public void setUDF_UNSHELVE_SUM(BigDecimal tmp){
		// There is no null or sign check, so a null or negative total is stored as given.
		UDF_UNSHELVE_SUM=tmp;
	}
	/**
	  * 库房代码
	 **/
	public void setUDF_LOCATION_CODE(String tmp){
		UDF_LOCATION_CODE=tmp;
	}
	
	/**
	  * 外转内单据号
	 **/
	public void setUDF_EXCHANGE_SN(String tmp){
		UDF_EXCHANGE_SN=tmp;
	}
	/**
	 * 条码类型
	 **/
	public void setUDF_SN_TYPE(String tmp) {
		UDF_SN_TYPE=tmp;
	}
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
		// Keeps the caller's Vector itself rather than a copy, so changes the caller later makes
		// to it are seen here too.
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}
}
