/*
 * Mirrors one named preference set in two places: the app's private SharedPreferences and a
 * file-backed Storage in a subdirectory of external storage. The constructor checks the external
 * storage state, opens the external copy when it can, and compares the "t2" timestamps of the two
 * copies to overwrite one whole copy with the other. putString and remove stage each change in two
 * lazily created editors, and commit persists both, stamps "t", and opens and fills the external
 * copy if storage has become mounted since. getString reads the private copy first and falls back
 * to the external one.
 */
package com.a.a.b.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.sdk.core.common.util.StringUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public final class DualPreferences {
    private String prefsName;
    private String subDir;
    /**
     * Set once in the constructor from the external storage state: "mounted" sets both flags,
     * "mounted_ro" only the readable one, anything else neither. Only externalWritable decides
     * whether the external editor is created.
     */
    private boolean externalReadable;
    private boolean externalWritable;
    private SharedPreferences primaryPrefs;
    private Storage externalPrefs;
    private SharedPreferences.Editor primaryEditor;
    private Editor externalEditor;
    private Context mContext;
    private ExternalStorage externalStore;
    /**
     * True only while the constructor runs; commit() checks it to decide whether to stamp "t" and
     * which way to copy when it opens the external store late.
     */
    private boolean initializing;

    /**
     * A null context leaves primaryPrefs null and skips the external store, and an empty subDir
     * also skips it, so the object may end up backed by one store or by none.
     */
    public DualPreferences(Context context, String subDir, String prefsName, boolean flag, boolean doMigrationWrite) {
        this.initializing = true;
        this.prefsName = prefsName;
        this.subDir = subDir;
        this.mContext = context;
        long internalTime = 0L;
        long externalTime = 0L;
        if (context != null) {
            this.primaryPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            internalTime = this.primaryPrefs.getLong("t", 0);
        }
        String state = Environment.getExternalStorageState();
        if (!StringUtils.isEmpty(state)) {
            if (state.equals("mounted")) {
                this.externalWritable = true;
                this.externalReadable = true;

            } else if (state.equals("mounted_ro")) {
                this.externalWritable = false;
                this.externalReadable = true;
            } else {
                this.externalWritable = false;
                this.externalReadable = false;
            }
        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        // Requiring a non-null context also guarantees primaryPrefs is set, which the "t2" read
        // below dereferences without a check.
        if ((this.externalReadable || this.externalWritable) && context != null && !StringUtils.isEmpty(subDir)) {
            this.externalStore = this.openExternalStore(subDir);
            if (this.externalStore != null) {
                // Any exception while opening or copying is dropped here; fields already assigned,
                // such as externalPrefs, keep the values they were given.
                try {
                    this.externalPrefs = this.externalStore.openPrefs(prefsName, 0);
                    externalTime = this.externalPrefs.getLong("t", 0);
                    // Both locals are replaced with the "t2" stamps, so the choice below ignores
                    // the "t" values read earlier. For example, private 100 and external 200 take
                    // the first branch and copy external into private.
                    internalTime = this.primaryPrefs.getLong("t2", 0);
                    externalTime = this.externalPrefs.getLong("t2", 0);
                    // Copy the store with the newer "t2" timestamp over the other one
                    if (internalTime < externalTime && internalTime > 0) {
                        migrateToInternal(this.externalPrefs, this.primaryPrefs);
                        // Fetched again after the copy so the field refers to the store just
                        // filled.
                        this.primaryPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    } else if (internalTime <= externalTime || externalTime <= 0) {
                        // Here external is at least as new or has no stamp: private 0 against
                        // external 200 copies external into private, external 0 against a positive
                        // private stamp copies private into external, and equal stamps, both 0
                        // included, also copy private into external.
                        if (internalTime == 0 && externalTime > 0) {
                            migrateToInternal(this.externalPrefs, this.primaryPrefs);
                            this.primaryPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                        } else if (externalTime == 0 && internalTime > 0) {
                            migrateToExternal(this.primaryPrefs, this.externalPrefs);
                            // The external store is reopened after being overwritten, so later
                            // reads go through a newly opened instance.
                            this.externalPrefs = this.externalStore.openPrefs(prefsName, 0);
                        } else if (internalTime == externalTime) {
                            migrateToExternal(this.primaryPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalStore.openPrefs(prefsName, 0);
                        }
                    } else {
                        // Reached only when the private "t2" is newer than a positive external
                        // one, e.g. 300 against 200.
                        migrateToExternal(this.primaryPrefs, this.externalPrefs);
                        this.externalPrefs = this.externalStore.openPrefs(prefsName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The locals still hold the stamps from before any copy. Because initializing is still
        // true here, the inner test passes only when both were 0, so the current time is written
        // as "t2" to each copy only when neither had a stamp.
        if (internalTime != externalTime || internalTime == 0 && externalTime == 0) {
            long cTime = System.currentTimeMillis();
            if (!this.initializing || this.initializing && internalTime == 0 && externalTime == 0) {
                if (this.primaryPrefs != null) {
                    SharedPreferences.Editor editor = this.primaryPrefs.edit();
                    editor.putLong("t2", cTime);
                    editor.commit();
                }

                // The external stamp is guarded on its own, so a failure there leaves the private
                // stamp already committed.
                try {
                    if (this.externalPrefs != null) {
                        Editor storageEditor = this.externalPrefs.edit();
                        storageEditor.putLong("t2", cTime);
                        storageEditor.commit();
                    }
                } catch (Exception e) {
                }

            }
        }
        // From here on commit() stamps "t" and copies private into external when it opens the
        // store late.
        this.initializing = false;
    }

    /**
     * Builds the path external root, separator, subDir, creating missing directories, and also
     * stores the result in externalStore so commit() can reopen it later; returns null only when
     * the root directory is null.
     */
    private ExternalStorage openExternalStore(String subDir) {
        File extFile = null;
        File dir = Environment.getExternalStorageDirectory();
        if (dir != null) {
            File subDirFile = new File(String.format("%s%s%s", dir.getAbsolutePath(), File.separator, subDir));
            if (!subDirFile.exists()) {
                subDirFile.mkdirs();
            }

            extFile = subDirFile;
        }

        if (extFile != null) {
            this.externalStore = new ExternalStorage(extFile.getAbsolutePath());
            return this.externalStore;
        }
        return null;

    }

    /**
     * Replaces everything in dest with src's entries: clear() is staged first, then each String,
     * Integer, Long, Float or Boolean value is copied under its key, and entries of any other type
     * are left out. It does nothing when either side is null.
     */
    private static void migrateToExternal(SharedPreferences src,
                                          Storage dest) {
        if (src != null && dest != null) {
            Editor editor = dest.edit();
            editor.clear();
            Map all = src.getAll();
            Iterator iterator = all.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String keyName = (String) pair.getKey();
                Object value = pair.getValue();
                if (value instanceof String) {
                    editor.putString(keyName, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(keyName, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(keyName, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(keyName, (Float) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(keyName, (Boolean) value);
                }
            }

            editor.commit();
        }
    }

    /**
     * The same copy in the other direction, into the private SharedPreferences; that editor
     * applies clear() before the puts, so the result holds exactly src's supported entries.
     */
    private static void migrateToInternal(Storage src,
                                          SharedPreferences dest) {
        if (src != null && dest != null) {
            SharedPreferences.Editor editor = dest.edit();
            if (editor != null) {
                editor.clear();
                Map all = src.getAll();
                Iterator iterator = all.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    String keyName = (String) pair.getKey();
                    Object value = pair.getValue();
                    if (value instanceof String) {
                        editor.putString(keyName, (String) value);
                    } else if (value instanceof Integer) {
                        editor.putInt(keyName, (Integer) value);
                    } else if (value instanceof Long) {
                        editor.putLong(keyName, (Long) value);
                    } else if (value instanceof Float) {
                        editor.putFloat(keyName, (Float) value);
                    } else if (value instanceof Boolean) {
                        editor.putBoolean(keyName, (Boolean) value);
                    }
                }

                editor.commit();
            }
        }
    }

    /**
     * Returns whether the external file existed before any write. When it is missing, commit()
     * runs to flush staged edits, which can create it, but the caller still gets false for that
     * call.
     */
    private boolean ensureExternalFile() {
        if (this.externalPrefs != null) {
            boolean exists = this.externalPrefs.exists();
            if (!exists) {
                this.commit();
            }
            return exists;
        }
        return false;
    }

    /**
     * Each editor is created at most once and kept across commits, so edits staged before and
     * after a commit() go through the same editor objects. The external one is created only when
     * storage was writable at construction.
     */
    private void prepareEditors() {
        if (this.primaryEditor == null && this.primaryPrefs != null) {
            this.primaryEditor = this.primaryPrefs.edit();
        }
        if (this.externalWritable && this.externalEditor == null && this.externalPrefs != null) {
            this.externalEditor = this.externalPrefs.edit();
        }
        // Runs on every put and remove, so a missing external file triggers a commit() before the
        // new change is staged.
        this.ensureExternalFile();
    }

    public final void putString(String key, String value) {
        // Empty keys and "t", the key commit() uses for its timestamp, are ignored. The value is
        // only staged; nothing is persisted until commit().
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            this.prepareEditors();
            if (this.primaryEditor != null) {
                this.primaryEditor.putString(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, value);
            }
        }
    }

    /**
     * Same key rules as putString; the removal is staged in both editors and takes effect on
     * commit().
     */
    public final void remove(String key) {
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            this.prepareEditors();
            if (this.primaryEditor != null) {
                this.primaryEditor.remove(key);
            }
            if (this.externalEditor != null) {
                this.externalEditor.remove(key);
            }
        }
    }

    /**
     * Returns true when there was nothing to commit; otherwise false when the private commit fails
     * or an already existing external editor's commit fails.
     */
    public final boolean commit() {
        boolean committed = true;
        long cTime = System.currentTimeMillis();
        if (this.primaryEditor != null) {
            // Every commit outside the constructor records its time under "t" in the private store
            // only.
            if (!this.initializing && this.primaryPrefs != null) {
                this.primaryEditor.putLong("t", cTime);
            }
            committed = this.primaryEditor.commit();
        }
        // Re-fetched from the context after the write, so later reads go through that instance.
        if (this.primaryPrefs != null && this.mContext != null) {
            this.primaryPrefs = this.mContext.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        }
        String state = Environment.getExternalStorageState();
        if (!StringUtils.isEmpty(state)) {
            if (state.equals("mounted")) {
                // External storage became usable after construction: the store is opened now and
                // filled wholesale from the private copy, which already holds the edits just
                // committed, or the reverse during construction, and a new external editor is
                // created for later edits.
                if (this.externalPrefs == null) {
                    ExternalStorage ext = this.openExternalStore(this.subDir);
                    if (ext != null) {
                        this.externalPrefs = ext.openPrefs(this.prefsName, 0);
                        if (!this.initializing) {
                            migrateToExternal(this.primaryPrefs, this.externalPrefs);
                        } else {
                            migrateToInternal(this.externalPrefs, this.primaryPrefs);
                        }
                        this.externalEditor = this.externalPrefs.edit();
                    }
                } else if (this.externalEditor != null && !this.externalEditor.commit()) {
                    committed = false;
                }
            }
            // && binds tighter than ||, so the externalPrefs null check applies only to the
            // read-only state; in either case the store is reopened only when externalStore
            // exists.
            if (state.equals("mounted") || state.equals("mounted_ro") && this.externalPrefs != null) {
                try {
                    if (this.externalStore != null) {
                        this.externalPrefs = this.externalStore.openPrefs(this.prefsName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        return committed;
    }

    /**
     * Calls ensureExternalFile first, which may run commit(). An empty string stored privately
     * counts as missing and falls through to the external copy, and "" is returned when neither
     * has a non-empty value.
     */
    public final String getString(String key) {
        this.ensureExternalFile();
        String str = "";
        if (this.primaryPrefs != null) {
            str = this.primaryPrefs.getString(key, "");
            if (!StringUtils.isEmpty(str)) {
                return str;
            }
        }
        return this.externalPrefs != null ? this.externalPrefs.getString(key, "") : "";
    }
}
