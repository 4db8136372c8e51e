package com.a.a.b.prefs;

import java.util.Map;

/**
 * Preferences kept outside the app's SharedPreferences.
 */
public interface Storage {
    boolean exists();

    Map<String, ?> getAll();

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    /**
     * Changes made through the returned Editor take effect only on commit.
     */
    Editor edit();
}
