/*
 * Base class for pages that run commands against a Task entity. onCreate reads the page's Task
 * from the intent, collects the tagged views, wires their clicks and binds the entity into them.
 * ExecuteCommand copies the view values back into the same Task and hands it to
 * ActivityController, which is built with this page's BaseHandler. BaseHandler then opens a child
 * page, refreshes, rebinds or closes this page according to the Task's flags. Child pages receive
 * their Task serialized under "taskBytes". They return a selection list or a refresh flag in the
 * result bundle, which onActivityResult acts on.
 */
package android.framework.activity;

import android.app.Dialog;
import android.content.Intent;
import android.app.ui.AppResources;
import android.framework.callback.ThrowingRunnable;
import android.framework.config.AppConfig;
import android.framework.datetime.DateTimePickerFragment;
import android.framework.entity.MessageHolder;
import android.framework.exception.ErrorLogger;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Built in onCreate from baseHandler and this page. ExecuteCommand reports an error instead of
     * running when this is null.
     */
    protected ActivityController Controller;
    /**
     * Every error path here posts to this handler, so onCreate builds it before any step that can
     * fail.
     */
    public BaseHandler baseHandler;
    /**
     * The page's current Task, whose entity is both the source and the target of view binding. It
     * is set by HandleBundle or by BaseHandler after a command. A page not opened through
     * OpenNewActivity must set it itself before any binding or command runs.
     */
    protected Task EntityTask;
    /**
     * Filled by BaseHandler when a task asks for an immediate notify. CloseActivity sends it back
     * to the opener only when it is non-empty.
     */
    public ArrayList NotifySelectList;
    /**
     * The EditText that last received the cursor through MoveCursor. It is the old box that
     * MoveCursor(EditText, boolean) resets.
     */
    public EditText CurrentBox;
    protected TextView currentBox;
    protected Dialog baffleDialog;
    private ProgressBar progressBar;
    private TextView titleBox;
    /**
     * All tagged TextViews and Spinners under the window. It is filled only when autoBind is on,
     * and the automatic view/entity copies use it.
     */
    protected ArrayList<View> ViewList;
    private String activityClassName;

    private boolean autoBind = true;//是否自动绑定
    private boolean autoShowSoftInput = false;//是否显示软键盘
    /**
     * Set by BaseHandler. CloseActivity turns it into a result flag so the opener calls
     * RefreshData.
     */
    public boolean IsPostOpener = false;//是否回传标志

    /**
     * Runs first in onCreate, before the bundle is read and before autoBind is checked. A subclass
     * that wants manual binding or the soft keyboard must call setAutoBind or setAutoShowSoftInput
     * here.
     */
    abstract protected void ConfigActivity();

    /**
     * Copies the views into the entity first, so the controller sees what the user typed.
     */
    protected Task GetExecuteTask(String cmdName) throws Exception { //执行命令之前的用户操作
        if (autoBind)
            AutoViewToEntity();
        else
            ViewToEntity();
        // The returned task is the same object as EntityTask, not a copy, so whatever the
        // controller changes on it is the page's own state.
        Task task = EntityTask;
        task.setBoolControllResult(true);
        task.setCommandName(cmdName);
        task.setSelectList(GetSelection(cmdName));
        return task;
    }

    /**
     * Returning false cancels the command. ExecuteCommand then hides the progress bar it already
     * showed.
     */
    protected boolean BeforeExecCommand(Task task) {  //命令执行前的用户操作
        Log.i("info", activityClassName + "  Activity.BeforeExecCommand");
        return true;
    }

    protected void AfterExecCommand() { //命令执行后的用户操作
        Log.i("info", activityClassName + "  Activity.AfterExecCommand");
    }

    protected void BeforeDataBind() {  //绑定数据前的用户操作
        Log.i("info", activityClassName + "  Activity.BeforeDataBind");
    }

    protected void AfterDataBind() { //绑定数据后的用户操作
        Log.i("info", activityClassName + "  Activity.AfterDataBind");
    }

    protected void EntityToView() { //实体绑定至控件
    }

    /**
     * Pushes the entity's values into every collected view. ViewList must have been filled by
     * InitViewBindInfo first.
     */
    protected void AutoEntityToView() throws FrameworkException {
        ActivityController.bindViews(ViewList, EntityTask.getEntity());
    }

    protected void ViewToEntity() { //控件绑定至实体
    }

    /**
     * Reads every collected view back into the entity, passing this page to the controller.
     */
    protected void AutoViewToEntity() throws Exception {
        ActivityController.saveViews(ViewList, EntityTask.getEntity(), this);
    }

    /**
     * Runs the two hooks around DataBind. Any failure goes to the handler as an error dialog
     * instead of escaping to the caller.
     */
    public void ReBindData() { //重绑数据
        try {
            Log.i("info", activityClassName + "  Activity.ReBindData");
            BeforeDataBind();
            DataBind();
            AfterDataBind();
        } catch (Exception ex) {
            baseHandler.sendException(ex);
        }

    }

    public void RefreshData() { //重新读取数据
        Log.i("info", activityClassName + "  Activity.RefreshData");
    }

    /**
     * Closes the page. It reports result 1001 only when the bundle has something in it. With no
     * selection and no post flag, the page just finishes with the default result.
     */
    public void CloseActivity() throws Exception {  //关闭页面处理
        Log.i("info", activityClassName + "  Activity.CloseActivity");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // An empty list is treated like no list, so the opener does not re-execute with nothing.
        if (NotifySelectList != null && NotifySelectList.size() > 0) {  //回传选择数据
            bundle.putByteArray("NotifySelectList", AppConfig.callback.serialize(NotifySelectList));
        }

        if (IsPostOpener) bundle.putBoolean("IsPostOpener", true); //通知回传标志
        if (bundle.size() > 0) {
            intent.putExtras(bundle);
            setResult(1001, intent);
        }
        finish();
    }

    /**
     * Opens the page named by the task's page ID, which must be a full class name because it is
     * resolved with Class.forName. The serialized task is read back by the new page's
     * HandleBundle.
     */
    public void OpenNewActivity(Task task) throws Exception {  //打开新页面
        Log.i("info", activityClassName + "  Activity.OpenNewActivity --> " + task.getPageID());
        Intent intent = new Intent();
        intent.setClass(this, Class.forName(task.getPageID()));
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsOpenNewActivity", true); //打开页面标志
        bundle.putByteArray("taskBytes", AppConfig.callback.serialize(task));
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    protected void InitView() {     //初始化控件数据
    }

    protected void OnCreateCompleted() { //创建后操作

    }

    protected void InitEvent() { //初始化事件

    }

    /**
     * Chooses automatic or hand-written entity-to-view copying with the same autoBind switch that
     * GetExecuteTask uses for the reverse direction.
     */
    protected void DataBind() throws FrameworkException {     //绑定数据处理

        Log.i("info", activityClassName + "  Activity.DataBind");
        if (autoBind)
            AutoEntityToView();
        else
            EntityToView();
    }

    /**
     * Default is an empty selection for every command. Subclasses override it to pass the rows
     * that a command should act on.
     */
    protected ArrayList GetSelection(String cmdName) {
        return new ArrayList();
    }

    protected void ExecuteCommand(String cmdName) {
        ExecuteCommand(cmdName, "");
    }

    /**
     * Runs a command. If the command goes ahead, the progress bar stays up until BaseHandler hides
     * it after the next message it handles. The command name is usually a button's tag.
     */
    protected void ExecuteCommand(String cmdName, String cmdArgument) { //执行命令

        Log.i("info", activityClassName + "  Activity.ExecuteCommand");
        Log.i("info", "commandName:" + cmdName + "commandArg:" + cmdArgument);
        Log.i("info", "ShowProgressBar");
        try {
            // Shown before building the task, so a failure while reading the views is also covered
            // by the HideProgressBar in the catch.
            ShowProgressBar();
            new MessageHolder();

            Task task = GetExecuteTask(cmdName);
            task.setCommandArgument(cmdArgument);
            if (Controller == null) throw new Exception("页面的Controller不存在");
            if (BeforeExecCommand(task))
                Controller.execute(task);
            else
                HideProgressBar();

        } catch (Exception ex) {
            // Any failure, including a missing Controller or a missing EntityTask, is logged and
            // shown as an error dialog.
            HideProgressBar();
            ErrorLogger.log(ex);
            baseHandler.sendError(ex.getMessage());
        }

    }

    /**
     * Moves the highlight from oldBox to newBox and makes newBox editable with all of its text
     * selected.
     */
    public EditText MoveCursor(EditText oldBox, EditText newBox, boolean isReadOnly) {
        this.SetEditable(newBox);
        FocusAndSelectAll(newBox);
        newBox.setBackgroundResource(AppResources.DrawableIds.editbox_focus_bg);

        // The old box is reset only when it differs from the new one. Otherwise the highlight just
        // applied would be replaced by the plain border, and the box would turn read-only.
        if (oldBox != null && oldBox != newBox) {
            oldBox.setBackgroundResource(AppResources.DrawableIds.border);
            if (isReadOnly) this.SetReadOnly(oldBox);
        }

        this.CurrentBox = newBox;
        return newBox;
    }

    /**
     * Enables newBox, then disables it again when a current box exists and isEnable is true.
     */
    protected void MoveCursor(TextView newBox, boolean isEnable) {
        newBox.setEnabled(true);
        if (this.CurrentBox != null && isEnable) newBox.setEnabled(false);
    }

    public void MoveCursor(EditText newBox, boolean isReadOnly) {
        MoveCursor(this.CurrentBox, newBox, isReadOnly);
    }

    public void MoveCursor(EditText newBox) {
        MoveCursor(newBox, true);
    }

    /**
     * Does nothing for null. It gives focus and selects all, so the next typed or scanned input
     * replaces the old text.
     */
    public void FocusAndSelectAll(EditText editText) {
        if (editText == null) return;
        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
        // The text is cleared and restored around selectAll so the final selection covers the
        // whole restored text.
        String text = editText.getText().toString();
        editText.setText("");
        editText.selectAll();
        editText.setText(text);
        editText.selectAll();
    }

    protected void SetUnVisible(View btnControl) {
        btnControl.setVisibility(View.INVISIBLE);
    }

    protected void SetVisible(View btnControl) {
        btnControl.setVisibility(View.VISIBLE);
    }

    protected void SetViewGone(View btnControl) {
        btnControl.setVisibility(View.GONE);
    }

    protected void SetEditable(View control) {
        control.setEnabled(true);
        control.setFocusable(true);
        control.setFocusableInTouchMode(true);
    }

    /**
     * Only focusability is removed and the enabled state is left as is, so the view still receives
     * clicks, as the "$" date fields rely on.
     */
    protected void SetReadOnly(View control) {
        control.setFocusable(false);
        control.setFocusableInTouchMode(false);
    }

    /**
     * Only a page started by OpenNewActivity carries the "IsOpenNewActivity" key. Other pages keep
     * whatever EntityTask a subclass set.
     */
    protected void HandleBundle() throws Exception {  //为实体变量赋值

        Bundle bundle = getIntent().getExtras();
        // If the task bytes deserialize to null, this throws. onCreate then skips all of its
        // remaining setup steps.
        if (bundle != null && bundle.containsKey("IsOpenNewActivity")) {
            byte[] bb = bundle.getByteArray("taskBytes");
            Task pageEntity = (Task) AppConfig.callback.deserialize(bb);
            if (pageEntity == null) throw new Exception("task不存在");
            setEntityTask(pageEntity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.size() > 0) //带回了参数，需要更新选择项
                {
                    Log.i("info", activityClassName + "  Activity.onActivityResult");
                    // Both keys may be present. The refresh then runs before the selection is
                    // handed to the controller.
                    if (bundle.containsKey("IsPostOpener")) //通知回传，请刷新页面数据
                        RefreshData();
                    // The selection comes back from the child's CloseActivity and is run through
                    // the controller together with this page's current task.
                    if (bundle.containsKey("NotifySelectList")) {
                        byte[] bb = bundle.getByteArray("NotifySelectList");
                        Object items = AppConfig.callback.deserialize(bb);
                        Controller.executeWithParam(EntityTask, items);
                    }

                }
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            baseHandler.sendError(ex.getMessage());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityClassName = this.getClass().getName();
        baseHandler = new BaseHandler(this);
        Controller = new ActivityController(baseHandler, this);
        try {
            ConfigActivity();
            HandleBundle();
            // With autoBind off, no views are collected and no tag-based clicks are wired. The
            // subclass must bind and register events itself.
            if (autoBind) InitViewBindInfo();
            InitView();
            InitEvent();
            ReBindData();
            OnCreateCompleted();

            // Reached only if every earlier step succeeded, so the keyboard is not suppressed
            // after a setup error.
            if (!autoShowSoftInput) CancelAutoShowSoftInput();

        } catch (Exception ex) {
            ErrorLogger.log(ex);
            baseHandler.sendError(ex.getMessage());
        }

    }

    public void ShowProgressBar() {
        ShowProgressBar(true);
    }

    /**
     * The blocking dialog is created lazily by the controller and reused across calls. A null from
     * the controller just means no dialog. In both branches the top-bar progress bar is looked up
     * again and made visible.
     */
    public void ShowProgressBar(boolean isShow) {
        if (isShow) {
            // Reusing the existing dialog avoids stacking a second one when a command starts while
            // another is still running.
            if (baffleDialog == null)
                baffleDialog = this.Controller.createBaffleDialog();
            if (baffleDialog != null)
                baffleDialog.show();
        } else {
            if (baffleDialog != null)
                baffleDialog.dismiss();
            baffleDialog = null;
        }

        progressBar = (ProgressBar) findViewById(AppResources.ViewIds.top_bar_progressBar);
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * progressBar is set only by ShowProgressBar, so before the first show only the dialog can be
     * hidden.
     */
    public void HideProgressBar() {
        if (baffleDialog != null)
            baffleDialog.dismiss();
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        // Dropped after dismissing, so the next ShowProgressBar asks the controller for a new
        // dialog.
        baffleDialog = null;
    }

    /**
     * Closing runs later in the handler's message loop, not inside the caller's stack.
     */
    public void SendCloseActivityMsg() {
        baseHandler.sendMessageWhat(1007); //关闭页面
    }

    public void SetTitleTxt(String pageTitle) { //设置页面标题
        titleBox = (TextView) findViewById(AppResources.ViewIds.top_bar_titleBox);
        if (titleBox != null) titleBox.setText(pageTitle);
    }

    /**
     * Every view here comes from getAllChildViews, so its tag is always a non-null String. For
     * clickable views the tag doubles as the command name. For example, a Button tagged "save"
     * calls ExecuteCommand("save").
     */
    protected void InitViewBindInfo() {
        ViewList = getAllChildViews();
        for (View view : ViewList) {
            // CheckBox is excluded because it is also a Button, and it must keep its own toggle
            // click.
            if ((view instanceof Button && !(view instanceof CheckBox)) || (view instanceof ImageButton))
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cmdName = (String) v.getTag();
                        ExecuteCommand(cmdName);
                    }
                });

            // A tag starting with "$" marks a date field and one starting with "@" a display-only
            // field. Any other tag is only a binding key or a command name.
            String tag = (String) view.getTag();

            // Made unfocusable so tapping it opens the date-time picker for that TextView instead
            // of the soft keyboard.
            if (tag.startsWith("$")) {
                TextView tb = (TextView) view;
                tb.setFocusable(false);
                tb.setFocusableInTouchMode(false);
                tb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateTimePickerFragment.show(BaseActivity.this, (TextView) v);
                    }
                });
            }

            // Read-only without a click handler.
            if (tag.startsWith("@")) {
                TextView tb = (TextView) view;
                tb.setFocusable(false);
                tb.setFocusableInTouchMode(false);
            }
        }
    }

    /**
     * Wraps the action so that an exception it throws becomes an error dialog through the handler
     * instead of crashing the click.
     */
    protected void RegisterButtonEvent(TextView btn, final ThrowingRunnable action) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    action.run();
                } catch (Exception ex) {
                    baseHandler.sendException(ex);
                }

            }
        });
    }

    protected void RegisterButtonEvent(Button btn, final ThrowingRunnable action) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    action.run();
                } catch (Exception ex) {
                    baseHandler.sendException(ex);
                }

            }
        });
    }

    /**
     * Treats Enter as the end of a scanned or typed entry.
     */
    protected void RegisterTextBoxScanEnd(EditText editText, final ThrowingRunnable action) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    // While the blocking dialog is up, every key is consumed, so a new scan cannot
                    // start a second command before the first one finishes.
                    if (baffleDialog != null && baffleDialog.isShowing()) return true;
                    // On Enter down, the text is selected first so the next scan overwrites it,
                    // and then the action runs. Enter up is consumed too, so the key is not
                    // handled twice. Other keys return false and reach the EditText as normal.
                    if (keyCode == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        FocusAndSelectAll((EditText) v);
                        action.run();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_UP)
                        return true;
                } catch (Exception ex) {
                    baseHandler.sendException(ex);
                }

                return false;
            }
        });
    }

    /**
     * Applies the same tag rules to one subtree, such as a dialog's layout. The list is returned
     * and is not stored in ViewList. With bindEvents false, it only collects the views.
     */
    public ArrayList<View> InitViewBindInfo(View p, boolean bindEvents) {
        ArrayList<View> viewList = getAllChildViews(p);

        // Without this flag, the views are collected but no click or focus behaviour changes.
        if (bindEvents) {

            for (View view : viewList) {
                if ((view instanceof Button && !(view instanceof CheckBox)) || (view instanceof ImageButton))
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String cmdName = (String) v.getTag();
                            ExecuteCommand(cmdName);
                        }
                    });

                String tag = (String) view.getTag();

                if (tag.startsWith("$")) {
                    TextView tb = (TextView) view;
                    tb.setFocusable(false);
                    tb.setFocusableInTouchMode(false);
                    tb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DateTimePickerFragment.show(BaseActivity.this, (TextView) v);
                        }
                    });
                }
                if (tag.startsWith("@")) {
                    TextView tb = (TextView) view;
                    tb.setFocusable(false);
                    tb.setFocusableInTouchMode(false);
                }
            }
        }
        return viewList;
    }

    public ArrayList<View> getAllChildViews() {
        View view = this.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    /**
     * Walks the tree depth-first, adding a tagged view before its own tagged descendants. The
     * starting view itself is never tested, only its children and deeper views.
     */
    private ArrayList<View> getAllChildViews(View p) {
        ArrayList<View> allChildren = new ArrayList<View>();

        if (p instanceof ViewGroup) {
            ViewGroup vv = (ViewGroup) p;
            for (int i = 0; i < vv.getChildCount(); i++) {
                View child = vv.getChildAt(i);

                // The data grid and everything inside it are skipped, because this check comes
                // before the recursive call.
                if (child.getId() == AppResources.ViewIds.DataGridViewID)
                    continue;

                // Only TextViews, which include Buttons and EditTexts, and Spinners with a String
                // tag are kept. Untagged containers are still searched.
                if (child.getTag() != null && child.getTag() instanceof String
                        && ((child instanceof TextView || (child instanceof Spinner)) ))
                    allChildren.add(child);
                // Recursion happens whether or not the child was added, so tagged views nested in
                // untagged layouts are found.
                allChildren.addAll(getAllChildViews(child));
            }
        }


        return allChildren;
    }

    private void CancelAutoShowSoftInput() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    public void setAutoBind(boolean autoBind) {
        this.autoBind = autoBind;
    }

    public void setAutoShowSoftInput(boolean autoShowSoftInput) {
        this.autoShowSoftInput = autoShowSoftInput;
    }

    /**
     * Besides storing the task, it shows the task's own description as the page title. It also
     * stamps the task's page ID with this class name, so a task handed back by the handler now
     * names this page. A null task is stored, and the title is left unchanged.
     */
    public void setEntityTask(Task entityTask) {
        EntityTask = entityTask;
        if (EntityTask != null) {
            // The title box is looked up each time and is skipped when the layout has none.
            SetTitleTxt(EntityTask.getOwnDesc());
            EntityTask.setPageID(this.getClass().getName());
        }
    }
}
