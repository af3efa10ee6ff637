/*
 * Holds a virtual work order record that combines query filters, stored document fields and
 * per-order lists. QRY_ fields take search input, while DB_ and BOTH_ fields hold the document
 * number, creator, modifier and cache flag. The two Vectors hold cached SN entries and delivery
 * stock rows. The constructor registers statement names and a rule ID on the base entity for all
 * four operations. The lists start empty, while every String and Date starts null.
 */
package android.app.domain.nbjl.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;
import java.util.Vector;

//工单虚拟表
@Keep
public class T_W_WO_VIRTUAL extends AuditEntity {
    //单号
    private  String BOTH_DOC;
    //查询单号
    private  String QRY_DOC;
    //查询创建人
    private  String QRY_CUSER;
    //查询修改人
    private  String QRY_MUSER;
    //单号
    private  String DB_DOC;
    //是否有缓存
    private  String DB_HAS_CACHE;
    //创建人
    private  String BOTH_CUSER;
    //修改人
    private  String BOTH_MUSER;
    //SN列表
    private Vector<T_W_WO_VIRTUAL_SNCACHE> T_W_WO_VIRTUAL_SNCACHE_LIST = new Vector<>();
    //派送库存列表
    private Vector<Object> T_W_WO_DELIVERY_STOCK_LIST = new Vector<Object>();
    //RF扫描SN
    private String UDF_RF_SCAN_SN;
    //是否有缓存
    private String BOTH_HAS_CACHE;
    //【虚拟】启始日期
    private Date BEGIN_CDATE;
    //【虚拟】结束日期
    private Date END_CDATE;

    /**
     * The statement and rule names are fixed literals built from the class name and are passed to
     * the base entity's setters.
     */
    public  T_W_WO_VIRTUAL()
    {
        setSelectStatement("SelectT_W_WO_VIRTUAL");
        setUpdateStatement("UpdateT_W_WO_VIRTUAL");
        setDeleteStatement("DeleteT_W_WO_VIRTUAL");
        setInsertStatement("InsertT_W_WO_VIRTUAL");
        setRuleID("IT_W_WO_VIRTUALRule");
    }


    public String getBOTH_DOC() {
        return BOTH_DOC;
    }

    public void setBOTH_DOC(String BOTH_DOC) {
        this.BOTH_DOC = BOTH_DOC;
    }

    public String getQRY_DOC() {
        return QRY_DOC;
    }

    public void setQRY_DOC(String QRY_DOC) {
        this.QRY_DOC = QRY_DOC;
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

    public String getDB_DOC() {
        return DB_DOC;
    }

    public void setDB_DOC(String DB_DOC) {
        this.DB_DOC = DB_DOC;
    }

    /**
     * DB_HAS_CACHE, BOTH_HAS_CACHE and QRY_HAS_CACHE are three independent String flags; no code
     * here copies one into another.
     */
    public String getDB_HAS_CACHE() {
        return DB_HAS_CACHE;
    }

    public void setDB_HAS_CACHE(String DB_HAS_CACHE) {
        this.DB_HAS_CACHE = DB_HAS_CACHE;
    }

    public String getBOTH_CUSER() {
        return BOTH_CUSER;
    }

    public void setBOTH_CUSER(String BOTH_CUSER) {
        this.BOTH_CUSER = BOTH_CUSER;
    }

    public String getBOTH_MUSER() {
        return BOTH_MUSER;
    }

    public void setBOTH_MUSER(String BOTH_MUSER) {
        this.BOTH_MUSER = BOTH_MUSER;
    }

    public String getBOTH_HAS_CACHE() {
        return BOTH_HAS_CACHE;
    }

    public void setBOTH_HAS_CACHE(String BOTH_HAS_CACHE) {
        this.BOTH_HAS_CACHE = BOTH_HAS_CACHE;
    }

    public String getQRY_HAS_CACHE() {
        return QRY_HAS_CACHE;
    }

    public void setQRY_HAS_CACHE(String QRY_HAS_CACHE) {
        this.QRY_HAS_CACHE = QRY_HAS_CACHE;
    }

    /**
     * Declared after the accessors that use it, which Java allows; it starts null like the other
     * query fields.
     */
    private String QRY_HAS_CACHE;
    /**
     * Returns the live Vector, which is empty by default; the setter swaps the reference and can
     * leave it null.
     */
    public Vector<T_W_WO_VIRTUAL_SNCACHE> getT_W_WO_VIRTUAL_SNCACHE_LIST() {
        return T_W_WO_VIRTUAL_SNCACHE_LIST;
    }

    public void setT_W_WO_VIRTUAL_SNCACHE_LIST(Vector<T_W_WO_VIRTUAL_SNCACHE> t_w_wo_virtual_sncache_list) {
        T_W_WO_VIRTUAL_SNCACHE_LIST = t_w_wo_virtual_sncache_list;
    }

    /**
     * Elements are typed as Object, so readers must cast each entry to its actual type, and a
     * wrong cast fails at runtime with ClassCastException.
     */
    public Vector<Object> getT_W_WO_DELIVERY_STOCK_LIST() {
        return T_W_WO_DELIVERY_STOCK_LIST;
    }

    public void setT_W_WO_DELIVERY_STOCK_LIST(Vector<Object> t_w_wo_delivery_stock_list) {
        T_W_WO_DELIVERY_STOCK_LIST = t_w_wo_delivery_stock_list;
    }

    public String getUDF_RF_SCAN_SN() {
        return UDF_RF_SCAN_SN;
    }

    public void setUDF_RF_SCAN_SN(String UDF_RF_SCAN_SN) {
        this.UDF_RF_SCAN_SN = UDF_RF_SCAN_SN;
    }

    /**
     * Begin and end dates are not checked against each other or against any other field; they are
     * held as given.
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
}
