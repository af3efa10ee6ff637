/*
 * Holds one stock record as a plain mutable entity: a constructor that hands fixed statement and
 * rule identifiers to the AuditEntity base, then private fields, each with a getter and a setter
 * that only read or assign. No method here computes, validates, converts or copies a value, so
 * every quantity, status and description is whatever a caller last set. Fields are grouped by the
 * prefixes DB_, QRY_, REF_ and UDF_. Fields that share a business meaning across groups are still
 * separate storage, and nothing keeps them in step.
 */
package android.app.domain.nbjl.storage;

import android.app.base.AuditEntity;
import android.app.domain.entry.UDF_RET_SN_ANALYSIS;
import android.app.domain.standard.UdfTip;
import android.support.annotation.Keep;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * The support-library Keep annotation stops code shrinking from removing or renaming this class,
 * so its getter and setter names stay as written; renaming a member here changes any name that
 * other code matches against.
 */
@Keep
public class T_S_STOCKTAKE extends AuditEntity
{
	/**
	 * Every instance created with new passes the same constant identifiers to the base class,
	 * because the constructor takes no arguments and sets nothing else. All fields start at their
	 * declared defaults: null for String, Date and Vector fields, zero for BigDecimal fields and
	 * false for the boolean.
	 */
	public T_S_STOCKTAKE()
	{
		// The four statement names all follow one pattern, the operation word followed by the
		// class name. Renaming the class does not update these literals, so they would keep the
		// old name.
		setSelectStatement("SelectT_S_STOCKTAKE");
		setUpdateStatement("UpdateT_S_STOCKTAKE");
		setDeleteStatement("DeleteT_S_STOCKTAKE");
		setInsertStatement("InsertT_S_STOCKTAKE");
		// The rule identifier follows a different pattern from the statement names: a leading I,
		// then the class name, then Rule.
		setRuleID("IT_S_STOCKTAKERule");
	}
	
	/**
	 * 制令单号
	 */
	private String DB_APPOINT_DOC;
	/**
	 * Returns null until a setter runs, because String fields get no initial value. Callers must
	 * handle null as well as blank text.
	 */
	public String getDB_APPOINT_DOC()
	{
		return this.DB_APPOINT_DOC;
	}
	/**
	 * Stores the argument exactly as given, with no trimming and no check for null or empty text.
	 * This holds for every setter in the class.
	 */
	public void setDB_APPOINT_DOC(String DB_APPOINT_DOC)
	{
		this.DB_APPOINT_DOC = DB_APPOINT_DOC;
	}

	/**
	 * 库区编码
	 */
	private String DB_AREA_CODE;
	public String getDB_AREA_CODE()
	{
		return this.DB_AREA_CODE;
	}
	public void setDB_AREA_CODE(String DB_AREA_CODE)
	{
		this.DB_AREA_CODE = DB_AREA_CODE;
	}

	/**
	 * 库区DID
	 */
	private String DB_AREA_DID;
	public String getDB_AREA_DID()
	{
		return this.DB_AREA_DID;
	}
	public void setDB_AREA_DID(String DB_AREA_DID)
	{
		this.DB_AREA_DID = DB_AREA_DID;
	}

	/**
	 * 批次DID
	 */
	private String DB_BATCH_DID;
	public String getDB_BATCH_DID()
	{
		return this.DB_BATCH_DID;
	}
	public void setDB_BATCH_DID(String DB_BATCH_DID)
	{
		this.DB_BATCH_DID = DB_BATCH_DID;
	}

	/**
	 * 批次属性
	 */
	private String DB_BATCH_VALUE;
	public String getDB_BATCH_VALUE()
	{
		return this.DB_BATCH_VALUE;
	}
	public void setDB_BATCH_VALUE(String DB_BATCH_VALUE)
	{
		this.DB_BATCH_VALUE = DB_BATCH_VALUE;
	}

	/**
	 * 消息
	 */
	private String DB_CCS_DESC;
	public String getDB_CCS_DESC()
	{
		return this.DB_CCS_DESC;
	}
	public void setDB_CCS_DESC(String DB_CCS_DESC)
	{
		this.DB_CCS_DESC = DB_CCS_DESC;
	}

	/**
	 * 状态
	 */
	private String DB_CCS_STATUS;
	/**
	 * This value is independent of DB_STATUS even though both carry the same label. Setting one
	 * never changes the other, and neither setter updates REF_CCS_STATUS_DESC.
	 */
	public String getDB_CCS_STATUS()
	{
		return this.DB_CCS_STATUS;
	}
	public void setDB_CCS_STATUS(String DB_CCS_STATUS)
	{
		this.DB_CCS_STATUS = DB_CCS_STATUS;
	}

	/**
	 * 复批时间
	 */
	private Date DB_CHECK_CCS_DATE;
	/**
	 * Returns the stored Date object itself rather than a copy. Because java.util.Date is mutable,
	 * calling setTime on the returned value changes this entity's field too.
	 */
	public Date getDB_CHECK_CCS_DATE()
	{
		return this.DB_CHECK_CCS_DATE;
	}
	/**
	 * Keeps the caller's Date reference. If the caller changes that object later, the change shows
	 * up here; pass a new Date if that must not happen.
	 */
	public void setDB_CHECK_CCS_DATE(Date DB_CHECK_CCS_DATE)
	{
		this.DB_CHECK_CCS_DATE = DB_CHECK_CCS_DATE;
	}

