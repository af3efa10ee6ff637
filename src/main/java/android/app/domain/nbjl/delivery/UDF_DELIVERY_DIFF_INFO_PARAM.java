/*
 * Bundles two container models, detail, stock and stock map lists, item and serial values, several
 * quantities and three flags for a delivery difference entry. It has no constructor, unlike the
 * other entities in this package, so it registers no statement names or rule ID and relies on
 * whatever AuditEntity sets up. Every accessor only stores or returns its field. The lists and
 * container models are passed by reference, and all quantities start at zero.
 */
package android.app.domain.nbjl.delivery;

import android.app.base.AuditEntity;
import android.app.domain.delivery.T_D_DELIVERY_CONTAINER;
import android.app.domain.delivery.T_D_DELIVERY_STOCK_MAP;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * 维护UDF_DELIVERY_DIFF_INFO_PARAM
 *
 */
@Keep
public class UDF_DELIVERY_DIFF_INFO_PARAM extends AuditEntity {

	/**
	 * containerModel and pcontainerModel share the type T_D_DELIVERY_CONTAINER but are set
	 * separately, so nothing ties one to the other; both are null until set.
	 */
	private T_D_DELIVERY_CONTAINER containerModel;

	/**
	 * Primitive boolean, so it reads false until setUDF_IS_SINGLE is called and can never be null;
	 * the same holds for UDF_IS_CONTAINER and UDF_IS_SPLIT.
	 */
	private boolean UDF_IS_SINGLE;

	private T_D_DELIVERY_CONTAINER pcontainerModel;

	/**
	 * T_D_DELIVERY_DET and T_D_DELIVERY_STOCK are not imported, so they resolve to types in this
	 * package, while the stock map type comes from the imported delivery package.
	 */
	private Vector<T_D_DELIVERY_DET> T_D_DELIVERY_DET_List;

	private Vector<T_D_DELIVERY_STOCK> T_D_DELIVERY_STOCK_List;

	private Vector<T_D_DELIVERY_STOCK_MAP> T_D_DELIVERY_STOCK_MAP_List;

	/**
	 * Each BigDecimal quantity here starts at zero, so a new instance reports 0 for every amount
	 * rather than null until a setter replaces it.
	 */
	private BigDecimal UDF_ALL_UN_PICK_QTY = new BigDecimal(0);

	private String UDF_BIND_CAR_NO;

	private String UDF_DELIVERY_DOC;

	private String UDF_GROUP_NO;

	private boolean UDF_IS_CONTAINER;

	private boolean UDF_IS_SPLIT;

	private String UDF_ITEM_CODE;

	private String UDF_ITEM_DID;

	/**
	 * Held separately from UDF_SN; setting one never changes the other.
	 */
	private String UDF_NEW_SN;

	private BigDecimal UDF_QTY = new BigDecimal(0);

	private String UDF_SN;

	private BigDecimal UDF_SN_IN_DET_QTY = new BigDecimal(0);

	private BigDecimal UDF_UN_PICK_QTY = new BigDecimal(0);

	private String UDF_WO_DOC;

	private BigDecimal UDF_OVER_QTY = new BigDecimal(0);

	private BigDecimal UDF_SPLIT_QTY = new BigDecimal(0);

	public T_D_DELIVERY_CONTAINER getContainerModel() {
		return containerModel;
	}

	public T_D_DELIVERY_CONTAINER getPcontainerModel() {
		return pcontainerModel;
	}

	/**
	 * Returns the stored Vector itself, so edits made through the result change this object's
	 * list.
	 */
	public Vector<T_D_DELIVERY_DET> getT_D_DELIVERY_DET_List() {
		return T_D_DELIVERY_DET_List;
	}

	public Vector<T_D_DELIVERY_STOCK> getT_D_DELIVERY_STOCK_List() {
		return T_D_DELIVERY_STOCK_List;
	}

	public Vector<T_D_DELIVERY_STOCK_MAP> getT_D_DELIVERY_STOCK_MAP_List() {
		return T_D_DELIVERY_STOCK_MAP_List;
	}

	public BigDecimal getUDF_ALL_UN_PICK_QTY() {
		return UDF_ALL_UN_PICK_QTY;
	}

	public String getUDF_BIND_CAR_NO() {
		return UDF_BIND_CAR_NO;
	}

	public String getUDF_DELIVERY_DOC() {
		return UDF_DELIVERY_DOC;
	}

	public String getUDF_GROUP_NO() {
		return UDF_GROUP_NO;
	}

	public String getUDF_ITEM_CODE() {
		return UDF_ITEM_CODE;
	}

	public String getUDF_ITEM_DID() {
		return UDF_ITEM_DID;
	}

	public String getUDF_NEW_SN() {
		return UDF_NEW_SN;
	}

	public BigDecimal getUDF_OVER_QTY() {
		return UDF_OVER_QTY;
	}

	public BigDecimal getUDF_QTY() {
		return UDF_QTY;
	}

	public String getUDF_SN() {
		return UDF_SN;
	}

