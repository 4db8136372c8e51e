package com.a.a.b.prefs;

import org.kxml2.io.KXmlSerializer;

/**
 * The XmlSerializer the preferences file is written with.
 */
final class FastXmlSerializer extends KXmlSerializer {
}
