/*
 * Stand-in for the operator's API server (www.cabletv.example/mobile), which can't be had.
 * Answers are computed from the request and the JSON files in stubs/api/data.
 */
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ApiStandIn {

    private static final long ANY = Long.MIN_VALUE;
    private static final int DAYS = 7;
    private static ApiStandIn instance;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonArray cities, sections, sounds, genres, channels, offices, news, accounts;
    private final JsonObject schedule, countries;
    private final Map<Integer, JsonObject> titles = new HashMap<>();
    private final List<Map<String, String>> claims = new ArrayList<>();
    private int nextClaim = 1001;
    private HttpServer server;
    private int port;

    private ApiStandIn() {
        File dir = new File("stubs/api/data");
        cities = read(dir, "cities").getAsJsonArray();
        sections = read(dir, "sections").getAsJsonArray();
        sounds = read(dir, "sounds").getAsJsonArray();
        genres = read(dir, "genres").getAsJsonArray();
        channels = read(dir, "channels").getAsJsonArray();
        offices = read(dir, "offices").getAsJsonArray();
        news = read(dir, "news").getAsJsonArray();
        accounts = read(dir, "accounts").getAsJsonArray();
        schedule = read(dir, "schedule").getAsJsonObject();
        JsonObject t = read(dir, "titles").getAsJsonObject();
        countries = t.getAsJsonObject("countries");
        for (JsonElement e : t.getAsJsonArray("titles")) {
            titles.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    public static synchronized ApiStandIn start() {
        if (instance == null) {
            instance = new ApiStandIn();
        }
        if (instance.server == null) {
            try {
                instance.server = HttpServer.create(new InetSocketAddress("127.0.0.1", instance.port), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instance.server.createContext("/", instance::handle);
            // a thread per exchange: a stalled client (e.g. https to this plain server) blocks no other
            instance.server.setExecutor(Executors.newCachedThreadPool());
            instance.server.start();
            instance.port = instance.server.getAddress().getPort();
        }
        System.setProperty("almatv.api", instance.origin());
        return instance;
    }

    public void stop() {
        synchronized (ApiStandIn.class) {
            if (server != null) {
                server.stop(0);
                server = null;
            }
        }
    }

    public String origin() {
        return "http://127.0.0.1:" + port;
    }

    public synchronized List<Map<String, String>> claims() {
        return new ArrayList<>(claims);
    }

    private static JsonElement read(File dir, String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name + ".json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            if (path.startsWith("/mobile/")) {
                path = path.substring(7);
            }
            if (path.endsWith(".svg")) {
                send(x, 200, "image/svg+xml", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\""
                        + " viewBox=\"0 0 48 48\"><rect width=\"48\" height=\"48\" fill=\"#" + colour(path) + "\"/></svg>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 12; i++) {
                    image.setRGB(i % 4, i / 4, Integer.parseInt(colour(path), 16));
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                send(x, 200, "image/png", out.toByteArray());
                return;
            }
            Map<String, String> q = params(x.getRequestURI().getRawQuery());
            try (InputStream in = x.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                q.putAll(params(new String(body.toByteArray(), StandardCharsets.UTF_8)));
            }
            JsonElement data = answer(path, q);
            JsonObject envelope = new JsonObject();
            envelope.add("data", data);
            send(x, data == null ? 404 : 200, "application/json; charset=utf-8", gson.toJson(envelope)
                    .replace("{BASE}", origin()).replace("{HOSTPORT}", "127.0.0.1:" + port)
                    .getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            try {
                send(x, 500, "application/json; charset=utf-8", "{\"data\":null}".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            x.close();
        }
    }

    private static String colour(String path) {
        return String.format("%06x", 0x404040 + (path.hashCode() & 0x7f7f7f));
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws Exception {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        x.getResponseBody().write(body);
    }

    private static Map<String, String> params(String raw) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private JsonElement answer(String path, Map<String, String> q) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        ZoneId zone = TimeZone.getDefault().toZoneId();
        long today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate().toEpochDay();
        JsonArray out = new JsonArray();
        switch (path) {
            case "/city.php":
                return cities;
            case "/sections.php":
                return sections;
            case "/sound.php":
                return sounds;
            case "/channels.php":
                for (JsonObject c : channels(num(q, "section_id"), ids(q.get("sound_id")))) {
                    out.add(channel(c));
                }
                return out;
            case "/programmChannel_hl.php":
            case "/programmChannelInterval_hl.php": {
                boolean one = path.startsWith("/programmChannel_");
                List<JsonObject> list = new ArrayList<>();
                if (one) {
                    JsonObject c = byId(channels, num(q, "id"));
                    if (c != null) {
                        list.add(c);
                    }
                }
                Set<Integer> ganre = ids(q.get("ganre"));
                for (JsonObject c : one ? list : channels(num(q, "section_id"), ids(q.get("sound_id")))) {
                    for (Prog p : progs(c, today - DAYS, today + DAYS, zone)) {
                        if ((one || p.from < num(q, "date_to") && p.to > num(q, "date_from"))
                                && (ganre == null || any(p.title.getAsJsonArray("genre_ids"), ganre))) {
                            out.add(programme(p));
                        }
                    }
                }
                return out;
            }
            case "/filter_ganre_hl.php": {
                Set<Integer> found = new HashSet<>();
                for (JsonObject c : channels(num(q, "section_id"), null)) {
                    for (Prog p : progs(c, today, today, zone)) {
                        for (JsonElement g : p.title.getAsJsonArray("genre_ids")) {
                            found.add(g.getAsInt());
                        }
                    }
                }
                for (JsonElement g : genres) {
                    if (found.contains(g.getAsJsonObject().get("id").getAsInt())) {
                        out.add(g);
                    }
                }
                return out;
            }
            case "/channel.php": {
                JsonObject c = byId(channels, num(q, "id"));
                if (c == null) {
                    return null;
                }
                JsonObject detail = channel(c);
                copy(c, detail, "region", "region_picture", "text");
                JsonArray sound = new JsonArray();
                for (JsonElement s : c.getAsJsonArray("sound_ids")) {
                    sound.add(byId(sounds, s.getAsInt()).get("name"));
                }
                detail.add("sound", sound);
                for (JsonElement s : c.getAsJsonArray("section_ids")) {
                    if (byId(sections, s.getAsInt()) != null && !detail.has("section")) {
                        detail.add("section", byId(sections, s.getAsInt()).get("name"));
                    }
                }
                for (Prog p : progs(c, today - DAYS, today + DAYS, zone)) {
                    if (p.from < num(q, "date_to") && p.to > num(q, "date_from")) {
                        out.add(brief(p));
                    }
                }
                JsonObject card = new JsonObject();
                card.add("channel", detail);
                card.add("tv", out);
                return card;
            }
            case "/programm_tv.php": {
                long id = num(q, "id");
                long day = today + Math.floorMod(id / 100 % 10000 - today + 5000, 10000) - 5000;
                JsonObject c = byId(channels, id / 1000000);
                Prog p = c == null ? null : prog(c, day, (int) (id % 100) - 1, zone);
                if (p == null || p.id != id) {
                    return null;
                }
                JsonObject detail = brief(p);
                copy(p.title, detail, "ar_icons", "type", "text", "year", "sport", "championship", "rival_1",
                        "rival_2", "rival_icon_1", "rival_icon_2", "person", "rating", "live", "premiere");
                JsonArray country = new JsonArray();
                for (JsonElement code : p.title.getAsJsonArray("country")) {
                    country.add(countries.get(code.getAsString()));
                }
                detail.add("country", country);
                detail.addProperty("channel_id", p.channel);
                for (Prog t : progs(c, today - 1, today + DAYS, zone)) {
                    if (t.title == p.title) {
                        out.add(brief(t));
                    }
                }
                JsonObject card = new JsonObject();
                card.add("programm", detail);
                card.add("translation", out);
                return card;
            }
            case "/search_hl.php": {
                String text = q.containsKey("query") ? q.get("query").trim().toLowerCase(Locale.ROOT) : "";
                Set<Integer> ganre = ids(q.get("ganre"));
                JsonArray found = new JsonArray();
                List<Prog> list = new ArrayList<>();
                for (JsonObject c : text.isEmpty() ? new ArrayList<JsonObject>() : channels(ANY, ids(q.get("sound_ch")))) {
                    if (c.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                        found.add(channel(c));
                    }
                    for (Prog p : progs(c, today - DAYS, today + DAYS, zone)) {
                        if (p.to > now && p.title.get("name").getAsString().toLowerCase(Locale.ROOT).contains(text)
                                && (ganre == null || any(p.title.getAsJsonArray("genre_ids"), ganre))) {
                            list.add(p);
                        }
                    }
                }
                list.sort(Comparator.comparingLong((Prog p) -> p.from).thenComparingInt(p -> p.id));
                for (Prog p : list.subList(0, Math.min(30, list.size()))) {
                    JsonObject o = brief(p);
                    copy(p.title, o, "ar_icons");
                    o.add("channel", channel(byId(channels, p.channel)));
                    out.add(o);
                }
                JsonObject info = new JsonObject();
                info.add("programms", out);
                info.add("channels", found);
                return info;
            }
            case "/office.php": {
                long city = byId(cities, num(q, "city")) == null ? ANY : num(q, "city");
                for (JsonElement e : offices) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (o.remove("city").getAsLong() == city || city == ANY) {
                        JsonObject map = new JsonObject();
                        map.add("center", o.get("center"));
                        map.addProperty("zoom", "16");
                        map.add("place_mark", o.remove("center"));
                        o.add("map", map);
                        out.add(o);
                    }
                }
                return out;
            }
            case "/news.php": {
                long city = byId(cities, num(q, "city")) == null ? ANY : num(q, "city");
                String type = q.get("type");
                List<JsonObject> list = new ArrayList<>();
                boolean known = false;
                for (JsonElement e : news) {
                    JsonObject o = e.getAsJsonObject();
                    known |= type != null && matches(o, type);
                }
                for (JsonElement e : news) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    JsonArray cs = o.getAsJsonArray("cities");
                    if ((!known || matches(o, type)) && (city == ANY || cs.size() == 0 || any(cs, Collections.singleton((int) city)))) {
                        o.addProperty("action_from", LocalDate.ofEpochDay(today - o.remove("days").getAsLong())
                                .atStartOfDay(zone).toEpochSecond() + 10 * 3600);
                        o.remove("type");
                        o.remove("cities");
                        list.add(o);
                    }
                }
                list.sort(Comparator.comparingLong((JsonObject o) -> -o.get("action_from").getAsLong()));
                for (JsonObject o : list) {
                    out.add(o);
                }
                return out;
            }
            case "/addRequest_mobile.php": {
                Map<String, String> claim = new LinkedHashMap<>(q);
                synchronized (this) {
                    claim.put("id", String.valueOf(nextClaim++));
                    claims.add(claim);
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(claim.get("id")));
                return o;
            }
            case "/balance.php": {
                String surname = q.containsKey("surname") ? q.get("surname").trim() : "";
                for (JsonElement e : accounts) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (o.remove("city").getAsLong() == num(q, "city") && o.get("ndoc").getAsLong() == num(q, "number")
                            && o.getAsJsonObject("abonent").get("surname").getAsString().equalsIgnoreCase(surname)) {
                        return o;
                    }
                }
                return null;
            }
            default:
                return null;
        }
    }

    private static long num(Map<String, String> q, String key) {
        try {
            return Long.parseLong(q.get(key).trim());
        } catch (Exception e) {
            return ANY + 1;
        }
    }

    private static Set<Integer> ids(String csv) {
        Set<Integer> ids = new HashSet<>();
        for (String s : csv == null ? new String[0] : csv.split(",")) {
            if (!s.trim().isEmpty()) {
                ids.add(Integer.parseInt(s.trim()));
            }
        }
        return ids.isEmpty() ? null : ids;
    }

    private static boolean any(JsonArray values, Set<Integer> wanted) {
        for (JsonElement v : values) {
            if (wanted.contains(v.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonObject item, String type) {
        return type.equalsIgnoreCase(item.get("type").getAsString()) || type.trim().equals(item.get("section_id").getAsString());
    }

    private static JsonObject byId(JsonArray items, long id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key));
            }
        }
    }

    private List<JsonObject> channels(long section, Set<Integer> sound) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : channels) {
            JsonObject c = e.getAsJsonObject();
            if ((section == ANY || any(c.getAsJsonArray("section_ids"), Collections.singleton((int) section)))
                    && (sound == null || any(c.getAsJsonArray("sound_ids"), sound))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject channel(JsonObject c) {
        JsonObject o = new JsonObject();
        copy(c, o, "id", "name", "picture");
        return o;
    }

    private static final class Prog {
        int id;
        int channel;
        long from;
        long to;
        JsonObject title;
    }

    private Prog prog(JsonObject c, long day, int slot, ZoneId zone) {
        JsonArray slots = schedule.getAsJsonArray(c.get("id").getAsString());
        if (slots == null || slot < 0 || slot >= slots.size()) {
            return null;
        }
        String[] s = slots.get(slot).getAsString().split(" ");
        JsonObject title = titles.get(Integer.parseInt(s[1]));
        if (title == null) {
            return null;
        }
        long midnight = LocalDate.ofEpochDay(day).atStartOfDay(zone).toEpochSecond();
        Prog p = new Prog();
        p.channel = c.get("id").getAsInt();
        p.id = p.channel * 1000000 + (int) Math.floorMod(day, 10000) * 100 + slot + 1;
        p.from = midnight + minutes(s[0]) * 60;
        p.to = midnight + (slot + 1 < slots.size() ? minutes(slots.get(slot + 1).getAsString())
                : minutes(slots.get(0).getAsString()) + 1440) * 60;
        p.title = title;
        return p;
    }

    private static long minutes(String slot) {
        return Integer.parseInt(slot.substring(0, 2)) * 60 + Integer.parseInt(slot.substring(3, 5));
    }

    private List<Prog> progs(JsonObject c, long firstDay, long lastDay, ZoneId zone) {
        List<Prog> list = new ArrayList<>();
        JsonArray slots = schedule.getAsJsonArray(c.get("id").getAsString());
        for (long day = firstDay; slots != null && day <= lastDay; day++) {
            for (int i = 0; i < slots.size(); i++) {
                Prog p = prog(c, day, i, zone);
                if (p != null) {
                    list.add(p);
                }
            }
        }
        list.sort(Comparator.comparingLong(p -> p.from));
        return list;
    }

    private static JsonObject brief(Prog p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.add("name", p.title.get("name"));
        o.addProperty("date_from", p.from);
        o.addProperty("date_to", p.to);
        return o;
    }

    private JsonObject programme(Prog p) {
        JsonObject o = brief(p);
        copy(p.title, o, "ar_icons", "rating", "text", "year");
        o.addProperty("channel_id", String.valueOf(p.channel));
        JsonArray ganre = new JsonArray();
        for (JsonElement g : p.title.getAsJsonArray("genre_ids")) {
            ganre.add(byId(genres, g.getAsInt()).get("name_ru"));
        }
        o.add("ganre", ganre);
        JsonArray actor = new JsonArray();
        JsonArray director = new JsonArray();
        for (JsonElement e : p.title.has("person") ? p.title.getAsJsonArray("person") : new JsonArray()) {
            String type = e.getAsJsonObject().get("type").getAsString();
            JsonElement name = e.getAsJsonObject().get("name");
            if (type.equals("actor")) {
                actor.add(name);
            } else if (type.equals("director")) {
                director.add(name);
            } else if (type.equals("presenter") && !o.has("presenter")) {
                o.add("presenter", name);
            }
        }
        o.add("actor", actor);
        o.add("director", director);
        return o;
    }
}
