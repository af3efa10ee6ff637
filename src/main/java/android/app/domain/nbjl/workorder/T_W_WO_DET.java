/*
 * Represents one detail line of a work order: the parent document, the line index, the finished
 * item and the component quantities tracked against it. DB_ fields are the stored columns and
 * BOTH_ fields hold the document and item code. The dates, the REL_ names and the multiple-choice
 * flag are marked as non-database values for querying and display. Every quantity is a BigDecimal
 * that starts at zero, and the constructor registers the four statement names and the rule ID that
 * the base entity uses for persistence.
 */
package android.app.domain.nbjl.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

//工单明细
@Keep
public class T_W_WO_DET extends AuditEntity {
    //父单号
    private  String DB_DOC;
    //序号
    private  String DB_INDEX;
    //成品料号
    private  String DB_ITEM_CODE;
    //生产批量
    private BigDecimal DB_QTY = new BigDecimal(0);
    //工单料号
    private  String DB_ITEM_DID;
    //标准用量
    private BigDecimal DB_ISSUE_QTY = new BigDecimal(0);
    //剩余发料
    private BigDecimal DB_RESIDUE_QTY = new BigDecimal(0);
    //已配量
    private BigDecimal DB_ALLOCATE_QTY = new BigDecimal(0);
    //已发量
    private BigDecimal DB_ISSUED_QTY = new BigDecimal(0);
    //超领量
    private BigDecimal DB_OVER_ISSUED_QTY = new BigDecimal(0);
    //已退量
    private BigDecimal DB_RETURNED_QTY = new BigDecimal(0);
    //超退量
    private BigDecimal DB_RETURNED_OVER_ISSUED_QTY = new BigDecimal(0);
    //标准单位用量
    private BigDecimal DB_PER_UNIT = new BigDecimal(0);
    //工单单号
    private  String DB_WO_DID;
    //单号
    private  String BOTH_DOC;
    //料号
    private  String BOTH_ITEM_CODE;
    //【非数据库】启始日期
    private  Date BEGIN_CDATE;
    //【非数据库】结束日期
    private  Date END_CDATE;
    //【非数据库】料品名称
    private  String REL_ITEM_NAME;
    //【非数据库】料品规格
    private  String REL_ITEM_SPEC;
    //【非数据库】仓库名称
    private  String REL_WAREHOUSE_NAME;
    //【非数据库】仓库类型
    private  String REL_WAREHOUSE_TYPE_NAME;
    //【非数据库】WIP类型
    private  String REL_WIP_TYPE_NAME;
    //【非数据库】单据状态
    private  String REL_WO_STATUS_NAME;
    //【非数据库】是否允许多选
    private   boolean UDF_MULTIPLE_CHOICE;
    /**
     * Each name is a literal that embeds the class name, so it does not follow a rename of the
     * class.
     */
    public T_W_WO_DET() {
        setSelectStatement("SelectT_W_WO_DET");
        setUpdateStatement("UpdateT_W_WO_DET");
        setDeleteStatement("DeleteT_W_WO_DET");
        setInsertStatement("InsertT_W_WO_DET");
        setRuleID("IT_W_WO_DETRule");
    }

