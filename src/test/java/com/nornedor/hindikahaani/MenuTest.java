/*
 * Exercises every options-menu item on both the home screen and the reader by clicking the item
 * through the shadow and inspecting the intent that started. For About and Preferences the intent
 * is resolved and the target activity is built, so a target that fails to launch fails the test.
 * The rate test turns on activity checking, so a start is recorded only when the package manager
 * can resolve it. It then registers viewers one URI at a time to show which target each screen
 * falls back to. The menu test opens the menu with the on-screen button and compares item counts
 * and the exit item.
 */
package com.nornedor.hindikahaani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The options menu of the home screen (MenuActivity) and of the reader (BaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * WEB is the link the share text must end with and the first fallback when rating; MARKET is
     * the store URI tried before it.
     */
    private static final String WEB =
            "https://play.google.com/store/apps/details?id=com.nornedor.hindikahaani";
    private static final String MARKET = "market://details?id=com.nornedor.hindikahaani";

    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Only CategoryNumber is given, so a KahaniNumber read with Bundle.getInt comes back as 0 and
     * the reader opens the first story.
     */
    private final ReadKahani reader = Robolectric.buildActivity(ReadKahani.class,
            new Intent().putExtra("CategoryNumber", 0)).setup().get();
    private final Activity[] screens = {home, reader};

    /**
     * Returns the next started intent, or null when the click started nothing.
     */
    private static Intent select(Activity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Resolving through the package manager finds the activity the manifest maps the intent to.
     * setup then runs its creation, so a crash there fails the test. A null resolve would throw at
     * info.activityInfo.
     */
    private static Class<? extends Activity> opened(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        Class<? extends Activity> screen = Class.forName(info.activityInfo.name)
                .asSubclass(Activity.class);
        Robolectric.buildActivity(screen, intent).setup();
        return screen;
    }

    private static void assertShare(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, so the share content is
        // checked there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Download Hindi Kahaniyan Free!!!", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start and end of the text are checked, so the wording between the opening
        // phrase and the WEB link can change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read Betaal Pachchisi"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(WEB));
    }

    /**
     * Registers a viewer for ACTION_VIEW of exactly this URI, so only that URI resolves;
     * registrations add up within one test.
     */
    private static void addViewer(String uri) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store.viewer";
        info.activityInfo.name = "store.viewer.Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    @Test
    public void aboutAndPreferencesOpenTheirScreens() throws Exception {
        for (Activity screen : screens) {
            assertEquals(AboutUs.class, opened(select(screen, R.id.about)));
            assertEquals(Prefs.class, opened(select(screen, R.id.preferences)));
        }
        // The home screen's about_button must reach the same AboutUs screen as the menu item.
        home.findViewById(R.id.about_button).performClick();
        assertEquals(AboutUs.class, opened(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void shareOffersTheAppThroughAChooser() {
        for (Activity screen : screens) {
            assertShare(select(screen, R.id.share));
        }
        home.findViewById(R.id.share_button).performClick();
        assertShare(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateTriesTheMarketThenTheWebThenToasts() {
        // With checking on, a start that resolves to no activity is not recorded. With no viewer
        // registered, both URIs fail, select returns null, and each of the two screens shows one
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Activity screen : screens) {
            assertNull(select(screen, R.id.rate));
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());

        // With only the web viewer registered, the market URI still fails and the WEB intent is
        // the one started.
        addViewer(WEB);
        for (Activity screen : screens) {
            assertEquals(WEB, select(screen, R.id.rate).getDataString());
        }
        // With both registered, the market URI is tried first and wins; the unchanged count of 2
        // shows no fallback raised another toast.
        addViewer(MARKET);
        for (Activity screen : screens) {
            assertEquals(MARKET, select(screen, R.id.rate).getDataString());
        }
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void privacyPolicyViewsItsPage() {
        for (Activity screen : screens) {
            Intent view = select(screen, R.id.privacy_policy);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("http://publisher.example/privacypolicy.html", view.getDataString());
        }
    }

    @Test
    public void menuButtonOpensTheMenuAndOnlyHomeHasExit() {
        // The options menu does not exist until menu_button is clicked.
        assertNull(shadowOf(home).getOptionsMenu());
        home.findViewById(R.id.menu_button).performClick();
        Menu homeMenu = shadowOf(home).getOptionsMenu();
        // The home menu has 6 items and the reader's has 5, the difference being exit, which the
        // reader lacks.
        assertEquals(6, homeMenu.size());
        assertNull(shadowOf(reader).getOptionsMenu());
        reader.findViewById(R.id.menu_button).performClick();
        Menu readerMenu = shadowOf(reader).getOptionsMenu();
        assertEquals(5, readerMenu.size());
        assertNull(readerMenu.findItem(R.id.exit));

        // Clicking an item id the reader's menu lacks leaves it running, while exit on the home
        // screen finishes it.
        shadowOf(reader).clickMenuItem(R.id.exit);
        assertFalse(reader.isFinishing());
        shadowOf(home).clickMenuItem(homeMenu.findItem(R.id.exit).getItemId());
        assertTrue(home.isFinishing());
    }
}
