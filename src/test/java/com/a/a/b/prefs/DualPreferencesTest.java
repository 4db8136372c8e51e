/*
 * Checks under Robolectric that values written through DualPreferences outlive the instance in
 * SharedPreferences named settings. They must be mirrored to infoflow/settings.xml on external
 * storage only while it is mounted, and be reconciled between the two stores by the t2 stamp.
 * Tests switch the shadow storage state and advance the shadow clock between steps to model
 * storage coming and going over time.
 */
package com.a.a.b.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DualPreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new instance, so a read shows what reached storage rather than what the
     * writing instance holds.
     */
    private DualPreferences open() {
        return new DualPreferences(app, "infoflow", "settings", false, false);
    }

    /**
     * Path where the tests expect the mirror: the folder argument, then the name argument plus
     * .xml.
     */
    private File mirror() {
        return new File(Environment.getExternalStorageDirectory(), "infoflow/settings.xml");
    }

    @Test
    public void valueIsKeptAcrossInstancesAndRemoved() {
        DualPreferences prefs = open();
        prefs.putString("city", "Oslo");
        assertTrue(prefs.commit());
        assertEquals("Oslo", open().getString("city"));

        DualPreferences again = open();
        again.remove("city");
        again.commit();
        // A removed key reads back as an empty string.
        assertEquals("", open().getString("city"));
    }

    @Test
    public void mountedStorageMirrorsTheValuesAndRestoresThem() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DualPreferences prefs = open();
        // Characters that XML must escape check that the mirror is escaped when written and
        // unescaped when read.
        prefs.putString("city", "Oslo & <Bergen>");
        prefs.commit();

        String xml = new String(Files.readAllBytes(mirror().toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<string name=\"city\">Oslo &amp; &lt;Bergen&gt;</string>"));
        // Emptying SharedPreferences leaves the mirror as the only copy. The next open must
        // restore the value from it and write it back into SharedPreferences.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("Oslo & <Bergen>", open().getString("city"));
        assertEquals("Oslo & <Bergen>", app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("city", ""));
    }

    @Test
    public void removedStorageUsesOnlySharedPreferences() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        DualPreferences prefs = open();
        prefs.putString("city", "Oslo");
        prefs.commit();

        assertEquals("Oslo", open().getString("city"));
        // With storage removed, the commit must not create a mirror file.
        assertFalse(mirror().exists());
    }

    @Test
    public void valueWrittenWhileStorageWasRemovedSurvivesTheRemount() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DualPreferences prefs = open();
        prefs.putString("volume", "7");
        prefs.commit();

        // Moving the clock on gives the next commit a later stamp than the mirror written here.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        prefs = open();
        prefs.putString("volume", "3");
        prefs.commit();

        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        // After remount the newer SharedPreferences value 3 must beat the mirror's stale 7, and
        // the mirror must be updated to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("3", open().getString("volume"));
        assertEquals("3", app.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("volume", ""));
        String xml = new String(Files.readAllBytes(mirror().toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<string name=\"volume\">3</string>"));
    }

    @Test
    public void storeWithTheNewerStampIsCopiedOverTheOther() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DualPreferences prefs = open();
        prefs.putString("city", "Oslo");
        prefs.commit();
        SharedPreferences shared = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The stamp the last commit saved under t2, read back so older and newer stamps can be
        // built from it.
        long stamp = shared.getLong("t2", 0);

        // A stamp 1000 lower makes the mirror newer, so its Oslo replaces Bergen.
        shared.edit().putLong("t2", stamp - 1000).putString("city", "Bergen").commit();
        assertEquals("Oslo", open().getString("city"));

        // A stamp 1000 higher makes SharedPreferences newer, so Tromso wins and is written into
        // the mirror.
        shared.edit().putLong("t2", stamp + 1000).putString("city", "Tromso").commit();
        assertEquals("Tromso", open().getString("city"));
        String xml = new String(Files.readAllBytes(mirror().toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<string name=\"city\">Tromso</string>"));
    }

    @Test
    public void emptyAndReservedKeysAreIgnored() {
        // Seeds the reserved key t with 5 so the test can see that putting and removing t through
        // DualPreferences leaves it alone.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putLong("t", 5).commit();
        DualPreferences prefs = open();
        prefs.putString("", "x");
        prefs.putString("t", "x");
        prefs.remove("t");
        prefs.remove("");
        prefs.commit();

        assertEquals(5, app.getSharedPreferences("settings", Context.MODE_PRIVATE).getLong("t", 0));
        // The empty key was never stored, so it reads as empty.
        assertEquals("", open().getString(""));
    }
}