    public String getDB_DOC() {
        return DB_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    public String getDB_INDEX() {
        return DB_INDEX;
    }

    public void setDB_INDEX(String DB_INDEX) {
        this.DB_INDEX = DB_INDEX;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    /**
     * All quantity getters return the stored BigDecimal, which is zero until set; because
     * BigDecimal is immutable, callers cannot change it in place and must go through the setter.
     */
    public BigDecimal getDB_QTY() {
        return DB_QTY;
    }

    public void setDB_QTY(BigDecimal DB_QTY) {
        this.DB_QTY = DB_QTY;
    }

    public String getDB_ITEM_DID() {
        return DB_ITEM_DID;
    }

    public void setDB_ITEM_DID(String DB_ITEM_DID) {
        this.DB_ITEM_DID = DB_ITEM_DID;

    }

    /**
     * The zero defaults have scale 0, so new BigDecimal(0).equals(new BigDecimal("0.00")) is false
     * while compareTo gives 0; compare quantities with compareTo.
     */
    public BigDecimal getDB_ISSUE_QTY() {
        return DB_ISSUE_QTY;
    }

    public void setDB_ISSUE_QTY(BigDecimal DB_ISSUE_QTY) {
        this.DB_ISSUE_QTY = DB_ISSUE_QTY;
    }

    /**
     * Nothing in this class computes the remaining quantity from the standard, issued or returned
     * amounts; it holds whatever value was set.
     */
    public BigDecimal getDB_RESIDUE_QTY() {
        return DB_RESIDUE_QTY;
    }

    /**
     * Quantity setters accept null, which replaces the zero default, so a getter can return null
     * after such a call.
     */
    public void setDB_RESIDUE_QTY(BigDecimal DB_RESIDUE_QTY) {
        this.DB_RESIDUE_QTY = DB_RESIDUE_QTY;
    }

    public BigDecimal getDB_ALLOCATE_QTY() {
        return DB_ALLOCATE_QTY;
    }

    public void setDB_ALLOCATE_QTY(BigDecimal DB_ALLOCATE_QTY) {
        this.DB_ALLOCATE_QTY = DB_ALLOCATE_QTY;
    }

    public BigDecimal getDB_ISSUED_QTY() {
        return DB_ISSUED_QTY;
    }

    public void setDB_ISSUED_QTY(BigDecimal DB_ISSUED_QTY) {
        this.DB_ISSUED_QTY = DB_ISSUED_QTY;
    }

    public BigDecimal getDB_OVER_ISSUED_QTY() {
        return DB_OVER_ISSUED_QTY;
    }

    public void setDB_OVER_ISSUED_QTY(BigDecimal DB_OVER_ISSUED_QTY) {
        this.DB_OVER_ISSUED_QTY = DB_OVER_ISSUED_QTY;
    }

    public BigDecimal getDB_RETURNED_QTY() {
        return DB_RETURNED_QTY;
    }

    public void setDB_RETURNED_QTY(BigDecimal DB_RETURNED_QTY) {
        this.DB_RETURNED_QTY = DB_RETURNED_QTY;
    }

    public BigDecimal getDB_RETURNED_OVER_ISSUED_QTY() {
        return DB_RETURNED_OVER_ISSUED_QTY;
    }

    /**
     * Kept apart from DB_RETURNED_QTY and DB_OVER_ISSUED_QTY; no code here links these counters.
     */
    public void setDB_RETURNED_OVER_ISSUED_QTY(BigDecimal DB_RETURNED_OVER_ISSUED_QTY) {
        this.DB_RETURNED_OVER_ISSUED_QTY = DB_RETURNED_OVER_ISSUED_QTY;
    }

    public BigDecimal getDB_PER_UNIT() {
        return DB_PER_UNIT;
    }

    public  void  setDB_PER_UNIT(BigDecimal DB_PER_UNIT) {
        this.DB_PER_UNIT = DB_PER_UNIT;
    }

    public String getDB_WO_DID() {
        return DB_WO_DID;
    }

    public void setDB_WO_DID(String DB_WO_DID) {
        this.DB_WO_DID = DB_WO_DID;
    }

    /**
     * BOTH_DOC and DB_DOC are separate fields with no syncing, so setting one leaves the other
     * unchanged.
     */
    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    /**
     * BOTH_ITEM_CODE is independent of DB_ITEM_CODE and DB_ITEM_DID; setting one does not fill the
     * others.
     */
    public String getBOTH_ITEM_CODE() {
        return BOTH_ITEM_CODE;
    }

    public void setBOTH_ITEM_CODE(String BOTH_ITEM_CODE) {
        this.BOTH_ITEM_CODE = BOTH_ITEM_CODE;
    }

    /**
     * Begin and end dates have no ordering check here, so an end before the begin is stored as
     * given.
     */
    public Date getBEGIN_CDATE() {
        return BEGIN_CDATE;
    }

    public void setBEGIN_CDATE(Date BEGIN_CDATE) {
        this.BEGIN_CDATE = BEGIN_CDATE;
    }

    public Date getEND_CDATE() {
        return END_CDATE;
    }

    public void setEND_CDATE(Date END_CDATE) {
        this.END_CDATE = END_CDATE;
    }

    /**
     * The REL_ text fields start null and are never filled by this class; they only carry names
     * supplied from outside.
     */
    public String getREL_ITEM_NAME() {
        return REL_ITEM_NAME;
    }

    public void setREL_ITEM_NAME(String REL_ITEM_NAME) {
        this.REL_ITEM_NAME = REL_ITEM_NAME;
    }

    public String getREL_ITEM_SPEC() {
        return REL_ITEM_SPEC;
    }

    public void setREL_ITEM_SPEC(String REL_ITEM_SPEC) {
        this.REL_ITEM_SPEC = REL_ITEM_SPEC;
    }

    public String getREL_WAREHOUSE_NAME() {
        return REL_WAREHOUSE_NAME;
    }

    public void setREL_WAREHOUSE_NAME(String REL_WAREHOUSE_NAME) {
        this.REL_WAREHOUSE_NAME = REL_WAREHOUSE_NAME;
    }

    public String getREL_WAREHOUSE_TYPE_NAME() {
        return REL_WAREHOUSE_TYPE_NAME;
    }

    public void setREL_WAREHOUSE_TYPE_NAME(String REL_WAREHOUSE_TYPE_NAME) {
        this.REL_WAREHOUSE_TYPE_NAME = REL_WAREHOUSE_TYPE_NAME;
    }

    public String getREL_WIP_TYPE_NAME() {
        return REL_WIP_TYPE_NAME;
    }

    public void setREL_WIP_TYPE_NAME(String REL_WIP_TYPE_NAME) {
        this.REL_WIP_TYPE_NAME = REL_WIP_TYPE_NAME;
    }

    public String getREL_WO_STATUS_NAME() {
        return REL_WO_STATUS_NAME;
    }

    public void setREL_WO_STATUS_NAME(String REL_WO_STATUS_NAME) {
        this.REL_WO_STATUS_NAME = REL_WO_STATUS_NAME;
    }

    /**
     * Primitive boolean, so it reads false until set and never returns null; the accessor uses the
     * get prefix, not is.
     */
    public boolean getUDF_MULTIPLE_CHOICE() {
        return UDF_MULTIPLE_CHOICE;
    }

    public void setUDF_MULTIPLE_CHOICE(boolean UDF_MULTIPLE_CHOICE) {
        this.UDF_MULTIPLE_CHOICE = UDF_MULTIPLE_CHOICE;
    }
}
