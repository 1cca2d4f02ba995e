package com.solvavia.tv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.solvavia.stub.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the real MainActivity under Robolectric against the stub server, and drives it as the
 * portal page (the bridge) and the remote (keys) do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public abstract class AppTest {
    protected static StubServer stub;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected WebAppInterface page;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = new StubServer(StubServer.PORT);
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    protected void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = new WebAppInterface(activity);
    }

    @After
    public void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Lets the UI thread, the app's worker threads and timers run until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(10);
        }
    }

    protected static void idle(long milliseconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected void press(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Loads the channel list as the page does, and waits for it. */
    protected void loadChannels() {
        page.loadChannels();
        await(() -> !activity.getRealChannelList(-1).isEmpty());
    }

    /** A silent WAV file of that length, which ExoPlayer under Robolectric prepares with its duration. */
    protected static String media(int seconds) throws Exception {
        int rate = 8000;
        int size = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        for (int i = 0; i < size; i++) {
            wav.put((byte) 128);
        }
        File file = File.createTempFile("media", ".wav");
        file.deleteOnExit();
        Files.write(file.toPath(), wav.array());
        return file.toURI().toString();
    }

    /**
     * Holds a just opened player paused, ready, with its duration known. Its audio is switched off:
     * Robolectric's audio output takes a whole file at once, and the player then stays on the clock.
     */
    protected void holdPlayer() {
        activity.player.setTrackSelectionParameters(activity.player.getTrackSelectionParameters()
                .buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build());
        activity.player.pause();
        await(() -> activity.player.getDuration() > 0 && activity.player.getPlaybackState() == Player.STATE_READY);
    }
}
