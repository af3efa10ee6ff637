/*
 * Holds the state of one command as it is passed around: its name and arguments, paging values,
 * flags for closing, notifying and refreshing, results and messages, and links to a parent Task,
 * an entity and a next entity. Every member is a plain field read and written through getters and
 * setters. Only setEntity does more, linking the entity back to this Task. The constructor gives
 * each Task a random identifier, which toString prints.
 */
package android.framework.tasks;

import android.framework.entity.BaseEntity;
import android.framework.entity.EntityMarker;
import android.framework.session.NullSafeHashtable;
import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 任务类
 */
@Keep
public class Task implements EntityMarker {
    /** 命令实行的结果 **/
    private boolean boolControllResult;
    /** 认证ID **/
    private String CertificationId;
    /** 命令描述 **/
    private String CmdDesc;
    /** 命令参数 **/
    private String CommandArgument;
    /** 命令名称 **/
    private String CommandName;
    /** 该对象包含的配置信息 **/
    private HashMap ConfigInfo;
    /** 数据条数的计数 **/
    private int DataCount;
    /** 传递的实体对象 **/
    private BaseEntity Entity;

    /** 是否关闭 **/
    private boolean IsClose;
    /** 是否提示 **/
    private boolean IsNotify;

    /**
     * Left at Java's default false; only setIsPostOpener changes it. IsReBindParent and
     * IsRefreshParent are likewise untouched by the constructor.
     */
    private boolean IsPostOpener;
    /** 是否重新绑定父对象 **/
    private boolean IsReBindParent;
    /** 是否刷新数据 **/
    private boolean IsRefreshData;
    /** 是否刷新父对象 **/
    private boolean IsRefreshParent;
    /** 下一个对象 **/
    private BaseEntity NextObject;
    /** 下一个画面 **/
    private String NextView;
    /** 返回的数据对象 **/
    private Object ObjectResult;
    /** 自身命令参数 **/
    private String OwnCommandArgument;
    /** 自身命令名称 **/
    private String OwnCommandName;
    /** Task任务描述 **/
    private String OwnDesc;
    /** 页数 **/
    private int PageCount;
    /** 页面ID */
    private String PageID;
    /** 页面索引 */
    private int PageIndex;
    /** 每页数据数量 **/
    private int PageSize;
    /** 父任务 **/
    private Task ParentTask;
    /** 返回消息 **/
    private String ReturnMessage;
    /** 是否重新加载 **/
    private boolean ReBindData;
    /** 选择列表 **/
    private ArrayList SelectList;
    /** 会话信息 **/
    private NullSafeHashtable SessionInfo;
    /** 标签 **/
    private Object Tag;
    /** 每个Task对象的唯一标识 **/
    private String TaskID;

    /**
     * 构造函数
     */
    public Task() {
        // A new random UUID string for each instance, so two Tasks have different ids unless
        // setTaskID overwrites one.
        TaskID = UUID.randomUUID().toString();
        // Command names and arguments start as empty strings rather than null, so callers can
        // compare them without a null check; CmdDesc, OwnDesc, NextView, ReturnMessage, PageID and
        // CertificationId stay null.
        CommandName = "";
        CommandArgument = "";
        OwnCommandName = "";
        OwnCommandArgument = "";
        // The default page size is 20; PageIndex, PageCount and DataCount keep Java's default of
        // 0.
        PageSize = 20;
        // The collections start empty and non-null, but a setter may later replace them with any
        // value, including null.
        SelectList = new ArrayList();

        // These four flags are set to false explicitly, the same value Java would give them
        // anyway.
        ReBindData = false;
        IsRefreshData = false;
        IsClose = false;
        IsNotify = false;

        ConfigInfo = new HashMap();
        SessionInfo = new NullSafeHashtable();
    }

    /**
     * @return the boolControllResult
     */
    public boolean getBoolControllResult() {
        return boolControllResult;
    }

    /**
     * @return the certificationId
     */
    public String getCertificationId() {
        // Null until setCertificationId is called, since the constructor leaves it unset.
        return CertificationId;
    }

    /**
     * @return the cmdDesc
     */
    public String getCmdDesc() {
        return CmdDesc;
    }

    /**
     * @return the commandArgument
     */
    public String getCommandArgument() {
        return CommandArgument;
    }

    /**
     * @return the commandName
     */
    public String getCommandName() {
        return CommandName;
    }

    /**
     * @return the ConfigInfo
     */
    public HashMap getConfigInfo() {
        // Returns the live map, not a copy, so entries put by one caller are seen by every holder
        // of this Task.
        return ConfigInfo;
    }

