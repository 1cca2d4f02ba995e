/*
 * Checks the ad screen: its countdown, OK doing nothing before five seconds and skipping to the
 * end after that, the page returning when the ad finishes, and BACK closing it.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;

public class AdTest extends AppTest {

    /**
     * After the seek the player is held paused again, and the test idles one second so the
     * once-a-second updater has redrawn the layout.
     */
    private void seek(long position) {
        activity.player.seekTo(position);
        holdPlayer();
        idle(1000);
    }

    @Test
    public void theAdCountsDownAndOkSkipsItOnlyAfterFiveSeconds() throws Exception {
        start();
        String link = media(30);
        page.showAd(link, 30);
        holdPlayer();

        seek(4000);
        // The counter shows the ad's 30 seconds minus the time played: 30 − 4 = 26.
        assertEquals("26", text(R.id.adCounter));
        assertFalse(visible(R.id.skipView));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // Before five seconds, OK leaves the position where it was.
        assertEquals(4000, activity.player.getCurrentPosition());

        seek(6000);
        assertEquals("24", text(R.id.adCounter));
        assertTrue(visible(R.id.skipView));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        // The skip moves to the ad's end; the position is compared in whole seconds.
        assertEquals(30, Math.round(activity.player.getCurrentPosition() / 1000.0));
        // Played on from there, the ad ends and the page is shown again.
        activity.player.play();
        await(() -> activity.player == null);
        assertSame(activity.webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        // The ad is opened again to check that BACK closes it at once.
        page.showAd(link, 30);
        press(KeyEvent.KEYCODE_BACK);
        assertNull(activity.player);
    }
}
