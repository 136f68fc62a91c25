/*
 * Drives the home screen under Robolectric and checks it against the app's own resource arrays, so
 * the expected labels, counts and titles follow the data rather than fixed lists. The first test
 * reads the layout once it is built. The second follows a tap on a category to ShowKahaniList and
 * a tap on a title to ReadKahani. It does this by popping each started intent from the shadow and
 * building the next activity from it, so every step runs on the intent the previous screen really
 * produced.
 */
package com.nornedor.hindikahaani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * A new activity is built for each test, and setup runs create, start and resume, so every
     * view exists before the first assertion.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Resources res = home.getResources();

    @Test
    public void showsOneButtonPerCategoryWithItsCountAndAlternatingBackgrounds() {
        assertSame(home.headingTypeface, ((TextView) home.findViewById(R.id.textView1)).getTypeface());
        String[] names = res.getStringArray(R.array.categories);
        LinearLayout buttons = (LinearLayout) home.findViewById(R.id.linearLayout1);
        // The loop below walks names.length while this checks seven children, so the categories
        // array and the button row must stay the same length.
        assertEquals(7, buttons.getChildCount());
        // kahaniarrays holds one resource id per category, pointing at that category's array of
        // story bodies; the count on each button is that array's length.
        TypedArray bodies = res.obtainTypedArray(R.array.kahaniarrays);
        for (int i = 0; i < names.length; i++) {
            Button button = (Button) buttons.getChildAt(i);
            int count = res.getStringArray(bodies.getResourceId(i, 0)).length;
            // The label is two spaces, the name, then the count in parentheses, so index 3 with
            // three bodies gives "  Akbar-Birbal (3)", as checked again after the loop.
            assertEquals("  " + names[i] + " (" + count + ")", button.getText().toString());
            // Backgrounds alternate by index: 0, 2, 4 and 6 use the blue drawable, and 1, 3 and 5
            // use the red one.
            assertEquals(i % 2 == 0 ? R.drawable.buttonblue : R.drawable.buttonred,
                    shadowOf(button.getBackground()).getCreatedFromResId());
        }
        bodies.recycle();
        assertEquals("  Akbar-Birbal (3)", ((Button) buttons.getChildAt(3)).getText().toString());

        // The status bar height comes from the platform dimen resource, and the root container
        // must fill the rest of the display, e.g. a 800 px display with a 50 px bar gives 750.
        int statusBar = res.getDimensionPixelSize(
                res.getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(res.getDisplayMetrics().heightPixels - statusBar,
                home.findViewById(R.id.root_container).getLayoutParams().height);
        LinearLayout ads = (LinearLayout) home.findViewById(R.id.ads_view);
        assertEquals("Ad", ((AdView) ads.getChildAt(0)).getText().toString());
    }

    @Test
    public void categoryOpensItsListAndATitleOpensTheReader() {
        // findViewById(category) relies on each category button having its index as its view id; 0
        // and 3 cover the first category and a later one.
        for (int category : new int[] {0, 3}) {
            home.findViewById(category).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent started by its own click.
            Intent listIntent = shadowOf(home).getNextStartedActivity();
            assertEquals(ShowKahaniList.class.getName(), listIntent.getComponent().getClassName());
            assertEquals(category, listIntent.getExtras().getInt("CategoryNumber"));

            ShowKahaniList list = Robolectric.buildActivity(ShowKahaniList.class, listIntent)
                    .setup().get();
            ListView titles = list.listView;
            // The expected titles come from categoryarrays by category index, the same lookup
            // ShowKahaniList does in onCreate.
            TypedArray titleArrays = res.obtainTypedArray(R.array.categoryarrays);
            String[] expected = res.getStringArray(titleArrays.getResourceId(category, 0));
            titleArrays.recycle();
            assertEquals(expected.length, titles.getCount());
            // Checking position 1 needs every tested category to have at least two titles.
            assertEquals(expected[1], titles.getItemAtPosition(1));

            // Position 1 reaches ShowKahaniList.onItemClick, which passes the position on
            // unchanged as KahaniNumber.
            titles.performItemClick(titles.getChildAt(1), 1, 1);
            Intent readIntent = shadowOf(list).getNextStartedActivity();
            assertEquals(ReadKahani.class.getName(), readIntent.getComponent().getClassName());
            assertEquals(category, readIntent.getExtras().getInt("CategoryNumber"));
            assertEquals(1, readIntent.getExtras().getInt("KahaniNumber"));
        }
    }
}
