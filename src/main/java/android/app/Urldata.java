/*
 * Persists a list of strings as Gson JSON inside one named SharedPreferences file; both address
 * screens use it for the server-address list.
 */
package android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Urldata extends Application {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public Urldata(Context context, String spName) {
        this.preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    // The list is stored as a JSON string under the given key
    public List<String> getDataList(String key) {
        List<String> datalist = new ArrayList<>();
        // A missing key yields an empty list, and each call returns a newly parsed list, so edits
        // persist only through setDataList.
        String datalistString = this.preferences.getString(key, null);
        if (datalistString != null) {
            return new Gson().fromJson(datalistString, new TypeToken<List<String>>() {
            }.getType());
        }
        return datalist;
    }

    public void setDataList(String tag, List<String> datalist) {
        String json = new Gson().toJson(datalist);
        // clear() drops every other key in this preferences file before the write, and commit()
        // stores synchronously.
        this.editor.clear();
        this.editor.putString(tag, json);
        this.editor.commit();
    }
}
