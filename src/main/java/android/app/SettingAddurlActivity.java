/*
 * Settings version of the server-address screen, opened after start-up, which manages the same
 * "urldata" list and also switches the app language. The add, delete and row-selection logic
 * mirrors AddurlActivity, sharing its stored list and its pairing of selectedIndex with the
 * adapter highlight. Save stores the chosen address, rebuilds AppConfig with it and closes,
 * returning to the caller instead of opening MainActivity. Changing the language spinner asks for
 * confirmation, then saves the language in three places and restarts the flow through
 * AddurlActivity.
 */
package android.app;

import android.app.ui.sys.Login_Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.framework.adapter.SpinnerDataAdapter;
import android.framework.callback.ThrowingRunnable;
import android.framework.datetime.AskYesNoDialog;
import android.framework.entity.DataTable;
import android.framework.entity.Row;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.List;

import android.app.binaryio.BinarySerializer;
import android.app.settings.AppPreferences;
import android.app.settings.LocaleHelper;
import android.app.ui.label.OrientationHelper;
import android.framework.config.AppConfig;
import android.framework.exception.ErrorLogger;
import android.framework.network.ServerUrlResolver;
import t6wms_nbjl_hy.android.app.hand.R;

public class SettingAddurlActivity extends AppCompatActivity {
    private ListView urlListView;
    private List<String> urlList;
    private UrlListAdapter urlAdapter;
    EditText urlInput;
    Button addButton;
    Button deleteButton;
    Button saveButton;
    Button cancelButton;

    int selectedIndex = -1;
    String urlPrefix = "http://";
    String urlSuffix = "/DataTransfers";
    Urldata urlData;
    Spinner languageSpinner;

    // Skips the first selection event fired when the spinner is initialised
    boolean ignoreSelection = true;

    /**
     * Language code loaded from AppPreferences in onCreate; a spinner choice equal to it counts as
     * no change.
     */
    String currentLanguage = "";

