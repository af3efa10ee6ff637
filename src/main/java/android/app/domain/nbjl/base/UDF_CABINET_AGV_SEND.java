/*
 * Holds the begin and end area codes, container code, empty flag and UdfTip list for one
 * UDF_CABINET_AGV_SEND record. Its constructor sets select, update, delete and insert statement
 * names and a rule ID on the inherited AuditEntity state. Everything else is direct field access.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CABINET_AGV_SEND  extends AuditEntity {
	private String UDF_BEGIN_AREA_CODE;
	private String UDF_CONTAINER_CODE;
	private String UDF_EMPTY_FLAG;
	private String UDF_END_AREA_CODE;
	/**
	 * Stays null until set; the setter stores the given Vector without copying it.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	
	public UDF_CABINET_AGV_SEND() {
		this.setSelectStatement("SelectUDF_CABINET_AGV_SEND");
		this.setUpdateStatement("UpdateUDF_CABINET_AGV_SEND");
		this.setDeleteStatement("DeleteUDF_CABINET_AGV_SEND");
		this.setInsertStatement("InsertUDF_CABINET_AGV_SEND");
		this.setRuleID("IUDF_CABINET_AGV_SENDRule");
	}
	
	public String getUDF_BEGIN_AREA_CODE() {
		return UDF_BEGIN_AREA_CODE;
	}
	
	public String getUDF_CONTAINER_CODE() {
		return UDF_CONTAINER_CODE;
	}
	
	public String getUDF_EMPTY_FLAG() {
		return UDF_EMPTY_FLAG;
	}
	
	public String getUDF_END_AREA_CODE() {
		return UDF_END_AREA_CODE;
	}
	
	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}
	
	public void setUDF_BEGIN_AREA_CODE(String newUDF_BEGIN_AREA_CODE) {
		UDF_BEGIN_AREA_CODE = newUDF_BEGIN_AREA_CODE;
	}
	
	public void setUDF_CONTAINER_CODE(String newUDF_CONTAINER_CODE) {
		UDF_CONTAINER_CODE = newUDF_CONTAINER_CODE;
	}
	
	public void setUDF_EMPTY_FLAG(String newUDF_EMPTY_FLAG) {
		UDF_EMPTY_FLAG = newUDF_EMPTY_FLAG;
	}
	
	public void setUDF_END_AREA_CODE(String newUDF_END_AREA_CODE) {
		UDF_END_AREA_CODE = newUDF_END_AREA_CODE;
	}
	
	public void setUDF_TIP_LIST(Vector<UdfTip> newUDF_TIP_LIST) {
		UDF_TIP_LIST = newUDF_TIP_LIST;
	}

}
