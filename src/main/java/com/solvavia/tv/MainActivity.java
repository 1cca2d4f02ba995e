/*
 * Shows the portal page in a WebView and swaps in a player screen when the page asks for one.
 * showPlayer builds a new ExoPlayer, picks the layout for the PlayerType and starts a
 * once-a-second updater on the main handler. hidePlayer undoes all of that and puts the WebView
 * back. Keys go to the current layout first; after that, BACK closes the player and CENTER toggles
 * the controls. The channel list is loaded off the UI thread into a volatile field, and the
 * playlist methods turn channels into media items.
 */
package com.solvavia.tv;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.solvavia.layouts.AdLayout;
import com.solvavia.layouts.ArchiveLayout;
import com.solvavia.layouts.LayoutB;
import com.solvavia.layouts.MovieLayout;
import com.solvavia.layouts.TVLayout;
import com.solvavia.layouts.TVShowLayout;
import com.solvavia.types.Channel;
import com.solvavia.types.PlayerType;
import com.solvavia.utils.Settings;
import com.solvavia.utils.Utils;

import io.sentry.Sentry;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's start: the portal page in a WebView, with WebAppInterface as its bridge, and the
 * player screens (layouts) that the page opens.
 */
public class MainActivity extends Activity {
    public Settings settings;
    public ViewListenerService viewsSubscription;
    /**
     * Each layout is made once in onCreate and showPlayer only picks one, so a layout's fields
     * live on from one play to the next.
     */
    public final Map<PlayerType, LayoutB> layouts = new EnumMap<>(PlayerType.class);
    public LayoutB currentLayout;
    /**
     * Null whenever no player screen is open; most methods below use this as their "is playing"
     * test.
     */
    public ExoPlayer player;
    public WebView webView;
    /** Flipped by switchControls before the layout reads it: true there means hide. */
    public boolean controlsShown;
    public String currentPlayURL;
    public String usrId;

    /**
     * Volatile because loadChannels writes it on a worker thread while the UI thread reads it. It
     * is replaced whole and never changed in place, so a reader sees either the old list or the
     * new one.
     */
    private volatile List<Channel> channels = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every 1000 ms until hidePlayer removes it; it relies on showPlayer having
     * set currentLayout before posting it.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            currentLayout.updateLayout();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any server call, including the page load below.
        Utils.server = getString(R.string.server_url);
        settings = new Settings(new File(getFilesDir(), "settings.json"));
        viewsSubscription = new ViewListenerService(this);

        layouts.put(PlayerType.TV, new TVLayout(this));
        layouts.put(PlayerType.ARCHIVE, new ArchiveLayout(this));
        layouts.put(PlayerType.MOVIE, new MovieLayout(this));
        layouts.put(PlayerType.TVSHOW, new TVShowLayout(this));
        layouts.put(PlayerType.AD, new AdLayout(this));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The page's JavaScript reaches WebAppInterface under the name "Android".
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.loadUrl(Utils.server);
        setContentView(webView);

