/*
 * Runs an entry-creation screen where each field's scan-end event sends a named server command
 * through ClientInvoker and advances the cursor to the next field. The normal chain starts at the
 * location box and goes location, container, barcode, then quantity, which returns to
 * barcode for the next item. The document, reason and remark boxes are filled on demand, and their
 * handlers step forward toward location. Every command sends the shared inherited EntityTask and,
 * on a result, adopts the returned task and rebinds the views. The isEditable flag locks the
 * owner, warehouse and type selections and the document box after the first successful container
 * scan or last-data load, and only resetForm unlocks them.
 */
package android.app.ui.nbjl.entry;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.base.SoundPlayer;
import android.app.domain.entry.UDF_ENTRY_CREATE;
import android.app.ui.AppResources;
import android.app.ui.AppResources.LayoutIds;
import android.app.ui.AppResources.StringIds;
import android.app.ui.AppResources.ViewIds;
import android.app.ui.label.DynamicPanel;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.entity.EmptySentinel;
import android.framework.exception.FrameworkException;
import android.framework.session.GlobalStore;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.framework.datetime.AskYesNoDialog;
import android.framework.util.StringUtil;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * All handlers hand the same inherited EntityTask to ClientInvoker and overwrite it with the task
 * they get back, so whichever callback returns last decides what the views show.
 */
public class UDF_ENTRY_CREATE_DOCEdit extends BaseActivity
{		
	Spinner ownerSpinner;
	ImageButton ownerSpinnerButton;
	Spinner warehouseSpinner;
	ImageButton warehouseSpinnerBtn;
	/**
	 * Filled in InitView with the query DDL_SELECT_TOS_VALID_AUTH; the save and scan steps require
	 * a non-empty selection in it, just as for the owner and warehouse spinners.
	 */
	Spinner tosTypeSpinner;
	ImageButton tosTypeSpinnerBtn;
	EditText docBox;
	Button selectDocBtn;
	EditText reasonBox;
	Button selectReasonBtn;	
	EditText remarkBox;
	EditText locationBox;
	/**
	 * Its scan end runs scanContainerOfDoc, so this box carries the value sent with the
	 * ScanContainerCodeOfDoc command.
	 */
	EditText containerBox;	
	EditText barcodeBox;
	EditText qtyBox;
	/**
	 * Its checked state is copied into every fresh entity by resetForm and decides whether a
	 * barcode scan submits the quantity automatically.
	 */
	CheckBox fixedQtyCheckBox;
	LinearLayout dynamicPanel;
	TextView messageView;
	
	Button loadLastBtn;
	Button clearButton;
	Button saveButton;
	Button showInfoButton;	
	Button backButton;	
		
	/**
	 * True while the header (three spinners, document box and its select button) can be changed;
	 * set false when a container scan or last-data load succeeds, and set true again only in
	 * resetForm.
	 */
	boolean isEditable = true;

