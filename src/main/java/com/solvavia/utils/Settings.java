/*
 * Reads the JSON object from the file once, when constructed, and keeps changes in memory until
 * save writes the whole object back. A missing or unreadable file leaves an empty object in use,
 * and the next save overwrites the file with it.
 */
package com.solvavia.utils;

import io.sentry.Sentry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings: one JSON object kept in a file. write changes it in memory, save stores it.
 */
public class Settings {
    public JSONObject json = new JSONObject();
    private final File file;

    public Settings(File file) {
        this.file = file;
        try {
            if (file.exists()) {
                json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            // A bad file is only logged, not sent to Sentry, and the empty object stays in use.
            e.printStackTrace();
        }
    }

    public void write(String key, Object value) throws JSONException {
        json.put(key, value);
    }

    public void save() {
        try {
            // Rewrites the whole file from the object currently in memory.
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }
}
