/*
 * Describes one work-order operation record as a plain entity. Its fields are document and merge
 * document numbers, organisation, owner, product and item codes, status strings, a hand-distribute
 * flag, several BigDecimal counts and indexes, a set date, a group of QRY_ and BOTH_ string
 * fields, and three lists of detail lines and T_W_WO rows. The constructor registers the select,
 * update, delete and insert statement names and a rule ID through the inherited AuditEntity
 * setters, and every other member reads or replaces a single field. No method checks values or
 * keeps fields consistent, so any relation between counts or statuses is up to the code that fills
 * the object.
 */
package android.app.domain.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

@Keep
public class UDF_WO_OPERATION extends AuditEntity {
	private String UDF_DOC;
	private String UDF_MERGE_DOC;
	/**
	 * Every BigDecimal field starts as new BigDecimal(0) with scale 0. Because equals also
	 * compares scale, new BigDecimal(0).equals(new BigDecimal("0.0")) is false, while compareTo
	 * returns 0.
	 */
	private BigDecimal UDF_MERGE_INDEX = new BigDecimal(0);

	private String UDF_SHORT_DOC;

	private String UDF_ORGAN_CODE;
	private String UDF_ORGAN_DID;

	private BigDecimal UDF_OPERATE_NUM = new BigDecimal(0);

	private String UDF_IS_CONFIRM;

	/**
	 * UDF_SET_INDEX and UDF_MERGE_INDEX are BigDecimal like the quantities. Reading one as an int
	 * needs intValue or intValueExact, and intValueExact throws ArithmeticException if a
	 * fractional value such as 1.5 is stored.
	 */
	private BigDecimal UDF_SET_INDEX = new BigDecimal(0);

	private String UDF_ISSUE_STATUS;
	private String UDF_HAND_BACK_STATUS;
	/**
	 * A primitive boolean, so it is false until set and can never be null, unlike the String
	 * status fields beside it.
	 */
	private boolean UDF_IS_HAND_DISTRIBUTE;

	private String UDF_WO_TYPE;
	private String UDF_STATUS;
	private BigDecimal UDF_CURRENT_OPERATE_QTY = new BigDecimal(0);

	private String UDF_SET_STATUS;

	private String UDF_ITEM_CODE;
	private String UDF_PRODUCT_DID;
	private String UDF_PRODUCT_CODE;
	private BigDecimal UDF_PRODUCT_SET_NUMBER = new BigDecimal(0);
	private BigDecimal UDF_SET_NUMBER = new BigDecimal(0);
	private String UDF_SOURCE;

	/**
	 * Nothing here derives one set count from another. For example, setting UDF_ISSUED_SET_NUMBER
	 * to 5 leaves UDF_SET_NUMBER and UDF_RETURNED_SET_NUMBER as they were.
	 */
	private BigDecimal UDF_ISSUED_SET_NUMBER = new BigDecimal(0);

	private BigDecimal UDF_RETURNED_SET_NUMBER = new BigDecimal(0);

	private String UDF_OWNER_DID;
	private String UDF_OWNER_CODE;

	private String UDF_CLASSIFICATION_CODE;

	/**
	 * The only Date field. It is null until set, and the setter keeps the caller's Date object, so
	 * changing that Date later changes this value too.
	 */
	private Date UDF_SET_DATE;

	private String UDF_REMARK;

	/**
	 * These QRY_ and BOTH_ fields are stored and returned the same way as the UDF_ fields, and
	 * nothing in the class reads them.
	 */
	private String QRY_WAREHOUSE_DID;
	private String QRY_WAREHOUSE_CODE;
	private String QRY_HAS_STOCK;
	private String QRY_HAS_QTY;
	private String QRY_ISSUE_Finish;
	private String BOTH_WAREHOUSE_TYPE;
	private String QRY_WORKSHOP_SECTION_DID;

	/**
	 * The lists start as null. UDF_WO_OPERATION_DETList and UDF_POST_OA_DETList share an element
	 * type but are separate fields, so filling one leaves the other untouched unless the same
	 * Vector is passed to both setters.
	 */
	private Vector<UDF_WO_OPERATION_DET> UDF_WO_OPERATION_DETList;
	private Vector<T_W_WO> UDF_W_WOList;
	private Vector<UDF_WO_OPERATION_DET> UDF_POST_OA_DETList;

