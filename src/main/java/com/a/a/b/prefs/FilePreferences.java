/*
 * Holds one preference map in memory and saves it as an XML file, keeping a backup copy while
 * saving. PrefsEditor changes the values and then calls writeFile, setting written after a save
 * that succeeds; reads take the instance lock and look up or copy values.
 */
package com.a.a.b.prefs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

final class FilePreferences implements Storage {
    private final File file;
    private final int mode;
    private final File backupFile;
    /**
     * Used as given when non-null, else a new HashMap; PrefsEditor changes this map directly
     * during commit.
     */
    Map values;
    boolean written;
    private static final Object LOCK = new Object();
    /**
     * Keys are held weakly, so an entry disappears once its key is no longer referenced elsewhere.
     */
    WeakHashMap<Object, Object> listeners;

    FilePreferences(File file, int mode, Map values) {
        this.written = false;
        this.file = file;
        this.backupFile = ExternalStorage.backupOf(file);
        this.mode = mode;
        this.values = values != null ? values : new HashMap();
        this.listeners = new WeakHashMap();
    }

    public final boolean exists() {
        if (this.file != null) {
            File current = new File(this.file.getAbsolutePath());
            return current.exists();
        }
        return false;
    }

    public final boolean isWritten() {
        synchronized (this) {
            return this.written;
        }
    }

    /**
     * Returns a shallow copy taken under the lock, so callers can iterate it while edits continue.
     */
    public final Map<String, ?> getAll() {
        HashMap copy;
        synchronized (this) {
            copy = new HashMap(this.values);
        }
        return copy;
    }

    public final String getString(String key, String defValue) {
        synchronized (this) {
            String v = (String) this.values.get(key);
            return v != null ? v : defValue;
        }
    }

    /**
     * A value stored under key must be a Long or absent; any other type fails the cast.
     */
    public final long getLong(String key, long defValue) {
        synchronized (this) {
            Long v = (Long) this.values.get(key);
            return v != null ? v.longValue() : defValue;
        }
    }

    public final Editor edit() {
        return new PrefsEditor(this);
    }

    /**
     * If the first open fails, creates only the immediate parent directory and retries once;
     * returns null when mkdir or the retry fails.
     */
    private static FileOutputStream openOutputStream(File target) {
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(target);
        } catch (FileNotFoundException e1) {
            File parent = target.getParentFile();
            if (!parent.mkdir()) {
                return null;
            }
            try {
                fileOutputStream = new FileOutputStream(target);
            } catch (FileNotFoundException e2) {
                fileOutputStream = null;
            }
        }

        return fileOutputStream;
    }

    /**
     * Before writing, the current file is renamed to the backup; if a backup already exists it is
     * kept and the current file is deleted instead. The backup is deleted only after the XML is
     * fully written and closed, and a failed write deletes the partial file, leaving the backup as
     * the last saved copy.
     */
    final boolean writeFile() {
        if (this.file.exists()) {
            if (!this.backupFile.exists()) {
                if (!this.file.renameTo(this.backupFile)) {
                    return false;
                }
            } else {
                this.file.delete();
            }
        }

        FileOutputStream writer = null;
        try {
            // Create an output stream for the output file
            if ((writer = openOutputStream(this.file)) == null) {
                return false;
            }
            XmlSerializer serializer = new FastXmlSerializer();
            serializer.setOutput(writer, "utf-8");
            serializer.startDocument(null, true);
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            XmlMapWriter.write(this.values, null, serializer);
            serializer.endDocument();
            writer.close();
            this.backupFile.delete();
            return true;
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException e) {
        }

        if (this.file.exists()) {
            this.file.delete();
        }

        return false;
    }
}
