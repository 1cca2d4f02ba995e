/*
 * Runs the movie playback screen: it binds the layout views, loads the movie's details on a
 * background thread, and maps remote keys and mouse events onto the player held by MainActivity.
 * initLayout must run first. setMovieID then fetches the movie, offers to resume from the position
 * saved in the settings JSON, builds the side menus and subscribes mouse actions. Key presses and
 * clicks both go through buttonPressed, which seeks, pauses or shows controls and restarts a
 * Seekable timer whose callback hides them again. A second Seekable polls the air-raid status, and
 * onPlayerHide writes the current position back to the settings.
 */
package com.solvavia.layouts;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvavia.buttons.MenuButton;
import com.solvavia.menu.ContinueModal;
import com.solvavia.menu.LeftMenuController;
import com.solvavia.menu.MenusController;
import com.solvavia.menu.adapters.DefaultAdapter;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.tv.Seekable;
import com.solvavia.types.Movie;
import com.solvavia.types.ViewActionTypes;
import com.solvavia.utils.Utils;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieLayout implements LayoutB {

    private final MainActivity mContext;
    private int movieID;
    /**
     * Pause state as last set through switchPlayerPause; the hide callback keeps the info panel
     * visible while this is true.
     */
    private boolean isPaused;
    private StyledPlayerView playerView;
    private TextView pos1, pos2;
    private ProgressBar progressBar;
    private RelativeLayout movieInfoView;
    private TextView movieName;
    private Movie movie;

    /**
     * Timer for auto-hiding the on-screen controls; its callback is built in initLayout and it is
     * restarted after each interaction.
     */
    private Seekable seekable;
    /**
     * Drives repeated air-raid checks; null means polling has stopped, and checkAirRaid then does
     * nothing.
     */
    private Seekable airCheckSeekable;
    private MenusController menuController;
    private RelativeLayout leftMenuView;
    private ContinueModal cModal;

    private RelativeLayout playFrame, stopFrame, nextFrame, prevFrame;

    private ImageView rewindView, playView, stopView, forwardView;

    /**
     * Last value returned by Utils.getAirRaidStatus; it is compared against "true", "false" and
     * "disabled".
     */
    private String airRaidStatus;

    protected RelativeLayout airRaidWarning;
    /**
     * Set when a key press has shown the warning, so the hide callback may hide it again.
     */
    private Boolean airWarningSeen = false;
    /**
     * Stops a "true" status from forcing the controls open on every poll until a "false" status
     * resets it.
     */
    private Boolean airWarningProvided = false;

    /**
     * Large seek step in milliseconds, 1.5% of the duration; it stays 0 until updateLayout sees a
     * positive duration and is reset in onPlayerHide.
     */
    private int rewindIncreasingValue = 0;
    /**
     * Playback position as a percentage (0 to 100) from the last updateLayout call; rewind and
     * next read it to clamp at the ends.
     */
    private double currPos = 0;
    private long movieTime = 0;

    /**
     * Zero while seeks use the fixed 10 second step; non-zero once checkFastRewind switches to the
     * large step.
     */
    private int increaseRewind = 0;
    /**
     * Counts seeks since the controls were last auto-hidden.
     */
    private int seeksTime = 0;

    /**
     * Only stores the activity; views, menus and timers are created in initLayout, so it must run
     * before any other method.
     */
    public MovieLayout(MainActivity context) {
        this.mContext = context;
    }

    /**
     * Replaces the activity content with the movie layout and binds every view used later, so it
     * must be called before setMovieID, updateLayout or buttonPressed. Only the play frame starts
     * visible. The hide callback posts to the UI thread, collapses every frame and highlight,
     * keeps the paused frame and info panel while paused, and resets the seek counters so the next
     * seek burst starts with the 10 second step. The first air-raid check runs here, after
     * airCheckSeekable exists, because checkAirRaid does nothing while it is null.
     */
    @Override
    public void initLayout() {
        mContext.setContentView(R.layout.movie_layout);

        this.playerView = mContext.findViewById(R.id.view2);
        this.movieInfoView = mContext.findViewById(R.id.movieInfoView);
        this.movieName = mContext.findViewById(R.id.movieName);
        this.leftMenuView = mContext.findViewById(R.id.leftMenuView);
        this.progressBar = mContext.findViewById(R.id.progressBar);
        this.pos1 = mContext.findViewById(R.id.moviePos1);
        this.pos2 = mContext.findViewById(R.id.moviePos2);
        this.nextFrame = mContext.findViewById(R.id.nextFrame);
        this.prevFrame = mContext.findViewById(R.id.prevFrame);
        this.playFrame = mContext.findViewById(R.id.playFrame);
        this.stopFrame = mContext.findViewById(R.id.stopFrame);
        this.airRaidWarning = mContext.findViewById(R.id.warningAirRaid);
        this.rewindView = mContext.findViewById(R.id.imageView32);
        this.playView = mContext.findViewById(R.id.imageView33);
        this.stopView = mContext.findViewById(R.id.imageView34);
        this.forwardView = mContext.findViewById(R.id.imageView);

        this.menuController = new MenusController(mContext, leftMenuView);

        playFrame.setVisibility(View.VISIBLE);
        nextFrame.setVisibility(View.INVISIBLE);
        prevFrame.setVisibility(View.INVISIBLE);
        stopFrame.setVisibility(View.INVISIBLE);

        rewindView.setBackgroundColor(Color.TRANSPARENT);
        forwardView.setBackgroundColor(Color.TRANSPARENT);
        stopView.setBackgroundColor(Color.TRANSPARENT);

        this.seekable = new Seekable(() -> mContext.runOnUiThread(() -> {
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
                if (airWarningSeen) {
                    airRaidWarning.setVisibility(View.INVISIBLE);
                }
            }
            increaseRewind = 0;
            seeksTime = 0;
        }));

        this.airCheckSeekable = new Seekable(() -> mContext.runOnUiThread(this::checkAirRaid));

        checkAirRaid();
    }

    /**
     * The movie is fetched on a new thread and every view change is posted back with
     * runOnUiThread. An empty response, or any exception while loading or parsing, hides the
     * player.
     */
    public void setMovieID(int movieID) {
        this.movieID = movieID;

        new Thread(() -> {
            try {
                String strMovie = Utils.getMovieInfo(this.movieID);

                if (strMovie.equals("")) {
                    mContext.runOnUiThread(mContext::hidePlayer);
                    return;
                }

                movie = new Movie(strMovie);

                // Saved positions live in the settings JSON under "movies", an array of objects
                // with "id" and "lastTime"; a missing key is read as an empty array.
                JSONArray storedMovies = new JSONArray();
                if (mContext.settings.json.has("movies")) {
                    storedMovies = mContext.settings.json.getJSONArray("movies");
                }

                int movieIndex = getMovieFromArray(storedMovies);

                // -1 marks "no saved position" when the movie has no entry.
                long storedMovieTimeStamp = -1;
                if (movieIndex != -1) {
                    JSONObject storedTargetMovie = storedMovies.getJSONObject(movieIndex);
                    storedMovieTimeStamp = storedTargetMovie.getLong("lastTime");
                }

                movie.setTimeStamp(storedMovieTimeStamp);

                mContext.runOnUiThread(() -> {
                    createMenu();

                    setMovieName(movie.getName());

                    if (movieIndex != -1) {
                        // The resume prompt appears only when a saved position exceeds 10,000 ms;
                        // for example a lastTime of 8,000 plays from where the player is, while
                        // 600,000 pauses and asks. Yes seeks to the saved time and No seeks to 0.
                        if (movie.getTimeStamp() > 10_000) {
                            mContext.player.pause();
                            this.cModal = new ContinueModal(mContext);
                            ((TextView) mContext.findViewById(R.id.stopAt)).setText(mContext.getString(R.string.watchtime_stopped, getNormalTime(movie.getTimeStamp())));
                            this.cModal.setYesAction(() -> onContinueModalAnswer(movie.getTimeStamp()));
                            this.cModal.setNoAction(() -> onContinueModalAnswer(0));
                            this.cModal.showModal();
                        }
                    }
                    // Mouse handlers are attached only after the movie loads, so clicks cannot act
                    // before the menus and modal state exist.
                    subscribeToMouseActions();
                });
            } catch (Exception e) {
                e.printStackTrace();
                mContext.runOnUiThread(mContext::hidePlayer);
                Sentry.captureException(e);
            }
        }).start();
    }

    /**
     * Maps mouse events onto the same key codes the remote sends, so clicks share buttonPressed's
     * seek, pause and menu handling. Hovering a control button only highlights it; hovering the
     * player shows the info panel and restarts the hide timer.
     */
    private void subscribeToMouseActions() {
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.playerView, ViewActionTypes.CLICK, () -> buttonPressed(KeyEvent.KEYCODE_DPAD_CENTER));

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.playerView, ViewActionTypes.HOVER, () -> {
            this.movieInfoView.setVisibility(View.VISIBLE);
            this.seekable.startTimer();
        }, false);

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.playView, ViewActionTypes.HOVER, () -> this.playView.setBackgroundColor(this.mContext.getResources().getColor(R.color.active_menu_item)));
        // Clicks pass the wanted state to switchPlayerPause(Boolean), so the play button never
        // pauses and the stop button never resumes.
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.playView, ViewActionTypes.CLICK, () -> switchPlayerPause(false));

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.stopView, ViewActionTypes.HOVER, () -> this.stopView.setBackgroundColor(this.mContext.getResources().getColor(R.color.active_menu_item)));
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.stopView, ViewActionTypes.CLICK, () -> switchPlayerPause(true));

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.forwardView, ViewActionTypes.HOVER, () -> this.forwardView.setBackgroundColor(this.mContext.getResources().getColor(R.color.active_menu_item)));
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.forwardView, ViewActionTypes.CLICK, () -> buttonPressed(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));

        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.rewindView, ViewActionTypes.HOVER, () -> this.rewindView.setBackgroundColor(this.mContext.getResources().getColor(R.color.active_menu_item)));
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.rewindView, ViewActionTypes.CLICK, () -> buttonPressed(KeyEvent.KEYCODE_MEDIA_REWIND));

        // Translates the bar's percentage into milliseconds, for example progress 25 of a
        // 6,000,000 ms movie gives 1,500,000 ms. Pressing forward or rewind first shows the
        // matching frame and counts a seek, then seekTo overrides that 10 second step with the
        // exact target. Nothing happens while the duration is not positive.
        this.mContext.viewsSubscription.subscribeViewToActionEvent(this.progressBar, ViewActionTypes.TOUCH, () -> {
            long duration = this.mContext.player.getDuration();
            if (duration > 0) {
                long time = duration * progressBar.getProgress() / 100;
                if (time > this.mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
                } else if (time < this.mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyEvent.KEYCODE_MEDIA_REWIND);
                }
                this.mContext.player.seekTo(time);
            }
        });
    }

    /**
     * Shared by both answers of the continue prompt: it hides the prompt, seeks to the given
     * position, resumes playback and clears cModal so buttonPressed stops routing keys to it.
     */
    private void onContinueModalAnswer(long time) {
        cModal.hideModal();
        mContext.player.seekTo(time);
        mContext.player.play();

        cModal = null;
    }

    /**
     * Builds the main menu with a Languages entry. Choosing it turns movie.getLangs() into buttons
     * where the language at index i selects audio track i + 1, so the first language picks track
     * 1. It then opens menu index 1, the second menu added below, and replaces that menu's list
     * with the language buttons.
     */
    private void createMenu() {
        List<MenuButton> mButtons = new ArrayList<>();

        mButtons.add(new MenuButton(mContext.getString(R.string.languages)) {
            @Override
            public void callback() {
                if (movie == null) return;

                List<MenuButton> langButtons = new ArrayList<>();

                for (int i = 0; i < movie.getLangs().length; i++) {
                    String langTitle = movie.getLangs()[i];
                    int finalI = i;

                    langButtons.add(new MenuButton(langTitle) {
                        @Override
                        public void callback() {
                            try {
                                mContext.setAudioTrack(finalI + 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                mContext.runOnUiThread(() -> {
                    LeftMenuController controller = menuController.openMenu(1);

                    // openMenu may return null, and then the list is left unchanged.
                    if (controller == null) return;

                    controller.getAdapter().setNewList(langButtons);
                });
            }
        });

        // this.menuController owns both menus, and both menus share the mButtons list.
        LeftMenuController mainMenu = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpenView), new DefaultAdapter(mContext, mButtons, R.layout.menu_button), mContext);
        LeftMenuController languagesMenu = new LeftMenuController(mContext.findViewById(R.id.leftMenuOpen2View), new DefaultAdapter(mContext, mButtons, R.layout.menu_button_noarrow), mContext);

        this.menuController.addMenu(mainMenu);
        this.menuController.addMenu(languagesMenu);
    }

    /**
     * Called repeatedly to refresh the clock labels and the progress bar. It returns early until
     * initLayout has bound the views. Any exception is reported to Sentry instead of propagating.
     */
    @Override
    public void updateLayout() {
        if (progressBar == null) return;

        try {
            pos1.setText(getNormalTime(mContext.player.getCurrentPosition()));
            pos2.setText(getNormalTime(mContext.player.getDuration()));

            // Set once per movie; for a 7,200,000 ms (two hour) film the step is 108,000 ms.
            if (rewindIncreasingValue <= 0 && mContext.player.getDuration() > 0) {
                rewindIncreasingValue = (int) (mContext.player.getDuration() * 0.015);
            }

            // For example position 1,800,000 of 7,200,000 ms gives 25.
            currPos = (double) mContext.player.getCurrentPosition() / mContext.player.getDuration() * 100;
            progressBar.setProgress((int) currPos);

            // Keeps trying until the player reports a positive duration; next uses movieTime to
            // clamp seeks near the end.
            if (movieTime <= 0.1) {
                movieTime = mContext.player.getDuration();
            }

            // The side menu follows the info panel, so hiding the panel also hides the menu on the
            // next refresh.
            if (movieInfoView.getVisibility() == View.INVISIBLE) {
                leftMenuView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /**
     * Splits milliseconds into fields and zero-pads each to two digits; hours appear only when
     * non-zero. 3,725,000 ms gives 01:02:05, while 59,000 ms gives 00:59. Hours wrap at 24.
     */
    private String getNormalTime(long milliseconds) {
        int seconds = (int) (milliseconds / 1000) % 60;
        int minutes = (int) (((milliseconds / (1000 * 60)) % 60L));
        int hours = (int) (((milliseconds / (1000 * 60 * 60)) % 24L));

        String str = (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds);

        if (hours > 0) {
            str = (hours < 10 ? "0" + hours : hours) + ":" + str;
        }

        return str;
    }

    public void setMovieName(String str) {
        if (str == null) return;

        movieName.setText(str);
    }

    /**
     * Closes any open side menu, then flips the info panel and side menu to the opposite of
     * mContext.controlsShown. The air-raid warning follows them only while the status is "true".
     */
    @Override
    public void switchControls() {
        if (menuController != null) {
            menuController.closeMenu();
        }

        movieInfoView.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        leftMenuView.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);

        if (airRaidStatus.equals("true")) {
            airRaidWarning.setVisibility(mContext.controlsShown ? View.INVISIBLE : View.VISIBLE);
        }

        if (seekable != null) {
            seekable.startTimer();
        }
    }

    /**
     * Steps back 10 seconds until checkFastRewind switches to the large step. A currPos at or
     * below 0 from the last refresh jumps to 500 ms instead.
     */
    private void rewind() {
        if (increaseRewind == 0) {
            mContext.player.seekTo(mContext.player.getCurrentPosition() - 10000);
        } else {
            mContext.player.seekTo(mContext.player.getCurrentPosition() - rewindIncreasingValue);
        }

        if (currPos <= 0) {
            mContext.player.seekTo(500);
        }

        checkFastRewind();
    }

    /**
     * Counts seeks within one burst; the check runs before the increment, so the 22nd seek
     * switches the mode and the 23rd is the first to use the large step. When
     * rewindIncreasingValue is still 0, the assignment leaves the 10 second step in place.
     */
    private void checkFastRewind() {
        if (seeksTime > 20 && increaseRewind == 0) {
            increaseRewind = rewindIncreasingValue;
        }
        seeksTime++;
    }

    /**
     * Mirror of rewind: a 10 second or large step forward. When the last refresh put currPos at
     * 100 or more, it lands 10 seconds before movieTime instead.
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

    /**
     * Linear search on the "id" field; entries without an id are skipped. It returns -1 when
     * nothing matches, and the first match wins if ids repeat.
     */
    private int getMovieFromArray(JSONArray movies) throws JSONException {
        for (int i = 0; i < movies.length(); i++) {
            JSONObject target = movies.getJSONObject(i);

            if (target.has("id") && target.getLong("id") == movieID) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Saves the current position as "lastTime" for this movie, updating its entry in place or
     * appending a new one with the id. It then writes the array back and saves the settings. It
     * also clears the menus and resets the large seek step for the next movie.
     */
    @Override
    public void onPlayerHide() {
        try {
            rewindIncreasingValue = 0;

            menuController.clearMenus();

            JSONArray storedMovies = new JSONArray();
            if (mContext.settings.json.has("movies")) {
                storedMovies = mContext.settings.json.getJSONArray("movies");
            }

            int movieIndex = getMovieFromArray(storedMovies);

            JSONObject targetMovie = new JSONObject();
            if (movieIndex == -1) {
                targetMovie.put("id", movieID);
            } else {
                targetMovie = storedMovies.getJSONObject(movieIndex);
            }

            targetMovie.put("lastTime", mContext.player.getCurrentPosition());

            if (movieIndex == -1) {
                storedMovies.put(targetMovie);
            } else {
                storedMovies.put(movieIndex, targetMovie);
            }

            mContext.settings.write("movies", storedMovies);
            mContext.settings.save();
        } catch (JSONException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /**
     * Clears every control frame and highlight so each action can show exactly one of them.
     */
    public void hideAllControls() {
        nextFrame.setVisibility(View.INVISIBLE);
        forwardView.setBackgroundColor(Color.TRANSPARENT);
        prevFrame.setVisibility(View.INVISIBLE);
        rewindView.setBackgroundColor(Color.TRANSPARENT);
        playFrame.setVisibility(View.INVISIBLE);
        playView.setBackgroundColor(Color.TRANSPARENT);
        stopFrame.setVisibility(View.INVISIBLE);
        stopView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Chooses by the player's play-when-ready flag rather than isPaused, then shows the stop frame
     * when pausing or the play frame when resuming, and records the result in isPaused.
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

    /**
     * Toggles only when the requested state differs from isPaused, so repeated clicks on the same
     * button do nothing.
     */
    public void switchPlayerPause(Boolean pause) {
        if (isPaused != pause) {
            switchPlayerPause();
        }
    }

    /**
     * Keys go first to an open menu, then to the continue prompt, and each of them can consume the
     * key. Up and down change the volume. Left, right and media keys seek or toggle pause and then
     * show the info panel, side menu and active air-raid warning. Any other key returns false.
     * Handled keys and exceptions both restart the hide timer and return true, and an exception
     * also hides the player.
     */
    @Override
    public boolean buttonPressed(int keyCode) {
        try {
            if (menuController != null && menuController.handleKeyDown(keyCode)) return true;
            if (cModal != null && cModal.handleKeyButton(keyCode)) return true;

            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                mContext.volumePlus();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                mContext.volumeMinus();
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    hideAllControls();
                    nextFrame.setVisibility(View.VISIBLE);
                    forwardView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));

                    next();
                }

                if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    hideAllControls();
                    prevFrame.setVisibility(View.VISIBLE);
                    rewindView.setBackgroundColor(mContext.getResources().getColor(R.color.active_menu_item));

                    rewind();
                }

                // Centre toggles pause only when the panel is already visible, so the first press
                // just reveals the controls.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && movieInfoView.getVisibility() == View.VISIBLE) {
                    switchPlayerPause();
                }

                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    switchPlayerPause();
                }

                movieInfoView.setVisibility(View.VISIBLE);
                leftMenuView.setVisibility(View.VISIBLE);

                if (airRaidStatus.equals("true")) {
                    airWarningSeen = true;
                    airRaidWarning.setVisibility(View.VISIBLE);
                }
            } else {
                return false;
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
        return this.playerView;
    }

    /**
     * Polls the status and updates the warning, then schedules the next poll through
     * airCheckSeekable. "true" opens the controls and warning once per alert. "false" hides the
     * warning and re-arms that one-time display. "disabled" stops polling for good. Any other
     * value changes nothing but still keeps polling.
     */
    public void checkAirRaid() {
        if (airCheckSeekable != null) {
            airRaidStatus = Utils.getAirRaidStatus();

            switch (airRaidStatus) {
                case "true":
                    if (!airWarningProvided) {
                        movieInfoView.setVisibility(View.VISIBLE);
                        leftMenuView.setVisibility(View.VISIBLE);

                        airRaidWarning.setVisibility(View.VISIBLE);
                        airWarningProvided = true;

                        if (seekable != null) {
                            seekable.startTimer();
                        }
                    }
                    break;
                case "false":
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airWarningSeen = false;
                    airWarningProvided = false;
                    break;
                case "disabled":
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airWarningSeen = false;
                    airCheckSeekable = null;
                    break;
            }

            // Re-check every 30 seconds while the player is visible
            if (airCheckSeekable != null && playerView.isShown()) {
                airCheckSeekable.waitFor(30000);
            } else {
                airCheckSeekable = null;
            }
        }
    }
}
