/*
 * Describes one function entry: its number and former number, its Chinese and English group and
 * function descriptions, window and operation names, image, type, module, user and order, plus a
 * creation-date range used for searches. It is a mutable bean built on AuditEntity, and each
 * getter and setter reads or writes one field without checks. Unlike the storage parameter beans,
 * its constructor registers no statement names or rule ID with the base class.
 */
package android.app.domain.sys;

import android.app.base.AuditEntity;
import android.framework.util.DateUtil;
import android.support.annotation.Keep;

import java.util.Date;

/** 
  * 表对象<br>
  * SYS_FUNCTION
 **/ 
 @Keep
public class SYS_FUNCTION extends AuditEntity
{
	 /** 系统ID **/
	private String USERID;
	/**
	 * A primitive int, so an unset order reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int SEQ=0;
	 /** 英文功能描述 **/
	private String FUNCTIONDESC_EN;
	 /** 英文父节点名称 **/
	private String GROUPDESC_EN;
	 /** 功能窗口名称 **/
	private String FUNCTIONNAME;
	 /** 特定功能操作名称 **/
	private String OPERATIONNAME;
	 /** 图片ID **/
	private String IMAGEID;
	 /** 功能节点（非叶子节点）名称 **/
	private String GROUPNAME;
	 /** 操作类别 **/
	private String FTYPE;
	 /** 系统模块 **/
	private String SYSTEMNAME;
	 /** 功能编号 **/
	private String FOID;
	 /** 原始功能编号 **/
	private String OLDFOID;
	 /** 开始时间  查询用 **/
	private java.util.Date CDATE_begin = DateUtil.minDate;
	 /** 中文功能描述 **/
	private String FUNCTIONDESC;
	 /** 结束时间 查询用 **/
	private java.util.Date CDATE_end = DateUtil.minDate;
	 /** 功能窗口 **/
	private String FORMNAME;
	 /** 中文父节点名称 **/
	private String GROUPDESC;
	/**
	 * Leaves all base-class settings as AuditEntity sets them. Strings start as null, SEQ at 0,
	 * and both date bounds at DateUtil.minDate.
	 */
	public SYS_FUNCTION()
	{
	}
		
	/**
	  * 系统ID
	 **/
	public String getUSERID(){
		return USERID;
	}
	public int getSEQ(){
		return SEQ;
	}
	/**
	  * 英文功能描述
	 **/
	public String getFUNCTIONDESC_EN(){
		return FUNCTIONDESC_EN;
	}
	/**
	  * 英文父节点名称
	 **/
	public String getGROUPDESC_EN(){
		return GROUPDESC_EN;
	}
	/**
	  * 功能窗口名称
	 **/
	public String getFUNCTIONNAME(){
		return FUNCTIONNAME;
	}
	/**
	  * 特定功能操作名称
	 **/
	public String getOPERATIONNAME(){
		return OPERATIONNAME;
	}
	/**
	  * 图片ID
	 **/
	public String getIMAGEID(){
		return IMAGEID;
	}
	/**
	  * 功能节点（非叶子节点）名称
	 **/
	public String getGROUPNAME(){
		return GROUPNAME;
	}
	/**
	  * 操作类别
	 **/
	public String getFTYPE(){
		return FTYPE;
	}
	/**
	  * 系统模块
	 **/
	public String getSYSTEMNAME(){
		return SYSTEMNAME;
	}
	/**
	  * 功能编号
	 **/
	public String getFOID(){
		return FOID;
	}
	/**
	  * 原始功能编号
	 **/
	public String getOLDFOID(){
		return OLDFOID;
	}
	/**
	  * 开始时间  查询用
	 **/
	public java.util.Date getCDATE_begin(){
		// Returns DateUtil.minDate until set, so it is not null by default. Every new instance
		// holds that same Date object, so changing the returned value in place would affect all
		// unset instances and the constant itself.
		return CDATE_begin;
	}
	/**
	  * 中文功能描述
	 **/
	public String getFUNCTIONDESC(){
		return FUNCTIONDESC;
	}
	/**
	  * 结束时间 查询用
	 **/
	public java.util.Date getCDATE_end(){
		return CDATE_end;
	}
	/**
	  * 功能窗口
	 **/
	public String getFORMNAME(){
		return FORMNAME;
	}
	/**
	  * 中文父节点名称
	 **/
	public String getGROUPDESC(){
		return GROUPDESC;
	}
	/**
	  * 系统ID
	 **/
	public void setUSERID(String tmp){
		USERID=tmp;
	}
	public void setSEQ(int tmp){
		SEQ=tmp;
	}
	/**
	  * 英文功能描述
	 **/
	public void setFUNCTIONDESC_EN(String tmp){
		FUNCTIONDESC_EN=tmp;
	}
	/**
	  * 英文父节点名称
	 **/
	public void setGROUPDESC_EN(String tmp){
		GROUPDESC_EN=tmp;
	}
	/**
	  * 功能窗口名称
	 **/
	public void setFUNCTIONNAME(String tmp){
		FUNCTIONNAME=tmp;
	}
	/**
	  * 特定功能操作名称
	 **/
	public void setOPERATIONNAME(String tmp){
		OPERATIONNAME=tmp;
	}
	/**
	  * 图片ID
	 **/
	public void setIMAGEID(String tmp){
		IMAGEID=tmp;
	}
	/**
	  * 功能节点（非叶子节点）名称
	 **/
	public void setGROUPNAME(String tmp){
		GROUPNAME=tmp;
	}
	/**
	  * 操作类别
	 **/
	public void setFTYPE(String tmp){
		FTYPE=tmp;
	}
	/**
	  * 系统模块
	 **/
	public void setSYSTEMNAME(String tmp){
		SYSTEMNAME=tmp;
	}
	/**
	  * 功能编号
	 **/
	public void setFOID(String tmp){
		FOID=tmp;
	}
	/**
	  * 原始功能编号
	 **/
	public void setOLDFOID(String tmp){
		OLDFOID=tmp;
	}
	/**
	  * 开始时间  查询用
	 **/
	public void setCDATE_begin(java.util.Date tmp){
		// Accepts null, which replaces the DateUtil.minDate default. The Date is stored without
		// copying.
		CDATE_begin=tmp;
	}
	/**
	  * 中文功能描述
	 **/
	public void setFUNCTIONDESC(String tmp){
		FUNCTIONDESC=tmp;
	}
	/**
	  * 结束时间 查询用
	 **/
	public void setCDATE_end(java.util.Date tmp){
		// Follows the same rules as setCDATE_begin. Nothing checks that the end bound is not
		// before the begin bound.
		CDATE_end=tmp;
	}
	/**
	  * 功能窗口
	 **/
	public void setFORMNAME(String tmp){
		FORMNAME=tmp;
	}
	/**
	  * 中文父节点名称
	 **/
	public void setGROUPDESC(String tmp){
		GROUPDESC=tmp;
	}
}