	/**
	 * Sends the document box value with the QueryWoDIDByDoc command; on success the cursor moves
	 * on to the reason box.
	 */
	private void queryWoByDoc() throws Exception
 	{
		// Hides any earlier message first, so the text left on screen after the call always
		// belongs to this request.
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"QueryWoDIDByDoc",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				// getBoolControllResult tells success from a rejected command; both branches adopt
				// the returned task, but only success moves the cursor.
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();
					MoveCursor(reasonBox);
					// The document box is made editable again only while the header is unlocked,
					// so a locked document stays read-only during later header edits.
					if(isEditable)
						SetEditable(docBox);
					SetEditable(reasonBox);
					SetEditable(remarkBox);
					HideProgressBar();
				}
				else
				{
					// On rejection the returned task is still bound, so whatever the server put
					// back into the entity is shown, and the cursor stays on the same box for a
					// rescan.
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			// A transport error leaves EntityTask untouched, so the form keeps the values typed
			// before the call.
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Shows or hides the single status line; type above zero means error and paints it red, zero
 	 * paints it dark blue, and show=false hides and empties it whatever the type.
 	 */
 	private void showMessage(String message,Boolean show,int type)
 	{
 		if(show)
 		{
 			messageView.setVisibility(View.VISIBLE);
 			messageView.setText(message);
 			if(type>0)
 				messageView.setTextColor(Color.RED);
 			else
 				messageView.setTextColor(Color.rgb(0x00, 0x68, 0x8B));
	 			
 		}
 		else
 		{
 			// INVISIBLE rather than GONE keeps the line's layout space, so the fields below do not
 			// jump when a message appears.
 			messageView.setVisibility(View.INVISIBLE);
 			messageView.setText("");
 		}
 	}
 	
	/**
	 * Sends the reason box with QueryReasonDID; on success the cursor goes to the remark box,
	 * otherwise it stays for a rescan.
	 */
	private void queryReasonDid() throws Exception
	{
		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"QueryReasonDID",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();
					MoveCursor(remarkBox);
					if(isEditable)
						SetEditable(docBox);
					SetEditable(reasonBox);
					SetEditable(remarkBox);
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
	}
 	 	
 	/**
 	 * Validates the three header selections and the location box, then sends ScanPosition_LK; on
 	 * success the cursor moves to the container box.
 	 */
 	private void scanLocation() throws Exception
 	{
 		showMessage("",false,1);
 		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter2 = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter3 = (SpinnerDataAdapter)tosTypeSpinner.getAdapter();
 		// An adapter that is null or has an empty selected value counts as unselected; the checks
 		// run in order, so with owner and warehouse both empty only the title_warnhz message
 		// appears.
 		if (spinnerDataAdapter == null || "".equals(spinnerDataAdapter.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnhz),true,1);
 			return;
		}
 		else if (spinnerDataAdapter2 == null || "".equals(spinnerDataAdapter2.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnck),true,1);
 			return;
		}
 		else if (spinnerDataAdapter3 == null || "".equals(spinnerDataAdapter3.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnywlx),true,1);
 			return;
		}	 	
 		
 		// The location text must be non-empty before anything is sent; otherwise title_warnzykbm
 		// is shown and EntityTask is left as it was.
 		if (StringUtil.isEmpty(locationBox.getText().toString()))
 		{
 			showMessage(getString(StringIds.title_warnzykbm),true,1);
 			return;
 		}
 		
		// The progress bar is shown only after validation, so an early return never leaves it
		// visible.
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"ScanPosition_LK",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();
					MoveCursor(containerBox);
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Checks only the three header selections, then sends ScanContainerCodeOfDoc with the form
 	 * values; success moves the cursor to the barcode box.
 	 */
 	private void scanContainerOfDoc() throws Exception
 	{
 		showMessage("",false,1);
 		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter2 = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter3 = (SpinnerDataAdapter)tosTypeSpinner.getAdapter();
 		if (spinnerDataAdapter == null || "".equals(spinnerDataAdapter.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnhz),true,1);
 			return;
		}
 		else if (spinnerDataAdapter2 == null || "".equals(spinnerDataAdapter2.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnck),true,1);
 			return;
		}
 		else if (spinnerDataAdapter3 == null || "".equals(spinnerDataAdapter3.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnywlx),true,1);
 			return;
		}	 	
 				
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"ScanContainerCodeOfDoc",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();
					MoveCursor(barcodeBox);
					// The first successful container scan locks the header so later items stay on
					// the same owner, warehouse, type and document; isEditable stops this from
					// repeating.
					if (isEditable)
					{
							ownerSpinner.setClickable(false);
							ownerSpinner.setEnabled(false);
							ownerSpinnerButton.setEnabled(false);
							warehouseSpinner.setClickable(false);
							warehouseSpinner.setEnabled(false);
							warehouseSpinnerBtn.setEnabled(false);
							tosTypeSpinner.setClickable(false);
							tosTypeSpinner.setEnabled(false);
							tosTypeSpinnerBtn.setEnabled(false);
							SetReadOnly(docBox);
							selectDocBtn.setEnabled(false);
							isEditable = false;							
					}
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Checks the header selections and that a barcode was entered, sends ScanPutAwaySnOfDoc, and
 	 * on success moves to the quantity box.
 	 */
 	private void  scanPutAwaySn() throws Exception 	{
 		showMessage("",false,1);
 		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter2 = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter3 = (SpinnerDataAdapter)tosTypeSpinner.getAdapter();
 		if (spinnerDataAdapter == null || "".equals(spinnerDataAdapter.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnhz),true,1);
 			return;
		}
 		else if (spinnerDataAdapter2 == null || "".equals(spinnerDataAdapter2.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnck),true,1);
 			return;
		}
 		else if (spinnerDataAdapter3 == null || "".equals(spinnerDataAdapter3.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnywlx),true,1);
 			return;
		}	 	
 		 		
 		// An empty barcode box stops here with title_warnsjtm and no request.
 		if (StringUtil.isEmpty(barcodeBox.getText().toString()))
 		{
 			showMessage(getString(StringIds.title_warnsjtm),true,1);
 			return;
 		}
 		 		
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"ScanPutAwaySnOfDoc",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();
					MoveCursor(qtyBox);
					HideProgressBar();
					// With fixed quantity checked, the quantity left in the box after rebinding is
					// submitted at once; for example, with 5 in the box a barcode scan sends
					// ScanPutAwayQtyOfDoc_LK with 5 without waiting for another scan.
					if (fixedQtyCheckBox.isChecked()) 		
					{
						if (!StringUtil.isEmpty(qtyBox.getText().toString()) && new BigDecimal(qtyBox.getText().toString()).compareTo(BigDecimal.ZERO) > 0)
						{
								// Any exception from the chained quantity call is ignored, so the
								// screen stays where the barcode scan left it.
								try {									
									scanPutAwayQty();
								} catch (Exception ex) {	
								}
						}	
					}
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Validates the header and a positive quantity, then sends ScanPutAwayQtyOfDoc_LK; on success
 	 * it clears the barcode and returns the cursor to it for the next item.
 	 */
 	private void  scanPutAwayQty() throws Exception
 	{
 		showMessage("",false,1);
 		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter2 = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter3 = (SpinnerDataAdapter)tosTypeSpinner.getAdapter();
 		if (spinnerDataAdapter == null || "".equals(spinnerDataAdapter.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnhz),true,1);
 			return;
		}
 		else if (spinnerDataAdapter2 == null || "".equals(spinnerDataAdapter2.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnck),true,1);
 			return;
		}
 		else if (spinnerDataAdapter3 == null || "".equals(spinnerDataAdapter3.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnywlx),true,1);
 			return;
		}	 	
 		 		
		// Empty text, 0 and negative values are rejected with title_warnsjsl; decimals such as 1.5
		// pass, and text that is not a number makes new BigDecimal throw NumberFormatException to
		// the caller.
		if (StringUtil.isEmpty(qtyBox.getText().toString()) || new BigDecimal(qtyBox.getText().toString()).compareTo(BigDecimal.ZERO) <= 0)
		{
			showMessage(getString(StringIds.title_warnsjsl),true,1);
			return;
		}			
		
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"ScanPutAwayQtyOfDoc_LK",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;
					ReBindData();					
					// Clearing the barcode prepares the next scan, while the quantity is reset to
					// 0 only when it is not fixed; a fixed 5 therefore stays in the box and is
					// sent again after the next barcode.
					barcodeBox.setText("");
					if (!fixedQtyCheckBox.isChecked()) {
						qtyBox.setText("0");
					}
					MoveCursor(barcodeBox);
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;
					ReBindData();
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Validates the header selections and sends SaveEntryOfDoc_LK; on success it may open a
 	 * follow-up page, then always resets the form and plays the success sound, while a rejection
 	 * rebinds and plays the error sound.
 	 */
 	private void saveEntry() throws Exception {
 		showMessage("",false,1);
 		SpinnerDataAdapter spinnerDataAdapter = (SpinnerDataAdapter)ownerSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter2 = (SpinnerDataAdapter)warehouseSpinner.getAdapter();
 		SpinnerDataAdapter spinnerDataAdapter3 = (SpinnerDataAdapter)tosTypeSpinner.getAdapter();
 		if (spinnerDataAdapter == null || "".equals(spinnerDataAdapter.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnhz),true,1);
 			return;
		}
 		else if (spinnerDataAdapter2 == null || "".equals(spinnerDataAdapter2.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnck),true,1);
 			return;
		}
 		else if (spinnerDataAdapter3 == null || "".equals(spinnerDataAdapter3.getSelectedValue().toString()))
 		{
 			showMessage(getString(StringIds.title_warnywlx),true,1);
 			return;
		}	 	
 		 		 				
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"SaveEntryOfDoc_LK",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;	
					// A non-empty next view in the returned task asks for a follow-up page to be
					// opened with the returned next object as its entity.
					if(resultTask.getNextView() != null && resultTask.getNextView().length() > 0)
					{
						// The new task records the saved command as its own command, description
						// and certification, so the opened page knows which command launched it.
						Task newTsk = new Task();
						newTsk.setOwnCommandName(resultTask.getCommandName());
						newTsk.setOwnCommandArgument(resultTask.getCommandArgument());
						newTsk.setOwnDesc(resultTask.getCmdDesc());
						newTsk.setCertificationId(resultTask.getCertificationId());
						
						// The parent task copies the returned command, own command and tag,
						// linking the new page back to this screen's command context.
						Task pTask = new Task();
						pTask.setCommandName(resultTask.getCommandName());
						pTask.setCommandArgument(resultTask.getCommandArgument());
						pTask.setOwnCommandName(resultTask.getOwnCommandName());
						pTask.setOwnCommandArgument(resultTask.getOwnCommandArgument());
						pTask.setTag(resultTask.getTag());
						newTsk.setParentTask(pTask);
						
						newTsk.setPageID(resultTask.getNextView());
						newTsk.setEntity(resultTask.getNextObject());
						// Next view and next object are cleared on the kept task so that a later
						// rebind or save does not open the same page again.
						resultTask.setNextView("");
						resultTask.setNextObject(null);
						setEntityTask(resultTask);
						try {
							// A failure to open the page is ignored, and the form is still reset
							// below.
							OpenNewActivity(newTsk);
						} catch (Exception ex) {
						}
					}
					// The reset runs after the page is opened, so this screen is already empty
					// when the user comes back.
					resetForm();
					SoundPlayer.playSound(getString(StringIds.title_sound_suc));										
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;	
					ReBindData();
					SoundPlayer.playSound(getString(StringIds.title_sound_err));
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Replaces the entity with a fresh UDF_ENTRY_CREATE that keeps only the fixed-quantity flag,
 	 * rebinds, moves the cursor to location, and unlocks the header if it was locked.
 	 */
 	private void resetForm()
 	{
 		UDF_ENTRY_CREATE ent = new UDF_ENTRY_CREATE();
 		// Copying the checkbox state into the new entity stops ReBindData from unticking the box
 		// on every reset.
 		ent.setUDF_IS_FIXNUM(fixedQtyCheckBox.isChecked());
 		EntityTask.setEntity(ent);
 		ReBindData();
 		MoveCursor(locationBox);
 		SetEditable(docBox);
		SetEditable(reasonBox);
		SetEditable(remarkBox);
		// Only a locked header needs re-enabling; the flag makes a second reset a no-op for the
		// spinners.
		if (!isEditable) {
			ownerSpinner.setClickable(true);
			ownerSpinner.setEnabled(true);
			ownerSpinnerButton.setEnabled(true);
			warehouseSpinner.setClickable(true);
			warehouseSpinner.setEnabled(true);
			warehouseSpinnerBtn.setEnabled(true);
			tosTypeSpinner.setClickable(true);
			tosTypeSpinner.setEnabled(true);
			tosTypeSpinnerBtn.setEnabled(true);
			SetEditable(docBox);
			selectDocBtn.setEnabled(true);
			isEditable = true;			
		}
 	}
 	
 	/**
 	 * Sends ClickLoadLastCreateDataOfDoc to refill the form; success jumps to the container box
 	 * and locks the header just as a container scan does.
 	 */
 	private void loadLastCreateData() throws Exception{
 		showMessage("",false,1);
		ShowProgressBar();
		AutoViewToEntity();
		ClientInvoker.executeCommandWithTask(UDF_ENTRY_CREATE_DOCEdit.class.getName(),"ClickLoadLastCreateDataOfDoc",EntityTask,new ClientCallback()
		{
			@Override
			public void onTaskResult(Task resultTask,String message)
			{
				if(resultTask.getBoolControllResult())
				{
					showMessage(message,true,0);
					EntityTask = resultTask;	
					ReBindData();
					// The cursor lands on the container box, so the user goes on from the
					// container step with the loaded header.
					MoveCursor(containerBox);
					SetEditable(reasonBox);
					SetEditable(remarkBox);
					if (isEditable) {
							ownerSpinner.setClickable(false);
							ownerSpinner.setEnabled(false);
							ownerSpinnerButton.setEnabled(false);
							warehouseSpinner.setClickable(false);
							warehouseSpinner.setEnabled(false);
							warehouseSpinnerBtn.setEnabled(false);
							tosTypeSpinner.setClickable(false);
							tosTypeSpinner.setEnabled(false);
							tosTypeSpinnerBtn.setEnabled(false);
							SetReadOnly(docBox);
							selectDocBtn.setEnabled(false);
							isEditable = false;							
					}
					HideProgressBar();
				}
				else
				{
					showMessage(message,true,1);
					EntityTask = resultTask;	
					ReBindData();					
					HideProgressBar();
				}
			}
			
			@Override
			public void onError(String message)
			{				
				showMessage(message,true,1);
				HideProgressBar();
			}
		});
 	}
 	
 	/**
 	 * Steps back one field from the box that has focus and clears that box; for example, with
 	 * focus on the barcode box the cursor moves to the container box and the barcode text is
 	 * emptied.
 	 */
 	private void focusCurrentBox() {
 		if (CurrentBox != null )
 		{
 			// Leaving the quantity box resets it to 0 rather than empty, matching the value
 			// scanPutAwayQty leaves after a non-fixed submit.
 			if (AppResources.ViewIds.sjslBox == CurrentBox.getId())  //数量
 			{
 				MoveCursor(barcodeBox); 
 				qtyBox.setText("0");
 			}
 			else if (AppResources.ViewIds.sjtmBox == CurrentBox.getId()) //上架条码
 			{
 				MoveCursor(containerBox); 
 				barcodeBox.setText("");
 			}
 			else if (AppResources.ViewIds.zjrqBox == CurrentBox.getId()) //容器条码
 			{
 				MoveCursor(locationBox); 
 				containerBox.setText("");
 			}
 			else if (AppResources.ViewIds.zykBox == CurrentBox.getId()) //库位条码
 			{
 				MoveCursor(remarkBox); 
 				locationBox.setText("");
 			}
 			else if (AppResources.ViewIds.bzBox == CurrentBox.getId()) //备注
 			{
 				// Stepping back from remark clears nothing; it only reopens the reason and remark
 				// boxes, plus the document box when the header is unlocked.
 				MoveCursor(reasonBox);
 				if (isEditable)
 					SetEditable(docBox);
 				SetEditable(reasonBox);
 				SetEditable(remarkBox);
 			}
 			else if (AppResources.ViewIds.lymBox == CurrentBox.getId()) //原因码
 			{
 				// From the reason box the cursor moves to the document only while the header is
 				// unlocked; when it is locked nothing happens, so the document box is never
 				// reached.
 				if (isEditable) {
 					MoveCursor(docBox);
 					SetEditable(docBox);
 					SetEditable(reasonBox);
 					SetEditable(remarkBox); 					
 				}
 			}
 		}
 	}
 	
	@Override
	protected void AfterExecCommand()
	{
		super.AfterExecCommand();		
	}
	
	/**
	 * Always returns true, so no command started through ExecuteCommand is stopped before it runs.
	 */
	@Override
	protected boolean BeforeExecCommand(Task task)
	{
		return true;
	}
	
	/**
	 * Orientation is applied before the layout is set, so the views are built only once for the
	 * chosen orientation.
	 */
	@Override
	protected void ConfigActivity()
	{
		OrientationHelper.applyOrientation(this);
		setContentView(LayoutIds.activity_udf_entry_create_docedit_nbjl);
	}		
	
	/**
	 * After the base binding, rebuilds the dynamic panel from the entity's UDF_TIP_LIST; the cast
	 * requires the entity to be a UDF_ENTRY_CREATE, which resetForm keeps true.
	 */
	@Override
	protected void DataBind() throws FrameworkException
	{
		super.DataBind();
		UDF_ENTRY_CREATE ent = (UDF_ENTRY_CREATE) EntityTask.getEntity();
		DynamicPanel.fillPanel(this, ent.getUDF_TIP_LIST(), dynamicPanel, 0, 0);		
	}
	
    /**
     * Wires every field's scan-end handler to the next step of the chain and the buttons to
     * selection commands, reset, save, info, load-last and back-step.
     */
    @Override
    protected void InitEvent()
    {
        super.InitEvent();
        
        // Each image button opens its spinner's dropdown through performClick, so tapping the icon
        // behaves like tapping the spinner.
        ownerSpinnerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ownerSpinner.performClick();
			}
		});        
        warehouseSpinnerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				warehouseSpinner.performClick();
			}
		});        
        tosTypeSpinnerBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tosTypeSpinner.performClick();
			}
		});
        //注册文件号扫码事件
        RegisterTextBoxScanEnd(docBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
        	  queryWoByDoc(); 
            }
         });        
        //注册文件号选择事件
        RegisterButtonEvent(selectDocBtn, new ThrowingRunnable()
        {
            public void run()
            {
            	ExecuteCommand("SelectWO");
            }
         });
        //注册异动原因扫码事件
        RegisterTextBoxScanEnd(reasonBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
            	queryReasonDid();
            }
         }); 
        //注册异动原因选择事件
        RegisterButtonEvent(selectReasonBtn, new ThrowingRunnable()
        {
            public void run()
            {
            	ExecuteCommand("SelectReason");
            }
         });
        //注册备注扫码事件
        RegisterTextBoxScanEnd(remarkBox, new ThrowingRunnable()
        {
            // The remark scan makes no server call; it only moves to the location box and keeps
            // the document, reason and remark boxes editable as the header lock allows.
            public void run()
            {
            	MoveCursor(locationBox);
            	if (isEditable)
            		SetEditable(docBox);
        		SetEditable(reasonBox);
        		SetEditable(remarkBox);
            }
         });       
        //注册库位扫码事件
        RegisterTextBoxScanEnd(locationBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
            	scanLocation();
            }
         });
        //注册容器条码扫码事件
        RegisterTextBoxScanEnd(containerBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
            	scanContainerOfDoc();
            }
         });
        //注册上架条码扫码事件
        RegisterTextBoxScanEnd(barcodeBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
            	scanPutAwaySn();
            }
         });
        //注册数量扫码事件
        RegisterTextBoxScanEnd(qtyBox, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
            	scanPutAwayQty();
            }
         });
        
        //注册加载最后操作数据按钮点击事件
        RegisterButtonEvent(loadLastBtn, new ThrowingRunnable()
        {
            public void run()
            {
              // Loading the last data replaces the form, so the user must confirm first; the No
              // branch does nothing.
              AskYesNoDialog.show(UDF_ENTRY_CREATE_DOCEdit.this, getString(AppResources.StringIds.title_xw), 
                                                                         getString(AppResources.StringIds.title_sfjxjzjl),
                                   new ThrowingRunnable() {
                                       @Override
                                        public void run() throws Exception {//点击了是
                                         loadLastCreateData();
                                       }
                                    },  
                                    new ThrowingRunnable() {
                                       @Override
                                       public void run() { //点击了否

                                      }
                                    });  
            }
         });
        //注册重置按钮点击事件
        RegisterButtonEvent(clearButton, new ThrowingRunnable()
        {
            public void run()
            {
            	// The message is hidden before resetForm, since the reset itself does not touch
            	// the status line.
            	showMessage("",false,1);
            	resetForm();
            }
         });
        //注册保存按钮点击事件
        RegisterButtonEvent(saveButton, new ThrowingRunnable()
        {
            public void run() throws Exception
            {
		      	saveEntry();
            }
         });    
        //注册查看信息按钮调用事件
        RegisterButtonEvent(showInfoButton, new ThrowingRunnable()
        {
            public void run()
            {
            	ExecuteCommand("ShowInfo_LK");
            }
         });
        //注册返回上一步按钮点击事件
        RegisterButtonEvent(backButton, new ThrowingRunnable()
        {
            public void run()
            {
		      	focusCurrentBox();
            }
         });
    }
     
    /**
     * Looks up every view and fills the three header spinners from server queries filtered by the
     * current user.
     */
    @Override
    protected void InitView()
    {
        super.InitView();
        
        ownerSpinner = (Spinner) findViewById(ViewIds.hzspinner);
		HashMap map = new HashMap();
		// A CurrentUser entry must exist in GlobalStore, since toString is called on it directly.
		map.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
		// Each spinner shows the TSD_NA column and selects by TSD_VAL, both taken from the named
		// query.
		Controller.bindSpinnerQuery(ownerSpinner, "DDL_SELECT_OWNER_VALID_AUTH", "TSD_NA", "TSD_VAL", map,false,EmptySentinel.getInstance());
		ownerSpinnerButton = (ImageButton) findViewById(ViewIds.hzspinnerbtn);
		warehouseSpinner = (Spinner) findViewById(ViewIds.ckspinner);
		HashMap map1 = new HashMap();
		map1.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
		Controller.bindSpinnerQuery(warehouseSpinner, "DDL_SELECT_WAREHOUSE_AUTH", "TSD_NA", "TSD_VAL", map1,false,EmptySentinel.getInstance());
		warehouseSpinnerBtn = (ImageButton) findViewById(ViewIds.ckspinnerbtn);
		tosTypeSpinner = (Spinner) findViewById(ViewIds.ywlxspinner);
		HashMap map2 = new HashMap();
		map2.put("CurrentUser",GlobalStore.getInstance().get("CurrentUser").toString());
		// The type spinner adds QRY_TOS_TYPE and QRY_ALLOW_RF_CREATE to its filter, passed through
		// to the query as they stand.
		map2.put("QRY_TOS_TYPE", "E");
		map2.put("QRY_ALLOW_RF_CREATE", "Y");
		Controller.bindSpinnerQuery(tosTypeSpinner, "DDL_SELECT_TOS_VALID_AUTH", "TSD_NA", "TSD_VAL", map2,false,EmptySentinel.getInstance());
		tosTypeSpinnerBtn = (ImageButton) findViewById(ViewIds.ywlxspinnerbtn);
		docBox = (EditText) findViewById(ViewIds.gdBox);
		selectDocBtn = (Button) findViewById(ViewIds.xzgdBtn);
		reasonBox = (EditText) findViewById(ViewIds.lymBox);
		selectReasonBtn = (Button) findViewById(ViewIds.xzlymBtn);
		remarkBox = (EditText) findViewById(ViewIds.bzBox);
		locationBox = (EditText) findViewById(ViewIds.zykBox);
		containerBox = (EditText) findViewById(ViewIds.zjrqBox);
		barcodeBox = (EditText) findViewById(ViewIds.sjtmBox);
		qtyBox = (EditText) findViewById(ViewIds.sjslBox);
		fixedQtyCheckBox = (CheckBox) findViewById(ViewIds.sdsl_checkBox);
		dynamicPanel = (LinearLayout) findViewById(ViewIds.DynamicPanel);
		messageView = (TextView) findViewById(ViewIds.msgBox);
		loadLastBtn = (Button) findViewById(ViewIds.jzzhjlBtn);
		clearButton = (Button) findViewById(ViewIds.clearBtn);
		saveButton = (Button) findViewById(ViewIds.saveBtn);
		showInfoButton = (Button) findViewById(ViewIds.cjxxBtn);
		backButton = (Button) findViewById(ViewIds.fhsybBtn);
    }
 	
 	
 	/**
 	 * Barcode and quantity start read-only and the cursor starts on location, so the first scan of
 	 * a new entry is the location.
 	 */
 	@Override
	protected void OnCreateCompleted() {
		super.OnCreateCompleted();
		SetReadOnly(barcodeBox);
		SetReadOnly(qtyBox);
		MoveCursor(locationBox);
    }

	/**
	 * Dispatches on resultCode, not requestCode: 1013 fills the document box and runs
	 * queryWoByDoc, 1014 fills the reason box and runs queryReasonDid; an empty return_entity
	 * changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1013:
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				docBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(docBox);
				SetEditable(reasonBox);
				SetEditable(remarkBox);
				try {
					// Exceptions from the query are ignored here, leaving the chosen document in
					// the box for a manual rescan.
					queryWoByDoc();
				} catch (Exception ex) {
				}
			}
			break;
		case 1014:
			if (!"".equals(data.getStringExtra("return_entity").toString())) {
				reasonBox.setText(data.getStringExtra("return_entity").toString());
				MoveCursor(reasonBox);
				// As in the reason scan handlers, the document box is reopened only while the
				// header is unlocked.
				if (isEditable)
					SetEditable(docBox);
				SetEditable(reasonBox);
				SetEditable(remarkBox);
				try {					
					queryReasonDid();
				} catch (Exception ex) {
				}
			}
			break;
		}
	}
}