	/**
	 * Each construction sets the same fixed statement names and rule ID, all containing the class
	 * name.
	 */
	public UDF_WO_OPERATION() {
		this.setSelectStatement("SelectUDF_WO_OPERATION");
		this.setUpdateStatement("UpdateUDF_WO_OPERATION");
		this.setDeleteStatement("DeleteUDF_WO_OPERATION");
		this.setInsertStatement("InsertUDF_WO_OPERATION");
		this.setRuleID("IUDF_WO_OPERATIONRule");
	}

	public String getBOTH_WAREHOUSE_TYPE() {
		return BOTH_WAREHOUSE_TYPE;
	}

	public String getQRY_HAS_QTY() {
		return QRY_HAS_QTY;
	}

	public String getQRY_HAS_STOCK() {
		return QRY_HAS_STOCK;
	}

	public String getQRY_ISSUE_Finish() {
		return QRY_ISSUE_Finish;
	}

	public String getQRY_WAREHOUSE_CODE() {
		return QRY_WAREHOUSE_CODE;
	}

	public String getQRY_WAREHOUSE_DID() {
		return QRY_WAREHOUSE_DID;
	}

	public String getQRY_WORKSHOP_SECTION_DID() {
		return QRY_WORKSHOP_SECTION_DID;
	}

	public String getUDF_CLASSIFICATION_CODE() {
		return UDF_CLASSIFICATION_CODE;
	}

