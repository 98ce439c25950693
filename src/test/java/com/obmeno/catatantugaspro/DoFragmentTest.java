/*
 * Robolectric tests start MainActivity through its full lifecycle and reach each row's views by
 * resource names built from the row number. They seed and read the default SharedPreferences under
 * the keys "st" and "cb" plus the row number, then check rows, toasts, log lines and ad state. Ad
 * answers and ad closes arrive as tasks posted to the main looper, so idle() must run before
 * asserting on them. Fill is off unless a test switches it on.
 */
package com.obmeno.catatantugaspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, started from MainActivity as the launcher starts it. Rows 1, 9 and 15 are used. */
@RunWith(RobolectricTestRunner.class)
public class DoFragmentTest {

    /**
     * loggedNotLoaded() compares each message under the tag "TAG" with this text for exact
     * equality, so any change to the wording must be made in both places.
     */
    private static final String NOT_LOADED = "The interstitial wasn't loaded yet.";

    /**
     * Rows seeded here show up on start, so the fragment reads this same store.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @After
    public void fillOff() {
        // The fill flag is static and outlives a test, so resetting it keeps later tests in the
        // no-fill state.
        AdRequest.setFillForTests(false);
    }

    private static ActivityController<MainActivity> start() {
        // setup() drives create, start and resume, and idle() then delivers the posted ad answers,
        // so banner visibility and interstitial state are settled before the test asserts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Activity activity, String name) {
        // Ids are looked up by name so a loop can build all fifteen, e.g. row 9 gives "do9",
        // "cek9" and "clear9".
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    private static EditText text(Activity activity, int row) {
        return (EditText) view(activity, "do" + row);
    }

    private static CheckBox tick(Activity activity, int row) {
        return (CheckBox) view(activity, "cek" + row);
    }

    private static void assertRow(Activity activity, int row, String text, boolean ticked) {
        assertEquals(text, text(activity, row).getText().toString());
        assertEquals(ticked, tick(activity, row).isChecked());
    }

    private void store(int row, String text, boolean ticked) {
        // commit() writes synchronously, so the data is stored before the activity starts.
        prefs.edit().putString("st" + row, text).putBoolean("cb" + row, ticked).commit();
    }

    private static boolean loggedNotLoaded() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (NOT_LOADED.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startShowsFifteenRowsSaveClearAllAndBanner() {
        Activity activity = start().get();
        for (int row = 1; row <= 15; row++) {
            assertTrue(tick(activity, row).isShown());
            assertTrue(text(activity, row).isShown());
            // instanceof is false for null, so this also proves the button exists.
            assertTrue(view(activity, "clear" + row) instanceof ImageButton);
        }
        assertTrue(activity.findViewById(R.id.save).isShown());
        assertTrue(activity.findViewById(R.id.clear_all).isShown());
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void restoreShowsStoredRowsOnStartAndAfterRecreate() {
        store(1, "Beli susu", true);
        store(9, "", false);
        store(15, "PR", true);
        ActivityController<MainActivity> controller = start();
        // The first pass checks a fresh start and the second checks the state after a recreate;
        // row 2 was never stored and is expected to hold a single space.
        for (int pass = 0; pass < 2; pass++) {
            Activity activity = controller.get();
            assertRow(activity, 1, "Beli susu", true);
            assertRow(activity, 9, "", false);
            assertRow(activity, 15, "PR", true);
            assertRow(activity, 2, " ", false);
            controller.recreate();
            idle();
        }
    }

    @Test
    public void clearRowEmptiesScreenButNotStorage() {
        store(1, "Beli susu", true);
        store(9, "Cuci", true);
        store(15, "PR", true);
        Activity activity = start().get();
        view(activity, "clear1").performClick();
        view(activity, "clear15").performClick();
        assertRow(activity, 1, "", false);
        assertRow(activity, 9, "Cuci", true);
        assertRow(activity, 15, "", false);

        // A new activity reads storage again, so this shows that the clear buttons never wrote to
        // it.
        Activity again = start().get();
        assertRow(again, 1, "Beli susu", true);
        assertRow(again, 15, "PR", true);
    }

    @Test
    public void saveStoresRowsShowsToastAndLogsWithoutAd() {
        Activity activity = start().get();
        text(activity, 1).setText("Beli susu");
        tick(activity, 1).setChecked(true);
        text(activity, 9).setText("Cuci");
        text(activity, 15).setText("PR");
        tick(activity, 15).setChecked(true);
        activity.findViewById(R.id.save).performClick();

        assertEquals("Beli susu", prefs.getString("st1", null));
        assertTrue(prefs.getBoolean("cb1", false));
        assertEquals("Cuci", prefs.getString("st9", null));
        // The default is true, so reading false proves that an explicit false was stored for the
        // unticked row.
        assertFalse(prefs.getBoolean("cb9", true));
        assertEquals("PR", prefs.getString("st15", null));
        assertTrue(prefs.getBoolean("cb15", false));
        assertEquals("Data Di Simpan", ShadowToast.getTextOfLatestToast());
        // With fill off the interstitial never loaded, so save logs the message instead of showing
        // an ad.
        assertTrue(loggedNotLoaded());

        Activity again = start().get();
        assertRow(again, 9, "Cuci", false);
        assertRow(again, 15, "PR", true);
    }

    @Test
    public void clearAllEmptiesEveryRowAndStorageWithoutToastOrAd() {
        for (int row = 1; row <= 15; row++) {
            store(row, "Tugas " + row, true);
        }
        Activity activity = start().get();
        activity.findViewById(R.id.clear_all).performClick();
        Activity again = start().get();
        for (int row = 1; row <= 15; row++) {
            assertRow(activity, row, "", false);
            // The null default makes the check prove that an empty string was written rather than
            // the key removed.
            assertEquals("", prefs.getString("st" + row, null));
            assertFalse(prefs.getBoolean("cb" + row, true));
            assertRow(again, row, "", false);
        }
        // Clear all shows no toast and makes no attempt to show the interstitial.
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(loggedNotLoaded());
    }

    @Test
    public void bannerGoneWhenRequestFailsVisibleWhenLoaded() {
        // start() idles, so the failed answer has already been delivered when visibility is read.
        assertEquals(View.GONE, start().get().findViewById(R.id.adView).getVisibility());
        AdRequest.setFillForTests(true);
        assertEquals(View.VISIBLE, start().get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void saveShowsLoadedInterstitialAndNextLoadsAfterClose() throws Exception {
        AdRequest.setFillForTests(true);
        MainActivity activity = start().get();
        // The private field is read by name through reflection, so renaming it breaks this test.
        Field field = DoFragment.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertTrue(ad.isLoaded());

        activity.findViewById(R.id.save).performClick();
        // show() clears the loaded flag at once, while the close arrives later as a posted task.
        assertFalse(ad.isLoaded());
        // idle() runs the posted close and then the new request it leads to, since tasks posted
        // during idle() also run.
        idle();
        assertTrue(ad.isLoaded());
        activity.findViewById(R.id.save).performClick();
        assertFalse(ad.isLoaded());
        // Both saves found a loaded ad, so the not-loaded message was never logged.
        assertFalse(loggedNotLoaded());
    }
}
