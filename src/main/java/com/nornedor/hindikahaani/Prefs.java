/*
 * Preferences screen built from an XML resource, with a Save button appended as a list footer that
 * only finishes the activity. The preference framework writes values as they change, so the button
 * just closes the screen.
 */
package com.nornedor.hindikahaani;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

public class Prefs extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.prefs);

		ListView listView = getListView();

		Button saveButton = new Button(this);

		saveButton.setText("Save");
		saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
		saveButton.setTextAppearance(this, R.style.font_lighter_18sp);
		saveButton.setId(1);

		saveButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				finish();
			}
		});

		listView.addFooterView(saveButton);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Finishing on pause closes the screen whenever it leaves the foreground, so coming back
		// to the app does not show it again.
		finish();
	}
}
