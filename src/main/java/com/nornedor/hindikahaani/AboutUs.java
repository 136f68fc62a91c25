/*
 * Displays the about screen layout and gives one of its text views a custom heading font loaded
 * from the app's assets.
 */
package com.nornedor.hindikahaani;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class AboutUs extends Activity
{

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );		
		setContentView( R.layout.aboutus );

		Typeface headingTypeface = Typeface.createFromAsset( getAssets(),
				"headings.TTF" );

		TextView tv = findViewById( R.id.textView5 );
		tv.setTypeface( headingTypeface );	
	}

}
