/*
 * Stand-in for the camera barcode scanner (a device): it shows the viewfinder overlay and a box
 * where the code is typed in place of the camera's reading. OK (or Enter) returns result 100 with
 * the code in the "data" extra; back returns without a result.
 */
package com.alrefen.android.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrefen.android.scanner.camera.CameraManager;
import com.alrefen.android.scanner.view.ViewfinderView;

public class CaptureActivity extends Activity {

    private static final int RESULT_SCANNED = 100;

    private EditText codeBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewfinderView viewfinder = new ViewfinderView(this, null);
        viewfinder.setCameraManager(new CameraManager(this));
        codeBox = new EditText(this);
        codeBox.setSingleLine(true);
        codeBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                returnCode();
                return true;
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(codeBox);
        root.addView(ok);
        root.addView(viewfinder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void returnCode() {
        String code = codeBox.getText().toString().trim();
        if (code.length() > 0) {
            setResult(RESULT_SCANNED, new Intent().putExtra("data", code));
            finish();
        }
    }
}
