/*
 * Model entity extending AuditEntity. QRY_ fields hold query-side values and DB_ fields hold
 * record values, each reached through plain getters and setters. The constructor passes named
 * select, update, delete and insert statements and a rule ID to setters inherited from
 * AuditEntity. @Keep stops code shrinking from removing or renaming the class, so its members
 * remain reachable by name.
 */
package android.app.domain.Join;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * Model
 */
@Keep
public class T_J_LIGHT_LOCK extends AuditEntity{
	
	//=======================Query parameters=======================
	private String QRY_GUIDE_AREA_CODE;
	/**
	 * Query-side values kept apart from the matching DB_ record fields; only the QRY_ side has a
	 * CUSER entry, and the DB_ side alone has GUIDE_INDEX.
	 */
	private String QRY_ACTION_CODE;
	private String QRY_CUSER;
	private String QRY_DOC;
	private String QRY_LOCK_VALUE;

	//=======================Entity attrs=======================
	private String DB_ACTION_CODE;
	private String DB_DOC;
	private String DB_GUIDE_AREA_CODE;
	private String DB_GUIDE_INDEX;
	private String DB_LOCK_VALUE;

	/**
	 * Each new instance names its own statements and rule, so callers need no extra setup before
	 * handing it to the base-class machinery.
	 */
	public T_J_LIGHT_LOCK() {
		setSelectStatement("SelectT_J_LIGHT_LOCK");
		setUpdateStatement("UpdateT_J_LIGHT_LOCK");
		setDeleteStatement("DeleteT_J_LIGHT_LOCK");
		setInsertStatement("InsertT_J_LIGHT_LOCK");
		setRuleID("IT_J_LIGHT_LOCKRule");
	}


	//=======================Getter Setter methods=======================
	public String getDB_ACTION_CODE() {
		return DB_ACTION_CODE;
	}

	public String getDB_DOC() {
		return DB_DOC;
	}

	public String getDB_GUIDE_AREA_CODE() {
		return DB_GUIDE_AREA_CODE;
	}

	public String getDB_GUIDE_INDEX() {
		return DB_GUIDE_INDEX;
	}

	public String getDB_LOCK_VALUE() {
		return DB_LOCK_VALUE;
	}

	public String getQRY_ACTION_CODE() {
		return QRY_ACTION_CODE;
	}

	public String getQRY_CUSER() {
		return QRY_CUSER;
	}

	public String getQRY_DOC() {
		return QRY_DOC;
	}

	public String getQRY_GUIDE_AREA_CODE() {
		return QRY_GUIDE_AREA_CODE;
	}

	public String getQRY_LOCK_VALUE() {
		return QRY_LOCK_VALUE;
	}

	/**
	 * Setters store the given reference as is, with no check, trimming or null handling.
	 */
	public void setDB_ACTION_CODE(String DB_ACTION_CODE) {
		this.DB_ACTION_CODE = DB_ACTION_CODE;
	}

	public void setDB_DOC(String DB_DOC) {
		this.DB_DOC = DB_DOC;
	}

	public void setDB_GUIDE_AREA_CODE(String DB_GUIDE_AREA_CODE) {
		this.DB_GUIDE_AREA_CODE = DB_GUIDE_AREA_CODE;
	}

	public void setDB_GUIDE_INDEX(String DB_GUIDE_INDEX) {
		this.DB_GUIDE_INDEX = DB_GUIDE_INDEX;
	}

	public void setDB_LOCK_VALUE(String DB_LOCK_VALUE) {
		this.DB_LOCK_VALUE = DB_LOCK_VALUE;
	}

	public void setQRY_ACTION_CODE(String QRY_ACTION_CODE) {
		this.QRY_ACTION_CODE = QRY_ACTION_CODE;
	}

	public void setQRY_CUSER(String QRY_CUSER) {
		this.QRY_CUSER = QRY_CUSER;
	}

	public void setQRY_DOC(String QRY_DOC) {
		this.QRY_DOC = QRY_DOC;
	}

	public void setQRY_GUIDE_AREA_CODE(String QRY_GUIDE_AREA_CODE) {
		this.QRY_GUIDE_AREA_CODE = QRY_GUIDE_AREA_CODE;
	}

	public void setQRY_LOCK_VALUE(String QRY_LOCK_VALUE) {
		this.QRY_LOCK_VALUE = QRY_LOCK_VALUE;
	}
}
