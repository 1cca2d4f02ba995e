/*
 * Checks that Utils' server calls parse what the HTTP stub from AppTest serves, and that they fall
 * back to fixed answers when fields are left out or no server answers. Before each test,
 * Utils.server is pointed at the stub's port, since Utils builds every request from that static
 * field.
 */
package com.solvavia.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvavia.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

public class UtilsTest extends AppTest {

    @Before
    public void pointAtTheStub() {
        // This reset runs before each test because the alert test overwrites Utils.server, so the
        // order the tests run in does not matter.
        Utils.server = "http://localhost:" + stub.port() + "/";
    }

    @Test
    public void theServerCallsAnswerWhatTheScreensRead() throws Exception {
        JSONArray channels = new JSONArray(Utils.getTVChannels());
        assertEquals(4, channels.length());
        assertTrue(channels.getJSONObject(0).getString("link").contains("%ch%"));

        JSONObject programme = new JSONObject(Utils.getTVProgram(1));
        long now = System.currentTimeMillis() / 1000;
        assertTrue(programme.getJSONObject("current").getLong("time_start") <= now);
        assertTrue(programme.getJSONObject("next").getLong("time_start") > now);

        String day = String.valueOf(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
        JSONArray list = new JSONArray(Utils.getTVChannelsArchiveList(1, day));
        assertEquals(7, list.length());
        for (int i = 1; i < list.length(); i++) {
            assertTrue(list.getJSONObject(i - 1).getLong("time_start") < list.getJSONObject(i).getLong("time_start"));
        }
        // The stub answers 404 for an id that has no row in its movie data, and getMovieInfo turns
        // that into an empty string.
        assertEquals("", Utils.getMovieInfo(999));
    }

    @Test
    public void theAlertStatusReadsMissingFieldsAndAFailedServerSafely() {
        stub.setAirRaid(true, true);
        assertEquals("true", Utils.getAirRaidStatus());
        // With "enabled" sent but no "status", the reading falls back to "false"; with no
        // "enabled" field it reads "disabled".
        stub.setAirRaid(true, null);
        assertEquals("false", Utils.getAirRaidStatus());
        stub.setAirRaid(null, true);
        assertEquals("disabled", Utils.getAirRaidStatus());

        // Nothing is expected to listen on port 1, so each call fails and returns its fallback
        // value.
        Utils.server = "http://localhost:1/";
        assertEquals("false", Utils.getAirRaidStatus());
        assertEquals("", Utils.getTVChannels());
        assertEquals("", Utils.getTVProgram(1));
    }
}
