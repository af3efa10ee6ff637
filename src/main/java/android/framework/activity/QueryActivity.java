/*
 * Query page that runs the "query" command whenever the activity resumes, unless autoQuery is off.
 * It keeps per-position spinner selections, which BaseHandler stores through codes 1010 and 1012.
 */
package android.framework.activity;

import android.framework.datetime.QueryDialog;
import android.framework.ui.ActivityController;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public abstract class QueryActivity extends BaseActivity {
    private boolean autoQuery = true;//是否自动查询
    /**
     * Keyed by position. The getter returns this live map, so callers change it in place.
     */
    private HashMap<Integer, ActivityController.SpinnerSelection> bindInfos = new HashMap<Integer, ActivityController.SpinnerSelection>();
    private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
    private HashMap<Integer, AdapterView.OnItemSelectedListener> itemSelectedListeners = new HashMap<Integer, AdapterView.OnItemSelectedListener>();
    public QueryDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed on destroy so the query dialog does not outlive the page.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate and every return from a child page, so the list reloads
        // each time.
        if (autoQuery)
            ExecuteCommand("query");
    }

    public void executeQuery() {
        this.ExecuteCommand("query");
    }

    public HashMap<Integer, ActivityController.SpinnerSelection> getBindInfos() {
        return bindInfos;
    }

    public HashMap<Integer, View> getViewMap() {
        return viewMap;
    }

    public HashMap<Integer, AdapterView.OnItemSelectedListener> getItemSelectedListeners() {
        return itemSelectedListeners;
    }
}
