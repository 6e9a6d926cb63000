package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.elderio.kaiseshighrapatankoniyantritkare.addicon.ConstantsBanner;
import com.elderio.kaiseshighrapatankoniyantritkare.adsbanner.Constants;
import com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo.PreferenceManager;
import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_File_Utils;

import adservice.AdService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The promoted-apps grid of the start screen and of the New Apps tab. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class OtherAppsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private AdService adService;

    @Before
    public void startAdServiceWithOnePromotedAppInstalled() throws Exception {
        adService = AppTests.startAdService();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.hindiquotes";
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @After
    public void stopAdService() {
        adService.stop();
    }

    /** Checks the grid's names, then taps the cell of Health Tips: its market page opens and the click is counted. */
    private void assertGridLeavesOutTheInstalledAppAndCountsATap(Activity screen, GridView grid) throws Exception {
        // These names are the service's list with the installed package left out, in the service's
        // order.
        List<String> names = AppTests.gridNames(grid);
        assertEquals(Arrays.asList("Daily Yoga", "Health Tips", "Home Remedies"), names);
        // The click handler sits on the cell view that the adapter returns, so the cell is clicked
        // directly instead of going through the grid.
        grid.getAdapter().getView(names.indexOf("Health Tips"), null, grid).performClick();
        // The tap opens the market page for the package that belongs to the tapped name.
        assertEquals("market://details?id=com.example.healthtips", shadowOf(screen).getNextStartedActivity().getDataString());
        AppTests.finishBackgroundWork();
        assertEquals(1, adService.clicks("com.example.healthtips"));
    }

    @Test
    public void startScreenGridShowsTheServiceAppsNotInstalled() throws Exception {
        NTP_File_MainActivity start = Robolectric.buildActivity(NTP_File_MainActivity.class).setup().get();
        // The grid is filled only after the screen's background fetch and the work it posts have
        // both run.
        AppTests.finishBackgroundWork();
        assertGridLeavesOutTheInstalledAppAndCountsATap(start, start.findViewById(R.id.gridView1));
    }

    @Test
    public void newAppsTabShowsTheSameGridAndBackReopensTheTabScreen() throws Exception {
        // Cleared so that opening the New Apps tab starts its own fetch instead of relying on an
        // earlier one.
        NTP_File_Utils.isload = false;
        NTP_TabBarActivity tabs = Robolectric.buildActivity(NTP_TabBarActivity.class).setup().get();
        // Tab index 2 is the New Apps tab, the third of the tab titles that TabScreenTest checks.
        tabs.getTabHost().setCurrentTab(2);
        NTP_New_Apps newApps = (NTP_New_Apps) tabs.getCurrentActivity();
        AppTests.finishBackgroundWork();
        assertGridLeavesOutTheInstalledAppAndCountsATap(newApps, newApps.findViewById(R.id.gridView2));

        // Back from New Apps is expected to start the tab screen again instead of only closing.
        newApps.onBackPressed();
        assertEquals(NTP_TabBarActivity.class.getName(), shadowOf(newApps).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutTheNameListTheFetchShowsNoGridAndNewAppsTriesAgainOnTheNextOpening() throws Exception {
        NTP_File_Utils.isload = false;
        adService.refuse("get_app_name_list");
        NTP_New_Apps first = Robolectric.buildActivity(NTP_New_Apps.class).setup().get();
        AppTests.finishBackgroundWork();
        // No adapter is set, so the grid stays empty.
        assertNull(((GridView) first.findViewById(R.id.gridView2)).getAdapter());
        // The fetch as the task's thread runs it: it ends without a grid rather than failing.
        assertFalse(first.new GetImageBannerIcon().doInBackground());
        // The second screen is only built, not set up, so onCreate has not run. doInBackground is
        // called on the test thread, and a false result means the fetch ended without throwing.
        assertFalse(Robolectric.buildActivity(NTP_File_MainActivity.class).get().new GetImageBannerIcon().doInBackground());

        adService.stop();
        adService = AppTests.startAdService();
        // A freshly opened New Apps screen fetches again and now fills the grid.
        NTP_New_Apps again = Robolectric.buildActivity(NTP_New_Apps.class).setup().get();
        AppTests.finishBackgroundWork();
        assertEquals(Arrays.asList("Daily Yoga", "Health Tips", "Home Remedies"), AppTests.gridNames(again.findViewById(R.id.gridView2)));
    }

    @Test
    public void withNoAnswerTheGridStaysEmptyAndTheCounterSettingsStay() throws Exception {
        // Gives the stored counter setting a known value, so the test can show that a failed fetch
        // leaves it alone.
        PreferenceManager.setFixParam1(7);
        // Nothing listens any more, so the fetch gets no answer at all, which differs from the
        // Fault case above.
        adService.stop();
        NTP_File_MainActivity start = Robolectric.buildActivity(NTP_File_MainActivity.class).setup().get();
        AppTests.finishBackgroundWork();
        assertNull(((GridView) start.findViewById(R.id.gridView1)).getAdapter());
        assertEquals(7, PreferenceManager.getFixParam1());
        // Zero is expected here because the failed fetch stored nothing for the second parameter.
        assertEquals(0, PreferenceManager.getFixParam2());
    }

    @Test
    public void offlineShowsConnectToInternetAndFetchesNothing() {
        // With no active network, the app counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The three statics are cleared first, so the asserts at the end can show that no fetch
        // task started.
        ConstantsBanner.PACKAGE_NAME = null;
        Constants.PACKAGE_NAME = null;
        NTP_File_Utils.isload = false;

        Robolectric.buildActivity(NTP_File_MainActivity.class).setup();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        // Cleared so the New Apps check below cannot pass on the start screen's toast.
        ShadowToast.reset();
        Robolectric.buildActivity(NTP_New_Apps.class).setup();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());

        // Each fetch task sets its package name as it starts.
        assertNull(ConstantsBanner.PACKAGE_NAME);
        assertNull(Constants.PACKAGE_NAME);
        assertFalse(NTP_File_Utils.isload);
    }
}
