/*
 * Exercises the movie screen with a 60-second stub media URL opened as movie 101. open shows it,
 * holds the player and waits for the title, and the tests then drive seeking, playback toggles,
 * volume, audio tracks, the saved resume position and the external-player path. Positions and
 * playback state are read from activity.player, and saved positions from the movies array of the
 * settings JSON, so open must follow start and Back must come before each reopen.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

public class MovieTest extends AppTest {

    /**
     * Every call opens the same id 101 with the external flag false, so a position saved for that
     * id is found on the next open.
     */
    private void open(String url) {
        page.showMovie(url, 101, false);
        holdPlayer();
        await(() -> text(R.id.movieName).equals("Тиха гавань"));
    }

    @Test
    public void theMovieScreenShowsTheMovieSeeksAndPauses() throws Exception {
        start();
        open(media(60));
        idle(1000);
        // The two labels show the position and the length as mm:ss, 00:00 and 01:00 for this
        // movie.
        assertEquals("00:00", text(R.id.moviePos1));
        assertEquals("01:00", text(R.id.moviePos2));

        // Right seeks 10000 ms and shows the next frame and the info; after Left only whole
        // seconds are compared, so any position under 1000 ms passes.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(10000, activity.player.getCurrentPosition());
        assertTrue(visible(R.id.nextFrame));
        assertTrue(visible(R.id.movieInfoView));
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, activity.player.getCurrentPosition() / 1000);

        // The info shows, so OK toggles playback; so do the media keys and the on-screen controls.
        holdPlayer();
        // With the info showing, each OK toggles playWhenReady, and the stop frame shows while
        // paused.
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(activity.player.getPlayWhenReady());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.player.getPlayWhenReady());
        assertTrue(visible(R.id.stopFrame));
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(activity.player.getPlayWhenReady());
        // imageView34 leaves playback off even when pressed twice, view2 turns it on, and
        // imageView33 leaves it playing.
        activity.findViewById(R.id.imageView34).performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.findViewById(R.id.imageView34).performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.findViewById(R.id.view2).performClick();
        assertTrue(activity.player.getPlayWhenReady());
        activity.findViewById(R.id.imageView33).performClick();
        assertTrue(activity.player.getPlayWhenReady());
        holdPlayer();

        // Touching the progress bar seeks to that share of the movie.
        View progress = activity.findViewById(R.id.progressBar);
        long now = SystemClock.uptimeMillis();
        // A touch at a quarter of the bar's width seeks to a quarter of 60000 ms, 15000.
        progress.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, progress.getWidth() / 4f, 1, 0));
        assertEquals(15000, activity.player.getCurrentPosition());

        AudioManager audio = activity.getSystemService(AudioManager.class);
        // Up and Down each change the music stream volume by one step, from 5 to 6 and back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Menu → languages: the movie's two, and picking one selects that audio track.
        press(KeyEvent.KEYCODE_MENU);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        idle(10);
        // The language list holds the movie's two audio tracks, and OK on the first sets a track
        // selection override.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.menuList2)).getChildCount());
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(activity.player.getTrackSelectionParameters().overrides.isEmpty());
    }

    @Test
    public void backSavesThePositionAndTheNextShowOffersToResume() throws Exception {
        start();
        String url = media(60);
        open(url);
        activity.player.seekTo(30000);
        // Back saves the position in milliseconds together with the movie id, here 30000 for id
        // 101.
        press(KeyEvent.KEYCODE_BACK);
        JSONObject saved = activity.settings.json.getJSONArray("movies").getJSONObject(0);
        assertEquals(101, saved.getInt("id"));
        assertEquals(30000, saved.getLong("lastTime"));

        // Yes: back at the saved position, playing.
        open(url);
        // A saved position makes the next open show the continue dialog with playback held and the
        // saved time shown as 00:30.
        assertTrue(visible(R.id.continueModal));
        assertFalse(activity.player.getPlayWhenReady());
        assertTrue(text(R.id.stopAt).contains("00:30"));
        // Right then OK answers yes, seeking to 30000 and playing; two Lefts then OK answer no,
        // starting from 0.
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(visible(R.id.continueModal));
        assertEquals(30000, activity.player.getCurrentPosition());
        assertTrue(activity.player.getPlayWhenReady());

        // No: from the start.
        activity.player.pause();
        press(KeyEvent.KEYCODE_BACK);
        open(url);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_LEFT);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(0, activity.player.getCurrentPosition());
        assertTrue(activity.player.getPlayWhenReady());
    }

    @Test
    public void anExternalMovieOpensInAnotherApp() {
        start();
        page.showMovie("http://localhost:" + stub.port() + "/movies/101.mp4", 101, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertTrue(intent.getDataString().endsWith("/movies/101.mp4"));
        assertEquals(null, activity.player);
    }
}
