package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import adservice.AdService;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the tests share: the ad-service stand-in, the app's background work, the grid's names. */
public final class AppTests {

    private AppTests() {
    }

    public static AdService startAdService() throws IOException {
        AdService adService = new AdService(Paths.get("stubs/adservice/data.txt"));
        adService.useAsProxy();
        return adService;
    }

    /** Lets every AsyncTask started so far finish (they run one after another), then runs what they posted. */
    public static void finishBackgroundWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("background work did not finish", done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names the grid's own adapter shows, cell by cell. */
    static List<String> gridNames(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }
}
