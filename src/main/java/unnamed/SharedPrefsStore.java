/*
 * Maps each KeyValueStore call to one read or one edit of the private "app_config" preferences
 * file, which the constructor opens once. Every put and remove opens its own editor and applies
 * it, so a run of puts makes separate writes that finish after the call returns. Only clear
 * commits before it returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * KeyValueStore over the app's SharedPreferences file. It reads the context that AppConfig.init
 * stored, so AppConfig must be initialised first.
 */
public class SharedPrefsStore implements KeyValueStore {

    private final SharedPreferences prefs;

    public SharedPrefsStore() {
        // The file is opened in the constructor, so the store can be built only once AppConfig
        // holds a context.
        prefs = AppConfig.getShared().getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        // The new value is visible to the next get at once, even before apply has written it to
        // disk.
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override
    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Written at once: callers may end the process right after.
     */
    @Override
    public void clear() {
        prefs.edit().clear().commit();
    }
}
