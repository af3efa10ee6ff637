/*
 * Row type for UDF_WO_CARCODE, used as the element of both lists in UDF_MERGECAR_AGV_SEND. It
 * pairs two public serial fields with private QRY_ and REL_ fields that are reached only through
 * accessors.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class UDF_WO_CARCODE  extends AuditEntity {
	/**
	 * These two are public, so callers may read or write them directly as well as through the
	 * accessors below.
	 */
	public String UDF_OLD_SN;
	public String UDF_TARGET_SN;

	/**
	 * QRY_WO_NO is the only QRY_ field. The REL_ fields include code and description pairs for
	 * area and location, and all of them start null.
	 */
	private String QRY_WO_NO;
	private String REL_WO_CODE;
	private String REL_CONTAINER_SN;
	private String REL_AREA_CODE;
	private String REL_AREA_DESC;
	private String REL_LOCATION_CODE;
	private String REL_LOCATION_DESC;
	
	/**
	 * Sets only a select statement and a rule ID. The cabinet classes also name update, delete and
	 * insert statements, but this type sets a name only for selecting.
	 */
	public UDF_WO_CARCODE() {
		this.setSelectStatement("SelectUDF_WO_CARCODE");
		this.setRuleID("IUDF_WO_CARCODERule");
	}
	
	public String getUDF_OLD_SN() {
		return UDF_OLD_SN;
	}
	public String getUDF_TARGET_SN() {
		return UDF_TARGET_SN;
	}
	public String getQRY_WO_NO() {
		return QRY_WO_NO;
	}
	public String getREL_WO_CODE() {
		return REL_WO_CODE;
	}
	public String getREL_CONTAINER_SN() {
		return REL_CONTAINER_SN;
	}
	public String getREL_AREA_CODE() {
		return REL_AREA_CODE;
	}
	public String getREL_AREA_DESC() {
		return REL_AREA_DESC;
	}
	public String getREL_LOCATION_CODE() {
		return REL_LOCATION_CODE;
	}
	public String getREL_LOCATION_DESC() {
		return REL_LOCATION_DESC;
	}
	public void setUDF_OLD_SN(String uDF_OLD_SN) {
		UDF_OLD_SN = uDF_OLD_SN;
	}
	public void setUDF_TARGET_SN(String uDF_TARGET_SN) {
		UDF_TARGET_SN = uDF_TARGET_SN;
	}
	public void setQRY_WO_NO(String qRY_WO_NO) {
		QRY_WO_NO = qRY_WO_NO;
	}
	public void setREL_WO_CODE(String rEL_WO_CODE) {
		REL_WO_CODE = rEL_WO_CODE;
	}
	public void setREL_CONTAINER_SN(String rEL_CONTAINER_SN) {
		REL_CONTAINER_SN = rEL_CONTAINER_SN;
	}
	public void setREL_AREA_CODE(String rEL_AREA_CODE) {
		REL_AREA_CODE = rEL_AREA_CODE;
	}
	public void setREL_AREA_DESC(String rEL_AREA_DESC) {
		REL_AREA_DESC = rEL_AREA_DESC;
	}
	public void setREL_LOCATION_CODE(String rEL_LOCATION_CODE) {
		REL_LOCATION_CODE = rEL_LOCATION_CODE;
	}
	public void setREL_LOCATION_DESC(String rEL_LOCATION_DESC) {
		REL_LOCATION_DESC = rEL_LOCATION_DESC;
	}
	
}
