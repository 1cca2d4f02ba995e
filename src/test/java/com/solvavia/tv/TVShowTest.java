/*
 * Plays TV show episodes of show 201 from the stub server under user id u-17 and checks the info
 * text, the menu offered for each episode, and what Back and the next-episode item do. open shows
 * an episode by season and episode id, menu opens the menu, reads its rows and closes it again,
 * and the stub records the break time that Back sends.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TVShowTest extends AppTest {

    private void open(int season, int episode) throws Exception {
        page.showTVShow(media(60), 201, season, episode, false);
        holdPlayer();
    }

    /**
     * Opens the menu, collects the visible rows' texts, then presses Menu again so the screen is
     * left as it was.
     */
    private List<String> menu() {
        press(KeyEvent.KEYCODE_MENU);
        idle(10);
        RecyclerView list = activity.findViewById(R.id.menuList);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(((TextView) list.getChildAt(i).findViewById(R.id.buttonText)).getText().toString());
        }
        press(KeyEvent.KEYCODE_MENU);
        return items;
    }

    @Test
    public void theEpisodeShowsItsInfoAndBackSavesTheBreakTime() throws Exception {
        start();
        page.setUserID("u-17");
        open(1, 5002);
        await(() -> text(R.id.movieName).equals("Маяк. Серія 2"));
        assertEquals("Лист веде до забутого острова.", text(R.id.tvShowInfo));
        assertEquals(List.of("Мови", "Наступна серія", "Попередня серія"), menu());

        activity.player.seekTo(42000);
        // Back releases the player and sends the position in whole seconds for the user and
        // episode, 42000 ms giving 42, then evaluates Tvshows.getTvshowActions() on the page.
        press(KeyEvent.KEYCODE_BACK);
        assertNull(activity.player);
        await(() -> stub.breakTime("u-17", 5002) != null);
        assertEquals(42, (long) stub.breakTime("u-17", 5002));
        await(() -> "Tvshows.getTvshowActions()".equals(shadowOf(activity.webView).getLastEvaluatedJavascript()));

        // The first episode has no previous one; picking "next" closes the player and tells the page.
        open(1, 5001);
        await(() -> text(R.id.movieName).equals("Маяк. Серія 1"));
        assertEquals(List.of("Мови", "Наступна серія"), menu());
        // Menu, Down and OK pick the second item, the next episode.
        press(KeyEvent.KEYCODE_MENU);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertNull(activity.player);
        assertEquals("Tvshows.NextEpisode();", shadowOf(activity.webView).getLastEvaluatedJavascript());

        // A season's only episode, in one language: nothing to offer.
        open(2, 5101);
        await(() -> text(R.id.movieName).equals("Маяк. Сезон 2, серія 1"));
        // No items at all, so menu() returns an empty list.
        assertEquals(List.of(), menu());
    }
}
