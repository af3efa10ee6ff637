/*
 * Holds one SN row for entry generation: the SN and DB_ORIGINAL_SN, item code and DID, container
 * chain and SN, location code and DID, and a quantity. The constructor records the statement names
 * and rule ID through AuditEntity's setters. All string fields start as null.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 生成入库单SN
 * 
 */
@Keep
public class T_E_ENTRY_GENERATE_SN extends AuditEntity {
	
	
	private String DB_GUID;
	private String DB_SN;
	/**
	 * DB_ORIGINAL_SN is a separate field from DB_SN, so setting either one leaves the other as it
	 * was.
	 */
	private String DB_ORIGINAL_SN;
	private String DB_ITEM_CODE;
	private String DB_ITEM_DID;
	private String DB_CONTAINER_CHAIN;
	private String DB_CONTAINER_SN;
	private String DB_LOCATION_CODE;
	private String DB_LOCATION_DID;
	/**
	 * The quantity defaults to zero, so getDB_QTY returns a number even when only the string
	 * fields were filled. Calling setDB_QTY(null) replaces that default with null.
	 */
	private BigDecimal DB_QTY = new BigDecimal(0);

	public T_E_ENTRY_GENERATE_SN() {

		setSelectStatement("SelectT_E_ENTRY_GENERATE_SN");
		setUpdateStatement("UpdateT_E_ENTRY_GENERATE_SN");
		setDeleteStatement("DeleteT_E_ENTRY_GENERATE_SN");
		setInsertStatement("InsertT_E_ENTRY_GENERATE_SN");
		setRuleID("IT_E_ENTRY_GENERATE_SNRule");
	}

	public String getDB_GUID() {
		return DB_GUID;
	}
	public void setDB_GUID(String DB_GUID) {
		this.DB_GUID = DB_GUID;
	}
	public String getDB_ORIGINAL_SN() {
		return DB_ORIGINAL_SN;
	}
	public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN) {
		this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
	}
	public String getDB_ITEM_CODE() {
		return DB_ITEM_CODE;
	}
	public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
		this.DB_ITEM_CODE = DB_ITEM_CODE;
	}
	public String getDB_ITEM_DID() {
		return DB_ITEM_DID;
	}
	public void setDB_ITEM_DID(String DB_ITEM_DID) {
		this.DB_ITEM_DID = DB_ITEM_DID;
	}


	public String getDB_CONTAINER_CHAIN() {
		return DB_CONTAINER_CHAIN;
	}

	public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN) {
		this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
	}

	public String getDB_CONTAINER_SN() {
		return DB_CONTAINER_SN;
	}

	public void setDB_CONTAINER_SN(String DB_CONTAINER_SN) {
		this.DB_CONTAINER_SN = DB_CONTAINER_SN;
	}

	public String getDB_LOCATION_CODE() {
		return DB_LOCATION_CODE;
	}

	public void setDB_LOCATION_CODE(String DB_LOCATION_CODE) {
		this.DB_LOCATION_CODE = DB_LOCATION_CODE;
	}

	public String getDB_LOCATION_DID() {
		return DB_LOCATION_DID;
	}

	public void setDB_LOCATION_DID(String DB_LOCATION_DID) {
		this.DB_LOCATION_DID = DB_LOCATION_DID;
	}

	public BigDecimal getDB_QTY() {
		return DB_QTY;
	}
	public void setDB_QTY(BigDecimal DB_QTY) {
		this.DB_QTY = DB_QTY;
	}

	public String getDB_SN() {
		return DB_SN;
	}

	/**
	 * The parameter name differs from the field only in case, so the bare assignment writes the
	 * field without needing this.
	 */
	public void setDB_SN(String dB_SN) {
		DB_SN = dB_SN;
	}

}
