/*
 * Shows a paged, read-only grid of delivery stock rows fetched from the server, filtered by the
 * values scanned or typed into the barcode and item-code boxes. Every query goes through runQuery,
 * which sends the shared EntityTask with a command and, on reply, replaces EntityTask with the
 * returned task, rebinds the views and loads any returned Vector into the grid. Paging state lives
 * only in EntityTask: buttons and dialogs change its page index or size first and then query, and
 * DataBind calls refreshPageInfo so the labels and button states follow each rebind.
 */
package android.app.ui.delivery;

import android.app.base.ClientCallback;
import android.app.base.ClientInvoker;
import android.app.domain.delivery.T_D_DELIVERY_STOCK;
import android.app.ui.AppResources;
import android.app.ui.label.TileSizes;
import android.content.DialogInterface;
import android.framework.activity.BaseActivity;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.widget.grid.DataGrid;
import android.framework.tasks.Task;
import android.support.v7.app.AlertDialog;
import android.app.ui.label.OrientationHelper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Vector;

public class T_D_DELIVERY_STOCK_CHECKList
  extends BaseActivity
{
 
   
  protected TextView dataCount;
  protected EditText pageSize;
  protected ImageButton firstPageButton;
  protected ImageButton previousPageButton;
  protected ImageButton nextPageButton;
  protected ImageButton lastPageButton;
  protected EditText pageIndex;
  protected TextView pageCount;
  EditText docNoBox;
  
  /**
   * Copies the counters from EntityTask into the pager views, showing the zero-based page index as
   * a one-based number. Previous is disabled on the first page and next on the last; e.g. index 2
   * with count 3 shows page 3 of 3 and disables next. With a count of 0, index 0 gives 0 + 1 >= 0,
   * so next is disabled as well.
   */
  private void refreshPageInfo()
  {
    this.dataCount.setText(String.valueOf(this.EntityTask.getDataCount()));
    this.pageSize.setText(String.valueOf(this.EntityTask.getPageSize()));
    this.pageIndex.setText(String.valueOf(this.EntityTask.getPageIndex() + 1));
    this.pageCount.setText(String.valueOf(this.EntityTask.getPageCount()));
    if (this.EntityTask.getPageIndex() <= 0) {
      this.previousPageButton.setEnabled(false);
    } else {
      this.previousPageButton.setEnabled(true);
    }
    if (this.EntityTask.getPageIndex() + 1 >= this.EntityTask.getPageCount()) {
      this.nextPageButton.setEnabled(false);
    } else {
      this.nextPageButton.setEnabled(true);
    }
  }
  
  /**
   * Starts an asynchronous server call whose reply arrives later in the callback, so callers see
   * no result when this returns. The progress bar shown here is hidden again in every branch of
   * the callback.
   */
  private void runQuery(String cmd)
    throws Exception
  {
    ShowProgressBar();
    // Runs before the task is sent, so whatever it transfers from the views goes out with this
    // request.
    AutoViewToEntity();
    
    ClientInvoker.executeCommandWithTask("android.app.ui.delivery.T_D_DELIVERY_STOCK_CHECKList", cmd, this.EntityTask, new ClientCallback()
    {
      @Override
      public void onTaskResult(Task result, String msg)
      {
        if (result.getBoolControllResult())
        {
          // The returned task becomes the shared state, so its page index, page size and counts
          // drive the next request and the pager labels.
          EntityTask = result;
          ReBindData();
          if ((EntityTask.getObjectResult() != null) && ((EntityTask.getObjectResult() instanceof Vector)))
          {
            Vector data = (Vector)EntityTask.getObjectResult();
            // grid is only assigned by initGrid; a reply that arrives before that skips loading
            // rows.
            if (grid != null) {
              grid.setData(data);
            }
            // Cleared after loading so the row data is not carried along in EntityTask when it is
            // sent with the next query.
            EntityTask.setObjectResult(null);
          }
          HideProgressBar();
        }
        else
        {
          // The msg argument is shown as the error text, and the returned task is still
          // adopted so the screen reflects what the server sent back.
          baseHandler.sendError(msg);
          EntityTask = result;
          ReBindData();
          HideProgressBar();
        }
      }
      
      @Override
      public void onError(String error)
      {
        baseHandler.sendError(error);
        HideProgressBar();
      }
    });
  }
  
 
  EditText barcodeBox;
  EditText itemCodeBox;
  Button queryButton;
 
  DataGrid grid;
  
  /**
   * Builds the five-column grid and adds its scroll view to gridPanel, which InitView must already
   * have looked up. Headers and cell value keys are in matching order, so column n shows the field
   * named at position n of setCellValues; changing one array means changing the other and the
   * count passed to getTileSizes5q.
   */
  private void initGrid()
  {
    this.grid = new DataGrid(this);
    this.grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE); 
    this.grid.setBackgroundColor("#96DEDEDE");
    this.grid.setSelectedColor("#87CEFA");
    this.grid.setSingleLine(false);
    
    this.grid.setCellTextSize(TileSizes.getTopMargin(this));
    this.grid.setHeaderTextSize(TileSizes.getBottomMargin(this));
    
    this.grid.setColumnHeaders(new String[] { getString(AppResources.StringIds.title_fhtm), getString(AppResources.StringIds.title_wlbm), getString(AppResources.StringIds.title_wlmc), getString(AppResources.StringIds.title_wlgg), getString(AppResources.StringIds.title_sl) });
    this.grid.setColumnWidths(TileSizes.getTileSizes5q(this, 5));
    this.grid.setCellValues(new String[] { "DB_STOCK_SN", "DB_ITEM_CODE", "REL_ITEM_NAME", "REL_ITEM_SPEC", "DB_DELIVERY_QTY" });
    
    HorizontalScrollView hsv = (HorizontalScrollView)this.grid.createDefaultView();
    hsv.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
     
    this.gridPanel.addView(hsv);
  }
  
 
  @Override
    protected void InitView()
  {
    super.InitView();
     
    this.dataCount = (TextView)findViewById(AppResources.ViewIds.dataCountBox);
    this.pageSize = (EditText)findViewById(AppResources.ViewIds.pageSizeBox);
    this.firstPageButton = (ImageButton)findViewById(AppResources.ViewIds.firstPageBtn);
    this.previousPageButton = ((ImageButton)findViewById(AppResources.ViewIds.previousPageBtn));
    this.nextPageButton = ((ImageButton)findViewById(AppResources.ViewIds.nextPageBtn));
    this.lastPageButton = ((ImageButton)findViewById(AppResources.ViewIds.lastPageBtn));
    this.pageIndex = ((EditText)findViewById(AppResources.ViewIds.pageIndexBox));
    this.pageCount = ((TextView)findViewById(AppResources.ViewIds.pageCountBox));
    
    this.docNoBox = ((EditText)findViewById(AppResources.ViewIds.ckdhBox));
    
    HashMap values = new HashMap();
    // Requires EntityTask to already hold a T_D_DELIVERY_STOCK when the view is set up; any other
    // entity type throws ClassCastException here.
    values.put("QRY_DOC",((T_D_DELIVERY_STOCK)EntityTask.getEntity()).getQRY_DOC());
    
    this.itemCodeBox = ((EditText)findViewById(AppResources.ViewIds.wlbmBox));
    this.barcodeBox = ((EditText)findViewById(AppResources.ViewIds.tmBox));
    
    this.queryButton = ((Button)findViewById(AppResources.ViewIds.cxBtn));
    
    this.gridPanel = ((LinearLayout)findViewById(AppResources.ViewIds.gridPanel));
  }
  
  LinearLayout gridPanel;
  
  @Override
    protected boolean BeforeExecCommand(Task task)
  {
    return true;
  }
  
  @Override
    protected void AfterExecCommand()
  {
    super.AfterExecCommand();
  }
  
  /**
   * Makes the document box read-only, puts the cursor in the barcode box and loads the first page
   * without waiting for input.
   */
  @Override
    protected void OnCreateCompleted()
  {
    super.OnCreateCompleted();
    SetReadOnly(this.docNoBox);
    
    MoveCursor(this.barcodeBox, false);
    try
    {
      runQuery("query");
    }
    catch (Exception e) {}
  }
  
  @Override
    protected void ConfigActivity()
  {
     
    OrientationHelper.applyOrientation(this);    
    setContentView(AppResources.LayoutIds.activity_t_d_delivery_stock_checklist);
  }
  
  /**
   * Refreshes the pager after the base bind, so each ReBindData after a reply also updates the
   * counts and button states.
   */
  @Override
    protected void DataBind()
    throws FrameworkException
  {
    super.DataBind();
    refreshPageInfo();
  }
  
  @Override
    protected void InitEvent()
  {
    super.InitEvent();
    
    // First and last pages are reached by setting the index directly and sending a plain query.
    this.firstPageButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        EntityTask.setPageIndex(0);
        try
        {
          runQuery("query");
        }
        catch (Exception e) {}
      }
    });
    // Previous and next change the index locally before sending their own commands;
    // refreshPageInfo disables these buttons at the ends of the range.
    this.previousPageButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        EntityTask.setPageIndex(EntityTask.getPageIndex() - 1);
        try
        {
          runQuery("prev");
        }
        catch (Exception e) {}
      }
    });
    this.nextPageButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        EntityTask.setPageIndex(EntityTask.getPageIndex() + 1);
        try
        {
          runQuery("next");
        }
        catch (Exception e) {}
      }
    });
    this.lastPageButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The last page is pageCount - 1 in zero-based terms; e.g. 5 pages gives index 4.
        EntityTask.setPageIndex(Math.max(EntityTask.getPageCount() - 1, 0));
        try
        {
          runQuery("query");
        }
        catch (Exception e) {}
      }
    });
    // Asks for a new page size, applied only when it is positive and a previous reply reported at
    // least one page. The page index returns to the first page, so the next query cannot point
    // past the new page count.
    this.pageSize.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        final EditText input = new EditText(T_D_DELIVERY_STOCK_CHECKList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(T_D_DELIVERY_STOCK_CHECKList.this);
        builder.setTitle(AppResources.StringIds.pagemode_dialog_title).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
        
        builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            int p;
            try
            {
              p = Integer.valueOf(input.getText().toString()).intValue();
            }
            catch (NumberFormatException e)
            {
              return;
            }
            if ((p > 0) && (EntityTask.getPageCount() > 0))
            {
              EntityTask.setPageIndex(0);
              EntityTask.setPageSize(p);
              try
              {
                runQuery("query");
              }
              catch (Exception e) {}
            }
          }
        });
        builder.show();
      }
    });
    // Asks for a one-based page number; only 1 to pageCount is accepted and it is stored
    // zero-based, e.g. with 4 pages entering 3 sets index 2 and entering 5 is ignored.
    this.pageIndex.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        final EditText input = new EditText(T_D_DELIVERY_STOCK_CHECKList.this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setGravity(Gravity.CENTER);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(T_D_DELIVERY_STOCK_CHECKList.this);
        builder.setTitle(AppResources.StringIds.pagemode_dialog_title1).setView(input).setNegativeButton(AppResources.StringIds.title_qx, null);
        
        builder.setPositiveButton(AppResources.StringIds.title_qd, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            int p;
            try
            {
              p = Integer.valueOf(input.getText().toString()).intValue();
            }
            catch (NumberFormatException e)
            {
              return;
            }
            if ((p > 0) && (p <= EntityTask.getPageCount()))
            {
              EntityTask.setPageIndex(p - 1);
              try
              {
                runQuery("query");
              }
              catch (Exception e) {}
            }
          }
        });
        builder.show();
      }
    });
    // Scans move through the boxes in order: document number, then barcode, then item code;
    // finishing the item code runs a query from the first page.
    RegisterTextBoxScanEnd(this.docNoBox, new ThrowingRunnable()
    {
      @Override
      public void run()
      {
        MoveCursor(barcodeBox, false);
      }
    });
    RegisterTextBoxScanEnd(this.barcodeBox, new ThrowingRunnable()
    {
      @Override
      public void run()
      {
        MoveCursor(itemCodeBox, false);
      }
    });
    RegisterTextBoxScanEnd(this.itemCodeBox, new ThrowingRunnable()
    {
      @Override
      public void run()
      {
        EntityTask.setPageIndex(0);
        try
        {
          runQuery("query");
        }
        catch (Exception e) {}
      }
    });
    // A new search always starts at page 1, so a changed filter does not reuse an index that may
    // lie past the new page count.
    RegisterButtonEvent(this.queryButton, new ThrowingRunnable()
    {
      @Override
      public void run()
      {
        EntityTask.setPageIndex(0);
        try
        {
          runQuery("query");
        }
        catch (Exception e) {}
      }
    });
    initGrid();
  }
}
