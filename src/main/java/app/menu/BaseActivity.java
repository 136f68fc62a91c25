/*
 * Abstract base activity that hides the window title and supplies a shared options menu, inflated
 * from a menu resource, whose items open an about screen, a share chooser, the app's store rating
 * page, a privacy policy page or the preferences screen. onOptionsItemSelected maps each item id
 * to an Intent and starts it. The rating item goes through tryStartActivity so it can fall back
 * from the market scheme to a web URL and then to a toast. Subclasses inherit this menu and add
 * their own on top by calling super.
 */
package app.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.nornedor.hindikahaani.R;

public abstract class BaseActivity extends Activity
{

	public BaseActivity()
	{
	}

	@Override
	protected void onCreate(final Bundle icicle)
	{
		super.onCreate(icicle);
		// The title feature has to be requested before any setContentView; subclasses call
		// super.onCreate first and set their layout afterwards, which keeps this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		super.onStop();

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		// Create our menu from the resource XML.
		getMenuInflater().inflate(R.menu.base_activity, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		Intent intent = null;

		switch (item.getItemId())
		{

			case R.id.about:
				intent = new Intent("com.nornedor.hindikahaani.ABOUT");
				
				startActivity(intent);
				// Every branch, handled or not, returns false, so the framework sees the selection
				// as not consumed.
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

				// The market URI is tried first. If no app handles it, the same intent is retried
				// with the web URL, and the toast appears only when both fail.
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

			default:
				return false;

		}
	}


	/**
	 * Starts the intent and reports whether it launched. Only ActivityNotFoundException is turned
	 * into false; any other exception propagates to the caller.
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