	/**
	 * 复批状态
	 */
	private String DB_CHECK_CCS_STATUS;
	/**
	 * The CHECK, INS, OVERDUE and POINT groups each have a date, a status and a user field.
	 * Setting a status here never stamps the matching date or user, so all three must be set when
	 * they belong together.
	 */
	public String getDB_CHECK_CCS_STATUS()
	{
		return this.DB_CHECK_CCS_STATUS;
	}
	public void setDB_CHECK_CCS_STATUS(String DB_CHECK_CCS_STATUS)
	{
		this.DB_CHECK_CCS_STATUS = DB_CHECK_CCS_STATUS;
	}

	/**
	 * 复批人员
	 */
	private String DB_CHECK_CCS_USER;
	public String getDB_CHECK_CCS_USER()
	{
		return this.DB_CHECK_CCS_USER;
	}
	public void setDB_CHECK_CCS_USER(String DB_CHECK_CCS_USER)
	{
		this.DB_CHECK_CCS_USER = DB_CHECK_CCS_USER;
	}

	/**
	 * 容器链
	 */
	private String DB_CONTAINER_CHAIN;
	public String getDB_CONTAINER_CHAIN()
	{
		return this.DB_CONTAINER_CHAIN;
	}
	public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN)
	{
		this.DB_CONTAINER_CHAIN = DB_CONTAINER_CHAIN;
	}

	/**
	 * 容器标签DID
	 */
	private String DB_CONTAINER_DID;
	public String getDB_CONTAINER_DID()
	{
		return this.DB_CONTAINER_DID;
	}
	public void setDB_CONTAINER_DID(String DB_CONTAINER_DID)
	{
		this.DB_CONTAINER_DID = DB_CONTAINER_DID;
	}

	/**
	 * 容器标签
	 */
	private String DB_CONTAINER_SN;
	public String getDB_CONTAINER_SN()
	{
		return this.DB_CONTAINER_SN;
	}
	public void setDB_CONTAINER_SN(String DB_CONTAINER_SN)
	{
		this.DB_CONTAINER_SN = DB_CONTAINER_SN;
	}

	/**
	 * 筛选时间
	 */
	private Date DB_INS_CCS_DATE;
	public Date getDB_INS_CCS_DATE()
	{
		return this.DB_INS_CCS_DATE;
	}
	public void setDB_INS_CCS_DATE(Date DB_INS_CCS_DATE)
	{
		this.DB_INS_CCS_DATE = DB_INS_CCS_DATE;
	}

	/**
	 * 筛选状态
	 */
	private String DB_INS_CCS_STATUS;
	public String getDB_INS_CCS_STATUS()
	{
		return this.DB_INS_CCS_STATUS;
	}
	public void setDB_INS_CCS_STATUS(String DB_INS_CCS_STATUS)
	{
		this.DB_INS_CCS_STATUS = DB_INS_CCS_STATUS;
	}

	/**
	 * 筛选人员
	 */
	private String DB_INS_CCS_USER;
	public String getDB_INS_CCS_USER()
	{
		return this.DB_INS_CCS_USER;
	}
	public void setDB_INS_CCS_USER(String DB_INS_CCS_USER)
	{
		this.DB_INS_CCS_USER = DB_INS_CCS_USER;
	}

	/**
	 * 料号
	 */
	private String DB_ITEM_CODE;
	public String getDB_ITEM_CODE()
	{
		return this.DB_ITEM_CODE;
	}
	public void setDB_ITEM_CODE(String DB_ITEM_CODE)
	{
		this.DB_ITEM_CODE = DB_ITEM_CODE;
	}

	/**
	 * 料号DID
	 */
	private String DB_ITEM_DID;
	public String getDB_ITEM_DID()
	{
		return this.DB_ITEM_DID;
	}
	public void setDB_ITEM_DID(String DB_ITEM_DID)
	{
		this.DB_ITEM_DID = DB_ITEM_DID;
	}

	/**
	 * 货位编码
	 */
	private String DB_LOCATION_CODE;
	public String getDB_LOCATION_CODE()
	{
		return this.DB_LOCATION_CODE;
	}
	public void setDB_LOCATION_CODE(String DB_LOCATION_CODE)
	{
		this.DB_LOCATION_CODE = DB_LOCATION_CODE;
	}

	/**
	 * 货位DID
	 */
	private String DB_LOCATION_DID;
	public String getDB_LOCATION_DID()
	{
		return this.DB_LOCATION_DID;
	}
	public void setDB_LOCATION_DID(String DB_LOCATION_DID)
	{
		this.DB_LOCATION_DID = DB_LOCATION_DID;
	}

	/**
	 * 组织编码
	 */
	private String DB_ORGAN_CODE;
	public String getDB_ORGAN_CODE()
	{
		return this.DB_ORGAN_CODE;
	}
	public void setDB_ORGAN_CODE(String DB_ORGAN_CODE)
	{
		this.DB_ORGAN_CODE = DB_ORGAN_CODE;
	}

	/**
	 * 组织DID
	 */
	private String DB_ORGAN_DID;
	public String getDB_ORGAN_DID()
	{
		return this.DB_ORGAN_DID;
	}
	public void setDB_ORGAN_DID(String DB_ORGAN_DID)
	{
		this.DB_ORGAN_DID = DB_ORGAN_DID;
	}

	/**
	 * 原始条码
	 */
	private String DB_ORIGINAL_SN;
	public String getDB_ORIGINAL_SN()
	{
		return this.DB_ORIGINAL_SN;
	}
	public void setDB_ORIGINAL_SN(String DB_ORIGINAL_SN)
	{
		this.DB_ORIGINAL_SN = DB_ORIGINAL_SN;
	}

	/**
	 * 逾期处理时间
	 */
	private Date DB_OVERDUE_CCS_DATE;
	public Date getDB_OVERDUE_CCS_DATE()
	{
		return this.DB_OVERDUE_CCS_DATE;
	}
	public void setDB_OVERDUE_CCS_DATE(Date DB_OVERDUE_CCS_DATE)
	{
		this.DB_OVERDUE_CCS_DATE = DB_OVERDUE_CCS_DATE;
	}

	/**
	 * 逾期处理状态
	 */
	private String DB_OVERDUE_CCS_STATUS;
	public String getDB_OVERDUE_CCS_STATUS()
	{
		return this.DB_OVERDUE_CCS_STATUS;
	}
	public void setDB_OVERDUE_CCS_STATUS(String DB_OVERDUE_CCS_STATUS)
	{
		this.DB_OVERDUE_CCS_STATUS = DB_OVERDUE_CCS_STATUS;
	}

	/**
	 * 逾期处理人员
	 */
	private String DB_OVERDUE_CCS_USER;
	public String getDB_OVERDUE_CCS_USER()
	{
		return this.DB_OVERDUE_CCS_USER;
	}
	public void setDB_OVERDUE_CCS_USER(String DB_OVERDUE_CCS_USER)
	{
		this.DB_OVERDUE_CCS_USER = DB_OVERDUE_CCS_USER;
	}

	/**
	 * 货主编码
	 */
	private String DB_OWNER_CODE;
	public String getDB_OWNER_CODE()
	{
		return this.DB_OWNER_CODE;
	}
	public void setDB_OWNER_CODE(String DB_OWNER_CODE)
	{
		this.DB_OWNER_CODE = DB_OWNER_CODE;
	}

	/**
	 * 货主DID
	 */
	private String DB_OWNER_DID;
	public String getDB_OWNER_DID()
	{
		return this.DB_OWNER_DID;
	}
	public void setDB_OWNER_DID(String DB_OWNER_DID)
	{
		this.DB_OWNER_DID = DB_OWNER_DID;
	}

	/**
	 * 待筛选时间
	 */
	private Date DB_POINT_CCS_DATE;
	public Date getDB_POINT_CCS_DATE()
	{
		return this.DB_POINT_CCS_DATE;
	}
	public void setDB_POINT_CCS_DATE(Date DB_POINT_CCS_DATE)
	{
		this.DB_POINT_CCS_DATE = DB_POINT_CCS_DATE;
	}

	/**
	 * 待筛选状态
	 */
	private String DB_POINT_CCS_STATUS;
	public String getDB_POINT_CCS_STATUS()
	{
		return this.DB_POINT_CCS_STATUS;
	}
	public void setDB_POINT_CCS_STATUS(String DB_POINT_CCS_STATUS)
	{
		this.DB_POINT_CCS_STATUS = DB_POINT_CCS_STATUS;
	}

	/**
	 * 待筛选人员
	 */
	private String DB_POINT_CCS_USER;
	public String getDB_POINT_CCS_USER()
	{
		return this.DB_POINT_CCS_USER;
	}
	public void setDB_POINT_CCS_USER(String DB_POINT_CCS_USER)
	{
		this.DB_POINT_CCS_USER = DB_POINT_CCS_USER;
	}

	/**
	 * 数量
	 */
	private BigDecimal DB_QTY = new BigDecimal(0);
	/**
	 * Starts as new BigDecimal(0), which has scale 0. Use compareTo rather than equals to test it:
	 * a loaded 0.00 has scale 2, so equals reports it as different from this zero while compareTo
	 * returns 0.
	 */
	public BigDecimal getDB_QTY()
	{
		return this.DB_QTY;
	}
	/**
	 * Accepts null. After that, the getter returns null instead of the initial zero, so arithmetic
	 * on the result such as add would throw NullPointerException. This holds for every BigDecimal
	 * setter here.
	 */
	public void setDB_QTY(BigDecimal DB_QTY)
	{
		this.DB_QTY = DB_QTY;
	}

	/**
	 * 货架编码
	 */
	private String DB_RACK_CODE;
	public String getDB_RACK_CODE()
	{
		return this.DB_RACK_CODE;
	}
	public void setDB_RACK_CODE(String DB_RACK_CODE)
	{
		this.DB_RACK_CODE = DB_RACK_CODE;
	}

	/**
	 * 货架DID
	 */
	private String DB_RACK_DID;
	public String getDB_RACK_DID()
	{
		return this.DB_RACK_DID;
	}
	public void setDB_RACK_DID(String DB_RACK_DID)
	{
		this.DB_RACK_DID = DB_RACK_DID;
	}

	/**
	 * 条码编码
	 */
	private String DB_SN;
	public String getDB_SN()
	{
		return this.DB_SN;
	}
	public void setDB_SN(String DB_SN)
	{
		this.DB_SN = DB_SN;
	}

	/**
	 * 状态
	 */
	private String DB_STATUS;
	public String getDB_STATUS()
	{
		return this.DB_STATUS;
	}
	public void setDB_STATUS(String DB_STATUS)
	{
		this.DB_STATUS = DB_STATUS;
	}

	/**
	 * 仓库编码
	 */
	private String DB_WAREHOUSE_CODE;
	public String getDB_WAREHOUSE_CODE()
	{
		return this.DB_WAREHOUSE_CODE;
	}
	public void setDB_WAREHOUSE_CODE(String DB_WAREHOUSE_CODE)
	{
		this.DB_WAREHOUSE_CODE = DB_WAREHOUSE_CODE;
	}

	/**
	 * 仓库DID
	 */
	private String DB_WAREHOUSE_DID;
	public String getDB_WAREHOUSE_DID()
	{
		return this.DB_WAREHOUSE_DID;
	}
	public void setDB_WAREHOUSE_DID(String DB_WAREHOUSE_DID)
	{
		this.DB_WAREHOUSE_DID = DB_WAREHOUSE_DID;
	}

	/**
	 * 查询条件:料号
	 */
	private String QRY_ITEM_CODE;
	/**
	 * The QRY_ fields are separate from the DB_ fields with the same suffix. Setting QRY_ITEM_CODE
	 * leaves DB_ITEM_CODE and UDF_ITEM_CODE unchanged.
	 */
	public String getQRY_ITEM_CODE()
	{
		return this.QRY_ITEM_CODE;
	}
	public void setQRY_ITEM_CODE(String QRY_ITEM_CODE)
	{
		this.QRY_ITEM_CODE = QRY_ITEM_CODE;
	}

	/**
	 * 查询条件：货位编码
	 */
	private String QRY_LOCATION_CODE;
	public String getQRY_LOCATION_CODE()
	{
		return this.QRY_LOCATION_CODE;
	}
	public void setQRY_LOCATION_CODE(String QRY_LOCATION_CODE)
	{
		this.QRY_LOCATION_CODE = QRY_LOCATION_CODE;
	}

	/**
	 * 可用数
	 */
	private BigDecimal REF_ABLE_QTY_SUM = new BigDecimal(0);
	/**
	 * The ABLE, DISABLE, OCCUPY and QTY_SUM totals are four independent fields, and nothing here
	 * derives one from the others. For example, setting 10, 2 and 3 leaves REF_QTY_SUM at whatever
	 * it last held, such as its initial 0, rather than 15.
	 */
	public BigDecimal getREF_ABLE_QTY_SUM()
	{
		return this.REF_ABLE_QTY_SUM;
	}
	public void setREF_ABLE_QTY_SUM(BigDecimal REF_ABLE_QTY_SUM)
	{
		this.REF_ABLE_QTY_SUM = REF_ABLE_QTY_SUM;
	}

	/**
	 * 复检周期
	 */
	private BigDecimal REF_ADJOURN_CYCLE = new BigDecimal(0);
	public BigDecimal getREF_ADJOURN_CYCLE()
	{
		return this.REF_ADJOURN_CYCLE;
	}
	public void setREF_ADJOURN_CYCLE(BigDecimal REF_ADJOURN_CYCLE)
	{
		this.REF_ADJOURN_CYCLE = REF_ADJOURN_CYCLE;
	}

	/**
	 * Starts at zero and has no link to REF_ADJOURN_CYCLE. Each value must be set on its own.
	 */
	private BigDecimal REF_ADJOURN_CYCLE_COUNT = new BigDecimal(0);
	public BigDecimal getREF_ADJOURN_CYCLE_COUNT()
	{
		return this.REF_ADJOURN_CYCLE_COUNT;
	}
	public void setREF_ADJOURN_CYCLE_COUNT(BigDecimal REF_ADJOURN_CYCLE_COUNT)
	{
		this.REF_ADJOURN_CYCLE_COUNT = REF_ADJOURN_CYCLE_COUNT;
	}

	/**
	 * 允许烘烤时间
	 */
	private BigDecimal REF_ALLOW_BAKE_TIME = new BigDecimal(0);
	public BigDecimal getREF_ALLOW_BAKE_TIME()
	{
		return this.REF_ALLOW_BAKE_TIME;
	}
	public void setREF_ALLOW_BAKE_TIME(BigDecimal REF_ALLOW_BAKE_TIME)
	{
		this.REF_ALLOW_BAKE_TIME = REF_ALLOW_BAKE_TIME;
	}

	/**
	 * 库区名称
	 */
	private String REF_AREA_NAME;
	public String getREF_AREA_NAME()
	{
		return this.REF_AREA_NAME;
	}
	public void setREF_AREA_NAME(String REF_AREA_NAME)
	{
		this.REF_AREA_NAME = REF_AREA_NAME;
	}

	/**
	 * 条码类型
	 */
	private String REF_BARCODE_TYPE;
	public String getREF_BARCODE_TYPE()
	{
		return this.REF_BARCODE_TYPE;
	}
	public void setREF_BARCODE_TYPE(String REF_BARCODE_TYPE)
	{
		this.REF_BARCODE_TYPE = REF_BARCODE_TYPE;
	}

	/**
	 * 条码类型名称
	 */
	private String REF_BARCODE_TYPE_NAME;
	public String getREF_BARCODE_TYPE_NAME()
	{
		return this.REF_BARCODE_TYPE_NAME;
	}
	public void setREF_BARCODE_TYPE_NAME(String REF_BARCODE_TYPE_NAME)
	{
		this.REF_BARCODE_TYPE_NAME = REF_BARCODE_TYPE_NAME;
	}

	/**
	 * Plain text that no code here derives from a status field. Changing DB_CCS_STATUS leaves this
	 * description as it was.
	 */
	private String REF_CCS_STATUS_DESC;
	public String getREF_CCS_STATUS_DESC()
	{
		return this.REF_CCS_STATUS_DESC;
	}
	public void setREF_CCS_STATUS_DESC(String REF_CCS_STATUS_DESC)
	{
		this.REF_CCS_STATUS_DESC = REF_CCS_STATUS_DESC;
	}

	/**
	 * 日期码
	 */
	private Date REF_DATECODE;
	/**
	 * Unlike REF_EXPIRATION_DATE and REF_RECHECK_DATE, which are Strings, this is a Date. It is
	 * returned by reference like every Date getter in the class.
	 */
	public Date getREF_DATECODE()
	{
		return this.REF_DATECODE;
	}
	public void setREF_DATECODE(Date REF_DATECODE)
	{
		this.REF_DATECODE = REF_DATECODE;
	}

	/**
	 * 不可用数
	 */
	private BigDecimal REF_DISABLE_QTY_SUM = new BigDecimal(0);
	public BigDecimal getREF_DISABLE_QTY_SUM()
	{
		return this.REF_DISABLE_QTY_SUM;
	}
	public void setREF_DISABLE_QTY_SUM(BigDecimal REF_DISABLE_QTY_SUM)
	{
		this.REF_DISABLE_QTY_SUM = REF_DISABLE_QTY_SUM;
	}

	/**
	 * ERP仓库编码
	 */
	private String REF_ERP_WAREHOUSE_CODE;
	public String getREF_ERP_WAREHOUSE_CODE()
	{
		return this.REF_ERP_WAREHOUSE_CODE;
	}
	public void setREF_ERP_WAREHOUSE_CODE(String REF_ERP_WAREHOUSE_CODE)
	{
		this.REF_ERP_WAREHOUSE_CODE = REF_ERP_WAREHOUSE_CODE;
	}

	/**
	 * 有效期限
	 */
	private String REF_EXPIRATION_DATE;
	/**
	 * Held as text and never parsed here, so no date format is enforced. Comparing two of these
	 * values compares strings, not dates.
	 */
	public String getREF_EXPIRATION_DATE()
	{
		return this.REF_EXPIRATION_DATE;
	}
	public void setREF_EXPIRATION_DATE(String REF_EXPIRATION_DATE)
	{
		this.REF_EXPIRATION_DATE = REF_EXPIRATION_DATE;
	}

	/**
	 * 料号名称
	 */
	private String REF_ITEM_NAME;
	public String getREF_ITEM_NAME()
	{
		return this.REF_ITEM_NAME;
	}
	public void setREF_ITEM_NAME(String REF_ITEM_NAME)
	{
		this.REF_ITEM_NAME = REF_ITEM_NAME;
	}

	/**
	 * 规格
	 */
	private String REF_ITEM_SPEC;
	public String getREF_ITEM_SPEC()
	{
		return this.REF_ITEM_SPEC;
	}
	public void setREF_ITEM_SPEC(String REF_ITEM_SPEC)
	{
		this.REF_ITEM_SPEC = REF_ITEM_SPEC;
	}

	/**
	 * 货位名称
	 */
	private String REF_LOCATION_NAME;
	public String getREF_LOCATION_NAME()
	{
		return this.REF_LOCATION_NAME;
	}
	public void setREF_LOCATION_NAME(String REF_LOCATION_NAME)
	{
		this.REF_LOCATION_NAME = REF_LOCATION_NAME;
	}

	/**
	 * 占用数
	 */
	private BigDecimal REF_OCCUPY_QTY_SUM = new BigDecimal(0);
	public BigDecimal getREF_OCCUPY_QTY_SUM()
	{
		return this.REF_OCCUPY_QTY_SUM;
	}
	public void setREF_OCCUPY_QTY_SUM(BigDecimal REF_OCCUPY_QTY_SUM)
	{
		this.REF_OCCUPY_QTY_SUM = REF_OCCUPY_QTY_SUM;
	}

	/**
	 * 可操作数量
	 */
	private BigDecimal REF_OPERATE_QTY = new BigDecimal(0);
	public BigDecimal getREF_OPERATE_QTY()
	{
		return this.REF_OPERATE_QTY;
	}
	public void setREF_OPERATE_QTY(BigDecimal REF_OPERATE_QTY)
	{
		this.REF_OPERATE_QTY = REF_OPERATE_QTY;
	}

	/**
	 * 组织名称
	 */
	private String REF_ORGAN_NAME;
	public String getREF_ORGAN_NAME()
	{
		return this.REF_ORGAN_NAME;
	}
	public void setREF_ORGAN_NAME(String REF_ORGAN_NAME)
	{
		this.REF_ORGAN_NAME = REF_ORGAN_NAME;
	}

	/**
	 * 货主名称
	 */
	private String REF_OWNER_NAME;
	public String getREF_OWNER_NAME()
	{
		return this.REF_OWNER_NAME;
	}
	public void setREF_OWNER_NAME(String REF_OWNER_NAME)
	{
		this.REF_OWNER_NAME = REF_OWNER_NAME;
	}

	/**
	 * Starts at zero and is independent of UDF_PACK_QTY, REF_PIPE_QTY and the tray dimensions.
	 * None of them is computed from another.
	 */
	private BigDecimal REF_PACKAGE_QTY = new BigDecimal(0);
	public BigDecimal getREF_PACKAGE_QTY()
	{
		return this.REF_PACKAGE_QTY;
	}
	public void setREF_PACKAGE_QTY(BigDecimal REF_PACKAGE_QTY)
	{
		this.REF_PACKAGE_QTY = REF_PACKAGE_QTY;
	}

	/**
	 * 包装类型
	 */
	private String REF_PACKAGE_TYPE;
	public String getREF_PACKAGE_TYPE()
	{
		return this.REF_PACKAGE_TYPE;
	}
	public void setREF_PACKAGE_TYPE(String REF_PACKAGE_TYPE)
	{
		this.REF_PACKAGE_TYPE = REF_PACKAGE_TYPE;
	}

	/**
	 * 包装类型描述
	 */
	private String REF_PACKAGE_TYPE_DESC;
	public String getREF_PACKAGE_TYPE_DESC()
	{
		return this.REF_PACKAGE_TYPE_DESC;
	}
	public void setREF_PACKAGE_TYPE_DESC(String REF_PACKAGE_TYPE_DESC)
	{
		this.REF_PACKAGE_TYPE_DESC = REF_PACKAGE_TYPE_DESC;
	}

	/**
	 * 管装数量
	 */
	private BigDecimal REF_PIPE_QTY = new BigDecimal(0);
	public BigDecimal getREF_PIPE_QTY()
	{
		return this.REF_PIPE_QTY;
	}
	public void setREF_PIPE_QTY(BigDecimal REF_PIPE_QTY)
	{
		this.REF_PIPE_QTY = REF_PIPE_QTY;
	}

	/**
	 * 间距
	 */
	private BigDecimal REF_PITCH = new BigDecimal(0);
	public BigDecimal getREF_PITCH()
	{
		return this.REF_PITCH;
	}
	public void setREF_PITCH(BigDecimal REF_PITCH)
	{
		this.REF_PITCH = REF_PITCH;
	}

	/**
	 * 总数
	 */
	private BigDecimal REF_QTY_SUM = new BigDecimal(0);
	public BigDecimal getREF_QTY_SUM()
	{
		return this.REF_QTY_SUM;
	}
	public void setREF_QTY_SUM(BigDecimal REF_QTY_SUM)
	{
		this.REF_QTY_SUM = REF_QTY_SUM;
	}

	/**
	 * 货架名称
	 */
	private String REF_RACK_NAME;
	public String getREF_RACK_NAME()
	{
		return this.REF_RACK_NAME;
	}
	public void setREF_RACK_NAME(String REF_RACK_NAME)
	{
		this.REF_RACK_NAME = REF_RACK_NAME;
	}

	/**
	 * 复检日期
	 */
	private String REF_RECHECK_DATE;
	/**
	 * Stored as a String with no parsing. Any text, including an empty string, is accepted.
	 */
	public String getREF_RECHECK_DATE()
	{
		return this.REF_RECHECK_DATE;
	}
	public void setREF_RECHECK_DATE(String REF_RECHECK_DATE)
	{
		this.REF_RECHECK_DATE = REF_RECHECK_DATE;
	}

	/**
	 * 保质期
	 */
	private BigDecimal REF_SHELF_LIFE = new BigDecimal(0);
	public BigDecimal getREF_SHELF_LIFE()
	{
		return this.REF_SHELF_LIFE;
	}
	public void setREF_SHELF_LIFE(BigDecimal REF_SHELF_LIFE)
	{
		this.REF_SHELF_LIFE = REF_SHELF_LIFE;
	}

	/**
	 * 条码状态描述
	 */
	private String REF_STATUS_DESC;
	public String getREF_STATUS_DESC()
	{
		return this.REF_STATUS_DESC;
	}
	public void setREF_STATUS_DESC(String REF_STATUS_DESC)
	{
		this.REF_STATUS_DESC = REF_STATUS_DESC;
	}

	/**
	 * 入库时效管制时间
	 */
	private BigDecimal REF_STORAGE_DURATION = new BigDecimal(0);
	public BigDecimal getREF_STORAGE_DURATION()
	{
		return this.REF_STORAGE_DURATION;
	}
	public void setREF_STORAGE_DURATION(BigDecimal REF_STORAGE_DURATION)
	{
		this.REF_STORAGE_DURATION = REF_STORAGE_DURATION;
	}

	/**
	 * Starts at zero and is set separately from REF_STORAGE_DURATION. Nothing here compares the
	 * two values.
	 */
	private BigDecimal REF_STORAGE_DURATION_COUNT = new BigDecimal(0);
	public BigDecimal getREF_STORAGE_DURATION_COUNT()
	{
		return this.REF_STORAGE_DURATION_COUNT;
	}
	public void setREF_STORAGE_DURATION_COUNT(BigDecimal REF_STORAGE_DURATION_COUNT)
	{
		this.REF_STORAGE_DURATION_COUNT = REF_STORAGE_DURATION_COUNT;
	}

	/**
	 * 托盘的列数
	 */
	private BigDecimal REF_TRAY_COLUMNS = new BigDecimal(0);
	/**
	 * Columns and rows are stored apart, and no product is kept. With 4 columns and 5 rows, no
	 * field holds 20 unless a caller sets one.
	 */
	public BigDecimal getREF_TRAY_COLUMNS()
	{
		return this.REF_TRAY_COLUMNS;
	}
	public void setREF_TRAY_COLUMNS(BigDecimal REF_TRAY_COLUMNS)
	{
		this.REF_TRAY_COLUMNS = REF_TRAY_COLUMNS;
	}

	/**
	 * 托盘的行数
	 */
	private BigDecimal REF_TRAY_ROWS = new BigDecimal(0);
	public BigDecimal getREF_TRAY_ROWS()
	{
		return this.REF_TRAY_ROWS;
	}
	public void setREF_TRAY_ROWS(BigDecimal REF_TRAY_ROWS)
	{
		this.REF_TRAY_ROWS = REF_TRAY_ROWS;
	}

	/**
	 * 单位代码
	 */
	private String REF_UNIT;
	public String getREF_UNIT()
	{
		return this.REF_UNIT;
	}
	public void setREF_UNIT(String REF_UNIT)
	{
		this.REF_UNIT = REF_UNIT;
	}

	/**
	 * 单位名称
	 */
	private String REF_UNIT_NAME;
	public String getREF_UNIT_NAME()
	{
		return this.REF_UNIT_NAME;
	}
	public void setREF_UNIT_NAME(String REF_UNIT_NAME)
	{
		this.REF_UNIT_NAME = REF_UNIT_NAME;
	}

	/**
	 * 仓库名称
	 */
	private String REF_WAREHOUSE_NAME;
	public String getREF_WAREHOUSE_NAME()
	{
		return this.REF_WAREHOUSE_NAME;
	}
	public void setREF_WAREHOUSE_NAME(String REF_WAREHOUSE_NAME)
	{
		this.REF_WAREHOUSE_NAME = REF_WAREHOUSE_NAME;
	}

	/**
	 * 执行动作完成
	 */
	private String UDF_FINISH;
	/**
	 * A String rather than a boolean, so any text can be stored. Readers must agree on which
	 * values mean finished, since nothing here checks them.
	 */
	public String getUDF_FINISH()
	{
		return this.UDF_FINISH;
	}
	public void setUDF_FINISH(String UDF_FINISH)
	{
		this.UDF_FINISH = UDF_FINISH;
	}

	/**
	 * Null until set, and stored as given like the other String fields.
	 */
	private String UDF_FOCUS;
	public String getUDF_FOCUS()
	{
		return this.UDF_FOCUS;
	}
	public void setUDF_FOCUS(String UDF_FOCUS)
	{
		this.UDF_FOCUS = UDF_FOCUS;
	}

	/**
	 * 料号编码
	 */
	private String UDF_ITEM_CODE;
	/**
	 * This is the third item code field, alongside DB_ITEM_CODE and QRY_ITEM_CODE. All three are
	 * stored separately.
	 */
	public String getUDF_ITEM_CODE()
	{
		return this.UDF_ITEM_CODE;
	}
	public void setUDF_ITEM_CODE(String UDF_ITEM_CODE)
	{
		this.UDF_ITEM_CODE = UDF_ITEM_CODE;
	}

	/**
	 * 货位编码
	 */
	private String UDF_LOCATION_CODE;
	public String getUDF_LOCATION_CODE()
	{
		return this.UDF_LOCATION_CODE;
	}
	public void setUDF_LOCATION_CODE(String UDF_LOCATION_CODE)
	{
		this.UDF_LOCATION_CODE = UDF_LOCATION_CODE;
	}

	/**
	 * 是否锁定货位
	 */
	private boolean UDF_LOCK_LOCATION;
	/**
	 * A primitive boolean, so it can never be null and starts as false. The getter is named get
	 * rather than is, which matters to any code that looks it up by that name.
	 */
	public boolean getUDF_LOCK_LOCATION()
	{
		return this.UDF_LOCK_LOCATION;
	}
	public void setUDF_LOCK_LOCATION(boolean UDF_LOCK_LOCATION)
	{
		this.UDF_LOCK_LOCATION = UDF_LOCK_LOCATION;
	}

	/**
	 * MES车间类型
	 */
	private String UDF_MES_WORKSHOP_TYPE;
	public String getUDF_MES_WORKSHOP_TYPE()
	{
		return this.UDF_MES_WORKSHOP_TYPE;
	}
	public void setUDF_MES_WORKSHOP_TYPE(String UDF_MES_WORKSHOP_TYPE)
	{
		this.UDF_MES_WORKSHOP_TYPE = UDF_MES_WORKSHOP_TYPE;
	}

	/**
	 * 原货位编码
	 */
	private String UDF_OLD_LOCATION_CODE;
	/**
	 * Setting UDF_LOCATION_CODE does not move the previous value into this field. A caller must
	 * copy it here first if the old location has to be kept.
	 */
	public String getUDF_OLD_LOCATION_CODE()
	{
		return this.UDF_OLD_LOCATION_CODE;
	}
	public void setUDF_OLD_LOCATION_CODE(String UDF_OLD_LOCATION_CODE)
	{
		this.UDF_OLD_LOCATION_CODE = UDF_OLD_LOCATION_CODE;
	}

	/**
	 * 操作数量
	 */
	private BigDecimal UDF_OPERATE_QTY = new BigDecimal(0);
	/**
	 * No check ties this to REF_OPERATE_QTY. With REF_OPERATE_QTY at 5 and this set to 8,
	 * UDF_OVER_OPERATE_QTY stays at its own value, such as its initial 0, rather than becoming 3.
	 */
	public BigDecimal getUDF_OPERATE_QTY()
	{
		return this.UDF_OPERATE_QTY;
	}
	public void setUDF_OPERATE_QTY(BigDecimal UDF_OPERATE_QTY)
	{
		this.UDF_OPERATE_QTY = UDF_OPERATE_QTY;
	}

	/**
	 * 超过可操作数量的数量
	 */
	private BigDecimal UDF_OVER_OPERATE_QTY = new BigDecimal(0);
	/**
	 * Only the stored value is returned; the excess is not computed from the two operate
	 * quantities here.
	 */
	public BigDecimal getUDF_OVER_OPERATE_QTY()
	{
		return this.UDF_OVER_OPERATE_QTY;
	}
	public void setUDF_OVER_OPERATE_QTY(BigDecimal UDF_OVER_OPERATE_QTY)
	{
		this.UDF_OVER_OPERATE_QTY = UDF_OVER_OPERATE_QTY;
	}

	/**
	 * 货主编码
	 */
	private String UDF_OWNER_CODE;
	/**
	 * This field and UDF_OWNER_DID are independent of DB_OWNER_CODE and DB_OWNER_DID. Setting a
	 * code here does not look up or change any DID.
	 */
	public String getUDF_OWNER_CODE()
	{
		return this.UDF_OWNER_CODE;
	}
	public void setUDF_OWNER_CODE(String UDF_OWNER_CODE)
	{
		this.UDF_OWNER_CODE = UDF_OWNER_CODE;
	}

	/**
	 * 货主DID
	 */
	private String UDF_OWNER_DID;
	public String getUDF_OWNER_DID()
	{
		return this.UDF_OWNER_DID;
	}
	public void setUDF_OWNER_DID(String UDF_OWNER_DID)
	{
		this.UDF_OWNER_DID = UDF_OWNER_DID;
	}

	/**
	 * 包装数
	 */
	private BigDecimal UDF_PACK_QTY = new BigDecimal(0);
	public BigDecimal getUDF_PACK_QTY()
	{
		return this.UDF_PACK_QTY;
	}
	public void setUDF_PACK_QTY(BigDecimal UDF_PACK_QTY)
	{
		this.UDF_PACK_QTY = UDF_PACK_QTY;
	}

	/**
	 * Null until set, with no format or length rule applied.
	 */
	private String UDF_PAGEID;
	public String getUDF_PAGEID()
	{
		return this.UDF_PAGEID;
	}
	public void setUDF_PAGEID(String UDF_PAGEID)
	{
		this.UDF_PAGEID = UDF_PAGEID;
	}

	/**
	 * Held apart from DB_SN, DB_ORIGINAL_SN and UDF_PUTAWAY_SN; nothing copies one barcode field
	 * into another.
	 */
	private String UDF_PRINT_SN;
	public String getUDF_PRINT_SN()
	{
		return this.UDF_PRINT_SN;
	}
	public void setUDF_PRINT_SN(String UDF_PRINT_SN)
	{
		this.UDF_PRINT_SN = UDF_PRINT_SN;
	}

	/**
	 * Null until set and stored as given.
	 */
	private String UDF_PRINT_TEMPLATE;
	public String getUDF_PRINT_TEMPLATE()
	{
		return this.UDF_PRINT_TEMPLATE;
	}
	public void setUDF_PRINT_TEMPLATE(String UDF_PRINT_TEMPLATE)
	{
		this.UDF_PRINT_TEMPLATE = UDF_PRINT_TEMPLATE;
	}

	/**
	 * 上架数量
	 */
	private BigDecimal UDF_PUTAWAY_QTY = new BigDecimal(0);
	/**
	 * Starts at zero, and no code here limits it by DB_QTY or any REF_ quantity. A value larger
	 * than the stock quantity is kept unchanged.
	 */
	public BigDecimal getUDF_PUTAWAY_QTY()
	{
		return this.UDF_PUTAWAY_QTY;
	}
	public void setUDF_PUTAWAY_QTY(BigDecimal UDF_PUTAWAY_QTY)
	{
		this.UDF_PUTAWAY_QTY = UDF_PUTAWAY_QTY;
	}

	/**
	 * 上架条码
	 */
	private String UDF_PUTAWAY_SN;
	public String getUDF_PUTAWAY_SN()
	{
		return this.UDF_PUTAWAY_SN;
	}
	public void setUDF_PUTAWAY_SN(String UDF_PUTAWAY_SN)
	{
		this.UDF_PUTAWAY_SN = UDF_PUTAWAY_SN;
	}

	/**
	 * 条码解析，根据条码编码解析出来的数据
	 */
	private UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS;
	public UDF_RET_SN_ANALYSIS getUDF_RET_SN_ANALYSIS()
	{
		return this.UDF_RET_SN_ANALYSIS;
	}
	public void setUDF_RET_SN_ANALYSIS(UDF_RET_SN_ANALYSIS UDF_RET_SN_ANALYSIS)
	{
		this.UDF_RET_SN_ANALYSIS = UDF_RET_SN_ANALYSIS;
	}

	/**
	 * Independent of REF_BARCODE_TYPE and REF_BARCODE_TYPE_NAME; setting one leaves the others
	 * unchanged.
	 */
	private String UDF_SN_TYPE;
	public String getUDF_SN_TYPE()
	{
		return this.UDF_SN_TYPE;
	}
	public void setUDF_SN_TYPE(String UDF_SN_TYPE)
	{
		this.UDF_SN_TYPE = UDF_SN_TYPE;
	}

	/**
	 * Null until the setter runs, so callers must check for null before adding tips. Vector
	 * synchronizes each single method call, but a loop over it still needs outside locking if
	 * other threads change it.
	 */
	private Vector<UdfTip> UDF_TIP_LIST;
	public Vector<UdfTip> getUDF_TIP_LIST()
	{
		return this.UDF_TIP_LIST;
	}
	/**
	 * Keeps the caller's Vector itself, not a copy. Later additions or removals by either side are
	 * visible through the getter.
	 */
	public void setUDF_TIP_LIST(Vector<UdfTip> UDF_TIP_LIST)
	{
		this.UDF_TIP_LIST = UDF_TIP_LIST;
	}

	/**
	 * 仓库DID
	 */
	private String UDF_WAREHOUSE_DID;
	/**
	 * Separate from DB_WAREHOUSE_DID, and neither setter updates the other. Code that compares or
	 * copies warehouses must choose which field it reads.
	 */
	public String getUDF_WAREHOUSE_DID()
	{
		return this.UDF_WAREHOUSE_DID;
	}
	public void setUDF_WAREHOUSE_DID(String UDF_WAREHOUSE_DID)
	{
		this.UDF_WAREHOUSE_DID = UDF_WAREHOUSE_DID;
	}

}