    /**
     * Stores the code in the "AppLanguage" preferences, applies it through LocaleHelper and saves
     * it in AppPreferences, which MainActivity copies into the session. It then closes both this
     * screen and Login_Activity.instance, which must be non-null here because it is used without a
     * check.
     */
    private void applyLanguage(String languageCode) {
        SharedPreferences.Editor editor = getSharedPreferences("AppLanguage", MODE_PRIVATE).edit();
        editor.putString("language", languageCode);
        editor.apply();
        LocaleHelper.setLocale(this, languageCode);
        AppPreferences.getInstance(this).putPreference("language", languageCode);

        Login_Activity.instance.finish();
        finish();

        // If a server address or the setting flag is already saved, AddurlActivity's start-up
        // check forwards straight to MainActivity, which rebuilds the configuration with the new
        // language.
        Intent intent = new Intent(this, AddurlActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Fills a spinner from parallel arrays of labels and values, pairing listText[i] with
     * listValue[i] as one row of a DataTable with columns "name" and "value". Null or
     * unequal-length arrays raise an exception that is only logged, so the spinner is left without
     * an adapter.
     */
    public void setupLanguageSpinner(Spinner destSpinner, String[] listText, Object[] listValue) {
        try {
            if (listText == null || listValue == null) {
                throw new Exception("列表参数空值");
            } else if (listText.length != listValue.length) {
                throw new Exception("列表参数不对称");
            } else {
                DataTable dtList = new DataTable();
                dtList.addColumn("name");
                dtList.addColumn("value");
                for (int i = 0; i < listText.length; i++) {
                    Row row = dtList.newRow();
                    row.setValue("name", listText[i]);
                    row.setValue("value", listValue[i]);
                    dtList.addRow(row);
                }

                destSpinner.setAdapter(new SpinnerDataAdapter(this, destSpinner, dtList, "name", "value"));
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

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
        languageSpinner = (Spinner) findViewById(R.id.languagespinner);
        this.languageSpinner.setVisibility(View.VISIBLE);
        // Labels come from string resources; the values are the codes "zh" and "en" that
        // applyLanguage stores.
        setupLanguageSpinner(this.languageSpinner, new String[]{getString(R.string.language_zh), getString(R.string.language_en)}, new String[]{"zh", "en"});
        currentLanguage = AppPreferences.getInstance(this).getPreference("language");
        // Preselects the saved language. Any failure here, including a missing adapter or an
        // unknown code, is swallowed and the spinner keeps its default row.
        try {
            ((SpinnerDataAdapter) this.languageSpinner.getAdapter()).setSelectedValue(currentLanguage);
        } catch (Exception ex) {
        }
        this.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                if (ignoreSelection) {
                    ignoreSelection = false;
                } else {
                    final SpinnerDataAdapter adapter = (SpinnerDataAdapter) adapterView.getAdapter();
                    try {
                        // Only a non-empty code that differs from currentLanguage triggers the
                        // prompt. For example, with "zh" saved, picking the "en" row asks, while
                        // picking "zh" again does nothing.
                        if (!"".equals(adapter.getSelectedValue().toString())
                            && !currentLanguage.equals(adapter.getSelectedValue().toString())) {
                            AskYesNoDialog.show(SettingAddurlActivity.this, getString(R.string.title_ask), getString(R.string.title_asklanguagereboot), new ThrowingRunnable() {
                                @Override
                                public void run() throws Exception {
                                    applyLanguage(adapter.getSelectedValue().toString());
                                }
                            }, new ThrowingRunnable() {
                                // Declining does nothing, so the spinner keeps showing the new
                                // choice while the language stays unchanged.
                                @Override
                                public void run() {

                                }
                            });
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Same store and key as AddurlActivity, so both screens edit one shared address list.
        this.urlData = new Urldata(this, "urldata");
        this.urlAdapter = new UrlListAdapter(this, this.urlData.getDataList("url"));
        // With stored entries the first row starts selected; with none, Delete is hidden and
        // selectedIndex stays -1.
        if (this.urlData.getDataList("url").size() == 0) {
            this.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            this.selectedIndex = 0;
            this.urlAdapter.setSelectedPosition(0);
            this.urlAdapter.notifyDataSetInvalidated();
        }
        this.urlListView.setAdapter(this.urlAdapter);
        this.urlListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.urlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                SettingAddurlActivity.this.urlAdapter.setSelectedPosition(i);
                SettingAddurlActivity.this.selectedIndex = i;
                SettingAddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (!"".equals(SettingAddurlActivity.this.urlInput.getText().toString().trim())) {
                    boolean flg = false;
                    SettingAddurlActivity.this.urlList = SettingAddurlActivity.this.urlData.getDataList("url");
                    for (int i = 0; i < SettingAddurlActivity.this.urlList.size(); i++) {
                        if ((SettingAddurlActivity.this.urlPrefix + SettingAddurlActivity.this.urlInput.getText().toString().trim() + SettingAddurlActivity.this.urlSuffix).equals(SettingAddurlActivity.this.urlList.get(i))) {
                            flg = true;
                        }
                    }
                    if (SettingAddurlActivity.this.urlList.size() == 0 || !flg) {
                        // Appended at the end, and the selection below moves to that new last
                        // row.
                        SettingAddurlActivity.this.urlList.add(SettingAddurlActivity.this.urlPrefix + SettingAddurlActivity.this.urlInput.getText().toString().trim() + SettingAddurlActivity.this.urlSuffix);
                        SettingAddurlActivity.this.urlData.setDataList("url", SettingAddurlActivity.this.urlList);
                        SettingAddurlActivity.this.urlInput.setText("");
                        SettingAddurlActivity.this.urlAdapter.setUrlList(SettingAddurlActivity.this.urlData.getDataList("url"));
                        SettingAddurlActivity.this.deleteButton.setVisibility(View.VISIBLE);
                        SettingAddurlActivity.this.urlAdapter.setSelectedPosition(SettingAddurlActivity.this.urlList.size() - 1);
                        SettingAddurlActivity.this.selectedIndex = SettingAddurlActivity.this.urlList.size() - 1;
                        SettingAddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Runs only with a selection that still lies inside the stored list.
                if (SettingAddurlActivity.this.selectedIndex != -1 && SettingAddurlActivity.this.urlData.getDataList("url").size() > 0 && SettingAddurlActivity.this.urlData.getDataList("url").size() > SettingAddurlActivity.this.selectedIndex) {
                    SettingAddurlActivity.this.urlList = SettingAddurlActivity.this.urlData.getDataList("url");
                    SettingAddurlActivity.this.urlList.remove(SettingAddurlActivity.this.selectedIndex);
                    SettingAddurlActivity.this.urlData.setDataList("url", SettingAddurlActivity.this.urlList);
                    SettingAddurlActivity.this.urlAdapter.setUrlList(SettingAddurlActivity.this.urlData.getDataList("url"));
                    // Clears the selection when the deleted row was the last one. For example,
                    // removing index 1 from two entries leaves size 1, equal to the index, so
                    // selectedIndex becomes -1.
                    if (SettingAddurlActivity.this.urlData.getDataList("url").size() == 0 || SettingAddurlActivity.this.urlData.getDataList("url").size() == SettingAddurlActivity.this.selectedIndex) {
                        SettingAddurlActivity.this.urlAdapter.setSelectedPosition(-1);
                        SettingAddurlActivity.this.selectedIndex = -1;
                    }
                    if (SettingAddurlActivity.this.urlData.getDataList("url").size() == 0) {
                        SettingAddurlActivity.this.deleteButton.setVisibility(View.INVISIBLE);
                    }
                    SettingAddurlActivity.this.urlAdapter.notifyDataSetInvalidated();
                }
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Unlike AddurlActivity, this writes only the address and not the "setting" flag.
                if (SettingAddurlActivity.this.selectedIndex != -1 && SettingAddurlActivity.this.urlData.getDataList("url").size() > SettingAddurlActivity.this.selectedIndex) {
                    SharedPreferences.Editor editor = SettingAddurlActivity.this.getSharedPreferences("serverurldata", MODE_PRIVATE).edit();
                    editor.putString("serverUrl", SettingAddurlActivity.this.urlData.getDataList("url").get(SettingAddurlActivity.this.selectedIndex));
                    editor.commit();
                }
                // The address is re-read from preferences rather than taken from the list. Without
                // a valid selection, AppConfig is rebuilt with whatever was saved before, or with
                // an empty string.
                String url = getSharedPreferences("serverurldata", MODE_PRIVATE).getString("serverUrl", "");
                AppConfig.init(SettingAddurlActivity.this, url, BinarySerializer.getInstance());
                // Resets the resolver's current address to an empty string after AppConfig has
                // been rebuilt.
                ServerUrlResolver.setCurrentUrl("");
                finish();
            }

        });
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes without storing anything or touching AppConfig; edits made with
                // Add and Delete are already persisted.
                finish();
            }
        });

    }

}