        startService(new Intent(this, MediaButtonsService.class));
    }

    @Override
    protected void onDestroy() {
        // Releases a player that is still open when the activity goes away.
        hidePlayer();
        super.onDestroy();
    }

    public void showPlayer(String url, PlayerType type) {
        // Opening a new player first tears down the old one, so at most one ExoPlayer is alive.
        if (player != null) {
            hidePlayer();
        }
        currentPlayURL = url;
        currentLayout = layouts.get(type);
        // The layouts start with their panels hidden, so the next switchControls shows them.
        controlsShown = true;
        player = new ExoPlayer.Builder(this).build();
        // When playback reaches its end, the page comes back on its own.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED) {
                    hidePlayer();
                }
            }
        });
        // The layout is set up before its player view is wired to the new player.
        currentLayout.initLayout();
        currentLayout.getPlayerView().setPlayer(player);
        // TV plays its channel playlist, which TVLayout starts through startPlayer.
        if (type != PlayerType.TV) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.play();
        }
        // Posted with no delay, so the layout is updated once straight away and then every second.
        handler.post(updater);
    }

    public void hidePlayer() {
        // Makes repeated calls harmless, for example STATE_ENDED followed by BACK: only the first
        // call does anything.
        if (player == null) {
            return;
        }
        // The layout is told while the player still exists, and the updater is removed before the
        // release, so it can no longer run against a released player.
        currentLayout.onPlayerHide();
        handler.removeCallbacks(updater);
        player.release();
        player = null;
        viewsSubscription.clearViewSubscriptions();
        setContentView(webView);
        webView.requestFocus();
    }

    public void switchControls() {
        controlsShown = !controlsShown;
        currentLayout.switchControls();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no player open, keys go to the WebView as usual. When buttonPressed returns true,
        // BACK and CENTER are not handled here.
        if (player != null) {
            if (currentLayout.buttonPressed(keyCode)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hidePlayer();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                switchControls();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void volumePlus() {
        adjustVolume(AudioManager.ADJUST_RAISE);
    }

    public void volumeMinus() {
        adjustVolume(AudioManager.ADJUST_LOWER);
    }

    private void adjustVolume(int direction) {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Changes the media stream's volume and shows the system volume bar.
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }

    /** Opens the video in another app. */
    public void showExternalPlayer(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    public void showError(boolean expired) {
        // The error layout replaces the content view, so the page is no longer shown after this.
        hidePlayer();
        setContentView(R.layout.error);
        RelativeLayout errorView = findViewById(R.id.errorView);
        ((TextView) errorView.getChildAt(0)).setText(expired ? R.string.subscription_expired : R.string.service_unavailable);
    }

    /** Fetches the channel list from the server; called off the UI thread. */
    public void loadChannels() {
        // Utils answers "" on failure, which makes the JSONArray constructor throw. channels is
        // assigned only after every entry has parsed, so a failed fetch or a bad entry keeps the
        // previous list.
        try {
            JSONArray data = new JSONArray(Utils.getTVChannels());
            List<Channel> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                list.add(new Channel(data.getJSONObject(i)));
            }
            channels = list;
        } catch (JSONException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /** The channels of one list (their "category"), or every channel for -1. */
    public List<Channel> getRealChannelList(int listType) {
        // Returns a new list on each call, so callers can change it without touching channels.
        List<Channel> list = new ArrayList<>();
        for (Channel channel : channels) {
            if (listType == -1 || channel.getCategory() == listType) {
                list.add(channel);
            }
        }
        return list;
    }

    /** Plays the channels' links as one playlist, starting at index. */
    public void startPlayer(List<Channel> list, int index) {
        // Ignored when no player is open, for example if the screen closed while the list was
        // being built.
        if (player == null) {
            return;
        }
        List<MediaItem> items = new ArrayList<>();
        for (Channel channel : list) {
            items.add(channelItem(channel));
        }
        // With C.TIME_UNSET, the item at index starts from its default position.
        player.setMediaItems(items, index, C.TIME_UNSET);
        player.prepare();
        player.play();
    }

    public void playMediaByIndex(int index) {
        if (player == null) {
            return;
        }
        player.seekToDefaultPosition(index);
        player.play();
    }

    /** Replaces playlist item i with the channel's link for its chosen language. */
    public void updateChannelItem(int index, Channel channel) {
        // There is no null check here, so this needs an open player and an index within its
        // playlist.
        player.replaceMediaItem(index, channelItem(channel));
    }

    private MediaItem channelItem(Channel channel) {
        // A channel without a link becomes an empty URI rather than a null one.
        String link = channel.getLink() == null ? "" : channel.getLink();
        // For example, a link "live/%ch%.m3u8" with a chosen index of 2 becomes "live/2.m3u8".
        return MediaItem.fromUri(link.replace("%ch%", String.valueOf(channel.getChosenLangIndex())));
    }

    /** Selects the n-th audio track of the playing media, counted from 1. */
    public void setAudioTrack(int n) throws JSONException {
        int audio = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            // Because of &&, audio is only counted for audio groups. With n = 2, the first audio
            // group is skipped and track 0 of the second is selected. If n is below 1 or above the
            // number of audio groups, nothing changes.
            if (group.getType() == C.TRACK_TYPE_AUDIO && ++audio == n) {
                // buildUpon keeps the other selection settings and adds an override that pins
                // track 0 of that group.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), 0))
                        .build());
                return;
            }
        }
    }
}
