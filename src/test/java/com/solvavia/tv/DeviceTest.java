/*
 * Covers device-level behaviour reached through the page bridge and platform hooks: an update
 * download that ends in an install intent for a content URI, the system info JSON and the player
 * position, a media button delivered through the media buttons service's session, and the error
 * screen's message. Each test calls start first. The media button test must open a movie and
 * create the service before it reads the session's callback through private fields.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DeviceTest extends AppTest {

    @Test
    public void theUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        start();
        // The test waits for a started activity, then requires the downloaded file under the app's
        // files dir in APPS to match stubs/data/update.apk byte for byte.
        page.startUpdate();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, intent.getAction());
        assertEquals("content://com.solvavia.tv.provider/apps/Bonus-TV.apk", intent.getDataString());
        // The installer reads the APK through the content provider URI, so the intent must carry
        // the read-permission grant flag.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(activity.getFilesDir(), "APPS/Bonus-TV.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/update.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void theDeviceInfoAndThePlayerTime() throws Exception {
        start();
        JSONObject info = new JSONObject(page.getSystemInfo());
        assertEquals(35, info.getInt("api"));
        assertEquals(10042, info.getInt("versionCode"));
        for (String key : new String[]{"device", "os_version", "model", "product", "SN", "MAC", "ID"}) {
            assertFalse(key, info.getString(key).isEmpty());
        }
        // MAC must be six colon-separated pairs of hex digits, such as 02:00:00:44:55:66.
        assertTrue(info.getString("MAC").matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
        // A second call must return the same ID, so the value stays the same from one call to the
        // next.
        assertEquals(info.getString("ID"), new JSONObject(page.getSystemInfo()).getString("ID"));

        // With no player open, getPlayerTime reports -1; once a movie is open and sought to 12000
        // ms, it reports that position in milliseconds.
        assertEquals(-1, page.getPlayerTime());
        page.showMovie(media(60), 101, false);
        holdPlayer();
        activity.player.seekTo(12000);
        assertEquals(12000, page.getPlayerTime());
    }

    @Test
    public void aMediaButtonReachesTheMovieScreen() throws Exception {
        start();
        page.showMovie(media(60), 101, false);
        MediaButtonsService service = Robolectric.buildService(MediaButtonsService.class).create().get();
        holdPlayer();
        activity.player.play();

        // The framework hands a media key to the app's active session's callback.
        MediaSessionCompat session = ReflectionHelpers.getField(service, "mMediaSessionCompat");
        // The compat session wraps a framework session whose mCallback field holds a handler,
        // which in turn holds the MediaSession.Callback; the chain is read by field name through
        // reflection, so it depends on those private names.
        Object handler = ReflectionHelpers.getField(session.getMediaSession(), "mCallback");
        MediaSession.Callback callback = ReflectionHelpers.getField(handler, "mCallback");
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        // The key's release that follows acts no more.
        callback.onMediaButtonEvent(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        // The movie was playing, so one toggle must leave it paused with the stop frame shown; had
        // the release toggled again, playback would be back on.
        assertFalse(activity.player.getPlayWhenReady());
        assertTrue(visible(R.id.stopFrame));
    }

    @Test
    public void theErrorScreenSaysWhy() {
        start();
        // showError(true) must put the subscription-expired text in the error view's first child,
        // and showError(false) the service-unavailable text; the view is looked up afresh after
        // each call.
        page.showError(true);
        ViewGroup error = activity.findViewById(R.id.errorView);
        assertEquals(activity.getString(R.string.subscription_expired), ((TextView) error.getChildAt(0)).getText().toString());
        page.showError(false);
        error = activity.findViewById(R.id.errorView);
        assertEquals(activity.getString(R.string.service_unavailable), ((TextView) error.getChildAt(0)).getText().toString());
    }
}
