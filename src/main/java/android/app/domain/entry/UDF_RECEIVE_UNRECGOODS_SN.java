/*
 * Describes one operation on a serial number that is tied to a receive document, an item code and
 * a T_E_RECEIVE object, and it carries tip messages back. Every new instance gets its own
 * generated identifier, and all other fields are plain storage behind getters and setters.
 */
package android.app.domain.entry;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.UUID;
import java.util.Vector;

@Keep
public class UDF_RECEIVE_UNRECGOODS_SN extends AuditEntity {
	
	public UDF_RECEIVE_UNRECGOODS_SN(){
		setSelectStatement("SelectUDF_RECEIVE_UNRECGOODS_SN");
		setUpdateStatement("UpdateUDF_RECEIVE_UNRECGOODS_SN");
		setDeleteStatement("DeleteUDF_RECEIVE_UNRECGOODS_SN");
		setInsertStatement("InsertUDF_RECEIVE_UNRECGOODS_SN");
		setRuleID("IUDF_RECEIVE_UNRECGOODS_SNRule");
        // A random UUID string is assigned here, so two objects built in the same run practically
        // never share an identifier unless one is overwritten through setUDF_GUID, for example
        // when a stored row is loaded. The value has the usual 36-character hyphenated form.
        UDF_GUID = UUID.randomUUID().toString();
	}

	private String UDF_GUID;
	public String getUDF_GUID(){ return UDF_GUID;}
	public void setUDF_GUID(String UDF_GUID){ this.UDF_GUID=UDF_GUID;}

	private String UDF_ITEM_CODE;
	public String getUDF_ITEM_CODE(){ return UDF_ITEM_CODE;}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE){ this.UDF_ITEM_CODE=UDF_ITEM_CODE;}

	private String UDF_OPERATION_SN;
	public String getUDF_OPERATION_SN(){ return UDF_OPERATION_SN;}
	public void setUDF_OPERATION_SN(String UDF_OPERATION_SN){ this.UDF_OPERATION_SN=UDF_OPERATION_SN;}

	private String UDF_OPERATION_TYPE;
	public String getUDF_OPERATION_TYPE(){ return UDF_OPERATION_TYPE;}
	public void setUDF_OPERATION_TYPE(String UDF_OPERATION_TYPE){ this.UDF_OPERATION_TYPE=UDF_OPERATION_TYPE;}

	/**
	 * Stores the caller's reference, so the receive object is shared, not copied. It is null until
	 * set.
	 */
	private T_E_RECEIVE UDF_RECEIVE;
	public T_E_RECEIVE getUDF_RECEIVE(){ return UDF_RECEIVE;}
	public void setUDF_RECEIVE(T_E_RECEIVE UDF_RECEIVE){ this.UDF_RECEIVE=UDF_RECEIVE;}

	private String UDF_RECEIVE_DOC;
	public String getUDF_RECEIVE_DOC(){ return UDF_RECEIVE_DOC;}
	public void setUDF_RECEIVE_DOC(String UDF_RECEIVE_DOC){ this.UDF_RECEIVE_DOC=UDF_RECEIVE_DOC;}

	private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;
	public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS(){ return UDF_RET_SN_ANALYSIS;}
	public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS){ this.UDF_RET_SN_ANALYSIS=UDF_RET_SN_ANALYSIS;}

	private Vector<UdfTip> UDF_TIP_LIST;
	public Vector<UdfTip> getUDF_TIP_LIST(){ return UDF_TIP_LIST;}
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST){ this.UDF_TIP_LIST=UDF_TIP_LIST;}

}
