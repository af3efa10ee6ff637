/*
 * Holds item, location, position, storage type and quantity values for a cabinet distribution as
 * an entity on AuditEntity. The constructor registers only a select statement and a rule ID,
 * whereas the delivery entities beside it also name update, delete and insert statements. Every
 * accessor stores or returns its field without checks. The quantity is the only field with a
 * non-null starting value.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

/**
 * 维护UDF_CABINET_DISTRIBUTE
 *
 */
@Keep
public class UDF_CABINET_DISTRIBUTE extends AuditEntity {

	/**
	 * The BOTH_ITEM_ fields sit alongside the separate UDF_ITEM_ fields; the two sets are stored
	 * independently, and nothing here keeps them equal.
	 */
	private String BOTH_ITEM_CODE;

	private String BOTH_ITEM_NAME;

	private String BOTH_ITEM_SPEC;

	private String QRY_PORT_TYPE;

	private String UDF_DOC;

	private String UDF_IS_HT;

	private String UDF_ITEM_CODE;

	private String UDF_ITEM_DID;

	private String UDF_ITEM_NAME;

	private String UDF_ITEM_SPEC;

	private String UDF_LOCATION_CODE;

	private String UDF_LOCATION_NAME;

	private String UDF_OPERATIONCODE;

	private String UDF_POSITION;

	/**
	 * Starts at zero, so a freshly built entity reports 0 rather than null until setUDF_QTY
	 * replaces it.
	 */
	private BigDecimal UDF_QTY = new BigDecimal(0);

	private String UDF_STORAGE_TYPE;

	/**
	 * No update, delete or insert statement name is set here, so those keep whatever AuditEntity
	 * holds by default.
	 */
	public UDF_CABINET_DISTRIBUTE() {
		setSelectStatement("SelectUDF_CABINET_DISTRIBUTE");
		setRuleID("IUDF_CABINET_DISTRIBUTERule");
	}

	public String getBOTH_ITEM_CODE() {
		return BOTH_ITEM_CODE;
	}

	public String getBOTH_ITEM_NAME() {
		return BOTH_ITEM_NAME;
	}

	public String getBOTH_ITEM_SPEC() {
		return BOTH_ITEM_SPEC;
	}

	public String getQRY_PORT_TYPE() {
		return QRY_PORT_TYPE;
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_IS_HT() {
		return UDF_IS_HT;
	}

	public String getUDF_ITEM_CODE() {
		return UDF_ITEM_CODE;
	}

	public String getUDF_ITEM_DID() {
		return UDF_ITEM_DID;
	}

	public String getUDF_ITEM_NAME() {
		return UDF_ITEM_NAME;
	}

	public String getUDF_ITEM_SPEC() {
		return UDF_ITEM_SPEC;
	}

	public String getUDF_LOCATION_CODE() {
		return UDF_LOCATION_CODE;
	}

	public String getUDF_LOCATION_NAME() {
		return UDF_LOCATION_NAME;
	}

	public String getUDF_OPERATIONCODE() {
		return UDF_OPERATIONCODE;
	}

	public String getUDF_POSITION() {
		return UDF_POSITION;
	}

	public BigDecimal getUDF_QTY() {
		return UDF_QTY;
	}

	public String getUDF_STORAGE_TYPE() {
		return UDF_STORAGE_TYPE;
	}

	public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
		this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
	}

	public void setBOTH_ITEM_NAME(String BOTH_ITEM_NAME) {
		this.BOTH_ITEM_NAME = BOTH_ITEM_NAME;
	}

	public void setBOTH_ITEM_SPEC(String BOTH_ITEM_SPEC) {
		this.BOTH_ITEM_SPEC = BOTH_ITEM_SPEC;
	}

	public void setQRY_PORT_TYPE(String QRY_PORT_TYPE) {
		this.QRY_PORT_TYPE = QRY_PORT_TYPE;
	}

	public void setUDF_DOC(String UDF_DOC) {
		this.UDF_DOC = UDF_DOC;
	}

	public void setUDF_IS_HT(String UDF_IS_HT) {
		this.UDF_IS_HT = UDF_IS_HT;
	}

	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
		this.UDF_ITEM_CODE = UDF_ITEM_CODE;
	}

	public void setUDF_ITEM_DID(String UDF_ITEM_DID) {
		this.UDF_ITEM_DID = UDF_ITEM_DID;
	}

	public void setUDF_ITEM_NAME(String UDF_ITEM_NAME) {
		this.UDF_ITEM_NAME = UDF_ITEM_NAME;
	}

	public void setUDF_ITEM_SPEC(String UDF_ITEM_SPEC) {
		this.UDF_ITEM_SPEC = UDF_ITEM_SPEC;
	}

	public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE) {
		this.UDF_LOCATION_CODE = UDF_LOCATION_CODE;
	}

	public void setUDF_LOCATION_NAME(String UDF_LOCATION_NAME) {
		this.UDF_LOCATION_NAME = UDF_LOCATION_NAME;
	}

	public void setUDF_OPERATIONCODE(String UDF_OPERATIONCODE) {
		this.UDF_OPERATIONCODE = UDF_OPERATIONCODE;
	}

	public void setUDF_POSITION(String UDF_POSITION) {
		this.UDF_POSITION = UDF_POSITION;
	}

	/**
	 * Accepts null, which replaces the zero default, so readers of getUDF_QTY must allow for null
	 * after this call.
	 */
	public void setUDF_QTY(BigDecimal UDF_QTY) {
		this.UDF_QTY = UDF_QTY;
	}

	public void setUDF_STORAGE_TYPE(String UDF_STORAGE_TYPE) {
		this.UDF_STORAGE_TYPE = UDF_STORAGE_TYPE;
	}

}
