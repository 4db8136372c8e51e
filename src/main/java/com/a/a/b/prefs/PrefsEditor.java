/*
 * Stages puts, removals and a clear request for one FilePreferences, then commit applies them to
 * its map and saves the file. Staged changes live only in this editor until commit, and one editor
 * can be reused because commit empties its buffer.
 */
package com.a.a.b.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrefsEditor implements Editor {
    final FilePreferences target;
    /**
     * The last call per key wins, since a put and a remove for the same key share one map entry.
     */
    private final Map<String, Object> pending;
    private boolean clearRequested;

    public PrefsEditor(FilePreferences target) {
        this.target = target;
        this.pending = new HashMap();
        this.clearRequested = false;
    }

    public final Editor putString(String key, String value) {
        synchronized (this) {
            this.pending.put(key, value);
            return this;
        }
    }

    public final Editor putInt(String key, int value) {
        synchronized (this) {
            this.pending.put(key, value);
            return this;
        }
    }

    public final Editor putLong(String key, long value) {
        synchronized (this) {
            this.pending.put(key, value);
            return this;
        }
    }

    public final Editor putFloat(String key, float value) {
        synchronized (this) {
            this.pending.put(key, value);
            return this;
        }
    }

    public final Editor putBoolean(String key, boolean value) {
        synchronized (this) {
            this.pending.put(key, value);
            return this;
        }
    }

    public final Editor remove(String key) {
        synchronized (this) {
            // The editor itself marks a key for removal
            this.pending.put(key, this);
            return this;
        }
    }

    /**
     * Applied at commit before the staged entries, so puts made on this editor survive a clear
     * regardless of call order.
     */
    public final Editor clear() {
        synchronized (this) {
            this.clearRequested = true;
            return this;
        }
    }

    public final boolean commit() {
        boolean hasListeners;
        boolean written;
        List changedKeys = null;
        Set listenerKeys = null;
        // ExternalStorage.LOCK lets one commit run at a time, and the editor's own lock keeps puts
        // from changing pending while it is applied.
        synchronized (ExternalStorage.LOCK) {
            hasListeners = this.target.listeners.size() > 0;
            if (hasListeners) {
                changedKeys = new ArrayList();
                listenerKeys = new HashSet(this.target.listeners.keySet());
            }

            synchronized (this) {
                if (this.clearRequested) {
                    this.target.values.clear();
                    this.clearRequested = false;
                }
                Iterator iterator = this.pending.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry pair = (Map.Entry) iterator.next();
                    String key = (String) pair.getKey();
                    Object value = pair.getValue();
                    // An entry whose value is this editor is a removal; any other value, null
                    // included, is stored.
                    if (value == this) {
                        this.target.values.remove(key);
                    } else {
                        this.target.values.put(key, value);
                    }
                    if (hasListeners) {
                        changedKeys.add(key);
                    }
                }
                this.pending.clear();
            }

            // Runs even when nothing was staged. The map is already updated here, so if the save
            // fails memory keeps the new values while the last saved data remains only in the
            // backup file, and false is returned.
            written = target.writeFile();
            if (written) {
                synchronized (this.target) {
                    this.target.written = true;
                }
            }

        }
        if (hasListeners) {
            for (int index = changedKeys.size() - 1; index >= 0; index--) {
                String key = (String) changedKeys.get(index);
                for (Object listener : listenerKeys) {
                }
            }
        }
        return written;
    }
}
