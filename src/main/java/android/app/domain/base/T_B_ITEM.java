/*
 * Holds item data as plain mutable properties on an AuditEntity subclass. The no-argument
 * constructor tells the superclass which named select, update, delete and insert statements and
 * which rule ID belong to this type. Each getter and setter only reads or writes its own field,
 * with no checks, conversion or links between fields, so keeping related values consistent, such
 * as a code and its matching DID, is up to the caller. Numeric properties are BigDecimal and start
 * at zero, while text properties start as null.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class T_B_ITEM extends AuditEntity {
	/**
	 * String fields have no initializer, so each one is null until its setter is called, and its
	 * getter returns null until then.
	 */
	private String DB_ITEM_CODE;
	private String DB_ITEM_NAME;
	private String DB_BATCH_TEMPALTE_CODE;
	private String DB_BATCH_TEMPLATE_DID;
	private String DB_ROSH;
	/**
	 * Every BigDecimal field is created as new BigDecimal(0), which has value 0 and scale 0, so an
	 * unset number reads as zero instead of null.
	 */
	private BigDecimal DB_STORAGE_DURATION = new BigDecimal(0);
	private BigDecimal DB_NEAR_RECHECK = new BigDecimal(0);
	private BigDecimal DB_ADJOURN_CONTROL_TIMES = new BigDecimal(0);
	private String DB_VALID;
	private String DB_BARCODE_TYPE;
	/**
	 * Compare these zero defaults with compareTo rather than equals: a later value of 0.00 (scale
	 * 2) is not equal to the default 0 under equals, while compareTo returns 0 for them.
	 */
	private BigDecimal DB_PACKAGE_QTY = new BigDecimal(0);
	private BigDecimal DB_SHELF_LIFE = new BigDecimal(0);
	private String DB_CLASSIFICATION_CODE;
	private String DB_ITEM_MORP;
	private BigDecimal DB_ADJOURN_CYCLE = new BigDecimal(0);
	private String DB_PACKAGE_TYPE;
	private String DB_ITEM_SPEC;
	private String DB_DATECODE_SOURCE;
	private String DB_ORGAN_CODE;
	private String DB_ORGAN_DID;
	/**
	 * Fields with prefixes other than DB_, such as REL_, BOTH_ and later QRY_, are stored and
	 * exposed the same way as the DB_ fields; nothing in this class treats them differently.
	 */
	private String REL_ORGAN_NAME;
	private String BOTH_ITEM_CODE;
	private String BOTH_ITEM_NAME;
	private String REL_ITEMTYPE_NAME;
	private String REL_BOTH_ITEMTYPE_NAME;
	private String DB_DEFAULT_WAREHOUSE_CODE;
	private String DB_DEFAULT_WAREHOUSE_DID;
	private String DB_MSD_DID;
	private BigDecimal DB_PITCH = new BigDecimal(0);
	private String DB_ENTRY_STRATEGY_CODE;
	private String DB_ENTRY_STRATEGY_DID;
	private String DB_DISTRIBUTE_STRATEGY_CODE;
	private String DB_DISTRIBUTE_STRATEGY_DID;
	private String DB_UNIT_DID;
	private String DB_UNIT_CODE;
	private String DB_TRAY_TYPE;
	/**
	 * DB_TRAY_ROWS and DB_TRAY_COLUMNS are independent values, and the class derives no product or
	 * total from them.
	 */
	private BigDecimal DB_TRAY_ROWS = new BigDecimal(0);
	private BigDecimal DB_TRAY_COLUMNS = new BigDecimal(0);
	private BigDecimal DB_PIPE_QTY = new BigDecimal(0);
	private String DB_ALLOW_OVER_ISSUE;
	private String DB_ALLOW_OVER_DOWN;
	private String DB_DELIVERY_EXEMPTION;
	private String DB_ENTRY_EXEMPTION;
	private BigDecimal DB_ALLOW_BAKE_TIME = new BigDecimal(0);
	private String DB_ITEMTYPE_CODE;
	private String DB_ITEMTYPE_DID;
	/**
	 * The QRY_ group ends the field list; like the others, each field has one getter and one
	 * setter, and no other member reads or writes it.
	 */
	private String QRY_CLASSIFICATION_CODE;
	private String QRY_AREA_DID;
	private String QRY_DOC;
	private String QRY_WO_DOC;
	private String QRY_WAREHOUSE_TYPE;
	private String QRY_ORGAN_DID;
	private String QRY_VALID;
 	/**
 	 * Getters return the stored reference directly, with no copy and no default put in its place,
 	 * so a field set to null comes back as null.
 	 */
 	public String getDB_ITEM_CODE(){
		return DB_ITEM_CODE;
	}
 	public String getDB_ITEM_NAME(){
		return DB_ITEM_NAME;
	}
 	public String getDB_BATCH_TEMPALTE_CODE(){
		return DB_BATCH_TEMPALTE_CODE;
	}
 	public String getDB_BATCH_TEMPLATE_DID(){
		return DB_BATCH_TEMPLATE_DID;
	}
 	public String getDB_ROSH(){
		return DB_ROSH;
	}
 	public BigDecimal getDB_STORAGE_DURATION(){
		return DB_STORAGE_DURATION;
	}
 	public BigDecimal getDB_NEAR_RECHECK(){
		return DB_NEAR_RECHECK;
	}
 	public BigDecimal getDB_ADJOURN_CONTROL_TIMES(){
		return DB_ADJOURN_CONTROL_TIMES;
	}
 	public String getDB_VALID(){
		return DB_VALID;
	}
 	public String getDB_BARCODE_TYPE(){
		return DB_BARCODE_TYPE;
	}
 	public BigDecimal getDB_PACKAGE_QTY(){
		return DB_PACKAGE_QTY;
	}
 	public BigDecimal getDB_SHELF_LIFE(){
		return DB_SHELF_LIFE;
	}
 	public String getDB_CLASSIFICATION_CODE(){
		return DB_CLASSIFICATION_CODE;
	}
 	public String getDB_ITEM_MORP(){
		return DB_ITEM_MORP;
	}
 	public BigDecimal getDB_ADJOURN_CYCLE(){
		return DB_ADJOURN_CYCLE;
	}
 	public String getDB_PACKAGE_TYPE(){
		return DB_PACKAGE_TYPE;
	}
 	public String getDB_ITEM_SPEC(){
		return DB_ITEM_SPEC;
	}
 	public String getDB_DATECODE_SOURCE(){
		return DB_DATECODE_SOURCE;
	}
 	public String getDB_ORGAN_CODE(){
		return DB_ORGAN_CODE;
	}
 	public String getDB_ORGAN_DID(){
		return DB_ORGAN_DID;
	}
 	public String getREL_ORGAN_NAME(){
		return REL_ORGAN_NAME;
	}
 	public String getBOTH_ITEM_CODE(){
		return BOTH_ITEM_CODE;
	}
 	public String getBOTH_ITEM_NAME(){
		return BOTH_ITEM_NAME;
	}
 	public String getREL_ITEMTYPE_NAME(){
		return REL_ITEMTYPE_NAME;
	}
 	public String getREL_BOTH_ITEMTYPE_NAME(){
		return REL_BOTH_ITEMTYPE_NAME;
	}
 	public String getDB_DEFAULT_WAREHOUSE_CODE(){
		return DB_DEFAULT_WAREHOUSE_CODE;
	}
 	public String getDB_DEFAULT_WAREHOUSE_DID(){
		return DB_DEFAULT_WAREHOUSE_DID;
	}
 	public String getDB_MSD_DID(){
		return DB_MSD_DID;
	}
 	public BigDecimal getDB_PITCH(){
		return DB_PITCH;
	}
 	public String getDB_ENTRY_STRATEGY_CODE(){
		return DB_ENTRY_STRATEGY_CODE;
	}
 	public String getDB_ENTRY_STRATEGY_DID(){
		return DB_ENTRY_STRATEGY_DID;
	}
 	public String getDB_DISTRIBUTE_STRATEGY_CODE(){
		return DB_DISTRIBUTE_STRATEGY_CODE;
	}
 	public String getDB_DISTRIBUTE_STRATEGY_DID(){
		return DB_DISTRIBUTE_STRATEGY_DID;
	}
 	public String getDB_UNIT_DID(){
		return DB_UNIT_DID;
	}
 	public String getDB_UNIT_CODE(){
		return DB_UNIT_CODE;
	}
 	public String getDB_TRAY_TYPE(){
		return DB_TRAY_TYPE;
	}
 	public BigDecimal getDB_TRAY_ROWS(){
		return DB_TRAY_ROWS;
	}
 	public BigDecimal getDB_TRAY_COLUMNS(){
		return DB_TRAY_COLUMNS;
	}
 	public BigDecimal getDB_PIPE_QTY(){
		return DB_PIPE_QTY;
	}
 	public String getDB_ALLOW_OVER_ISSUE(){
		return DB_ALLOW_OVER_ISSUE;
	}
 	public String getDB_ALLOW_OVER_DOWN(){
		return DB_ALLOW_OVER_DOWN;
	}
 	public String getDB_DELIVERY_EXEMPTION(){
		return DB_DELIVERY_EXEMPTION;
	}
 	public String getDB_ENTRY_EXEMPTION(){
		return DB_ENTRY_EXEMPTION;
	}
 	public BigDecimal getDB_ALLOW_BAKE_TIME(){
		return DB_ALLOW_BAKE_TIME;
	}
 	public String getDB_ITEMTYPE_CODE(){
		return DB_ITEMTYPE_CODE;
	}
 	public String getDB_ITEMTYPE_DID(){
		return DB_ITEMTYPE_DID;
	}
 	public String getQRY_CLASSIFICATION_CODE(){
		return QRY_CLASSIFICATION_CODE;
	}
 	public String getQRY_AREA_DID(){
		return QRY_AREA_DID;
	}
 	public String getQRY_DOC(){
		return QRY_DOC;
	}
 	public String getQRY_WO_DOC(){
		return QRY_WO_DOC;
	}
 	public String getQRY_WAREHOUSE_TYPE(){
		return QRY_WAREHOUSE_TYPE;
	}
 	public String getQRY_ORGAN_DID(){
		return QRY_ORGAN_DID;
	}
 	public String getQRY_VALID(){
		return QRY_VALID;
	}
 	/**
 	 * This class sets the statement names and rule ID only here, once for each new instance. Each
 	 * string is the class name with a fixed prefix or suffix, for example SelectT_B_ITEM and
 	 * IT_B_ITEMRule, written as a literal, so renaming the class does not change them.
 	 */
 	public T_B_ITEM(){
	// Java runs the AuditEntity constructor before the calls below, so whatever it initialises is
	// in place before these setters run.
	super();
	setSelectStatement("SelectT_B_ITEM");
	setUpdateStatement("UpdateT_B_ITEM");
	setDeleteStatement("DeleteT_B_ITEM");
	setInsertStatement("InsertT_B_ITEM");
	setRuleID("IT_B_ITEMRule");
	}
 	/**
 	 * Setters assign the argument exactly as given, with no trimming, null check or range check;
 	 * this class does no validation anywhere.
 	 */
 	public void setDB_ITEM_CODE(String DB_ITEM_CODE){
	this.DB_ITEM_CODE=DB_ITEM_CODE;
	}

 	public void setDB_ITEM_NAME(String DB_ITEM_NAME){
	this.DB_ITEM_NAME=DB_ITEM_NAME;
	}

 	public void setDB_BATCH_TEMPALTE_CODE(String DB_BATCH_TEMPALTE_CODE){
	this.DB_BATCH_TEMPALTE_CODE=DB_BATCH_TEMPALTE_CODE;
	}

 	public void setDB_BATCH_TEMPLATE_DID(String DB_BATCH_TEMPLATE_DID){
	this.DB_BATCH_TEMPLATE_DID=DB_BATCH_TEMPLATE_DID;
	}

 	public void setDB_ROSH(String DB_ROSH){
	this.DB_ROSH=DB_ROSH;
	}

 	/**
 	 * Passing null to a BigDecimal setter such as this one replaces the zero default with null,
 	 * and the matching getter then returns null, so readers cannot count on a non-null number
 	 * after a set.
 	 */
 	public void setDB_STORAGE_DURATION(BigDecimal DB_STORAGE_DURATION){
	this.DB_STORAGE_DURATION=DB_STORAGE_DURATION;
	}

 	public void setDB_NEAR_RECHECK(BigDecimal DB_NEAR_RECHECK){
	this.DB_NEAR_RECHECK=DB_NEAR_RECHECK;
	}

 	public void setDB_ADJOURN_CONTROL_TIMES(BigDecimal DB_ADJOURN_CONTROL_TIMES){
	this.DB_ADJOURN_CONTROL_TIMES=DB_ADJOURN_CONTROL_TIMES;
	}

 	public void setDB_VALID(String DB_VALID){
	this.DB_VALID=DB_VALID;
	}

 	public void setDB_BARCODE_TYPE(String DB_BARCODE_TYPE){
	this.DB_BARCODE_TYPE=DB_BARCODE_TYPE;
	}

 	public void setDB_PACKAGE_QTY(BigDecimal DB_PACKAGE_QTY){
	this.DB_PACKAGE_QTY=DB_PACKAGE_QTY;
	}

 	public void setDB_SHELF_LIFE(BigDecimal DB_SHELF_LIFE){
	this.DB_SHELF_LIFE=DB_SHELF_LIFE;
	}

 	public void setDB_CLASSIFICATION_CODE(String DB_CLASSIFICATION_CODE){
	this.DB_CLASSIFICATION_CODE=DB_CLASSIFICATION_CODE;
	}

 	public void setDB_ITEM_MORP(String DB_ITEM_MORP){
	this.DB_ITEM_MORP=DB_ITEM_MORP;
	}

 	public void setDB_ADJOURN_CYCLE(BigDecimal DB_ADJOURN_CYCLE){
	this.DB_ADJOURN_CYCLE=DB_ADJOURN_CYCLE;
	}

 	public void setDB_PACKAGE_TYPE(String DB_PACKAGE_TYPE){
	this.DB_PACKAGE_TYPE=DB_PACKAGE_TYPE;
	}

 	public void setDB_ITEM_SPEC(String DB_ITEM_SPEC){
	this.DB_ITEM_SPEC=DB_ITEM_SPEC;
	}

 	public void setDB_DATECODE_SOURCE(String DB_DATECODE_SOURCE){
	this.DB_DATECODE_SOURCE=DB_DATECODE_SOURCE;
	}

 	public void setDB_ORGAN_CODE(String DB_ORGAN_CODE){
	this.DB_ORGAN_CODE=DB_ORGAN_CODE;
	}

 	public void setDB_ORGAN_DID(String DB_ORGAN_DID){
	this.DB_ORGAN_DID=DB_ORGAN_DID;
	}

 	public void setREL_ORGAN_NAME(String REL_ORGAN_NAME){
	this.REL_ORGAN_NAME=REL_ORGAN_NAME;
	}

 	public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE){
	this.BOTH_ITEM_CODE=BOTH_ITEM_CODE;
	}

 	public void setBOTH_ITEM_NAME(String BOTH_ITEM_NAME){
	this.BOTH_ITEM_NAME=BOTH_ITEM_NAME;
	}

 	public void setREL_ITEMTYPE_NAME(String REL_ITEMTYPE_NAME){
	this.REL_ITEMTYPE_NAME=REL_ITEMTYPE_NAME;
	}

 	public void setREL_BOTH_ITEMTYPE_NAME(String REL_BOTH_ITEMTYPE_NAME){
	this.REL_BOTH_ITEMTYPE_NAME=REL_BOTH_ITEMTYPE_NAME;
	}

 	public void setDB_DEFAULT_WAREHOUSE_CODE(String DB_DEFAULT_WAREHOUSE_CODE){
	this.DB_DEFAULT_WAREHOUSE_CODE=DB_DEFAULT_WAREHOUSE_CODE;
	}

 	public void setDB_DEFAULT_WAREHOUSE_DID(String DB_DEFAULT_WAREHOUSE_DID){
	this.DB_DEFAULT_WAREHOUSE_DID=DB_DEFAULT_WAREHOUSE_DID;
	}

 	public void setDB_MSD_DID(String DB_MSD_DID){
	this.DB_MSD_DID=DB_MSD_DID;
	}

 	public void setDB_PITCH(BigDecimal DB_PITCH){
	this.DB_PITCH=DB_PITCH;
	}

 	public void setDB_ENTRY_STRATEGY_CODE(String DB_ENTRY_STRATEGY_CODE){
	this.DB_ENTRY_STRATEGY_CODE=DB_ENTRY_STRATEGY_CODE;
	}

 	public void setDB_ENTRY_STRATEGY_DID(String DB_ENTRY_STRATEGY_DID){
	this.DB_ENTRY_STRATEGY_DID=DB_ENTRY_STRATEGY_DID;
	}

 	public void setDB_DISTRIBUTE_STRATEGY_CODE(String DB_DISTRIBUTE_STRATEGY_CODE){
	this.DB_DISTRIBUTE_STRATEGY_CODE=DB_DISTRIBUTE_STRATEGY_CODE;
	}

 	public void setDB_DISTRIBUTE_STRATEGY_DID(String DB_DISTRIBUTE_STRATEGY_DID){
	this.DB_DISTRIBUTE_STRATEGY_DID=DB_DISTRIBUTE_STRATEGY_DID;
	}

 	public void setDB_UNIT_DID(String DB_UNIT_DID){
	this.DB_UNIT_DID=DB_UNIT_DID;
	}

 	public void setDB_UNIT_CODE(String DB_UNIT_CODE){
	this.DB_UNIT_CODE=DB_UNIT_CODE;
	}

 	public void setDB_TRAY_TYPE(String DB_TRAY_TYPE){
	this.DB_TRAY_TYPE=DB_TRAY_TYPE;
	}

 	/**
 	 * Rows and columns are set separately, and nothing checks that they are positive or whole, so
 	 * a value such as 2.5 is stored as it is.
 	 */
 	public void setDB_TRAY_ROWS(BigDecimal DB_TRAY_ROWS){
	this.DB_TRAY_ROWS=DB_TRAY_ROWS;
	}

 	public void setDB_TRAY_COLUMNS(BigDecimal DB_TRAY_COLUMNS){
	this.DB_TRAY_COLUMNS=DB_TRAY_COLUMNS;
	}

 	public void setDB_PIPE_QTY(BigDecimal DB_PIPE_QTY){
	this.DB_PIPE_QTY=DB_PIPE_QTY;
	}

 	public void setDB_ALLOW_OVER_ISSUE(String DB_ALLOW_OVER_ISSUE){
	this.DB_ALLOW_OVER_ISSUE=DB_ALLOW_OVER_ISSUE;
	}

 	public void setDB_ALLOW_OVER_DOWN(String DB_ALLOW_OVER_DOWN){
	this.DB_ALLOW_OVER_DOWN=DB_ALLOW_OVER_DOWN;
	}

 	public void setDB_DELIVERY_EXEMPTION(String DB_DELIVERY_EXEMPTION){
	this.DB_DELIVERY_EXEMPTION=DB_DELIVERY_EXEMPTION;
	}

 	public void setDB_ENTRY_EXEMPTION(String DB_ENTRY_EXEMPTION){
	this.DB_ENTRY_EXEMPTION=DB_ENTRY_EXEMPTION;
	}

 	/**
 	 * Whatever scale the caller supplies is kept, because no rounding or setScale is applied; 1.50
 	 * stays 1.50 and is not reduced to 1.5.
 	 */
 	public void setDB_ALLOW_BAKE_TIME(BigDecimal DB_ALLOW_BAKE_TIME){
	this.DB_ALLOW_BAKE_TIME=DB_ALLOW_BAKE_TIME;
	}

 	public void setDB_ITEMTYPE_CODE(String DB_ITEMTYPE_CODE){
	this.DB_ITEMTYPE_CODE=DB_ITEMTYPE_CODE;
	}

 	public void setDB_ITEMTYPE_DID(String DB_ITEMTYPE_DID){
	this.DB_ITEMTYPE_DID=DB_ITEMTYPE_DID;
	}

 	public void setQRY_CLASSIFICATION_CODE(String QRY_CLASSIFICATION_CODE){
	this.QRY_CLASSIFICATION_CODE=QRY_CLASSIFICATION_CODE;
	}

 	public void setQRY_AREA_DID(String QRY_AREA_DID){
	this.QRY_AREA_DID=QRY_AREA_DID;
	}

 	public void setQRY_DOC(String QRY_DOC){
	this.QRY_DOC=QRY_DOC;
	}

 	public void setQRY_WO_DOC(String QRY_WO_DOC){
	this.QRY_WO_DOC=QRY_WO_DOC;
	}

 	public void setQRY_WAREHOUSE_TYPE(String QRY_WAREHOUSE_TYPE){
	this.QRY_WAREHOUSE_TYPE=QRY_WAREHOUSE_TYPE;
	}

 	public void setQRY_ORGAN_DID(String QRY_ORGAN_DID){
	this.QRY_ORGAN_DID=QRY_ORGAN_DID;
	}

 	/**
 	 * QRY_VALID and DB_VALID are separate fields, and setting one leaves the other unchanged.
 	 */
 	public void setQRY_VALID(String QRY_VALID){
	this.QRY_VALID=QRY_VALID;
	}

}
