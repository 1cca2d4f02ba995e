/*
 * Checks the archive screen against the stub server's archive list for a day. The list is fetched
 * through Utils with the epoch second of a day's local midnight, and a programme from it is opened
 * through the page bridge. The test then compares the channel name, the Ukrainian date label, the
 * next programme title and seek positions with values taken from that same list. The show helper
 * needs start and loadChannels to have run first, and each opened programme is left with Back
 * before the next one is shown.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.solvavia.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;

public class ArchiveTest extends AppTest {

    /**
     * Fetches channel 1's archive for the given day, passing as a string the epoch second of that
     * day's start in the system time zone; the result is parsed as a JSON array of programmes
     * carrying title, link, ids and time_start.
     */
    private static JSONArray day(LocalDate date) throws Exception {
        return new JSONArray(Utils.getTVChannelsArchiveList(1, String.valueOf(date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond())));
    }

    /**
     * Opens a programme through showArchive with its link and ids, then waits until title, date
     * and channel name are all filled so the checks that follow see a drawn screen; the title is
     * compared again after the idle so a later redraw cannot go unnoticed.
     */
    private void show(JSONObject programme) throws Exception {
        page.showArchive(1, programme.getString("link"), programme.getInt("ids"), false);
        String title = programme.getString("title");
        await(() -> text(R.id.currentProgramTitle).equals(title) && text(R.id.programDateArch).length() > 0
                && text(R.id.chName).length() > 0);
        idle(500);
        assertEquals(title, text(R.id.currentProgramTitle));
    }

    @Test
    public void anArchivedProgrammeShowsItsDayAndItsNeighbours() throws Exception {
        start();
        loadChannels();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        JSONArray list = day(yesterday);

        show(list.getJSONObject(2));
        assertEquals("Новини 24", text(R.id.chName));
        // The label is "Архів: " plus a two-digit day of month and the standalone full month name
        // in Ukrainian, so the 5th gives the day part "05".
        assertEquals("Архів: " + String.format("%02d", yesterday.getDayOfMonth()) + " "
                + yesterday.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, new Locale("uk")), text(R.id.programDateArch));
        assertEquals(list.getJSONObject(3).getString("title"), text(R.id.nextProgramTitle));

        // Right seeks the player's step; from the 22nd press in a burst, an 85th of the programme.
        long length = list.getJSONObject(3).getLong("time_start") - list.getJSONObject(2).getLong("time_start");
        // The length in seconds is the gap between this programme's start and the next one's;
        // after 21 steps of 15000 ms the 22nd press adds length * 1000 / 85 ms, so a 3400 s
        // programme adds 40000 ms.
        for (int i = 0; i < 21; i++) {
            press(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertEquals(21 * 15000, activity.player.getCurrentPosition());
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(21 * 15000 + length * 1000 / 85, activity.player.getCurrentPosition());
        press(KeyEvent.KEYCODE_BACK);

        // The day's last programme is followed by the first of the next day.
        show(list.getJSONObject(list.length() - 1));
        // day(yesterday.plusDays(1)) fetches today's list from its own midnight, and its first
        // entry must be the next title.
        assertEquals(day(yesterday.plusDays(1)).getJSONObject(0).getString("title"), text(R.id.nextProgramTitle));
        press(KeyEvent.KEYCODE_BACK);

        // Today's last programme: the next day has no archive yet, and the programme still shows.
        JSONArray today = day(LocalDate.now());
        // Only show's own checks apply here: title, date and channel name must still fill even
        // though no following programme exists.
        show(today.getJSONObject(today.length() - 1));
    }
}
