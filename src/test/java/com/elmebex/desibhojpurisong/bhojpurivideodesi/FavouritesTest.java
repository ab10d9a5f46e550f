/*
 * Robolectric tests of the favourites screen against real rows written through DatabaseHelper.
 * They check that stored rows are listed with the first one playing, and that playback skips a row
 * with no video id and wraps. They also check that back in landscape closes the screen, that an
 * empty table shows the not-found image, and that the popup's unfavourite item deletes the row
 * from both the table and the list.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import static com.elmebex.desibhojpurisong.bhojpurivideodesi.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Surface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private static GridViewFileFav openFavourites() {
        GridViewFileFav activity = Robolectric.buildActivity(GridViewFileFav.class).setup().get();
        TestSupport.idleFor(10);
        return activity;
    }

    /**
     * Inserts in this order, so row 0 is the first video and row 1 the second; the returned helper
     * lets a test add or count rows.
     */
    private static DatabaseHelper insertTwoFavourites() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertData("Lollypop Lagelu", "pawan000001", "");
        db.insertData("Chhalakata Hamro Jawaniya", "khesari0001", "");
        return db;
    }

    @Test
    public void favouritesAreListedWithTheFirstOnePlaying() {
        insertTwoFavourites();
        GridViewFileFav activity = openFavourites();
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("pawan000001", activity.player.getVideoId());
        assertEquals("Lollypop Lagelu", activity.currentSong.getText().toString());
        assertEquals(View.GONE, activity.notfoundimg.getVisibility());
    }

    @Test
    public void aLastFavouriteWithoutAnIdIsSkippedAndBackInLandscapeCloses() {
        DatabaseHelper db = insertTwoFavourites();
        // A third row with an empty id, placed last in the list.
        db.insertData("Coming soon", "", "");
        GridViewFileFav activity = openFavourites();
        row(activity.recyclerView, 1).performClick();
        // Ending the second video is expected to pass over the empty-id third row and wrap to the
        // first.
        activity.player.endVideo();
        assertEquals("pawan000001", activity.player.getVideoId());

        // Rotates the display to landscape before pressing back, the case in which the test
        // expects the screen to close.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyTableShowsTheNotFoundImageInsteadOfThePlayer() {
        GridViewFileFav activity = openFavourites();
        assertEquals(View.VISIBLE, activity.notfoundimg.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.youtube_view).getVisibility());
        // With no rows the list is never set up, so the field stays null.
        assertNull(activity.recyclerView);
    }

    @Test
    public void theUnfavouritePopupRemovesTheRowFromTheTableAndTheList() {
        DatabaseHelper db = insertTwoFavourites();
        GridViewFileFav activity = openFavourites();
        row(activity.recyclerView, 0).findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with menu1, the unfavourite item, as a tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu1));
        assertEquals(1, db.getAllData().getCount());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Chhalakata Hamro Jawaniya", ((TextView) row(activity.recyclerView, 0).findViewById(R.id.title)).getText().toString());
    }
}
