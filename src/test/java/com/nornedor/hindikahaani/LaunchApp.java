package com.nornedor.hindikahaani;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way the launcher does and prints what the home screen shows. Run it with
 * mvn -q test -Dtest=LaunchApp (the test patterns leave it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println(((TextView) home.findViewById(R.id.textView1)).getText());
        LinearLayout categories = (LinearLayout) home.findViewById(R.id.linearLayout1);
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println(((TextView) categories.getChildAt(i)).getText());
        }
    }
}
