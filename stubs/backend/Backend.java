/*
 * Stand-in for the app's server, which cannot be had: a plain JDK HTTP server on
 * 127.0.0.1:8765 (BASE_URL) that keeps its data in memory, seeded at start from seed.txt in the
 * data folder (system property backend.dir, default stubs/backend), and serves the PNG files
 * there as images. Every record is a map of the keys the app reads; absent values go out as
 * JSON null. Start it standalone with main, or from a test with start() and stop().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Backend {
    public static final int PORT = 8765;

    /** The RegistrationForm keys a profile takes from POST/PUT /user and POST /subUser. */
    private static final String[] FORM_KEYS = {"fname", "mname", "lname", "ccode", "mobile", "bgp",
            "bday", "gender", "m_status", "aniv_day", "edu", "stdcode", "stdnum", "h_address",
            "o_ccode", "o_mobile", "o_stdcode", "o_stdnum", "o_address", "business_type", "relation",
            "piyar", "village", "taluka", "district", "email"};
    /** The keys of one person's record in GET /user/{uid}. */
    private static final String[] USER_KEYS = {"uid", "pid", "fname", "mname", "lname", "village",
            "taluka", "district", "bgp", "gender", "bday", "edu", "m_status", "aniv_day", "ccode",
            "mobile", "email", "stdcode", "stdnum", "h_address", "o_ccode", "o_mobile",
            "business_type", "o_stdcode", "o_stdnum", "o_address", "relation", "piyar"};

    /** Replies keep their nulls: the app tests absent values for the text "null". */
    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** A request body: the string values of RegistrationForm's JSON. */
    private static final Type BODY = new TypeToken<Map<String, String>>() { }.getType();

    private static HttpServer server;
    /** Records by type: village, person, notification, banner, scheme, gallery, version. */
    private static Map<String, List<Map<String, String>>> data;
    private static final Random random = new Random();

    private Backend() {
    }

    /**
     * Starts the server with freshly seeded data, or returns the running one. After stop(), the
     * next start() begins again from the seed.
     */
    public static synchronized HttpServer start() {
        if (server != null) {
            return server;
        }
        try {
            data = load(dir().resolve("seed.txt"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", Backend::handle);
        server.start();
        return server;
    }

    /** Stops the server if it runs; its data is dropped. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT
                + " (data: " + dir().toAbsolutePath() + "); Ctrl-C stops it");
    }

    private static Path dir() {
        return Paths.get(System.getProperty("backend.dir", "stubs/backend"));
    }

    /**
     * Seed lines read "type|key=value|key=value"; blank lines and lines starting with # are
     * skipped, an empty value is left out, and TODAY in a value becomes today's month-day (MM-dd).
     */
    private static Map<String, List<Map<String, String>>> load(Path seed) throws IOException {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd"));
        Map<String, List<Map<String, String>>> loaded = new LinkedHashMap<>();
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\|");
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                String value = parts[i].substring(eq + 1).trim();
                if (!value.isEmpty()) {
                    record.put(parts[i].substring(0, eq).trim(), value.replace("TODAY", today));
                }
            }
            loaded.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>()).add(record);
        }
        return loaded;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Map<String, String> body = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), BODY);
            Object reply = segments.isEmpty() ? null : route(method, segments.toArray(new String[0]),
                    body == null ? Collections.emptyMap() : body);
            if (reply instanceof Path) {
                bytes = Files.readAllBytes((Path) reply);
                type = "image/png";
            } else if (reply != null) {
                bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                bytes = gson.toJson(reply("success", "0", "msg", "Not found")).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            bytes = gson.toJson(reply("success", "0", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("backend: " + method + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Picks the handler by method, first segment and segment count; null means no such route. */
    private static Object route(String method, String[] p, Map<String, String> body) {
        switch (method + " " + p[0] + "/" + p.length) {
            case "GET checkuser/2": return checkUser(p[1]);
            case "GET user/3": return p[1].equals("parentcode") ? byParentCode(p[2]) : null;
            case "PUT user/2": return p[1].equals("parentcode") ? newParentCode(body.get("uid")) : null;
            case "POST contact/1": return contact(body.get("email"));
            case "GET checkVersion/2": return checkVersion(p[1]);
            case "GET adv/3": return list(slice(all("banner"), p[1], p[2]), "id", "status", "image_name");
            case "GET adv/2": return image(p[1]);
            case "GET getimage/2": return bannerDetails(p[1]);
            case "GET getTotal/2": return p[1].equals("notification") ? totalNotifications() : null;
            case "GET notification/1": return publishedNotifications();
            case "GET notification/2": return userNotifications(p[1]);
            case "POST notification/1": return addNotification(body);
            case "DELETE notification/2": return reply("success", all("notification")
                    .removeIf(n -> p[1].equals(n.get("id"))) ? "1" : "0");
            case "GET user/2": return user(p[1]);
            case "POST user/1": return saveForm(body);
            case "PUT user/1": return updateUser(body);
            case "GET parent/2": return parent(p[1]);
            case "POST subUser/1": return addMember(body);
            case "GET search/3": return search(p[1], p[2]);
            case "GET users/2": return family(p[1]);
            case "GET birthday/1": return birthdays();
            case "GET govtschemes/1": return list(all("scheme"), "id", "govt_title", "govt_desc", "ref_site", "posted_on");
            case "GET occImage/3": return list(slice(all("gallery"), p[1], p[2]), "img_name");
            case "GET occImg/2": return image(p[1]);
            default: return null;
        }
    }

    // --- routes ---

    private static Object checkUser(String uid) {
        Map<String, String> p = find("person", "uid", uid);
        if (p == null || p.get("pid") != null) {
            return reply("success", "0", "form_status", null, "dataList", Collections.emptyList());
        }
        Map<String, Object> row = pick(p, "user_satus", "parent_code");
        row.put("village_id", villageId(p.get("village")));
        row.put("village_name", p.get("village"));
        row.put("fname", p.get("fname"));
        return reply("success", "1", "form_status", p.get("form_status"), "dataList", List.of(row));
    }

    private static Object byParentCode(String code) {
        Map<String, String> p = find("person", "parent_code", code);
        if (p == null) {
            return reply("success", "0", "form_status", null, "token", null, "dataList", Collections.emptyList());
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("parent_id", p.get("uid"));
        row.put("parent_code", p.get("parent_code"));
        row.put("village_name", p.get("village"));
        row.put("village_id", villageId(p.get("village")));
        row.put("user_satus", p.get("user_satus"));
        return reply("success", "1", "form_status", p.get("form_status"), "token", token(p),
                "dataList", List.of(row));
    }

    private static Object newParentCode(String uid) {
        Map<String, String> p = find("person", "uid", uid);
        if (p == null) {
            return reply("success", "0", "parent_code", null);
        }
        p.put("parent_code", freshCode());
        return reply("success", "1", "parent_code", p.get("parent_code"));
    }

    /** Finds the Google user (a head) by e-mail, or creates one with no form yet. */
    private static Object contact(String email) {
        Map<String, String> p = null;
        for (Map<String, String> r : all("person")) {
            if (r.get("pid") == null && email != null && email.equalsIgnoreCase(r.get("email"))) {
                p = r;
            }
        }
        if (p == null) {
            p = newRecord("person", "uid");
            p.put("email", email);
            p.put("form_status", "0");
            p.put("user_satus", "0");
        }
        return reply("success", 1, "token", token(p), "form_status", p.get("form_status"),
                "user_status", p.get("user_satus"), "uid", p.get("uid"));
    }

    private static Object checkVersion(String version) {
        for (Map<String, String> v : all("version")) {
            if (version.equals(v.get("version")) && "1".equals(v.get("active"))) {
                return reply("success", "1");
            }
        }
        return reply("success", "0");
    }

    private static Object image(String name) {
        Path file = dir().resolve(name);
        return !name.startsWith(".") && name.endsWith(".png") && Files.isRegularFile(file) ? file : null;
    }

    private static Object bannerDetails(String id) {
        Map<String, String> b = find("banner", "id", id);
        return b == null ? notFound() : list(List.of(b), "image_title", "imge_description", "mno", "ref_site");
    }

    private static Object totalNotifications() {
        return reply("success", "1", "total_notification", String.valueOf(published().size()));
    }

    /** Accepted requests (n_status "2"), newest first, with the sender's name and phone. */
    private static Object publishedNotifications() {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> n : published()) {
            Map<String, String> sender = find("person", "uid", n.get("uid"));
            Map<String, Object> row = pick(n, "id");
            row.put("fullname", sender == null ? null : fullName(sender));
            row.putAll(pick(n, "n_title", "n_description", "n_date"));
            row.put("mobile", sender == null ? null : sender.get("mobile"));
            row.put("ccode", sender == null ? null : sender.get("ccode"));
            rows.add(row);
        }
        return reply("success", "1", "dataList", rows);
    }

    private static List<Map<String, String>> published() {
        return newestFirst("n_status", "2");
    }

    private static Object userNotifications(String uid) {
        return list(newestFirst("uid", uid), "id", "n_title", "n_description", "n_status", "n_date");
    }

    /** The notifications whose key holds that value, newest first. */
    private static List<Map<String, String>> newestFirst(String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> n : all("notification")) {
            if (value.equals(n.get(key))) {
                out.add(0, n);
            }
        }
        return out;
    }

    /** A new request from a user, in review (n_status "0"), dated today. */
    private static Object addNotification(Map<String, String> body) {
        Map<String, String> n = newRecord("notification", "id");
        n.put("uid", body.get("uid"));
        n.put("n_title", body.get("title"));
        n.put("n_description", body.get("description"));
        n.put("n_status", "0");
        n.put("n_date", LocalDate.now().toString());
        return reply("success", "1", "msg", "Request sent");
    }

    private static Object user(String uid) {
        Map<String, String> p = find("person", "uid", uid);
        return p == null ? notFound() : list(List.of(p), USER_KEYS);
    }

    /** The registration form: saves the profile, marks the form submitted and awaiting approval. */
    private static Object saveForm(Map<String, String> body) {
        Map<String, String> p = find("person", "uid", body.get("uid"));
        if (p == null) {
            p = newRecord("person", "uid");
        }
        copyForm(body, p, false);
        p.put("form_status", "1");
        p.put("user_satus", "0");
        if (p.get("parent_code") == null) {
            p.put("parent_code", freshCode());
        }
        return reply("success", "1", "msg", "Form submitted");
    }

    private static Object updateUser(Map<String, String> body) {
        Map<String, String> p = find("person", "uid", body.get("uid"));
        if (p == null) {
            return reply("success", "0", "msg", "User not found");
        }
        copyForm(body, p, true);
        return reply("success", "1", "msg", "Profile updated");
    }

    private static Object parent(String uid) {
        Map<String, String> p = find("person", "uid", uid);
        if (p == null) {
            return notFound();
        }
        Map<String, Object> row = pick(p, "fname", "village", "district", "taluka");
        row.put("address", p.get("h_address"));
        return reply("success", "1", "dataList", List.of(row));
    }

    /** A family member under the head whose uid the form carries as pid. */
    private static Object addMember(Map<String, String> body) {
        Map<String, String> p = newRecord("person", "uid");
        p.put("pid", body.get("pid"));
        copyForm(body, p, false);
        return reply("success", "1", "msg", "Member added");
    }

    /** Only people of approved families are listed. */
    private static Object search(String by, String text) {
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> p : all("person")) {
            boolean hit;
            switch (by) {
                case "byVillage": hit = text.equalsIgnoreCase(p.get("village")); break;
                case "byBgp": hit = text.equalsIgnoreCase(p.get("bgp")); break;
                case "byName": hit = contains(p.get("fname"), text) || contains(p.get("mname"), text); break;
                case "byMobile": hit = contains(p.get("mobile"), text); break;
                default: return null;
            }
            if (hit && approved(p)) {
                hits.add(p);
            }
        }
        return list(hits, "fname", "mname", "ccode", "mobile", "uid", "pid");
    }

    /** The person with that uid first, then the members under them. */
    private static Object family(String uid) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : all("person")) {
            if (uid.equals(p.get("uid"))) {
                rows.add(0, p);
            } else if (uid.equals(p.get("pid"))) {
                rows.add(p);
            }
        }
        return list(rows, "fname", "mname", "ccode", "mobile", "uid", "relation");
    }

    private static Object birthdays() {
        String today = LocalDate.now().toString().substring(5);
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> p : all("person")) {
            boolean bday = today.equals(monthDay(p.get("bday")));
            boolean aniv = today.equals(monthDay(p.get("aniv_day")));
            if ((bday || aniv) && approved(p)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fullname", fullName(p));
                row.putAll(pick(p, "ccode", "mobile"));
                row.put("bday", String.valueOf(bday));
                row.put("anivday", String.valueOf(aniv));
                rows.add(row);
            }
        }
        return reply("success", "1", "dataList", rows);
    }

    // --- helpers ---

    private static List<Map<String, String>> all(String type) {
        return data.computeIfAbsent(type, k -> new ArrayList<>());
    }

    private static Map<String, String> find(String type, String key, String value) {
        for (Map<String, String> r : all(type)) {
            if (value != null && value.equals(r.get(key))) {
                return r;
            }
        }
        return null;
    }

    /** Adds an empty record of that type with the next numeric id under idKey. */
    private static Map<String, String> newRecord(String type, String idKey) {
        int max = 0;
        for (Map<String, String> r : all(type)) {
            try {
                max = Math.max(max, Integer.parseInt(r.get(idKey)));
            } catch (NumberFormatException e) {
                // a non-numeric id takes no part
            }
        }
        Map<String, String> r = new LinkedHashMap<>();
        r.put(idKey, String.valueOf(max + 1));
        all(type).add(r);
        return r;
    }

    private static void copyForm(Map<String, String> body, Map<String, String> p, boolean update) {
        for (String key : FORM_KEYS) {
            String value = body.get(key);
            if (value != null) {
                p.put(key, value);
            } else if (!update) {
                p.remove(key);
            }
        }
        String village = p.get("village");
        if (village != null && villageId(village) == null) {
            newRecord("village", "id").put("name", village);
        }
    }

    private static String villageId(String name) {
        for (Map<String, String> v : all("village")) {
            if (v.get("name").equalsIgnoreCase(name)) {
                return v.get("id");
            }
        }
        return null;
    }

    private static boolean approved(Map<String, String> p) {
        Map<String, String> head = p.get("pid") == null ? p : find("person", "uid", p.get("pid"));
        return head != null && "2".equals(head.get("user_satus"));
    }

    private static String token(Map<String, String> p) {
        return "token-" + p.get("uid");
    }

    private static String freshCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (find("person", "parent_code", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    private static String fullName(Map<String, String> p) {
        StringBuilder name = new StringBuilder();
        for (String key : new String[]{"fname", "mname", "lname"}) {
            if (p.get(key) != null) {
                name.append(name.length() > 0 ? " " : "").append(p.get(key));
            }
        }
        return name.toString();
    }

    private static String monthDay(String date) {
        return date != null && date.length() >= 10 ? date.substring(5, 10) : null;
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text.toLowerCase());
    }

    /** The records from..from+count (count 0: all from there on). */
    private static List<Map<String, String>> slice(List<Map<String, String>> rows, String from, String count) {
        int start = Math.min(Integer.parseInt(from), rows.size());
        int n = Integer.parseInt(count);
        return rows.subList(start, n == 0 ? rows.size() : Math.min(rows.size(), start + n));
    }

    private static Map<String, Object> pick(Map<String, String> record, String... keys) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : keys) {
            row.put(key, record.get(key));
        }
        return row;
    }

    /** success "1" with the records, each cut to the keys, as dataList. */
    private static Map<String, Object> list(List<Map<String, String>> records, String... keys) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> r : records) {
            rows.add(pick(r, keys));
        }
        return reply("success", "1", "dataList", rows);
    }

    private static Map<String, Object> notFound() {
        return reply("success", "0", "dataList", Collections.emptyList());
    }

    private static Map<String, Object> reply(Object... keyValues) {
        Map<String, Object> reply = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            reply.put((String) keyValues[i], keyValues[i + 1]);
        }
        return reply;
    }
}
