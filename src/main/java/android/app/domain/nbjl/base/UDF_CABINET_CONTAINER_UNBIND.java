/*
 * Record for UDF_CABINET_CONTAINER_UNBIND that holds only a container code and a UdfTip list. Its
 * constructor registers statement names and a rule ID in the same pattern as UDF_CABINET_AGV_SEND.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_CABINET_CONTAINER_UNBIND  extends AuditEntity {
	private String UDF_CONTAINER_CODE;
	/**
	 * Null until setUDF_TIP_LIST is called; the caller's Vector is stored as it is.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	
	public UDF_CABINET_CONTAINER_UNBIND() {
		this.setSelectStatement("SelectUDF_CABINET_CONTAINER_UNBIND");
		this.setUpdateStatement("UpdateUDF_CABINET_CONTAINER_UNBIND");
		this.setDeleteStatement("DeleteUDF_CABINET_CONTAINER_UNBIND");
		this.setInsertStatement("InsertUDF_CABINET_CONTAINER_UNBIND");
		this.setRuleID("IUDF_CABINET_CONTAINER_UNBINDRule");
	}
	
	public String getUDF_CONTAINER_CODE() {
		return UDF_CONTAINER_CODE;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public void setUDF_CONTAINER_CODE(String newUDF_CONTAINER_CODE) {
		UDF_CONTAINER_CODE = newUDF_CONTAINER_CODE;
	}

	public void setUDF_TIP_LIST(Vector<UdfTip> newUDF_TIP_LIST) {
		UDF_TIP_LIST = newUDF_TIP_LIST;
	}

}
