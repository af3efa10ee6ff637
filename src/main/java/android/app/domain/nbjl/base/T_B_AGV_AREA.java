/*
 * Holds one record as private fields behind plain getters and setters, with no checks or derived
 * values. The constructor gives the base AuditEntity literal select, update, delete and insert
 * statement names and a rule ID, all spelled from the class name, so renaming the class does not
 * change them. The fields fall into prefix groups: twelve QRY_, nine DB_, eleven BOTH_, four REL_
 * and two UDF_, plus two Date fields. Each field is stored on its own, so setting QRY_AREA_CODE
 * leaves DB_AREA_CODE and BOTH_AREA_CODE unchanged. All reference fields start null, and
 * UDF_SHOW_STAGE_CODE starts false.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class T_B_AGV_AREA extends AuditEntity {

    /**
     * Nine of these twelve have a DB_ field with the same suffix. QRY_CUSER, QRY_MUSER and
     * QRY_STAGE_CODE have none.
     */
    private String QRY_BUILDING_NUMBER;
    private String QRY_FLOOR;
    private String QRY_AREA_TYPE;
    private String QRY_CUSER;
    private String QRY_MUSER;
    private String QRY_AREA_CODE;
    private String QRY_DISCRETE;
    private String QRY_LINE_CODE;
    private String QRY_LINE_DID;
    private String QRY_MATERIAL_GROUP_CODE;
    private String QRY_MATERIAL_GROUP_DID;
    private String QRY_STAGE_CODE;

    /**
     * Each DB_ field shares its suffix with a QRY_ field and a BOTH_ field, as DB_FLOOR does with
     * QRY_FLOOR and BOTH_FLOOR, yet all three hold separate values.
     */
    private String DB_AREA_CODE;
    private String DB_AREA_TYPE;
    private String DB_DISCRETE;
    private String DB_BUILDING_NUMBER;
    private String DB_FLOOR;
    private String DB_LINE_CODE;
    private String DB_LINE_DID;

    /**
     * The material group code and DID are separate strings; setting one does not fill in the
     * other, and the same holds for the line code and DB_LINE_DID.
     */
    private String DB_MATERIAL_GROUP_CODE;
    private String DB_MATERIAL_GROUP_DID;

    /**
     * Two java.util.Date values stored independently; the class never compares them and does not
     * require either to come before the other.
     */
    private Date BEGIN_CDATE;
    private Date END_CDATE;

    /**
     * The eleven BOTH_ fields cover every DB_ suffix plus CUSER and MUSER, which otherwise appear
     * only among the QRY_ fields.
     */
    private String BOTH_AREA_CODE;

    private String BOTH_AREA_TYPE;
    private String BOTH_DISCRETE;
    private String BOTH_LINE_CODE;

    private String BOTH_LINE_DID;
    private String BOTH_MATERIAL_GROUP_CODE;
    private String BOTH_MATERIAL_GROUP_DID;
    private String BOTH_BUILDING_NUMBER;

    private String BOTH_FLOOR;
    private String BOTH_CUSER;
    private String BOTH_MUSER;

    /**
     * Apart from QRY_STAGE_CODE, REL_STAGE_CODE is the only stage field. The other three REL_
     * fields repeat suffixes already held under QRY_, DB_ and BOTH_, but still as separate values.
     */
    private String REL_STAGE_CODE;
    private String REL_BUILDING_NUMBER;
    private String REL_FLOOR;
    private String REL_AREA_TYPE;

    /**
     * A String rather than a boolean, so which values mean yes is left to whoever sets and reads
     * it.
     */
    private String UDF_IS_BEGIN;
    /**
     * A primitive boolean, so unlike every other field here it defaults to false and can never be
     * null.
     */
    private boolean UDF_SHOW_STAGE_CODE;


    public T_B_AGV_AREA(){
        setSelectStatement("SelectT_B_AGV_AREA");
        setUpdateStatement("UpdateT_B_AGV_AREA");
        setDeleteStatement("DeleteT_B_AGV_AREA");
        setInsertStatement("InsertT_B_AGV_AREA");
        setRuleID("IT_B_AGV_AREARule");

    }

    /**
     * Returns the stored Date object itself; Date is mutable, so changing the returned value
     * changes this record's BEGIN_CDATE too.
     */
    public Date getBEGIN_CDATE() {
        return BEGIN_CDATE;
    }

    public String getBOTH_AREA_CODE() {
        return BOTH_AREA_CODE;
    }

    public String getBOTH_AREA_TYPE() {
        return BOTH_AREA_TYPE;
    }

    public String getBOTH_BUILDING_NUMBER() {
        return BOTH_BUILDING_NUMBER;
    }

    public String getBOTH_CUSER() {
        return BOTH_CUSER;
    }

    public String getBOTH_DISCRETE() {
        return BOTH_DISCRETE;
    }

    public String getBOTH_FLOOR() {
        return BOTH_FLOOR;
    }

    public String getBOTH_LINE_CODE() {
        return BOTH_LINE_CODE;
    }

    public String getBOTH_LINE_DID() {
        return BOTH_LINE_DID;
    }

    public String getBOTH_MATERIAL_GROUP_CODE() {
        return BOTH_MATERIAL_GROUP_CODE;
    }

    public String getBOTH_MATERIAL_GROUP_DID() {
        return BOTH_MATERIAL_GROUP_DID;
    }

    public String getBOTH_MUSER() {
        return BOTH_MUSER;
    }

    public String getDB_AREA_CODE() {
        return DB_AREA_CODE;
    }

    public String getDB_AREA_TYPE() {
        return DB_AREA_TYPE;
    }

    public String getDB_BUILDING_NUMBER() {
        return DB_BUILDING_NUMBER;
    }

    public String getDB_DISCRETE() {
        return DB_DISCRETE;
    }

    public String getDB_FLOOR() {
        return DB_FLOOR;
    }

    public String getDB_LINE_CODE() {
        return DB_LINE_CODE;
    }

    public String getDB_LINE_DID() {
        return DB_LINE_DID;
    }

    public String getDB_MATERIAL_GROUP_CODE() {
        return DB_MATERIAL_GROUP_CODE;
    }

    public String getDB_MATERIAL_GROUP_DID() {
        return DB_MATERIAL_GROUP_DID;
    }

    /**
     * Like getBEGIN_CDATE, hands out the stored Date itself rather than a copy.
     */
    public Date getEND_CDATE() {
        return END_CDATE;
    }

    public String getQRY_AREA_CODE() {
        return QRY_AREA_CODE;
    }

    public String getQRY_AREA_TYPE() {
        return QRY_AREA_TYPE;
    }

    public String getQRY_BUILDING_NUMBER() {
        return QRY_BUILDING_NUMBER;
    }

    public String getQRY_CUSER() {
        return QRY_CUSER;
    }

    public String getQRY_DISCRETE() {
        return QRY_DISCRETE;
    }

    public String getQRY_FLOOR() {
        return QRY_FLOOR;
    }

    public String getQRY_LINE_CODE() {
        return QRY_LINE_CODE;
    }

    public String getQRY_LINE_DID() {
        return QRY_LINE_DID;
    }

    public String getQRY_MATERIAL_GROUP_CODE() {
        return QRY_MATERIAL_GROUP_CODE;
    }

    public String getQRY_MATERIAL_GROUP_DID() {
        return QRY_MATERIAL_GROUP_DID;
    }

    public String getQRY_MUSER() {
        return QRY_MUSER;
    }

    public String getQRY_STAGE_CODE() {
        return QRY_STAGE_CODE;
    }

    public String getREL_AREA_TYPE() {
        return REL_AREA_TYPE;
    }

    public String getREL_BUILDING_NUMBER() {
        return REL_BUILDING_NUMBER;
    }

    public String getREL_FLOOR() {
        return REL_FLOOR;
    }

    public String getREL_STAGE_CODE() {
        return REL_STAGE_CODE;
    }

    public String getUDF_IS_BEGIN() {
        return UDF_IS_BEGIN;
    }

    /**
     * Uses the get prefix rather than is, and returns false until setUDF_SHOW_STAGE_CODE(true) is
     * called.
     */
    public boolean getUDF_SHOW_STAGE_CODE() {
        return UDF_SHOW_STAGE_CODE;
    }

    /**
     * Keeps the caller's Date reference without copying, so later changes to that object show up
     * here; null is accepted, and getBEGIN_CDATE then returns null.
     */
    public void setBEGIN_CDATE(Date BEGIN_CDATE) {
        this.BEGIN_CDATE = BEGIN_CDATE;
    }

    public void setBOTH_AREA_CODE(String BOTH_AREA_CODE) {
        this.BOTH_AREA_CODE = BOTH_AREA_CODE;
    }

    public void setBOTH_AREA_TYPE(String BOTH_AREA_TYPE) {
        this.BOTH_AREA_TYPE = BOTH_AREA_TYPE;
    }

    public void setBOTH_BUILDING_NUMBER(String BOTH_BUILDING_NUMBER) {
        this.BOTH_BUILDING_NUMBER = BOTH_BUILDING_NUMBER;
    }

    public void setBOTH_CUSER(String BOTH_CUSER) {
        this.BOTH_CUSER = BOTH_CUSER;
    }

    public void setBOTH_DISCRETE(String BOTH_DISCRETE) {
        this.BOTH_DISCRETE = BOTH_DISCRETE;
    }

    public void setBOTH_FLOOR(String BOTH_FLOOR) {
        this.BOTH_FLOOR = BOTH_FLOOR;
    }

    public void setBOTH_LINE_CODE(String BOTH_LINE_CODE) {
        this.BOTH_LINE_CODE = BOTH_LINE_CODE;
    }

    public void setBOTH_LINE_DID(String BOTH_LINE_DID) {
        this.BOTH_LINE_DID = BOTH_LINE_DID;
    }

    public void setBOTH_MATERIAL_GROUP_CODE(String BOTH_MATERIAL_GROUP_CODE) {
        this.BOTH_MATERIAL_GROUP_CODE = BOTH_MATERIAL_GROUP_CODE;
    }

    public void setBOTH_MATERIAL_GROUP_DID(String BOTH_MATERIAL_GROUP_DID) {
        this.BOTH_MATERIAL_GROUP_DID = BOTH_MATERIAL_GROUP_DID;
    }

    public void setBOTH_MUSER(String BOTH_MUSER) {
        this.BOTH_MUSER = BOTH_MUSER;
    }

    public void setDB_AREA_CODE(String DB_AREA_CODE) {
        this.DB_AREA_CODE = DB_AREA_CODE;
    }

    public void setDB_AREA_TYPE(String DB_AREA_TYPE) {
        this.DB_AREA_TYPE = DB_AREA_TYPE;
    }

    public void setDB_BUILDING_NUMBER(String DB_BUILDING_NUMBER) {
        this.DB_BUILDING_NUMBER = DB_BUILDING_NUMBER;
    }

    public void setDB_DISCRETE(String DB_DISCRETE) {
        this.DB_DISCRETE = DB_DISCRETE;
    }

    public void setDB_FLOOR(String DB_FLOOR) {
        this.DB_FLOOR = DB_FLOOR;
    }

    public void setDB_LINE_CODE(String DB_LINE_CODE) {
        this.DB_LINE_CODE = DB_LINE_CODE;
    }

    public void setDB_LINE_DID(String DB_LINE_DID) {
        this.DB_LINE_DID = DB_LINE_DID;
    }

    public void setDB_MATERIAL_GROUP_CODE(String DB_MATERIAL_GROUP_CODE) {
        this.DB_MATERIAL_GROUP_CODE = DB_MATERIAL_GROUP_CODE;
    }

    public void setDB_MATERIAL_GROUP_DID(String DB_MATERIAL_GROUP_DID) {
        this.DB_MATERIAL_GROUP_DID = DB_MATERIAL_GROUP_DID;
    }

    /**
     * As with setBEGIN_CDATE, the reference is kept rather than copied, and nothing compares it
     * with BEGIN_CDATE.
     */
    public void setEND_CDATE(Date END_CDATE) {
        this.END_CDATE = END_CDATE;
    }

    public void setQRY_AREA_CODE(String QRY_AREA_CODE) {
        this.QRY_AREA_CODE = QRY_AREA_CODE;
    }

    public void setQRY_AREA_TYPE(String QRY_AREA_TYPE) {
        this.QRY_AREA_TYPE = QRY_AREA_TYPE;
    }

    public void setQRY_BUILDING_NUMBER(String QRY_BUILDING_NUMBER) {
        this.QRY_BUILDING_NUMBER = QRY_BUILDING_NUMBER;
    }

    public void setQRY_CUSER(String QRY_CUSER) {
        this.QRY_CUSER = QRY_CUSER;
    }

    public void setQRY_DISCRETE(String QRY_DISCRETE) {
        this.QRY_DISCRETE = QRY_DISCRETE;
    }

    public void setQRY_FLOOR(String QRY_FLOOR) {
        this.QRY_FLOOR = QRY_FLOOR;
    }

    public void setQRY_LINE_CODE(String QRY_LINE_CODE) {
        this.QRY_LINE_CODE = QRY_LINE_CODE;
    }

    public void setQRY_LINE_DID(String QRY_LINE_DID) {
        this.QRY_LINE_DID = QRY_LINE_DID;
    }

    public void setQRY_MATERIAL_GROUP_CODE(String QRY_MATERIAL_GROUP_CODE) {
        this.QRY_MATERIAL_GROUP_CODE = QRY_MATERIAL_GROUP_CODE;
    }

    public void setQRY_MATERIAL_GROUP_DID(String QRY_MATERIAL_GROUP_DID) {
        this.QRY_MATERIAL_GROUP_DID = QRY_MATERIAL_GROUP_DID;
    }

    public void setQRY_MUSER(String QRY_MUSER) {
        this.QRY_MUSER = QRY_MUSER;
    }

    public void setQRY_STAGE_CODE(String QRY_STAGE_CODE) {
        this.QRY_STAGE_CODE = QRY_STAGE_CODE;
    }

    public void setREL_AREA_TYPE(String REL_AREA_TYPE) {
        this.REL_AREA_TYPE = REL_AREA_TYPE;
    }

    public void setREL_BUILDING_NUMBER(String REL_BUILDING_NUMBER) {
        this.REL_BUILDING_NUMBER = REL_BUILDING_NUMBER;
    }

    public void setREL_FLOOR(String REL_FLOOR) {
        this.REL_FLOOR = REL_FLOOR;
    }

    public void setREL_STAGE_CODE(String REL_STAGE_CODE) {
        this.REL_STAGE_CODE = REL_STAGE_CODE;
    }

    /**
     * Stores any string as given, including null or empty.
     */
    public void setUDF_IS_BEGIN(String UDF_IS_BEGIN) {
        this.UDF_IS_BEGIN = UDF_IS_BEGIN;
    }

    public void setUDF_SHOW_STAGE_CODE(boolean UDF_SHOW_STAGE_CODE) {
        this.UDF_SHOW_STAGE_CODE = UDF_SHOW_STAGE_CODE;
    }
}
