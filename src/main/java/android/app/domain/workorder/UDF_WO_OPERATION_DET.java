/*
 * Holds one row of work order operation detail as a mutable bean: quantities as BigDecimal, codes
 * and identifiers as Strings, one boolean flag and an optional list of rows of this same type. The
 * constructor registers the select, update, delete and insert statement names and a rule id with
 * AuditEntity, so persistence goes through the superclass rather than this code. Each field is
 * reached only through a plain getter and setter pair that stores and returns the value as is,
 * with no validation, conversion or defensive copy. BigDecimal fields start at zero, Strings and
 * the list start as null, and the flag starts false.
 */
package android.app.domain.workorder;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk, so the
 * field and accessor names stay exactly as written here at runtime.
 */
@Keep
public class UDF_WO_OPERATION_DET extends AuditEntity implements Cloneable {
     /**
      * Only sets up the persistence keys; every data field keeps its declared initial value, so a
      * new instance has zero quantities, null Strings, a false flag and a null replacement list.
      */
     public UDF_WO_OPERATION_DET() {

         // These are bare string keys handed to the superclass; nothing here checks that they
         // match a defined statement or rule, so a misspelling goes unnoticed by this class.
         setSelectStatement("SelectUDF_WO_OPERATION_DET");
         setUpdateStatement("UpdateUDF_WO_OPERATION_DET");
         setDeleteStatement("DeleteUDF_WO_OPERATION_DET");
         setInsertStatement("InsertUDF_WO_OPERATION_DET");
         setRuleID("IUDF_WO_OPERATION_DETRule");
     }
     
     /**
      * Adds no copying of its own, so the result is whatever the superclass clone produces; unless
      * that copies deeply, the clone and the original share the same UDF_REPLACE_DETLIST Vector,
      * and adding a row through one is seen by the other. The shared BigDecimal values are
      * immutable, so sharing them has no visible effect.
      */
     public Object clone() throws CloneNotSupportedException{
            return super.clone();        
    } 
    
    public String getUDF_APPOINT_WO() {
        return UDF_APPOINT_WO;
    }

    /**
     * Stores the reference as given; null is accepted and later returned unchanged, which holds
     * for every String setter in this class.
     */
    public void setUDF_APPOINT_WO(String uDF_APPOINT_WO) {
        UDF_APPOINT_WO = uDF_APPOINT_WO;
    }
    
    public BigDecimal getUDF_BACK_ISSUE_QTY() {
        return UDF_BACK_ISSUE_QTY;
    }

    /**
     * Passing null replaces the zero default, so code doing arithmetic on a quantity getter must
     * handle null once any setter has stored it; the same holds for every BigDecimal field.
     */
    public void setUDF_BACK_ISSUE_QTY(BigDecimal uDF_BACK_ISSUE_QTY) {
        UDF_BACK_ISSUE_QTY = uDF_BACK_ISSUE_QTY;
    }

    public BigDecimal getUDF_CANUSE_STOCK_QTY() {
        return UDF_CANUSE_STOCK_QTY;
    }

    public void setUDF_CANUSE_STOCK_QTY(BigDecimal uDF_CANUSE_STOCK_QTY) {
        UDF_CANUSE_STOCK_QTY = uDF_CANUSE_STOCK_QTY;
    }
    
    public String getUDF_DOC() {
        return UDF_DOC;
    }

    public void setUDF_DOC(String uDF_DOC) {
        UDF_DOC = uDF_DOC;
    }
    

    public BigDecimal getUDF_ERP_ACTUAL_QTY() {
        return UDF_ERP_ACTUAL_QTY;
    }

    public void setUDF_ERP_ACTUAL_QTY(BigDecimal uDF_ERP_ACTUAL_QTY) {
        UDF_ERP_ACTUAL_QTY = uDF_ERP_ACTUAL_QTY;
    }

    public BigDecimal getUDF_EXTRA_QTY() {
        return UDF_EXTRA_QTY;
    }

    public void setUDF_EXTRA_QTY(BigDecimal uDF_EXTRA_QTY) {
        UDF_EXTRA_QTY = uDF_EXTRA_QTY;
    }

    /**
     * Kept as a String and stored separately from UDF_REPLACE_DETLIST; no code here derives one
     * from the other or keeps them in step.
     */
    public String getUDF_HAVE_REPLACE_MAT() {
        return UDF_HAVE_REPLACE_MAT;
    }

