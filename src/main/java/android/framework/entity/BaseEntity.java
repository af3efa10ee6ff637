/*
 * Keeps the change-tracking state of a business entity, together with the SQL statement strings
 * and the task that travel with it. A new entity starts as Inserted. CheckStatus compares a
 * field's new value with its old one and moves an UnChanged entity to Modified, leaving other
 * states as they are. GetValue and SetValue reach properties by name through ReflectUtil getters
 * and setters, and SetValue first converts the incoming value to the field's type. setOwnTask
 * keeps the entity and its Task pointing at each other.
 */
package android.framework.entity;

import android.framework.exception.ErrorLogger;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.ReflectUtil;
import android.support.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 实体基类，保存实体的状态及其相关的SQL语句
 */
@Keep
public class BaseEntity implements EntityMarker {

	public void CheckStatus(Object pFieldValue, Object pOldFieldValue) {
		this.status = GetEntityStatus(this.status, pFieldValue, pOldFieldValue);
	}

	/**
	 * Depends only on its arguments. Only an UnChanged previous status can change, and only to
	 * Modified, while Inserted, Modified and Deleted pass through unchanged. Example: UnChanged
	 * with old 5 and new 5 stays UnChanged, and with old 5 and new 6 becomes Modified.
	 */
	public EntityStatus.Status GetEntityStatus(EntityStatus.Status iPreStatus, Object pFieldValue,
											   Object pOldFieldValue) {
		EntityStatus.Status iResultStatus = iPreStatus;
		if (iPreStatus == EntityStatus.Status.UnChanged) {
			// Clearing a value that was set counts as a change, while null to null does not.
			if (pFieldValue == null && pOldFieldValue != null) {
				iResultStatus = EntityStatus.Status.Modified;
			}

			if (pFieldValue != null) {
				String TypeString = pFieldValue.getClass().getName().toLowerCase();
				if (TypeString.equals("java.lang.byte") || TypeString.equals("java.lang.string")
					|| TypeString.equals("java.math.bigdecimal") || TypeString.equals("java.lang.integer")
					|| TypeString.equals("java.lang.boolean") || TypeString.equals("java.lang.double")
					|| TypeString.equals("java.lang.character") || TypeString.equals("java.lang.short")
					|| TypeString.equals("java.lang.long") || TypeString.equals("java.lang.float")) {
					if (!pFieldValue.equals(pOldFieldValue)) {
						iResultStatus = EntityStatus.Status.Modified;
					}
				} else if (TypeString.equals("java.util.date")) {
					// Dates are compared as text formatted to the second, so two Dates differing
					// only in milliseconds count as unchanged. A null old value always gives
					// Modified.
					if (pOldFieldValue == null || !format.format(pFieldValue).equals(format.format(pOldFieldValue))) {
						iResultStatus = EntityStatus.Status.Modified;
					}
				} else if (!pFieldValue.equals(pOldFieldValue)) {
					iResultStatus = EntityStatus.Status.Modified;
				}

			}
		}
		return iResultStatus;
	}

	/**
	 * Shared by all instances and used only to cut Date comparisons down to whole seconds.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public Object GetValue(String pFieldName) {
		Object oValue = null;

		try {
			// Any reflection failure is logged and yields null, so null can mean either a failed
			// lookup or a property whose value is null.
			Method method = ReflectUtil.getGetter(getClass(), pFieldName);
			if (method != null) oValue = method.invoke(this);
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}

		return oValue;
	}

	public void SetValue(String pFieldName, Object pValue) throws FrameworkException {
		try {
			Field field = ReflectUtil.getField(getClass(), pFieldName);
			Method method = ReflectUtil.getSetter(getClass(), pFieldName);
			// A FrameworkException raised anywhere in this block is rethrown to the caller. Any
			// other exception is only logged, which leaves the property unchanged.
			Object fieldValue = ReflectUtil.convertValue(field.getType(), pValue);
			if (method != null) method.invoke(this, fieldValue);
		} catch (FrameworkException e) {
			throw e;
		} catch (Exception ex) {
			ErrorLogger.log(ex);
		}
	}

	public String getDeleteStatement() {
		return DeleteStatement;
	}

	public ArrayList getDeletedChildItem() {
		return DeletedChildItem;
	}

	public String getInsertStatement() {
		return InsertStatement;
	}

	public int getIsCount() {
		return IsCount;
	}

	public String getOperationCode() {
		return OperationCode;
	}

	public Task getOwnTask() {
		return OwnTask;
	}

	public String getRuleID() {
		return RuleID;
	}

	public String getSelectStatement() {
		return SelectStatement;
	}

	public EntityStatus.Status getStatus() {
		return status;
	}

	public String getUniqueKey() {
		return "";
	}

	public String getUpdateStatement() {
		return UpdateStatement;
	}

	public void setDeleteStatement(String value) {
		DeleteStatement = value;
	}

	public void setDeletedChildItem(ArrayList value) {
		DeletedChildItem = value;
	}

	public void setInsertStatement(String value) {
		InsertStatement = value;
	}

	public void setIsCount(int value) {
		IsCount = value;
	}

	public void setOperationCode(String value) {
		OperationCode = value;
	}

	public void setOwnTask(Task value) {
		OwnTask = value;
		// The identity check skips setEntity when the task already points at this entity.
		if (OwnTask != null && OwnTask.getEntity() != this)
		{
			OwnTask.setEntity(this);
		}
	}

	public void setRuleID(String value) {
		RuleID = value;
	}

	public void setSelectStatement(String value) {
		SelectStatement = value;
	}

	public void setStatus(EntityStatus.Status value) {
		this.status = value;
	}
	
	public void setUniqueKey(String value)
	{

	}

	public void setUpdateStatement(String value) {
		UpdateStatement = value;
	}

	private ArrayList DeletedChildItem = new ArrayList();

	private String DeleteStatement = "";

	private String InsertStatement = "";

	private int IsCount = 0;

	private String OperationCode;

	private Task OwnTask;

	private String RuleID;

	private String SelectStatement = "";

	private EntityStatus.Status status;

	private String UpdateStatement = "";

	private String UniqueKey = "";

	/**
	 * Every newly built entity counts as new until its status is set otherwise.
	 */
	public BaseEntity() {
		setStatus(EntityStatus.Status.Inserted);
	}

}
