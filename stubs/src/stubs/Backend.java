// Backend stand-in for tests and local runs: in-memory REST server for the driver API, seeded from stubs/data.json.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /api/oauth/token, stops, stops/{id}, units, activities/start and activities/finish on
 * 127.0.0.1. Each instance holds its own copy of the data, so every start() begins clean.
 */
public final class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final Pattern ACTIVITY_FIELD = Pattern.compile("activities\\[(\\d+)]\\[(.+)]");
    private static final String[] ADDRESS_FIELDS = {"name", "address", "zipcode", "city", "country"};

    private final HttpServer server;
    private final JsonArray users;
    private final JsonArray units;
    private final JsonArray stops;
    private final Map<Long, JsonObject> tasks = new HashMap<>();
    private final Map<Long, JsonObject> stopOfTask = new HashMap<>();
    private final Map<String, JsonObject> accessTokens = new HashMap<>();
    private final Map<String, JsonObject> refreshTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private JsonObject lastFinish;
    private ApiException failNext;

    /** An error answer: HTTP status code and an ApiError body. */
    private static final class ApiException extends Exception {
        final int code;
        final JsonObject errors;

        ApiException(int code, String message, JsonObject errors) {
            super(message);
            this.code = code;
            this.errors = errors;
        }

        ApiException(int code, String message) {
            this(code, message, null);
        }

        JsonObject body() {
            JsonObject body = new JsonObject();
            body.addProperty("message", getMessage());
            body.addProperty("status", "error");
            body.addProperty("code", code);
            if (errors != null) {
                body.add("errors", errors);
            }
            return body;
        }
    }

    /** A validated change to one task in activities/finish; null fields stay unchanged. */
    private record Finish(JsonObject task, Long tariffUnitAmount, JsonObject tariffUnit, String remarks) {
    }

    /** Loads the data (system property stubs.data, default stubs/data.json) and starts serving. */
    public static Backend start(int port) throws IOException {
        String file = System.getProperty("stubs.data", "stubs/data.json");
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
        Backend backend = new Backend(data, port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).baseUrl());
        // The server's dispatcher thread keeps the JVM running until it is killed.
    }

    private Backend(JsonObject data, int port) throws IOException {
        users = data.getAsJsonArray("users");
        units = data.getAsJsonArray("units");
        stops = data.getAsJsonArray("stops");
        for (JsonElement stop : stops) {
            prepareStop(stop.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Fields of the last activities/finish request: name -> value, files as {filename, size, contentType}. */
    public synchronized JsonObject lastFinish() {
        return lastFinish == null ? null : lastFinish.deepCopy();
    }

    /** Makes the next request, whatever it is, answer this status with an ApiError body. */
    public synchronized void failNext(int status, String message) {
        failNext = new ApiException(status, message);
    }

    // ---- data ----------------------------------------------------------------------------

    /** Turns a stop from data.json into its served form and indexes its tasks. */
    private void prepareStop(JsonObject stop) {
        renderDate(stop);
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) {
            address.add(field, stop.get(field));
        }
        for (JsonElement element : stop.getAsJsonArray("activities")) {
            JsonObject task = element.getAsJsonObject();
            if (!task.has("address")) {
                task.add("address", address.deepCopy());
            }
            task.add("unit", unit(task.remove("unit_id")));
            task.add("tariff_unit", unit(task.remove("tariff_unit_id")));
            for (String field : new String[] {"tariff_unit_amount", "remarks", "reference", "signing_document"}) {
                if (!task.has(field)) {
                    task.add(field, JsonNull.INSTANCE);
                }
            }
            if (task.get("signing_document").isJsonObject()) {
                renderDate(task.getAsJsonObject("signing_document"));
            }
            long id = task.get("id").getAsLong();
            tasks.put(id, task);
            stopOfTask.put(id, stop);
        }
        refreshStop(stop);
    }

    /** Replaces day_offset (days from today) and time with a date in the JVM's default zone. */
    private static void renderDate(JsonObject object) {
        if (object.has("day_offset")) {
            LocalDate day = LocalDate.now().plusDays(object.remove("day_offset").getAsLong());
            LocalTime time = LocalTime.parse(object.remove("time").getAsString());
            object.addProperty("date", day.atTime(time).atZone(ZoneId.systemDefault()).format(DATE));
        }
    }

    /** The unit with this id, or JsonNull for a missing id. */
    private JsonElement unit(JsonElement id) {
        if (id == null || id.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        JsonObject unit = findUnit(id.getAsLong());
        if (unit == null) {
            throw new IllegalStateException("data.json refers to unknown unit " + id);
        }
        return unit;
    }

    private JsonObject findUnit(long id) {
        for (JsonElement unit : units) {
            if (unit.getAsJsonObject().get("id").getAsLong() == id) {
                return unit.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** Recomputes load_count, unload_count and finished from the stop's tasks. */
    private static void refreshStop(JsonObject stop) {
        int load = 0;
        int unload = 0;
        boolean finished = true;
        for (JsonElement element : stop.getAsJsonArray("activities")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("type").getAsString().equals("LOAD")) {
                load++;
            } else {
                unload++;
            }
            finished &= task.get("status").getAsString().equals("FINISHED");
        }
        stop.addProperty("load_count", load);
        stop.addProperty("unload_count", unload);
        stop.addProperty("finished", finished);
    }

    // ---- HTTP ----------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            JsonElement body;
            try {
                body = route(exchange);
            } catch (ApiException e) {
                send(exchange, e.code, e.body());
                return;
            } catch (RuntimeException e) {
                send(exchange, 500, new ApiException(500, String.valueOf(e)).body());
                return;
            }
            send(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Answers a request: the JSON body of a 200 (null for an empty one), or an ApiException. */
    private synchronized JsonElement route(HttpExchange exchange) throws ApiException, IOException {
        if (failNext != null) {
            ApiException failure = failNext;
            failNext = null;
            throw failure;
        }
        String path = exchange.getRequestURI().getPath();
        String route = path.startsWith("/api/") ? path.substring(5) : "";
        if (route.equals("oauth/token")) {
            allow(exchange, "POST");
            return token(form(exchange));
        }
        if (route.equals("units")) {
            authorize(exchange, "GET");
            return page(units);
        }
        if (route.equals("stops")) {
            authorize(exchange, "GET");
            return page(stops);
        }
        if (route.matches("stops/[^/]+")) {
            authorize(exchange, "GET");
            return stop(route.substring("stops/".length()));
        }
        if (route.equals("activities/start")) {
            authorize(exchange, "POST");
            return startActivities(exchange.getRequestBody().readAllBytes());
        }
        if (route.equals("activities/finish")) {
            authorize(exchange, "POST");
            return finishActivities(exchange);
        }
        throw new ApiException(404, "Not found: " + path);
    }

    private static void allow(HttpExchange exchange, String method) throws ApiException {
        if (!exchange.getRequestMethod().equals(method)) {
            throw new ApiException(405, "Method " + exchange.getRequestMethod() + " not allowed.");
        }
    }

    /** Checks the method and the "Bearer <access token>" Authorization header. */
    private void authorize(HttpExchange exchange, String method) throws ApiException {
        allow(exchange, method);
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = header == null ? new String[0] : header.trim().split(" +", 2);
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("Bearer") || !accessTokens.containsKey(parts[1])) {
            throw new ApiException(401, "Unauthenticated.");
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JsonObject page(JsonArray data) {
        JsonObject page = new JsonObject();
        page.add("data", data);
        page.addProperty("offset", 0);
        page.addProperty("size", data.size());
        return page;
    }

    private static void addError(JsonObject errors, String field, String message) {
        if (!errors.has(field)) {
            errors.add(field, new JsonArray());
        }
        errors.getAsJsonArray(field).add(message);
    }

    /** A 422 whose message is the first error, carrying all of them. */
    private static ApiException invalid(JsonObject errors) {
        String first = errors.entrySet().iterator().next().getValue().getAsJsonArray().get(0).getAsString();
        return new ApiException(422, first, errors);
    }

    // ---- endpoints -----------------------------------------------------------------------

    private JsonObject token(Map<String, String> form) throws ApiException {
        String grantType = form.get("grant_type");
        if ("password".equals(grantType)) {
            JsonObject errors = new JsonObject();
            for (String field : new String[] {"username", "password"}) {
                if (form.getOrDefault(field, "").isEmpty()) {
                    addError(errors, field, "The " + field + " field is required.");
                }
            }
            if (errors.size() > 0) {
                throw new ApiException(400, "The request is missing a required parameter.", errors);
            }
            for (JsonElement element : users) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("username").getAsString().equals(form.get("username"))
                        && user.get("password").getAsString().equals(form.get("password"))) {
                    return issueToken(user);
                }
            }
            throw new ApiException(400, "The user credentials were incorrect.");
        }
        if ("refresh_token".equals(grantType)) {
            String refreshToken = form.get("refresh_token");
            JsonObject user = refreshToken == null ? null : refreshTokens.remove(refreshToken);
            if (user == null) {
                throw new ApiException(401, "The refresh token is invalid.");
            }
            return issueToken(user);
        }
        throw new ApiException(400, "The authorization grant type is not supported: " + grantType);
    }

    private JsonObject issueToken(JsonObject user) {
        String accessToken = randomToken();
        String refreshToken = randomToken();
        accessTokens.put(accessToken, user);
        refreshTokens.put(refreshToken, user);

        JsonObject publicUser = new JsonObject();
        for (String field : new String[] {"id", "first_name", "last_name", "last_name_prefix", "username"}) {
            publicUser.add(field, user.get(field));
        }
        JsonObject token = new JsonObject();
        token.addProperty("token_type", "Bearer");
        token.addProperty("access_token", accessToken);
        token.addProperty("refresh_token", refreshToken);
        token.add("user", publicUser);
        return token;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private JsonObject stop(String id) throws ApiException {
        for (JsonElement stop : stops) {
            if (stop.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject body = new JsonObject();
                body.add("data", stop);
                return body;
            }
        }
        throw new ApiException(404, "Stop " + id + " not found.");
    }

    /** Body {"activities":[{"id":N},...]}: all must be OPEN; they become PENDING. */
    private JsonElement startActivities(byte[] body) throws ApiException {
        JsonArray activities;
        try {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            activities = json.isJsonObject() && json.getAsJsonObject().has("activities")
                    ? json.getAsJsonObject().getAsJsonArray("activities") : null;
        } catch (JsonParseException | ClassCastException | IllegalStateException e) {
            throw new ApiException(400, "The request body must be JSON like {\"activities\":[{\"id\":1}]}.");
        }
        JsonObject errors = new JsonObject();
        if (activities == null || activities.size() == 0) {
            addError(errors, "activities", "The activities field is required.");
            throw invalid(errors);
        }
        List<JsonObject> toStart = new ArrayList<>();
        for (int i = 0; i < activities.size(); i++) {
            String field = "activities." + i + ".id";
            JsonElement item = activities.get(i);
            JsonElement id = item.isJsonObject() ? item.getAsJsonObject().get("id") : null;
            JsonObject task = id != null && id.isJsonPrimitive() && id.getAsJsonPrimitive().isNumber()
                    ? tasks.get(id.getAsLong()) : null;
            if (task == null) {
                addError(errors, field, "Activity " + id + " does not exist.");
            } else if (!task.get("status").getAsString().equals("OPEN")) {
                addError(errors, field, "Activity " + id + " is not open (status " + task.get("status").getAsString() + ").");
            } else {
                toStart.add(task);
            }
        }
        if (errors.size() > 0) {
            throw invalid(errors);
        }
        for (JsonObject task : toStart) {
            task.addProperty("status", "PENDING");
        }
        return null;
    }

    /** Multipart form: listed tasks must be PENDING; they become FINISHED with their tariff, remarks and signing. */
    private JsonElement finishActivities(HttpExchange exchange) throws ApiException, IOException {
        String boundary = null;
        for (String contentType : exchange.getRequestHeaders().getOrDefault("Content-Type", List.of())) {
            boundary = boundary != null ? boundary : Multipart.boundary(contentType);
        }
        if (boundary == null) {
            throw new ApiException(400, "Expected a multipart/form-data body.");
        }
        List<Multipart.Part> parts;
        try {
            parts = Multipart.parse(exchange.getRequestBody().readAllBytes(), boundary);
        } catch (IllegalArgumentException e) {
            throw new ApiException(400, "Malformed multipart body: " + e.getMessage());
        }

        // Record what was sent, and group the activity fields by index.
        lastFinish = new JsonObject();
        Map<String, Multipart.Part> fields = new HashMap<>();
        Map<Integer, Map<String, Multipart.Part>> activities = new TreeMap<>();
        for (Multipart.Part part : parts) {
            if (part.filename == null) {
                lastFinish.addProperty(part.name, part.text());
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("filename", part.filename);
                file.addProperty("size", part.data.length);
                file.addProperty("contentType", part.contentType);
                lastFinish.add(part.name, file);
            }
            fields.put(part.name, part);
            Matcher m = ACTIVITY_FIELD.matcher(part.name);
            if (m.matches()) {
                activities.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new HashMap<>()).put(m.group(2), part);
            }
        }

        JsonObject errors = new JsonObject();
        if (activities.isEmpty()) {
            addError(errors, "activities", "The activities field is required.");
        }
        List<Finish> finishes = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Multipart.Part>> entry : activities.entrySet()) {
            String prefix = "activities." + entry.getKey() + ".";
            Map<String, Multipart.Part> activity = entry.getValue();
            Long id = parseLong(activity.get("id"), prefix + "id", errors);
            JsonObject task = id == null ? null : tasks.get(id);
            if (!given(activity.get("id"))) {
                addError(errors, prefix + "id", "The " + prefix + "id field is required.");
            } else if (id != null && task == null) {
                addError(errors, prefix + "id", "Activity " + id + " does not exist.");
            } else if (task != null && !task.get("status").getAsString().equals("PENDING")) {
                addError(errors, prefix + "id", "Activity " + id + " is not pending (status " + task.get("status").getAsString() + ").");
            }
            Long amount = parseLong(activity.get("tariff_unit_amount"), prefix + "tariff_unit_amount", errors);
            Long unitId = parseLong(activity.get("tariff_unit][id"), prefix + "tariff_unit.id", errors);
            JsonObject unit = unitId == null ? null : findUnit(unitId);
            if (unitId != null && unit == null) {
                addError(errors, prefix + "tariff_unit.id", "Unit " + unitId + " does not exist.");
            }
            Multipart.Part remarks = activity.get("remarks");
            finishes.add(new Finish(task, amount, unit, remarks == null ? null : remarks.text()));
        }
        if (errors.size() > 0) {
            throw invalid(errors);
        }

        boolean signed = given(fields.get("signing_sender_receiver[name]")) || given(fields.get("signing_carrier[name]"))
                || given(fields.get("signing_sender_receiver[signature]")) || given(fields.get("signing_carrier[signature]"));
        String now = ZonedDateTime.now().format(DATE);
        Set<JsonObject> touchedStops = new LinkedHashSet<>();
        for (Finish finish : finishes) {
            JsonObject task = finish.task();
            task.addProperty("status", "FINISHED");
            if (finish.tariffUnitAmount() != null) {
                task.addProperty("tariff_unit_amount", finish.tariffUnitAmount());
            }
            if (finish.tariffUnit() != null) {
                task.add("tariff_unit", finish.tariffUnit());
            }
            if (finish.remarks() != null) {
                task.addProperty("remarks", finish.remarks());
            }
            if (signed && task.get("sign").getAsBoolean()) {
                JsonObject document = new JsonObject();
                document.addProperty("date", now);
                task.add("signing_document", document);
            }
            touchedStops.add(stopOfTask.get(task.get("id").getAsLong()));
        }
        touchedStops.forEach(Backend::refreshStop);
        return null;
    }

    /** A whole number from a form part; null when absent or empty, an error when not a whole number. */
    private static Long parseLong(Multipart.Part part, String field, JsonObject errors) {
        if (part == null || part.text().isBlank()) {
            return null;
        }
        try {
            return new BigDecimal(part.text().trim()).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            addError(errors, field, "The " + field + " must be a whole number.");
            return null;
        }
    }

    /** A part with a non-blank value or a non-empty file. */
    private static boolean given(Multipart.Part part) {
        return part != null && (part.filename != null ? part.data.length > 0 : !part.text().isBlank());
    }
}
