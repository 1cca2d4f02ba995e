/*
 * Ad playback screen. initLayout must run first: it sets the ad layout and looks up the counter,
 * skip hint and player views. updateLayout then shows the ad's remaining seconds and reveals the
 * skip hint once playback passes 5000 ms. The countdown appears only after setAdDuration is given
 * the ad length in seconds; while adDuration is still -1, updateLayout does nothing. Keys change
 * the volume, jump to the end after five seconds, or close the player.
 */
package com.solvavia.layouts;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class AdLayout implements LayoutB {

    @SuppressLint("StaticFieldLeak")
    private final MainActivity mContext;
    private TextView adView;
    private StyledPlayerView playerView;
    private long adDuration = -1;
    private RelativeLayout skipView;

    public AdLayout(MainActivity context) {
        mContext = context;
    }

    @Override
    public void updateLayout() {
        if (adDuration != -1) {
            // Remaining seconds are the duration minus whole elapsed seconds. For example, a
            // duration of 15 at 4700 ms gives 15 - 4 = 11, and the result is clamped to 0 below.
            int secondsLeft = (int) Math.round(adDuration - Math.floor(mContext.player.getCurrentPosition() / 1000d));

            if (secondsLeft < 0) {
                secondsLeft = 0;
            }

            if (mContext.player.getCurrentPosition() > 5000) {
                skipView.setVisibility(View.VISIBLE);
            }

            adView.setText(String.valueOf(secondsLeft));
        }
    }
    public void setAdDuration(long adDuration) {
        this.adDuration = adDuration;
    }

    @Override
    public void initLayout() {
        mContext.setContentView(R.layout.ad_layout);
        adView = mContext.findViewById(R.id.adCounter);
        skipView = mContext.findViewById(R.id.skipView);
        playerView = mContext.findViewById(R.id.view2);
        skipView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean buttonPressed(int keycode) {
        if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
            mContext.volumePlus();
            return true;
        }

        if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
            mContext.volumeMinus();
            return true;
        }

        if (keycode == KeyEvent.KEYCODE_DPAD_CENTER && mContext.player.getCurrentPosition() > 5000) {
            mContext.player.seekTo(mContext.player.getDuration());
        }

        if (keycode == KeyEvent.KEYCODE_BACK) {
            mContext.hidePlayer();
        }

        // Every key is consumed, including OK pressed before five seconds and keys with no action.
        return true;
    }

    @Override
    public StyledPlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public void switchControls() {

    }

    @Override
    public void onPlayerHide() {

    }
}
