/*
 * Plain holder for one container entry with a container serial, a location code and a quantity.
 * UDF_AGV_INSTOCK keeps a Vector of these.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.math.BigDecimal;

@Keep
public class UDF_AGV_CONTAINER_INFO  extends AuditEntity {

	private String UDF_CONTAINER_SN;

	private String UDF_LOCATION_CODE;

	/**
	 * Starts at zero, so the getter returns a value before any set call; the setter stores
	 * whatever it gets, null included.
	 */
	private BigDecimal UDF_QTY =new BigDecimal(0 );
	
	public String getUDF_CONTAINER_SN() {
		return UDF_CONTAINER_SN;
	}

	public String getUDF_LOCATION_CODE() {
		return UDF_LOCATION_CODE;
	}

	public BigDecimal getUDF_QTY() {
		return UDF_QTY;
	}

	public void setUDF_CONTAINER_SN(String newUDF_CONTAINER_SN) {
		UDF_CONTAINER_SN = newUDF_CONTAINER_SN;
	}

	public void setUDF_LOCATION_CODE(String newUDF_LOCATION_CODE) {
		UDF_LOCATION_CODE = newUDF_LOCATION_CODE;
	}

	public void setUDF_QTY(BigDecimal newUDF_QTY) {
		UDF_QTY = newUDF_QTY;
	}
	
}
