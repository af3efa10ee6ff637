/*
 * Holds the three strings of a cabinet delivery rollback serial entry. The constructor fixes the
 * statement names and rule ID on AuditEntity, and the accessors only store and return those
 * strings.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

/**
 * 维护UDF_CABINET_DELIVERY_ROLLBACK_SN
 *
 */
@Keep
public class UDF_CABINET_DELIVERY_ROLLBACK_SN extends AuditEntity {
	/**
	 * 实体单据号
	 */
	private String UDF_DOC;

	/**
	 * 序列号
	 */
	private String UDF_SN;

	/**
	 * 序列号类型
	 */
	private String UDF_SN_TYPE;

	/**
	 * All three strings stay null until their setters run, since the constructor sets only the
	 * statement names and the rule ID.
	 */
	public UDF_CABINET_DELIVERY_ROLLBACK_SN() {
		setSelectStatement("SelectUDF_CABINET_DELIVERY_ROLLBACK_SN");
		setUpdateStatement("UpdateUDF_CABINET_DELIVERY_ROLLBACK_SN");
		setDeleteStatement("DeleteUDF_CABINET_DELIVERY_ROLLBACK_SN");
		setInsertStatement("InsertUDF_CABINET_DELIVERY_ROLLBACK_SN");
		setRuleID("IUDF_CABINET_DELIVERY_ROLLBACK_SNRule");
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public String getUDF_SN_TYPE() {
		return UDF_SN_TYPE;
	}

	public void setUDF_DOC(String UDF_DOC) {
		this.UDF_DOC = UDF_DOC;
	}

	public void setUDF_SN(String UDF_SN) {
		this.UDF_SN = UDF_SN;
	}

	public void setUDF_SN_TYPE(String UDF_SN_TYPE) {
		this.UDF_SN_TYPE = UDF_SN_TYPE;
	}

}
