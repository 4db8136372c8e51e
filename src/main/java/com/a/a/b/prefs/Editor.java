package com.a.a.b.prefs;

/**
 * Collects changes to a Storage until commit writes them.
 */
public interface Editor {
    /**
     * Changes take effect only once commit is called.
     */
    Editor putString(String key, String value);

    Editor putInt(String key, int value);

    Editor putLong(String key, long value);

    Editor putFloat(String key, float value);

    Editor putBoolean(String key, boolean value);

    Editor remove(String key);

    Editor clear();

    /**
     * Returns true when the collected changes were written.
     */
    boolean commit();
}
