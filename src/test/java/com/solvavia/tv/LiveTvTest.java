/*
 * Drives the live TV player through the page bridge and remote keys against the stub's channels
 * and programme data. showPlayer opens a channel, and the player then holds one media item per
 * channel in the real channel list; Up moves to the next item and wraps at the end. The Menu key
 * opens a four-item menu in which Up moves to the previous item and wraps from the first to the
 * last. Screen format and audio language chosen there are saved per channel under tvChannels in
 * the settings JSON and applied again when the channel is shown or reopened. The row helpers find
 * rows by background colour or a visible progress bar, so they depend on the row layouts' ids and
 * the active_menu_item colour.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavia.types.Channel;
import com.solvavia.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

public class LiveTvTest extends AppTest {

    /**
     * Returns the URI of the player's current item; live links end in
     * /live/<channel>/<audio>/stream.mp4, so the chosen language shows in the second number.
     */
    private String link() {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aChannelPlaysWithItsProgrammesAndUpSwitchesToTheNext() throws Exception {
        start();
        loadChannels();
        // The size of the real channel list for category 0 is the number of media items the player
        // must load.
        List<Channel> list = activity.getRealChannelList(0);
        // The programme data for channel 2 gives the current and next titles the info panel must
        // show.
        JSONObject programme = new JSONObject(Utils.getTVProgram(2));

        page.showPlayer("2", 0, 0, false, 0);
        await(() -> text(R.id.chName).equals("Кіно Плюс") && !text(R.id.currentProgramTitle).isEmpty());
        assertEquals("2", text(R.id.chID));
        assertEquals(programme.getJSONObject("current").getString("title"), text(R.id.currentProgramTitle));
        assertEquals(programme.getJSONObject("next").getString("title"), text(R.id.nextProgramTitle));
        assertTrue(visible(R.id.chInfoView));
        await(() -> activity.player.getMediaItemCount() == list.size());
        // Channel 2 sits at playlist index 1, with channel 1 at index 0, so the list order decides
        // which channel Up reaches.
        assertEquals(1, activity.player.getCurrentMediaItemIndex());
        assertTrue(link().endsWith("/live/2/0/stream.mp4"));

        press(KeyEvent.KEYCODE_DPAD_UP);
        await(() -> activity.player.getCurrentMediaItemIndex() == 2);
        assertEquals("Дитячий", text(R.id.chName));
        // Each switch also runs JavaScript on the page with the new channel's id, here 3 for the
        // channel at index 2.
        assertEquals("Channel.key_channel_switch(3);", shadowOf(activity.webView).getLastEvaluatedJavascript());
        // Up on the last channel of the list wraps to the first.
        press(KeyEvent.KEYCODE_DPAD_UP);
        await(() -> activity.player.getCurrentMediaItemIndex() == 0);
        assertEquals("Новини 24", text(R.id.chName));

        // The info panel hides without a key press; OK brings it back without changing channel.
        await(() -> !visible(R.id.chInfoView));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(visible(R.id.chInfoView));
        press(KeyEvent.KEYCODE_BACK);
        // Back releases the player, leaving the field null, while the portal WebView stays
        // attached to a parent.
        assertEquals(null, activity.player);
        assertFalse(activity.webView.getParent() == null);
    }

    @Test
    public void theMenuKeepsScreenFormatAndLanguagePerChannel() throws Exception {
        start();
        loadChannels();
        page.showPlayer("1", 0, 0, false, 0);
        await(() -> text(R.id.chName).equals("Новини 24"));
        await(() -> activity.player.getMediaItemCount() > 0);

        // Menu: TV programme, programme description, languages, screen format.
        press(KeyEvent.KEYCODE_MENU);
        assertTrue(visible(R.id.leftMenuOpenView));
        // OK on the first item, the TV programme, opens the day list in menuList2 and that day's
        // schedule in menuList3.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The days, today focused, and today's schedule with the airing programme marked.
        await(() -> airingRow() != null);
        assertTrue(rowText(selectedRow(R.id.menuList2), R.id.buttonText).startsWith("сьогодні"));
        String airing = new JSONObject(Utils.getTVProgram(1)).getJSONObject("current").getString("title");
        View row = airingRow();
        assertEquals(airing, rowText(row, R.id.currentProgramTitle));
        RecyclerView schedule = activity.findViewById(R.id.menuList3);
        // The airing row is only required to be the selected one when it is not the last visible
        // child.
        if (schedule.indexOfChild(row) < schedule.getChildCount() - 1) {
            assertSame(row, selectedRow(R.id.menuList3));
        }
        // Another day and back: the rows after the airing one are drawn in the plain colour again.
        int airingIndex = schedule.indexOfChild(row);
        // Up moves to the previous day, where the marked row is the last child; Down returns to
        // today, where the mark must come back to airingIndex.
        press(KeyEvent.KEYCODE_DPAD_UP);
        await(() -> schedule.indexOfChild(airingRow()) == schedule.getChildCount() - 1);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        await(() -> schedule.indexOfChild(airingRow()) == airingIndex);
        // Every row after the airing one must have its title in white again, so colours drawn for
        // the other day must not remain.
        for (int i = airingIndex + 1; i < schedule.getChildCount(); i++) {
            assertEquals(Color.WHITE, ((TextView) schedule.getChildAt(i).findViewById(R.id.currentProgramTitle)).getCurrentTextColor());
        }
        press(KeyEvent.KEYCODE_BACK);
        // Back leaves the schedule; Down and OK open the second item, the description, whose full
        // text must equal the current programme's desc.
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(visible(R.id.descModal));
        assertEquals(new JSONObject(Utils.getTVProgram(1)).getJSONObject("current").getString("desc"), text(R.id.programDescFull));
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(visible(R.id.descModal));

        // From the description, Up reaches the TV programme item and then wraps to screen format;
        // OK cycles the resize mode from 0 to 1 and saves resolution 1 in channel 1's tvChannels
        // entry.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        JSONObject saved = activity.settings.json.getJSONArray("tvChannels").getJSONObject(0);
        assertEquals(1, saved.getInt("id"));
        assertEquals(1, saved.getInt("resolution"));
        assertEquals(1, activity.currentLayout.getPlayerView().getResizeMode());

        // One more Up reaches languages; OK opens the list in leftMenuOpen4View, and Down with OK
        // picks the second entry, saved as selectedAudio "1".
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(visible(R.id.leftMenuOpen4View));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("1", activity.settings.json.getJSONArray("tvChannels").getJSONObject(0).getString("selectedAudio"));
        press(KeyEvent.KEYCODE_MENU);

        // Away and back: the saved format is applied again, with its label.
        press(KeyEvent.KEYCODE_DPAD_UP);
        await(() -> text(R.id.chName).equals("Кіно Плюс"));
        // "Кіно Плюс" has no saved entry, so it plays at resize mode 0.
        assertEquals(0, activity.currentLayout.getPlayerView().getResizeMode());
        // Its format cycles on from its own mode.
        press(KeyEvent.KEYCODE_MENU);
        // From the first item, Up wraps straight to screen format; the cycle starts from this
        // channel's own mode 0, so it gives 1.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, activity.currentLayout.getPlayerView().getResizeMode());
        press(KeyEvent.KEYCODE_MENU);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        await(() -> text(R.id.chName).equals("Новини 24"));
        // On channel 1 the saved resolution 1 is applied again by the switch.
        assertEquals(1, activity.currentLayout.getPlayerView().getResizeMode());
        press(KeyEvent.KEYCODE_MENU);
        // The format item's label names the active mode, so it must read the text for mode 1.
        assertEquals("Формат экрану: за шириною", lastMenuItem());

        // The chosen language is the one the channel's link plays in when it is opened again.
        press(KeyEvent.KEYCODE_MENU);
        // Back closes the player, so showPlayer builds it anew and the link reflects the saved
        // language.
        press(KeyEvent.KEYCODE_BACK);
        page.showPlayer("1", 0, 0, false, 0);
        await(() -> activity.player.getMediaItemCount() > 0);
        assertTrue(link().endsWith("/live/1/1/stream.mp4"));

        // Back to the first language: the channel's saved format stays.
        press(KeyEvent.KEYCODE_MENU);
        // Up, Up from the first item reach languages; OK opens the list and OK picks the first
        // entry, which must remove selectedAudio while keeping resolution.
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        saved = activity.settings.json.getJSONArray("tvChannels").getJSONObject(0);
        assertEquals(1, saved.getInt("id"));
        assertEquals(1, saved.getInt("resolution"));
        assertFalse(saved.has("selectedAudio"));
    }

    /**
     * Text of the last visible row of the main menu, the screen format item.
     */
    private String lastMenuItem() {
        RecyclerView list = activity.findViewById(R.id.menuList);
        return rowText(list.getChildAt(list.getChildCount() - 1), R.id.buttonText);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first row whose background is a ColorDrawable in the active_menu_item colour, or
     * null when no row has that background.
     */
    private View selectedRow(int listId) {
        RecyclerView list = activity.findViewById(listId);
        int active = activity.getColor(R.color.active_menu_item);
        for (int i = 0; i < list.getChildCount(); i++) {
            Drawable background = list.getChildAt(i).getBackground();
            if (background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == active) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The schedule row marked as airing: its progress shows. */
    private View airingRow() {
        // Returns the first row with a visible progress bar, or null before the schedule is drawn;
        // the first await of the menu test waits on that.
        RecyclerView list = activity.findViewById(R.id.menuList3);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void anExternalChannelOpensItsLinkWithTheSavedLanguage() throws Exception {
        start();
        loadChannels();
        // A saved language for channel 4 is written before opening, so the external link must
        // carry audio 1.
        activity.settings.write("tvChannels", new org.json.JSONArray("[{\"id\":4,\"selectedAudio\":\"1\"}]"));

        // With the external flag true, showPlayer starts a VIEW intent for the stub's live link
        // and creates no player.
        page.showPlayer("4", 0, 0, true, 1);
        idle(10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost:" + stub.port() + "/live/4/1/stream.mp4", intent.getDataString());
        assertEquals(null, activity.player);
    }
}
