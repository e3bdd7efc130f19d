/*
 * StubBackend: a stand-in for the app's real backend, which cannot be reached. Tests and the start
 * command run it on 127.0.0.1 (any free port) and point the app at url(). It keeps users, OTPs,
 * sessions, wallets, payout details, bids, results and settings in memory, seeded from
 * stubs/backend/seed.json (or the file named by the system property "stub.seed"), and computes
 * every reply from that state and the request. Request fields and reply shapes follow the app's
 * callers (network/ApiInterface.kt, the ViewModals, model/*.kt); the project README says how to run it.
 *
 * Replies: 200 with "status" true or false for what the app handles as a normal reply, 422
 * {"status":false,"message"} for malformed input, 401 {"status":false,"message":"Unauthenticated."}
 * without a valid bearer token. /files/<name>.png serves a small generated PNG, so image URLs in
 * the seed may point at the stub itself: a value starting with "/" gets this server's origin.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubBackend {

    private static final int PER_PAGE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter PICKED_DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter MARKET_TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final DateTimeFormatter WITHDRAW_TIME = DateTimeFormatter.ofPattern("HH:mm");
    /** Seed settings read by app-setting only; admin-settings leaves them out. */
    private static final Set<String> APP_KEYS = Set.of("latest_version", "minimum_version", "maintenance");
    /** The withdraw_mode values WithdrawMoneyActivity sends, and the payout field each pays to. */
    private static final Map<String, String> PAYOUT_FIELDS = Map.of(
            "PhonePe", "phone_pay_number", "Gpay", "google_pay_number", "Paytm", "paytm_number", "Upi", "upi_id");
    private static final List<String> BANK_FIELDS = List.of("phone_pay_number", "google_pay_number", "paytm_number", "upi_id");
    private static final List<String> SESSION_PATHS = List.of("contact-us", "admin-settings", "app-setting", "log-out",
            "get-profile", "add-bank-details", "create-wallet-request", "wallet-history", "game-list", "bid-game",
            "bid-history", "winner-history", "welcome-popup-list", "NewsPage", "RateTimePage");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService workers;

    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final List<String> banners = new ArrayList<>();
    private String news, rates, welcome;
    private final List<Map<String, Object>> markets = new ArrayList<>();
    private final List<Map<String, Object>> results = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();       // by phone number
    private final Map<String, Integer> otps = new HashMap<>();           // phone -> current OTP
    private final Set<String> verified = new HashSet<>();                // phones whose OTP was verified
    private final Map<String, String> tokens = new HashMap<>();          // token -> phone
    private final List<Map<String, Object>> bids = new ArrayList<>();
    private final List<Map<String, Object>> records = new ArrayList<>(); // wallet records
    private final Map<Integer, String> receipts = new HashMap<>();       // wallet record id -> receipt image (base64)
    private final Map<String, Integer> sequences = new HashMap<>();

    private static final class User {
        int id;
        String phone, name, state, code, referredBy, created;
        double wallet, bonus, referralEarned;   // total_amount = wallet + bonus; only the wallet can be withdrawn
        Map<String, Object> bank;              // null until payout details are saved
    }

    /** Malformed input: answered with HTTP 422 and this message. */
    private static final class Invalid extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Invalid(String message) { super(message); }
    }

    private record Reply(int code, Map<String, Object> body) {}

    // ---------------------------------------------------------------- Java API for tests and the start command

    /** Starts on 127.0.0.1 with a free port, seeded from stub.seed or stubs/backend/seed.json. */
    public static StubBackend start() throws IOException {
        return new StubBackend(Path.of(System.getProperty("stub.seed", "stubs/backend/seed.json")), 0);
    }

    private StubBackend(Path seed, int port) throws IOException {
        seed(gson.fromJson(Files.readString(seed, StandardCharsets.UTF_8), JsonObject.class));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(workers);
        server.createContext("/", this::handle);
        server.start();
    }

    /** "http://127.0.0.1:<port>/api/" */
    public String url() {
        return origin() + "/api/";
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    /** Changes an admin setting, or latest_version, minimum_version or maintenance. */
    public synchronized void setting(String key, Object value) {
        settings.put(key, value);
    }

    /** Sets the welcome popup's text, null for an empty popup list; returns the text it had. */
    public synchronized String welcome(String text) {
        String old = welcome;
        welcome = text;
        return old;
    }

    /** Sets the news text, null for an empty news list; returns the text it had. */
    public synchronized String news(String text) {
        String old = news;
        news = text;
        return old;
    }

    /** The OTP kept for this phone by its last user-check; null when none or already used. */
    public synchronized String otpOf(String phone) {
        Integer otp = otps.get(phone);
        return otp == null ? null : otp.toString();
    }

    /** A registered user (created if new, without welcome bonus) with the wallet set to the given
     *  amount; returns a new session token. */
    public synchronized String register(String phone, String name, int wallet) {
        User u = users.containsKey(phone) ? users.get(phone) : addUser(phone, name, "rajsthan", null);
        u.wallet = wallet;
        return newToken(phone);
    }

    /** The balance the app shows: total_amount, the wallet plus the bonus. */
    public synchronized double walletOf(String phone) {
        User u = users.get(phone);
        return u == null ? 0 : u.wallet + u.bonus;
    }

    /** The user's bids, newest first (copies). */
    public synchronized List<Map<String, Object>> bidsOf(String phone) {
        return rowsOf(bids, phone);
    }

    /** The user's wallet records, newest first (copies). */
    public synchronized List<Map<String, Object>> walletRecordsOf(String phone) {
        return rowsOf(records, phone);
    }

    /** The admin's decision on a pending wallet request: "Approve" credits a deposit, "Reject"
     *  gives a withdrawal back to the wallet. */
    public synchronized void decide(Object recordId, String status) {
        Map<String, Object> r = records.stream().filter(x -> x.get("id").equals(recordId)).findFirst().orElseThrow();
        User u = users.values().stream().filter(x -> r.get("user_id").equals(x.id)).findFirst().orElseThrow();
        if ("pending".equals(r.get("status"))) {
            if (status.equals("Approve") && "add_fund".equals(r.get("type"))) u.wallet += number(r.get("amount"));
            if (status.equals("Reject") && "withdraw".equals(r.get("type"))) u.wallet += number(r.get("amount"));
        }
        r.put("status", status);
    }

    /** Adds a market playing Jodi, Crossing and Haruf; times as "h:mm a". Returns its id. */
    public synchronized int addMarket(String name, String openTime, String closeTime) {
        return (Integer) addMarket(name, name, openTime, closeTime, List.of("Jodi", "Crossing", "Haruf")).get("id");
    }

    // ---------------------------------------------------------------- seed and state

    private void seed(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            JsonElement v = e.getValue();
            settings.put(e.getKey(), v.isJsonNull() ? null : v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsString());
        }
        seed.getAsJsonArray("banners").forEach(b -> banners.add(b.getAsString()));
        news = seed.get("news").getAsString();
        rates = seed.get("rates").getAsString();
        welcome = seed.get("welcome").getAsString();
        for (JsonElement el : seed.getAsJsonArray("markets")) {
            JsonObject m = el.getAsJsonObject();
            List<String> categorys = new ArrayList<>();
            m.getAsJsonArray("categorys").forEach(c -> categorys.add(c.getAsString()));
            addMarket(text(m, "name"), text(m, "name_hindi"), text(m, "open_time"), text(m, "close_time"), categorys);
        }
        for (JsonElement el : seed.getAsJsonArray("results")) {  // "day" is an offset from today
            JsonObject r = el.getAsJsonObject();
            addResult(r.get("game_id").getAsInt(), text(r, "number"),
                    LocalDate.now().plusDays(r.get("day").getAsInt()).atTime(LocalTime.parse(text(r, "time"))));
        }
        for (JsonElement el : seed.getAsJsonArray("users")) {
            JsonObject o = el.getAsJsonObject();
            addUser(text(o, "phone_number"), text(o, "name"), text(o, "state"), null).wallet = o.get("wallet").getAsDouble();
        }
    }

    private static String text(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private Map<String, Object> addMarket(String name, String hindi, String open, String close, List<String> categorys) {
        LocalTime.parse(open, MARKET_TIME);
        LocalTime.parse(close, MARKET_TIME); // the app's own parse: a time it can't read fails here
        Map<String, Object> m = map("id", next("market"), "name", name, "name_hindi", hindi, "open_time", open,
                "close_time", close, "categorys", new ArrayList<>(categorys), "status", 1, "created_at", now(), "updated_at", now());
        markets.add(m);
        return m;
    }

    private void addResult(int gameId, String number, LocalDateTime at) {
        if (market(gameId) == null) throw new IllegalArgumentException("No market " + gameId);
        results.add(map("id", next("result"), "user_id", null, "game_id", gameId, "category_name", "Jodi", "bid_number", number,
                "amount", null, "date", at.format(DATE), "time", at.format(TIME), "status", "declared", "winning_amount", null,
                "created_at", at.format(STAMP), "updated_at", at.format(STAMP)));
    }

    private User addUser(String phone, String name, String state, String referredBy) {
        User u = new User();
        u.id = next("user");
        u.code = "DW" + (1000 + u.id);
        u.phone = phone;
        u.name = name;
        u.state = state;
        u.referredBy = referredBy;
        u.created = now();
        users.put(phone, u);
        return u;
    }

    private Map<String, Object> record(User u, double amount, String type, String status, String note) {
        LocalDateTime at = LocalDateTime.now();
        Map<String, Object> r = map("id", next("record"), "user_id", u.id, "amount", money(amount), "type", type,
                "status", status, "transaction_note", note, "receipt_image", null, "date", at.format(DATE),
                "time", at.format(TIME), "created_at", at.format(STAMP), "updated_at", at.format(STAMP));
        records.add(r);
        return r;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            int code;
            if (path.startsWith("/files/") && path.endsWith(".png")) {
                out = png(path);
                code = 200;
                ex.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                Reply reply;
                try {
                    if (!path.startsWith("/api/")) reply = new Reply(404, message(false, "Not found."));
                    else if (!"POST".equals(ex.getRequestMethod())) reply = new Reply(405, message(false, "Method not allowed."));
                    else {
                        Map<String, String> in = body(ex);
                        String auth = ex.getRequestHeaders().getFirst("Authorization");
                        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
                        synchronized (this) {
                            reply = route(path.substring(5), in, token);
                        }
                    }
                } catch (Invalid e) {
                    reply = new Reply(422, message(false, e.getMessage()));
                } catch (RuntimeException e) {
                    reply = new Reply(500, message(false, "Server error: " + e));
                }
                out = gson.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
                code = reply.code();
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /** The body is empty or a flat JSON object; values are taken as strings. */
    private Map<String, String> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        Map<String, String> in = new HashMap<>();
        JsonObject o;
        try {
            o = text.isEmpty() ? null : gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            throw new Invalid("The request body must be a JSON object.");
        }
        if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            if (!e.getValue().isJsonPrimitive()) throw new Invalid("The " + e.getKey() + " field must be a string.");
            in.put(e.getKey(), e.getValue().getAsString());
        }
        return in;
    }

    private Reply route(String path, Map<String, String> in, String token) {
        switch (path) {
            case "banner-list": return bannerList();
            case "contact-us1": return contact();
            case "user-check": return userCheck(in);
            case "verify-otp": return verifyOtp(in);
            case "login": return login(in);
            case "register": return register(in);
            default: break;
        }
        if (!SESSION_PATHS.contains(path)) return new Reply(404, message(false, "Not found."));
        User u = token == null || !tokens.containsKey(token) ? null : users.get(tokens.get(token));
        if (u == null) return new Reply(401, message(false, "Unauthenticated."));
        switch (path) {
            case "contact-us": return contact();
            case "admin-settings": return ok("Admin settings", settingsData());
            case "app-setting": return appSetting(in);
            case "log-out":
                tokens.remove(token);
                return ok("Logout successfully.", map());
            case "get-profile": return ok("Profile", profile(u));
            case "add-bank-details": return addBank(u, in);
            case "create-wallet-request": return walletRequest(u, in);
            case "wallet-history": return ok("Wallet history", page("wallet-history", rowsOf(records, u.phone), in, PER_PAGE));
            case "game-list": {
                List<Map<String, Object>> live = new ArrayList<>();
                for (Map<String, Object> m : markets) if (Integer.valueOf(1).equals(m.get("status"))) live.add(m);
                return ok("Game list", page("game-list", live, in, Math.max(PER_PAGE, live.size())));
            }
            case "bid-game": return bidGame(u, in);
            case "bid-history": return bidHistory(u, in);
            case "winner-history": return winnerHistory(in);
            case "welcome-popup-list": return ok("Welcome popup", welcome == null ? List.of() : List.of(map("id", 1, "description", welcome)));
            case "NewsPage": return ok("News", news == null ? List.of() : List.of(map("id", 1, "description", news)));
            default: return ok("Rates", List.of(map("id", 1, "description", rates))); // RateTimePage
        }
    }

    // ---------------------------------------------------------------- public endpoints

    private Reply bannerList() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) data.add(map("id", String.valueOf(i + 1), "image", absolute(banners.get(i))));
        Reply reply = ok("Banner list", data);
        reply.body().put("error_code", "200");
        return reply;
    }

    private Reply contact() {
        return ok("Contact details", map("id", 1, "wp_mobile", settings.get("wp_mobile"), "mobile", settings.get("mobile")));
    }

    private Reply userCheck(Map<String, String> in) {
        String phone = phone(in);
        int otp = 1000 + random.nextInt(9000);
        otps.put(phone, otp);
        verified.remove(phone);
        return ok("OTP sent successfully.", map("is_register", users.containsKey(phone) ? 1 : 0, "otp", otp));
    }

    private Reply verifyOtp(Map<String, String> in) {
        String phone = phone(in);
        String otp = required(in, "otp", "The otp field is required.");
        if (otps.get(phone) == null || !otps.get(phone).toString().equals(otp)) return refuse("Invalid OTP.");
        otps.remove(phone);
        verified.add(phone);
        return ok("OTP verified successfully.", map());
    }

    private Reply login(Map<String, String> in) {
        String phone = phone(in);
        User u = users.get(phone);
        if (u == null) return refuse("This phone number is not registered.");
        if (!verified.remove(phone)) return refuse("Please verify the OTP first.");
        Map<String, Object> data = userData(u);
        data.put("token", newToken(phone));
        return ok("Login successfully.", data);
    }

    private Reply register(Map<String, String> in) {
        String phone = phone(in);
        String name = required(in, "name", "The name field is required.");
        if (users.containsKey(phone)) return refuse("This phone number is already registered.");
        if (!verified.contains(phone)) return refuse("Please verify the OTP first.");
        String referral = in.getOrDefault("other_user_referral_code", "").trim().toUpperCase(Locale.ROOT);
        if (!referral.isEmpty() && byCode(referral) == null) return refuse("Invalid referral code.");
        verified.remove(phone);
        String state = in.getOrDefault("state", "").trim();
        User u = addUser(phone, name, state.isEmpty() ? null : state, referral.isEmpty() ? null : referral);
        double bonus = number(settings.get("welcome_bonus"));
        if (bonus > 0) {
            u.bonus += bonus;
            record(u, bonus, "welcome_bonus", "Approve", "Welcome bonus");
        }
        Map<String, Object> data = userData(u);
        data.put("token", newToken(phone));
        return ok("Registered successfully.", data);
    }

    // ---------------------------------------------------------------- session endpoints

    private Reply appSetting(Map<String, String> in) {
        String version = required(in, "android_version", "The android version field is required.");
        String maintenance = String.valueOf(settings.get("maintenance"));
        Reply reply;
        if (maintenance.equals("true") || maintenance.equals("1"))
            reply = ok("The app is under maintenance. Please try again later.", settingsData(), "201");
        else if (compareVersions(version, String.valueOf(settings.get("minimum_version"))) < 0)
            reply = ok("This version is no longer supported. Please update the app to continue.", settingsData(), "403");
        else if (compareVersions(version, String.valueOf(settings.get("latest_version"))) < 0)
            reply = ok("A new version of the app is available.", settingsData(), "402");
        else reply = ok("The app is up to date.", settingsData(), "200");
        return reply;
    }

    private Reply addBank(User u, Map<String, String> in) {
        Map<String, Object> given = new LinkedHashMap<>();
        for (String f : BANK_FIELDS) if (!in.getOrDefault(f, "").trim().isEmpty()) given.put(f, in.get(f).trim());
        if (given.isEmpty()) throw new Invalid("Please fill at least one payment detail.");
        if (u.bank == null) {
            u.bank = map("id", next("bank"), "user_id", u.id, "phone_pay_number", null, "google_pay_number", null,
                    "paytm_number", null, "upi_id", null, "created_at", now(), "updated_at", null);
        }
        u.bank.putAll(given);
        u.bank.put("updated_at", now());
        return ok("Bank details saved successfully.", new LinkedHashMap<>(u.bank));
    }

    private Reply walletRequest(User u, Map<String, String> in) {
        String type = required(in, "type", "The type field is required.");
        if (!List.of("add_fund_auto", "add_fund", "withdraw").contains(type)) throw new Invalid("Invalid request type.");
        double amount = amount(in.get("amount"), "amount");
        String message;
        if (type.equals("withdraw")) {
            String mode = required(in, "withdraw_mode", "Please select a payment option.");
            if (!PAYOUT_FIELDS.containsKey(mode)) throw new Invalid("Invalid withdraw mode.");
            Object account = u.bank == null ? null : u.bank.get(PAYOUT_FIELDS.get(mode));
            if (account == null) return refuse("Please add your " + mode + " details first.");
            if (!withdrawOpenNow()) return refuse("Withdrawal is allowed only between "
                    + settings.get("withdraw_open_time") + " and " + settings.get("withdraw_close_time") + ".");
            String limit = limit(amount, "min_withdrawal", "max_withdraw", "withdraw");
            if (limit != null) return refuse(limit);
            if (amount > u.wallet + 0.001) return refuse("Insufficient balance");
            u.wallet -= amount;
            record(u, amount, "withdraw", "pending", "Withdraw to " + mode + " " + account);
            message = "Withdraw request submitted successfully.";
        } else if (type.equals("add_fund")) {
            String txn = required(in, "transaction_id", "The transaction id field is required.");
            String receipt = required(in, "receipt_image", "The receipt image is required.");
            String limit = limit(amount, "min_deposite", "max_deposite", "deposit");
            if (limit != null) return refuse(limit);
            Map<String, Object> r = record(u, amount, "add_fund", "pending", "UPI transaction id " + txn);
            r.put("receipt_image", "receipt_" + r.get("id") + ".jpg");
            receipts.put((Integer) r.get("id"), receipt);
            message = "Request submitted. The amount will be added after verification.";
        } else {
            String limit = limit(amount, "min_deposite", "max_deposite", "deposit");
            if (limit != null) return refuse(limit);
            u.wallet += amount;
            record(u, amount, "add_fund_auto", "Approve", "Added by online payment");
            User referrer = u.referredBy == null ? null : byCode(u.referredBy);
            double share = Math.round(amount * number(settings.get("referral_amount_percent"))) / 100.0;
            if (referrer != null && share > 0) {  // the referrer earns referral_amount_percent of it, as bonus
                referrer.bonus += share;
                referrer.referralEarned += share;
                record(referrer, share, "referral", "Approve", "Referral commission from " + u.name);
            }
            message = "Amount added successfully.";
        }
        return ok(message, profile(u));
    }

    private Reply bidGame(User u, Map<String, String> in) {
        String id = required(in, "game_id", "The game id field is required.");
        Map<String, Object> market = id.matches("\\d{1,9}") ? market(Integer.parseInt(id)) : null;
        if (market == null) throw new Invalid("The selected game is invalid.");
        // Status false is read by the bid screens as want of balance (they open Add money), so
        // every other refusal is a 422 message.
        if (!isOpen(market)) throw new Invalid("Game is closed for today");
        String category = required(in, "category_name", "The category name field is required.");
        if (!((List<?>) market.get("categorys")).contains(category)) throw new Invalid(category + " is not played in this market.");
        String[] numbers = required(in, "bid_number", "The bid number field is required.").split(",");
        String[] amounts = required(in, "amount", "The amount field is required.").split(",");
        if (numbers.length != amounts.length) throw new Invalid("Every bid number needs one amount.");
        String pattern = switch (category) { case "Jodi" -> "\\d\\d"; case "Crossing" -> "\\d{1,2}"; case "Haruf" -> "[AB]\\d"; default -> ".+"; };
        double[] values = new double[amounts.length];
        double sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = numbers[i].trim();
            if (!numbers[i].matches(pattern)) throw new Invalid("Invalid bid number " + numbers[i] + " for " + category + ".");
            values[i] = amount(amounts[i], "amount");
            if (values[i] < number(settings.get("min_bid_amt"))) throw new Invalid("Minimum bid amount is " + settings.get("min_bid_amt"));
            sum += values[i];
        }
        if (Math.abs(sum - amount(in.get("total_amount"), "total amount")) > 0.001) throw new Invalid("The total amount does not match the bids.");
        if (sum > u.wallet + u.bonus + 0.001) return refuse("Insufficient balance");
        double fromBonus = Math.min(u.bonus, sum);  // the bonus is spent first; the wallet stays withdrawable
        u.bonus -= fromBonus;
        u.wallet -= sum - fromBonus;
        LocalDateTime at = LocalDateTime.now();
        for (int i = 0; i < numbers.length; i++) {
            bids.add(map("id", next("bid"), "user_id", u.id, "game_id", market.get("id"), "category_name", category,
                    "bid_number", numbers[i], "amount", money(values[i]), "date", at.format(DATE), "time", at.format(TIME),
                    "status", "pending", "winning_amount", null, "created_at", at.format(STAMP), "updated_at", at.format(STAMP)));
        }
        return ok("Bid placed successfully.", map());
    }

    private Reply bidHistory(User u, Map<String, String> in) {
        String category = in.getOrDefault("category_name", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : rowsOf(bids, u.phone)) {
            if (!category.isEmpty() && !category.equalsIgnoreCase((String) b.get("category_name"))) continue;
            b.put("game_details", market((Integer) b.get("game_id")));
            rows.add(b);
        }
        return ok("Bid history", page("bid-history", rows, in, PER_PAGE));
    }

    private Reply winnerHistory(Map<String, String> in) {
        String picked = in.getOrDefault("date", "").trim();
        LocalDate day;
        try {
            day = picked.isEmpty() ? LocalDate.now() : LocalDate.parse(picked, PICKED_DAY);
        } catch (DateTimeParseException e) {
            throw new Invalid("The date must be in dd-MM-yyyy format.");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : results) {
            if (!day.format(DATE).equals(r.get("date"))) continue;
            Map<String, Object> row = new LinkedHashMap<>(r);
            row.put("game_detail", market((Integer) r.get("game_id")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> (String) r.get("time")).reversed());
        return ok("Results of " + day.format(PICKED_DAY), page("winner-history", rows, in, Math.max(PER_PAGE, rows.size())));
    }

    // ---------------------------------------------------------------- reply pieces

    private Map<String, Object> settingsData() {
        Map<String, Object> data = map("id", 1);
        for (Map.Entry<String, Object> e : settings.entrySet()) {
            Object v = e.getValue();
            if (APP_KEYS.contains(e.getKey())) continue;
            if (e.getKey().equals("manual_payment")) data.put("manual_payment", (int) number(v));  // Int in the model
            else data.put(e.getKey(), v == null ? null : e.getKey().equals("QR_code") ? absolute(v.toString()) : v.toString());
        }
        data.put("created_at", now());
        data.put("updated_at", now());
        return data;
    }

    private Map<String, Object> userData(User u) {
        // setup_profile: the share of name, phone, image, state and payout details filled (image is never set here).
        int filled = 1 + (u.name != null ? 1 : 0) + (u.state != null ? 1 : 0) + (u.bank != null ? 1 : 0);
        return map("id", u.id, "name", u.name, "country_code", "91", "phone_number", u.phone, "image", null,
                "state", u.state, "status", 1, "is_deleted", 0, "user_referral_code", u.code,
                "other_user_referral_code", u.referredBy == null ? "" : u.referredBy,
                "referral_amount_percent", settings.get("referral_amount_percent"), "setup_profile", filled * 100 / 5,
                "wallet", money(u.wallet), "bonus_amount", money(u.bonus), "total_amount", money(u.wallet + u.bonus),
                "created_at", u.created, "updated_at", now());
    }

    private Map<String, Object> profile(User u) {
        Map<String, Object> d = userData(u);
        d.put("total_referral_user", (int) users.values().stream().filter(o -> u.code.equals(o.referredBy)).count());
        d.put("total_referral_amount", money(u.referralEarned));
        Map<String, Object> bank = null;
        if (u.bank != null) {
            bank = new LinkedHashMap<>();
            for (String f : BANK_FIELDS) bank.put(f, u.bank.get(f));
        }
        d.put("user_bank_details", bank);
        return d;
    }

    /** The paginator shape of the page models; callers pass rows newest first. */
    private Map<String, Object> page(String endpoint, List<Map<String, Object>> rows, Map<String, String> in, int perPage) {
        String asked = in.getOrDefault("page", "1").trim();
        if (!asked.matches("\\d{1,6}") || Integer.parseInt(asked) < 1) throw new Invalid("The page must be a number from 1.");
        int page = Integer.parseInt(asked), total = rows.size(), last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage), to = Math.min(total, from + perPage);
        String path = url() + endpoint;
        String prev = page > 1 ? path + "?page=" + (page - 1) : null, next = page < last ? path + "?page=" + (page + 1) : null;
        List<Map<String, Object>> links = new ArrayList<>();
        links.add(map("url", prev, "label", "&laquo; Previous", "active", false));
        for (int i = 1; i <= last; i++) links.add(map("url", path + "?page=" + i, "label", String.valueOf(i), "active", i == page));
        links.add(map("url", next, "label", "Next &raquo;", "active", false));
        return map("current_page", page, "data", new ArrayList<>(rows.subList(from, to)), "first_page_url", path + "?page=1",
                "from", from < to ? from + 1 : null, "last_page", last, "last_page_url", path + "?page=" + last, "links", links,
                "next_page_url", next, "path", path, "per_page", perPage, "prev_page_url", prev, "to", from < to ? to : null,
                "total", total);
    }

    private static Reply ok(String text, Object data, String... errorCode) {
        Map<String, Object> body = message(true, text);
        if (errorCode.length > 0) body.put("error_code", errorCode[0]);
        body.put("data", data);
        return new Reply(200, body);
    }

    /** A refusal the app handles as a normal reply: HTTP 200, status false. */
    private static Reply refuse(String text) {
        Map<String, Object> body = message(false, text);
        body.put("data", null);
        return new Reply(200, body);
    }

    private static Map<String, Object> message(boolean status, String text) {
        return map("status", status, "message", text);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- rules and helpers

    /** UtilityMethod.isOpen's rule: both bounds exclusive (equal times: always closed), overnight when open > close. */
    private static boolean isOpen(Map<String, Object> market) {
        LocalTime open = LocalTime.parse((String) market.get("open_time"), MARKET_TIME);
        LocalTime close = LocalTime.parse((String) market.get("close_time"), MARKET_TIME);
        LocalTime now = LocalTime.now();
        return open.compareTo(close) <= 0 ? now.isAfter(open) && now.isBefore(close) : now.isAfter(open) || now.isBefore(close);
    }

    /** Withdraw hours as HH:mm, both minutes included, overnight when open > close; unreadable hours allow any time. */
    private boolean withdrawOpenNow() {
        try {
            LocalTime open = LocalTime.parse(String.valueOf(settings.get("withdraw_open_time")), WITHDRAW_TIME);
            LocalTime close = LocalTime.parse(String.valueOf(settings.get("withdraw_close_time")), WITHDRAW_TIME);
            LocalTime now = LocalTime.now().withSecond(0).withNano(0);
            return open.compareTo(close) <= 0 ? !now.isBefore(open) && !now.isAfter(close) : !now.isBefore(open) || !now.isAfter(close);
        } catch (DateTimeParseException e) {
            return true;
        }
    }

    private String limit(double amount, String minKey, String maxKey, String what) {
        if (amount < number(settings.get(minKey))) return "Minimum " + what + " amount is " + settings.get(minKey);
        if (settings.get(maxKey) != null && amount > number(settings.get(maxKey))) return "Maximum " + what + " amount is " + settings.get(maxKey);
        return null;
    }

    private static String phone(Map<String, String> in) {
        String phone = required(in, "phone_number", "The phone number field is required.");
        if (!phone.matches("\\d{10}")) throw new Invalid("The phone number must be 10 digits.");
        return phone;
    }

    private static String required(Map<String, String> in, String key, String message) {
        String v = in.get(key);
        if (v == null || v.trim().isEmpty()) throw new Invalid(message);
        return v.trim();
    }

    private static double amount(String text, String field) {
        String t = text == null ? "" : text.trim();
        if (!t.matches("\\d{1,9}(\\.\\d{1,2})?") || Double.parseDouble(t) <= 0) throw new Invalid("The " + field + " must be a positive number.");
        return Double.parseDouble(t);
    }

    private static double number(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.format(Locale.US, "%.2f", r);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) number(x[i].replaceAll("\\D", "")) : 0, q = i < y.length ? (int) number(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Copies of the user's rows, newest first. */
    private List<Map<String, Object>> rowsOf(List<Map<String, Object>> table, String phone) {
        List<Map<String, Object>> rows = new ArrayList<>();
        User u = users.get(phone);
        for (int i = table.size() - 1; u != null && i >= 0; i--)
            if (Integer.valueOf(u.id).equals(table.get(i).get("user_id"))) rows.add(new LinkedHashMap<>(table.get(i)));
        return rows;
    }

    private Map<String, Object> market(int id) {
        return markets.stream().filter(m -> Integer.valueOf(id).equals(m.get("id"))).findFirst().orElse(null);
    }

    private User byCode(String code) {
        return users.values().stream().filter(o -> o.code.equals(code)).findFirst().orElse(null);
    }

    private String newToken(String phone) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), phone);
        return token.toString();
    }

    private int next(String table) {
        return sequences.merge(table, 1, Integer::sum);
    }

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    private String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String absolute(String url) {
        return url.startsWith("/") ? origin() + url : url;
    }

    /** A 96x48 PNG in one colour derived from the file name. */
    private static byte[] png(String name) throws IOException {
        int w = 96, h = 48, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0);  // filter: none
                for (int x = 0; x < w; x++) z.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[][] chunks = {"IHDR".getBytes(StandardCharsets.US_ASCII), {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0},
                "IDAT".getBytes(StandardCharsets.US_ASCII), pixels.toByteArray(), "IEND".getBytes(StandardCharsets.US_ASCII), {}};
        for (int i = 0; i < chunks.length; i += 2) {
            CRC32 crc = new CRC32();
            crc.update(chunks[i]);
            crc.update(chunks[i + 1]);
            d.writeInt(chunks[i + 1].length);
            d.write(chunks[i]);
            d.write(chunks[i + 1]);
            d.writeInt((int) crc.getValue());
        }
        return out.toByteArray();
    }
}
