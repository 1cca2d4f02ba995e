/*
 * Parses one movie record from a JSON string into a name, an optional description and a list of
 * language names, sending parse failures to Sentry instead of throwing.
 */
package com.solvavia.types;

import io.sentry.Sentry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Movie {
    private String movieName;
    private String movieDesc;
    private String[] langs;

    /**
     * Not read from JSON; stays 0 until setTimeStamp is called.
     */
    private long timeStamp;

    public Movie(String data) {
        // Set before parsing so getLangs never returns null, even when parsing fails; fields read
        // before a failing key keep their values, later ones stay unset.
        langs = new String[0];
        try {
            JSONObject json = new JSONObject(data);
            movieName = json.getString("title_ru");
            // optString with a null fallback makes desc optional, while a missing title_ru or
            // langs key throws JSONException into the catch below.
            movieDesc = json.optString("desc", null);
            JSONArray tempArr = json.getJSONArray("langs");
            if (json.has("langs") && tempArr.length() > 0) {
                langs = new String[tempArr.length()];
                for (int i = 0; i< tempArr.length(); i++)
                    langs[i] = tempArr.getJSONObject(i).getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Sentry.captureException(e);
        }
    }


    public String getName() {
        return movieName;
    }

    public String getMovieDesc(){ return movieDesc;}

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String[] getLangs() {
        return langs;
    }
}
