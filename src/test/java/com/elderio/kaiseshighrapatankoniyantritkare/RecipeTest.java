/*
 * Tests the recipe list screen and the recipe screen it opens. The list has three rows in the
 * order Khichdi, Lassi, Poha, each with a picture. The recipe screen shows a title, a description
 * that begins with the title, and a picture. Next and previous stay put at either end of the list,
 * and share sends the shown text. openRecipe and shown are also used by FavouriteTest.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    /** Opens the recipe list, taps the row at position and opens the recipe screen it asks for. */
    static NTP_File_Recipe_desc openRecipe(int position) {
        // The recipe screen is built with the very intent the list started, so it receives
        // whatever extras the tapped row put in.
        NTP_File_Recipe_list list = Robolectric.buildActivity(NTP_File_Recipe_list.class).setup().get();
        shadowOf((ListView) list.findViewById(R.id.recipe_list)).performItemClick(position);
        Intent opened = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(NTP_File_Recipe_desc.class, opened).setup().get();
    }

    /**
     * Returns the text of the TextView with the given id on the recipe screen.
     */
    static String shown(NTP_File_Recipe_desc recipe, int id) {
        return ((TextView) recipe.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsARowPerRecipeWithItsImageAndOpensTheTappedOne() throws Exception {
        NTP_File_Recipe_list list = Robolectric.buildActivity(NTP_File_Recipe_list.class).setup().get();
        ListView rows = list.findViewById(R.id.recipe_list);
        assertEquals(3, rows.getAdapter().getCount());
        ImageView image = null;
        for (int i = 0; i < 3; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(new String[] {"Khichdi", "Lassi", "Poha"}[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            // Keeps the last row's image view to check after the loop, since its picture may be
            // set only after getView returns.
            image = row.findViewById(R.id.imageView1);
        }
        // Polls for at most 200 × 25 ms = 5 s, running posted main-thread work after each pause,
        // until the picture is set.
        for (int wait = 0; image.getDrawable() == null && wait < 200; wait++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the row's image from assets/Recipe", image.getDrawable());

        NTP_File_Recipe_desc recipe = openRecipe(1);
        assertEquals("Lassi", shown(recipe, R.id.title));
        // A description is the title, a blank line, and then the recipe text.
        assertTrue(shown(recipe, R.id.desc).startsWith("Lassi\n\nWhisk one cup of curd"));
        assertNotNull(((ImageView) recipe.findViewById(R.id.desc_img)).getDrawable());
    }

    @Test
    public void nextAndPreviousStopAtTheEndsAndShareSendsTheShownText() {
        NTP_File_Recipe_desc recipe = openRecipe(0);
        // Previous on the first recipe leaves Khichdi showing.
        recipe.findViewById(R.id.previous).performClick();
        assertEquals("Khichdi", shown(recipe, R.id.title));
        recipe.findViewById(R.id.next).performClick();
        assertEquals("Lassi", shown(recipe, R.id.title));
        recipe.findViewById(R.id.next).performClick();
        // The second next is made while Poha, the last recipe, is showing, so Poha stays.
        recipe.findViewById(R.id.next).performClick();
        assertEquals("Poha", shown(recipe, R.id.title));
        assertTrue(shown(recipe, R.id.desc).startsWith("Poha\n\n"));
        recipe.findViewById(R.id.previous).performClick();
        assertEquals("Lassi", shown(recipe, R.id.title));
        assertTrue(shown(recipe, R.id.desc).startsWith("Lassi\n\n"));

        recipe.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT, and the text it
        // sends is the description on screen.
        Intent chooser = shadowOf(recipe).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shown(recipe, R.id.desc), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
