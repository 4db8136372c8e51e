/*
 * Loads one named preference file from a folder into a map of typed values and wraps it, with the
 * file and mode, in a FilePreferences. openPrefs first puts a leftover .bak copy back in place of
 * the main file, then parses the XML that XmlMapWriter emits. Both steps run while holding the
 * class-wide LOCK, so they cannot interleave with other code that synchronizes on it. A missing
 * file, or one that cannot be read or parsed, yields an empty map.
 */
package com.a.a.b.prefs;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A folder of preference files, each NAME.xml as XmlMapWriter writes it.
 */
final class ExternalStorage {
    /**
     * Static, so every ExternalStorage shares one monitor whichever folder it points at.
     */
    static final Object LOCK = new Object();
    private final File dir;

    ExternalStorage(String dir) {
        this.dir = new File(dir);
    }

    /**
     * The backup is the same path with ".bak" appended, e.g. dir/settings.xml pairs with
     * dir/settings.xml.bak.
     */
    static File backupOf(File file) {
        return new File(file.getPath() + ".bak");
    }

    /**
     * Reads dir/name.xml; a backup left by a write that was cut short takes the file's place.
     */
    FilePreferences openPrefs(String name, int mode) {
        File file = new File(dir, name + ".xml");
        Map values = new HashMap();
        synchronized (LOCK) {
            File backup = backupOf(file);
            if (backup.exists()) {
                // The main file is deleted first so the rename has a free target and the backup is
                // what gets read.
                file.delete();
                backup.renameTo(file);
            }
            // With no file, values stays the empty map created above.
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    values = readMap(in);
                } catch (IOException | XmlPullParserException e) {
                    // On any read or parse failure nothing parsed so far is kept, and the
                    // preferences open empty.
                    values = new HashMap();
                }
            }
        }
        return new FilePreferences(file, mode, values);
    }

    private static Map readMap(FileInputStream in) throws IOException, XmlPullParserException {
        Map<String, Object> values = new HashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "utf-8");
        // Pull parsing walks every event up to END_DOCUMENT, and each entry is handled at its
        // start tag.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // Everything but a start tag is skipped, as is the enclosing map element, so only
            // entry elements reach the type checks.
            if (event != XmlPullParser.START_TAG || "map".equals(parser.getName())) {
                continue;
            }
            String type = parser.getName();
            String key = parser.getAttributeValue(null, "name");
            String value = parser.getAttributeValue(null, "value");
            // Strings come from the element's text and the other types from the value attribute,
            // e.g. <int name="n" value="7"/> stores n as the Integer 7. An element with any other
            // name is ignored.
            if ("string".equals(type)) {
                values.put(key, parser.nextText());
            } else if ("int".equals(type)) {
                values.put(key, Integer.valueOf(value));
            } else if ("long".equals(type)) {
                values.put(key, Long.valueOf(value));
            } else if ("float".equals(type)) {
                values.put(key, Float.valueOf(value));
            } else if ("boolean".equals(type)) {
                values.put(key, Boolean.valueOf(value));
            }
        }
        return values;
    }
}
