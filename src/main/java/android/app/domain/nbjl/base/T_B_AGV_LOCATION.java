/*
 * Holds one AGV location record as a plain data carrier. Its constructor hands the inherited
 * AuditEntity the names of the select, update, delete and insert statements and a rule id, and
 * every other member just stores or returns one field. The same idea, such as area code, building
 * number or floor, can sit in a BOTH_, QRY_, DB_ and REL_ field at once, and nothing in this class
 * copies values between them. Callers fill the fields they need through the setters and read
 * results back through the getters. No member validates, trims or converts a value.
 */
package android.app.domain.nbjl.base;

import android.app.base.AuditEntity;
import android.support.annotation.Keep;

import java.util.Date;

@Keep
public class T_B_AGV_LOCATION extends AuditEntity {

    private String BOTH_LOCATION_CODE;//存储AGV点位
    private String BOTH_AREA_DID;//存储所选区域
    private String BOTH_AREA_CODE;//区域编码
    private String BOTH_BUILDING_NUMBER;//楼编号
    private String BOTH_FLOOR;//楼层
    private String BOTH_DISCRETE;//离散度
    private String BOTH_CUSER;//操作人
    /**
     * BEGIN_CDATE and END_CDATE are stored independently and the class never compares them, so a
     * range whose start is after its end is kept as given.
     */
    private Date BEGIN_CDATE;//开始操作时间
    private Date END_CDATE;//结束操作时间
    private String UDF_IS_BEGIN;//是否为开始状态
    private String QRY_LOCATION_CODE;//查询条件：AGV点位
    private String QRY_STAGE_CODE;//查询条件：虚拟交互区编码
    private String QRY_AREA_DID;//查询条件：区域
    private String QRY_AREA_CODE;//查询条件：区域编码
    private String QRY_BUILDING_NUMBER;//查询条件：楼编号
    private String QRY_FLOOR;//查询条件：楼层
    private String QRY_DISCRETE;//查询条件：离散度
    private String QRY_CUSER;//查询条件：操作人
    private String QRY_FILTERATE_AREA;//查询条件：过滤区域
    private String REL_STAGE_CODE;//虚拟交互区编码
    private String REL_AREA_NAME;//区域名称
    private String REL_AREA_TYPE;//区域类型
    private String REL_BUILDING_NUMBER;//楼编号
    private String REL_FLOOR;//楼层
    /**
     * As a primitive boolean this flag starts false, so the stage code stays hidden until a caller
     * passes true to setUDF_SHOW_STAGE_CODE; it can never be null.
     */
    private boolean UDF_SHOW_STAGE_CODE;//是否显示“虚拟交互区编码”。true：显示，false：不显示
    private String DB_LOCATION_CODE;//数据库：AGV点位
    private String DB_AREA_DID;//数据库：区域
    private String DB_AREA_CODE;//数据库：区域编码
    private String DB_BUILDING_NUMBER;//数据库：楼编号
    private String DB_FLOOR;//数据库：楼层
    private String DB_DISCRETE;//数据库：离散度
    private String BOTH_MUSER;// 修改人
    private String QRY_MUSER;

    public T_B_AGV_LOCATION() {
        // 查询用
        setSelectStatement("SelectT_B_AGV_LOCATION");
        // 修改用
        setUpdateStatement("UpdateT_B_AGV_LOCATION");
        // 删除用
        setDeleteStatement("DeleteT_B_AGV_LOCATION");
        // 插入用
        setInsertStatement("InsertT_B_AGV_LOCATION");

        setRuleID("IT_B_AGV_LOCATIONRule");
    }

    /**
     * Date getters return the stored object itself rather than a copy, so a caller that mutates
     * the returned Date also changes this entity's BEGIN_CDATE; the same holds for getEND_CDATE.
     */
    public Date getBEGIN_CDATE() {
        return this.BEGIN_CDATE;
    }

    public String getBOTH_AREA_CODE() {
        return this.BOTH_AREA_CODE;
    }

    public String getBOTH_AREA_DID() {
        return this.BOTH_AREA_DID;
    }

    public String getBOTH_BUILDING_NUMBER() {
        return this.BOTH_BUILDING_NUMBER;
    }

    public String getBOTH_CUSER() {
        return this.BOTH_CUSER;
    }

    public String getBOTH_DISCRETE() {
        return this.BOTH_DISCRETE;
    }

    public String getBOTH_FLOOR() {
        return this.BOTH_FLOOR;
    }

    public String getBOTH_LOCATION_CODE() {
        return this.BOTH_LOCATION_CODE;
    }

    public String getBOTH_MUSER() {
        return BOTH_MUSER;
    }

    public String getDB_AREA_CODE() {
        return this.DB_AREA_CODE;
    }

    public String getDB_AREA_DID() {
        return this.DB_AREA_DID;
    }

    public String getDB_BUILDING_NUMBER() {
        return this.DB_BUILDING_NUMBER;
    }

    public String getDB_DISCRETE() {
        return this.DB_DISCRETE;
    }

    public String getDB_FLOOR() {
        return this.DB_FLOOR;
    }

    public String getDB_LOCATION_CODE() {
        return this.DB_LOCATION_CODE;
    }

    public Date getEND_CDATE() {
        return this.END_CDATE;
    }


    /**
     * String fields start null, so a query condition that was never set reads back as null rather
     * than as any default text.
     */
    public String getQRY_AREA_CODE() {
        return this.QRY_AREA_CODE;
    }

    public String getQRY_AREA_DID() {
        return this.QRY_AREA_DID;
    }

