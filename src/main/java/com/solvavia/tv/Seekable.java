package com.solvavia.tv;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs its callback once after a delay, on a timer thread. Starting it again drops the pending run,
 * so the callback comes only after the last start.
 */
public class Seekable {
    private final Runnable callback;
    private Timer timer;

    public Seekable(Runnable callback) {
        this.callback = callback;
    }

    /** Runs the callback 5 s from now, the time the player controls stay up. */
    public void startTimer() {
        waitFor(5000);
    }

    public synchronized void waitFor(long milliseconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                callback.run();
            }
        }, milliseconds);
    }
}
