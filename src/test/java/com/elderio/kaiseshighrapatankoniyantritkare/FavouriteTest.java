/*
 * Tests the heart button on the recipe screen and the favourites tab. Tapping the heart writes the
 * shown recipe into the favourites stored under NTP_File_Recipe_desc.PREF_KEY, and a second tap
 * takes it out again. A recipe opened from the favourites list moves with next and previous only
 * among the saved favourites. Recipe screens are reached through RecipeTest.openRecipe, the same
 * way a user reaches them. Each test expects the stored list to start empty, which is why get(0)
 * can stand for the one favourite just saved.
 */
package com.elderio.kaiseshighrapatankoniyantritkare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elderio.kaiseshighrapatankoniyantritkare.model.NTP_DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    /**
     * Reads the favourites back from storage in their stored order, not from any screen. After the
     * last removal the result is an empty list, which equals new ArrayList.
     */
    private static List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        ArrayList<NTP_DataModel> saved = NTP_File_Recipe_desc.getArrayList(NTP_File_Recipe_desc.PREF_KEY, null, RuntimeEnvironment.getApplication());
        for (NTP_DataModel favourite : saved) {
            titles.add(favourite.getTitle());
        }
        return titles;
    }

    /**
     * Returns the resource id the heart ImageView's drawable was created from, taken from its
     * Robolectric shadow, so a test can compare it with favourite_presed or favourite_unpresed.
     */
    private static int heartOf(NTP_File_Recipe_desc recipe) {
        return shadowOf(((ImageView) recipe.findViewById(R.id.heart)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void heartAddsTheShownRecipeAndASecondTapRemovesIt() {
        // Row 1 of the recipe list is Lassi. The saved record below is expected to carry id 2 for
        // that position, together with the picture path under Recipe/.
        NTP_File_Recipe_desc recipe = RecipeTest.openRecipe(1);
        assertEquals(R.drawable.favourite_unpresed, heartOf(recipe));
        recipe.findViewById(R.id.heart).performClick();
        assertEquals(R.drawable.favourite_presed, heartOf(recipe));
        NTP_DataModel saved = NTP_File_Recipe_desc.getArrayList(NTP_File_Recipe_desc.PREF_KEY, null, recipe).get(0);
        assertEquals(2, saved.getId());
        assertEquals("Lassi", saved.getTitle());
        // The stored description must be exactly the text the screen shows, not a shortened form.
        assertEquals(RecipeTest.shown(recipe, R.id.desc), saved.getDesc());
        assertEquals("Recipe/Lassi.png", saved.getImage());

        recipe.findViewById(R.id.heart).performClick();
        assertEquals(R.drawable.favourite_unpresed, heartOf(recipe));
        assertEquals(new ArrayList<String>(), savedTitles());
    }

    @Test
    public void favouritesListShowsNewestFirstAndBrowsesAndRemovesInFavouritesMode() {
        // Saves Khichdi (row 0) and then Poha (row 2). The favourites list below is expected to
        // show Poha first, so the newest favourite comes first.
        RecipeTest.openRecipe(0).findViewById(R.id.heart).performClick();
        RecipeTest.openRecipe(2).findViewById(R.id.heart).performClick();

        NTP_Favourite_Recipe favourites = Robolectric.buildActivity(NTP_Favourite_Recipe.class).setup().get();
        ListView rows = favourites.findViewById(R.id.fav_recipe_list);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("Poha", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text)).getText().toString());
        assertEquals("Khichdi", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.text)).getText().toString());

        // Opening row 0 (Poha) from favourites gives an intent that is passed on unchanged. The
        // recipe screen therefore moves through the two favourites: previous from Poha is the end,
        // and next goes to Khichdi rather than Lassi.
        shadowOf(rows).performItemClick(0);
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        NTP_File_Recipe_desc recipe = Robolectric.buildActivity(NTP_File_Recipe_desc.class, opened).setup().get();
        assertEquals("Poha", RecipeTest.shown(recipe, R.id.title));
        assertEquals(R.drawable.favourite_presed, heartOf(recipe));
        recipe.findViewById(R.id.previous).performClick();
        assertEquals("No More Data", ShadowToast.getTextOfLatestToast());
        recipe.findViewById(R.id.next).performClick();
        assertEquals("Khichdi", RecipeTest.shown(recipe, R.id.title));
        assertTrue(RecipeTest.shown(recipe, R.id.desc).startsWith("Khichdi\n\n"));
        // Clears the earlier "No More Data" toast, so the next assertion can only pass if the
        // second next tap shows a new one.
        ShadowToast.reset();
        recipe.findViewById(R.id.next).performClick();
        assertEquals("No More Data", ShadowToast.getTextOfLatestToast());

        // Khichdi is now the recipe on screen, so this tap removes it and leaves only Poha stored.
        recipe.findViewById(R.id.heart).performClick();
        assertEquals(List.of("Poha"), savedTitles());
    }
}
