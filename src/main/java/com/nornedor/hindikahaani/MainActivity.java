/*
 * Home screen that builds one button per story category from string-array resources, labels each
 * button with its story count, and starts the story-list activity with the chosen category index.
 * onCreate sets the layout, adds and loads a banner ad, then calls populateCategories to build the
 * buttons and fitLayoutToScreen to size the root container. The ad is paused, resumed and
 * destroyed along with the activity. The about, share and menu image buttons route through this
 * class's onClick, while the options menu itself comes from the superclass.
 */
package com.nornedor.hindikahaani;

import app.menu.MenuActivity;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends MenuActivity implements OnClickListener
{

	int categoryCount;
	int kahaniCount;
	/**
	 * categoryNames and kahaniArrayIds are parallel: entry i of the categories array pairs with
	 * entry i of the kahaniarrays typed array.
	 */
	String[] categoryNames;
	String[] kahaniBodies;
	TextView titleView;
	int[] categoryIndexes;
	int[] categoryTints;
	Resources resources;
	int[] kahaniArrayIds;

	Typeface headingTypeface;
	Typeface buttonTypeface;

	LinearLayout categoryContainer;

	ImageButton aboutButton;
	ImageButton menuButton;
	ImageButton shareButton;

	/**
	 * Must run after setContentView because it looks up views. It reads the category names,
	 * resolves each category's story array through kahaniarrays, and adds one styled button per
	 * category. kahaniarrays therefore needs an entry for every category index.
	 */
	private void populateCategories()
	{

		resources = getResources();
		categoryNames = resources.getStringArray(R.array.categories);
		buttonTypeface = Typeface.createFromAsset(getAssets(), "ERASMD.TTF");
		headingTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
		categoryCount = categoryNames.length;
		titleView = findViewById(R.id.textView1);
		titleView.setTypeface(headingTypeface);
		categoryContainer = findViewById(R.id.linearLayout1);

		// One intent and one bundle are shared by all category buttons; each click overwrites
		// CategoryNumber before starting the activity.
		categoryIntent = new Intent(this, ShowKahaniList.class);

		categoryBundle = new Bundle();
		categoryIntent.putExtra("clearCache", true);
		// If a ShowKahaniList is already in the task, CLEAR_TOP clears the activities above it
		// instead of stacking another copy.
		categoryIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		categoryIndexes = new int[categoryCount];
		categoryTints = new int[categoryCount];

		TypedArray kahaniArray = resources
				.obtainTypedArray(R.array.kahaniarrays);
		kahaniArrayIds = new int[categoryCount];
		for (int i = 0; i < categoryCount; i++)
		{
			// 0 is returned when an entry is not a resource reference, and getStringArray(0) would
			// then throw Resources.NotFoundException.
			kahaniArrayIds[i] = kahaniArray.getResourceId(i, 0);
		}

		// Recycling releases the typed array, so it must not be read after this call.
		kahaniArray.recycle();

		boolean isOdd = true;

		for (int i = 0; i < categoryCount; i++)
		{
			Button catButton = new Button(this);

			// Only the length of the story array is used. For example, a name X with 12 stories
			// gives the label "  X (12)".
			kahaniBodies = resources.getStringArray(kahaniArrayIds[i]);
			kahaniCount = kahaniBodies.length;

			catButton.setText("  " + categoryNames[i] + " (" + kahaniCount + ")");
			catButton.setGravity(Gravity.CENTER_VERTICAL);
			catButton.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.arrowgreen, 0, 0, 0);
			// alternate the button background between categories
			if (isOdd)
			{
				catButton.setBackgroundResource(R.drawable.buttonblue);
				isOdd = false;
			}
			else
			{
				catButton.setBackgroundResource(R.drawable.buttonred);
				isOdd = true;
			}

			catButton.setTextAppearance(this, R.style.font_lighter_18sp);
			// The click handler reads this id back as the category index, so it must stay equal to
			// i.
			catButton.setId(i);
			catButton.setTypeface(buttonTypeface);
			catButton.setSingleLine();
			catButton.setEllipsize(TextUtils.TruncateAt.END);

			catButton.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					int categoryNumber = v.getId();
					categoryBundle.putInt("CategoryNumber", categoryNumber);
					categoryIntent.putExtras(categoryBundle);
					startActivity(categoryIntent);
				}
			});
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding here are raw pixels, not density-independent units.
			layoutParams.setMargins(0, 2, 0, 0);
			catButton.setPadding(10, 8, 5, 8);
			catButton.setLayoutParams(layoutParams);

			categoryContainer.addView(catButton);
		}

		aboutButton = findViewById(R.id.about_button);
		shareButton = findViewById(R.id.share_button);
		menuButton = findViewById(R.id.menu_button);

		aboutButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
	}

	/**
	 * Sets the root container's height to the display height minus the status bar height, which is
	 * looked up from the platform dimen resource. When that resource is absent the id is 0 and the
	 * full height is used. For example, a 1920 px display with a 63 px status bar gives 1857 px.
	 * Must run after setContentView.
	 */
	public void fitLayoutToScreen()
	{

		DisplayMetrics metrics = new DisplayMetrics();

		Display display = getWindowManager().getDefaultDisplay();

		display.getMetrics(metrics);

		int availableHeight = metrics.heightPixels;

		int statusBarHeight = 0;

		int resourceId = getResources().getIdentifier(
				"status_bar_height", "dimen", "android");

		if (resourceId > 0)
		{

			statusBarHeight = getResources()
					.getDimensionPixelSize(resourceId);
		}

		LinearLayout rootContainer = findViewById(R.id.root_container);

		// set height to the screen height minus the status bar height

		ViewGroup.LayoutParams layoutParams = rootContainer.getLayoutParams();

		layoutParams.height = availableHeight - statusBarHeight;

		rootContainer.setLayoutParams(layoutParams);

	}

	Intent categoryIntent;
	Bundle categoryBundle;

	/**
	 * Handles only the three image buttons, since category buttons have their own listeners. Share
	 * and about build an intent and break to the shared startActivity call; menu and any other id
	 * return before it.
	 */
	@Override
	public void onClick(View view)
	{
		Intent intent = null;
		int id = view.getId();

		switch (id)
		{
			case R.id.menu_button:
				// Invalidating makes onCreateOptionsMenu run again before the menu is opened.
				invalidateOptionsMenu();
				openOptionsMenu();
				return;
			case R.id.share_button:
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT,
						"Download Hindi Kahaniyan Free!!!");

				String message = "Read Betaal Pachchisi, Singhasan Bateesi , Dadi/Nani ki Kahaniyan, "
						+ "Akbar-Birbal, Tenaliram, Panchtantra, Lok-Kathayen all in one App. "
						+ "Download Now Free!!! ";
				message += "https://play.google.com/store/apps/details?id=com.nornedor.hindikahaani";
				intent.putExtra(Intent.EXTRA_TEXT, message);
				intent = Intent.createChooser(intent, "Share App via");
				break;
			case R.id.about_button:
				intent = new Intent("com.nornedor.hindikahaani.ABOUT");
				break;
			default:
				return;
		}
		startActivity(intent);
	}

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The banner is created in code and added into the ads_view container, so setContentView
		// has to come first.
		adView= new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("MAIN_BANNER_AD_UNIT_ID");
		LinearLayout layout = findViewById(R.id.ads_view);
		layout.addView(adView);
		AdRequest adRequest = new
				AdRequest.Builder().build();
		adView.loadAd(adRequest);
		populateCategories();
		fitLayoutToScreen();
	}

	/**
	 * The ad's destroy and pause calls run before super, and resume runs after it, matching the
	 * activity's lifecycle.
	 */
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
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