    public void setUDF_HAVE_REPLACE_MAT(String uDF_HAVE_REPLACE_MAT) {
        UDF_HAVE_REPLACE_MAT = uDF_HAVE_REPLACE_MAT;
    }
    
    public BigDecimal getUDF_ISSUED_QTY() {
        return UDF_ISSUED_QTY;
    }

    public void setUDF_ISSUED_QTY(BigDecimal uDF_ISSUED_QTY) {
        UDF_ISSUED_QTY = uDF_ISSUED_QTY;
    }

    public BigDecimal getUDF_ISSUE_QTY() {
        return UDF_ISSUE_QTY;
    }

    public void setUDF_ISSUE_QTY(BigDecimal uDF_ISSUE_QTY) {
        UDF_ISSUE_QTY = uDF_ISSUE_QTY;
    }
    
    /**
     * Uses the get prefix although the field is a primitive boolean; it reads false until set and
     * can never be null.
     */
    public boolean getUDF_IS_INVERTED() {
        return UDF_IS_INVERTED;
    }

    public void setUDF_IS_INVERTED(boolean uDF_IS_INVERTED) {
        UDF_IS_INVERTED = uDF_IS_INVERTED;
    }

    public String getUDF_ITEM_CODE() {
        return UDF_ITEM_CODE;
    }

    public void setUDF_ITEM_CODE(String uDF_ITEM_CODE) {
        UDF_ITEM_CODE = uDF_ITEM_CODE;
    }

    public String getUDF_ITEM_DID() {
        return UDF_ITEM_DID;
    }

    public void setUDF_ITEM_DID(String uDF_ITEM_DID) {
        UDF_ITEM_DID = uDF_ITEM_DID;
    }

    public String getUDF_ITEM_NAME() {
        return UDF_ITEM_NAME;
    }

    public void setUDF_ITEM_NAME(String uDF_ITEM_NAME) {
        UDF_ITEM_NAME = uDF_ITEM_NAME;
    }
    
    public String getUDF_ITEM_SPEC() {
        return UDF_ITEM_SPEC;
    }

    public void setUDF_ITEM_SPEC(String uDF_ITEM_SPEC) {
        UDF_ITEM_SPEC = uDF_ITEM_SPEC;
    }
    
    public BigDecimal getUDF_LOSS_QTY() {
        return UDF_LOSS_QTY;
    }

    public void setUDF_LOSS_QTY(BigDecimal uDF_LOSS_QTY) {
        UDF_LOSS_QTY = uDF_LOSS_QTY;
    }

    public String getUDF_MAIN_ITEM_CODE() {
        return UDF_MAIN_ITEM_CODE;
    }

    public void setUDF_MAIN_ITEM_CODE(String uDF_MAIN_ITEM_CODE) {
        UDF_MAIN_ITEM_CODE = uDF_MAIN_ITEM_CODE;
    }

    public String getUDF_MAIN_ITEM_DID() {
        return UDF_MAIN_ITEM_DID;
    }

    public void setUDF_MAIN_ITEM_DID(String uDF_MAIN_ITEM_DID) {
        UDF_MAIN_ITEM_DID = uDF_MAIN_ITEM_DID;
    }
    
    public BigDecimal getUDF_MAIN_QTY() {
        return UDF_MAIN_QTY;
    }

    public void setUDF_MAIN_QTY(BigDecimal uDF_MAIN_QTY) {
        UDF_MAIN_QTY = uDF_MAIN_QTY;
    }

    public BigDecimal getUDF_OPERATE_QTY() {
        return UDF_OPERATE_QTY;
    }

    public void setUDF_OPERATE_QTY(BigDecimal uDF_OPERATE_QTY) {
        UDF_OPERATE_QTY = uDF_OPERATE_QTY;
    }
    
    public BigDecimal getUDF_OVER_ISSUED_QTY() {
        return UDF_OVER_ISSUED_QTY;
    }

    public void setUDF_OVER_ISSUED_QTY(BigDecimal uDF_OVER_ISSUED_QTY) {
        UDF_OVER_ISSUED_QTY = uDF_OVER_ISSUED_QTY;
    }

    public BigDecimal getUDF_PER_UNIT() {
        return UDF_PER_UNIT;
    }

    public void setUDF_PER_UNIT(BigDecimal uDF_PER_UNIT) {
        UDF_PER_UNIT = uDF_PER_UNIT;
    }

