/*
 * Does not name the launcher activity. It reads the activity's class from the package manager's
 * launch intent and builds it with that same intent. After the background fetches finish, it
 * checks that the start screen has a banner AdView, a visible Tap button, and all four promoted
 * apps.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo.PreferenceManager;
import com.google.android.gms.ads.AdView;

import adservice.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start, as Android starts it: the Application and the launcher activity come from the
 * manifest, the ad-service stand-in answers, and the start screen's content is printed.
 * README: mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startScreen() throws Exception {
        AdService adService = AppTests.startAdService();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The manifest's Application class is PreferenceManager.
            assertTrue(app instanceof PreferenceManager);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
            // Waits for the fetches before reading the grid, which is empty until they finish.
            AppTests.finishBackgroundWork();

            GridView grid = start.findViewById(R.id.gridView1);
            List<String> otherApps = AppTests.gridNames(grid);
            System.out.println("Start screen (" + launcher.getSimpleName() + "): banner ad view, Tap button, other apps " + otherApps);

            assertTrue(start.findViewById(R.id.adView) instanceof AdView);
            assertEquals(View.VISIBLE, start.findViewById(R.id.tap_btn).getVisibility());
            // No package is installed in this test, so Hindi Quotes is listed too, as second of
            // the four.
            assertEquals(Arrays.asList("Daily Yoga", "Hindi Quotes", "Health Tips", "Home Remedies"), otherApps);
        } finally {
            adService.stop();
        }
    }
}
