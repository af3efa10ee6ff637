/*
 * Holds one detail row for entry generation: a DB_GUID, an item code and DID, and a planned
 * quantity. The constructor records the statement names and rule ID through AuditEntity's setters.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 生成入库单详情
 * 
 */
@Keep
public class T_E_ENTRY_GENERATE_DET extends AuditEntity {
	
	
	private String DB_GUID;
	private String DB_ITEM_CODE;
	private String DB_ITEM_DID;
	/**
	 * Starts at zero with scale 0, so getDB_PLAN_QTY returns zero rather than null until a setter
	 * stores another value, null included.
	 */
	private BigDecimal DB_PLAN_QTY = new BigDecimal(0);

	public T_E_ENTRY_GENERATE_DET() {

		setSelectStatement("SelectT_E_ENTRY_GENERATE_DET");
		setUpdateStatement("UpdateT_E_ENTRY_GENERATE_DET");
		setDeleteStatement("DeleteT_E_ENTRY_GENERATE_DET");
		setInsertStatement("InsertT_E_ENTRY_GENERATE_DET");
		setRuleID("IT_E_ENTRY_GENERATE_DETRule");
	}

	public String getDB_GUID() {
		return DB_GUID;
	}
	public void setDB_GUID(String DB_GUID) {
		this.DB_GUID = DB_GUID;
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
	public BigDecimal getDB_PLAN_QTY() {
		return DB_PLAN_QTY;
	}
	public void setDB_PLAN_QTY(BigDecimal DB_PLAN_QTY) {
		this.DB_PLAN_QTY = DB_PLAN_QTY;
	}


}
