/*
 * Contract a player screen meets: setup, key handling, refresh, hiding and its player view.
 */
package com.solvavia.layouts;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public interface LayoutB {
    void initLayout();
    void switchControls();
    boolean buttonPressed(int keycode);
    void updateLayout();
    void onPlayerHide();
    StyledPlayerView getPlayerView();
}
