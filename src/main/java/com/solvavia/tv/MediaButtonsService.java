/*
 * Receives hardware media-button events through a media session and replays each key press to the
 * activity the application currently shows. onCreate builds, wires and activates the session.
 * onStartCommand passes each start intent to MediaButtonReceiver, which hands a media-button
 * intent to the session's callback. onDestroy releases the session, and binding is refused by
 * returning null.
 */
package com.solvavia.tv;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

public class MediaButtonsService extends Service {



    private MediaSessionCompat mMediaSessionCompat;


    @Override
    public void onCreate() {
        super.onCreate();

        mMediaSessionCompat = new MediaSessionCompat(this, "MediaButtons");
        mMediaSessionCompat.setCallback(new MediaSessionCompat.Callback()
        {

            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                // Forward the media key's press (not its release) to whichever activity is currently shown
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                    ((BonusTVApp)getApplicationContext()).getCurrentActivity().onKeyDown(keyEvent.getKeyCode(), keyEvent);

                // Returning true marks every event, presses and releases alike, as handled, so the
                // session does not run its default play/pause dispatch.
                return true;
            }
        });
        // The session only receives media-button events while active.
        mMediaSessionCompat.setActive(true);
    }

    @Override
    public void onDestroy() {
        mMediaSessionCompat.release();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MediaButtonReceiver.handleIntent(this.mMediaSessionCompat, intent);
        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
