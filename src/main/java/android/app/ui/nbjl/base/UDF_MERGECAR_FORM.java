/*
 * An activity that runs a scan-driven merge form. The operator scans a target serial, then a
 * source car box, and under the B and M merge models also an old serial. Each scan first copies
 * the views into the entity, then sends the shared EntityTask to a remote command. Its callback
 * replaces EntityTask with the returned task, rebinds the views, moves focus to the next or failed
 * field, and loads any returned operated records into the grid. A progress bar is shown before
 * every remote call and hidden in every callback path. The submit button later runs the phase-one
 * command.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.nbjl.base.UDF_MERGECAR_AGV_SEND;
import android.app.domain.nbjl.base.UDF_WO_CARCODE;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.ui.ActivityController;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Vector;

public class UDF_MERGECAR_FORM extends BaseActivity
{

	/**
	 * Checking one of these stores merge model C, B or M on the entity; the chosen model decides
	 * the scan flow after the source car box.
	 */
	RadioButton radioModelC;
	RadioButton radioModelB;
	RadioButton radioModelM;

	EditText targetSnBox;

	EditText sourceCarBox;

	EditText oldSnBox;

	LinearLayout boxMatLayout;

	Button submitButton;

	LinearLayout dynamicPanel;

	TextView messageBox;

	TextView oldSnLabel;

	/**
	 * gridPanel hosts the grid's scroll view; gridTable stays null until buildGrid runs in
	 * InitView, which is why the callbacks check it before use.
	 */
	LinearLayout gridPanel;
	DataGrid gridTable;

	@Override
	protected void AfterExecCommand()
	{
		super.AfterExecCommand();
	}

	@Override
	protected void AutoEntityToView() throws FrameworkException
	{
		// Pushes the current entity's values into the registered views, so it shows whichever task
		// EntityTask holds when it runs.
		ActivityController.bindViews(ViewList, EntityTask.getEntity());
	}

	@Override
	protected void AutoViewToEntity() throws Exception
	{
		// Pulls view text back into the entity; every scan calls this first so the remote command
		// sees the fields as typed.
		ActivityController.saveViews(ViewList, EntityTask.getEntity(), UDF_MERGECAR_FORM.this);
	}

	@Override
	protected boolean BeforeExecCommand(Task task)
	{
		// Returning true lets every command run with no local check.
		return true;
	}

	@Override
	protected void ConfigActivity()
	{
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_mergecar_form);
	}

	@Override
	protected void DataBind() throws FrameworkException
	{
		super.DataBind();

		// Refills the dynamic panel from the current entity's tip list each time data is bound.
		DynamicPanel.fillPanel(this, ((UDF_MERGECAR_AGV_SEND) EntityTask.getEntity()).getUDF_TIP_LIST(), dynamicPanel, 0, 0);

	}

	@Override
	protected void InitEvent()
	{
		super.InitEvent();
	}

	@Override
	protected void InitView()
	{
		super.InitView();

		radioModelC = (RadioButton) findViewById(ViewIds.rdozchc);
		radioModelB = (RadioButton) findViewById(ViewIds.rdolxhc);
		radioModelM = (RadioButton) findViewById(ViewIds.rdowltmhc);

		targetSnBox = (EditText) findViewById(ViewIds.targetSNBox);

		sourceCarBox = (EditText) findViewById(ViewIds.sourceCarBox);

		oldSnBox = (EditText) findViewById(ViewIds.oldSNBox);

		oldSnLabel = (TextView) findViewById(ViewIds.txtoldSN);

		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);

		boxMatLayout = (LinearLayout) findViewById(ViewIds.layoutBoxMat);

		messageBox = (TextView) findViewById(ViewIds.msgBox);

		submitButton = (Button) findViewById(ViewIds.hkBtn);

		gridPanel = (LinearLayout) findViewById(ViewIds.gridPanel);

		// Listeners are attached before the default check below, so that check can set model C on
		// the entity; C hides the box material layout while B and M show it.
		radioModelC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				if (checked)
				{
					oldSnLabel.setText(getString(StringIds.title_ylcm));
					UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();
					boxMatLayout.setVisibility(View.GONE);
					entity.setUDF_MERGE_MODEL("C");
				}
			}
		});

		radioModelB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				if (checked)
				{
					boxMatLayout.setVisibility(View.VISIBLE);
					oldSnLabel.setText(getString(StringIds.title_ylxm));
					UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();
					entity.setUDF_MERGE_MODEL("B");
				}
			}
		});

		radioModelM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton button, boolean checked)
			{
				if (checked)
				{
					boxMatLayout.setVisibility(View.VISIBLE);
					oldSnLabel.setText(getString(StringIds.title_ywltm));
					UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();
					entity.setUDF_MERGE_MODEL("M");
				}
			}
		});

		// Each text box triggers its own remote scan step when a scan ends in it.
		RegisterTextBoxScanEnd(targetSnBox, new ThrowingRunnable()
		{
			public void run() throws Exception
			{
				scanTargetSn();
			}
		});

		RegisterTextBoxScanEnd(sourceCarBox, new ThrowingRunnable()
		{
			public void run() throws Exception
			{
				scanSourceCarBox();
			}
		});

		RegisterTextBoxScanEnd(oldSnBox, new ThrowingRunnable()
		{
			public void run() throws Exception
			{
				scanOldSn();
			}
		});
		// Submit performs no local validation here; it relies on the entity state built up by the
		// earlier scans.
		RegisterButtonEvent(submitButton, new ThrowingRunnable()
		{
			public void run()
			{
				ExecuteCommand("UDF_MERGECAR_SEND_FORM_PHASE_ONE");
			}
		});

		// Must follow the gridPanel lookup, since the grid's view is added to that panel.
		buildGrid();

		radioModelC.setChecked(true);

		// Focus starts on the target serial, the first step of every model.
		MoveCursor(targetSnBox, false);

	}

	/**
	 * Last scan step, reached only under models B and M; on success it loads the returned operated
	 * records into the grid.
	 */
	private void scanOldSn() throws Exception
	{
		// Hides any earlier message so a stale result is not shown during the call.
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(	"android.app.ui.nbjl.base.UDF_MERGECAR_FORM",
												"ScanOldSN",
												EntityTask,
												new ClientCallback()
												{
													public void onTaskResult(	Task task,
																				String message)
													{
														if (task.getBoolControllResult())
														{
															showMessage(message, true, 0);
															// EntityTask is replaced in both branches, so the
															// form shows the returned entity even after a failed
															// scan.
															EntityTask = task;
															UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();
															if (entity.getLIST_OPERATED_RECORDS() != null && entity.getLIST_OPERATED_RECORDS() instanceof Vector)
															{
																Vector<UDF_WO_CARCODE> ltUDF_WO_CARCODE = entity.getLIST_OPERATED_RECORDS();
																if (gridTable != null)
																	gridTable.setData(ltUDF_WO_CARCODE);
																// After the records are handed to the grid, the
																// task's object result is reset to null.
																EntityTask.setObjectResult(null);
															}
															ReBindData();
															HideProgressBar();
														}
														else
														{
															showMessage(message, true, 1);
															EntityTask = task;
															ReBindData();
															HideProgressBar();
														}
													}

													// On a transport error EntityTask and focus are left
													// unchanged, so the same field can be scanned again.
													public void onError(String message)
													{
														showMessage(message, true, 1);
														HideProgressBar();
													}
												});
	}

	// messageMode > 0 shows the text as an error (red)
	private void showMessage(	String message,
								Boolean isVisible,
								int messageMode)
	{
		if (isVisible)
		{
			messageBox.setVisibility(View.VISIBLE);
			messageBox.setText(message);
			// Callers pass 0 for success and 1 for failure; only the failure case turns red.
			if (messageMode > 0)
			{
				messageBox.setTextColor(Color.RED);
			}
			else
			{
				// Any mode of 0 or below uses this fixed non-red colour.
				messageBox.setTextColor(0xFF00688B);
			}
		}
		else
		{
			// INVISIBLE, unlike GONE, keeps the box's space so the layout does not shift when a
			// message appears.
			messageBox.setVisibility(View.INVISIBLE);
			messageBox.setText("");
		}
	}

	/**
	 * First scan step: success moves focus to the source car box, and failure returns focus to the
	 * target serial box for a rescan.
	 */
	private void scanTargetSn() throws Exception
	{
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(	"android.app.ui.nbjl.base.UDF_MERGECAR_FORM",
												"ScanTargetSN",
												EntityTask,
												new ClientCallback()
												{
													public void onTaskResult(	Task task,
																				String message)
													{
														if (task.getBoolControllResult())
														{
															showMessage(message, true, 0);
															EntityTask = task;
															// Focus moves before the rebind, so the next scan
															// lands in the source car box.
															MoveCursor(sourceCarBox, false);
															ReBindData();
															HideProgressBar();
														}
														else
														{
															showMessage(message, true, 1);
															EntityTask = task;
															MoveCursor(targetSnBox, false);
															ReBindData();
															HideProgressBar();
														}
													}

													public void onError(String message)
													{
														showMessage(message, true, 1);
														HideProgressBar();
													}
												});
	}

	/**
	 * Second scan step; the branch taken depends on the merge model the radio buttons stored on
	 * the returned entity.
	 */
	private void scanSourceCarBox() throws Exception
	{
		showMessage("", false, 1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(	"android.app.ui.nbjl.base.UDF_MERGECAR_FORM",
												"ScanSourceCarBox",
												EntityTask,
												new ClientCallback()
												{
													public void onTaskResult(	Task task,
																				String message)
													{
														if (task.getBoolControllResult())
														{
															showMessage(message, true, 0);
															EntityTask = task;

															UDF_MERGECAR_AGV_SEND entity = (UDF_MERGECAR_AGV_SEND) EntityTask.getEntity();

															// Under model C the flow ends here and the records
															// go straight to the grid. Under B or M, focus moves
															// on to the old serial box instead.
															if (entity.getUDF_MERGE_MODEL().equals("C"))
															{
																if (entity.getLIST_OPERATED_RECORDS() != null && entity.getLIST_OPERATED_RECORDS() instanceof Vector)
																{
																	Vector<UDF_WO_CARCODE> ltUDF_WO_CARCODE = entity.getLIST_OPERATED_RECORDS();
																	if (gridTable != null)
																		gridTable.setData(ltUDF_WO_CARCODE);
																	EntityTask.setObjectResult(null);
																}
															}
															else
															{
																MoveCursor(oldSnBox, false);
															}

															ReBindData();
															HideProgressBar();
														}
														else
														{
															showMessage(message, true, 1);
															EntityTask = task;
															// On failure focus stays on the source car box so it
															// can be rescanned.
															MoveCursor(sourceCarBox, false);
															ReBindData();
															HideProgressBar();
														}
													}

													public void onError(String message)
													{
														showMessage(message, true, 1);
														HideProgressBar();
													}
												});
	}

	/**
	 * Builds a two-column read-only grid for the operated records and places it inside gridPanel.
	 */
	private void buildGrid()
	{
		gridTable = new DataGrid(this);
		gridTable.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		gridTable.setBackgroundColor("#96DEDEDE");
		gridTable.setSelectedColor("#87CEFA");
		gridTable.setSingleLine(false);
		gridTable.setCellTextSize(TileSizes.getTopMargin(this));
		gridTable.setHeaderTextSize(TileSizes.getBottomMargin(this));

		// Header order must match the property names set in setCellValues below, because each
		// column reads its own property from the row.
		gridTable.setColumnHeaders(new String[] 
			{ getString(StringIds.title_mdlcm), getString(StringIds.title_y_lc_lx_tm) });
		// The width array is requested for two columns, matching the two headers.
		gridTable.setColumnWidths(TileSizes.getTileSizes2c(this, 2));
		// Each row's UDF_TARGET_SN fills the first column and UDF_OLD_SN the second.
		gridTable.setCellValues(new String[] 
			{ "UDF_TARGET_SN", "UDF_OLD_SN" });

		HorizontalScrollView hsv = (HorizontalScrollView) gridTable.createDefaultView();
		// Blocking descendant focus keeps grid rows from taking focus away from the scan text
		// boxes.
		hsv.setDescendantFocusability(HorizontalScrollView.FOCUS_BLOCK_DESCENDANTS);
		gridPanel.addView(hsv);
	}
}
