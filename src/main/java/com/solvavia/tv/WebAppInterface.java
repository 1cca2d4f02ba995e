/*
 * Methods callable from JavaScript in a WebView, all acting on one MainActivity. Bridge methods
 * run on a WebView background thread, so view changes are posted with runOnUiThread and long work
 * runs on new threads. Each show method picks a PlayerType for showPlayer, then casts
 * currentLayout to the matching layout class to hand it ids. When the external flag is set, the
 * movie, TV-show and archive methods call showExternalPlayer instead. startUpdate downloads and
 * installs an APK, getPlayerTime blocks until the UI thread reads the position, and getSystemInfo
 * returns device details as JSON.
 */
package com.solvavia.tv;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.core.content.FileProvider;

import com.solvavia.layouts.AdLayout;
import com.solvavia.layouts.ArchiveLayout;
import com.solvavia.layouts.LayoutB;
import com.solvavia.layouts.MovieLayout;
import com.solvavia.layouts.TVLayout;
import com.solvavia.layouts.TVShowLayout;
import com.solvavia.types.PlayerType;
import com.solvavia.utils.Utils;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAppInterface {

    /**
     * Stays true while an update download is in progress, so repeated calls return at once.
     */
    private boolean updateStarted = false;
    private final MainActivity mContext;
    /** Instantiate the interface and set the context */
    public WebAppInterface(MainActivity c) {
        mContext = c;
    }

    @JavascriptInterface
    public void loadChannels(){
        Thread t = new Thread() {
            @Override
            public void run() {
                mContext.loadChannels();
            }
        };
        t.start();
    }

    /**
     * For an external call no player is shown; the TV layout already held in layouts receives the
     * channel instead.
     */
    @JavascriptInterface
    public void showPlayer(String url, int id, int programId, boolean external, int listType) {
        mContext.runOnUiThread(() -> {
            LayoutB layout = null;
            if(!external) {
                mContext.showPlayer(url, PlayerType.TV);
                layout = mContext.currentLayout;
            } else {
                layout = mContext.layouts.get(PlayerType.TV);
            }
            if (layout != null) {
                int channelID = -1;
                // url is treated as a channel number: "42" gives 42, while a non-numeric url
                // leaves -1 and setChannelId is skipped.
                try {
                    channelID = Integer.parseInt(url);
                } catch (Exception e) {}
                if (channelID != -1)
                    ((TVLayout) layout).setChannelId(channelID, external, listType);
            }
        });
    }


    @JavascriptInterface
    public void exit() {
        // finish alone would leave the process running; System.exit(0) ends it.
        mContext.finish();
        System.exit(0);
    }

    @JavascriptInterface
    public void showError(boolean expired) {
        mContext.runOnUiThread(() -> mContext.showError(expired));
    }

    @JavascriptInterface
    public void showMovie(String url, int id, boolean external) {
        mContext.runOnUiThread(() -> {
            System.out.println(url);
            if(external) {
                mContext.showExternalPlayer(url);
            } else {
                mContext.showPlayer(url, PlayerType.MOVIE);
                ((MovieLayout) mContext.currentLayout).setMovieID(id);
            }
        });
    }

    @JavascriptInterface
    public void showTVShow(String url, int tvshowId, int season, int episodeID, boolean external) {
        mContext.runOnUiThread(() -> {
            if(external) {
                mContext.showExternalPlayer(url);
            } else {
                mContext.showPlayer(url, PlayerType.TVSHOW);
                ((TVShowLayout) mContext.currentLayout).setMovieInfo(tvshowId, episodeID, season);
            }
        });
    }

    @JavascriptInterface
    public void startUpdate() {
        if(updateStarted)
            return;
        updateStarted = true;

        Thread t = new Thread(() -> {
            File dir = new File(mContext.getFilesDir(), "APPS");
            if(!dir.exists())
                dir.mkdir();
            File file = new File(dir, "Bonus-TV.apk");
            try {
                // A failure here is only logged, and the download is attempted anyway.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Utils.downloadFile(file);
            Intent intent;
            if (Build.VERSION.SDK_INT >= 24) {
                Uri apkUri = FileProvider.getUriForFile(mContext, "com.solvavia.tv.provider", file);
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(apkUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri apkUri = Uri.fromFile(file);
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The flag is cleared before the installer starts, so a later call can download again.
            updateStarted = false;
            mContext.startActivity(intent);
        });
        t.start();
    }

    @JavascriptInterface
    public void showAd(String link, long duration) {
        mContext.runOnUiThread(() -> {
            mContext.showPlayer(link, PlayerType.AD);
            ((AdLayout)mContext.currentLayout).setAdDuration(duration);
        });
    }

    @JavascriptInterface
    public void setUserID(String id) {
        System.out.println("setting up usrid " + id);
        mContext.usrId = id;
    }

    @JavascriptInterface
    public void showArchive(int channelID, String link, int programID, boolean external) {
        mContext.runOnUiThread(() -> {
            if(external) {
                mContext.showExternalPlayer(link);
            } else {
                mContext.showPlayer(link, PlayerType.ARCHIVE);
                ((ArchiveLayout) mContext.currentLayout).setCurrentProgId(programID);
                ((ArchiveLayout) mContext.currentLayout).selectChannel(channelID);
            }
        });
    }

    /**
     * Returns -1 when there is no player, and also when the wait is interrupted, since result
     * starts at -1.
     */
    @JavascriptInterface
    public long getPlayerTime() {
        if(mContext.player == null)
            return -1;
        AtomicLong result = new AtomicLong(-1);
        // Zero permits makes acquire block until the posted task has stored the position and
        // released.
        Semaphore semaphore = new Semaphore(0);
        try {
            mContext.runOnUiThread(() -> {
                result.set(mContext.player.getCurrentPosition());
                semaphore.release();
            });
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
        return result.get();
    }


    // Programmatically get system info.
    @JavascriptInterface
    public String getSystemInfo() {
        JSONObject json = new JSONObject();

        // The reported version code is this fixed constant, not read from the installed package.
        final int CURRENT_VERSION_CODE = 10042;
        System.out.println("versioncode " + CURRENT_VERSION_CODE);

        try {
            json.put("api", Build.VERSION.SDK_INT);
            json.put("device", Build.DEVICE);
            json.put("versionCode", CURRENT_VERSION_CODE);
            json.put("os_version", System.getProperty("os.version"));
            json.put("model", Build.MODEL);
            json.put("product", Build.PRODUCT);
            json.put("SN", Utils.getSerialNumber());
            json.put("MAC", Utils.getMacAddr(mContext.getContentResolver()));
            json.put("ID", Utils.id(mContext.getApplicationContext()));
        } catch (JSONException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }

        return json.toString();
    }
}
