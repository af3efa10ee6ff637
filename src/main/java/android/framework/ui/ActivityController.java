package android.framework.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.app.ui.AppResources;
import android.framework.activity.BaseHandler;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.TableCallback;
import android.framework.entity.BaseEntity;
import android.framework.entity.DataTable;
import android.framework.entity.MessageHolder;
import android.framework.entity.Row;
import android.framework.exception.ErrorLogger;
import android.framework.exception.FrameworkException;
import android.framework.network.RequestDispatcher;
import android.framework.tasks.Task;
import android.framework.util.DateUtil;
import android.framework.util.StringUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

/**
 * Activity控制器
 */
public class ActivityController {
    protected final BaseHandler listener;
    protected final Context context;

    /**
     * 控制器初始化
     *
     * @param listener 需要事件转换功能的监听器
     */
    public ActivityController(BaseHandler listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * 打开下一页面
     *
     * @param activityId     下一页面的ID
     * @param page_propertys 向下一页面传递参数的对象
     */
    public static void startPage(String activityId, BaseEntity page_propertys, Activity activity, String ownerDesc) throws Exception {
        startPageWithTag(activityId, page_propertys, activity, ownerDesc, null);
    }

    /**
     * 打开下一页面
     *
     * @param activityId     下一页面的ID
     * @param page_propertys 向下一页面传递参数的对象
     */
    public static void startPageWithTag(String activityId, BaseEntity page_propertys, Activity activity, String ownerDesc, Object tag) throws Exception {
        Task task = new Task();
        task.setEntity(page_propertys);
        task.setPageID(activityId);
        task.setOwnDesc(ownerDesc);
        task.setTag(tag);

        Intent intent = new Intent();
        intent.setClass(activity, Class.forName(task.getPageID()));
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsOpenNewActivity", true);
        byte[] taskBytes = RequestDispatcher.listener.serialize(task);
        bundle.putByteArray("taskBytes", taskBytes);
        intent.putExtras(bundle);

        activity.startActivityForResult(intent, 1);

    }

    private void loadEntityAsync(final String sql, final Object param, final TableCallback callback) {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DataTable data = RequestDispatcher.queryDataSet(sql, param);
                        callback.accept(data);
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        listener.sendException(e);
                    }
                }
            });
            thread.start();
            thread.join();
        } catch (Exception e) {
            ErrorLogger.log(e);
            listener.sendException(e);
        }

    }

    /**
     * 绑定数据实体对象到视图
     *
     * @param views  页面需要绑定字段的控件
     * @param entity 用于绑定的实体对象
     */
    public static void bindViews(ArrayList<View> views, BaseEntity entity) throws FrameworkException {
        View curUIComp = null;
        for (View comp : views) {
            try {
                curUIComp = comp;
                String property = (String) comp.getTag();
                if (comp instanceof Spinner) {
                    Spinner spinner = (Spinner) comp;
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) spinner.getAdapter();
                    if (adapter != null) {
                        adapter.setSelectedValue(entity.GetValue(property));
                    }
                } else if (comp instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) comp;
                    Object value = entity.GetValue(property);
                    if (value != null && value instanceof Boolean) {
                        checkBox.setChecked((Boolean) value);
                    } else {
                        throw new FrameworkException("CheckBox绑定的值不是boolean类型");
                    }
                } else if (comp instanceof Switch) {
                    continue;
                } else if (comp instanceof Button) {
                    continue;
                } else if (comp instanceof ImageButton) {
                    continue;
                }
                //依然使用TextView来处理时间日期控件
                else if (comp instanceof TextView) {
                    TextView e = (TextView) comp;
                    if (property.startsWith("$") || property.startsWith("@")) {
                        Object value = entity.GetValue(property.substring(1, property.indexOf('#')));
                        if (value != null && value instanceof Date) {
                            e.setText(DateUtil.formatWithPrefix((Date) value, property));
                        } else {
                            throw new FrameworkException("日期时间控件绑定的值不是Date类型");
                        }
                    } else {
                        Object value = entity.GetValue(property);
                        if (value == null) {
                            e.setText("");
                        } else if (e.getText() == null) {
                            e.setText(value.toString());
                        } else if (!e.getText().toString().equals(value.toString())) {
                            e.setText(value.toString());

                            //有焦点的文本框重新全选内容
                            if (e instanceof EditText) {
                                EditText text = (EditText) e;
                                if (text.hasFocus()) {
                                    text.setSelectAllOnFocus(true);
                                    text.requestFocus();
                                    String tempStr = text.getText().toString();
                                    text.setText("");
                                    text.selectAll();
                                    text.setText(tempStr);
                                    text.selectAll();
                                }
                            }
                        }
                    }
                }
            } catch (FrameworkException ex) {
                ErrorLogger.log(ex);
                if (curUIComp instanceof TextView) {
                    TextView tv = (TextView) curUIComp;
                    tv.setError(ex.getMessage());
                } else {
                    throw ex;
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                throw ex;
            }
        }
    }

    /**
     * 保存页面的值到数据实体对象
     *
     * @param views  页面需要保存字段的控件
     * @param entity 用于保存数据的实体对象
     */
    public static void saveViews(ArrayList<View> views, BaseEntity entity, Context context) throws Exception {
        View curUIComp = null;
        for (View comp : views) {
            try {
                curUIComp = comp;
                String property = (String) comp.getTag();
                if (comp instanceof Spinner) {
                    Spinner spinner = (Spinner) comp;
                    SpinnerDataAdapter adapter = (SpinnerDataAdapter) spinner.getAdapter();
                    if (adapter != null) {
                        entity.SetValue(property, adapter.getSelectedValue());
                    }
                } else if (comp instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) comp;
                    entity.SetValue(property, checkBox.isChecked());
                } else if (comp instanceof Switch) {
                    continue;
                } else if (comp instanceof Button) {
                    continue;
                } else if (comp instanceof ImageButton) {
                    continue;
                }
                //依然使用TextView来处理EditText值
                else if (comp instanceof EditText) {
                    TextView e = (TextView) comp;
                    if (property.startsWith("$") || property.startsWith("@")) {
                        entity.SetValue(property.substring(1, property.indexOf('#')), DateUtil.parseDate(e.getText().toString(), property));
                    } else {
                        entity.SetValue(property, e.getText().toString().trim().replaceAll("\r|\n|\t|[\\u0000-\\u001f\b]", ""));//去掉空格和控制字符
                    }
                } else if (comp instanceof TextView) {
                    TextView e = (TextView) comp;
                    entity.SetValue(property, e.getText().toString());
                }

            } catch (FrameworkException ex) {
                ErrorLogger.log(ex);
                if (curUIComp instanceof TextView) {
                    TextView tv = (TextView) curUIComp;
                    Drawable temp = context.getResources().getDrawable(AppResources.DrawableIds.text_error);
                    temp.setBounds(0, 0, 30, 30);
                    tv.setError(ex.getMessage(), temp);
                } else {
                    throw ex;
                }
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                throw ex;
            }

        }
    }

    /**
     * 创建无背景的隔断Dialog
     */
    public Dialog createBaffleDialog() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.baffle_dialog, null);
        Dialog dialog = new Dialog(context, AppResources.StyleIds.dialog_translucent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false); // 设置点击Dialog外部不消失
        dialog.setCancelable(false); // 设置返回键不退出
        return dialog;
    }

    /**
     * 执行控制器
     */
    public void execute(final Task task) {
        try {
            Log.i("info", "ActivityController.ExecCommand");
            if (StringUtil.isEmpty(task.getPageID())) {
                throw new Exception("task中无PageID");
            }

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        MessageHolder errmsg = new MessageHolder();
                        Task sendTask = RequestDispatcher.sendTask(task, errmsg);
                        if (sendTask == null) {
                            throw new Exception(errmsg.getMessage());
                        }
                        if (sendTask.getEntity() == null) {
                            throw new Exception("Task的Entity不能为空，请确认是否是多引用而被删除");
                        }
                        sendTask.setTaskID(task.getTaskID());
                        if (!sendTask.getBoolControllResult()) {
                            if (StringUtil.isEmpty(errmsg.getMessage())) {
                                throw new Exception("返回的errmsg的值为空");
                            } else {
                                throw new Exception(errmsg.getMessage());
                            }

                        }
                        listener.sendMessageWithObject(1005, sendTask);
                        if (!StringUtil.isEmpty(errmsg.getMessage())) {
                            listener.sendRemind(errmsg.getMessage());
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        listener.sendException(e);
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            ErrorLogger.log(e);
            listener.sendException(e);
        }
    }

    /**
     * 执行带参数的控制器
     */
    public void executeWithParam(final Task task, final Object argObj) throws Exception {
        if (StringUtil.isEmpty(task.getPageID())) {
            throw new Exception("task中无PageID");
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageHolder errmsg = new MessageHolder();
                    Task sendTask = RequestDispatcher.sendTaskWithArgument(task, argObj, errmsg);
                    if (sendTask == null || !sendTask.getBoolControllResult()) {
                        throw new Exception(errmsg.getMessage());
                    } else {
                        if (sendTask.getEntity() == null) {
                            throw new Exception("Task的Entity不能为空，请确认是否是多引用而被删除");
                        }
                        listener.sendMessageWithObject(1006, sendTask);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                    listener.sendException(e);
                }
            }
        });
        thread.start();

    }

    /**
     * 绑定SpinnerQuery
     */
    public void bindSpinnerQuery(final Spinner comp, String sql, final String nameColumn, final String valueColumn, Object param, final boolean appendBlankItem, final Object defaultValue) {
        final SpinnerDataAdapter adapter = new SpinnerDataAdapter(context, comp, nameColumn, valueColumn);
        comp.setAdapter(adapter);
        loadEntityAsync(sql, param, new TableCallback() {
            @Override
            public void accept(DataTable table) throws Exception {
                if (appendBlankItem) {
                    if (table != null) {
                        // 空Item
                        Row row = table.newRow();
                        row.setValue(nameColumn, "");
                        row.setValue(valueColumn, defaultValue);
                        table.insertRow(row, 0);
                    } else {
                        throw new Exception("服务器返回的数据为空,服务端不存在sql语句！");
                    }
                }
                SpinnerSelection selection = new SpinnerSelection();
                selection.data = table;
                selection.spinner = comp;
                selection.nameColumn = nameColumn;
                selection.valueColumn = valueColumn;
                adapter.setRecords(table);
                listener.sendMessageWithObject(1011, selection);
            }
        });
    }

    /**
     * 绑定字符串数据
     */
    public void bindSpinnerArray(Spinner comp, String[] names, Object[] values) {
        try {
            if (names == null || values == null) {
                throw new Exception("列表参数空值");
            }
            if (names.length != values.length) {
                throw new Exception("列表参数不对称");
            }
            DataTable data = new DataTable();
            data.addColumn("name");
            data.addColumn("value");
            for (int i = 0; i < names.length; i++) {
                Row row = data.newRow();
                row.setValue("name", names[i]);
                row.setValue("value", values[i]);
                data.addRow(row);
            }
            SpinnerDataAdapter adapter = new SpinnerDataAdapter(context, comp, data, "name", "value");
            comp.setAdapter(adapter);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            if (listener != null) {
                listener.sendException(ex);
            }
        }
    }

    public class SpinnerSelection {
        public DataTable data;
        public Spinner spinner;
        public String nameColumn;
        public String valueColumn;
        public int position;
    }
}