	public BigDecimal getUDF_SN_IN_DET_QTY() {
		return UDF_SN_IN_DET_QTY;
	}

	public BigDecimal getUDF_SPLIT_QTY() {
		return UDF_SPLIT_QTY;
	}

	public BigDecimal getUDF_UN_PICK_QTY() {
		return UDF_UN_PICK_QTY;
	}

	public String getUDF_WO_DOC() {
		return UDF_WO_DOC;
	}

	public boolean isUDF_IS_CONTAINER() {
		return UDF_IS_CONTAINER;
	}

	public boolean isUDF_IS_SINGLE() {
		return UDF_IS_SINGLE;
	}

	public boolean isUDF_IS_SPLIT() {
		return UDF_IS_SPLIT;
	}

	public void setContainerModel(T_D_DELIVERY_CONTAINER containerModel) {
		this.containerModel = containerModel;
	}

	public void setPcontainerModel(T_D_DELIVERY_CONTAINER pcontainerModel) {
		this.pcontainerModel = pcontainerModel;
	}

	/**
	 * Stores the caller's Vector without copying it; passing null clears the list.
	 */
	public void setT_D_DELIVERY_DET_List(Vector<T_D_DELIVERY_DET> T_D_DELIVERY_DET_List) {
		this.T_D_DELIVERY_DET_List = T_D_DELIVERY_DET_List;
	}

	public void setT_D_DELIVERY_STOCK_List(Vector<T_D_DELIVERY_STOCK> T_D_DELIVERY_STOCK_List) {
		this.T_D_DELIVERY_STOCK_List = T_D_DELIVERY_STOCK_List;
	}

	public void setT_D_DELIVERY_STOCK_MAP_List(Vector<T_D_DELIVERY_STOCK_MAP> T_D_DELIVERY_STOCK_MAP_List) {
		this.T_D_DELIVERY_STOCK_MAP_List = T_D_DELIVERY_STOCK_MAP_List;
	}

	public void setUDF_ALL_UN_PICK_QTY(BigDecimal UDF_ALL_UN_PICK_QTY) {
		this.UDF_ALL_UN_PICK_QTY = UDF_ALL_UN_PICK_QTY;
	}

	public void setUDF_BIND_CAR_NO(String UDF_BIND_CAR_NO) {
		this.UDF_BIND_CAR_NO = UDF_BIND_CAR_NO;
	}

	public void setUDF_DELIVERY_DOC(String UDF_DELIVERY_DOC) {
		this.UDF_DELIVERY_DOC = UDF_DELIVERY_DOC;
	}

	public void setUDF_GROUP_NO(String UDF_GROUP_NO) {
		this.UDF_GROUP_NO = UDF_GROUP_NO;
	}

	public void setUDF_IS_CONTAINER(boolean UDF_IS_CONTAINER) {
		this.UDF_IS_CONTAINER = UDF_IS_CONTAINER;
	}

	public void setUDF_IS_SINGLE(boolean UDF_IS_SINGLE) {
		this.UDF_IS_SINGLE = UDF_IS_SINGLE;
	}

	public void setUDF_IS_SPLIT(boolean UDF_IS_SPLIT) {
		this.UDF_IS_SPLIT = UDF_IS_SPLIT;
	}

	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE) {
		this.UDF_ITEM_CODE = UDF_ITEM_CODE;
	}

	public void setUDF_ITEM_DID(String UDF_ITEM_DID) {
		this.UDF_ITEM_DID = UDF_ITEM_DID;
	}

	public void setUDF_NEW_SN(String UDF_NEW_SN) {
		this.UDF_NEW_SN = UDF_NEW_SN;
	}

	/**
	 * No check ties UDF_OVER_QTY, UDF_SPLIT_QTY, UDF_UN_PICK_QTY and UDF_ALL_UN_PICK_QTY to one
	 * another; each setter accepts any value, including null.
	 */
	public void setUDF_OVER_QTY(BigDecimal UDF_OVER_QTY) {
		this.UDF_OVER_QTY = UDF_OVER_QTY;
	}

	public void setUDF_QTY(BigDecimal UDF_QTY) {
		this.UDF_QTY = UDF_QTY;
	}

	public void setUDF_SN(String UDF_SN) {
		this.UDF_SN = UDF_SN;
	}

	public void setUDF_SN_IN_DET_QTY(BigDecimal UDF_SN_IN_DET_QTY) {
		this.UDF_SN_IN_DET_QTY = UDF_SN_IN_DET_QTY;
	}

	public void setUDF_SPLIT_QTY(BigDecimal UDF_SPLIT_QTY) {
		this.UDF_SPLIT_QTY = UDF_SPLIT_QTY;
	}

	public void setUDF_UN_PICK_QTY(BigDecimal UDF_UN_PICK_QTY) {
		this.UDF_UN_PICK_QTY = UDF_UN_PICK_QTY;
	}

	public void setUDF_WO_DOC(String UDF_WO_DOC) {
		this.UDF_WO_DOC = UDF_WO_DOC;
	}

}
