/*
 * Opens ReadKahani with intents carrying CategoryNumber and KahaniNumber and checks the shown
 * texts, typefaces, navigation and text size against the resource arrays. The reader helper
 * returns the controller after setup, so a test can drive later lifecycle steps, and text reads a
 * TextView's text by id. The navigation test traces kahaniIndex, button visibility, scroll
 * position and interstitial logs through a fixed run of clicks. The font test changes the size in
 * Prefs and resumes the reader.
 */
package com.nornedor.hindikahaani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Returns the controller, not the activity, so a test can still pause and resume it.
     */
    private static ActivityController<ReadKahani> reader(int category, int kahani) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("CategoryNumber", category)
                .putExtra("KahaniNumber", kahani);
        return Robolectric.buildActivity(ReadKahani.class, intent).setup();
    }

    private static String text(ReadKahani r, int id) {
        return ((TextView) r.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoryWithTheTitleFontOfItsCategory() {
        // Category 3, story 1 is the second Akbar-Birbal story. The counter shows the 1-based
        // position over the body count, i.e. 2 of 3.
        ReadKahani r = reader(3, 1).get();
        String[] bodies = r.getResources().getStringArray(R.array.kahani_akbarbirbal);
        assertEquals("Akbar-Birbal", text(r, R.id.TextView01));
        assertEquals(r.getResources().getStringArray(R.array.titles_akbarbirbal)[1],
                text(r, R.id.textView2));
        assertEquals(bodies[1], text(r, R.id.textView3));
        assertEquals("k hanaI 2 / 3", text(r, R.id.textView1));
        // The title typeface depends on the category: category 3 uses mangalTypeface and category
        // 5 uses erasmdTypeface.
        assertSame(r.mangalTypeface, ((TextView) r.findViewById(R.id.textView2)).getTypeface());
        LinearLayout ads = (LinearLayout) r.findViewById(R.id.ads_view);
        assertEquals("Ad", ((AdView) ads.getChildAt(0)).getText().toString());

        ReadKahani panchtantra = reader(5, 0).get();
        assertSame(panchtantra.erasmdTypeface,
                ((TextView) panchtantra.findViewById(R.id.textView2)).getTypeface());
        assertEquals(panchtantra.getResources().getStringArray(R.array.kahani_panchtantra)[0],
                text(panchtantra, R.id.textView3));
    }

    @Test
    public void previousAndNextStepClampHideButtonsScrollUpAndShowEveryFourthInterstitial() {
        // Starting at index 0, previous is hidden and next is shown.
        ReadKahani r = reader(3, 0).get();
        View previous = r.findViewById(R.id.previous_button);
        View next = r.findViewById(R.id.next_button);
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        // A 5000 px minimum height makes the content taller than the viewport, so scrollTo can
        // move. Idling the main looper lets layout run first, otherwise the scroll would stay at
        // 0.
        r.scrollView.getChildAt(0).setMinimumHeight(5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        r.scrollView.scrollTo(0, 300);
        assertEquals(300, r.scrollView.getScrollY());

        // Next moves to index 1: both buttons show and the scroll goes back to the top.
        next.performClick();
        assertEquals("k hanaI 2 / 3", text(r, R.id.textView1));
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(0, r.scrollView.getScrollY());

        // At index 2, the last of three stories, next is hidden.
        next.performClick();
        assertEquals("k hanaI 3 / 3", text(r, R.id.textView1));
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());

        // A third next still raises kahaniIndex to 3 while the counter stays at 3 / 3, and no
        // interstitial has been shown after three steps.
        next.performClick();
        assertEquals(3, r.kahaniIndex);
        assertEquals("k hanaI 3 / 3", text(r, R.id.textView1));
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        r.scrollView.scrollTo(0, 300);
        // Previous from index 3 goes to 2, so the counter still reads 3 / 3, the scroll resets,
        // and this fourth step logs exactly one interstitial show.
        previous.performClick();
        assertEquals("k hanaI 3 / 3", text(r, R.id.textView1));
        assertEquals(0, r.scrollView.getScrollY());
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Three more steps go 2, 1, 0 and then stay at 0, so previous stops at the first story and
        // hides itself there.
        previous.performClick();
        previous.performClick();
        previous.performClick();
        assertEquals(0, r.kahaniIndex);
        assertEquals("k hanaI 1 / 3", text(r, R.id.textView1));
        assertEquals(View.INVISIBLE, previous.getVisibility());
    }

    @Test
    public void appliesTheFontSizeChosenInPrefsOnReturn() {
        ActivityController<ReadKahani> controller = reader(0, 0);
        ReadKahani r = controller.get();
        TextView body = (TextView) r.findViewById(R.id.textView3);
        // Before any preference is set, the body text size is 23.
        assertEquals(23f, body.getTextSize(), 0.01f);

        shadowOf(r).clickMenuItem(R.id.preferences);
        Prefs prefs = Robolectric.buildActivity(Prefs.class, shadowOf(r).getNextStartedActivity())
                .setup().get();
        ((ListPreference) prefs.findPreference("shlokafontsizelist")).setValue("33");
        // Clicking the Prefs view with id 1 must finish Prefs after the value is stored.
        prefs.findViewById(1).performClick();
        assertTrue(prefs.isFinishing());

        // Pausing and resuming the reader applies the stored size to both the title and the body,
        // e.g. 23 becomes 33.
        controller.pause().resume();
        assertEquals(33f, body.getTextSize(), 0.01f);
        assertEquals(33f, ((TextView) r.findViewById(R.id.textView2)).getTextSize(), 0.01f);
    }
}