    /**
     * @return the dataCount
     */
    public int getDataCount() {
        // 0 until setDataCount is called; nothing here ties it to the size of SelectList.
        return DataCount;
    }

    /**
     * @return the entity
     */
    public BaseEntity getEntity() {
        // Whatever setEntity last stored; setEntity also sets that entity's own task link.
        return Entity;
    }

    /**
     * @return the isClose
     */
    public boolean getIsClose() {
        return IsClose;
    }

    /**
     * @return the isNotify
     */
    public boolean getIsNotify() {
        return IsNotify;
    }

    /**
     * @return the isPostOpener
     */
    public boolean getIsPostOpener() {
        return IsPostOpener;
    }

    /**
     * @return the isReBindParent
     */
    public boolean getIsReBindParent() {
        return IsReBindParent;
    }

    /**
     * @return the isRefreshData
     */
    public boolean getIsRefreshData() {
        return IsRefreshData;
    }

    /**
     * @return the isRefreshParent
     */
    public boolean getIsRefreshParent() {
        return IsRefreshParent;
    }

    /**
     * @return the nextObject
     */
    public BaseEntity getNextObject() {
        return NextObject;
    }

    /**
     * @return the nextView
     */
    public String getNextView() {
        return NextView;
    }

    /**
     * @return the objectResult
     */
    public Object getObjectResult() {
        // Untyped, so callers must cast it to the type that the producer stored.
        return ObjectResult;
    }

    /**
     * @return the ownCommandArgument
     */
    public String getOwnCommandArgument() {
        return OwnCommandArgument;
    }

    /**
     * @return the ownCommandName
     */
    public String getOwnCommandName() {
        return OwnCommandName;
    }

    /**
     * @return the ownDesc
     */
    public String getOwnDesc() {
        return OwnDesc;
    }

    /**
     * @return the pageCount
     */
    public int getPageCount() {
        return PageCount;
    }

    /**
     * @return the pageID
     */
    public String getPageID() {
        return this.PageID;
    }

