/*
 * Carries one UDF_MERGECAR_AGV_SEND record: old, source and target codes, a merge model, a point
 * code, a UdfTip list and two Vectors of UDF_WO_CARCODE entries. Unlike the cabinet classes it has
 * no constructor, so it sets no statement names or rule ID on the AuditEntity base.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.util.Vector;

@Keep
public class UDF_MERGECAR_AGV_SEND  extends AuditEntity {
	/**
	 * These four fields, and LIST_OPERATED_RECORDS below, are public as well as having accessors,
	 * so code can change them without going through the setters.
	 */
	public String UDF_OLD_CODE;
	public String UDF_MERGE_MODEL;
	public String UDF_SOURCE_CARECODE;
	public String UDF_TARGET_CARECODE;

	private Vector<UdfTip> UDF_TIP_LIST;
	private String UDF_WO_NO;
	/**
	 * Both lists hold UDF_WO_CARCODE entries, and each entry sets its own select statement and
	 * rule ID when it is constructed. Both lists start null, and the setters store the caller's
	 * Vector without copying it.
	 */
	private Vector<UDF_WO_CARCODE> LIST_WO_CARCODE;
	public Vector<UDF_WO_CARCODE> LIST_OPERATED_RECORDS;
	private String UDF_MERGECAR_POINTCODE;
	
	public String getUDF_TARGET_CARECODE() {
		return UDF_TARGET_CARECODE;
	}
	public String getUDF_OLD_CODE() {
		return UDF_OLD_CODE;
	}
	public String getUDF_MERGE_MODEL() {
		return UDF_MERGE_MODEL;
	}
	public String getUDF_SOURCE_CARECODE() {
		return UDF_SOURCE_CARECODE;
	}
	public Vector<UdfTip> getUDF_TIP_LIST() {
		return UDF_TIP_LIST;
	}

	public void setUDF_TARGET_CARECODE(String newUDF_TARGET_CARECODE) {
		UDF_TARGET_CARECODE = newUDF_TARGET_CARECODE;
	}
	public void setUDF_OLD_CODE(String newUDF_OLD_CODE) {
		UDF_OLD_CODE = newUDF_OLD_CODE;
	}
	public void setUDF_MERGE_MODEL(String newUDF_MERGE_MODEL) {
		UDF_MERGE_MODEL = newUDF_MERGE_MODEL;
	}
	public void setUDF_SOURCE_CARECODE(String newUDF_SOURCE_CARECODE) {
		UDF_SOURCE_CARECODE = newUDF_SOURCE_CARECODE;
	}
	public void setUDF_TIP_LIST(Vector<UdfTip> newUDF_TIP_LIST) {
		UDF_TIP_LIST = newUDF_TIP_LIST;
	}
	public String getUDF_WO_NO() {
		return UDF_WO_NO;
	}
	public Vector<UDF_WO_CARCODE> getLIST_WO_CARCODE() {
		return LIST_WO_CARCODE;
	}
	public Vector<UDF_WO_CARCODE> getLIST_OPERATED_RECORDS() {
		return LIST_OPERATED_RECORDS;
	}
	public void setUDF_WO_NO(String uDF_WO_NO) {
		UDF_WO_NO = uDF_WO_NO;
	}
	public void setLIST_WO_CARCODE(Vector<UDF_WO_CARCODE> lIST_WO_CARCODE) {
		LIST_WO_CARCODE = lIST_WO_CARCODE;
	}
	public void setLIST_OPERATED_RECORDS(
			Vector<UDF_WO_CARCODE> lIST_OPERATED_RECORDS) {
		LIST_OPERATED_RECORDS = lIST_OPERATED_RECORDS;
	}

	public void setUDF_MERGECAR_POINTCODE(String mergecarPointcode) {
		UDF_MERGECAR_POINTCODE = mergecarPointcode;
	}
	public String getUDF_MERGECAR_POINTCODE() {
		return UDF_MERGECAR_POINTCODE;
	}
}