    public BigDecimal getUDF_QTY() {
        return UDF_QTY;
    }

    public void setUDF_QTY(BigDecimal uDF_QTY) {
        UDF_QTY = uDF_QTY;
    }
    
    /**
     * Returns the live Vector, not a copy, so changes made by the caller alter this row's list; it
     * is null until the setter has been called.
     */
    public Vector<UDF_WO_OPERATION_DET> getUDF_REPLACE_DETLIST() {
        return UDF_REPLACE_DETLIST;
    }

    /**
     * Keeps the caller's Vector by reference, so later edits to that Vector are seen here. Its
     * elements are rows of this same type that may carry their own lists, so walking them can nest
     * to any depth.
     */
    public void setUDF_REPLACE_DETLIST(Vector<UDF_WO_OPERATION_DET> uDF_REPLACE_DETLIST) {
        UDF_REPLACE_DETLIST = uDF_REPLACE_DETLIST;
    }

    public BigDecimal getUDF_RESIDUE_QTY() {
        return UDF_RESIDUE_QTY;
    }

    public void setUDF_RESIDUE_QTY(BigDecimal uDF_RESIDUE_QTY) {
        UDF_RESIDUE_QTY = uDF_RESIDUE_QTY;
    }

    public BigDecimal getUDF_RETURNED_OVER_ISSUED_QTY() {
        return UDF_RETURNED_OVER_ISSUED_QTY;
    }

    public void setUDF_RETURNED_OVER_ISSUED_QTY(BigDecimal uDF_RETURNED_OVER_ISSUED_QTY) {
        UDF_RETURNED_OVER_ISSUED_QTY = uDF_RETURNED_OVER_ISSUED_QTY;
    }
    
    public BigDecimal getUDF_RETURNED_QTY() {
        return UDF_RETURNED_QTY;
    }

    public void setUDF_RETURNED_QTY(BigDecimal uDF_RETURNED_QTY) {
        UDF_RETURNED_QTY = uDF_RETURNED_QTY;
    }

    public BigDecimal getUDF_SET_QTY() {
        return UDF_SET_QTY;
    }

    public void setUDF_SET_QTY(BigDecimal uDF_SET_QTY) {
        UDF_SET_QTY = uDF_SET_QTY;
    }

    public String getUDF_SET_STATUS() {
        return UDF_SET_STATUS;
    }

    public void setUDF_SET_STATUS(String uDF_SET_STATUS) {
        UDF_SET_STATUS = uDF_SET_STATUS;
    }
    
    public String getUDF_SHORT_DOC() {
        return UDF_SHORT_DOC;
    }

    public void setUDF_SHORT_DOC(String uDF_SHORT_DOC) {
        UDF_SHORT_DOC = uDF_SHORT_DOC;
    }
    
    public String getUDF_SRC_DID() {
        return UDF_SRC_DID;
    }

    public void setUDF_SRC_DID(String uDF_SRC_DID) {
        UDF_SRC_DID = uDF_SRC_DID;
    }

    public BigDecimal getUDF_STOCK_QTY() {
        return UDF_STOCK_QTY;
    }

    public void setUDF_STOCK_QTY(BigDecimal uDF_STOCK_QTY) {
        UDF_STOCK_QTY = uDF_STOCK_QTY;
    }
    
    public String getUDF_WAREHOUSE_CODE() {
        return UDF_WAREHOUSE_CODE;
    }

    public void setUDF_WAREHOUSE_CODE(String uDF_WAREHOUSE_CODE) {
        UDF_WAREHOUSE_CODE = uDF_WAREHOUSE_CODE;
    }

    public String getUDF_WAREHOUSE_DID() {
        return UDF_WAREHOUSE_DID;
    }

    public void setUDF_WAREHOUSE_DID(String uDF_WAREHOUSE_DID) {
        UDF_WAREHOUSE_DID = uDF_WAREHOUSE_DID;
    }
    
    public String getUDF_WORKSHOP_SECTION_CODE() {
        return UDF_WORKSHOP_SECTION_CODE;
    }

    public void setUDF_WORKSHOP_SECTION_CODE(String uDF_WORKSHOP_SECTION_CODE) {
        UDF_WORKSHOP_SECTION_CODE = uDF_WORKSHOP_SECTION_CODE;
    }

