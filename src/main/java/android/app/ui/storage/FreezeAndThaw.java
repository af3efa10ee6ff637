/*
 * Drives a stock freeze/thaw screen: the user picks an owner, scans barcodes into a chain of text
 * boxes, then presses freeze or thaw, and each step is sent as a named command to the server.
 * Every action follows the same pattern: check that an owner is selected, copy the views into the
 * entity held by EntityTask with AutoViewToEntity, run the command with ClientInvoker, then
 * replace EntityTask with the returned task and rebind. The shared state is EntityTask, whose
 * UDF_STOCK_FREEZE_PARAM entity carries the owner, the scanned values, a focus hint and the tip
 * list shown in dynamicPanel. Lifecycle hooks build the views, wire the events and set the initial
 * cursor.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.storage.UDF_STOCK_FREEZE_PARAM;
import android.app.ui.AppResources;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 冻结/解冻
 *
 */
public class FreezeAndThaw extends BaseActivity {

	/**
	 * Its adapter must be a SpinnerDataAdapter, because every action casts it and reads the
	 * selected value to decide whether an owner is chosen.
	 */
	Spinner ownerSpinner;
	/**
	 * A separate button that opens ownerSpinner by simulating a click on it.
	 */
	ImageButton ownerSpinnerButton;
	/**
	 * Entry point of the scan chain: the cursor starts here on creation and after every reset.
	 */
	EditText snBox;
	/**
	 * Made read-only in OnCreateCompleted; its scan handler sends the location command.
	 */
	EditText locationBox;
	/**
	 * Made read-only in OnCreateCompleted; its scan handler sends the container command.
	 */
	EditText containerBox;
	/**
	 * Cursor target after most successful scans; its scan handler does nothing, and the reset
	 * methods make it editable again.
	 */
	EditText descriptionBox;
	// 当前Page所有动态显示的Panel
	LinearLayout dynamicPanel;
	/**
	 * Single status line used for warnings, server messages and errors alike.
	 */
	TextView messageView;
	Button freezeButton;
	Button thawButton;
	Button clearButton;

	// 条码扫描完毕事件
	private void scanSn() throws Exception {
		// 清空提示消息
		showMessage("", false, 1);

		// 检查是否已选择货主编号
		SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) ownerSpinner
				.getAdapter();
		// A missing adapter or an empty selected value both count as no owner, so nothing is sent
		// to the server.
		if (spinnerAdapter == null
				|| "".equals(spinnerAdapter.getSelectedValue().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnhz),
					true, 1);

