package com.solvavia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvavia.types.AirWarning;
import com.solvavia.types.TrackInfo;

import io.sentry.Sentry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls on the service's server and small view helpers. Every server call answers "" (or the
 * documented fallback) when the server fails.
 */
public class Utils {
    /** The server's address, with a trailing slash; MainActivity sets it from R.string.server_url. */
    public static String server;

    // Requests run here, so a caller on the UI thread only waits for the answer.
    private static final ExecutorService network = Executors.newCachedThreadPool();

    private Utils() {
    }

    /**
     * Sends one request and returns the body, or null on any failure. A non-null body is sent
     * as a JSON POST.
     */
    private static byte[] request(String url, String body) {
        try {
            return network.submit(() -> {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                try {
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return null;
                    }
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream data = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            data.write(buffer, 0, n);
                        }
                        return data.toByteArray();
                    }
                } finally {
                    connection.disconnect();
                }
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            Sentry.captureException(e);
            return null;
        }
    }

    private static String get(String path) {
        byte[] data = request(server + path, null);
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** The channel list as a JSON array, or "". */
    public static String getTVChannels() {
        return get("api/channels");
    }

    /** The current and next programme of a channel, in the form Channel.parseJson reads, or "". */
    public static String getTVProgram(int channelId) {
        return get("api/program?channel=" + channelId);
    }

    /** The channel's archive days ("title", "curr_day"), or "". */
    public static String getTVChannelsArchiveDays(int channelId) {
        return get("api/archive/days?channel=" + channelId);
    }

    /** One day's programme list of a channel; day is a "curr_day", the epoch second of its midnight. */
    public static String getTVChannelsArchiveList(int channelId, String day) {
        try {
            return get("api/archive/list?channel=" + channelId + "&day=" + URLEncoder.encode(day, "UTF-8"));
        } catch (IOException e) {
            return "";
        }
    }

    public static String getMovieInfo(int movieId) {
        return get("api/movie?id=" + movieId);
    }

    public static String getTVShowInfo(int tvshowId, int seasonId, int fileId) {
        return get("api/tvshow?id=" + tvshowId + "&season=" + seasonId + "&file=" + fileId);
    }

    public static void saveTvShowBreakTime(TrackInfo info) {
        request(server + "api/tvshow/break", new Gson().toJson(info));
    }

    /**
     * "true" while an alert is on, "false" when there is none or the server can't be asked, and
     * "disabled" when the server has the alerts turned off.
     */
    public static String getAirRaidStatus() {
        try {
            AirWarning warning = new Gson().fromJson(get("api/air-raid"), AirWarning.class);
            if (warning == null) {
                return "false";
            }
            if (!Boolean.TRUE.equals(warning.getCheckEnabled())) {
                return "disabled";
            }
            return String.valueOf(Boolean.TRUE.equals(warning.getStatus()));
        } catch (Exception e) {
            e.printStackTrace();
            return "false";
        }
    }

    /** Writes the server's update APK into file; the file is left as it was on failure. */
    public static void downloadFile(File file) {
        byte[] data = request(server + "api/update", null);
        if (data == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }

    /** The image at that address, or null. */
    public static Bitmap getImageFromUri(String uri) {
        byte[] data = uri == null ? null : request(uri, null);
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Shows epoch milliseconds as hours in one view and ":minutes" in the other. */
    public static void setNormalTime(TextView hoursView, TextView minutesView, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        hoursView.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
        minutesView.setText(String.format(":%02d", calendar.get(Calendar.MINUTE)));
    }

    /** The view's id as "package:id/name", or "" when it has none. */
    public static String getResourceName(View view) {
        try {
            return view.getResources().getResourceName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String serial = (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.serialno", Build.UNKNOWN);
            return serial == null || serial.isEmpty() ? Build.UNKNOWN : serial;
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    /**
     * The wired or Wi-Fi MAC address, else the Bluetooth one from the secure settings, else
     * "02:00:00:00:00:00".
     */
    public static String getMacAddr(ContentResolver resolver) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = face.getHardwareAddress();
                if (mac == null || mac.length == 0
                        || !(face.getName().startsWith("eth") || face.getName().startsWith("wlan"))) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bluetooth = Settings.Secure.getString(resolver, "bluetooth_address");
        return bluetooth != null ? bluetooth : "02:00:00:00:00:00";
    }

    /** A random id made on the first call and kept for the installation. */
    public static synchronized String id(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("installation", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).commit();
        }
        return id;
    }
}
