/*
 * Runs on the thread that created it and turns message codes into UI actions for one BaseActivity.
 * A completed command arrives as 1005 with its Task. afterExecCommand reads the Task's flags in a
 * fixed order and opens a child page, refreshes, rebinds, posts back or closes. Errors arrive as
 * 1004 with either a String or an Exception, and reminders arrive as 1003. Other codes close the
 * page or bind and refresh spinners. After every message, whatever its code, the activity's
 * progress bar is hidden. A failure while handling is logged and re-posted as an error message.
 */
package android.framework.activity;

import android.app.ui.AppResources;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.datetime.ErrorDialog;
import android.framework.datetime.InfoDialog;
import android.framework.exception.ErrorLogger;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.ui.SoundPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class BaseHandler extends Handler {
    /**
     * The page this handler acts on. It is given once at construction by BaseActivity.onCreate.
     */
    public BaseActivity activity;

    public BaseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Posts a bare code with a null payload, as used for 1007 close.
     */
    public void sendMessageWhat(int what) {
        sendMessageWithObject(what, null);
    }

    public void sendMessageWithObject(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        sendMessage(message);
    }

    /**
     * Uses the same code as sendError. handleMessage tells the two apart by the payload's type.
     */
    public void sendException(Exception ex) {
        Message message = Message.obtain();
        message.what = 1004;
        message.obj = ex;
        sendMessage(message);
    }

    public void sendRemind(String remind) {
        Message message = Message.obtain();
        message.what = 1003;
        message.obj = remind;
        sendMessage(message);
    }

    public void sendError(String error) {
        Message message = Message.obtain();
        message.what = 1004;
        message.obj = error;
        sendMessage(message);
    }

    /**
     * The flags are checked in this order: next view, then refresh or rebind, then notify,
     * post-opener and close. Each flag is cleared before it is acted on, so a task that later
     * comes back through the handler does not repeat the action.
     */
    private void afterExecCommand(Task task) throws Exception {
        Log.i("info", activity.getActivityClassName() + "  BaseHandler.AfterExecCommand");
        Log.i("info", "task.getNextView():" + task.getNextView());
        Log.i("info", "task.getNextObject():" + task.getNextObject());

        // A non-empty NextView means open a child page. NextObject then becomes the child's
        // entity, and a missing NextObject is an error.
        if (task.getNextView() != null && task.getNextView().length() > 0) {    //任务后续处理一：打开新页面
            if (task.getNextObject() == null) throw new Exception("NextObject null");
            // The child's task records the command that opened it as its own command, and uses the
            // command description as its title. Its parent task keeps both the command and the own
            // command of this page's task.
            Task newTask = new Task();
            newTask.setOwnCommandName(task.getCommandName());
            newTask.setOwnCommandArgument(task.getCommandArgument());
            newTask.setOwnDesc(task.getCmdDesc());
            newTask.setCertificationId(task.getCertificationId());
            Task parentTask = new Task();
            parentTask.setCommandName(task.getCommandName());
            parentTask.setCommandArgument(task.getCommandArgument());
            parentTask.setOwnCommandName(task.getOwnCommandName());
            parentTask.setOwnCommandArgument(task.getOwnCommandArgument());
            newTask.setParentTask(parentTask);
            newTask.setPageID(task.getNextView());  //后续处理新页面
            newTask.setEntity(task.getNextObject());  //后续处理入参
            // Cleared on the original before it is stored back, so the page's task no longer
            // points to the child.
            task.setNextView("");
            task.setNextObject(null);
            this.activity.setEntityTask(task);
            activity.OpenNewActivity(newTask);
        } else {
            task.setNextObject(null);
            // Refresh takes precedence over rebind. When both flags are set, only the refresh
            // runs, and the rebind flag stays set.
            if (task.getIsRefreshData() && activity != null) {      //任务后续处理二：重新读取原页面数据
                activity.setEntityTask(task);
                task.setIsRefreshData(false);
                activity.RefreshData();
            } else if (task.getReBindData() && activity != null) //任务后续处理三：重新绑定原页面数据
            {
                activity.setEntityTask(task);
                task.setReBindData(false);
                activity.ReBindData();
            }
        }

        // Notify copies the selection to the page and forces a close. It also clears IsPostOpener,
        // so the opener receives only the selection and no refresh flag.
        if (task.getIsNotify()) //任务后续处理四：即时回传
        {
            task.setIsNotify(false);
            this.activity.NotifySelectList = task.getSelectList();
            task.setIsPostOpener(false);
            task.setIsClose(true);
        }

        if (task.getIsPostOpener()) //任务后续处理五：回传读取数据列表
        {
            task.setIsPostOpener(false);
            this.activity.IsPostOpener = true;
        }

        // Close comes last because CloseActivity reads NotifySelectList and IsPostOpener, which
        // the two steps above set.
        if (task.getIsClose()) //任务后续处理六：关闭当前页面
        {
            task.setIsClose(false);
            this.activity.CloseActivity();
        }
        // Still called after CloseActivity, since finish only schedules the page's end.
        activity.AfterExecCommand();

    }

    @Override
    public void handleMessage(Message msg) {
        try {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1005: //命令执行完成
                    afterExecCommand((Task) msg.obj);
                    break;
                case 1004: //异常
                    // The error text comes from a String payload, or from the Exception's message,
                    // falling back to its toString when the message is empty. If the text is still
                    // empty, the default unknown-error string resource is used.
                    String error = "";
                    if (msg.obj instanceof String)
                        error = (String) msg.obj;
                    if (msg.obj instanceof Exception) {
                        Exception ex = (Exception) msg.obj;
                        if (ex.getMessage() != null && ex.getMessage().length() != 0)
                            error = ex.getMessage();
                        else
                            error = ex.toString();
                    }

                    if (error == null || error.length() == 0)
                        error = activity.getString(AppResources.StringIds.title_wzerror);
                    SoundPlayer.playErrorSound();
                    ErrorDialog.show(activity, activity.getString(AppResources.StringIds.title_exception), error);
                    break;
                case 1003: //提醒
                    String remind = (String) msg.obj;
                    if (remind == null || remind.length() == 0)
                        remind = activity.getString(AppResources.StringIds.title_wzmessage);
                    SoundPlayer.playOkSound();
                    InfoDialog.show(activity, activity.getString(AppResources.StringIds.title_remind), remind);
                    break;
                case 1002: //错误提示
                    String toastStr = (String) msg.obj;
                    if (toastStr == null || toastStr.length() == 0)
                        toastStr = activity.getString(AppResources.StringIds.title_wzerror);
                    Toast.makeText(this.activity, toastStr, Toast.LENGTH_SHORT).show();
                    break;
                case 1007: //关闭页面
                    activity.CloseActivity();
                    break;
                case 1006: //重新绑定页面数据
                    // The task becomes the page's task and is bound into the views. Its notify,
                    // refresh and rebind flags are then cleared so they are not acted on again.
                    Task task = (Task) msg.obj;
                    activity.setEntityTask(task);
                    activity.ReBindData();
                    task.setIsNotify(false);
                    task.setIsRefreshData(false);
                    task.setReBindData(false);
                    break;
                case 1008: //绑定下拉框数据
                    // Builds a new adapter from the payload's spinner, data and name and value
                    // columns. Any payload that is not a SpinnerSelection is ignored.
                    if (msg.obj != null && msg.obj instanceof ActivityController.SpinnerSelection) {
                        ActivityController.SpinnerSelection dataEntity = (ActivityController.SpinnerSelection) msg.obj;
                        SpinnerDataAdapter spinnerDataAdapter = new SpinnerDataAdapter(activity, dataEntity.spinner, dataEntity.data, dataEntity.nameColumn, dataEntity.valueColumn);
                        dataEntity.spinner.setAdapter(spinnerDataAdapter);
                    }
                    break;
                case 1009: //延时关闭页面
                    // Waits three seconds on a separate thread before closing, so the handler
                    // thread is not blocked.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3 * 1000);
                                activity.CloseActivity();
                            } catch (Exception ex) {
                                ErrorLogger.log(ex);
                            }
                        }
                    });
                    thread.start();
                    break;
                case 1011: //刷新下拉框
                    if (msg.obj != null && msg.obj instanceof ActivityController.SpinnerSelection) {
                        ActivityController.SpinnerSelection dataEntity = (ActivityController.SpinnerSelection) msg.obj;
                        // 一定要存在Spinner和Adapter后才行
                        SpinnerDataAdapter adapter = (SpinnerDataAdapter) dataEntity.spinner.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1010: //保存下拉框绑定信息
                    if (msg.obj != null && msg.obj instanceof ActivityController.SpinnerSelection) {
                        ActivityController.SpinnerSelection dataEntity = (ActivityController.SpinnerSelection) msg.obj;
                        // Ignored unless the page is a QueryActivity. Entries are keyed by
                        // position, so a later selection for the same position replaces the
                        // earlier one.
                        if (this.activity instanceof QueryActivity) {
                            ((QueryActivity) this.activity).getBindInfos().put(dataEntity.position, dataEntity);
                        }
                    }
                    break;
                case 1012: //保存下拉框绑定信息并刷新查询对话框
                    if (msg.obj != null && msg.obj instanceof ActivityController.SpinnerSelection) {
                        ActivityController.SpinnerSelection dataEntity = (ActivityController.SpinnerSelection) msg.obj;
                        // Same as 1010, and then the query dialog rebuilds its spinners, which
                        // requires that dialog to be set.
                        if (this.activity instanceof QueryActivity) {
                            ((QueryActivity) this.activity).getBindInfos().put(dataEntity.position, dataEntity);
                            ((QueryActivity) this.activity).progressDialog.refreshSpinners();
                        }
                    }
                    break;
            }
            try {
                Log.i("info", "HideProgressBar");
                activity.HideProgressBar();
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }

        } catch (Exception ex) {
            ErrorLogger.log(ex);
            // Failures from any branch are shown to the user as a 1004 error message.
            sendError(ex.getMessage());
        }
    }
}
