/*
 * Captures a single scanned value and returns it to the launching activity without contacting the
 * server. When a scan in jhkView ends, returnResult places the box text in an Intent under
 * "return_entity", sets result code 5000 and finishes. The caller must check for code 5000 rather
 * than RESULT_OK and read the extra as a String.
 */
package android.app.ui.nbjl.storage;

import android.app.ui.R;
import android.app.ui.label.OrientationHelper;
import android.content.Intent;
import android.framework.callback.ThrowingRunnable;
import android.framework.exception.FrameworkException;
import android.framework.tasks.Task;
import android.framework.activity.BaseActivity;
import android.widget.EditText;
import android.widget.TextView;

public class UDF_STOCK_OUT_CABINET extends BaseActivity {

    EditText jhkView;
    TextView msgView;

    private void returnResult(){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("return_entity",jhkView.getText().toString());
        // Code 5000 is used even when the scanned text is empty, since no check is made before
        // returning.
        setResult(5000,returnIntent);
        finish();
    }

    @Override
    protected void AfterExecCommand() {
        super.AfterExecCommand();
    }

    @Override
    protected boolean BeforeExecCommand(Task task) {
        // Always allows commands, since the screen adds no client-side validation.
        return true;
    }

    @Override
    protected void ConfigActivity() {
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.activity_udf_stock_out_cabinet_nbjl);
    }

    @Override
    protected void DataBind() throws FrameworkException {
        super.DataBind();
    }

    @Override
    protected void InitEvent() {
        super.InitEvent();

        // 扫描集货口 end
        this.RegisterTextBoxScanEnd(jhkView, new ThrowingRunnable() {
            @Override
            public void run() {
                returnResult();
            }
        });

    }

    @Override
    protected void InitView() {
        super.InitView();

        jhkView = this.findViewById(R.id.jhkBox);

        msgView = this.findViewById(R.id.msgBox);
    }

    @Override
    protected void OnCreateCompleted() {
        super.OnCreateCompleted();
        // Focus is placed on the scan box at start so the first scan lands there.
        MoveCursor(jhkView);
    }


}