    public String getUDF_WORKSHOP_SECTION_DID() {
        return UDF_WORKSHOP_SECTION_DID;
    }

    public void setUDF_WORKSHOP_SECTION_DID(String uDF_WORKSHOP_SECTION_DID) {
        UDF_WORKSHOP_SECTION_DID = uDF_WORKSHOP_SECTION_DID;
    }

    public String getUDF_WORKSHOP_SECTION_NAME() {
        return UDF_WORKSHOP_SECTION_NAME;
    }

    public void setUDF_WORKSHOP_SECTION_NAME(String uDF_WORKSHOP_SECTION_NAME) {
        UDF_WORKSHOP_SECTION_NAME = uDF_WORKSHOP_SECTION_NAME;
    }
    
    public String getUDF_WO_DID() {
        return UDF_WO_DID;
    }

    public void setUDF_WO_DID(String uDF_WO_DID) {
        UDF_WO_DID = uDF_WO_DID;
    }
    
    public BigDecimal getUDF_YL_QTY() {
        return UDF_YL_QTY;
    }

    public void setUDF_YL_QTY(BigDecimal uDF_YL_QTY) {
        UDF_YL_QTY = uDF_YL_QTY;
    }

    /**
     * Each quantity starts at zero with scale 0 rather than null, so a fresh row can be summed
     * without null checks; note that this zero is not equals to a value such as 0.00 (scale 2),
     * while compareTo returns 0 for the pair.
     */
    private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);

    private BigDecimal UDF_YL_QTY = new BigDecimal(0);

    private  BigDecimal  UDF_ERP_ACTUAL_QTY= new BigDecimal(0);

    private BigDecimal UDF_EXTRA_QTY = new BigDecimal(0);

    private BigDecimal UDF_PER_UNIT = new BigDecimal(0);

    private BigDecimal  UDF_QTY = new BigDecimal(0);

    private BigDecimal UDF_RESIDUE_QTY = new BigDecimal(0);

    private BigDecimal UDF_ISSUE_QTY = new BigDecimal(0);

    private BigDecimal UDF_BACK_ISSUE_QTY = new BigDecimal(0);

    private BigDecimal UDF_ISSUED_QTY = new BigDecimal(0);

    private BigDecimal UDF_OVER_ISSUED_QTY = new BigDecimal(0);

    private BigDecimal UDF_RETURNED_QTY = new BigDecimal(0);

    private  BigDecimal  UDF_RETURNED_OVER_ISSUED_QTY= new BigDecimal(0);

    private  BigDecimal  UDF_SET_QTY= new BigDecimal(0);

    private BigDecimal UDF_LOSS_QTY = new BigDecimal(0);

    private BigDecimal UDF_MAIN_QTY = new BigDecimal(0);
    
    /**
     * Identifier and text fields have no initializer and stay null until set, unlike the quantity
     * fields above.
     */
    private String UDF_ITEM_DID;

    private String UDF_WORKSHOP_SECTION_DID;

    private String UDF_WORKSHOP_SECTION_CODE;

    private String UDF_WORKSHOP_SECTION_NAME;

    private String UDF_WO_DID;

    private String UDF_MAIN_ITEM_CODE;

    private String UDF_MAIN_ITEM_DID;

    private String UDF_WAREHOUSE_CODE;

    private String UDF_WAREHOUSE_DID;

    private String UDF_SET_STATUS;

    /**
     * The only primitive field, so unlike the others it has no null state and reads false until a
     * setter changes it.
     */
    private boolean UDF_IS_INVERTED;

    private  String  UDF_SRC_DID;

    private String  UDF_HAVE_REPLACE_MAT;

    /**
     * Declared apart from the other quantities but likewise starts at zero with scale 0.
     */
    private BigDecimal  UDF_STOCK_QTY= new BigDecimal(0);

    private BigDecimal  UDF_CANUSE_STOCK_QTY= new BigDecimal(0);

    private String UDF_DOC;

    private String UDF_SHORT_DOC;

    private String UDF_APPOINT_WO;

    private String UDF_ITEM_CODE;

    private String UDF_ITEM_NAME;

    private String UDF_ITEM_SPEC;

    /**
     * Optional nested rows of this same type; null until set, so check for null before iterating.
     * Each nested row is a full instance carrying its own persistence keys from the constructor.
     */
    private Vector<UDF_WO_OPERATION_DET> UDF_REPLACE_DETLIST;
}