    /**
     * @return the pageIndex
     */
    public int getPageIndex() {
        // 0 by default; no range check ties it to PageCount.
        return PageIndex;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize() {
        // 20 unless setPageSize changed it; no bounds are checked, so zero or negative values pass
        // through.
        return PageSize;
    }

    /**
     * @return the parentTask
     */
    public Task getParentTask() {
        // Null for a Task that was never given a parent.
        return ParentTask;
    }

    /**
     * @return the reBindData
     */
    public boolean getReBindData() {
        return ReBindData;
    }

    /**
     * @return the returnMessage
     */
    public String getReturnMessage() {
        return ReturnMessage;
    }

    /**
     * @return the selectList
     */
    public ArrayList getSelectList() {
        // The same live list created in the constructor, unless setSelectList replaced it.
        return SelectList;
    }

    /**
     * @return the sessionInfo
     */
    public NullSafeHashtable getSessionInfo() {
        // A live table shared with anyone holding this Task.
        return SessionInfo;
    }

    /**
     * @return the tag
     */
    public Object getTag() {
        // Untyped, like ObjectResult, so readers must know what was stored.
        return Tag;
    }

    /**
     * @return the taskID
     */
    public String getTaskID() {
        // Also the text that toString prints after the "Task:" prefix.
        return TaskID;
    }

    /**
     * @param boolControllResult
     *            the boolControllResult to set
     */
    public void setBoolControllResult(boolean boolControllResult) {
        this.boolControllResult = boolControllResult;
    }

    /**
     * @param certificationId
     *            the certificationId to set
     */
    public void setCertificationId(String certificationId) {
        CertificationId = certificationId;
    }

    /**
     * @param cmdDesc
     *            the cmdDesc to set
     */
    public void setCmdDesc(String cmdDesc) {
        CmdDesc = cmdDesc;
    }

    /**
     * @param commandArgument
     *            the commandArgument to set
     */
    public void setCommandArgument(String commandArgument) {
        CommandArgument = commandArgument;
    }

    /**
     * @param commandName
     *            the commandName to set
     */
    public void setCommandName(String commandName) {
        CommandName = commandName;
    }

    /**
     * @param configInfo
     *            the configInfo to set
     */
    public void setConfigInfo(HashMap configInfo) {
        // Stores the map as given, so later changes made by the caller show through getConfigInfo.
        ConfigInfo = configInfo;
    }

    /**
     * @param dataCount
     *            the dataCount to set
     */
    public void setDataCount(int dataCount) {
        DataCount = dataCount;
    }

    /**
     * @param coreInfo
     *            the entity to set
     */
    public void setEntity(BaseEntity coreInfo) {
        // Stores the entity first, then makes the entity point back to this Task, so both sides
        // refer to each other.
        this.Entity = coreInfo;
        // The identity check skips setOwnTask when the entity already points at this Task, and a
        // null entity is stored without any call.
        if (this.Entity != null && this.Entity.getOwnTask() != this) {
            // 相互赋值
            this.Entity.setOwnTask(this);
        }
    }

    /**
     * @param isClose
     *            the isClose to set
     */
    public void setIsClose(boolean isClose) {
        IsClose = isClose;
    }

    /**
     * @param isNotify
     *            the isNotify to set
     */
    public void setIsNotify(boolean isNotify) {
        IsNotify = isNotify;
    }

    /**
     * @param isPostOpener
     *            the isPostOpener to set
     */
    public void setIsPostOpener(boolean isPostOpener) {
        IsPostOpener = isPostOpener;
    }

    /**
     * @param isReBindParent
     *            the isReBindParent to set
     */
    public void setIsReBindParent(boolean isReBindParent) {
        IsReBindParent = isReBindParent;
    }

    /**
     * @param isRefreshData
     *            the isRefreshData to set
     */
    public void setIsRefreshData(boolean isRefreshData) {
        IsRefreshData = isRefreshData;
    }

    /**
     * @param isRefreshParent
     *            the isRefreshParent to set
     */
    public void setIsRefreshParent(boolean isRefreshParent) {
        IsRefreshParent = isRefreshParent;
    }

    /**
     * @param nextObject
     *            the nextObject to set
     */
    public void setNextObject(BaseEntity nextObject) {
        // Unlike setEntity, this makes no back-link for the next object.
        NextObject = nextObject;
    }

    /**
     * @param nextView
     *            the nextView to set
     */
    public void setNextView(String nextView) {
        NextView = nextView;
    }

    /**
     * @param objectResult
     *            the objectResult to set
     */
    public void setObjectResult(Object objectResult) {
        ObjectResult = objectResult;
    }

    /**
     * @param ownCommandArgument
     *            the ownCommandArgument to set
     */
    public void setOwnCommandArgument(String ownCommandArgument) {
        OwnCommandArgument = ownCommandArgument;
    }

    /**
     * @param ownCommandName
     *            the ownCommandName to set
     */
    public void setOwnCommandName(String ownCommandName) {
        OwnCommandName = ownCommandName;
    }

    /**
     * @param ownDesc
     *            the ownDesc to set
     */
    public void setOwnDesc(String ownDesc) {
        OwnDesc = ownDesc;
    }

    /**
     * @param pageCount
     *            the pageCount to set
     */
    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * @param pageID
     *            the pageID to set
     */
    public void setPageID(String pageID) {
        this.PageID = pageID;
    }

    /**
     * @param pageIndex
     *            the pageIndex to set
     */
    public void setPageIndex(int pageIndex) {
        // Stored as given, with no check against PageCount or PageSize.
        PageIndex = pageIndex;
    }

    /**
     * @param pageSize
     *            the pageSize to set
     */
    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    /**
     * @param parentTask
     *            the parentTask to set
     */
    public void setParentTask(Task parentTask) {
        ParentTask = parentTask;
    }

    /**
     * @param reBindData
     *            the reBindData to set
     */
    public void setReBindData(boolean reBindData) {
        ReBindData = reBindData;
    }

    /**
     * @param returnMessage
     *            the returnMessage to set
     */
    public void setReturnMessage(String returnMessage) {
        this.ReturnMessage = returnMessage;
    }

    /**
     * @param selectList
     *            the selectList to set
     */
    public void setSelectList(ArrayList selectList) {
        // Replaces the list created in the constructor; passing null makes getSelectList return
        // null.
        SelectList = selectList;
    }

    /**
     * @param sessionInfo
     *            the sessionInfo to set
     */
    public void setSessionInfo(NullSafeHashtable sessionInfo) {
        // Replaces the table created in the constructor; the Task then shares the caller's
        // instance.
        SessionInfo = sessionInfo;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(Object tag) {
        Tag = tag;
    }

    /**
     * @param taskID
     *            the taskID to set
     */
    public void setTaskID(String taskID) {
        // Replaces the random UUID; nothing checks that the new value is unique or non-null, and
        // toString reports it.
        TaskID = taskID;
    }

    @Override
    public String toString() {
        // A Task whose id is abc prints as Task:abc.
        return "Task:" + this.getTaskID();
    }

}
