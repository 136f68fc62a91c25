/*
 * Extends the base activity's options menu with a second menu resource and an exit item that
 * finishes the activity. onCreateOptionsMenu calls super first, so the base items are inflated
 * into the same Menu before this class's own resource. onOptionsItemSelected overrides the base
 * handler without delegating to it, repeating the about, share, rate, privacy and preferences
 * actions and adding exit.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.nornedor.hindikahaani.R;

public abstract class MenuActivity extends BaseActivity
{

	public MenuActivity()
	{
	}

	@Override
	protected void onCreate(final Bundle icicle)
	{
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		// super inflates the base menu into this Menu before the second resource is added to it.
		super.onCreateOptionsMenu(menu);

		// Create our menu from the resource XML.
		getMenuInflater().inflate(R.menu.activity_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		Intent intent = null;

		// There is no call to super here, so every item the base class handles must be handled
		// again in this switch.
		switch (item.getItemId())
		{

			case R.id.about:
				intent = new Intent("com.nornedor.hindikahaani.ABOUT");
				startActivity(intent);
				return false;

			case R.id.share:
				final Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Download Hindi Kahaniyan Free!!!");

				String message = "Read Betaal Pachchisi, Singhasan Bateesi , Dadi/Nani ki Kahaniyan, " +
						"Akbar-Birbal, Tenaliram, Panchtantra, Lok-Kathayen all in one App. " +
						"Download Now Free!!! ";
				message += "https://play.google.com/store/apps/details?id=com.nornedor.hindikahaani";
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);

				final Intent share = Intent.createChooser(sendIntent, "Share App via");
				startActivity(share);
				return false;
			case R.id.rate:
				final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
				rateIntent.setData(Uri
						.parse("market://details?id=com.nornedor.hindikahaani"));

				// Same fallback chain as the base class: market URI, then web URL, then a toast.
				if (!tryStartActivity(rateIntent))
				{
					rateIntent
							.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.nornedor.hindikahaani"));
					if (!tryStartActivity(rateIntent))
					{
						Toast.makeText(
								this,
								"Could not open Android market, please install the market app.",
								Toast.LENGTH_SHORT).show();
					}
				}
				return false;

			case R.id.privacy_policy:
				intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://publisher.example/privacypolicy.html"));
				startActivity(intent);
				return false;
			case R.id.preferences:
				intent = new Intent("com.nornedor.hindikahaani.PREFS");
				startActivity(intent);
				return false;

			case R.id.exit:
				// finish() closes only this activity; other activities on the back stack remain.
				finish();
				return false;

			default:
				return false;

		}
	}

	/**
	 * Needed here because the base class's version is private and not visible to subclasses.
	 */
	private boolean tryStartActivity(final Intent intent)
	{
		try
		{
			startActivity(intent);
			return true;
		}
		catch (final ActivityNotFoundException e)
		{
			return false;
		}
	}
}
