/*
 * Holds one record of the entry serial-number photo table as a plain bean. The constructor
 * registers statement names and a rule id on the inherited AuditEntity; after that, each field has
 * one getter and one setter. Fields are grouped by prefix: QRY_ for query conditions, DB_ for
 * database parameters, BOTH_ for table columns, and REL_ and UDF_ for additional attributes. No
 * method reads another field or checks its input, so each value comes back exactly as set, and
 * unset fields stay null.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

// 入库序列号拍照表
@Keep
public class T_E_ENTRY_SN_PHOTO extends AuditEntity {
    // Query参数
    private String QRY_ORGAN_CODE;
    /**
     * This _DID field and QRY_ORGAN_CODE form a pair, as do the other _CODE/_DID fields in every
     * group. Nothing here fills one from the other, so a caller that filters or writes by both
     * must set both.
     */
    private String QRY_ORGAN_DID;
    private String QRY_OWNER_CODE;
    private String QRY_OWNER_DID;
    private String QRY_ITEM_CODE;
    private String QRY_ITEM_DID;
    private String QRY_WAREHOUSE_CODE;
    private String QRY_WAREHOUSE_DID;
    private String QRY_DOC;
    private String QRY_SN;
    private String QRY_SN_DID;
    private String QRY_PHOTO_PATH;
    private String QRY_REMARK;
    /**
     * QRY_VALID, QRY_CUSER and QRY_MUSER exist only in the query group. The DB_ group has VALID
     * but no CUSER or MUSER. The table-field group has CUSER and MUSER, declared further down, but
     * no VALID.
     */
    private String QRY_VALID;
    private String QRY_CUSER;
    private String QRY_MUSER;

    // DB参数
    private String DB_ORGAN_CODE;
    /**
     * The DB_ fields repeat the QRY_ names from ORGAN through VALID, yet each is a separate field.
     * Setting QRY_SN, for example, leaves DB_SN null until setDB_SN runs.
     */
    private String DB_ORGAN_DID;
    private String DB_OWNER_CODE;
    private String DB_OWNER_DID;
    private String DB_ITEM_CODE;
    private String DB_ITEM_DID;
    private String DB_WAREHOUSE_CODE;
    private String DB_WAREHOUSE_DID;
    private String DB_DOC;
    private String DB_SN;
    private String DB_SN_DID;
    private String DB_PHOTO_PATH;
    private String DB_REMARK;
    private String DB_VALID;
    // 表字段
    private String BOTH_ORGAN_CODE;
    /**
     * The BOTH_ fields repeat the same names a third time. No code in the class copies values
     * between the QRY_, DB_ and BOTH_ groups, so a value must be set in each group that is to
     * carry it.
     */
    private String BOTH_ORGAN_DID;
    private String BOTH_OWNER_CODE;
    private String BOTH_OWNER_DID;
    private String BOTH_ITEM_CODE;
    private String BOTH_ITEM_DID;
    private String BOTH_WAREHOUSE_CODE;
    private String BOTH_WAREHOUSE_DID;
    private String BOTH_DOC;
    private String BOTH_SN;
    private String BOTH_SN_DID;
    private String BOTH_PHOTO_PATH;
    private String BOTH_REMARK;
    /**
     * Never initialised, so it is null until setUDF_TIP_LIST runs. Callers must allow for a null
     * list.
     */
    private Vector<UdfTip> UDF_TIP_LIST;
    // 附加属性
    private String REL_OWNER_NAME;
    private String REL_ITEM_SPEC;
    private String REL_ITEM_NAME;
    private String REL_WAREHOUSE_NAME;
    /**
     * UDF_FTP_USER and UDF_FTP_PWD have no defaults and are read and written only through their
     * own accessors.
     */
    private String UDF_FTP_USER;
    private String UDF_FTP_PWD;

    /**
     * These three BOTH_ fields sit apart from the table-field group above but behave the same way.
     * BOTH_CUSER and BOTH_MUSER are the only user fields outside the query group.
     */
    private String BOTH_ITEM_NAME;
    private String BOTH_CUSER;
    private String BOTH_MUSER;

    public T_E_ENTRY_SN_PHOTO() {
        this.setSelectStatement("SelectT_E_ENTRY_SN_PHOTO");
        this.setUpdateStatement("UpdateT_E_ENTRY_SN_PHOTO");
        this.setDeleteStatement("DeleteT_E_ENTRY_SN_PHOTO");
        this.setInsertStatement("InsertT_E_ENTRY_SN_PHOTO");
        this.setRuleID("IT_E_ENTRY_SN_PHOTORule");
    }

    /**
     * Each getter returns its field as stored, or null if the matching setter has not run. No
     * getter trims, defaults or converts.
     */
    public String getQRY_ORGAN_CODE() {
        return QRY_ORGAN_CODE;
    }

    /**
     * Each setter stores its argument as given, null and empty strings included, with no check and
     * no effect on any other field.
     */
    public void setQRY_ORGAN_CODE(String QRY_ORGAN_CODE) {
        this.QRY_ORGAN_CODE = QRY_ORGAN_CODE;
    }

    public String getQRY_ORGAN_DID() {
        return QRY_ORGAN_DID;
    }

    public void setQRY_ORGAN_DID(String QRY_ORGAN_DID) {
        this.QRY_ORGAN_DID = QRY_ORGAN_DID;
    }

    public String getQRY_OWNER_CODE() {
        return QRY_OWNER_CODE;
    }

    public void setQRY_OWNER_CODE(String QRY_OWNER_CODE) {
        this.QRY_OWNER_CODE = QRY_OWNER_CODE;
    }

    public String getQRY_OWNER_DID() {
        return QRY_OWNER_DID;
    }

    public void setQRY_OWNER_DID(String QRY_OWNER_DID) {
        this.QRY_OWNER_DID = QRY_OWNER_DID;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public String getQRY_ITEM_DID() {
        return QRY_ITEM_DID;
    }

    public void setQRY_ITEM_DID(String QRY_ITEM_DID) {
        this.QRY_ITEM_DID = QRY_ITEM_DID;
    }

    public String getQRY_WAREHOUSE_CODE() {
        return QRY_WAREHOUSE_CODE;
    }

    public void setQRY_WAREHOUSE_CODE(String QRY_WAREHOUSE_CODE) {
        this.QRY_WAREHOUSE_CODE = QRY_WAREHOUSE_CODE;
    }

    public String getQRY_WAREHOUSE_DID() {
        return QRY_WAREHOUSE_DID;
    }

    public void setQRY_WAREHOUSE_DID(String QRY_WAREHOUSE_DID) {
        this.QRY_WAREHOUSE_DID = QRY_WAREHOUSE_DID;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
    }

    /**
     * QRY_SN and QRY_SN_DID are independent: setting the serial number does not clear or fill its
     * DID.
     */
    public String getQRY_SN() {
        return QRY_SN;
    }

    public void setQRY_SN(String QRY_SN) {
        this.QRY_SN = QRY_SN;
    }

    public String getQRY_SN_DID() {
        return QRY_SN_DID;
    }

    public void setQRY_SN_DID(String QRY_SN_DID) {
        this.QRY_SN_DID = QRY_SN_DID;
    }

    /**
     * The path is held as a plain string; nothing here checks that it names an existing file.
     */
    public String getQRY_PHOTO_PATH() {
        return QRY_PHOTO_PATH;
    }

    public void setQRY_PHOTO_PATH(String QRY_PHOTO_PATH) {
        this.QRY_PHOTO_PATH = QRY_PHOTO_PATH;
    }

    public String getQRY_REMARK() {
        return QRY_REMARK;
    }

    public void setQRY_REMARK(String QRY_REMARK) {
        this.QRY_REMARK = QRY_REMARK;
    }

    public String getQRY_VALID() {
        return QRY_VALID;
    }

    public void setQRY_VALID(String QRY_VALID) {
        this.QRY_VALID = QRY_VALID;
    }

    public String getQRY_CUSER() {
        return QRY_CUSER;
    }

    public void setQRY_CUSER(String QRY_CUSER) {
        this.QRY_CUSER = QRY_CUSER;
    }

    public String getQRY_MUSER() {
        return QRY_MUSER;
    }

    public void setQRY_MUSER(String QRY_MUSER) {
        this.QRY_MUSER = QRY_MUSER;
    }

    /**
     * The DB_ accessors follow the same pattern as the query group. Each one reads or writes only
     * its own field.
     */
    public String getDB_ORGAN_CODE() {
        return DB_ORGAN_CODE;
    }

    public void setDB_ORGAN_CODE(String DB_ORGAN_CODE) {
        this.DB_ORGAN_CODE = DB_ORGAN_CODE;
    }

    public String getDB_ORGAN_DID() {
        return DB_ORGAN_DID;
    }

    public void setDB_ORGAN_DID(String DB_ORGAN_DID) {
        this.DB_ORGAN_DID = DB_ORGAN_DID;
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

    public String getDB_WAREHOUSE_CODE() {
        return DB_WAREHOUSE_CODE;
    }

    public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE) {
        this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
    }

    public String getDB_WAREHOUSE_DID() {
        return DB_WAREHOUSE_DID;
    }

    public void setDB_WAREHOUSE_DID(String DB_WAREHOUSE_DID) {
        this.DB_WAREHOUSE_DID = DB_WAREHOUSE_DID;
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    /**
     * DB_SN is distinct from QRY_SN and BOTH_SN; each of the three keeps its own value.
     */
    public String getDB_SN() {
        return DB_SN;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }

    public String getDB_SN_DID() {
        return DB_SN_DID;
    }

    public void setDB_SN_DID(String DB_SN_DID) {
        this.DB_SN_DID = DB_SN_DID;
    }

    public String getDB_PHOTO_PATH() {
        return DB_PHOTO_PATH;
    }

    public void setDB_PHOTO_PATH(String DB_PHOTO_PATH) {
        this.DB_PHOTO_PATH = DB_PHOTO_PATH;
    }

    public String getDB_REMARK() {
        return DB_REMARK;
    }

    public void setDB_REMARK(String DB_REMARK) {
        this.DB_REMARK = DB_REMARK;
    }

    public String getDB_VALID() {
        return DB_VALID;
    }

    public void setDB_VALID(String DB_VALID) {
        this.DB_VALID = DB_VALID;
    }

    /**
     * The BOTH_ accessors repeat the same get/set pattern for the table-field group.
     */
    public String getBOTH_ORGAN_CODE() {
        return BOTH_ORGAN_CODE;
    }

    public void setBOTH_ORGAN_CODE(String BOTH_ORGAN_CODE) {
        this.BOTH_ORGAN_CODE = BOTH_ORGAN_CODE;
    }

    public String getBOTH_ORGAN_DID() {
        return BOTH_ORGAN_DID;
    }

    public void setBOTH_ORGAN_DID(String BOTH_ORGAN_DID) {
        this.BOTH_ORGAN_DID = BOTH_ORGAN_DID;
    }

    public String getBOTH_OWNER_CODE() {
        return BOTH_OWNER_CODE;
    }

    public void setBOTH_OWNER_CODE(String BOTH_OWNER_CODE) {
        this.BOTH_OWNER_CODE = BOTH_OWNER_CODE;
    }

    public String getBOTH_OWNER_DID() {
        return BOTH_OWNER_DID;
    }

    public void setBOTH_OWNER_DID(String BOTH_OWNER_DID) {
        this.BOTH_OWNER_DID = BOTH_OWNER_DID;
    }

    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    public String getBOTH_ITEM_DID() {
        return BOTH_ITEM_DID;
    }

    public void setBOTH_ITEM_DID(String BOTH_ITEM_DID) {
        this.BOTH_ITEM_DID = BOTH_ITEM_DID;
    }

    public String getBOTH_WAREHOUSE_CODE() {
        return BOTH_WAREHOUSE_CODE;
    }

    public void setBOTH_WAREHOUSE_CODE(String BOTH_WAREHOUSE_CODE) {
        this.BOTH_WAREHOUSE_CODE = BOTH_WAREHOUSE_CODE;
    }

    public String getBOTH_WAREHOUSE_DID() {
        return BOTH_WAREHOUSE_DID;
    }

    public void setBOTH_WAREHOUSE_DID(String BOTH_WAREHOUSE_DID) {
        this.BOTH_WAREHOUSE_DID = BOTH_WAREHOUSE_DID;
    }

    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    /**
     * BOTH_SN is set here on its own. A value placed in DB_SN or QRY_SN does not reach it.
     */
    public String getBOTH_SN() {
        return BOTH_SN;
    }

    public void setBOTH_SN(String BOTH_SN) {
        this.BOTH_SN = BOTH_SN;
    }

    public String getBOTH_SN_DID() {
        return BOTH_SN_DID;
    }

    public void setBOTH_SN_DID(String BOTH_SN_DID) {
        this.BOTH_SN_DID = BOTH_SN_DID;
    }

    /**
     * BOTH_PHOTO_PATH, DB_PHOTO_PATH and QRY_PHOTO_PATH are three separate strings. Reading one
     * never reflects a change made to another.
     */
    public String getBOTH_PHOTO_PATH() {
        return BOTH_PHOTO_PATH;
    }

    public void setBOTH_PHOTO_PATH(String BOTH_PHOTO_PATH) {
        this.BOTH_PHOTO_PATH = BOTH_PHOTO_PATH;
    }

    public String getBOTH_REMARK() {
        return BOTH_REMARK;
    }

    public void setBOTH_REMARK(String BOTH_REMARK) {
        this.BOTH_REMARK = BOTH_REMARK;
    }

    /**
     * Returns the stored Vector reference itself, or null if none was set. A caller that adds or
     * removes tips through it changes this entity's list.
     */
    public Vector<UdfTip> getUDF_TIP_LIST() {
        return this.UDF_TIP_LIST;
    }

    /**
     * Keeps the caller's Vector rather than a copy, so this entity and the caller share one list.
     * Passing null clears it.
     */
    public void setUDF_TIP_LIST(Vector<UdfTip> udf_tip_list) {
        this.UDF_TIP_LIST = udf_tip_list;

    }

    /**
     * The REL_ accessors, like the rest, only store and return; no REL_ value is filled from a
     * matching code field.
     */
    public String getREL_OWNER_NAME() {
        return REL_OWNER_NAME;
    }

    public void setREL_OWNER_NAME(String REL_OWNER_NAME) {
        this.REL_OWNER_NAME = REL_OWNER_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public String getREL_WAREHOUSE_NAME() {
        return REL_WAREHOUSE_NAME;
    }

    public void setREL_WAREHOUSE_NAME(String REL_WAREHOUSE_NAME) {
        this.REL_WAREHOUSE_NAME = REL_WAREHOUSE_NAME;
    }

    /**
     * Returns the stored user string unchanged; it is null until setUDF_FTP_USER runs.
     */
    public String getUDF_FTP_USER() {
        return UDF_FTP_USER;
    }

    public void setUDF_FTP_USER(String UDF_FTP_USER) {
        this.UDF_FTP_USER = UDF_FTP_USER;
    }

    public String getUDF_FTP_PWD() {
        return UDF_FTP_PWD;
    }

    public void setUDF_FTP_PWD(String UDF_FTP_PWD) {
        this.UDF_FTP_PWD = UDF_FTP_PWD;
    }

    /**
     * BOTH_ITEM_NAME and REL_ITEM_NAME are separate fields. Setting one leaves the other as it
     * was.
     */
    public String getBOTH_ITEM_NAME() {
        return BOTH_ITEM_NAME;
    }

    public void setBOTH_ITEM_NAME(String BOTH_ITEM_NAME) {
        this.BOTH_ITEM_NAME = BOTH_ITEM_NAME;
    }

    /**
     * BOTH_CUSER is independent of QRY_CUSER: a filter set on the query field does not fill this
     * one.
     */
    public String getBOTH_CUSER() {
        return BOTH_CUSER;
    }

    public void setBOTH_CUSER(String BOTH_CUSER) {
        this.BOTH_CUSER = BOTH_CUSER;
    }

    /**
     * Like BOTH_CUSER, this returns null until its own setter runs; nothing here records the
     * modifying user automatically.
     */
    public String getBOTH_MUSER() {
        return BOTH_MUSER;
    }

    public void setBOTH_MUSER(String BOTH_MUSER) {
        this.BOTH_MUSER = BOTH_MUSER;
    }

}
