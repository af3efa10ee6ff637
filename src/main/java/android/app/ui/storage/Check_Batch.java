/*
 * Builds an editable form from the stock batch value list held by the task entity, with one title
 * and value pair per item. In orientation 0 it stacks the items one per row; otherwise it places
 * two per row. Scanning into a box moves the cursor to the next box. Pressing save copies each
 * box's text back into the list by index and sends the CheckGetBatch command. On success it hands
 * the list to SharedData and closes with result code 1003; on failure it shows the returned
 * message in red.
 */
package android.app.ui.storage;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.config.storage.UDF_CHECK_PARAM;
import android.app.domain.storage.T_S_STOCK_BATCH_VALUE;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.SharedData;
import android.app.ui.label.TileSizes;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.util.DensityUtil;
import android.framework.util.ToastUtil;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Vector;

public class Check_Batch extends BaseActivity {

	LinearLayout dynamicPanel;
	TextView messageView;
	Button saveButton;
	/**
	 * Kept in the same order as the entity's value list, so box i always maps to list item i;
	 * saveValuesToEntity and the scan chaining both rely on this order.
	 */
	Vector<EditText> valueBoxes = new Vector<EditText>();
	
	@Override
	protected void AfterExecCommand() {
		super.AfterExecCommand();

	}

	@Override
	protected boolean BeforeExecCommand(Task t) {
		// Always returns true, so no check runs before a command.
		return true;
	}

