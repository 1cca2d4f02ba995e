/*
 * Stand-in for the service's server (it can't be had here): a small HTTP server on the JDK's
 * com.sun.net.httpserver that serves the endpoints com.solvavia.utils.Utils calls. Its answers
 * are computed from the data files in stubs/data and the clock: the channel list, each channel's
 * current and next programme from its daily schedule, archive days and lists, movie and episode
 * info, the TV-show break times it is sent, the air-raid alert status and the update package.
 *
 * Run on its own:  java stubs/StubServer.java [port]   (from the project root; port 8765)
 */
package com.solvavia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
    public static final int PORT = 8765;
    private static final Locale UK = new Locale("uk");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final HttpServer server;
    private final Path data;
    private final ZoneId zone = ZoneId.systemDefault();
    private final Map<String, String> breakTimes = new ConcurrentHashMap<>();
    private volatile Boolean alertsEnabled = true;
    private volatile Boolean alert = false;

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stub server on http://localhost:" + stub.port() + "/");
    }

    public StubServer(int port) throws IOException {
        data = Paths.get("stubs", "data");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The alert status that /api/air-raid reports; a null leaves that field out. */
    public void setAirRaid(Boolean enabled, Boolean status) {
        alertsEnabled = enabled;
        alert = status;
    }

    /** The break time (seconds) last sent for this user and episode file, or null. */
    public Long breakTime(String userId, int fileId) {
        String time = breakTimes.get(userId + "/" + fileId);
        return time == null ? null : Long.valueOf(time);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("/api/channels")) {
                body = text(channels(base));
            } else if (path.equals("/api/program")) {
                body = text(program(Integer.parseInt(query.get("channel"))));
            } else if (path.equals("/api/archive/days")) {
                body = text(archiveDays());
            } else if (path.equals("/api/archive/list")) {
                body = text(archiveList(base, Integer.parseInt(query.get("channel")), Long.parseLong(query.get("day"))));
            } else if (path.equals("/api/movie")) {
                body = text(movie(query.get("id")));
            } else if (path.equals("/api/tvshow")) {
                body = text(episode(query.get("id"), query.get("season"), query.get("file")));
            } else if (path.equals("/api/tvshow/break")) {
                body = text(saveBreakTime(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } else if (path.equals("/api/air-raid")) {
                body = text(airRaid());
            } else if (path.equals("/api/update")) {
                body = Files.readAllBytes(data.resolve("update.apk"));
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/logos/")) {
                body = logo(path.substring("/logos/".length()));
                type = "image/png";
            } else {
                body = null;
            }
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String channels(String base) {
        List<String> items = new ArrayList<>();
        for (String[] row : rows("channels.tsv")) {
            items.add("{\"id\":" + row[0] + ",\"name\":" + quote(row[1]) + ",\"category\":" + row[2]
                    + ",\"logo\":" + quote(base + "logos/" + row[0] + ".png")
                    + ",\"link\":" + quote(base + "live/" + row[0] + "/%ch%/stream.mp4")
                    + ",\"langs\":" + list(row[3], false) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    /** A channel's programmes of one day, in start order: {start epoch second, title, desc}. */
    private List<String[]> day(int channel, LocalDate date) {
        List<String[]> day = new ArrayList<>();
        for (String[] row : rows("schedule.tsv")) {
            if (Integer.parseInt(row[0]) == channel) {
                long start = date.atTime(LocalTime.parse(row[1])).atZone(zone).toEpochSecond();
                day.add(new String[]{String.valueOf(start), row[2], row[3]});
            }
        }
        return day;
    }

    private String program(int channel) {
        long now = Instant.now().getEpochSecond();
        LocalDate today = LocalDate.now(zone);
        List<String[]> all = new ArrayList<>(day(channel, today.minusDays(1)));
        all.addAll(day(channel, today));
        all.addAll(day(channel, today.plusDays(1)));
        for (int i = 0; i + 1 < all.size(); i++) {
            if (Long.parseLong(all.get(i)[0]) <= now && now < Long.parseLong(all.get(i + 1)[0])) {
                return "{\"current\":" + programme(all.get(i)) + ",\"next\":" + programme(all.get(i + 1)) + "}";
            }
        }
        return "{\"current\":null,\"next\":null}";
    }

    private static String programme(String[] p) {
        return "{\"title\":" + quote(p[1]) + ",\"desc\":" + (p[2].isEmpty() ? "null" : quote(p[2]))
                + ",\"time_start\":" + p[0] + "}";
    }

    /** The last week, today last; a day's curr_day is the epoch second of its midnight. */
    private String archiveDays() {
        List<String> items = new ArrayList<>();
        LocalDate today = LocalDate.now(zone);
        for (int back = 6; back >= 0; back--) {
            LocalDate date = today.minusDays(back);
            String title = date.getDayOfMonth() + " " + date.getMonth().getDisplayName(TextStyle.FULL, UK);
            items.add("{\"title\":" + quote(back == 0 ? "сьогодні, " + title : title)
                    + ",\"curr_day\":" + quote(String.valueOf(date.atStartOfDay(zone).toEpochSecond())) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private String archiveList(String base, int channel, long day) {
        LocalDate date = Instant.ofEpochSecond(day).atZone(zone).toLocalDate();
        List<String> items = new ArrayList<>();
        if (date.isAfter(LocalDate.now(zone))) {
            // A day still to come has no archive yet.
            return "[]";
        }
        List<String[]> programmes = day(channel, date);
        for (int i = 0; i < programmes.size(); i++) {
            String[] p = programmes.get(i);
            // ids: yyMMdd and the programme's place in the day, unique per channel.
            int ids = (Integer.parseInt(date.format(DAY)) % 1000000) * 100 + i;
            items.add("{\"title\":" + quote(p[1]) + ",\"prog_id\":" + quote(channel + "-" + ids)
                    + ",\"ids\":" + ids + ",\"time_start\":" + p[0]
                    + ",\"link\":" + quote(base + "archive/" + channel + "/" + date.format(DAY) + "/" + ids + ".mp4") + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    private String movie(String id) {
        for (String[] row : rows("movies.tsv")) {
            if (row[0].equals(id)) {
                return "{\"title_ru\":" + quote(row[1]) + ",\"langs\":" + list(row[2], true) + "}";
            }
        }
        return null;
    }

    /** has_next and has_prev follow the episode's place in its season. */
    private String episode(String show, String season, String file) {
        List<String[]> episodes = new ArrayList<>();
        for (String[] row : rows("tvshows.tsv")) {
            if (row[0].equals(show) && row[1].equals(season)) {
                episodes.add(row);
            }
        }
        for (int i = 0; i < episodes.size(); i++) {
            String[] row = episodes.get(i);
            if (row[2].equals(file)) {
                return "{\"title_ru\":" + quote(row[3]) + ",\"desc\":" + quote(row[4])
                        + ",\"has_next\":" + (i + 1 < episodes.size()) + ",\"has_prev\":" + (i > 0)
                        + ",\"langs\":" + list(row[5], true) + "}";
            }
        }
        return null;
    }

    private String saveBreakTime(String json) {
        String file = field(json, "file_id");
        String time = field(json, "break_time");
        String user = field(json, "user_id");
        if (file == null || time == null) {
            return null;
        }
        breakTimes.put(user + "/" + file, time);
        return "{\"saved\":true}";
    }

    private String airRaid() {
        List<String> fields = new ArrayList<>();
        if (alertsEnabled != null) {
            fields.add("\"enabled\":" + alertsEnabled);
        }
        if (alert != null) {
            fields.add("\"status\":" + alert);
        }
        return "{" + String.join(",", fields) + "}";
    }

    /** A small solid square in a colour made from the channel id. */
    private byte[] logo(String name) {
        int id = Integer.parseInt(name.replace(".png", ""));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB((id * 0.27f) % 1f, 0.7f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    private List<String[]> rows(String file) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Comma-separated names as a JSON array of strings, or of {"name": …} objects. */
    private static String list(String names, boolean objects) {
        List<String> items = new ArrayList<>();
        for (String name : names.split(",")) {
            items.add(objects ? "{\"name\":" + quote(name) + "}" : quote(name));
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static byte[] text(String json) {
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }
}
