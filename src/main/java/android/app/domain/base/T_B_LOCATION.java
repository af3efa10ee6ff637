/*
 * Carries location data as plain mutable string properties on an AuditEntity subclass. Its
 * constructor hands the superclass literal select, update, delete and insert statement names and a
 * rule ID built from the class name. Every field is a String with no initializer, so all of them
 * start as null, and each getter and setter pair only reads or writes its own field.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class T_B_LOCATION extends AuditEntity {
	/**
	 * Code and DID fields come in pairs for warehouse, area and rack, and nothing here keeps a
	 * pair in step: setting one leaves its partner unchanged.
	 */
	private String DB_WAVEHOUSE_CODE;
	private String DB_WAVEHOUSE_DID;
	private String DB_AREA_CODE;
	private String DB_AREA_DID;
	private String DB_RACK_CODE;
	private String DB_RACK_DID;
	/**
	 * Flag-like fields such as DB_ALLOW_DIS and DB_VALID are plain strings, and the class does not
	 * limit them to any set of values.
	 */
	private String DB_ALLOW_DIS;
	private String DB_ALLOW_ENTRY;
	private String DB_SINGLE_LOCATION;
	private String DB_IS_ONLYONE;
	private String DB_VALID;
	private String DB_LOCATION_CODE;
	private String DB_LOCATION_NAME;
	private String DB_LOCATION_TYPE;
	private String DB_GUIDE_TYPE;
	private String DB_GUIDE_CODE;
	private String DB_GUIDE_AREA_CODE;
	/**
	 * The QRY_ and REL_ fields are held and exposed exactly like the DB_ fields.
	 */
	private String QRY_NOT_EXCUTING_AGV_TASK;
	private String REL_AREA_NAME;
	private String REL_WAREHOUSE_NAME;
	private String REL_RACK_NAME;
 	/**
 	 * Getters return each field as stored, including null when it was never set.
 	 */
 	public String getDB_WAVEHOUSE_CODE(){
		return DB_WAVEHOUSE_CODE;
	}
 	public String getDB_WAVEHOUSE_DID(){
		return DB_WAVEHOUSE_DID;
	}
 	public String getDB_AREA_CODE(){
		return DB_AREA_CODE;
	}
 	public String getDB_AREA_DID(){
		return DB_AREA_DID;
	}
 	public String getDB_RACK_CODE(){
		return DB_RACK_CODE;
	}
 	public String getDB_RACK_DID(){
		return DB_RACK_DID;
	}
 	public String getDB_ALLOW_DIS(){
		return DB_ALLOW_DIS;
	}
 	public String getDB_ALLOW_ENTRY(){
		return DB_ALLOW_ENTRY;
	}
 	public String getDB_SINGLE_LOCATION(){
		return DB_SINGLE_LOCATION;
	}
 	public String getDB_IS_ONLYONE(){
		return DB_IS_ONLYONE;
	}
 	public String getDB_VALID(){
		return DB_VALID;
	}
 	public String getDB_LOCATION_CODE(){
		return DB_LOCATION_CODE;
	}
 	public String getDB_LOCATION_NAME(){
		return DB_LOCATION_NAME;
	}
 	public String getDB_LOCATION_TYPE(){
		return DB_LOCATION_TYPE;
	}
 	public String getDB_GUIDE_TYPE(){
		return DB_GUIDE_TYPE;
	}
 	public String getDB_GUIDE_CODE(){
		return DB_GUIDE_CODE;
	}
 	public String getDB_GUIDE_AREA_CODE(){
		return DB_GUIDE_AREA_CODE;
	}
 	public String getQRY_NOT_EXCUTING_AGV_TASK(){
		return QRY_NOT_EXCUTING_AGV_TASK;
	}
 	public String getREL_AREA_NAME(){
		return REL_AREA_NAME;
	}
 	public String getREL_WAREHOUSE_NAME(){
		return REL_WAREHOUSE_NAME;
	}
 	public String getREL_RACK_NAME(){
		return REL_RACK_NAME;
	}
 	/**
 	 * The five superclass setters receive literal strings derived from the class name, and this
 	 * class sets them nowhere else.
 	 */
 	public T_B_LOCATION(){
	super();
	setSelectStatement("SelectT_B_LOCATION");
	setUpdateStatement("UpdateT_B_LOCATION");
	setDeleteStatement("DeleteT_B_LOCATION");
	setInsertStatement("InsertT_B_LOCATION");
	setRuleID("IT_B_LOCATIONRule");
	}
 	/**
 	 * Setters store the argument with no null, blank or format check, so an empty string and null
 	 * are kept as different values.
 	 */
 	public void setDB_WAVEHOUSE_CODE(String DB_WAVEHOUSE_CODE){
	this.DB_WAVEHOUSE_CODE=DB_WAVEHOUSE_CODE;
	}

 	public void setDB_WAVEHOUSE_DID(String DB_WAVEHOUSE_DID){
	this.DB_WAVEHOUSE_DID=DB_WAVEHOUSE_DID;
	}

 	public void setDB_AREA_CODE(String DB_AREA_CODE){
	this.DB_AREA_CODE=DB_AREA_CODE;
	}

 	public void setDB_AREA_DID(String DB_AREA_DID){
	this.DB_AREA_DID=DB_AREA_DID;
	}

 	public void setDB_RACK_CODE(String DB_RACK_CODE){
	this.DB_RACK_CODE=DB_RACK_CODE;
	}

 	public void setDB_RACK_DID(String DB_RACK_DID){
	this.DB_RACK_DID=DB_RACK_DID;
	}

 	public void setDB_ALLOW_DIS(String DB_ALLOW_DIS){
	this.DB_ALLOW_DIS=DB_ALLOW_DIS;
	}

 	public void setDB_ALLOW_ENTRY(String DB_ALLOW_ENTRY){
	this.DB_ALLOW_ENTRY=DB_ALLOW_ENTRY;
	}

 	public void setDB_SINGLE_LOCATION(String DB_SINGLE_LOCATION){
	this.DB_SINGLE_LOCATION=DB_SINGLE_LOCATION;
	}

 	public void setDB_IS_ONLYONE(String DB_IS_ONLYONE){
	this.DB_IS_ONLYONE=DB_IS_ONLYONE;
	}

 	public void setDB_VALID(String DB_VALID){
	this.DB_VALID=DB_VALID;
	}

 	public void setDB_LOCATION_CODE(String DB_LOCATION_CODE){
	this.DB_LOCATION_CODE=DB_LOCATION_CODE;
	}

 	public void setDB_LOCATION_NAME(String DB_LOCATION_NAME){
	this.DB_LOCATION_NAME=DB_LOCATION_NAME;
	}

 	public void setDB_LOCATION_TYPE(String DB_LOCATION_TYPE){
	this.DB_LOCATION_TYPE=DB_LOCATION_TYPE;
	}

 	public void setDB_GUIDE_TYPE(String DB_GUIDE_TYPE){
	this.DB_GUIDE_TYPE=DB_GUIDE_TYPE;
	}

 	public void setDB_GUIDE_CODE(String DB_GUIDE_CODE){
	this.DB_GUIDE_CODE=DB_GUIDE_CODE;
	}

 	public void setDB_GUIDE_AREA_CODE(String DB_GUIDE_AREA_CODE){
	this.DB_GUIDE_AREA_CODE=DB_GUIDE_AREA_CODE;
	}

 	/**
 	 * QRY_NOT_EXCUTING_AGV_TASK is stored as a plain string like the other fields; any meaning it
 	 * carries comes from code outside this class.
 	 */
 	public void setQRY_NOT_EXCUTING_AGV_TASK(String QRY_NOT_EXCUTING_AGV_TASK){
	this.QRY_NOT_EXCUTING_AGV_TASK=QRY_NOT_EXCUTING_AGV_TASK;
	}

 	public void setREL_AREA_NAME(String REL_AREA_NAME){
	this.REL_AREA_NAME=REL_AREA_NAME;
	}

 	public void setREL_WAREHOUSE_NAME(String REL_WAREHOUSE_NAME){
	this.REL_WAREHOUSE_NAME=REL_WAREHOUSE_NAME;
	}

 	public void setREL_RACK_NAME(String REL_RACK_NAME){
	this.REL_RACK_NAME=REL_RACK_NAME;
	}

}
