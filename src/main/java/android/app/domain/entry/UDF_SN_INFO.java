/*
 * Describes one serial number: its own ids, the item, batch and container it belongs to including
 * a top container, a barcode type, a quantity and an ENUM_SN_ANALY_SRC value. UDF_RET_SN_ANALYSIS
 * holds objects of this type both singly and in a Vector, and because all setters store
 * references, one instance can be reachable from both places.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.enumdefine.ENUM_SN_ANALY_SRC;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_SN_INFO extends AuditEntity {
    /**
     * Registers the statement names and rule ID for this type with the base class as soon as the
     * object exists, so no setup call is needed before use.
     */
    public UDF_SN_INFO(){
        setSelectStatement("SelectUDF_SN_INFO");
        setUpdateStatement("UpdateUDF_SN_INFO");
        setDeleteStatement("DeleteUDF_SN_INFO");
        setInsertStatement("InsertUDF_SN_INFO");
        setRuleID("IUDF_SN_INFORule");
    }

    private String UDF_BARCODE_TYPE;
    public String getUDF_BARCODE_TYPE(){ return UDF_BARCODE_TYPE;}
    public void setUDF_BARCODE_TYPE(String UDF_BARCODE_TYPE){ this.UDF_BARCODE_TYPE=UDF_BARCODE_TYPE;}

    private String UDF_BATCH_DID;
    public String getUDF_BATCH_DID(){ return UDF_BATCH_DID;}
    public void setUDF_BATCH_DID(String UDF_BATCH_DID){ this.UDF_BATCH_DID=UDF_BATCH_DID;}

    private String UDF_BATCH_VALUE;
    public String getUDF_BATCH_VALUE(){ return UDF_BATCH_VALUE;}
    public void setUDF_BATCH_VALUE(String UDF_BATCH_VALUE){ this.UDF_BATCH_VALUE=UDF_BATCH_VALUE;}

    private String UDF_CONTAINER_DID;
    public String getUDF_CONTAINER_DID(){ return UDF_CONTAINER_DID;}
    public void setUDF_CONTAINER_DID(String UDF_CONTAINER_DID){ this.UDF_CONTAINER_DID=UDF_CONTAINER_DID;}

    private String UDF_CONTAINER_SN;
    public String getUDF_CONTAINER_SN(){ return UDF_CONTAINER_SN;}
    public void setUDF_CONTAINER_SN(String UDF_CONTAINER_SN){ this.UDF_CONTAINER_SN=UDF_CONTAINER_SN;}

    private String UDF_DOC;
    public String getUDF_DOC(){ return UDF_DOC;}
    public void setUDF_DOC(String UDF_DOC){ this.UDF_DOC=UDF_DOC;}

    private String UDF_ITEM_CODE;
    public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
    public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

    private String UDF_ITEM_DID;
    public String getUDF_ITEM_DID(){ return UDF_ITEM_DID;}
    public void setUDF_ITEM_DID(String UDF_ITEM_DID){ this.UDF_ITEM_DID=UDF_ITEM_DID;}

    /**
     * This is a separate field from UDF_SN. The two setters are independent, so setting one leaves
     * the other unchanged.
     */
    private String UDF_ORIGINAL_SN;
    public String getUDF_ORIGINAL_SN(){ return UDF_ORIGINAL_SN;}
    public void setUDF_ORIGINAL_SN(String UDF_ORIGINAL_SN){ this.UDF_ORIGINAL_SN=UDF_ORIGINAL_SN;}

    /**
     * Zero by default, so a new record reports a quantity of 0 instead of null.
     */
    private BigDecimal  UDF_QTY = new BigDecimal(0);
    public BigDecimal  getUDF_QTY(){ return UDF_QTY;}
    public void setUDF_QTY(BigDecimal  UDF_QTY){ this.UDF_QTY=UDF_QTY;}

    private String UDF_SN;
    public String getUDF_SN(){ return UDF_SN;}
    public void setUDF_SN(String UDF_SN){ this.UDF_SN=UDF_SN;}

    /**
     * Null until set. Comparing it with == simply yields false, while calling a method on it
     * throws NullPointerException.
     */
    private ENUM_SN_ANALY_SRC UDF_SN_ANALY_SRC;
    public ENUM_SN_ANALY_SRC getUDF_SN_ANALY_SRC(){ return UDF_SN_ANALY_SRC;}
    public void setUDF_SN_ANALY_SRC(ENUM_SN_ANALY_SRC UDF_SN_ANALY_SRC){ this.UDF_SN_ANALY_SRC=UDF_SN_ANALY_SRC;}

    private String UDF_SN_DID;
    public String getUDF_SN_DID(){ return UDF_SN_DID;}
    public void setUDF_SN_DID(String UDF_SN_DID){ this.UDF_SN_DID=UDF_SN_DID;}

    /**
     * Nothing in the class links this to UDF_CONTAINER_SN or UDF_CONTAINER_DID, so setting one
     * leaves the others as they were.
     */
    private String UDF_TOP_CONTAINER_SN;
    public String getUDF_TOP_CONTAINER_SN(){ return UDF_TOP_CONTAINER_SN;}
    public void setUDF_TOP_CONTAINER_SN(String UDF_TOP_CONTAINER_SN){ this.UDF_TOP_CONTAINER_SN=UDF_TOP_CONTAINER_SN;}

}
