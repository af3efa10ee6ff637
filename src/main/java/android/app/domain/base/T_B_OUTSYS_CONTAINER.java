/*
 * Holds five string properties for a container record on an AuditEntity subclass, all null until
 * set. Its constructor registers this type's select, update, delete and insert statement names and
 * its rule ID with the superclass.
 */
package android.app.domain.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

@Keep
public class T_B_OUTSYS_CONTAINER extends AuditEntity {
	private String DB_CONTAINER_SN;
	private String DB_CONTAINER_CHAIN;
	private String DB_STAUES;
	private String DB_SRC_DOC;
	private String DB_SRC_TYPE;
 	public String getDB_CONTAINER_SN(){
		return DB_CONTAINER_SN;
	}
 	public String getDB_CONTAINER_CHAIN(){
		return DB_CONTAINER_CHAIN;
	}
 	public String getDB_STAUES(){
		return DB_STAUES;
	}
 	public String getDB_SRC_DOC(){
		return DB_SRC_DOC;
	}
 	public String getDB_SRC_TYPE(){
		return DB_SRC_TYPE;
	}
 	/**
 	 * The statement names and rule ID are literal strings tied to the class name, set once for
 	 * each new instance.
 	 */
 	public T_B_OUTSYS_CONTAINER(){
	super();
	setSelectStatement("SelectT_B_OUTSYS_CONTAINER");
	setUpdateStatement("UpdateT_B_OUTSYS_CONTAINER");
	setDeleteStatement("DeleteT_B_OUTSYS_CONTAINER");
	setInsertStatement("InsertT_B_OUTSYS_CONTAINER");
	setRuleID("IT_B_OUTSYS_CONTAINERRule");
	}
 	/**
 	 * Setters store their values as given, with no checks.
 	 */
 	public void setDB_CONTAINER_SN(String DB_CONTAINER_SN){
	this.DB_CONTAINER_SN=DB_CONTAINER_SN;
	}

 	public void setDB_CONTAINER_CHAIN(String DB_CONTAINER_CHAIN){
	this.DB_CONTAINER_CHAIN=DB_CONTAINER_CHAIN;
	}

 	public void setDB_STAUES(String DB_STAUES){
	this.DB_STAUES=DB_STAUES;
	}

 	public void setDB_SRC_DOC(String DB_SRC_DOC){
	this.DB_SRC_DOC=DB_SRC_DOC;
	}

 	public void setDB_SRC_TYPE(String DB_SRC_TYPE){
	this.DB_SRC_TYPE=DB_SRC_TYPE;
	}

}