    public String getQRY_BUILDING_NUMBER() {
        return this.QRY_BUILDING_NUMBER;
    }

    public String getQRY_CUSER() {
        return this.QRY_CUSER;
    }

    public String getQRY_DISCRETE() {
        return this.QRY_DISCRETE;
    }

    public String getQRY_FILTERATE_AREA() {
        return this.QRY_FILTERATE_AREA;
    }

    public String getQRY_FLOOR() {
        return this.QRY_FLOOR;
    }

    public String getQRY_LOCATION_CODE() {
        return this.QRY_LOCATION_CODE;
    }

    public String getQRY_MUSER() {
        return this.QRY_MUSER;
    }

    public String getQRY_STAGE_CODE() {
        return this.QRY_STAGE_CODE;
    }


    public String getREL_AREA_NAME() {
        return this.REL_AREA_NAME;
    }

    public String getREL_AREA_TYPE() {
        return this.REL_AREA_TYPE;
    }

    public String getREL_BUILDING_NUMBER() {
        return this.REL_BUILDING_NUMBER;
    }

    public String getREL_FLOOR() {
        return this.REL_FLOOR;
    }

    public String getREL_STAGE_CODE() {
        return this.REL_STAGE_CODE;
    }

    public String getUDF_IS_BEGIN() {
        return this.UDF_IS_BEGIN;
    }

    public boolean getUDF_SHOW_STAGE_CODE() {
        return this.UDF_SHOW_STAGE_CODE;
    }


    /**
     * Setters store the reference given, including null, with no check. After setBEGIN_CDATE(d), a
     * later d.setTime(...) by the caller changes the stored start time as well, because the Date
     * is not copied.
     */
    public void setBEGIN_CDATE(Date value) {
        this.BEGIN_CDATE = value;
    }

    public void setBOTH_AREA_CODE(String value) {
        this.BOTH_AREA_CODE = value;
    }

    public void setBOTH_AREA_DID(String value) {
        this.BOTH_AREA_DID = value;
    }

    public void setBOTH_BUILDING_NUMBER(String value) {
        this.BOTH_BUILDING_NUMBER = value;
    }

    public void setBOTH_CUSER(String value) {
        this.BOTH_CUSER = value;
    }

    public void setBOTH_DISCRETE(String value) {
        this.BOTH_DISCRETE = value;
    }

    public void setBOTH_FLOOR(String value) {
        this.BOTH_FLOOR = value;
    }

    public void setBOTH_LOCATION_CODE(String value) {
        this.BOTH_LOCATION_CODE = value;
    }

    /**
     * The parameter shares the field's name, so the this. qualifier is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and BOTH_MUSER would
     * stay unchanged.
     */
    public void setBOTH_MUSER(String BOTH_MUSER) {
        this.BOTH_MUSER = BOTH_MUSER;
    }

    public void setDB_AREA_CODE(String value) {
        this.DB_AREA_CODE = value;
    }

    public void setDB_AREA_DID(String value) {
        this.DB_AREA_DID = value;
    }

    public void setDB_BUILDING_NUMBER(String value) {
        this.DB_BUILDING_NUMBER = value;
    }

    public void setDB_DISCRETE(String value) {
        this.DB_DISCRETE = value;
    }

    public void setDB_FLOOR(String value) {
        this.DB_FLOOR = value;
    }

    public void setDB_LOCATION_CODE(String value) {
        this.DB_LOCATION_CODE = value;
    }

    public void setEND_CDATE(Date value) {
        this.END_CDATE = value;
    }

    /**
     * Query setters overwrite any earlier value: calling setQRY_AREA_CODE twice keeps only the
     * second code, and passing null clears it.
     */
    public void setQRY_AREA_CODE(String value) {
        this.QRY_AREA_CODE = value;
    }

    public void setQRY_AREA_DID(String value) {
        this.QRY_AREA_DID = value;
    }

    public void setQRY_BUILDING_NUMBER(String value) {
        this.QRY_BUILDING_NUMBER = value;
    }

    public void setQRY_CUSER(String value) {
        this.QRY_CUSER = value;
    }

    public void setQRY_DISCRETE(String value) {
        this.QRY_DISCRETE = value;
    }

    public void setQRY_FILTERATE_AREA(String value) {
        this.QRY_FILTERATE_AREA = value;
    }

    public void setQRY_FLOOR(String value) {
        this.QRY_FLOOR = value;
    }

    public void setQRY_LOCATION_CODE(String value) {
        this.QRY_LOCATION_CODE = value;
    }

    public void setQRY_MUSER(String value) {
        this.QRY_MUSER = value;
    }

    public void setQRY_STAGE_CODE(String value) {
        this.QRY_STAGE_CODE = value;
    }

    public void setREL_AREA_NAME(String value) {
        this.REL_AREA_NAME = value;
    }

    public void setREL_AREA_TYPE(String value) {
        this.REL_AREA_TYPE = value;
    }

    public void setREL_BUILDING_NUMBER(String value) {
        this.REL_BUILDING_NUMBER = value;
    }

    public void setREL_FLOOR(String value) {
        this.REL_FLOOR = value;
    }

    public void setREL_STAGE_CODE(String value) {
        this.REL_STAGE_CODE = value;
    }

    public void setUDF_IS_BEGIN(String value) {
        this.UDF_IS_BEGIN = value;
    }

    /**
     * After construction with no setter calls, this flag is false and every other field of the
     * class is null.
     */
    public void setUDF_SHOW_STAGE_CODE(boolean value) {
        this.UDF_SHOW_STAGE_CODE = value;
    }

}
