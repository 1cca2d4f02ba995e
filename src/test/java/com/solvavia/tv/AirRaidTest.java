/*
 * Checks the air raid banner against the stub's alert state in the movie, show and archive
 * screens. Each test calls the layout's checkAirRaid by hand instead of waiting for its poll.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.solvavia.layouts.ArchiveLayout;
import com.solvavia.layouts.MovieLayout;
import com.solvavia.layouts.TVShowLayout;

import org.junit.Test;

public class AirRaidTest extends AppTest {

    @Test
    public void theBannerFollowsTheAlertStatus() throws Exception {
        // The first flag turns alerts on and the second raises the alert, so the banner should
        // show when the movie opens.
        stub.setAirRaid(true, true);
        start();
        page.showMovie(media(60), 101, false);
        holdPlayer();
        assertTrue(visible(R.id.warningAirRaid));
        // The banner is shown together with the movie's info panel, not in place of it.
        assertTrue(visible(R.id.movieInfoView));
        MovieLayout movie = (MovieLayout) activity.currentLayout;

        stub.setAirRaid(true, false);
        movie.checkAirRaid();
        assertFalse(visible(R.id.warningAirRaid));
        stub.setAirRaid(true, true);
        movie.checkAirRaid();
        assertTrue(visible(R.id.warningAirRaid));

        // Disabled: hidden, and no later poll shows it again.
        stub.setAirRaid(false, true);
        movie.checkAirRaid();
        assertFalse(visible(R.id.warningAirRaid));
        stub.setAirRaid(true, true);
        movie.checkAirRaid();
        assertFalse(visible(R.id.warningAirRaid));
    }

    @Test
    public void disabledAlertsStopPollingInTheShowAndArchiveScreens() throws Exception {
        // Alerts are disabled before the show opens, so the screen sees "disabled" on its first
        // check.
        stub.setAirRaid(false, false);
        start();
        page.showTVShow(media(60), 201, 1, 5001, false);
        holdPlayer();
        // Alerts are turned back on after opening, to prove the screen no longer shows the banner.
        stub.setAirRaid(true, true);
        ((TVShowLayout) activity.currentLayout).checkAirRaid();
        assertFalse(visible(R.id.warningAirRaid));
        // BACK closes the show's player before the archive screen is opened.
        press(KeyEvent.KEYCODE_BACK);

        stub.setAirRaid(false, false);
        // The archive screen is opened only after the channel list has loaded.
        loadChannels();
        page.showArchive(1, "http://localhost:" + stub.port() + "/archive/1/20261216/26121602.mp4", 26121602, false);
        // As with the show, alerts are turned on again after the screen opened with them disabled.
        stub.setAirRaid(true, true);
        ((ArchiveLayout) activity.currentLayout).checkAirRaid();
        assertFalse(visible(R.id.warningAirRaid));
    }
}
