/*
 * Tests the tab screen. The Tap button on the start screen opens it. It has three labelled tabs,
 * each of which hosts its own activity. The current tab's view has the newapp_presed background
 * and any tab it leaves goes back to text_bg1. Both the back view and the back key close the
 * screen. The "tab1" extra makes it open on the Favourite tab.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class TabScreenTest {

    @Test
    public void tapButtonOpensTheTabScreen() {
        NTP_File_MainActivity start = Robolectric.buildActivity(NTP_File_MainActivity.class).setup().get();
        start.findViewById(R.id.tap_btn).performClick();
        // Only the started intent's target is checked; the tab screen itself is not built here.
        assertEquals(NTP_TabBarActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirActivitiesWithTheCurrentOneHighlighted() {
        NTP_TabBarActivity tabs = Robolectric.buildActivity(NTP_TabBarActivity.class).setup().get();
        TabWidget widget = tabs.getTabHost().getTabWidget();
        // The framework builds a real tab widget, so the tab count and the labels read below come
        // from the app's setup.
        assertEquals(3, widget.getTabCount());
        String[] titles = {"Recipe List", "Favourite", "New Apps"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) widget.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString());
        }
        assertTrue(tabs.getCurrentActivity() instanceof NTP_File_Recipe_list);
        // The first tab is current on start, so its view carries the highlight background.
        assertEquals(R.drawable.newapp_presed, backgroundOf(widget.getChildTabViewAt(0)));

        tabs.getTabHost().setCurrentTab(1);
        assertTrue(tabs.getCurrentActivity() instanceof NTP_Favourite_Recipe);
        // After switching to tab 1, tab 0's view is expected back on text_bg1 and tab 1 gets the
        // highlight.
        assertEquals(R.drawable.text_bg1, backgroundOf(widget.getChildTabViewAt(0)));
        assertEquals(R.drawable.newapp_presed, backgroundOf(widget.getChildTabViewAt(1)));

        // The back view on the tab screen finishes the tab screen itself.
        tabs.findViewById(R.id.back).performClick();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void tab1ExtraOpensFavouriteAndTheBackKeyCloses() {
        Intent intent = new Intent().putExtra("tab1", true);
        // A true "tab1" extra makes the tab screen open on index 1, the Favourite tab.
        NTP_TabBarActivity tabs = Robolectric.buildActivity(NTP_TabBarActivity.class, intent).setup().get();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof NTP_Favourite_Recipe);
        assertFalse(tabs.isFinishing());
        // The back key finishes the tab screen directly instead of switching tabs.
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    /**
     * Returns the drawable resource id a tab view's background was created from, read through its
     * Robolectric shadow.
     */
    private static int backgroundOf(View tab) {
        return shadowOf(tab.getBackground()).getCreatedFromResId();
    }
}
