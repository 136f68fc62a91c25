// Stand-in for the ad service's interstitial: no ad network is reached. Every load succeeds at
// once, and show only logs.
package interstitial;

import ads.AdRequest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown over " + activity.getClass().getSimpleName());
    }
}
