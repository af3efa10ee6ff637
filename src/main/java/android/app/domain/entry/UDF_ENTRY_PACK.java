/*
 * Carries the data for one packing step as plain fields with get/set pairs: a pack serial number
 * with its parsed analysis, a container given both as a code and as a T_B_OUTSYS_CONTAINER object,
 * several text flags, source document data, a quantity and two boolean switches. The constructor
 * only registers this class's statement names and rule id through AuditEntity setters and, unlike
 * UDF_ENTRY_CREATE, assigns no identifier. Nothing links one field to another; each setter stores
 * its argument as given.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.base.T_B_OUTSYS_CONTAINER;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 文件名：工单码垛 UDF_ENTRY_PACK
 */
@Keep
public class UDF_ENTRY_PACK extends AuditEntity{

    public UDF_ENTRY_PACK(){
        setSelectStatement("SelectUDF_ENTRY_PACK");
        setUpdateStatement("UpdateUDF_ENTRY_PACK");
        setDeleteStatement("DeleteUDF_ENTRY_PACK");
        setInsertStatement("InsertUDF_ENTRY_PACK");
        setRuleID("IUDF_ENTRY_PACKRule");
    }
    /**
     * UDF_RET_SN_ANALYSIS is in this package; the reference is stored and returned as is, so it
     * stays null until set and changes made through the getter show up here.
     */
    private UDF_RET_SN_ANALYSIS UDF_PACK_SN_ANALYSIS;
    public UDF_RET_SN_ANALYSIS getUDF_PACK_SN_ANALYSIS(){
        return this.UDF_PACK_SN_ANALYSIS;
    }
    public void setUDF_PACK_SN_ANALYSIS(UDF_RET_SN_ANALYSIS value){
        this.UDF_PACK_SN_ANALYSIS = value;
    }
    private String UDF_PACK_SN;
    public String getUDF_PACK_SN(){
        return this.UDF_PACK_SN;
    }
    public void setUDF_PACK_SN(String value){
        this.UDF_PACK_SN = value;
    }
    private String UDF_CONTAINER_CODE;
    public String getUDF_CONTAINER_CODE(){
        return this.UDF_CONTAINER_CODE;
    }
    public void setUDF_CONTAINER_CODE(String value){
        this.UDF_CONTAINER_CODE = value;
    }
    /**
     * Set independently of UDF_CONTAINER_CODE, so the code string and this object can disagree, or
     * either can be null while the other is not.
     */
    private T_B_OUTSYS_CONTAINER UDF_CONTAINER;
    public T_B_OUTSYS_CONTAINER getUDF_CONTAINER(){
        return this.UDF_CONTAINER;
    }
    public void setUDF_CONTAINER(T_B_OUTSYS_CONTAINER value){
        this.UDF_CONTAINER = value;
    }
    /**
     * This status field and the flag fields below are Strings rather than booleans, so callers
     * compare text values and null means not set.
     */
    private String UDF_LOW_LOCATION_STATUS;
    public String getUDF_LOW_LOCATION_STATUS(){
        return this.UDF_LOW_LOCATION_STATUS;
    }
    public void setUDF_LOW_LOCATION_STATUS(String value){
        this.UDF_LOW_LOCATION_STATUS = value;
    }
    private String UDF_PALLET_IS_NOTFULL;
    public String getUDF_PALLET_IS_NOTFULL(){
        return this.UDF_PALLET_IS_NOTFULL;
    }
    public void setUDF_PALLET_IS_NOTFULL(String value){
        this.UDF_PALLET_IS_NOTFULL = value;
    }
    private String UDF_DEF_STORAGE_AREA_CONTINUE;
    public String getUDF_DEF_STORAGE_AREA_CONTINUE(){
        return this.UDF_DEF_STORAGE_AREA_CONTINUE;
    }
    public void setUDF_DEF_STORAGE_AREA_CONTINUE(String value){
        this.UDF_DEF_STORAGE_AREA_CONTINUE = value;
    }
    private String UDF_DEF_STORAGE_AREA_FLAG;
    public String getUDF_DEF_STORAGE_AREA_FLAG(){
        return this.UDF_DEF_STORAGE_AREA_FLAG;
    }
    public void setUDF_DEF_STORAGE_AREA_FLAG(String value){
        this.UDF_DEF_STORAGE_AREA_FLAG = value;
    }
    private Vector<UdfTip> UDF_TIP_LIST;
    public Vector<UdfTip> getUDF_TIP_LIST(){
        return this.UDF_TIP_LIST;
    }
    public void setUDF_TIP_LIST(Vector<UdfTip> value){
        this.UDF_TIP_LIST = value;
    }


    private String UDF_SRC_DOC;
    public String getUDF_SRC_DOC() {
        return UDF_SRC_DOC;
    }
    public void setUDF_SRC_DOC(String value) {
        this.UDF_SRC_DOC = value;
    }

    private String UDF_SRC_TYPE;
    public String getUDF_SRC_TYPE() {
        return UDF_SRC_TYPE;
    }
    public void setUDF_SRC_TYPE(String value) {
        this.UDF_SRC_TYPE = value;
    }

    private BigDecimal UDF_QTY;

    public  BigDecimal getUDF_QTY(){
        return this.UDF_QTY;
    }
    public void setUDF_QTY(BigDecimal value){
        this.UDF_QTY = value;
    }
    {
        UDF_QTY =new BigDecimal(0);
    }
    /**
     * Primitive flags, so both read false until set and can never be null.
     */
    private boolean UDF_IS_BATCH;

    public boolean getUDF_IS_BATCH() {
        return UDF_IS_BATCH;
    }

    public void setUDF_IS_BATCH(boolean UDF_IS_BATCH) {
        this.UDF_IS_BATCH = UDF_IS_BATCH;
    }

    private boolean UDF_IS_SCAN_QTY;

    public boolean getUDF_IS_SCAN_QTY() {
        return UDF_IS_SCAN_QTY;
    }

    public void setUDF_IS_SCAN_QTY(boolean UDF_IS_SCAN_QTY) {
        this.UDF_IS_SCAN_QTY = UDF_IS_SCAN_QTY;
    }
}
