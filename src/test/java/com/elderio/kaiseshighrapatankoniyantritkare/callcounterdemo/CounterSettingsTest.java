package com.elderio.kaiseshighrapatankoniyantritkare.callcounterdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderio.kaiseshighrapatankoniyantritkare.AppTests;
import com.elderio.kaiseshighrapatankoniyantritkare.NTP_File_MainActivity;

import adservice.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterSettingsTest {

    /** n calls of counterCal as a caller makes them: with the stored counts, working params and settings. */
    private static String counterCalls(int n) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Each call gets the values stored at that moment. The next call continuing the
            // sequence shows that counterCal writes the updated counts back.
            letters.append(ParamCounter.counterCal(PreferenceManager.getVarV1(), PreferenceManager.getVarV2(),
                    PreferenceManager.getVarParam1(), PreferenceManager.getVarParam2(),
                    PreferenceManager.getFixPriority(), PreferenceManager.getFixVariant(), PreferenceManager.getVReset()));
        }
        return letters.toString();
    }

    @Test
    public void startStoresTheServiceNumbersAsCounterSettings() throws Exception {
        AdService adService = AppTests.startAdService();
        try {
            Robolectric.buildActivity(NTP_File_MainActivity.class).setup();
            AppTests.finishBackgroundWork();
        } finally {
            adService.stop();
        }
        assertEquals(3, PreferenceManager.getFixParam1());
        assertEquals(2, PreferenceManager.getFixParam2());
        assertEquals(1, PreferenceManager.getFixVariant());
        assertEquals(3, PreferenceManager.getVarParam1());
        assertEquals(2, PreferenceManager.getVarParam2());
        assertTrue(PreferenceManager.getVReset());
    }

    @Test
    public void counterGivesTheSequenceThenShiftsTheParamsByTheVariant() {
        // onPostExecute is called directly with what the service would answer, so no network or
        // context is needed.
        new GetImageBanner(null).onPostExecute(new String[] {"3", "2", "1"});
        assertEquals("aaabb", counterCalls(5));
        assertEquals(2, PreferenceManager.getVarParam1());
        assertEquals(3, PreferenceManager.getVarParam2());
        assertEquals("aabbb", counterCalls(5));
        // After the second cycle both counts are back at zero, ready for the next cycle.
        assertEquals(0, PreferenceManager.getVarV1() + PreferenceManager.getVarV2());
    }

    @Test
    public void shiftThatWouldTakeTheFirstParamBelowZeroIsUndoneAndStops() {
        new GetImageBanner(null).onPostExecute(new String[] {"1", "2", "2"});
        // Moving 2 from param 1 would give 1 − 2 = −1. The shift is undone and vReset turns false,
        // so later cycles repeat "abb" unchanged.
        assertEquals("abb", counterCalls(3));
        assertFalse(PreferenceManager.getVReset());
        assertEquals(1, PreferenceManager.getVarParam1());
        assertEquals(2, PreferenceManager.getVarParam2());
        assertEquals("abb", counterCalls(3));
    }

    @Test
    public void sameParamsFromTheServiceKeepTheCycleWhereItIs() {
        new GetImageBanner(null).onPostExecute(new String[] {"3", "2", "1"});
        assertEquals("a", counterCalls(1));
        // Storing the same three params again leaves the count reached so far in place instead of
        // restarting the cycle.
        new GetImageBanner(null).onPostExecute(new String[] {"3", "2", "1"});
        assertEquals(1, PreferenceManager.getVarV1());
    }

    @Test
    public void replyWithTooFewOrNonNumericSettingsKeepsTheStoredOnes() {
        new GetImageBanner(null).onPostExecute(new String[] {"3", "2", "1"});
        // A reply with two numbers, or with a word where a number should be, is ignored. The
        // settings from the first reply stay.
        new GetImageBanner(null).onPostExecute(new String[] {"4", "5"});
        new GetImageBanner(null).onPostExecute(new String[] {"4", "five", "1"});
        assertEquals(3, PreferenceManager.getFixParam1());
        assertEquals(2, PreferenceManager.getFixParam2());
    }
}
