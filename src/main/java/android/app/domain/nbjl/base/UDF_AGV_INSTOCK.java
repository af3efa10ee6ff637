/*
 * Data holder for one UDF_AGV_INSTOCK record: string codes and positions, one quantity and a
 * Vector of UDF_AGV_CONTAINER_INFO entries. Every accessor reads or writes its field directly,
 * with no checks or conversion, so values come back exactly as last set.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

@Keep
public class UDF_AGV_INSTOCK extends AuditEntity {

	private String UDF_DOC;

	/**
	 * Has no initial value, so the getter returns null until setUDF_CONTAINER_SN_LIST is called.
	 * The setter keeps the caller's Vector itself, so later changes the caller makes to that
	 * Vector show up here.
	 */
	private  Vector<UDF_AGV_CONTAINER_INFO> UDF_CONTAINER_SN_LIST;

	private String UDF_LOCATION_CODE;

	/**
	 * Defaults to zero, like the quantity in UDF_AGV_CONTAINER_INFO. This total is stored on its
	 * own and is never computed from the quantities in the container list.
	 */
	private BigDecimal UDF_QTY = new BigDecimal(0);

	private String UDF_FORM_POSITION;

	private String UDF_SN;

	private String UDF_TASK_TYPE;

	private String UDF_FINISH;

	private String UDF_TO_POSITION;



	private String UDF_ITEM_CODE;
	private String UDF_ITEM_DID;
	
	public  Vector<UDF_AGV_CONTAINER_INFO> getUDF_CONTAINER_SN_LIST() {
		return UDF_CONTAINER_SN_LIST;
	}

	public String getUDF_DOC() {
		return UDF_DOC;
	}

	public String getUDF_FINISH() {
		return UDF_FINISH;
	}

	public String getUDF_FORM_POSITION() {
		return UDF_FORM_POSITION;
	}

	public String getUDF_ITEM_CODE() {
		return UDF_ITEM_CODE;
	}

	public String getUDF_ITEM_DID() {
		return UDF_ITEM_DID;
	}

	public String getUDF_LOCATION_CODE() {
		return UDF_LOCATION_CODE;
	}

	public BigDecimal getUDF_QTY() {
		return UDF_QTY;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public String getUDF_TASK_TYPE() {
		return UDF_TASK_TYPE;
	}

	public String getUDF_TO_POSITION() {
		return UDF_TO_POSITION;
	}

	public void setUDF_CONTAINER_SN_LIST(Vector<UDF_AGV_CONTAINER_INFO> newUDF_CONTAINER_SN_LIST) {
		UDF_CONTAINER_SN_LIST = newUDF_CONTAINER_SN_LIST;
	}

	public void setUDF_DOC(String newUDF_DOC) {
		UDF_DOC = newUDF_DOC;
	}

	public void setUDF_FINISH(String newUDF_FINISH) {
		UDF_FINISH = newUDF_FINISH;
	}

	public void setUDF_FORM_POSITION(String newUDF_FORM_POSITION) {
		UDF_FORM_POSITION = newUDF_FORM_POSITION;
	}

	public void setUDF_ITEM_CODE(String newUDF_ITEM_CODE) {
		UDF_ITEM_CODE = newUDF_ITEM_CODE;
	}

	public void setUDF_ITEM_DID(String newUDF_ITEM_DID) {
		UDF_ITEM_DID = newUDF_ITEM_DID;
	}

	public void setUDF_LOCATION_CODE(String newUDF_LOCATION_CODE) {
		UDF_LOCATION_CODE = newUDF_LOCATION_CODE;
	}

	public void setUDF_QTY(BigDecimal newUDF_QTY) {
		UDF_QTY = newUDF_QTY;
	}

	public void setUDF_SN(String newUDF_SN) {
		UDF_SN = newUDF_SN;
	}

	public void setUDF_TASK_TYPE(String newUDF_TASK_TYPE) {
		UDF_TASK_TYPE = newUDF_TASK_TYPE;
	}

	public void setUDF_TO_POSITION(String newUDF_TO_POSITION) {
		UDF_TO_POSITION = newUDF_TO_POSITION;
	}

}
