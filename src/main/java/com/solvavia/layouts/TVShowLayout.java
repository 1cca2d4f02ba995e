/*
 * Runs the TV-show playback screen. initLayout inflates the layout, looks up its views, builds the
 * menu controller and two Seekable callbacks, wires mouse events and starts air-raid polling.
 * setMovieInfo stores the episode IDs, asks the WebView page whether to resume from a saved break
 * time, and loads show details on a background thread to build the left menus. Remote keys and
 * mouse events both go through buttonPressed, which seeks, toggles pause and restarts the hide
 * timer. updateLayout refreshes the clock, progress and seek step, and onPlayerHide saves the
 * position and marks the episode's state in the page.
 */
package com.solvavia.layouts;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.buttons.MenuButton;
import com.solvavia.menu.LeftMenuController;
import com.solvavia.menu.MenusController;
import com.solvavia.menu.adapters.DefaultAdapter;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.tv.Seekable;
import com.solvavia.types.TVShow;
import com.solvavia.types.TrackInfo;
import com.solvavia.types.ViewActionTypes;
import com.solvavia.utils.Utils;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TVShowLayout implements LayoutB
{
    private RelativeLayout movieInfoView;
    private RelativeLayout leftMenuView;
    private RelativeLayout prevFrame;
    private RelativeLayout nextFrame;
    private RelativeLayout playFrame;
    private RelativeLayout stopFrame;
    protected RelativeLayout airRaidWarning;
    private ImageView rewindView;
    private ImageView playView;
    private ImageView stopView;
    private ImageView forwardView;
    private StyledPlayerView playerView;
    /**
     * Set only by setMovieInfo; fileID is the ID that onPlayerHide saves the watch position under.
     */
    private int movieID, fileID, seasonID;
    private TextView movieName;
    private TextView tvShowInfo;
    private ProgressBar progressBar;
    private TextView pos1, pos2;
    private final MainActivity mContext;
    /**
     * The callback given to seekable hides the overlay controls; the one given to airCheckSeekable
     * reruns checkAirRaid, and nulling it stops that polling.
     */
    private Seekable seekable, airCheckSeekable;
    /**
     * airWarningProvided makes checkAirRaid auto-show the warning once per "true" stretch;
     * airWarningSeen is set only when a key press showed it, and lets the seekable callback hide
     * it again.
     */
    private Boolean airWarningProvided = false, airWarningSeen = false;
    /**
     * Latest value from Utils.getAirRaidStatus; buttonPressed compares it as "true".equals(...) so
     * a null here is harmless there.
     */
    private String airRaidStatus;
    private MenusController menuController;
    private TVShow tvShow;

    /**
     * Accelerated seek step in ms, 1.5% of the duration, set lazily by updateLayout and reset in
     * onPlayerHide; a 40-minute episode (2,400,000 ms) gives 36,000 ms.
     */
    private int rewindIncreasingValue = 0;


    /**
     * Only stores the activity; every other method assumes initLayout has already looked up the
     * views.
     */
    public TVShowLayout(MainActivity c)
    {
        mContext = c;
    }

    @Override
    public void initLayout() {
        // Must run before the findViewById calls, which search the content view set here.
        mContext.setContentView(R.layout.tvshow_layout);

        playerView = mContext.findViewById(R.id.view2);
        movieInfoView = mContext.findViewById(R.id.movieInfoView);
        movieName = mContext.findViewById(R.id.movieName);
        tvShowInfo = mContext.findViewById(R.id.tvShowInfo);
        leftMenuView = mContext.findViewById(R.id.leftMenuView);
        progressBar = mContext.findViewById(R.id.progressBar);
        pos1 = mContext.findViewById(R.id.moviePos1);
        pos2 = mContext.findViewById(R.id.moviePos2);
        nextFrame = mContext.findViewById(R.id.nextFrame);
        prevFrame = mContext.findViewById(R.id.prevFrame);
        playFrame = mContext.findViewById(R.id.playFrame);
        stopFrame = mContext.findViewById(R.id.stopFrame);
        airRaidWarning = mContext.findViewById(R.id.warningAirRaid);
        rewindView = mContext.findViewById(R.id.imageView32);
        playView = mContext.findViewById(R.id.imageView33);
        stopView = mContext.findViewById(R.id.imageView34);
        forwardView = mContext.findViewById(R.id.imageView);

        // Built on the left menu strip; createMenu later adds the show's menus to it.
        menuController = new MenusController(mContext, leftMenuView);

        // Starting state: only the play indicator is visible and no control is highlighted.
        playFrame.setVisibility(View.VISIBLE);
        nextFrame.setVisibility(View.INVISIBLE);
        prevFrame.setVisibility(View.INVISIBLE);
        stopFrame.setVisibility(View.INVISIBLE);

        rewindView.setBackgroundColor(Color.TRANSPARENT);
        forwardView.setBackgroundColor(Color.TRANSPARENT);
        stopView.setBackgroundColor(Color.TRANSPARENT);

        // Hide callback: clears every highlight and shows the stop frame; while playing it then
        // hides the info overlay and stop frame too, so a paused player keeps showing the stop
        // state. Wrapped in runOnUiThread so the view changes happen on the UI thread whichever
        // thread invokes it.
        seekable = new Seekable(() -> mContext.runOnUiThread(() -> {
            nextFrame.setVisibility(View.INVISIBLE);
            prevFrame.setVisibility(View.INVISIBLE);
            playFrame.setVisibility(View.INVISIBLE);
            playView.setBackgroundColor(Color.TRANSPARENT);
            rewindView.setBackgroundColor(Color.TRANSPARENT);
            forwardView.setBackgroundColor(Color.TRANSPARENT);
            stopFrame.setVisibility(View.VISIBLE);
            stopView.setBackgroundColor(Color.TRANSPARENT);
            if (!isPaused) {
                movieInfoView.setVisibility(View.INVISIBLE);
                stopFrame.setVisibility(View.INVISIBLE);
                // Only a warning revealed by a key press is hidden here; one auto-shown by
                // checkAirRaid stays up.
                if (airWarningSeen) {
                    airRaidWarning.setVisibility(View.INVISIBLE);
                }
            }
            // Zeroing these ends accelerated seeking, so the next seek after an idle period goes
            // back to 10-second steps.
            increaseRewind = 0;
            seeksTime = 0;
        }));

        airCheckSeekable = new Seekable(() -> mContext.runOnUiThread(() ->
                checkAirRaid()
        ));

        // Handlers are in place before the first air-raid check; calling checkAirRaid directly
        // starts its polling cycle.
        subscribeToMouseActions();
        checkAirRaid();
    }

    /**
     * Routes mouse events into the same paths as remote keys; the player click becomes
     * DPAD_CENTER, which toggles pause only while the overlay is visible.
     */
    private void subscribeToMouseActions(){
        mContext.viewsSubscription.subscribeViewToActionEvent(playerView, ViewActionTypes.CLICK, () -> {
            buttonPressed(KeyEvent.KEYCODE_DPAD_CENTER);
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(playerView, ViewActionTypes.HOVER, () -> {
            movieInfoView.setVisibility(View.VISIBLE);
            seekable.startTimer();
        }, false);

        // Hover highlights are cleared by hideAllControls or the seekable callback.
        mContext.viewsSubscription.subscribeViewToActionEvent(playView, ViewActionTypes.HOVER, () -> {
            playView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(playView, ViewActionTypes.CLICK, () -> {
            // Passes the wanted state, so clicking play only resumes a paused player and never
            // pauses it.
            switchPlayerPause(false);
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(stopView, ViewActionTypes.HOVER, () -> {
            stopView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(stopView, ViewActionTypes.CLICK, () -> {
            switchPlayerPause(true);
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(forwardView, ViewActionTypes.HOVER, () -> {
            forwardView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(forwardView, ViewActionTypes.CLICK, () -> {
            buttonPressed(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(rewindView, ViewActionTypes.HOVER, () -> {
            rewindView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
        });

        mContext.viewsSubscription.subscribeViewToActionEvent(rewindView, ViewActionTypes.CLICK, () -> {
            buttonPressed(KeyEvent.KEYCODE_MEDIA_REWIND);
        });

        // Maps the bar's 0..100 progress to a time: duration 3,000,000 ms at progress 25 gives
        // 750,000 ms. Calling buttonPressed first shows the direction highlight and overlay and
        // performs a normal step seek; the seekTo afterwards overrides that with the exact target.
        // A duration that is not positive skips everything.
        mContext.viewsSubscription.subscribeViewToActionEvent(progressBar, ViewActionTypes.TOUCH, () -> {
            final long movieTimeNew = mContext.player.getDuration();
            if (movieTimeNew > 0) {
                final long resultTime = (movieTimeNew * progressBar.getProgress()) / 100;
                if (resultTime > mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                }
                else if (resultTime < mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyEvent.KEYCODE_MEDIA_REWIND);
                }
                mContext.player.seekTo(resultTime);
            }
        });
    }


    /**
     * Stores the IDs, then runs two independent jobs: a WebView check for a resume point and a
     * background fetch of show details.
     */
    public void setMovieInfo(int movieID, int fileID, int seasonID) {
        this.movieID = movieID;
        this.fileID = fileID;
        this.seasonID = seasonID;

        // evaluateJavascript hands back the JSON encoding of the script's value, so booleans
        // arrive as "true" or "false" and a missing attribute as "null". The three calls are
        // nested because each check needs the previous one's answer: unfinished episode, resume
        // action focused, then its break_time.
        mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-episodes-'+Tvshows.TvshowEpisodes.curr_item).hasClass('notfinished')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String result) {
                if (result.equals("true")) {
                    mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-actions-focus').hasClass('tvshows-page-playmenu-actions-1')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String result) {
                            if (result.equals("true")) {
                                mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-actions-1').attr('break_time')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String result) {
                                        if (!result.equals("null")) {
                                            try {
                                                // Strips the quotes around the JSON string:
                                                // "\"1234\"" parses to 1234 seconds and seeks to
                                                // 1,234,000 ms. A non-numeric value throws, and the
                                                // exception is only printed.
                                                long breakTime = Long.parseLong(result.substring(1, result.length() - 1));

                                                // Break times of 300 seconds or less are ignored and
                                                // playback starts from where the player already is.
                                                if (breakTime > 300) {
                                                    mContext.runOnUiThread(() -> mContext.player.seekTo(breakTime * 1000));
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        // The blocking server call runs off the UI thread; only the view updates and menu building
        // are posted back to it.
        new Thread(() -> {
            try {
                String resultFromServer = Utils.getTVShowInfo(movieID, seasonID, fileID);
                // An empty response counts as failure and closes the player, the same as an
                // exception.
                if (resultFromServer.equals("")) {
                    mContext.runOnUiThread(mContext::hidePlayer);
                    return;
                }
                // tvShow is assigned on this background thread before the UI runnable that reads
                // it is posted.
                tvShow = new TVShow(resultFromServer);
                mContext.runOnUiThread(() -> {
                    createMenu();

                    setMovieName(tvShow.getName());
                    tvShowInfo.setText(tvShow.getMovieDesc());
                });
            } catch (Exception e) {
                e.printStackTrace();
                mContext.runOnUiThread(mContext::hidePlayer);
            }
        }).start();
    }

    /**
     * Builds the root menu buttons from the loaded TVShow. A Languages entry appears only with
     * more than one language, and the next and previous episode entries only when the show says
     * they exist. If none apply, the list is empty.
     */
    private void createMenu(){
        List<MenuButton> menuButtons = new ArrayList<>();
        if (tvShow.getLangs().length > 1) {
            menuButtons.add(new MenuButton(mContext.getString(R.string.languages)) {
                @Override
                public void callback()
                {
                    // The language submenu is built when the button is clicked, not when
                    // createMenu runs.
                    if (tvShow == null)
                        return;
                    List<MenuButton> langMenuButtons = new ArrayList<>();
                    for (int i = 0; i < tvShow.getLangs().length; i++){
                        String buttonName = tvShow.getLangs()[i];
                        // Copied into a final local so each button keeps its own index; track
                        // numbers are one-based, so the first language selects audio track 1.
                        final int index = i;
                        langMenuButtons.add(new MenuButton(buttonName) {
                            @Override
                            public void callback(){
                                try{
                                    mContext.setAudioTrack(index + 1);
                                } catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    mContext.runOnUiThread(() -> {
                        // openMenu can return null, in which case the submenu list is left
                        // unchanged.
                        LeftMenuController controller = menuController.openMenu(1);
                        if (controller == null)
                            return;
                        controller.getAdapter().setNewList(langMenuButtons);
                    });
                }
            });
        }
        if (tvShow.isHasNext()) {
            menuButtons.add(new MenuButton(mContext.getString(R.string.next_episode)){
                @Override
                public void callback(){
                    // Hides the player before asking the page's script to switch episodes.
                    mContext.hidePlayer();
                    mContext.webView.evaluateJavascript("Tvshows.NextEpisode();", null);
                }
            });
        }
        if (tvShow.isHasPrev()) {
            menuButtons.add(new MenuButton(mContext.getString(R.string.previous_episode)){
                @Override
                public void callback(){
                    mContext.hidePlayer();
                    mContext.webView.evaluateJavascript("Tvshows.PrevEpisode();", null);
                }
            });
        }

        // Both menus share the same button list and differ only in row layout. onPlayerHide calls
        // clearMenus, so each playback adds a fresh pair.
        LeftMenuController leftMenuOpenController = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpenView),
                new DefaultAdapter(mContext, menuButtons, R.layout.menu_button), mContext);
        LeftMenuController leftMenuOpen2Controller = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpen2View),
                new DefaultAdapter(mContext, menuButtons, R.layout.menu_button_noarrow), mContext);

        menuController.addMenu(leftMenuOpenController);
        menuController.addMenu(leftMenuOpen2Controller);
    }

    /**
     * Refreshes the clock labels and progress bar from the player. Any exception is printed and
     * reported to Sentry instead of propagating.
     */
    @Override
    public void updateLayout() {
        try {
            pos1.setText(getNormalTime(mContext.player.getCurrentPosition()));
            pos2.setText(getNormalTime(mContext.player.getDuration()));
            // The seek step is computed once, when the duration first becomes positive, and stays
            // fixed until onPlayerHide resets it.
            if (rewindIncreasingValue <= 0 && mContext.player.getDuration() > 0) {
                rewindIncreasingValue = (int) (mContext.player.getDuration() * 0.015);
            }
            // Position as a percentage: 600,000 ms of 2,400,000 ms gives 25.0. rewind, next and
            // onPlayerHide read this cached value rather than querying the player.
            currPos = (double) mContext.player.getCurrentPosition() / mContext.player.getDuration() * 100;
            // movieTime is captured once and used by next() to clamp near the end.
            if (movieTime <= 0.1) {
                movieTime = mContext.player.getDuration();
            }
            progressBar.setProgress((int) currPos);

            // Keeps the left menu strip hidden whenever the info overlay is hidden.
            if (movieInfoView.getVisibility() == View.INVISIBLE)
            {
                leftMenuView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    public void setMovieName(String name) {
        if (name == null) return;
        movieName.setText(name);
    }

    /**
     * Formats milliseconds as mm:ss, adding hh: only when hours are non-zero: 65,000 gives "01:05"
     * and 3,725,000 gives "01:02:05". Hours wrap at 24.
     */
    private String getNormalTime(long time) {
        String mainPart;
        int seconds = (int) (time / 1000) % 60;
        int minutes = (int) (time / (1000 * 60) % 60);
        int hours = (int) (time / (1000 * 60 * 60) % 24);

        mainPart = (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);
        if (hours > 0) {
            mainPart = (hours < 10 ? "0" + hours : hours) + ":" + mainPart;
        }

        return mainPart;
    }

    /**
     * Shows or hides the overlay from the activity's controlsShown flag without changing that
     * flag; any open menu is closed first.
     */
    @Override
    public void switchControls() {
        menuController.closeMenu();

        movieInfoView.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        leftMenuView.setVisibility(!mContext.controlsShown ? View.VISIBLE : View.INVISIBLE);

        if (seekable != null) {
            seekable.startTimer();
        }
    }

    private int increaseRewind = 0;

    private int seeksTime = 0;

    /**
     * Counts consecutive seeks. The check runs before the increment, so on the 22nd call
     * increaseRewind takes the step and the 23rd seek is the first large one. While
     * rewindIncreasingValue is still 0 the check keeps failing harmlessly.
     */
    private void checkFastRewind() {
        if (seeksTime > 20 && increaseRewind == 0) {
            increaseRewind = rewindIncreasingValue;
        }
        seeksTime++;
    }

    /**
     * Seeks back 10 s, or by the accelerated step. When the last updateLayout put currPos at 0 or
     * below, it then jumps to 1,000 ms instead.
     */
    private void rewind() {
        if (increaseRewind == 0) {
            mContext.player.seekTo(mContext.player.getCurrentPosition() - 10000);
        } else {
            mContext.player.seekTo(mContext.player.getCurrentPosition() - rewindIncreasingValue);
        }
        if (currPos <= 0) {
            mContext.player.seekTo(1000);
        }
        checkFastRewind();
    }

    /**
     * Seeks forward 10 s, or by the accelerated step. When the cached currPos has reached 100, it
     * lands 10 s before the captured movieTime.
     */
    private void next() {
        if (increaseRewind == 0) {
            mContext.player.seekTo(mContext.player.getCurrentPosition() + 10000);
        } else {
            mContext.player.seekTo(mContext.player.getCurrentPosition() + rewindIncreasingValue);
        }
        if (currPos >= 100) {
            mContext.player.seekTo(movieTime - 10000);
        }
        checkFastRewind();
    }

    private long movieTime = 0;
    private double currPos = 0;

    /**
     * The step is reset so the next video recomputes it from its own duration. The position, file
     * ID and user ID are read here, before the thread starts, so the save uses the values at hide
     * time.
     */
    @Override
    public void onPlayerHide() {
        rewindIncreasingValue = 0;
        menuController.clearMenus();
        long time = mContext.player.getCurrentPosition() / 1000;
        int id = fileID;
        String usrId = mContext.usrId;
        try {
            new Thread(() -> {
                Utils.saveTvShowBreakTime(new TrackInfo(id, time, usrId));
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both state classes are removed first, so the episode ends up with at
                        // most one of them.
                        mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-episodes-'+Tvshows.TvshowEpisodes.curr_item).removeClass('watched');" +
                                "$('#tvshows-page-playmenu-episodes-'+Tvshows.TvshowEpisodes.curr_item).removeClass('notfinished');", null);
                        // Episodes watched past 5% and below 95% are marked notfinished, 95% or
                        // more watched, and 5% or less get no mark. The page's action list is then
                        // refreshed either way.
                        if (currPos > 5 && currPos < 95) {
                            mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-episodes-'+Tvshows.TvshowEpisodes.curr_item).addClass('notfinished')", null);
                        } else if (currPos >= 95) {
                            mContext.webView.evaluateJavascript("$('#tvshows-page-playmenu-episodes-'+Tvshows.TvshowEpisodes.curr_item).addClass('watched')", null);
                        }
                        mContext.webView.evaluateJavascript("Tvshows.getTvshowActions()", null);
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
            mContext.runOnUiThread(mContext::hidePlayer);
        }
    }

    /**
     * Resets all four control frames and highlights; callers then show the one they want.
     */
    public void hideAllControls(){
        nextFrame.setVisibility(View.INVISIBLE);
        forwardView.setBackgroundColor(Color.TRANSPARENT);
        prevFrame.setVisibility(View.INVISIBLE);
        rewindView.setBackgroundColor(Color.TRANSPARENT);
        playFrame.setVisibility(View.INVISIBLE);
        playView.setBackgroundColor(Color.TRANSPARENT);
        stopFrame.setVisibility(View.INVISIBLE);
        stopView.setBackgroundColor(Color.TRANSPARENT);
    }

    private boolean isPaused;
    /**
     * Toggles only when the requested state differs from isPaused. isPausing is unboxed for the
     * comparison, so it must not be null.
     */
    public void switchPlayerPause(Boolean isPausing){
        if (isPaused != isPausing)
            switchPlayerPause();
    }

    /**
     * Chooses the direction from the player's playWhenReady rather than isPaused, and then sets
     * isPaused to match what it just did.
     */
    public void switchPlayerPause() {
        if (mContext.player.getPlayWhenReady()) {
            hideAllControls();
            stopView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
            stopFrame.setVisibility(View.VISIBLE);
            isPaused = true;
            mContext.player.pause();
        } else {
            hideAllControls();
            playView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
            playFrame.setVisibility(View.VISIBLE);
            isPaused = false;
            mContext.player.play();
        }
    }

    @Override
    public boolean buttonPressed(int key) {
        try {
            if (menuController.handleKeyDown(key)) return true;

            if (key == KeyEvent.KEYCODE_DPAD_UP) {
                mContext.volumePlus();
                return true;
            }
            if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                mContext.volumeMinus();
                return true;
            }
            // Keys outside this set return here without touching the overlay or the hide timer.
            if (key != KeyEvent.KEYCODE_DPAD_LEFT &&
                    key != KeyEvent.KEYCODE_DPAD_RIGHT &&
                    key != KeyEvent.KEYCODE_MEDIA_REWIND &&
                    key != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD &&
                    key != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE &&
                    key != KeyEvent.KEYCODE_MEDIA_PAUSE &&
                    key != KeyEvent.KEYCODE_DPAD_CENTER
            ) {
                return false;
            }

            if (key == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || key == KeyEvent.KEYCODE_DPAD_RIGHT) {
                hideAllControls();
                nextFrame.setVisibility(View.VISIBLE);
                forwardView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
                //Next section
                next();
            }
            if (key == KeyEvent.KEYCODE_MEDIA_REWIND || key == KeyEvent.KEYCODE_DPAD_LEFT) {
                hideAllControls();
                prevFrame.setVisibility(View.VISIBLE);
                rewindView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));
                rewind();
            }
            // The first center press only reveals the overlay, because that happens after this
            // check; a second press while it is visible toggles pause.
            if (key == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (movieInfoView.getVisibility() == View.VISIBLE) {
                    // Play/Pause
                    switchPlayerPause();
                }
            }
            // MEDIA_PAUSE goes through the same toggle as PLAY_PAUSE, so pressing it while already
            // paused resumes playback.
            if (key == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || key == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                // Play/Pause
                switchPlayerPause();
            }
            movieInfoView.setVisibility(View.VISIBLE);
            leftMenuView.setVisibility(View.VISIBLE);
            // Showing the warning through a key press marks it seen, so the hide callback will
            // hide it along with the controls.
            if ("true".equals(airRaidStatus)) {
                airWarningSeen = true;
                airRaidWarning.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mContext.runOnUiThread(mContext::hidePlayer);
            Sentry.captureException(e);
        }

        if (seekable != null) {
            seekable.startTimer();
        }
        return true;
    }

    @Override
    public StyledPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Polls Utils.getAirRaidStatus while airCheckSeekable is non-null. Only initLayout creates
     * airCheckSeekable, so once polling stops it does not restart for this layout.
     */
    public void checkAirRaid() {
        if (airCheckSeekable != null) {
            airRaidStatus = Utils.getAirRaidStatus();
            switch (airRaidStatus) {
                // Shows the overlay and warning only on the first "true" after a reset, and
                // restarts the hide timer.
                case "true":
                    if (!airWarningProvided) {
                        movieInfoView.setVisibility(View.VISIBLE);
                        leftMenuView.setVisibility(View.VISIBLE);
                        airRaidWarning.setVisibility(View.VISIBLE);
                        airWarningProvided = true;
                        if (seekable != null) seekable.startTimer();
                    }
                    break;
                // Resets both flags so the next "true" shows the warning again.
                case "false":
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airWarningSeen = false;
                    airWarningProvided = false;
                    break;
                // Stops polling for good; values other than these three change nothing and keep
                // polling.
                case "disabled":
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airWarningSeen = false;
                    airCheckSeekable = null;
                    break;
            }
            // Polling is rearmed with 30000 only while the player view is on screen; otherwise it
            // stops.
            if (airCheckSeekable != null && playerView.isShown()) {
                airCheckSeekable.waitFor(30000);
            } else {
                airCheckSeekable = null;
            }
        }
    }
}
