// Stand-in for the IPL app's REST API server (the real backend can't be had): serves the ApiInterface calls from the JSON files in stubs/server/data.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Routes (GET): home, fixture, match_details, points, standings, squad, settings. The data is read once from the
 * classpath folder /apiserver/ (stubs/server/data in the source tree). Matches in matches.json name their teams and
 * venue by id; responses carry the full team and venue objects. A match's summary is derived from its
 * full_score_card (top 3 batsmen, top 2 bowlers per innings) and its lineup from the two teams' squads.
 */
public final class ApiServer {
    /**
     * Nulls are serialised so that a team or venue id with no entry in its table still appears as
     * an explicit JSON null key instead of vanishing from the response.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();

    private final HttpServer server;
    private final ExecutorService executor;
    /**
     * teams and venues are lookup tables keyed by id; details and squads are keyed by match id and
     * team id respectively.
     */
    private final JsonObject teams, venues, details, squads, homeStats;
    private final JsonArray matches;
    private final JsonElement points, standings, settings;

    /**
     * Every data file is loaded before the socket is bound, so a missing or malformed resource
     * fails construction without leaving a port open.
     */
    private ApiServer(int port) throws IOException {
        JsonObject m = load("matches").getAsJsonObject();
        teams = m.getAsJsonObject("teams");
        venues = m.getAsJsonObject("venues");
        matches = m.getAsJsonArray("matches");
        details = load("details").getAsJsonObject();
        squads = load("squads").getAsJsonObject();
        homeStats = load("home").getAsJsonObject();
        points = load("points");
        standings = load("standings");
        settings = load("settings");
        // Worker threads are daemons, so they do not keep the JVM alive on their own.
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "apiserver"); t.setDaemon(true); return t; });
        // Binds only to the loopback interface; a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        // An IOException, such as a port already in use, is rethrown unchecked so callers need no
        // throws clause.
        try { return new ApiServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * Reads the actually bound port, which is how a caller learns the real port after start(0).
     */
    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges in progress; shutdownNow
        // then interrupts the worker threads.
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        // Without an argument the port is 8089; a non-numeric argument throws
        // NumberFormatException before anything starts.
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(s.url());
    }

    private static JsonElement load(String name) {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + name + ".json");
        if (in == null) throw new IllegalStateException("missing classpath resource /apiserver/" + name + ".json");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { return GSON.fromJson(r, JsonElement.class); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * A route returning null becomes a 404, and any RuntimeException raised while building the
     * body becomes a 500 whose error text is the exception's toString; IOExceptions from send are
     * not caught.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) { send(ex, 405, error("method not allowed")); return; }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // Leading and trailing slashes are stripped, so "/home", "home/" and "//home//" all
            // route to home.
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            JsonElement body = switch (path) {
                case "home" -> home();
                case "fixture" -> fixture(q);
                case "match_details" -> matchDetails(q.get("match_id"));
                // An unknown or missing team_id yields an empty array with status 200, not a 404.
                case "squad" -> squad(q.get("team_id"));
                case "points" -> points;
                case "standings" -> standings;
                case "settings" -> settings;
                default -> null;
            };
            send(ex, body == null ? 404 : 200, body == null ? error("not found: " + ex.getRequestURI()) : body);
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        // The Content-Length must be the UTF-8 byte count, not the string length, or non-ASCII
        // names would truncate the body.
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    /** Decoded query parameters; empty values count as absent (Retrofit sends "team_id=" for ""). */
    private static Map<String, String> query(String raw) {
        // A pair without '=' has an empty value and is dropped, and a repeated key keeps its last
        // non-empty value: "team_id=&round=Final&x" gives only {round=Final}.
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
            if (!v.isEmpty()) q.put(k, v);
        }
        return q;
    }

    /**
     * Each absent parameter passes every match; comparisons ignore case, and team_id matches
     * either side, so team_id=3 selects a match whose team_2 is "3".
     */
    private JsonArray fixture(Map<String, String> q) {
        return toArray(select(m -> matches(q.get("team_id"), id(m, "team_1"), id(m, "team_2"))
                && matches(q.get("venue_id"), id(m, "venue"))
                && matches(q.get("result_stat"), str(m, "result_stat"))
                && matches(q.get("round"), str(m, "round"))
                && matches(q.get("date"), str(m, "date"))));
    }

    private JsonObject matchDetails(String matchId) {
        // A null matchId never equals a str() result, which is "" at worst, so found is empty and
        // the route answers 404.
        List<JsonObject> found = select(m -> str(m, "id").equals(matchId));
        if (matchId == null || found.isEmpty()) return null;
        JsonObject m = found.get(0);
        // A match with no details entry still returns 200, with an empty score card, summary and
        // lineup.
        JsonObject d = details.has(matchId) ? details.getAsJsonObject(matchId) : new JsonObject();
        JsonArray card = d.has("full_score_card") ? d.getAsJsonArray("full_score_card") : new JsonArray();
        JsonArray summary = new JsonArray();
        for (JsonElement e : card) {
            JsonObject inn = e.getAsJsonObject(), s = new JsonObject();
            for (String k : new String[]{"innings_title", "total", "extras"}) s.add(k, inn.get(k));
            // Descending by runs; a non-numeric runs value parses to Integer.MIN_VALUE and so
            // sorts last.
            s.add("batting", top(inn.getAsJsonArray("batting"), 3, Comparator.comparingInt((JsonObject b) -> num(b, "runs")).reversed()));
            // Most wickets first, ties broken by fewest runs: bowlers with (3 wkts, 30 runs), (3
            // wkts, 24 runs) and (2 wkts, 10 runs) are summarised as the 24-run bowler then the
            // 30-run one.
            s.add("bowling", top(inn.getAsJsonArray("bowling"), 2, Comparator.comparingInt((JsonObject b) -> num(b, "wickets")).reversed()
                    .thenComparingInt(b -> num(b, "runs"))));
            summary.add(s);
        }
        JsonArray lineup = new JsonArray();
        // The lineup holds both squads, team_1 first, only once a score card exists; otherwise it
        // is an empty array.
        if (card.size() > 0) {
            lineup.add(squad(id(m, "team_1")));
            lineup.add(squad(id(m, "team_2")));
        }
        // m is a fresh copy from expand, so these added keys do not leak into the stored matches.
        m.add("summary", summary);
        m.add("full_score_card", card);
        m.add("lineup", lineup);
        return m;
    }

    private JsonArray squad(String teamId) {
        return teamId != null && squads.has(teamId) ? squads.getAsJsonArray(teamId) : new JsonArray();
    }

    private JsonObject home() {
        // result_stat "0" feeds upcoming and next_match, "1" feeds live_matches and "2" feeds
        // recent_results and played_matches; other values appear only in total_matches.
        List<JsonObject> upcoming = select(m -> str(m, "result_stat").equals("0"));
        List<JsonObject> recent = select(m -> str(m, "result_stat").equals("2"));
        List<JsonObject> reversed = new ArrayList<>(recent);
        // select sorts ascending, so reversing puts the latest finished match first in
        // recent_results.
        Collections.reverse(reversed);
        JsonObject h = new JsonObject();
        h.add("live_matches", toArray(select(m -> str(m, "result_stat").equals("1"))));
        h.add("next_match", toArray(upcoming.isEmpty() ? upcoming : upcoming.subList(0, 1)));
        h.add("upcoming_matches", toArray(upcoming));
        h.add("recent_results", toArray(reversed));
        h.add("orange_cap", cap("most_runs", "runs"));
        h.add("purple_cap", cap("most_wickets", "wickets"));
        h.addProperty("total_matches", String.valueOf(matches.size()));
        h.addProperty("played_matches", String.valueOf(recent.size()));
        // Keys from home.json are added last and override any computed key of the same name.
        for (Map.Entry<String, JsonElement> e : homeStats.entrySet()) h.add(e.getKey(), e.getValue());
        return h;
    }

    /** [leader of standings.category by the numeric field] as {player, team, field, team_logo}; [] if none. */
    private JsonArray cap(String category, String field) {
        JsonArray out = new JsonArray();
        JsonObject best = null;
        // Requires standings.json to be an object holding an array under the category; anything
        // else throws and the request returns 500.
        for (JsonElement e : standings.getAsJsonObject().getAsJsonArray(category)) {
            if (best == null || num(e.getAsJsonObject(), field) > num(best, field)) best = e.getAsJsonObject();
        }
        if (best != null) {
            JsonObject c = new JsonObject();
            for (String k : new String[]{"player", "team", field, "team_logo"}) c.add(k, best.get(k));
            out.add(c);
        }
        return out;
    }

    /** Expanded copies of the matches that pass the filter, sorted by date and time ascending. */
    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : matches) {
            JsonObject m = e.getAsJsonObject();
            if (filter.test(m)) out.add(expand(m));
        }
        out.sort(Comparator.comparing(ApiServer::sortKey));
        return out;
    }

    /**
     * A shallow copy: team_1, team_2, team_won and venue are replaced by the referenced object, or
     * by null when the id is absent or unknown, and the keys are added even if the stored match
     * lacks them.
     */
    private JsonObject expand(JsonObject stored) {
        JsonObject m = new JsonObject();
        for (Map.Entry<String, JsonElement> e : stored.entrySet()) m.add(e.getKey(), e.getValue());
        for (String k : new String[]{"team_1", "team_2", "team_won"}) m.add(k, ref(teams, id(stored, k)));
        m.add("venue", ref(venues, id(stored, "venue")));
        return m;
    }

    private static JsonElement ref(JsonObject table, String id) {
        return id != null && table.has(id) ? table.get(id) : null; // null serialises as JSON null
    }

    /**
     * A date of the form dd/mm/yyyy becomes yyyymmdd followed by the time, so string order is
     * chronological only when day, month and time are zero-padded; any other date is used as it
     * stands.
     */
    private static String sortKey(JsonObject m) {
        String[] d = str(m, "date").split("/");
        return (d.length == 3 ? d[2] + d[1] + d[0] : str(m, "date")) + " " + str(m, "time");
    }

    /**
     * A null wanted value means no filter; a null candidate never matches, because
     * equalsIgnoreCase(null) is false.
     */
    private static boolean matches(String wanted, String... values) {
        if (wanted == null) return true;
        for (String v : values) if (wanted.equalsIgnoreCase(v)) return true;
        return false;
    }

    /** A reference field: the id string, or the "id" of an already expanded object; null if absent. */
    private static String id(JsonObject m, String key) {
        JsonElement e = m.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) return str(e.getAsJsonObject(), "id");
        String s = e.getAsString();
        // An empty id is treated the same as a missing one.
        return s.isEmpty() ? null : s;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // getAsString throws on an object or array value, which surfaces as a 500.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        // Blank or non-numeric text maps to Integer.MIN_VALUE so it ranks below every real number.
        try { return Integer.parseInt(str(o, key).trim()); } catch (NumberFormatException e) { return Integer.MIN_VALUE; }
    }

    /**
     * Sorts a new list, so the order of the source array is unchanged; when n exceeds the row
     * count, all rows are returned.
     */
    private static JsonArray top(JsonArray rows, int n, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rows) list.add(e.getAsJsonObject());
        list.sort(order);
        return toArray(list.subList(0, Math.min(n, list.size())));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
