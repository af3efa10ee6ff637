/*
 * Holds one cabinet container record for data exchange. The constructor registers the select,
 * update, delete and insert statement names and a rule id with the inherited AuditEntity, and
 * every other method reads or writes exactly one field. The same idea can appear in several
 * independent fields: the container serial number in DB_CONTAINER_SN, BOTH_CONTAINER_SN and
 * QRY_CONTAINER_SN, or the delivery document in DB_DELIVERY_DOC, BOTH_DELIVERY_DOC,
 * UDF_DELIVERY_DOC and BOTH_UDF_DELIVERY_DOC. Nothing here copies one into another, so callers set
 * each field they need. Only the two BigDecimal quantities start non-null, at zero.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;

@Keep
public class T_B_CABINET_CONTAINER extends AuditEntity{

    private String DB_CONTAINER_SN;
    /**
     * REL_ITEM_QTY begins as zero, so a new container reports a quantity of 0 instead of null
     * until setREL_ITEM_QTY replaces it. Passing null there removes that guarantee.
     */
    private BigDecimal REL_ITEM_QTY = new BigDecimal(0);
    private String REL_ITEM_NAME;
    private String REL_ITEM_SPEC;
    private String DB_CONTAINER_TYPE;
    private String REL_CONTAINER_TYPE_NAME;
    /**
     * Flags such as IS_CHECK, LOW_STATUS and OUTSIDE are Strings with one REL_ and one DB_ field
     * each. The class sets no allowed values, so whatever text a caller stores is returned
     * unchanged.
     */
    private String REL_IS_CHECK;
    private String DB_IS_CHECK;
    private String REL_LOW_STATUS;
    private String DB_LOW_STATUS;
    private String REL_OUTSIDE;
    private String DB_OUTSIDE;
    private String DB_STATUS;
    private String DB_BIND_DOC;
    private String REL_ITEM_CODE;
    private String DB_PALLET_IS_NOTFULL;
    /**
     * REL_ISSUE_NUM also starts at zero. The class never relates it to REL_ITEM_QTY, so an issue
     * number larger than the item quantity is kept as given.
     */
    private BigDecimal REL_ISSUE_NUM = new BigDecimal(0);
    private String DB_WO_DOC;
    private String DB_BIND_PORT;
    private String DB_DELIVERY_DOC;
    /**
     * UDF_DELIVERY_DOC and BOTH_UDF_DELIVERY_DOC are distinct fields with their own accessors;
     * writing one leaves the other untouched.
     */
    private String UDF_DELIVERY_DOC;

    /**
     * Like the other Date fields, DB_BIND_TIME is stored and returned by reference. Changing the
     * Date a caller passed in or received back therefore changes this record's bind time too.
     */
    private Date DB_BIND_TIME;// 表示绑定时间
    private String BOTH_BIND_DOC;// 表示保存的绑定单
    private String QRY_BIND_DOC;// 表示选择器查询用的绑定单
    private String QRY_BIND_PORT;// 表示选择器查询用的绑定端口
    private String QRY_IS_CHECK;// 表示查询盘点的容器
    private String QRY_LOW_STATUS;// 表示选择器查询低值易耗品
    private String QRY_OUTSIDE;// 表示选择器查询是否外协
    private String QRY_ITEM_GROUP_DID;// 表示选择器查询是物料组
    private String QRY_CONTAINER_SN;// 表示选择器查询托盘序列号
    private String QRY_PALLET_IS_NOTFULL;// 表示满托/非满托的查询

    /**
     * BEGIN_CDATE and END_CDATE are held separately and never compared here, so the class keeps
     * any range, even one that ends before it starts.
     */
    private Date BEGIN_CDATE;// 开始操作时间
    private Date END_CDATE;// 结束操作时间
    private String QRY_MUSER;// 最后操作人
    private String QRY_STATUS;// 状态
    /**
     * This query value has only its getter and setter, and no other member reads it.
     */
    private String QRY_TOP_CONTAINER_BY_STOCK_LOCATION_CODE;


    /**
     * BOTH_ fields repeat ideas held in DB_ fields, but they are separate. A value set through
     * setBOTH_STATUS, for instance, is not returned by getDB_STATUS.
     */
    private String BOTH_CONTAINER_SN;
    private String BOTH_ITEM_CODE;
    private String BOTH_WO_DOC;
    private String BOTH_OUTSIDE;
    private String BOTH_STATUS;
    private String BOTH_DELIVERY_DOC;
    private String BOTH_UDF_DELIVERY_DOC;

    public T_B_CABINET_CONTAINER() {
        // 查询用
        setSelectStatement("SelectT_B_CABINET_CONTAINER");
        // 修改用
        setUpdateStatement("UpdateT_B_CABINET_CONTAINER");
        // 删除用
        setDeleteStatement("DeleteT_B_CABINET_CONTAINER");
        // 插入用
        setInsertStatement("InsertT_B_CABINET_CONTAINER");

        setRuleID("IT_B_CABINET_CONTAINERRule");
    }

    public Date getBEGIN_CDATE() {
        return this.BEGIN_CDATE;
    }

    public String getBOTH_BIND_DOC() {
        return this.BOTH_BIND_DOC;
    }

    public String getBOTH_CONTAINER_SN() {
        return this.BOTH_CONTAINER_SN;
    }

    public String getBOTH_DELIVERY_DOC() {
        return this.BOTH_DELIVERY_DOC;
    }

    public String getBOTH_ITEM_CODE() {
        return this.BOTH_ITEM_CODE;
    }

    public String getBOTH_OUTSIDE() {
        return this.BOTH_OUTSIDE;
    }

    public String getBOTH_STATUS() {
        return this.BOTH_STATUS;
    }

    public String getBOTH_UDF_DELIVERY_DOC() {
        return this.BOTH_UDF_DELIVERY_DOC;
    }

    public String getBOTH_WO_DOC() {
        return this.BOTH_WO_DOC;
    }

    public String getDB_BIND_DOC() {
        return this.DB_BIND_DOC;
    }

    public String getDB_BIND_PORT() {
        return this.DB_BIND_PORT;
    }

    public Date getDB_BIND_TIME() {
        return this.DB_BIND_TIME;
    }

    public String getDB_CONTAINER_SN() {
        return this.DB_CONTAINER_SN;
    }

    public String getDB_CONTAINER_TYPE() {
        return this.DB_CONTAINER_TYPE;
    }

    public String getDB_DELIVERY_DOC() {
        return this.DB_DELIVERY_DOC;
    }

    public String getDB_IS_CHECK() {
        return this.DB_IS_CHECK;
    }

    public String getDB_LOW_STATUS() {
        return this.DB_LOW_STATUS;
    }

    public String getDB_OUTSIDE() {
        return this.DB_OUTSIDE;
    }

    public String getDB_PALLET_IS_NOTFULL() {
        return this.DB_PALLET_IS_NOTFULL;
    }

    public String getDB_STATUS() {
        return this.DB_STATUS;
    }

    public String getDB_WO_DOC() {
        return this.DB_WO_DOC;
    }

    public Date getEND_CDATE() {
        return this.END_CDATE;
    }

    public String getQRY_BIND_DOC() {
        return this.QRY_BIND_DOC;
    }

    public String getQRY_BIND_PORT() {
        return this.QRY_BIND_PORT;
    }

    public String getQRY_CONTAINER_SN() {
        return this.QRY_CONTAINER_SN;
    }

    public String getQRY_IS_CHECK() {
        return this.QRY_IS_CHECK;
    }

    public String getQRY_ITEM_GROUP_DID() {
        return this.QRY_ITEM_GROUP_DID;
    }

    public String getQRY_LOW_STATUS() {
        return this.QRY_LOW_STATUS;
    }

    public String getQRY_MATERIAL_GROUP_DID() {
        return this.QRY_ITEM_GROUP_DID;
    }

    public String getQRY_MUSER() {
        return this.QRY_MUSER;
    }

    public String getQRY_OUTSIDE() {
        return this.QRY_OUTSIDE;
    }

    public String getQRY_PALLET_IS_NOTFULL() {
        return this.QRY_PALLET_IS_NOTFULL;
    }

    public String getQRY_STATUS() {
        return this.QRY_STATUS;
    }

    public String getQRY_TOP_CONTAINER_BY_STOCK_LOCATION_CODE() {
        return this.QRY_TOP_CONTAINER_BY_STOCK_LOCATION_CODE;
    }

    public String getREL_CONTAINER_TYPE_NAME() {
        return this.REL_CONTAINER_TYPE_NAME;
    }

    /**
     * BigDecimal getters hand back the stored instance. BigDecimal is immutable, so sharing it
     * cannot alter this record's quantity.
     */
    public BigDecimal getREL_ISSUE_NUM() {
        return this.REL_ISSUE_NUM;
    }

    public String getREL_IS_CHECK() {
        return this.REL_IS_CHECK;
    }

    public String getREL_ITEM_CODE() {
        return this.REL_ITEM_CODE;
    }

    public String getREL_ITEM_NAME() {
        return this.REL_ITEM_NAME;
    }

    public BigDecimal getREL_ITEM_QTY() {
        return this.REL_ITEM_QTY;
    }

    public String getREL_ITEM_SPEC() {
        return this.REL_ITEM_SPEC;
    }

    public String getREL_LOW_STATUS() {
        return this.REL_LOW_STATUS;
    }

    public String getREL_OUTSIDE() {
        return this.REL_OUTSIDE;
    }

    public String getUDF_DELIVERY_DOC() {
        return this.UDF_DELIVERY_DOC;
    }

    /**
     * Setters keep the reference given, so the Date passed to setBEGIN_CDATE stays shared between
     * the caller and the record.
     */
    public void setBEGIN_CDATE(Date value) {
        this.BEGIN_CDATE = value;
    }

    public void setBOTH_BIND_DOC(String value) {
        this.BOTH_BIND_DOC = value;
    }

    public void setBOTH_CONTAINER_SN(String value) {
        this.BOTH_CONTAINER_SN = value;
    }

    public void setBOTH_DELIVERY_DOC(String value) {
        this.BOTH_DELIVERY_DOC = value;
    }

    public void setBOTH_ITEM_CODE(String value) {
        this.BOTH_ITEM_CODE = value;
    }

    public void setBOTH_OUTSIDE(String value) {
        this.BOTH_OUTSIDE = value;
    }

    public void setBOTH_STATUS(String value) {
        this.BOTH_STATUS = value;
    }

    public void setBOTH_UDF_DELIVERY_DOC(String value) {
        this.BOTH_UDF_DELIVERY_DOC = value;
    }

    public void setBOTH_WO_DOC(String value) {
        this.BOTH_WO_DOC = value;
    }

    public void setDB_BIND_DOC(String value) {
        this.DB_BIND_DOC = value;
    }

    public void setDB_BIND_PORT(String value) {
        this.DB_BIND_PORT = value;
    }

    public void setDB_BIND_TIME(Date value) {
        this.DB_BIND_TIME = value;
    }

    /**
     * Setting DB_CONTAINER_SN does not touch BOTH_CONTAINER_SN or QRY_CONTAINER_SN; each of the
     * three keeps its own value.
     */
    public void setDB_CONTAINER_SN(String value) {
        this.DB_CONTAINER_SN = value;
    }

    public void setDB_CONTAINER_TYPE(String value) {
        this.DB_CONTAINER_TYPE = value;
    }

    public void setDB_DELIVERY_DOC(String value) {
        this.DB_DELIVERY_DOC = value;
    }

    public void setDB_IS_CHECK(String value) {
        this.DB_IS_CHECK = value;
    }

    public void setDB_LOW_STATUS(String value) {
        this.DB_LOW_STATUS = value;
    }

    public void setDB_OUTSIDE(String value) {
        this.DB_OUTSIDE = value;
    }

    public void setDB_PALLET_IS_NOTFULL(String value) {
        this.DB_PALLET_IS_NOTFULL = value;
    }

    public void setDB_STATUS(String value) {
        this.DB_STATUS = value;
    }

    public void setDB_WO_DOC(String value) {
        this.DB_WO_DOC = value;
    }

    public void setEND_CDATE(Date value) {
        this.END_CDATE = value;
    }

    public void setQRY_BIND_DOC(String value) {
        this.QRY_BIND_DOC = value;
    }

    public void setQRY_BIND_PORT(String value) {
        this.QRY_BIND_PORT = value;
    }

    public void setQRY_CONTAINER_SN(String value) {
        this.QRY_CONTAINER_SN = value;
    }

    public void setQRY_IS_CHECK(String value) {
        this.QRY_IS_CHECK = value;
    }

    public void setQRY_ITEM_GROUP_DID(String value) {
        this.QRY_ITEM_GROUP_DID = value;
    }

    public void setQRY_LOW_STATUS(String value) {
        this.QRY_LOW_STATUS = value;
    }

    public void setQRY_MUSER(String value) {
        this.QRY_MUSER = value;
    }

    public void setQRY_OUTSIDE(String value) {
        this.QRY_OUTSIDE = value;
    }

    public void setQRY_PALLET_IS_NOTFULL(String value) {
        this.QRY_PALLET_IS_NOTFULL = value;
    }

    public void setQRY_STATUS(String value) {
        this.QRY_STATUS = value;
    }

    public void setQRY_TOP_CONTAINER_BY_STOCK_LOCATION_CODE(String value) {
        this.QRY_TOP_CONTAINER_BY_STOCK_LOCATION_CODE = value;
    }

    public void setREL_CONTAINER_TYPE_NAME(String value) {
        this.REL_CONTAINER_TYPE_NAME = value;
    }

    public void setREL_ISSUE_NUM(BigDecimal value) {
        this.REL_ISSUE_NUM = value;
    }

    public void setREL_IS_CHECK(String value) {
        this.REL_IS_CHECK = value;
    }

    public void setREL_ITEM_CODE(String value) {
        this.REL_ITEM_CODE = value;
    }

    public void setREL_ITEM_NAME(String value) {
        this.REL_ITEM_NAME = value;
    }

    public void setREL_ITEM_QTY(BigDecimal value) {
        this.REL_ITEM_QTY = value;
    }

    public void setREL_ITEM_SPEC(String value) {
        this.REL_ITEM_SPEC = value;
    }

    public void setREL_LOW_STATUS(String value) {
        this.REL_LOW_STATUS = value;
    }

    public void setREL_OUTSIDE(String value) {
        this.REL_OUTSIDE = value;
    }

    /**
     * Like every other setter in the class, this overwrites the field without checks and accepts
     * null.
     */
    public void setUDF_DELIVERY_DOC(String value) {
        this.UDF_DELIVERY_DOC = value;
    }
}
