/*
 * Builds a channel from one entry of the server's channel list, then fills its programme fields
 * from a program answer through parseJson. id and name are required; logo, link, category and
 * langs are optional. The link and the chosen language index can be changed later, and they make
 * up the playback URI. clone is Object's shallow copy, so a clone shares the langs list and the
 * current JSON object.
 */
package com.solvavia.types;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live channel from the server's channel list, with its current and next programme once
 * parseJson has read them. Programme times are epoch milliseconds.
 */
public class Channel implements Cloneable {
    private final int id;
    private final String name;
    private final String logo;
    private final int category;
    /**
     * Stays empty when "langs" is missing.
     */
    private final List<String> langs = new ArrayList<>();
    private String link;
    /**
     * Starts at 0; MainActivity puts this number in place of "%ch%" in the link.
     */
    private int chosenLangIndex = 0;

    /**
     * The raw "current" object, kept for getCurrent; it is null when the answer has no current
     * programme.
     */
    private JSONObject current;
    private String currentTitle = "";
    private String currentDesc = "";
    private long currentTime;
    private String nextTitle = "";
    private long nextTime;

    public Channel(JSONObject json) throws JSONException {
        id = json.getInt("id");
        name = json.getString("name");
        // With an explicit null default, a missing key gives null rather than "".
        logo = json.optString("logo", null);
        link = json.optString("link", null);
        // A missing category reads as 0, so such a channel also matches list 0, not only the -1
        // "all" list.
        category = json.optInt("category");
        JSONArray langsJson = json.optJSONArray("langs");
        // The null check sits in the loop condition, so a missing array simply adds nothing.
        for (int i = 0; langsJson != null && i < langsJson.length(); i++) {
            langs.add(langsJson.getString(i));
        }
    }

    /**
     * Reads {"current": {"title", "desc", "time_start"}, "next": {"title", "time_start"}}, start
     * times in epoch seconds; either may be null when the schedule has no such programme.
     */
    public void parseJson(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        current = json.optJSONObject("current");
        JSONObject next = json.optJSONObject("next");
        // Every field is reset on each call, so a programme that is gone from the answer leaves ""
        // and 0 rather than stale values.
        currentTitle = current == null ? "" : current.optString("title");
        currentDesc = current == null ? "" : current.optString("desc");
        // Seconds become milliseconds, so 60 becomes 60000; a missing time_start reads as 0.
        currentTime = current == null ? 0 : current.optLong("time_start") * 1000;
        nextTitle = next == null ? "" : next.optString("title");
        nextTime = next == null ? 0 : next.optLong("time_start") * 1000;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getCategory() {
        return category;
    }

    public List<String> getLangs() {
        return langs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getChosenLangIndex() {
        return chosenLangIndex;
    }

    public void setChosenLangIndex(int chosenLangIndex) {
        this.chosenLangIndex = chosenLangIndex;
    }

    public JSONObject getCurrent() {
        return current;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public String getCurrentDesc() {
        return currentDesc;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public void setNextTitle(String nextTitle) {
        this.nextTitle = nextTitle;
    }

    public long getNextTime() {
        return nextTime;
    }
}
