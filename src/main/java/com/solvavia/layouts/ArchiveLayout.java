/*
 * Archive playback screen built on TVLayout. initLayout sets the archive views, creates two
 * Seekable timers and adds an archive list menu. When channel info updates, a worker thread works
 * out the archive day from the play URL and fetches that day's programme list. It then finds the
 * entry whose id was set through setCurrentProgId and shows its title and the next programme's
 * title. Seek keys show a control frame and move the player, switching to larger jumps after many
 * presses; the seek timer later hides the controls and resets that speed-up. An air-raid status is
 * polled again after 30 seconds while the player view is shown.
 */
package com.solvavia.layouts;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavia.enums.KeyCodes;
import com.solvavia.menu.LeftMenuController;
import com.solvavia.menu.adapters.ArchiveListAdapter;
import com.solvavia.tv.MainActivity;
import com.solvavia.tv.R;
import com.solvavia.tv.Seekable;
import com.solvavia.types.Channel;
import com.solvavia.types.ViewActionTypes;
import com.solvavia.utils.Utils;

import io.sentry.Sentry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArchiveLayout extends TVLayout {
    private TextView programDateArch;
    private RelativeLayout
            nextFrame,
            prevFrame,
            playFrame,
            stopFrame,
            chInfoView,
            leftMenuView;
    protected RelativeLayout airRaidWarning;

    /**
     * Programme list of the archive day; replaced by the next day's list when the last entry is
     * chosen, and null if a fetch fails.
     */
    private JSONArray archiveList;

    /**
     * Programme id looked up by the "ids" key; set through setCurrentProgId before channel info
     * loads.
     */
    private int progID;
    /**
     * Accelerated seek step in ms, a programme's length divided by 85; zero until a next programme
     * is found, and reset to zero on hide.
     */
    private int rewindIncreasingValue;
    private Seekable seekable;
    /**
     * Poll timer for the air-raid status; while it is null, checkAirRaid does nothing, so setting
     * it to null stops polling.
     */
    private Seekable airCheckSeekable;
    /**
     * Set once controls were switched for the current alert, so switchControls runs once per alert
     * until the status reads "false".
     */
    private Boolean airWarningProvided = false;
    /**
     * Set when a key press showed the warning, which lets the seek timer hide it again during
     * playback.
     */
    private Boolean airWarningSeen = false;
    private Boolean isPaused = false;
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Index of the entry last found by getArchiveItemFromList; 0 when nothing matched.
     */
    private int chosenItemIndex = 0;
    /**
     * Seek presses since the controls last hid; after 20 of them increaseRewind takes the step and
     * seeks become jumps.
     */
    private int increaseRewind = 0;
    private int seeksTime = 0;

    public ArchiveLayout(MainActivity context) {
        super(context);
    }

    @Override
    public void initLayout() {
        mContext.setContentView(R.layout.archive_layout);
        programDateArch = mContext.findViewById(R.id.programDateArch);
        nextFrame = mContext.findViewById(R.id.nextFrame);
        prevFrame = mContext.findViewById(R.id.prevFrame);
        playFrame = mContext.findViewById(R.id.playFrame);
        stopFrame = mContext.findViewById(R.id.stopFrame);
        chInfoView = mContext.findViewById(R.id.chInfoView);
        leftMenuView = mContext.findViewById(R.id.leftMenuView);
        airRaidWarning = mContext.findViewById(R.id.warningAirRaid);

        super.loadLayouts();

        // Runs on the UI thread after seek keys go idle. It hides all frames and the info and menu
        // views, except that a pause keeps them and the stop frame on screen. A warning shown by a
        // key is hidden only during playback. Clearing both counters turns accelerated seeking
        // off.
        seekable = new Seekable(() -> mContext.runOnUiThread(() -> {
            hideAllControls();
            chInfoView.setVisibility(View.INVISIBLE);
            leftMenuView.setVisibility(View.INVISIBLE);
            if (isPaused) {
                chInfoView.setVisibility(View.VISIBLE);
                leftMenuView.setVisibility(View.VISIBLE);
                stopFrame.setVisibility(View.VISIBLE);
            }

            if (airWarningSeen && !isPaused) {
                airRaidWarning.setVisibility(View.INVISIBLE);
            }

            seeksTime = 0;
            increaseRewind = 0;
        }));

        // Created before initMenus, whose checkAirRaid call would otherwise return at once and
        // never start polling.
        airCheckSeekable = new Seekable(() -> mContext.runOnUiThread(this::checkAirRaid));

        initMenus();

        // Touching the bar maps its percent to a position, e.g. 40 of a 3600000 ms duration gives
        // 1440000 ms. buttonPressed shows the forward or back frame and also seeks once, but the
        // seekTo that follows sets the final spot. Nothing happens while the duration is not
        // positive.
        mContext.viewsSubscription.subscribeViewToActionEvent(currentProgramProgress, ViewActionTypes.TOUCH, () -> {
            long duration = mContext.player.getDuration();

            if (duration > 0) {
                long position = duration * currentProgramProgress.getProgress() / 100;

                if (position > mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyCodes.NEXT);
                } else if (position < mContext.player.getCurrentPosition()) {
                    buttonPressed(KeyCodes.REWIND);
                }

                mContext.player.seekTo(position);
            }
        });
    }

    @Override
    public void onPlayerHide() {
        try {
            super.onPlayerHide();

            // Resets the accelerated step and clears menus; any error is reported, not thrown.
            rewindIncreasingValue = 0;

            menuController.clearMenus();
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /**
     * The archive's own programmes load once the live ones are in, so theirs are the titles shown.
     */
    @Override
    protected Channel updateChannelInfo(Channel item) {
        Channel channel = super.updateChannelInfo(item);
        // Starts the background load and returns without waiting for it.
        loadArchiveData(channel);
        return channel;
    }

    /**
     * Returns the archive day in epoch seconds. The second-to-last path segment of currentPlayURL
     * is read as yyyyMMdd, rebuilt as dd/MM/yyyy and parsed at midnight in the default time zone.
     * Without a URL, or if the segment is too short or unparsable, the current time is returned.
     */
    protected long getFormattedCurrentTime() {
        long epochTime = new Date().getTime() / 1000;

        try {
            if (mContext.currentPlayURL != null) {
                String[] elements = mContext.currentPlayURL.split("/");
                String videoDate = elements[elements.length - 2];
                String year = videoDate.substring(0, 4);
                String month = videoDate.substring(4, 6);
                String day = videoDate.substring(6, 8);

                return Objects.requireNonNull(sdf.parse(day + "/" + month + "/" + year)).getTime() / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }

        return epochTime;
    }

    /**
     * Timestamp is in epoch seconds. Returns null on any failure, including a response that is not
     * a JSON array.
     */
    private JSONArray fetchArchiveList(Channel channel, long timestamp) {
        try {
            String response = Utils.getTVChannelsArchiveList(channel.getId(), String.valueOf(timestamp));
            return new JSONArray(response);
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
        return null;
    }

    /**
     * Linear scan for the entry whose integer "ids" equals id, storing its index; entries without
     * "ids" are skipped. Returns null when nothing matches. A null list or a bad entry also closes
     * the player on the UI thread.
     */
    public JSONObject getArchiveItemFromList(int id) {
        chosenItemIndex = 0;

        try {
            for (int i = 0; i < archiveList.length(); i++) {
                JSONObject object = archiveList.getJSONObject(i);
                if (object.has("ids")) {
                    if (object.getInt("ids") == id) {
                        chosenItemIndex = i;
                        return object;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mContext.runOnUiThread(mContext::hidePlayer);
            Sentry.captureException(e);
        }
        return null;
    }

    public void setArchiveInfoData(@NonNull JSONObject currentProgInfo)  {
        try {
            String onProgTitle = currentProgInfo.getString("title");
            String nextProgTitle;
            JSONObject nextProgInfo;
            long nextProgTimestamp;

            // Titles longer than 36 characters are cut to 36 and given an ellipsis.
            if (onProgTitle.length() > 36) {
                onProgTitle = onProgTitle.substring(0, 36) + "...";
            }

            long currentProgramTimestamp = currentProgInfo.getLong("time_start") * 1000;

            // If the chosen entry is the last one, the next programme is the first entry of the
            // following day's list, fetched for the archive day plus 86400 seconds. That list also
            // replaces archiveList.
            if (chosenItemIndex + 1 == archiveList.length()) {
                long nextDayTimestamp = getFormattedCurrentTime() + 86400;
                archiveList = fetchArchiveList(currentChannelCh, nextDayTimestamp);
                nextProgInfo = archiveList == null ? null : archiveList.optJSONObject(0);
            } else {
                nextProgInfo = archiveList.getJSONObject(chosenItemIndex + 1);
            }

            // With a next programme, the step is derived from the gap, e.g. 3400000 ms gives 40000
            // ms per jump. Without one, the step keeps its old value and only the current title
            // and time are shown.
            if (nextProgInfo != null) {
                nextProgTitle = nextProgInfo.getString("title");
                nextProgTimestamp = nextProgInfo.getLong("time_start") * 1000;

                if (nextProgTitle.length() > 36) {
                    nextProgTitle = nextProgTitle.substring(0, 36) + "...";
                }

                // accelerated seek step: the program's length split into 85 parts
                rewindIncreasingValue = (int) ((nextProgTimestamp - currentProgramTimestamp) / 85);
            } else {
                nextProgTimestamp = 0L;
                nextProgTitle = null;
            }

            // The lambda needs effectively final copies because both titles may be reassigned when
            // truncated.
            String finalOnProgTitle = onProgTitle;
            String finalNextProgTitle = nextProgTitle;

            // Views change only on the UI thread, since loadArchiveData calls this from its worker
            // thread.
            mContext.runOnUiThread(() -> {
                currentProgramTitle.setText(finalOnProgTitle);
                if (nextProgInfo != null) {
                    nextProgramTitle.setText(finalNextProgTitle);
                    Utils.setNormalTime(nextProgramTime, nextProgramTimeMins, nextProgTimestamp);
                }
                Utils.setNormalTime(currentProgramTime, currentProgramTimeMins, currentProgramTimestamp);
            });
        } catch (Exception e) {
            e.printStackTrace();
            mContext.runOnUiThread(mContext::hidePlayer);
            Sentry.captureException(e);
        }
    }

    private void loadArchiveData(Channel channel) {
        // Network access and parsing run off the UI thread. A programme that matches progID fills
        // the titles; otherwise the channel's current title is cleared.
        new Thread(() -> {
            try {
                @SuppressLint("SetTextI18n") long timestamp = getFormattedCurrentTime();

                // The day number and the Ukrainian month name come from the archive timestamp,
                // converted to milliseconds.
                mContext.runOnUiThread(() -> programDateArch.setText(mContext.getString(R.string.archive_date,
                        /* num day */ new SimpleDateFormat("dd").format(timestamp * 1000),
                        /* month */ new SimpleDateFormat("MMMM", new Locale("uk")).format(timestamp * 1000))
                ));

                archiveList = fetchArchiveList(channel, timestamp);

                JSONObject archiveData = getArchiveItemFromList(progID);

                if (archiveData != null) {
                    setArchiveInfoData(archiveData);
                } else {
                    channel.setCurrentTitle("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mContext.runOnUiThread(mContext::hidePlayer);
                Sentry.captureException(e);
            }
        }).start();
    }

    public void setCurrentProgId(int ID) {
        progID = ID;
    }

    @Override
    public void selectChannel(int id) {
        // Looks up the id in the list from getRealChannelList(-1). The switch runs on the UI
        // thread and reads currentItem when it runs. Switching uses a clone with its link cleared,
        // so the listed channel keeps its own link. An unknown id is only logged.
        normalList = mContext.getRealChannelList(-1);

        for (int i = 0; i < normalList.size(); i++) {
            if (normalList.get(i).getId() == id) {
                currentItem = i;

                mContext.runOnUiThread(() -> {
                    try {
                        Channel copy = (Channel) normalList.get(currentItem).clone();
                        copy.setLink(null);
                        changeChannel(copy, true);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        mContext.hidePlayer();
                    }
                });
                return;
            }
        }

        System.out.println("channel " + id + " not found");
    }

    @Override
    public void updateLayout() {
        // A programme's info may arrive after the player has closed.
        if (currentProgramProgress == null || mContext.player == null) {
            return;
        }

        double currentPosition = mContext.player.getCurrentPosition();
        double duration = mContext.player.getDuration();
        // Percent of the duration played, e.g. 900000 of 3600000 ms gives 25.
        double progress = currentPosition / duration * 100;

        currentProgramProgress.setProgress((int) progress);
    }

    private void rewind() {
        // Uses the player's default back step until acceleration is on, then jumps back by
        // rewindIncreasingValue ms.
        if (increaseRewind == 0) {
            mContext.player.seekBack();
        } else {
            mContext.player.seekTo(mContext.player.getCurrentPosition() - rewindIncreasingValue);
        }

        checkFastRewind();
    }

    private void next() {
        // Forward counterpart of rewind: default step first, then jumps of rewindIncreasingValue
        // ms.
        if (increaseRewind == 0) {
            mContext.player.seekForward();
        } else {
            mContext.player.seekTo(mContext.player.getCurrentPosition() + rewindIncreasingValue);
        }

        checkFastRewind();
    }

    private void checkFastRewind() {
        // Each seek runs before this check. Presses 1 to 21 use the default step, the 21st
        // switches acceleration on, and from the 22nd each press jumps. If the step is still 0,
        // increaseRewind stays 0 and seeks keep the default step.
        if (seeksTime >= 20 && increaseRewind == 0) {
            increaseRewind = rewindIncreasingValue;
        }
        seeksTime++;
    }

    public void hideAllControls() {
        // Hides only the four frames, not the info or menu views.
        nextFrame.setVisibility(View.INVISIBLE);
        prevFrame.setVisibility(View.INVISIBLE);
        playFrame.setVisibility(View.INVISIBLE);
        stopFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void switchPlayerPause() {
        // Toggles on getPlayWhenReady. Pausing shows the stop frame and resuming shows the play
        // frame. isPaused tells the seek timer to keep the paused overlay on screen.
        if (mContext.player.getPlayWhenReady()) {
            hideAllControls();
            stopFrame.setVisibility(View.VISIBLE);
            isPaused = true;
            mContext.player.pause();
        } else {
            hideAllControls();
            playFrame.setVisibility(View.VISIBLE);
            isPaused = false;
            mContext.player.play();
        }
    }

    @Override
    public boolean buttonPressed(int keycode) {
        // UP and DOWN are consumed with no action; any key not listed below returns false.
        if (keycode == KeyCodes.UP || keycode == KeyCodes.DOWN) {
            return true;
        }

        if (
                keycode == KeyCodes.NEXT ||
                keycode == KeyCodes.RIGHT ||
                keycode == KeyCodes.REWIND ||
                keycode == KeyCodes.LEFT ||
                keycode == KeyCodes.OK
        ) {
            try {
                if (keycode == KeyCodes.NEXT || keycode == KeyCodes.RIGHT) {
                    hideAllControls();
                    nextFrame.setVisibility(View.VISIBLE);
                    next();
                }

                if (keycode == KeyCodes.REWIND || keycode == KeyCodes.LEFT) {
                    hideAllControls();
                    prevFrame.setVisibility(View.VISIBLE);
                    rewind();
                }

                // Checked before the views are shown below, so the first OK only reveals the info
                // view and a later OK pauses or resumes.
                if (keycode == KeyCodes.OK && chInfoView.getVisibility() == View.VISIBLE) {
                    switchPlayerPause();
                }

                chInfoView.setVisibility(View.VISIBLE);
                leftMenuView.setVisibility(View.VISIBLE);

                // An active alert is shown on any of these keys and marked as seen, so the timer
                // may hide it again.
                if ("true".equals(getAirRaidStatus())) {
                    airWarningSeen = true;
                    airRaidWarning.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Sentry.captureException(e);
            }

            // Each handled key restarts the hide timer, so the controls stay up while keys keep
            // coming.
            seekable.startTimer();
            return true;
        }

        return false;
    }

    @Override
    protected void initMenus() {
        super.initMenus();

        // Archive list menu that starts empty and is added after the inherited menus.
        LeftMenuController archiveMenuController = new LeftMenuController(
            mContext.findViewById(R.id.leftMenuOpen4View),
            new ArchiveListAdapter(mContext, new ArrayList<>(), R.layout.menu_button_noarrow),
            mContext
        );

        menuController.addMenu(archiveMenuController);

        // First air-raid poll; later polls come from airCheckSeekable.
        checkAirRaid();
    }

    @Override
    public void checkAirRaid() {
        // "disabled" hides the warning and ends polling. "true" switches controls once per alert.
        // "false" hides the warning and clears both flags. Any other value changes nothing.
        if (airCheckSeekable != null) {
            setAirRaidStatus(Utils.getAirRaidStatus());

            switch (getAirRaidStatus()) {
                case "disabled": {
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airCheckSeekable = null;
                    break;
                }
                case "true": {
                    if (!airWarningProvided) {
                        mContext.switchControls();
                        airWarningProvided = true;
                    }
                    break;
                }
                case "false": {
                    airRaidWarning.setVisibility(View.INVISIBLE);
                    airWarningSeen = false;
                    airWarningProvided = false;
                    break;
                }
            }

            // Polling repeats after 30 seconds only while the player view is shown; otherwise it
            // stops until initLayout runs again.
            if (airCheckSeekable != null && playerView.isShown()) {
                airCheckSeekable.waitFor(30000); // 30sec
            } else {
                airCheckSeekable = null;
            }
        }
    }
}
