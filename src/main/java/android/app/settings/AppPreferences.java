/*
 * Lazily creates one shared instance over the private SharedPreferences file "poemTripSpref" and
 * reads and writes string settings there.
 */
package android.app.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>
 *     应用级配置类，单例模式
 * </p>
 */
public class AppPreferences {

    /**
     * The context passed on the first getInstance call decides which preferences are used; later
     * contexts are ignored.
     */
    private static AppPreferences instance;
    private static SharedPreferences sf;
    private static SharedPreferences.Editor editor;

    private AppPreferences(Context context) {

        sf = context.getSharedPreferences("poemTripSpref", Context.MODE_PRIVATE);
        editor = sf.edit();
    }

    public static AppPreferences getInstance(Context context){

        if(instance == null){
            synchronized (AppPreferences.class){
                if (instance == null){
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    public String getPreference(String preference) {
        // Any key never stored reads as "zh".
        return sf.getString(preference, "zh");
    }

    public void putPreference(String preference, String value) {
        editor.putString(preference, value);
        // commit() writes synchronously, on the calling thread.
        editor.commit();
    }
}
