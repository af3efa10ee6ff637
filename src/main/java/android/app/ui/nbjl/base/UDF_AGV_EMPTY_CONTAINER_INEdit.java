/*
 * Runs a scan-driven screen that records empty containers into stock against a server. The
 * operator scans a position, then a container code, then a quantity. Each scan sends EntityTask
 * through ClientInvoker with its own command name, then takes the returned task as the new
 * EntityTask, rebinds the views and moves focus to the next box. EntityTask is the one piece of
 * state that all callbacks share and overwrite. The grid shows the entity's container list; it is
 * refreshed after quantity scans and after the clear command.
 */
package android.app.ui.nbjl.base;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.nbjl.base.UDF_AGV_INSTOCK;
import android.app.ui.AppResources;
import android.app.ui.label.OrientationHelper;
import android.app.ui.label.TileSizes;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.util.StringUtil;
import android.framework.activity.BaseActivity;
import android.framework.widget.grid.DataGrid;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class UDF_AGV_EMPTY_CONTAINER_INEdit extends BaseActivity{
	ImageButton itemSpinnerButton;
	Spinner itemSpinner;
	EditText positionBox ;
	EditText containerSnBox;
	EditText quantityBox;
	TextView messageView;
	Button instockButton;
	Button clearButton;
	Button taskListButton;
	LinearLayout gridPanel;
	/**
	 * Built in initGrid rather than looked up by id, so it stays null until InitEvent has run.
	 */
	DataGrid containerGrid;
	
	private void scanFromPosition() throws Exception {
		// Hides any earlier result before the new request starts; pFatal has no effect when the
		// message is hidden.
		showMessage("",false,1);
		// Returns before ShowProgressBar, so this early exit needs no HideProgressBar.
		if ( StringUtil.isEmpty( positionBox.getText().toString() ) ) {
			showMessage( getString( AppResources.StringIds.title_warnczwz )
					, true
					, 1 );
			return;
		}
		ShowProgressBar();
		// Runs before the command is sent, because the command carries EntityTask itself.
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit"
				, "RF_AGV_EMPTY_CONTAINER_SCAN_FROM_POSITION"
				, EntityTask
				, new ClientCallback() {

					@Override
					public void onTaskResult( Task pDataTask, String pResultString ) {
						// Both branches adopt the returned task, so even a rejected scan shows the
						// server's copy of the entity; only success moves the cursor on.
						if (pDataTask.getBoolControllResult()) {
							showMessage(pResultString, true, 0);
							EntityTask = pDataTask;
							ReBindData();
							MoveCursor(containerSnBox, false);
							
							// Only a finish flag of exactly "Y" plays the success sound; any other
							// value adds no sound.
							if(((UDF_AGV_INSTOCK)EntityTask.getEntity()).getUDF_FINISH().equals("Y")) {
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}
							
							HideProgressBar();
						} else {
							showMessage(pResultString, true, 1);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							EntityTask = pDataTask;
							ReBindData();
							HideProgressBar();
						}
					}

					// A transport error leaves EntityTask as it was, plays no sound and keeps the
					// cursor where it is.
					@Override
					public void onError( String pResultString ) {
						showMessage( pResultString, true, 1 );
						HideProgressBar();
					}
				} );
		
	}
	
	@Override
	protected void DataBind() throws FrameworkException {
		super.DataBind();
		// Dispatches on the command of the current task. Only the clear command resets focus to
		// the position box and refills the grid; other commands get only super.DataBind.
		switch ( EntityTask.getCommandName() ) { 
		case "RF_CLEAR_AGV_EMPTY_CONTAINER_IN"
		:
			MoveCursor( positionBox, false );
			fillContainerList( (UDF_AGV_INSTOCK)EntityTask.getEntity() );
			break;
		}
	}

	private void fillContainerList( UDF_AGV_INSTOCK pInstock ) {
		// A null or empty list clears the grid.
		if (pInstock.getUDF_CONTAINER_SN_LIST() != null && pInstock.getUDF_CONTAINER_SN_LIST().size() > 0) {
			containerGrid.setData( pInstock.getUDF_CONTAINER_SN_LIST() );
		} else {
			containerGrid.setData( null );
		}
	}

	/**
	 * If pIsToast is false, the message is hidden and emptied whatever pFatal is. If it is true,
	 * pFatal 1 shows red text and pFatal 0 shows the fixed 0xFF00688B colour.
	 */
	private void showMessage( String pString, Boolean pIsToast, int pFatal ) {
		if ( pIsToast ) {
			messageView.setVisibility( View.VISIBLE );
			messageView.setText( pString );
			if ( pFatal > 0 ) {
				messageView.setTextColor( Color.RED );
			} else {
				messageView.setTextColor( 0xFF00688B );
			}
		} else {
			messageView.setVisibility( View.INVISIBLE );
			messageView.setText( "" );
		}
	}

	/**
	 * Second step of the scan cycle: it sends the container code and, on success, moves focus to
	 * the quantity box.
	 */
	private void scanParentSn() throws Exception {
		showMessage("",false,1);
		if ( StringUtil.isEmpty( containerSnBox.getText().toString() ) ) {
			showMessage( getString( AppResources.StringIds.title_warnrqtm )
					, true
					, 1 );
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit"
				, "RF_AGV_EMPTY_CONTAINER_SCAN_SN"
				, EntityTask
				, new ClientCallback() {

					@Override
					public void onTaskResult( Task pDataTask, String pResultString ) {
						if (pDataTask.getBoolControllResult()) {
							showMessage(pResultString, true, 0);
							EntityTask = pDataTask;
							ReBindData();
							// On success the cursor moves to the quantity box, so the quantity is
							// scanned right after the container.
							MoveCursor(quantityBox, false);
							
							if(((UDF_AGV_INSTOCK)EntityTask.getEntity()).getUDF_FINISH().equals("Y")) {
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}
							
							HideProgressBar();
						} else {
							showMessage(pResultString, true, 1);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							EntityTask = pDataTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError( String pResultString ) {
						showMessage( pResultString, true, 1 );
						HideProgressBar();
					}
				} );
	}
	
	/**
	 * Third step of the scan cycle: it sends the entity with the quantity filled in.
	 */
	private void scanQuantity() throws Exception {
		showMessage("",false,1);
		if ( StringUtil.isEmpty( quantityBox.getText().toString() ) ) {
			showMessage( getString( AppResources.StringIds.title_warnsl )
					, true
					, 1 );
			return;
		}
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit"
				, "RF_AGV_EMPTY_CONTAINER_SCAN_QTY"
				, EntityTask
				, new ClientCallback() {

					@Override
					public void onTaskResult( Task pDataTask, String pResultString ) {
						if (pDataTask.getBoolControllResult()) {
							showMessage(pResultString, true, 0);
							EntityTask = pDataTask;
							ReBindData();
							// Focus goes back to the container box, so the cycle repeats container
							// → quantity for each further container.
							MoveCursor(containerSnBox, false);
							UDF_AGV_INSTOCK entity = (UDF_AGV_INSTOCK)EntityTask.getEntity();
							if(entity.getUDF_FINISH().equals("Y")) {
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}
							
							// Only this scan refreshes the grid from the returned entity; the
							// position and container scans leave it as it is.
							fillContainerList( entity );
							
							HideProgressBar();
						} else {
							showMessage(pResultString, true, 1);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							EntityTask = pDataTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError( String pResultString ) {
						showMessage( pResultString, true, 1 );
						HideProgressBar();
					}
				} );
	}

	/**
	 * Has no local input check: the whole entity is sent as it stands, and the cursor is not moved
	 * afterwards.
	 */
	private void submitInstock() throws Exception {
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask("android.app.ui.nbjl.base.UDF_AGV_EMPTY_CONTAINER_INEdit"
				, "RF_AGV_EMPTY_CONTAINER_INSTOCK"
				, EntityTask
				, new ClientCallback() {

					@Override
					public void onTaskResult( Task pDataTask, String pResultString ) {
						if (pDataTask.getBoolControllResult()) {
							showMessage(pResultString, true, 0);
							EntityTask = pDataTask;
							ReBindData();
							if(((UDF_AGV_INSTOCK)EntityTask.getEntity()).getUDF_FINISH().equals("Y")) {
								SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_suc));
							}
							HideProgressBar();
						} else {
							showMessage(pResultString, true, 1);
							SoundPlayer.playSound(getString(AppResources.StringIds.title_sound_err));
							EntityTask = pDataTask;
							ReBindData();
							HideProgressBar();
						}
					}

					@Override
					public void onError( String pResultString ) {
						showMessage( pResultString, true, 1 );
						HideProgressBar();
					}
				} );
	}

	@Override
	protected void ConfigActivity() {
		// Orientation is applied before the layout is inflated.
		OrientationHelper.applyOrientation(this);
		setContentView(AppResources.LayoutIds.activity_udf_agv_empty_container_inedit);
	}
	
	@Override
	protected void AfterExecCommand() {		
		super.AfterExecCommand();
	}
	
	@Override
	protected void InitView() {
		super.InitView();
		itemSpinner = (Spinner) findViewById(AppResources.ViewIds.itemSpinner);
		// Fills the spinner from the "DDL_EMPTY_CONTAINER_ITEM" source and passes EmptySentinel as
		// the last argument.
		Controller.bindSpinnerQuery(itemSpinner
				, "DDL_EMPTY_CONTAINER_ITEM"
				, "TSD_NA"
				, "TSD_VAL"
				, null
				, false
				, EmptySentinel.getInstance());
		itemSpinnerButton = (ImageButton) findViewById(AppResources.ViewIds.itemSpinnerbtn);
		positionBox = (EditText) findViewById(AppResources.ViewIds.czwzBox);
		containerSnBox = (EditText)findViewById(AppResources.ViewIds.rqbmBox);
		quantityBox = (EditText)findViewById(AppResources.ViewIds.slBox);
		messageView = (TextView)findViewById(AppResources.ViewIds.msgBox);
		instockButton = (Button) findViewById(AppResources.ViewIds.xflkBtn);
		clearButton = (Button) findViewById(AppResources.ViewIds.clearBtn);
		taskListButton = (Button) findViewById(AppResources.ViewIds.ckxfrwBtn);
		gridPanel= (LinearLayout) findViewById(AppResources.ViewIds.gridPanel);
	}

	/**
	 * Always returns true, so no command is blocked here.
	 */
	@Override
	protected boolean BeforeExecCommand(Task pTask) {
		
		return true;
	}

	@Override
	protected void InitEvent() {
		super.InitEvent();
		// A scan end in each box starts that box's server step; scanParentSn and scanQuantity are
		// reached only this way, and from OnCreateCompleted.
		RegisterTextBoxScanEnd(containerSnBox,new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanParentSn();
			}
		});
		RegisterTextBoxScanEnd(positionBox,new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanFromPosition();
			}
		});
		RegisterTextBoxScanEnd(quantityBox,new ThrowingRunnable() {

			@Override
			public void run() throws Exception {
				scanQuantity();
			}
		});
		
		RegisterButtonEvent( instockButton, new ThrowingRunnable() {
			@Override
			public void run() throws Exception {
				submitInstock();
			}
		} );
		
		RegisterButtonEvent( clearButton, new ThrowingRunnable() {
			@Override
			public void run() {
				// The result of the clear command is handled by the
				// RF_CLEAR_AGV_EMPTY_CONTAINER_IN case in DataBind.
				ExecuteCommand( "RF_CLEAR_AGV_EMPTY_CONTAINER_IN", null );
			}
		} );
		
		RegisterButtonEvent( taskListButton, new ThrowingRunnable() {
			@Override
			public void run() {
				ExecuteCommand( "RFShowAgvTaskList" );
			}
		} );
		
		// Must run after InitView, because initGrid adds its view to gridPanel.
		initGrid();
	}

	private void initGrid() {
		containerGrid = new DataGrid(this);
		containerGrid.setChoiceMode( ListView.CHOICE_MODE_MULTIPLE );
		containerGrid.setBackgroundColor("#96DEDEDE");
		containerGrid.setSelectedColor("#87CEFA");
		containerGrid.setSingleLine(false);
		containerGrid.setCellTextSize(TileSizes.getTopMargin(this));
		containerGrid.setHeaderTextSize(TileSizes.getBottomMargin(this));
		
		// The headers, the widths from getTileSizes2d(this,2) and cellValues must stay two entries
		// long and in the same order: container code first, then quantity.
		String[] columnHeaders = new String[] {
				getString(AppResources.StringIds.title_rqbm),
				getString(AppResources.StringIds.title_sl),
		};
		containerGrid.setColumnHeaders(columnHeaders);
		
		containerGrid.setColumnWidths(TileSizes.getTileSizes2d(this,2));
		
		// These are the property names read from each item in UDF_CONTAINER_SN_LIST, one per
		// column.
		String[] cellValues = new String[]{
				"UDF_CONTAINER_SN",
				"UDF_QTY",
		};
		containerGrid.setCellValues(cellValues);
		
		HorizontalScrollView view = 	(HorizontalScrollView)containerGrid.createDefaultView();
		// the grid's rows never take focus away from the scan boxes
		view.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// The grid is added to the layout's panel rather than declared in the layout.
		gridPanel.addView(view);
		
	}

	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		
		// Focus starts in the position box. If the container box already holds text when creation
		// completes, that code is sent again at once.
		MoveCursor(positionBox,false);
		if( StringUtil.isEmpty( containerSnBox.getText().toString() ) == false) {
			// Any exception from this automatic scan is shown as a message and the progress bar is hidden.
			try {
				scanParentSn();
			} catch ( Exception ex ) {
				showMessage( ex.getMessage(), true, 1 );
				HideProgressBar();
			}
		}
	}
}