	public BigDecimal getUDF_CURRENT_OPERATE_QTY() {
		return UDF_CURRENT_OPERATE_QTY;
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_HAND_BACK_STATUS() {
		return UDF_HAND_BACK_STATUS;
	}

	public BigDecimal getUDF_ISSUED_SET_NUMBER() {
		return UDF_ISSUED_SET_NUMBER;
	}

	public String getUDF_ISSUE_STATUS() {
		return UDF_ISSUE_STATUS;
	}

	public String getUDF_IS_CONFIRM() {
		return UDF_IS_CONFIRM;
	}

	/**
	 * Returns the primitive flag directly; its default is false.
	 */
	public boolean getUDF_IS_HAND_DISTRIBUTE() {
		return UDF_IS_HAND_DISTRIBUTE;
	}

	public String getUDF_ITEM_CODE() {
		return UDF_ITEM_CODE;
	}

	public String getUDF_MERGE_DOC() {
		return UDF_MERGE_DOC;
	}

	public BigDecimal getUDF_MERGE_INDEX() {
		return UDF_MERGE_INDEX;
	}

	public BigDecimal getUDF_OPERATE_NUM() {
		return UDF_OPERATE_NUM;
	}

	public String getUDF_ORGAN_CODE() {
		return UDF_ORGAN_CODE;
	}

	public String getUDF_ORGAN_DID() {
		return UDF_ORGAN_DID;
	}

	public String getUDF_OWNER_CODE() {
		return UDF_OWNER_CODE;
	}

	public String getUDF_OWNER_DID() {
		return UDF_OWNER_DID;
	}

	/**
	 * Returns the Vector itself, so edits made through the result change this record's list.
	 */
	public Vector<UDF_WO_OPERATION_DET> getUDF_POST_OA_DETList() {
		return UDF_POST_OA_DETList;
	}

	public String getUDF_PRODUCT_CODE() {
		return UDF_PRODUCT_CODE;
	}

	public String getUDF_PRODUCT_DID() {
		return UDF_PRODUCT_DID;
	}

	public BigDecimal getUDF_PRODUCT_SET_NUMBER() {
		return UDF_PRODUCT_SET_NUMBER;
	}

	public String getUDF_REMARK() {
		return UDF_REMARK;
	}

	public BigDecimal getUDF_RETURNED_SET_NUMBER() {
		return UDF_RETURNED_SET_NUMBER;
	}

	public Date getUDF_SET_DATE() {
		return UDF_SET_DATE;
	}

	public BigDecimal getUDF_SET_INDEX() {
		return UDF_SET_INDEX;
	}

	public BigDecimal getUDF_SET_NUMBER() {
		return UDF_SET_NUMBER;
	}

	public String getUDF_SET_STATUS() {
		return UDF_SET_STATUS;
	}

	public String getUDF_SHORT_DOC() {
		return UDF_SHORT_DOC;
	}

	public String getUDF_SOURCE() {
		return UDF_SOURCE;
	}

	public String getUDF_STATUS() {
		return UDF_STATUS;
	}

	public Vector<UDF_WO_OPERATION_DET> getUDF_WO_OPERATION_DETList() {
		return UDF_WO_OPERATION_DETList;
	}

	public String getUDF_WO_TYPE() {
		return UDF_WO_TYPE;
	}

	public Vector<T_W_WO> getUDF_W_WOList() {
		return UDF_W_WOList;
	}

	public void setBOTH_WAREHOUSE_TYPE(String bOTH_WAREHOUSE_TYPE) {
		BOTH_WAREHOUSE_TYPE = bOTH_WAREHOUSE_TYPE;
	}

	public void setQRY_HAS_QTY(String qRY_HAS_QTY) {
		QRY_HAS_QTY = qRY_HAS_QTY;
	}

	public void setQRY_HAS_STOCK(String qRY_HAS_STOCK) {
		QRY_HAS_STOCK = qRY_HAS_STOCK;
	}

	public void setQRY_ISSUE_Finish(String qRY_ISSUE_Finish) {
		QRY_ISSUE_Finish = qRY_ISSUE_Finish;
	}

	public void setQRY_WAREHOUSE_CODE(String qRY_WAREHOUSE_CODE) {
		QRY_WAREHOUSE_CODE = qRY_WAREHOUSE_CODE;
	}

	public void setQRY_WAREHOUSE_DID(String qRY_WAREHOUSE_DID) {
		QRY_WAREHOUSE_DID = qRY_WAREHOUSE_DID;
	}

	public void setQRY_WORKSHOP_SECTION_DID(String qRY_WORKSHOP_SECTION_DID) {
		QRY_WORKSHOP_SECTION_DID = qRY_WORKSHOP_SECTION_DID;
	}

	public void setUDF_CLASSIFICATION_CODE(String uDF_CLASSIFICATION_CODE) {
		UDF_CLASSIFICATION_CODE = uDF_CLASSIFICATION_CODE;
	}

	/**
	 * A null argument here or in any BigDecimal setter replaces the zero default, and the matching
	 * getter then returns null.
	 */
	public void setUDF_CURRENT_OPERATE_QTY(BigDecimal uDF_CURRENT_OPERATE_QTY) {
		UDF_CURRENT_OPERATE_QTY = uDF_CURRENT_OPERATE_QTY;
	}

	public void setUDF_DOC(String uDF_DOC) {
		UDF_DOC = uDF_DOC;
	}

	public void setUDF_HAND_BACK_STATUS(String uDF_HAND_BACK_STATUS) {
		UDF_HAND_BACK_STATUS = uDF_HAND_BACK_STATUS;
	}

	public void setUDF_ISSUED_SET_NUMBER(BigDecimal uDF_ISSUED_SET_NUMBER) {
		UDF_ISSUED_SET_NUMBER = uDF_ISSUED_SET_NUMBER;
	}

	public void setUDF_ISSUE_STATUS(String uDF_ISSUE_STATUS) {
		UDF_ISSUE_STATUS = uDF_ISSUE_STATUS;
	}

	public void setUDF_IS_CONFIRM(String uDF_IS_CONFIRM) {
		UDF_IS_CONFIRM = uDF_IS_CONFIRM;
	}

	/**
	 * Stores the flag with no effect on UDF_ISSUE_STATUS or UDF_HAND_BACK_STATUS.
	 */
	public void setUDF_IS_HAND_DISTRIBUTE(boolean uDF_IS_HAND_DISTRIBUTE) {
		UDF_IS_HAND_DISTRIBUTE = uDF_IS_HAND_DISTRIBUTE;
	}

	public void setUDF_ITEM_CODE(String uDF_ITEM_CODE) {
		UDF_ITEM_CODE = uDF_ITEM_CODE;
	}

	public void setUDF_MERGE_DOC(String uDF_MERGE_DOC) {
		UDF_MERGE_DOC = uDF_MERGE_DOC;
	}

	public void setUDF_MERGE_INDEX(BigDecimal uDF_MERGE_INDEX) {
		UDF_MERGE_INDEX = uDF_MERGE_INDEX;
	}

	public void setUDF_OPERATE_NUM(BigDecimal uDF_OPERATE_NUM) {
		UDF_OPERATE_NUM = uDF_OPERATE_NUM;
	}

	public void setUDF_ORGAN_CODE(String uDF_ORGAN_CODE) {
		UDF_ORGAN_CODE = uDF_ORGAN_CODE;
	}

	public void setUDF_ORGAN_DID(String uDF_ORGAN_DID) {
		UDF_ORGAN_DID = uDF_ORGAN_DID;
	}

	public void setUDF_OWNER_CODE(String uDF_OWNER_CODE) {
		UDF_OWNER_CODE = uDF_OWNER_CODE;
	}

	public void setUDF_OWNER_DID(String uDF_OWNER_DID) {
		UDF_OWNER_DID = uDF_OWNER_DID;
	}

	public void setUDF_POST_OA_DETList(Vector<UDF_WO_OPERATION_DET> uDF_POST_OA_DETList) {
		UDF_POST_OA_DETList = uDF_POST_OA_DETList;
	}

	public void setUDF_PRODUCT_CODE(String uDF_PRODUCT_CODE) {
		UDF_PRODUCT_CODE = uDF_PRODUCT_CODE;
	}

	public void setUDF_PRODUCT_DID(String uDF_PRODUCT_DID) {
		UDF_PRODUCT_DID = uDF_PRODUCT_DID;
	}

	public void setUDF_PRODUCT_SET_NUMBER(BigDecimal uDF_PRODUCT_SET_NUMBER) {
		UDF_PRODUCT_SET_NUMBER = uDF_PRODUCT_SET_NUMBER;
	}

	public void setUDF_REMARK(String uDF_REMARK) {
		UDF_REMARK = uDF_REMARK;
	}

	public void setUDF_RETURNED_SET_NUMBER(BigDecimal uDF_RETURNED_SET_NUMBER) {
		UDF_RETURNED_SET_NUMBER = uDF_RETURNED_SET_NUMBER;
	}

	public void setUDF_SET_DATE(Date uDF_SET_DATE) {
		UDF_SET_DATE = uDF_SET_DATE;
	}

	public void setUDF_SET_INDEX(BigDecimal uDF_SET_INDEX) {
		UDF_SET_INDEX = uDF_SET_INDEX;
	}

	public void setUDF_SET_NUMBER(BigDecimal uDF_SET_NUMBER) {
		UDF_SET_NUMBER = uDF_SET_NUMBER;
	}

	/**
	 * Status strings are stored as given, and no set of allowed values is checked here.
	 */
	public void setUDF_SET_STATUS(String uDF_SET_STATUS) {
		UDF_SET_STATUS = uDF_SET_STATUS;
	}

	public void setUDF_SHORT_DOC(String uDF_SHORT_DOC) {
		UDF_SHORT_DOC = uDF_SHORT_DOC;
	}

	public void setUDF_SOURCE(String uDF_SOURCE) {
		UDF_SOURCE = uDF_SOURCE;
	}

	public void setUDF_STATUS(String uDF_STATUS) {
		UDF_STATUS = uDF_STATUS;
	}

	/**
	 * Replaces the whole list reference. The old Vector is not cleared, so anything else holding
	 * it keeps its contents.
	 */
	public void setUDF_WO_OPERATION_DETList(Vector<UDF_WO_OPERATION_DET> uDF_WO_OPERATION_DETList) {
		UDF_WO_OPERATION_DETList = uDF_WO_OPERATION_DETList;
	}

	public void setUDF_WO_TYPE(String uDF_WO_TYPE) {
		UDF_WO_TYPE = uDF_WO_TYPE;
	}

	/**
	 * As with the other list setters, the caller's Vector is kept and shared, and null is
	 * accepted.
	 */
	public void setUDF_W_WOList(Vector<T_W_WO> uDF_W_WOList) {
		UDF_W_WOList = uDF_W_WOList;
	}


}
