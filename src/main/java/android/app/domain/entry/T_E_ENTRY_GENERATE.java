/*
 * Holds an entry-generation header together with its rows, so the whole set travels as one object.
 * The header carries owner, warehouse, TOS and reason code and DID strings, plus an
 * UDF_RET_SN_ANALYSIS value. The rows are two Vectors, one of T_E_ENTRY_GENERATE_DET and one of
 * T_E_ENTRY_GENERATE_SN. As in the row classes, the constructor records the statement names and
 * rule ID through AuditEntity's setters. No field has an initializer, so everything, both lists
 * included, reads null until set.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 生成入库 单头
 * 
 */
@Keep
public class T_E_ENTRY_GENERATE extends AuditEntity {
	
	
	private String DB_GUID;
	private String DB_OWNER_CODE;
	private String DB_OWNER_DID;
	private String DB_WO;
	/**
	 * The field names are spelled WAVAEHOUSE, and their getters and setters use the same spelling,
	 * so callers must use it too.
	 */
	private String DB_WAVAEHOUSE_CODE;
	private String DB_WAVAEHOUSE_DID;
	private String DB_REMARK;
	private String DB_TOS_CODE;
	private String DB_TOS_DID;
	private String DB_REASON_CODE;
	private String DB_REASON_DID;
	/**
	 * The field and its type share the name UDF_RET_SN_ANALYSIS. Java resolves the bare name to
	 * the field in expressions and to the type in declarations, so the getter and setter compile
	 * as written.
	 */
	private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;
	/**
	 * Both lists are null until a setter runs, so a caller must create and set a Vector before
	 * adding rows. The getters return that same Vector, so rows added through it become part of
	 * this entity.
	 */
	private Vector<T_E_ENTRY_GENERATE_DET> T_E_ENTRY_GENERATE_DET_LIST;
	private Vector<T_E_ENTRY_GENERATE_SN> T_E_ENTRY_GENERATE_SN_LIST;
	

	public T_E_ENTRY_GENERATE() {

		setSelectStatement("SelectT_E_ENTRY_GENERATE");
		setUpdateStatement("UpdateT_E_ENTRY_GENERATE");
		setDeleteStatement("DeleteT_E_ENTRY_GENERATE");
		setInsertStatement("InsertT_E_ENTRY_GENERATE");
		setRuleID("IT_E_ENTRY_GENERATERule");
	}

   

	public String getDB_OWNER_CODE() {
		return DB_OWNER_CODE;
	}

	public void setDB_OWNER_CODE(String DB_OWNER_CODE) {
		this.DB_OWNER_CODE = DB_OWNER_CODE;
	}

	public String getDB_OWNER_DID() {
		return DB_OWNER_DID;
	}

	public void setDB_OWNER_DID(String DB_OWNER_DID) {
		this.DB_OWNER_DID = DB_OWNER_DID;
	}

	public String getDB_WO() {
		return DB_WO;
	}

	/**
	 * The parameter differs from the field only in case, so the plain assignment writes the field
	 * without needing this.
	 */
	public void setDB_WO(String dB_WO) {
		DB_WO = dB_WO;
	}

	public String getDB_WAVAEHOUSE_CODE() {
		return DB_WAVAEHOUSE_CODE;
	}

	public void setDB_WAVAEHOUSE_CODE(String DB_WAVAEHOUSE_CODE) {
		this.DB_WAVAEHOUSE_CODE = DB_WAVAEHOUSE_CODE;
	}

	public String getDB_WAVAEHOUSE_DID() {
		return DB_WAVAEHOUSE_DID;
	}

	public void setDB_WAVAEHOUSE_DID(String DB_WAVAEHOUSE_DID) {
		this.DB_WAVAEHOUSE_DID = DB_WAVAEHOUSE_DID;
	}

	public String getDB_REMARK() {
		return DB_REMARK;
	}

	public void setDB_REMARK(String DB_REMARK) {
		this.DB_REMARK = DB_REMARK;
	}

	public String getDB_TOS_CODE() {
		return DB_TOS_CODE;
	}

	public void setDB_TOS_CODE(String DB_TOS_CODE) {
		this.DB_TOS_CODE = DB_TOS_CODE;
	}

	public String getDB_TOS_DID() {
		return DB_TOS_DID;
	}

	public void setDB_TOS_DID(String DB_TOS_DID) {
		this.DB_TOS_DID = DB_TOS_DID;
	}

	public String getDB_REASON_CODE() {
		return DB_REASON_CODE;
	}

	public void setDB_REASON_CODE(String DB_REASON_CODE) {
		this.DB_REASON_CODE = DB_REASON_CODE;
	}

	public String getDB_REASON_DID() {
		return DB_REASON_DID;
	}

	public void setDB_REASON_DID(String DB_REASON_DID) {
		this.DB_REASON_DID = DB_REASON_DID;
	}

	public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS() {
		return UDF_RET_SN_ANALYSIS;
	}

	public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS) {
		this.UDF_RET_SN_ANALYSIS = UDF_RET_SN_ANALYSIS;
	}

	public Vector<T_E_ENTRY_GENERATE_DET> getT_E_ENTRY_GENERATE_DET_LIST() {
		return T_E_ENTRY_GENERATE_DET_LIST;
	}

	public void setT_E_ENTRY_GENERATE_DET_LIST(Vector<T_E_ENTRY_GENERATE_DET> t_E_ENTRY_GENERATE_DET_LIST) {
		T_E_ENTRY_GENERATE_DET_LIST = t_E_ENTRY_GENERATE_DET_LIST;
	}

	public Vector<T_E_ENTRY_GENERATE_SN> getT_E_ENTRY_GENERATE_SN_LIST() {
		return T_E_ENTRY_GENERATE_SN_LIST;
	}

	public void setT_E_ENTRY_GENERATE_SN_LIST(Vector<T_E_ENTRY_GENERATE_SN> t_E_ENTRY_GENERATE_SN_LIST) {
		T_E_ENTRY_GENERATE_SN_LIST = t_E_ENTRY_GENERATE_SN_LIST;
	}

	public String getDB_GUID() {
		return DB_GUID;
	}

	public void setDB_GUID(String DB_GUID) {
		this.DB_GUID = DB_GUID;
	}


}
