/*
 * Holds one T_WO_DIVERT record as a plain mutable object on top of AuditEntity. The constructor
 * passes the base class the names of the select, update, delete and insert statements and a rule
 * ID through inherited setters. Every other method only reads or writes a single field. No method
 * checks or derives anything, so any relation between the quantity, SN and document fields is up
 * to the code that fills the object. The only call order the code needs is construction first.
 */
package android.app.domain.workorder;

import android.app.base.AuditEntity;
import android.app.domain.entry.T_E_PRINT_DATA;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class T_WO_DIVERT extends AuditEntity {
	private String BOTH_MERGE_DOC;
	private String BOTH_SN;
	private String BOTH_WO_DOC;
	private String DB_BARCODE_TYPE;
	private String DB_DOC;
	private String DB_IS_FINISH;
	private String DB_IS_PRINT;
	private String DB_ITEM_CODE;
	private String DB_ITEM_DID;
    private String DB_MERGE_DOC;
	private String DB_NEW_SN;
	/**
	 * Each BigDecimal field starts at zero with scale 0, so its getter returns 0 rather than null
	 * on a new object, but a setter can still store null. Compare these values with compareTo,
	 * because BigDecimal.equals also compares scale: 0 with scale 0 is not equal to 0.00.
	 */
	private BigDecimal DB_OPERATE_QTY	= new BigDecimal(0);
	private String DB_ORIGINAL_SN;
	private String DB_SN;
    private String DB_SOURCE_MERGE_DOC;
	private BigDecimal DB_SOURCE_ORIGINAL_OVER_QTY	= new BigDecimal(0);
	private BigDecimal DB_SOURCE_ORIGINAL_QTY	= new BigDecimal(0);
	private BigDecimal DB_SOURCE_QTY	= new BigDecimal(0);
	private BigDecimal DB_SOURCE_RESIDUE_QTY	= new BigDecimal(0);
	private String DB_SOURCE_WO_DOC;
	private String DB_WO_DOC;
	/**
	 * Starts null, not empty, so a caller iterating getUDF_PRINT_DATAList() on a new object must
	 * check for null first.
	 */
	private Vector<T_E_PRINT_DATA> UDF_PRINT_DATAList;
	
	/**
	 * Only stores the statement names and the rule ID on the base class and does no database work
	 * here. All fields keep their defaults: null strings, zero quantities and a null list.
	 */
	public T_WO_DIVERT() {
		setSelectStatement("SelectT_WO_DIVERT");
		setUpdateStatement("UpdateT_WO_DIVERT");
		setDeleteStatement("DeleteT_WO_DIVERT");
		setInsertStatement("InsertT_WO_DIVERT");
		setRuleID("IT_WO_DIVERTRule");
	}
	
	public String getBOTH_MERGE_DOC() {
		return BOTH_MERGE_DOC;
	}
	
	public String getBOTH_SN() {
		return BOTH_SN;
	}
	
	public String getBOTH_WO_DOC() {
		return BOTH_WO_DOC;
	}
	
	public String getDB_BARCODE_TYPE() {
		return DB_BARCODE_TYPE;
	}
	
	public String getDB_DOC() {
		return DB_DOC;
	}
	
	public String getDB_IS_FINISH() {
		return DB_IS_FINISH;
	}
	
	public String getDB_IS_PRINT() {
		return DB_IS_PRINT;
	}
	
	public String getDB_ITEM_CODE() {
		return DB_ITEM_CODE;
	}
	
	public String getDB_ITEM_DID() {
		return DB_ITEM_DID;
	}
	
	public String getDB_MERGE_DOC() {
		return DB_MERGE_DOC;
	}
	
	public String getDB_NEW_SN() {
		return DB_NEW_SN;
	}
	
	public BigDecimal getDB_OPERATE_QTY() {
		return DB_OPERATE_QTY;
	}
	
	public String getDB_ORIGINAL_SN() {
		return DB_ORIGINAL_SN;
	}
	
	public String getDB_SN() {
		return DB_SN;
	}
	
	public String getDB_SOURCE_MERGE_DOC() {
		return DB_SOURCE_MERGE_DOC;
	}
	
	public BigDecimal getDB_SOURCE_ORIGINAL_OVER_QTY() {
		return DB_SOURCE_ORIGINAL_OVER_QTY;
	}
	
	public BigDecimal getDB_SOURCE_ORIGINAL_QTY() {
		return DB_SOURCE_ORIGINAL_QTY;
	}
	
	public BigDecimal getDB_SOURCE_QTY() {
		return DB_SOURCE_QTY;
	}
	
	public BigDecimal getDB_SOURCE_RESIDUE_QTY() {
		return DB_SOURCE_RESIDUE_QTY;
	}
	
	public String getDB_SOURCE_WO_DOC() {
		return DB_SOURCE_WO_DOC;
	}
	
	public String getDB_WO_DOC() {
		return DB_WO_DOC;
	}
	
	public Vector<T_E_PRINT_DATA> getUDF_PRINT_DATAList() {
		return UDF_PRINT_DATAList;
	}
	
	public void setBOTH_MERGE_DOC(String BOTH_MERGE_DOC) {
		this.BOTH_MERGE_DOC = BOTH_MERGE_DOC;
	}
	
	public void setBOTH_SN(String BOTH_SN) {
		this.BOTH_SN = BOTH_SN;
	}
	
	public void setBOTH_WO_DOC(String BOTH_WO_DOC) {
		this.BOTH_WO_DOC = BOTH_WO_DOC;
	}
	
	public void setDB_BARCODE_TYPE(String DB_BARCODE_TYPE) {
		this.DB_BARCODE_TYPE = DB_BARCODE_TYPE;
	}
	
	public void setDB_DOC(String DB_DOC) {
		this.DB_DOC = DB_DOC;
	}
	
	public void setDB_IS_FINISH(String DB_IS_FINISH) {
		this.DB_IS_FINISH = DB_IS_FINISH;
	}
	
	public void setDB_IS_PRINT(String DB_IS_PRINT) {
		this.DB_IS_PRINT = DB_IS_PRINT;
	}
	
	public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
		this.DB_ITEM_CODE = DB_ITEM_CODE;
	}
	
	public void setDB_ITEM_DID(String DB_ITEM_DID) {
		this.DB_ITEM_DID = DB_ITEM_DID;
	}
	
	public void setDB_MERGE_DOC(String DB_MERGE_DOC) {
		this.DB_MERGE_DOC = DB_MERGE_DOC;
	}
	
	public void setDB_NEW_SN(String DB_NEW_SN) {
		this.DB_NEW_SN = DB_NEW_SN;
	}
	
	public void setDB_OPERATE_QTY(BigDecimal DB_OPERATE_QTY) {
		this.DB_OPERATE_QTY = DB_OPERATE_QTY;
	}
	
	public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
		this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
	}
	
	public void setDB_SN(String DB_SN) {
		this.DB_SN = DB_SN;
	}
	
	public void setDB_SOURCE_MERGE_DOC(String DB_SOURCE_MERGE_DOC) {
		this.DB_SOURCE_MERGE_DOC = DB_SOURCE_MERGE_DOC;
	}
	
	public void setDB_SOURCE_ORIGINAL_OVER_QTY(BigDecimal DB_SOURCE_ORIGINAL_OVER_QTY) {
		this.DB_SOURCE_ORIGINAL_OVER_QTY = DB_SOURCE_ORIGINAL_OVER_QTY;
	}
	
	public void setDB_SOURCE_ORIGINAL_QTY(BigDecimal DB_SOURCE_ORIGINAL_QTY) {
		this.DB_SOURCE_ORIGINAL_QTY = DB_SOURCE_ORIGINAL_QTY;
	}
	
	public void setDB_SOURCE_QTY(BigDecimal DB_SOURCE_QTY) {
		this.DB_SOURCE_QTY = DB_SOURCE_QTY;
	}
	
	public void setDB_SOURCE_RESIDUE_QTY(BigDecimal DB_SOURCE_RESIDUE_QTY) {
		this.DB_SOURCE_RESIDUE_QTY = DB_SOURCE_RESIDUE_QTY;
	}
	
	public void setDB_SOURCE_WO_DOC(String DB_SOURCE_WO_DOC) {
		this.DB_SOURCE_WO_DOC = DB_SOURCE_WO_DOC;
	}
	
	public void setDB_WO_DOC(String DB_WO_DOC) {
		this.DB_WO_DOC = DB_WO_DOC;
	}
	
	/**
	 * Keeps the caller's Vector itself, not a copy, so later changes to that Vector through either
	 * reference are seen by this object.
	 */
	public void setUDF_PRINT_DATAList(Vector<T_E_PRINT_DATA> vector) {
		UDF_PRINT_DATAList = vector;
	}
}
