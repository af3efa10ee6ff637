/*
 * Holds the UDF_CONTAINER, UDF_FOCUS and UDF_SN strings and a tip list for a cabinet delivery
 * rollback. Its constructor binds each instance to fixed select, update, delete and insert
 * statement names and a rule ID on AuditEntity.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

/**
 * 维护UDF_CABINET_DELIVERY_ROLLBACK
 *
 */
@Keep
public class UDF_CABINET_DELIVERY_ROLLBACK extends AuditEntity {

	private String UDF_CONTAINER;

	private String UDF_FOCUS;

	private String UDF_SN;

	/**
	 * Null until set; the setter and getter pass the same Vector reference through without copying
	 * it.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;

	public UDF_CABINET_DELIVERY_ROLLBACK() {
		setSelectStatement("SelectUDF_CABINET_DELIVERY_ROLLBACK");
		setUpdateStatement("UpdateUDF_CABINET_DELIVERY_ROLLBACK");
		setDeleteStatement("DeleteUDF_CABINET_DELIVERY_ROLLBACK");
		setInsertStatement("InsertUDF_CABINET_DELIVERY_ROLLBACK");
		setRuleID("IUDF_CABINET_DELIVERY_ROLLBACKRule");
	}

	public String getUDF_CONTAINER() {
		return UDF_CONTAINER;
	}

	public String getUDF_FOCUS() {
		return UDF_FOCUS;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public void setUDF_CONTAINER(String UDF_CONTAINER) {
		this.UDF_CONTAINER = UDF_CONTAINER;
	}

	public void setUDF_FOCUS(String UDF_FOCUS) {
		this.UDF_FOCUS = UDF_FOCUS;
	}

	public void setUDF_SN(String UDF_SN) {
		this.UDF_SN = UDF_SN;
	}

	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST) {
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}

}
