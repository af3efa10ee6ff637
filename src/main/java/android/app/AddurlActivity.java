/*
 * Lets the user keep a list of server addresses and choose one as the active server when the app
 * first starts. Entries are stored through Urldata under the key "url" and re-read after every
 * change. The adapter highlight and selectedIndex are always updated together, so the list and the
 * buttons agree on the chosen row. Save writes the chosen address and a "1" flag into two
 * preference files, which onCreate reads on later launches to skip this screen. Every way out
 * opens MainActivity.
 */
package android.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import android.app.ui.label.OrientationHelper;
import t6wms_nbjl_hy.android.app.hand.R;

public class AddurlActivity extends AppCompatActivity {
    private ListView urlListView;
    private List<String> urlList;
    private UrlListAdapter urlAdapter;
    EditText urlInput;
    Button addButton;
    Button deleteButton;
    Button saveButton;
    Button cancelButton;

    /**
     * Index of the chosen row in the stored list, or -1 when nothing is chosen; Delete and Save
     * both check it against the current list size before using it.
     */
    int selectedIndex = -1;
    String urlPrefix = "http://";
    String urlSuffix = "/DataTransfers";
    Urldata urlData;
    Spinner languageSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrientationHelper.applyOrientation(this);
        setContentView(R.layout.addurl_dialog);
        this.urlListView = (ListView) findViewById(R.id.dzlistview);
        this.urlInput = (EditText) findViewById(R.id.dzBox);
        this.addButton = (Button) findViewById(R.id.zjbtn);
        this.deleteButton = (Button) findViewById(R.id.scbtn);
        this.saveButton = (Button) findViewById(R.id.bcBtn);
        this.cancelButton = (Button) findViewById(R.id.qxBtn);
        this.languageSpinner = (Spinner) findViewById(R.id.languagespinner);
        this.languageSpinner.setVisibility(View.VISIBLE);
        this.urlData = new Urldata(this, "urldata");
        String setflg = getSharedPreferences("setting", MODE_PRIVATE).getString("setting", "");
        String url = getSharedPreferences("serverurldata", MODE_PRIVATE).getString("serverUrl", "");

        // A server is already configured: go straight to the main screen
        if ("1".equals(setflg) || !"".equals(url)) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // finish() only marks the activity to close, so the rest of onCreate still runs and wires
        // up the views even when the jump above was taken.
        this.urlAdapter = new UrlListAdapter(this, this.urlData.getDataList("url"));
        // With stored entries the first row starts selected, so Save works without a tap; with
        // none, Delete is hidden and selectedIndex stays -1.
        if (this.urlData.getDataList("url").size() == 0) {
            this.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            this.selectedIndex = 0;
            this.urlAdapter.setSelectedPosition(0);
            this.urlAdapter.notifyDataSetInvalidated();
        }
        this.urlListView.setAdapter(this.urlAdapter);
        // Single-choice mode; the visible highlight itself comes from the adapter's selected
        // position.
        this.urlListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.urlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                AddurlActivity.this.urlAdapter.setSelectedPosition(i);
                AddurlActivity.this.selectedIndex = i;
                AddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Blank or whitespace-only input is ignored.
                if (!"".equals(AddurlActivity.this.urlInput.getText().toString().trim())) {
                    boolean flg = false;
                    AddurlActivity.this.urlList = AddurlActivity.this.urlData.getDataList("url");
                    // The whole list is scanned for the wrapped address; an exact string match
                    // marks it as a duplicate and nothing is added.
                    for (int i = 0; i < AddurlActivity.this.urlList.size(); i++) {
                        if ((AddurlActivity.this.urlPrefix + AddurlActivity.this.urlInput.getText().toString().trim() + AddurlActivity.this.urlSuffix).equals(AddurlActivity.this.urlList.get(i))) {
                            flg = true;
                        }
                    }
                    if (AddurlActivity.this.urlList.size() == 0 || !flg) {
                        // The new address goes to the end of the list, and the selection below
                        // moves to that new last row.
                        AddurlActivity.this.urlList.add(AddurlActivity.this.urlPrefix + AddurlActivity.this.urlInput.getText().toString().trim() + AddurlActivity.this.urlSuffix);
                        AddurlActivity.this.urlData.setDataList("url", AddurlActivity.this.urlList);
                        AddurlActivity.this.urlInput.setText("");
                        // The adapter is given a freshly read list rather than urlList, so it
                        // shows exactly what was persisted.
                        AddurlActivity.this.urlAdapter.setUrlList(AddurlActivity.this.urlData.getDataList("url"));
                        AddurlActivity.this.deleteButton.setVisibility(View.VISIBLE);
                        AddurlActivity.this.urlAdapter.setSelectedPosition(AddurlActivity.this.urlList.size() - 1);
                        AddurlActivity.this.selectedIndex = AddurlActivity.this.urlList.size() - 1;
                        AddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Runs only with a selection that still lies inside the stored list.
                if (AddurlActivity.this.selectedIndex != -1 && AddurlActivity.this.urlData.getDataList("url").size() > 0 && AddurlActivity.this.urlData.getDataList("url").size() > AddurlActivity.this.selectedIndex) {
                    AddurlActivity.this.urlList = AddurlActivity.this.urlData.getDataList("url");
                    AddurlActivity.this.urlList.remove(AddurlActivity.this.selectedIndex);
                    AddurlActivity.this.urlData.setDataList("url", AddurlActivity.this.urlList);
                    AddurlActivity.this.urlAdapter.setUrlList(AddurlActivity.this.urlData.getDataList("url"));
                    // Clears the selection when the removed row was the last one. For example,
                    // deleting row 2 of three leaves size 2, which equals the index, so the
                    // selection becomes -1. Deleting row 0 of three keeps index 0, which now
                    // points at what was the second entry.
                    if (AddurlActivity.this.urlData.getDataList("url").size() == 0 || AddurlActivity.this.urlData.getDataList("url").size() == AddurlActivity.this.selectedIndex) {
                        AddurlActivity.this.urlAdapter.setSelectedPosition(-1);
                        AddurlActivity.this.selectedIndex = -1;
                    }
                    if (AddurlActivity.this.urlData.getDataList("url").size() == 0) {
                        AddurlActivity.this.deleteButton.setVisibility(View.INVISIBLE);
                    }
                    AddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Without a valid selection nothing is saved, but the screen still moves on to
                // MainActivity.
                if (AddurlActivity.this.selectedIndex != -1 && AddurlActivity.this.urlData.getDataList("url").size() > AddurlActivity.this.selectedIndex) {
                    SharedPreferences.Editor editor = AddurlActivity.this.getSharedPreferences("serverurldata", MODE_PRIVATE).edit();
                    editor.putString("serverUrl", AddurlActivity.this.urlData.getDataList("url").get(AddurlActivity.this.selectedIndex));
                    editor.commit();
                    SharedPreferences.Editor editor2 = AddurlActivity.this.getSharedPreferences("setting", MODE_PRIVATE).edit();
                    // This flag, together with the saved address, makes onCreate skip this screen
                    // on later launches.
                    editor2.putString("setting", "1");
                    editor2.commit();
                }
                Intent intent = new Intent(AddurlActivity.this, MainActivity.class);
                AddurlActivity.this.startActivity(intent);
                AddurlActivity.this.finish();
            }
        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel stores nothing; MainActivity opens whether or not a server was chosen.
                Intent intent = new Intent(AddurlActivity.this, MainActivity.class);
                AddurlActivity.this.startActivity(intent);
                AddurlActivity.this.finish();
            }
        });

    }

}