			return;
		}

		// 检查输入有效性
		if (StringUtil.isEmpty(snBox.getText().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warncztm),
					true, 1);
		} else {
			// The progress bar is shown before the command and hidden in every callback branch;
			// any new branch must also hide it.
			ShowProgressBar();
			// 保存界面数据到实例数据
			AutoViewToEntity();

			// Sends the FreezeScanSN command with the current EntityTask; the result arrives later
			// through the callback, not as a return value.
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.storage.FreezeAndThaw",
					"FreezeScanSN", EntityTask,
					new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							// The second callback argument is displayed as the message text in
							// both branches; success uses showType 0 (non-red) and failure uses 1
							// (red).
							if (task.getBoolControllResult()) {
								// 设置提示消息
								showMessage(
										message,
										true, 0);

								// 重新赋值实例数据
								EntityTask = task;
								// 重新绑定数据
								ReBindData();

								// The server sets UDF_FOCUS to pick the next box: "LOCATION" sends
								// the cursor to locationBox, and any other value, null included,
								// sends it to descriptionBox.
								UDF_STOCK_FREEZE_PARAM entity = (UDF_STOCK_FREEZE_PARAM) EntityTask
										.getEntity();

								// 根据焦点位置控制光标
								if ("LOCATION".equals(entity.getUDF_FOCUS()))
									MoveCursor(locationBox);
								else
									MoveCursor(descriptionBox);

								// 重置焦点标识
								entity.setUDF_FOCUS(null);

								// The focus hint is cleared first because the entity stays in
								// EntityTask, so a later scan would otherwise see the old hint.
								HideProgressBar();

							} else {
								// 设置提示消息
								showMessage(message, true, 1);

								// 重新赋值实例数据
								EntityTask = task;
								// 重新绑定数据
								ReBindData();

								// On failure the returned task still replaces EntityTask, so the
								// screen shows whatever state the server sent back.
								HideProgressBar();
							}
						}

						// Transport or execution errors leave EntityTask untouched and only show
						// the message in red.
						@Override
						public void onError(String message) {
							// 设置提示消息
							showMessage(message, true, 1);

							HideProgressBar();
						}
					});
		}
	}

	// 显示提示消息
	private void showMessage(String message, Boolean visible,
							 int showType) {

		// 设置提示消息
		if (visible) {
			// Example: showMessage("ok", true, 0) shows "ok" in the non-red color, while
			// showMessage("x", true, 1) shows "x" in red.
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
			// Any positive showType counts as an error color, so 1 and 2 both give red.
			if (showType > 0) {
				messageView.setTextColor(Color.RED);
			} else {
				messageView.setTextColor(0xFF00688B);
			}

		} else {
			// When hidden, the text is cleared and showType is ignored, which is why the clear
			// calls can pass 1.
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

		// 扫描货位条码完毕事件
	private void scanLocation() throws Exception {
		// 清空提示消息
		showMessage("", false, 1);

		// 检查是否已选择货主编号
		SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) ownerSpinner
				.getAdapter();
		// Same owner guard as scanSn, repeated in every action that sends a command.
		if (spinnerAdapter == null
				|| "".equals(spinnerAdapter.getSelectedValue().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnhz),
					true, 1);

			return;
		}

		// Only locationBox is checked here; the SN box may be empty.
		if (StringUtil.isEmpty(locationBox.getText().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnkwtm),
					true, 1);
		} else {
			ShowProgressBar();
			// 保存界面数据到实例数据
			AutoViewToEntity();

			// Same round trip as scanSn, with the FreezeScanLocation command.
			ClientInvoker.executeCommandWithTask(
					"android.app.ui.storage.FreezeAndThaw",
					"FreezeScanLocation", EntityTask,
					new ClientCallback() {
						@Override
						public void onTaskResult(Task task, String message) {
							if (task.getBoolControllResult()) {
								// 设置提示消息
								showMessage(
										message,
										true, 0);

								// 重新赋值实例数据
								EntityTask = task;
								// 重新绑定数据
								ReBindData();

								// Here the hint "CONTAINER" moves the cursor to containerBox, and
								// anything else moves it to descriptionBox.
								UDF_STOCK_FREEZE_PARAM entity = (UDF_STOCK_FREEZE_PARAM) EntityTask
										.getEntity();

								// 根据焦点位置控制光标
								if ("CONTAINER".equals(entity.getUDF_FOCUS()))
									MoveCursor(containerBox);
								else
									MoveCursor(descriptionBox);

								// 重置焦点标识
								entity.setUDF_FOCUS(null);

								HideProgressBar();

							} else {
								// 设置提示消息
								showMessage(message, true, 1);

								// 重新赋值实例数据
								EntityTask = task;
								// 重新绑定数据
								ReBindData();

								HideProgressBar();
							}
						}

						@Override
						public void onError(String message) {
							// 设置提示消息
							showMessage(message, true, 1);

							HideProgressBar();
						}
					});
		}
	}

	// 扫描容器条码完毕事件
	private void scanContainer() throws Exception {
		// 清空提示消息
		showMessage("", false, 1);

		// 检查是否已选择货主编号
		SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) ownerSpinner
				.getAdapter();
		// Owner guard; unlike the other scans, this method does not check its own box for
		// emptiness.
		if (spinnerAdapter == null
				|| "".equals(spinnerAdapter.getSelectedValue().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnhz),
					true, 1);

			return;
		}

        // From here on the flow is the same as the other scans, but it always ends with the cursor
        // in descriptionBox.
        ShowProgressBar();
        // 保存界面数据到实例数据
        AutoViewToEntity();

        ClientInvoker.executeCommandWithTask(
            "android.app.ui.storage.FreezeAndThaw",
            "FreezeScanContainer", EntityTask,
            new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    if (task.getBoolControllResult()) {
                        // 设置提示消息
                        showMessage(
                            message,
                            true, 0);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        ReBindData();

                        // No focus hint is read here, so any UDF_FOCUS value the server sends
                        // stays in the entity.
                        MoveCursor(descriptionBox);

                        HideProgressBar();

                    } else {
                        // 设置提示消息
                        showMessage(message, true, 1);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        ReBindData();

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // 设置提示消息
                    showMessage(message, true, 1);

                    HideProgressBar();
                }
            });
	}

	// 点击冻结按钮事件
	private void freezeRf() throws Exception {
		// 清空提示消息
		showMessage("", false, 1);

		// 检查是否已选择货主编号
		SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) ownerSpinner
				.getAdapter();
		// Owner guard before the freeze command.
		if (spinnerAdapter == null
				|| "".equals(spinnerAdapter.getSelectedValue().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnhz),
					true, 1);

			return;
		}

        ShowProgressBar();
        // 保存界面数据到实例数据
        AutoViewToEntity();

        // FreezeRF sends the whole entity, with every scanned value bound from the views just
        // above.
        ClientInvoker.executeCommandWithTask(
            "android.app.ui.storage.FreezeAndThaw",
            "FreezeRF", EntityTask,
            new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // On success the form is cleared except for the owner and the tip list; on
                    // failure the returned entity is rebound so the user can correct it.
                    if (task.getBoolControllResult()) {
                        // 设置提示消息
                        showMessage(
                            message,
                            true, 0);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        resetFormKeepTips();

                        // 播放成功声音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        // The success sound plays before the progress bar is hidden, and an error
                        // sound plays on a rejected result, but onError plays none.
                        HideProgressBar();

                    } else {
                        // 设置提示消息
                        showMessage(message, true, 1);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        ReBindData();

                        // 播放错误声音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // 设置提示消息
                    showMessage(message, true, 1);

                    HideProgressBar();
                }
            });
	}

	// 点击解冻按钮事件
	private void thawRf() throws Exception {
		// 清空提示消息
		showMessage("", false, 1);

		// 检查是否已选择货主编号
		SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) ownerSpinner
				.getAdapter();
		// Owner guard before the thaw command; the rest mirrors freezeRf.
		if (spinnerAdapter == null
				|| "".equals(spinnerAdapter.getSelectedValue().toString())) {
			// 设置提示消息
			showMessage(
					getString(AppResources.StringIds.title_warnhz),
					true, 1);

			return;
		}

        ShowProgressBar();
        // 保存界面数据到实例数据
        AutoViewToEntity();

        // Same as freezeRf, but sends the ThawRF command.
        ClientInvoker.executeCommandWithTask(
            "android.app.ui.storage.FreezeAndThaw",
            "ThawRF", EntityTask,
            new ClientCallback() {
                @Override
                public void onTaskResult(Task task, String message) {
                    // A successful thaw also goes through resetFormKeepTips, so the tip list from
                    // the returned task stays on screen.
                    if (task.getBoolControllResult()) {
                        // 设置提示消息
                        showMessage(
                            message,
                            true, 0);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        resetFormKeepTips();

                        // 播放成功声音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));

                        HideProgressBar();

                    } else {
                        // 设置提示消息
                        showMessage(message, true, 1);

                        // 重新赋值实例数据
                        EntityTask = task;
                        // 重新绑定数据
                        ReBindData();

                        // 播放错误声音
                        SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));

                        HideProgressBar();
                    }
                }

                @Override
                public void onError(String message) {
                    // 设置提示消息
                    showMessage(message, true, 1);

                    HideProgressBar();
                }
            });
	}

	// 清空输入重置画面
	private void resetForm() {
		// 重新初始化实例数据
		UDF_STOCK_FREEZE_PARAM entity = new UDF_STOCK_FREEZE_PARAM();
		// Only the owner id and name carry over into the fresh entity; every scanned value and the
		// tip list are dropped.
		entity.setUDF_OWNER_DID(((UDF_STOCK_FREEZE_PARAM) EntityTask
				.getEntity()).getUDF_OWNER_DID());
		entity.setUDF_OWNER_NAME(((UDF_STOCK_FREEZE_PARAM) EntityTask
				.getEntity()).getUDF_OWNER_NAME());
		// The entity is replaced in place on the existing EntityTask rather than replacing the
		// task itself.
		EntityTask.setEntity(entity);

		// 重新绑定数据
		ReBindData();

		// 移动光标到初始位置
		MoveCursor(snBox);

		// 解锁条码编辑框
		SetEditable(descriptionBox);

	}

	// 重置画面，保留提示列表
	private void resetFormKeepTips() {
		// 重新初始化实例数据
		UDF_STOCK_FREEZE_PARAM entity = new UDF_STOCK_FREEZE_PARAM();
		// Reads from the current EntityTask, which callers have just set to the server's returned
		// task, so owner and tips come from that result.
		entity.setUDF_OWNER_DID(((UDF_STOCK_FREEZE_PARAM) EntityTask
				.getEntity()).getUDF_OWNER_DID());
		entity.setUDF_OWNER_NAME(((UDF_STOCK_FREEZE_PARAM) EntityTask
				.getEntity()).getUDF_OWNER_NAME());

		// Keeping UDF_TIP_LIST means DataBind fills dynamicPanel with the same tips after the
		// reset.
		entity.setUDF_TIP_LIST(((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity())
				.getUDF_TIP_LIST());
		EntityTask.setEntity(entity);

		// 重新绑定数据
		ReBindData();

		// 移动光标到初始位置
		MoveCursor(snBox);

		// 解锁条码编辑框
		SetEditable(descriptionBox);

	}

	/**
	 * Adds nothing to the base behavior.
	 */
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();
	}

	/**
	 * Always returns true, so no task is blocked on this screen before a command runs.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task) {
		return true;
	}

	/**
	 * Orientation is applied before the layout is set.
	 */
	@Override
	protected void ConfigActivity() {
		// 配置Activity横竖屏
		OrientationHelper.applyOrientation(this);

		// 设置布局文件
		setContentView(AppResources.LayoutIds.activity_freezeandthaw);
	}

	/**
	 * After the base binding, dynamicPanel is rebuilt from the entity's tip list.
	 */
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();

		// 初始化动态控件
		DynamicPanel.fillPanel(this,
				((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity()).getUDF_TIP_LIST(),
				dynamicPanel, 0, 0);
	}

	/**
	 * Wires the owner spinner, the scan-end handlers for the four text boxes and the three
	 * buttons.
	 */
	@Override
	protected void InitEvent() {
		super.InitEvent();

		// Opens the spinner's own dropdown, so both controls behave the same.
		ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ownerSpinner.performClick();
			}
		});

		// Owner selection is written straight into the entity, so later commands pick it up even
		// without a rebind.
		ownerSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(
							AdapterView<?> parent,
							View view,
							int position, long id) {
						// An empty selected value clears both the owner id and name to "" instead
						// of leaving the previous owner in place.
						try {
							SpinnerDataAdapter spinnerAdapter = (SpinnerDataAdapter) parent
									.getAdapter();
							if (!"".equals(spinnerAdapter
									.getSelectedValue().toString())) {
								((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity())
										.setUDF_OWNER_DID(spinnerAdapter
												.getSelectedValue()
												.toString());
								((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity())
										.setUDF_OWNER_NAME(spinnerAdapter
												.getSelectedText()
												.toString());
							} else {
								((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity())
										.setUDF_OWNER_DID("");
								((UDF_STOCK_FREEZE_PARAM) EntityTask.getEntity())
										.setUDF_OWNER_NAME("");
							}

						} catch (Exception ex) {
						}
					}

					// Nothing happens when nothing is selected, so the entity keeps its previous
					// owner.
					public void onNothingSelected(
							AdapterView<?> parent) {
					}
				});

		// 注册条码扫描完毕事件
		RegisterTextBoxScanEnd(snBox, new ThrowingRunnable() {
			// A scan in the SN box starts the chain with scanSn.
			@Override
			public void run() throws Exception {
				scanSn();
			}
		});

		// 注册货位条码扫描完毕事件
		RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable() {
			// A location scan triggers scanLocation.
			@Override
			public void run() throws Exception {
				scanLocation();
			}
		});

		// 注册容器条码扫描完毕事件
		RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable() {
			// A container scan triggers scanContainer.
			@Override
			public void run() throws Exception {
				scanContainer();
			}
		});

		// 注册扫描框扫描完毕事件（无操作）
		RegisterTextBoxScanEnd(descriptionBox, new ThrowingRunnable() {
			// The handler is registered but does nothing.
			@Override
			public void run() {

			}
		});

		// 注册点击冻结按钮事件
		RegisterButtonEvent(freezeButton, new ThrowingRunnable() {
			// Runs the freeze action.
			@Override
			public void run() throws Exception {
				freezeRf();
			}
		});

		// 注册点击解冻按钮事件
		RegisterButtonEvent(thawButton, new ThrowingRunnable() {
			// Runs the thaw action.
			@Override
			public void run() throws Exception {
				thawRf();
			}
		});

		// 注册点击清空画面事件
		RegisterButtonEvent(clearButton, new ThrowingRunnable() {
			// The message is cleared before resetForm, which drops the tip list, unlike the reset
			// after freeze or thaw.
			@Override
			public void run() {
				// 清空提示消息
				showMessage("", false, 1);

				resetForm();
			}
		});

	}

	/**
	 * Finds all the views and binds the owner list.
	 */
	@Override
	protected void InitView() {
		super.InitView();

		// 初始化控件显示
		ownerSpinner = (Spinner) findViewById(AppResources.ViewIds.hzspinner);
		// The current user is passed as the only query parameter, so GlobalStore must already hold
		// "CurrentUser"; toString is called on it without a check.
		HashMap<String, Object> HashPara = new HashMap<String, Object>();
		HashPara.put("CurrentUser", GlobalStore.getInstance().get("CurrentUser")
				.toString());
		// Loads owner choices through Controller from the named data source, with EmptySentinel
		// passed as the last argument.
		Controller.bindSpinnerQuery(ownerSpinner,
				"DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL",
				HashPara, false, EmptySentinel.getInstance());
		// The rest of the views are looked up after the spinner is bound, and the event wiring
		// that follows depends on all of them.
		ownerSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.hzspinnerbtn);
		snBox = (EditText) findViewById(AppResources.ViewIds.tmBox);
		locationBox = (EditText) findViewById(AppResources.ViewIds.kwBox);
		containerBox = (EditText) findViewById(AppResources.ViewIds.zjrqBox);
		descriptionBox = (EditText) findViewById(AppResources.ViewIds.smBox);
		dynamicPanel = (LinearLayout) findViewById(AppResources.ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(AppResources.ViewIds.msgBox);
		freezeButton = (Button) findViewById(AppResources.ViewIds.djBtn);
		thawButton = (Button) findViewById(AppResources.ViewIds.jdBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
	}

	/**
	 * Runs after creation: locks the two chained boxes and puts the cursor in the SN box.
	 */
	@Override
	protected void OnCreateCompleted() {
		// Calls the base completion first.
		super.OnCreateCompleted();

		// Both boxes start read-only; from here, the cursor reaches them only when a scan result
		// names their focus hint.
		SetReadOnly(locationBox);
		SetReadOnly(containerBox);
		// The cursor starts in the SN box, the same place both reset methods return it to.
		MoveCursor(snBox);

	}

}
