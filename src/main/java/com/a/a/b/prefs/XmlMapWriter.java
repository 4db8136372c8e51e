/*
 * Chooses each entry's element by the value's runtime type and puts the key in a name attribute.
 * Only the map element is written, so starting and ending the document and flushing stay with the
 * caller.
 */
package com.a.a.b.prefs;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Map;

/**
 * Writes a map as a "map" element holding one typed element per entry, the format
 * ExternalStorage reads back.
 */
final class XmlMapWriter {

    static void write(Map map, String name, XmlSerializer out) throws XmlPullParserException, IOException {
        out.startTag(null, "map");
        for (Object entry : map.entrySet()) {
            // Keys are cast to String, so the map must hold String keys only.
            String key = (String) ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            // Strings go into element text, where the serializer escapes them: "Oslo & <Bergen>"
            // is written as Oslo &amp; &lt;Bergen&gt;.
            if (value instanceof String) {
                out.startTag(null, "string");
                out.attribute(null, "name", key);
                out.text((String) value);
                out.endTag(null, "string");
            } else if (value instanceof Integer || value instanceof Long || value instanceof Float
                    || value instanceof Boolean) {
                // Numbers and booleans are written through toString into the value attribute. A
                // value of any other type, or null, is left out of the file.
                String type = value instanceof Integer ? "int" : value instanceof Long ? "long"
                        : value instanceof Float ? "float" : "boolean";
                out.startTag(null, type);
                out.attribute(null, "name", key);
                out.attribute(null, "value", value.toString());
                out.endTag(null, type);
            }
        }
        out.endTag(null, "map");
    }
}
