/*
 * Holds one row of initial finished-goods stock. The constructor registers the statement names and
 * rule id on the inherited AuditEntity, then each field has a plain getter and setter. A location
 * code, item code and serial number appear once as query fields and once as DB_ fields, with no
 * checks or defaults.
 */
package android.app.domain.nbjl.entry;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/***
 * 成品库存初始化数据表
 */
@Keep
public class T_E_INITIAL_FINISHE_STOCK extends AuditEntity {
    // Query参数
    private String QRY_LOCATION_CODE;
    private String QRY_ITEM_CODE;
    private String QRY_SN;

    /**
     * The DB_ fields repeat the three QRY_ names but are filled independently. Setting QRY_SN
     * leaves DB_SN null.
     */
    private String DB_LOCATION_CODE;
    private String DB_ITEM_CODE;
    private String DB_SN;

    /**
     * Registers the statement names and rule id as literals that embed the class name exactly as
     * written. Every instance carries them from construction.
     */
    public T_E_INITIAL_FINISHE_STOCK() {
        this.setSelectStatement("SelectT_E_INITIAL_FINISHE_STOCK");
        this.setUpdateStatement("UpdateT_E_INITIAL_FINISHE_STOCK");
        this.setDeleteStatement("DeleteT_E_INITIAL_FINISHE_STOCK");
        this.setInsertStatement("InsertT_E_INITIAL_FINISHE_STOCK");
        this.setRuleID("IT_E_INITIAL_FINISHE_STOCKRule");
    }

    public String getQRY_LOCATION_CODE() {
        return QRY_LOCATION_CODE;
    }

    public void setQRY_LOCATION_CODE(String QRY_LOCATION_CODE) {
        this.QRY_LOCATION_CODE = QRY_LOCATION_CODE;
    }

    public String getQRY_ITEM_CODE() {
        return QRY_ITEM_CODE;
    }

    public void setQRY_ITEM_CODE(String QRY_ITEM_CODE) {
        this.QRY_ITEM_CODE = QRY_ITEM_CODE;
    }

    public String getQRY_SN() {
        return QRY_SN;
    }

    public void setQRY_SN(String QRY_SN) {
        this.QRY_SN = QRY_SN;
    }

    public String getDB_LOCATION_CODE() {
        return DB_LOCATION_CODE;
    }

    public void setDB_LOCATION_CODE(String DB_LOCATION_CODE) {
        this.DB_LOCATION_CODE = DB_LOCATION_CODE;
    }

    public String getDB_ITEM_CODE() {
        return DB_ITEM_CODE;
    }

    public void setDB_ITEM_CODE(String DB_ITEM_CODE) {
        this.DB_ITEM_CODE = DB_ITEM_CODE;
    }

    public String getDB_SN() {
        return DB_SN;
    }

    public void setDB_SN(String DB_SN) {
        this.DB_SN = DB_SN;
    }
}
