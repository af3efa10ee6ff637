/*
 * Declares a delivery container record whose fields are all Strings, grouped under the prefixes
 * DB_, LEFT_, RIGHT_, BOTH_ and QRY_. The constructor registers statement names and a rule ID
 * through AuditEntity setters. The class declares no getters or setters of its own.
 */
package android.app.domain.delivery;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
//定义Storage Class,继承AuditEntity
public class T_D_DELIVERY_CONTAINER extends AuditEntity {


	/**
	 * None of these fields has an initializer, so every one of them starts as null.
	 */
	private String DB_DOC;
	private String DB_DELIVERY_DID;
	private String DB_CONTAINER_SN;
	private String DB_CONTAINER_CHAIN;
	private String DB_GENERATE_ENTRY;
	private String DB_CONTAINER_DID;
	private String LEFT_DOC;
	private String LEFT_CONTAINER_CHAIN;
	private String RIGHT_DOC;
	private String RIGHT_CONTAINER_CHAIN;
	private String BOTH_DOC;
	private String BOTH_DELIVERY_DID;
	private String BOTH_CONTAINER_SN;
	private String BOTH_CONTAINER_CHAIN;
	private String BOTH_GENERATE_ENTRY;
	private String BOTH_CONTAINER_DID;
	private String BOTH_CUSER;
	private String BOTH_MUSER;
	private String QRY_DOC;
	private String QRY_DELIVERY_DID;
	private String QRY_CONTAINER_SN;
	private String QRY_CONTAINER_CHAIN;
	private String QRY_GENERATE_ENTRY;
	private String QRY_CONTAINER_DID;
	private String QRY_GROUP_NUM;
	private String QRY_CUSER;
	private String QRY_MUSER;
	private String DB_IS_ARRIVED;//拣货区到达状态

	//初始化构造函数
	public T_D_DELIVERY_CONTAINER(){
		// Names follow the operation prefix plus class name pattern, for example Update +
		// T_D_DELIVERY_CONTAINER. The rule ID is I + class name + Rule.
		setSelectStatement("SelectT_D_DELIVERY_CONTAINER");
		setUpdateStatement("UpdateT_D_DELIVERY_CONTAINER");
		setDeleteStatement("DeleteT_D_DELIVERY_CONTAINER");
		setInsertStatement("InsertT_D_DELIVERY_CONTAINER");
		setRuleID("IT_D_DELIVERY_CONTAINERRule");
	}
    
}