	@Override
	protected void ConfigActivity() {
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_check_batch);
	}

	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();

		// saveButton must already be assigned by InitView when this runs, or the button gets no
		// handler.
		RegisterButtonEvent(saveButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				checkBatch();
			}
		});

	}

	@Override
	protected void InitView() {
		super.InitView();

		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(ViewIds.msgBox);
		saveButton = (Button) findViewById(ViewIds.saveBtn);
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		// The form is built only when a batch object exists, and any exception from fillPanel is
		// ignored, so the screen stays open with whatever rows were added before it.
		if (((UDF_CHECK_PARAM) EntityTask.getEntity()).getUDF_STOCK_BATCH() != null) {
			try {
				fillPanel();
			} catch (Exception ex) {
			}
		}
	}

	private void fillPanel() {
		Vector<T_S_STOCK_BATCH_VALUE> values = ((UDF_CHECK_PARAM) EntityTask.getEntity()).getUDF_STOCK_BATCH()
				.getT_S_STOCK_BATCH_VALUE_LIST();
		// A null or empty list leaves both the panel and valueBoxes empty, so the scan loop and
		// the initial focus below do nothing.
		if (values == null || values.size() == 0) {
			dynamicPanel.removeAllViews();
			valueBoxes.clear();
		} else {
			dynamicPanel.removeAllViews();
			valueBoxes.clear();
			// Only 0 selects the one-per-row layout; any other returned value uses two items per
			// row.
			int screenOrientation = TileSizes.getOrientation(this);// 获取屏幕方向
			if (screenOrientation == 0) {
				for (int i = 0; i < values.size(); i++) {
					View p = LayoutInflater.from(this).inflate(
							LayoutIds.activity_dynamicpanel_item_check_batch, null);
					TextView nameBox = (TextView) p.findViewById(ViewIds.nameBox);
					EditText valueBox = (EditText) p.findViewById(ViewIds.valueBox);
					nameBox.setText((values.get(i)).getDB_BATCH_TITLE());
					valueBox.setText((values.get(i)).getDB_BATCH_VALUE());
					// The tag holds the item's position in the entity list.
					valueBox.setTag(i);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));
					p.setLayoutParams(layoutParams);
					dynamicPanel.addView(p);
					valueBoxes.add(valueBox);
				}
			} else {// 每行两个数据项
				int totalSize = values.size();
				// Steps by two, so 5 items give rows at i = 0, 2 and 4, and the last row holds
				// only item 4.
				for (int i = 0; i < totalSize; i += 2) {
					LinearLayout rowLayout = new LinearLayout(this);
					rowLayout.setOrientation(LinearLayout.HORIZONTAL);
					rowLayout.setGravity(Gravity.CENTER_VERTICAL);// 设置为居中对齐
					LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					rowLayoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(2));// 底部间距
					rowLayout.setLayoutParams(rowLayoutParams);

					// Both items in a row share this weight-1 params object, so a pair splits the
					// width evenly and a lone last item takes the whole row.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);

					LayoutInflater inflater = LayoutInflater.from(this);
					// 第一个数据项
					View p1 = inflater.inflate(LayoutIds.activity_dynamicpanel_item_check_batch, null);
					TextView nameBox1 = (TextView) p1.findViewById(ViewIds.nameBox);
					EditText valueBox1 = (EditText) p1.findViewById(ViewIds.valueBox);
					nameBox1.setText((values.get(i)).getDB_BATCH_TITLE());
					valueBox1.setText((values.get(i)).getDB_BATCH_VALUE());
					valueBox1.setTag(i);
					p1.setLayoutParams(layoutParams);
					rowLayout.addView(p1);
					valueBoxes.add(valueBox1);

					// 第二个数据项（如果存在）
					if (i + 1 < totalSize) {
						View p2 = inflater.inflate(LayoutIds.activity_dynamicpanel_item_check_batch, null);
						TextView nameBox2 = (TextView) p2.findViewById(ViewIds.nameBox);
						EditText valueBox2 = (EditText) p2.findViewById(ViewIds.valueBox);
						nameBox2.setText((values.get(i + 1)).getDB_BATCH_TITLE());
						valueBox2.setText((values.get(i + 1)).getDB_BATCH_VALUE());
						valueBox2.setTag(i + 1);
						p2.setLayoutParams(layoutParams);
						rowLayout.addView(p2);
						valueBoxes.add(valueBox2);
					}
					dynamicPanel.addView(rowLayout);
				}
			}

		}

		// set textbox scan end callback
		for (int i = 0; i < valueBoxes.size(); i++) {
			// A final copy of the index is needed so the anonymous callback can capture it.
			final int nextIndex = i + 1;
			if (nextIndex < valueBoxes.size()) {
				RegisterTextBoxScanEnd(valueBoxes.get(i), new ThrowingRunnable() {
					@Override
					public void run() {
						MoveCursor(valueBoxes.get(nextIndex), false);
					}
				});
			} else {
				RegisterTextBoxScanEnd(valueBoxes.get(i), new ThrowingRunnable() {
					@Override
					public void run() {
					}
				});
			}
		}

		// 焦点移到第一个输入框
		if (valueBoxes != null && valueBoxes.size() > 0) {
			MoveCursor(valueBoxes.get(0), false);
		}
	}

	/**
	 * A result above 0 shows red text and 0 or below shows the hint color; when visible is false,
	 * the message is hidden and cleared and result is ignored.
	 */
	private void showMessage(String msg, Boolean visible, int result) {
		if (visible) {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(msg);
			if (result > 0) {
				messageView.setTextColor(Color.RED); // 设置文本颜色为红色
			} else {
				messageView.setTextColor(Color.parseColor("#00688B")); // 设置提示文本颜色
			}
		} else {
			messageView.setVisibility(View.INVISIBLE);
			messageView.setText("");
		}
	}

	/**
	 * Writes box i's text into list item i, relying on fillPanel having added the boxes in list
	 * order.
	 */
	private void saveValuesToEntity() {
		UDF_CHECK_PARAM entity = (UDF_CHECK_PARAM) EntityTask.getEntity();
		if (entity.getUDF_STOCK_BATCH() != null) {
			Vector<T_S_STOCK_BATCH_VALUE> values = entity.getUDF_STOCK_BATCH().getT_S_STOCK_BATCH_VALUE_LIST();
			if (values != null && values.size() > 0 && valueBoxes.size() > 0) {
				for (int i = 0; i < valueBoxes.size(); i++) {
					String value = valueBoxes.get(i).getText().toString();
					(values.get(i)).setDB_BATCH_VALUE(value);
				}
			}
		}
	}

	private void checkBatch() throws Exception {
		// Clears any old message, pushes the box texts and view values into the entity, and only
		// then sends the command, so the server sees the edited values.
		showMessage("", false, 1);
		saveValuesToEntity();
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.storage.Check_Batch", "CheckGetBatch", EntityTask, new ClientCallback() {
			@Override
			public void onTaskResult(Task task, String result) {
				// On success, the returned task replaces EntityTask and is rebound. If it still
				// has a batch, its list is handed to SharedData, result 1003 is set with an empty
				// intent, and the activity finishes.
				if (task.getBoolControllResult()) {
					ToastUtil.show(result, 2); // 显示操作结果

					EntityTask = task;
					ReBindData();

					UDF_CHECK_PARAM entity = ((UDF_CHECK_PARAM) EntityTask.getEntity());
					if (entity.getUDF_STOCK_BATCH() != null) {
						Intent i = new Intent();
						SharedData.setStockBatchValues(entity.getUDF_STOCK_BATCH().getT_S_STOCK_BATCH_VALUE_LIST());
						setResult(1003, i);
						finish();
					}

					HideProgressBar();
				} else {
					// On failure, the message shows in red, and the returned task is still adopted
					// and rebound so the form reflects it.
					showMessage(result, true, 1);

					EntityTask = task;
					ReBindData();

					HideProgressBar();
				}
			}

			@Override
			public void onError(String errorMessage) {
				// On a transport error, EntityTask is kept as it was and only the message and the
				// progress bar change.
				showMessage(errorMessage, true, 1);

				HideProgressBar();
			}
		});
	}

}
