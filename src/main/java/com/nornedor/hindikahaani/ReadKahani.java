/*
 * Reader screen that shows one story at a time from the category passed in the launching intent,
 * with previous and next buttons, a banner ad, and an interstitial ad attempted every few page
 * turns. onCreate resolves the category's title and body arrays through two typed-array resources,
 * fills the views via showKahani, then applies the text size preference and fits the layout to the
 * screen. Navigation changes kahaniIndex, redraws, updates button visibility and scrolls back to
 * the top. onResume reloads the interstitial and reapplies the font size, so changes made on the
 * preferences screen take effect on return.
 */
package com.nornedor.hindikahaani;

import app.menu.BaseActivity;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;
import ads.LoadAdError;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ReadKahani extends BaseActivity implements OnClickListener {
    private AdView adView;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    SharedPreferences preferences;

    ImageButton prevButton;
    ImageButton nextButton;
    ImageButton menuButton;
    TextView categoryTitleView;
    TextView counterView;
    TextView kahaniTitleView;
    TextView kahaniBodyView;
    /**
     * kahaniIndex is the zero-based position in kahaniTitles and kahaniBodies. kahaniCount is
     * taken from the titles array.
     */
    int kahaniIndex;
    int kahaniCount;
    int categoryCount;
    int categoryNumber;
    String[] kahaniBodies;
    String[] kahaniTitles;
    String[] categoryNames;
    int[] titleArrayIds;
    int[] kahaniArrayIds;

    ScrollView scrollView;

    Resources resources;
    Typeface headingTypeface;
    Typeface mangalTypeface;
    Typeface erasmdTypeface;
    /**
     * The counter goes up on every page turn in either direction. When it reaches
     * interstitialInterval (4), an interstitial is attempted and the counter resets, so every
     * fourth turn triggers one.
     */
    int interstitialCounter = 0;
    int interstitialInterval = 4;

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("READER_BANNER_AD_UNIT_ID");
        LinearLayout layout = findViewById(R.id.ads_view);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Builds the request that loadInterstitialAd reuses, so it must run before the first load and
     * before any reload in onResume.
     */
    private void createAdRequest() {
        adRequest = new AdRequest.Builder().build();
        loadInterstitialAd();
    }

    /**
     * The callback stores the loaded ad, or null on failure. If a turn happens before loading
     * finishes, showInterstitialAd only logs.
     */
    private void loadInterstitialAd() {
        InterstitialAd.load(this, "INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    /**
     * At index 0 the decrement gives -1, which is clamped back to 0 without redrawing, so the
     * first story stays on screen.
     */
    private void showPreviousKahani() {
        interstitialCounter++;
        if (interstitialCounter >= interstitialInterval) {
            showInterstitialAd();
            interstitialCounter = 0;
        }
        kahaniIndex--;
        if (kahaniIndex >= 0) {
            showKahani();
        } else {
            kahaniIndex = 0;
        }
        updateNavButtons();
        scrollView.scrollTo(0, 0);
    }

    /**
     * Past the last story the index is set to kahaniCount and showKahani is skipped, leaving the
     * last story displayed. For example, with 10 stories and index 9, pressing next sets the index
     * to 10 with no redraw.
     */
    private void showNextKahani() {
        interstitialCounter++;
        if (interstitialCounter >= interstitialInterval) {
            showInterstitialAd();
            interstitialCounter = 0;
        }

        kahaniIndex++;
        if (kahaniIndex < kahaniCount) {
            showKahani();
        } else {
            kahaniIndex = kahaniCount;
        }
        updateNavButtons();
        scrollView.scrollTo(0, 0);
    }

    private void showKahani() {
        kahaniTitleView.setText(kahaniTitles[kahaniIndex]);
        // Categories numbered below 5 use the MANGAL font for titles and the rest use ERASMD, the
        // same split as in onCreate.
        if (categoryNumber < 5) {
            kahaniTitleView.setTypeface(mangalTypeface);
        } else {
            kahaniTitleView.setTypeface(erasmdTypeface);
        }
        kahaniBodyView.setText(kahaniBodies[kahaniIndex]);
        // The counter shows a 1-based position; for example, index 2 of 10 stories ends in "3 /
        // 10".
        counterView.setText("k hanaI " + (kahaniIndex + 1) + " / " + kahaniCount);
    }

    /**
     * At index 0 or below, only the previous button changes (it is hidden) and next is left as it
     * was. At the last index, next is hidden and previous shown. Otherwise both are shown.
     */
    private void updateNavButtons() {
        if (kahaniIndex <= 0) {
            prevButton.setVisibility(View.INVISIBLE);
        } else if (kahaniIndex == kahaniCount - 1) {
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    float fontSize;

    /**
     * The size is stored as a string under this key, with "23" as the default; a non-numeric
     * stored value makes parseFloat throw NumberFormatException. setTextSize(float) interprets the
     * value in scaled pixels.
     */
    private void applyFontSize() {

        preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        fontSize = Float.parseFloat(preferences.getString("shlokafontsizelist", "23"));
        kahaniBodyView.setTextSize(fontSize);
        kahaniTitleView.setTextSize(fontSize);
    }

    /**
     * Shows the interstitial only when one has finished loading; otherwise it just logs.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.show(ReadKahani.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Same sizing as the home screen: root height equals display height minus status bar height,
     * with the status bar taken as 0 when the dimen is not found.
     */
    public void fitLayoutToScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int availableHeight = metrics.heightPixels;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        LinearLayout linearLayout = findViewById(R.id.root_container);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = availableHeight - statusBarHeight;
        linearLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                showNextKahani();
                break;
            case R.id.previous_button:
                showPreviousKahani();
                break;
            // Rebuilds and opens the options menu inherited from the base class.
            case R.id.menu_button:
                invalidateOptionsMenu();
                openOptionsMenu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readkahani);

        loadBannerAd();
        createAdRequest();

        // The launching intent must carry extras, or extras is null here. CategoryNumber selects
        // the category and KahaniNumber the starting story; a missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        categoryNumber = extras.getInt("CategoryNumber");
        kahaniIndex = extras.getInt("KahaniNumber");
        erasmdTypeface = Typeface.createFromAsset(getAssets(), "ERASMD.TTF");
        mangalTypeface = Typeface.createFromAsset(getAssets(), "MANGAL.TTF");
        headingTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
        resources = getResources();
        categoryNames = resources.getStringArray(R.array.categories);
        categoryCount =  categoryNames.length;
        titleArrayIds = new int[categoryCount];
        // categoryarrays and kahaniarrays are parallel to categories: entry i of each gives the
        // title and body string arrays for category i.
        TypedArray categoryArray = resources.obtainTypedArray(R.array.categoryarrays);
        for (int i = 0; i < categoryCount; i++) {
            titleArrayIds[i] = categoryArray.getResourceId(i, 0);
        }
        categoryArray.recycle();
        kahaniTitles = resources.getStringArray(titleArrayIds[categoryNumber]);
        kahaniArrayIds = new int[categoryCount];
        TypedArray kahaniArray = resources.obtainTypedArray(R.array.kahaniarrays);
        for (int i = 0; i < categoryCount; i++) {
            kahaniArrayIds[i] = kahaniArray.getResourceId(i, 0);
        }
        kahaniArray.recycle();
        kahaniBodies = resources.getStringArray(kahaniArrayIds[categoryNumber]);
        // The count comes from the titles, so each category's bodies array must be at least as
        // long or showKahani will index past its end.
        kahaniCount = kahaniTitles.length;

        categoryTitleView = findViewById(R.id.TextView01);

        counterView = findViewById(R.id.textView1);
        kahaniBodyView = findViewById(R.id.textView3);
        kahaniTitleView = findViewById(R.id.textView2);

        categoryTitleView.setTypeface(erasmdTypeface);
        counterView.setTypeface(erasmdTypeface);
        kahaniBodyView.setTypeface(erasmdTypeface);
        if (categoryNumber < 5) {
            kahaniTitleView.setTypeface(mangalTypeface);
        } else {
            kahaniTitleView.setTypeface(erasmdTypeface);
        }

        prevButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        menuButton = findViewById(R.id.menu_button);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        categoryTitleView.setText(categoryNames[categoryNumber]);
        scrollView = findViewById(R.id.scrollView1);
        showKahani();
        // At index 0 the buttons keep whatever visibility the layout gives them; updateNavButtons
        // runs only for other starting positions.
        if (kahaniIndex != 0) {
            updateNavButtons();
        }

        // Font size and screen fitting run last, after every view they touch has been looked up.
        applyFontSize();
        fitLayoutToScreen();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Each resume starts a fresh asynchronous load with the same request, replacing the stored
        // interstitial when the new one arrives.
        loadInterstitialAd();
        applyFontSize();
    }
}
