/*
 * Parses one TV show record from a JSON string into a name, a description, language names and the
 * has_next and has_prev flags; parse failures are only printed, never thrown.
 */
package com.solvavia.types;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVShow {
    private String movieName;
    private String movieDesc;
    private String[] langs;
    private boolean hasNext;
    private boolean hasPrev;

    public TVShow(String data) {
        // Set first so getLangs never returns null. Keys are read in the order title_ru, desc,
        // has_next, has_prev, langs; the first missing one throws, and every field after it keeps
        // its default of null, false or this empty array.
        langs = new String[0];
        try {
            JSONObject json = new JSONObject(data);
            movieName = json.getString("title_ru");
            // Unlike Movie, desc is required here: getString throws when it is absent, so hasNext
            // and hasPrev then stay false.
            movieDesc = json.getString("desc");
            hasNext = json.getBoolean("has_next");
            hasPrev = json.getBoolean("has_prev");
            JSONArray tempArr = json.getJSONArray("langs");
            if (json.has("langs") && tempArr.length() > 0) {
                langs = new String[tempArr.length()];
                for (int i = 0; i< tempArr.length(); i++)
                    langs[i] = tempArr.getJSONObject(i).getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getName() {
        return movieName;
    }

    public String getMovieDesc(){ return movieDesc;}

    public String[] getLangs() {
        return langs;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasPrev() {
        return hasPrev;
    }
}
