package smoserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server, which can't be had: the OAuth2 host and the business API in one
 * small HTTP server with real in-memory state, seeded from seed.json beside this file. Staff log in
 * (authorize → one-use code → token; one live token per account), get SMS codes (printed here as
 * the SMS sent), change passwords, and page, add, edit and end the monitoring records of their
 * unit, with their BP readings counted against their department's alarm scope; each department has
 * its own alarm scope and forms. It also lists an application's versions and serves the files they
 * name. Run as {@code main} it serves production on 18080 and test on 18081,
 * each with its own state.
 */
public class SmoServer {

    public static final String SEED = "stubs/smoserver/seed.json";
    private static final String OK = "00000";
    private static final String NOT_FOUND = "{\"code\":\"404\",\"msg\":\"Not found\"}";
    private static final String[] FILE_KEYS = {"apkUrl", "dexPatchUrl", "tpatchUrl"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final HttpServer server;
    private final int port;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokenOwner = new HashMap<>();
    private final Map<String, String> liveToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> checkedCodes = new HashMap<>();
    private int nextRecordId;

    public SmoServer(int port, String seedFile) throws IOException {
        this.port = port;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement record : seed.getAsJsonArray("records")) {
            nextRecordId = Math.max(nextRecordId, record.getAsJsonObject().get("recordId").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        String seedFile = args.length > 0 ? args[0] : SEED;
        new SmoServer(18080, seedFile).start();
        new SmoServer(18081, seedFile).start();
        System.out.println("SmoServer: production on 18080, test on 18081");
    }

    public SmoServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        byte[] body = read(exchange.getRequestBody());
        String text = new String(body, StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
                return;
            }
            Object reply = route(path, query, text);
            if (reply == null) {
                send(exchange, 404, NOT_FOUND);
            } else {
                send(exchange, 200, gson.toJson(reply));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":\"500\",\"msg\":\"" + e + "\"}");
        }
    }

    private Object route(String path, Map<String, String> query, String text) {
        if (path.startsWith("/oauth2/")) {
            Map<String, String> fields = form(text);
            switch (path) {
                case "/oauth2/client/authorize":
                    return authorize(fields);
                case "/oauth2/accessToken":
                    return accessToken(fields);
                case "/oauth2/revokeToken":
                    return revoke(fields.get("access_token"));
                default:
                    return null;
            }
        }
        JsonObject json = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/api/v2/common/getCaptcha":
                return captcha(query.get("phoneNumber"));
            case "/api/v2/common/checkCaptcha":
                return checkCaptcha(query.get("phoneNumber"), query.get("messageContent"));
            case "/api/v2/common/forgetLoginPassword":
                return forgetPassword(json);
            case "/api/v2/common/getAppVersion":
                return envelope(versions(query.get("application")));
            default:
                break;
        }
        String token = query.containsKey("accessToken") ? query.get("accessToken") : string(json, "accessToken");
        String user = token == null || !token.equals(liveToken.get(tokenOwner.get(token))) ? null : tokenOwner.get(token);
        if (user == null) {
            return status("INVALID_TICKET", "登录已失效，请重新登录");
        }
        JsonObject staff = staff(user);
        String[] parts = path.split("/");
        switch (path.replaceAll("/\\d+", "/{id}")) {
            case "/api/v2/common/getHeartbeat":
                return status(OK, "");
            case "/api/v2/staff/getStaffRelatedUnit":
                return envelope(staff.get("entity"));
            case "/api/v2/common/updateFirstLoginPassword":
                staff.getAsJsonObject("entity").addProperty("firstLogin", "1");
                staff.addProperty("password", string(json, "password"));
                return status(OK, "修改成功");
            case "/api/v2/common/updateLoginPassword":
                staff.addProperty("password", string(json, "password"));
                return status(OK, "修改成功");
            case "/api/v2/wearMachine/getBpRecordList4App":
                return recordList(query);
            case "/api/v2/wearMachine/takeOffBpMachine/{id}":
                return takeOff(record(parts[parts.length - 1]));
            case "/api/v2/wearMachine/getBpData/{id}":
                return bpData(record(parts[parts.length - 1]), query);
            case "/api/v2/hospitalManage/getHospitalAlarmScope":
                return part(department(query.get("hosId"), query.get("departmentId")), "alarmScope");
            case "/api/v2/wearMachine/getBpRecordDetail4App/{id}":
                return details(record(parts[parts.length - 1]));
            case "/api/v2/wearMachine/getBpEditView4App/{id}":
                return editView(record(parts[parts.length - 1]));
            case "/api/v2/wearMachine/getBpRecordSummary4App/{id}":
                return summary(record(parts[parts.length - 1]));
            case "/api/v2/bpView/getAddConfig4App/{id}/{id}":
                return addConfig(department(parts[parts.length - 2], parts[parts.length - 1]));
            case "/api/v2/wearMachine/addBpRecord":
                return addRecord(json, staff);
            case "/api/v2/wearMachine/updateBpRecord":
            case "/api/v1/data/upd_wear_machine_record":
                return updateRecord(json);
            case "/api/v1/data/get_wear_machine_record":
                return v1Records(json);
            default:
                return null;
        }
    }

    /** The application's versions, their file names made into addresses on this server. */
    private JsonArray versions(String application) {
        JsonElement listed = application == null ? null : seed.getAsJsonObject("versions").get(application);
        JsonArray versions = listed == null ? new JsonArray() : listed.getAsJsonArray().deepCopy();
        for (JsonElement version : versions) {
            for (String key : FILE_KEYS) {
                if (version.getAsJsonObject().has(key)) {
                    version.getAsJsonObject().addProperty(key, "http://127.0.0.1:" + port + "/files/" + version.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        return versions;
    }

    /** Whether some application's version names the file. */
    private boolean listed(String name) {
        for (Map.Entry<String, JsonElement> application : seed.getAsJsonObject("versions").entrySet()) {
            for (JsonElement version : application.getValue().getAsJsonArray()) {
                for (String key : FILE_KEYS) {
                    if (name.equals(string(version.getAsJsonObject(), key))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---- OAuth2 ----

    private Object authorize(Map<String, String> fields) {
        JsonObject reply = new JsonObject();
        JsonObject staff = staff(fields.get("username"));
        if (seed.get("clientId").getAsString().equals(fields.get("client_id")) && staff != null
                && staff.get("password").getAsString().equals(fields.get("password"))) {
            String code = UUID.randomUUID().toString();
            codes.put(code, fields.get("username"));
            reply.addProperty("res_code", code);
        }
        return reply;
    }

    private Object accessToken(Map<String, String> fields) {
        JsonObject reply = new JsonObject();
        String user = codes.remove(fields.get("code"));
        if (user == null || !seed.get("clientSecret").getAsString().equals(fields.get("client_secret"))) {
            reply.addProperty("error", "invalid_grant");
            return reply;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenOwner.put(token, user);
        liveToken.put(user, token);
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "bearer");
        return reply;
    }

    private Object revoke(String token) {
        String user = tokenOwner.remove(token);
        boolean live = user != null && token.equals(liveToken.get(user));
        if (live) {
            liveToken.remove(user);
        }
        JsonObject reply = status(OK, "");
        reply.addProperty("flag", String.valueOf(live));
        return reply;
    }

    // ---- SMS codes and passwords ----

    private Object captcha(String phone) {
        JsonObject staff = staffByPhone(phone);
        if (staff == null) {
            return status("20100", "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SmoServer: SMS to " + phone + ": 您的验证码是 " + code);
        return status(OK, "发送成功");
    }

    private Object checkCaptcha(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return status("20101", "验证码错误");
        }
        smsCodes.remove(phone);
        checkedCodes.put(phone, code);
        return status(OK, "验证成功");
    }

    private Object forgetPassword(JsonObject json) {
        String phone = string(json, "phoneNumber");
        String code = string(json, "messageContent");
        if (phone == null || code == null || !code.equals(checkedCodes.get(phone))) {
            return status("20101", "验证码错误");
        }
        checkedCodes.remove(phone);
        staffByPhone(phone).addProperty("password", string(json, "password"));
        return status(OK, "修改成功");
    }

    // ---- monitoring records ----

    private Object recordList(Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("$page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("$limit", "10"));
        String name = query.get("fuzzyPartyName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("unitId").getAsString().equals(query.get("unitId"))
                    && record.get("departmentId").getAsString().equals(query.get("departmentId"))
                    && (name == null || record.get("partyName").getAsString().contains(name))) {
                found.add(record);
            }
        }
        found.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            records.add(card(found.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.addProperty("size", limit);
        result.addProperty("current", String.valueOf(page));
        result.addProperty("pages", (found.size() + limit - 1) / limit);
        result.add("records", records);
        return envelope(result);
    }

    /** What a list card shows of a record. */
    private JsonObject card(JsonObject record) {
        JsonObject card = fields(record, "recordId", "serviceCode", "partyName", "gender", "extInstCode", "age",
                "processState", "processStateAttr", "monitorStartDate", "monitorEndDate", "monitorInterval",
                "monitorIntervalAttr", "createDate", "departmentName");
        int[] counts = counts(record);
        card.addProperty("bpCount", counts[0]);
        card.addProperty("bpAlarmCount", String.valueOf(counts[1]));
        return card;
    }

    /** The record's readings and how many of them lie outside the alarm scope. */
    private int[] counts(JsonObject record) {
        int alarms = 0;
        JsonObject scope = department(record).getAsJsonObject("alarmScope");
        JsonArray readings = record.getAsJsonArray("readings");
        for (JsonElement reading : readings) {
            alarms += alarm(scope, reading.getAsJsonArray()) ? 1 : 0;
        }
        return new int[]{readings.size(), alarms};
    }

    /** Whether a reading lies outside the alarm scope. */
    private static boolean alarm(JsonObject scope, JsonArray reading) {
        int sys = reading.get(1).getAsInt();
        int dia = reading.get(2).getAsInt();
        return sys <= scope.get("minSys").getAsInt() || sys >= scope.get("maxSys").getAsInt()
                || dia <= scope.get("minDia").getAsInt() || dia >= scope.get("maxDia").getAsInt();
    }

    private Object takeOff(JsonObject record) {
        record.addProperty("processState", "2000");
        record.addProperty("processStateAttr", "已结束");
        record.addProperty("monitorEndDate", now());
        return status(OK, "摘机成功");
    }

    private Object bpData(JsonObject record, Map<String, String> query) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
        JsonArray readings = record.getAsJsonArray("readings");
        JsonObject scope = department(record).getAsJsonObject("alarmScope");
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(readings.size(), page * limit); i++) {
            JsonArray reading = readings.get(i).getAsJsonArray();
            JsonObject data = new JsonObject();
            data.addProperty("dataId", String.valueOf(i + 1));
            data.addProperty("recordId", record.get("recordId").getAsString());
            data.addProperty("date", reading.get(0).getAsString());
            data.addProperty("systolicPressure", reading.get(1).getAsInt());
            data.addProperty("diastolicPressure", reading.get(2).getAsInt());
            data.addProperty("pulsePressure", reading.get(1).getAsInt() - reading.get(2).getAsInt());
            data.addProperty("hr", reading.get(3).getAsInt());
            data.addProperty("position", reading.get(4).getAsString());
            data.addProperty("isAlarm", alarm(scope, reading) ? "1" : "0");
            records.add(data);
        }
        JsonObject pageResult = new JsonObject();
        pageResult.addProperty("total", readings.size());
        pageResult.addProperty("size", limit);
        pageResult.addProperty("current", page);
        pageResult.add("records", records);
        JsonObject result = new JsonObject();
        result.addProperty("alarmCount", String.valueOf(counts(record)[1]));
        result.add("pageResult", pageResult);
        return envelope(result);
    }

    private Object details(JsonObject record) {
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("detailLabels")) {
            JsonArray pair = element.getAsJsonArray();
            JsonObject detail = new JsonObject();
            detail.addProperty("label", pair.get(1).getAsString());
            JsonElement value = record.get(pair.get(0).getAsString());
            detail.addProperty("value", value == null || value.isJsonNull() ? "" : value.getAsString());
            list.add(detail);
        }
        return envelope(list);
    }

    private Object editView(JsonObject record) {
        JsonObject department = department(record);
        if (department == null) {
            return unset();
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"monitorInterval", "socialSecurityNo", "sickRoomNo", "partyName", "birthday",
                "departmentName", "gender", "extInstCode", "age", "phoneNo", "hisNo", "patientCode", "peType", "custDepart"}) {
            info.addProperty(key, record.has(key) ? record.get(key).getAsString() : "");
        }
        JsonObject result = new JsonObject();
        result.add("wearMachineInfo", info);
        result.add("viewConfig", department.get("editConfig"));
        return envelope(result);
    }

    private Object summary(JsonObject record) {
        return envelope(fields(record, "monitorEndDate", "monitorInterval", "monitorStartDate", "monitorIntervalAttr", "createDate"));
    }

    /** The department's add form, its recorder field listing every recorder. */
    private JsonObject addConfig(JsonObject department) {
        if (department == null) {
            return unset();
        }
        JsonArray config = department.getAsJsonArray("addConfig").deepCopy();
        for (JsonElement group : config) {
            for (JsonElement field : group.getAsJsonArray()) {
                if ("prodInstId".equals(field.getAsJsonObject().get("paramName").getAsString())) {
                    field.getAsJsonObject().getAsJsonObject("specific").add("options", seed.get("recorders"));
                }
            }
        }
        return envelope(config);
    }

    private Object addRecord(JsonObject json, JsonObject staff) {
        String recorder = null;
        for (JsonElement element : seed.getAsJsonArray("recorders")) {
            if (element.getAsJsonObject().get("attrValue").getAsString().equals(string(json, "prodInstId"))) {
                recorder = element.getAsJsonObject().get("attrValueName").getAsString();
            }
        }
        if (recorder == null || string(json, "partyName") == null || string(json, "partyName").isEmpty()) {
            return status("20001", "请填写姓名并选择设备号");
        }
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject other = element.getAsJsonObject();
            if (recorder.equals(other.get("extInstCode").getAsString()) && "1000".equals(other.get("processState").getAsString())) {
                return status("20002", "设备" + recorder + "正在使用中");
            }
        }
        JsonObject entity = staff.getAsJsonObject("entity");
        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            record.addProperty(entry.getKey(), entry.getValue().getAsString());
        }
        record.remove("accessToken");
        int id = nextRecordId++;
        record.addProperty("recordId", id);
        record.addProperty("serviceCode", "N-" + id);
        record.addProperty("extInstCode", recorder);
        record.addProperty("unitId", entity.get("staffUnitId").getAsInt());
        record.addProperty("departmentId", entity.get("departmentId").getAsInt());
        record.addProperty("departmentName", entity.get("departmentName").getAsString());
        record.addProperty("processState", "1000");
        record.addProperty("processStateAttr", "监测中");
        record.addProperty("createDate", now());
        record.addProperty("monitorStartDate", now());
        record.addProperty("monitorEndDate", "");
        interval(record);
        record.add("readings", new JsonArray());
        seed.getAsJsonArray("records").add(record);
        return status(OK, "戴机成功");
    }

    private Object updateRecord(JsonObject json) {
        JsonObject record = record(string(json, "recordId"));
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (!entry.getKey().equals("accessToken") && !entry.getKey().equals("recordId")) {
                record.addProperty(entry.getKey(), entry.getValue().getAsString());
            }
        }
        interval(record);
        return status(OK, "修改成功");
    }

    /** monitorIntervalAttr follows monitorInterval: whole hours, or no limit. */
    private void interval(JsonObject record) {
        String hours = record.has("monitorInterval") ? record.get("monitorInterval").getAsString() : "";
        record.addProperty("monitorInterval", hours);
        record.addProperty("monitorIntervalAttr", hours.matches("\\d+") ? hours + "小时" : "不限时");
    }

    private Object v1Records(JsonObject json) {
        int page = json.get("page").getAsInt();
        int rows = json.get("rows").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("unitId").getAsString().equals(string(json, "unitId"))
                    && record.get("processState").getAsString().equals(string(json, "processState"))) {
                found.add(record);
            }
        }
        if ("BED_NO".equals(string(json, "orderBy"))) {
            // Bed numbers in numeric order: a shorter number comes first, then digit by digit.
            found.sort(Comparator.comparing((JsonObject record) -> String.valueOf(string(record, "sickRoomNo")),
                    Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder())));
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * rows; i < Math.min(found.size(), page * rows); i++) {
            list.add(v1Record(found.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", found.size());
        result.add("list", list);
        return envelope(result);
    }

    /** A record as the v1 API sends it: the patient under cust.party, the ward details under cust.extra. */
    private JsonObject v1Record(JsonObject record) {
        JsonObject entity = fields(record, "recordId", "serviceCode", "unitId", "departmentId", "departmentName",
                "extInstCode", "processState", "monitorStartDate", "monitorEndDate", "createDate");
        entity.add("processStateName", record.get("processStateAttr"));
        entity.add("bedNo", record.get("sickRoomNo"));
        int[] counts = counts(record);
        entity.addProperty("bpCount", counts[0]);
        entity.addProperty("bpAlarmCount", counts[1]);
        JsonObject cust = new JsonObject();
        cust.add("party", fields(record, "partyName", "gender", "age", "birthday"));
        cust.add("extra", fields(record, "patientCode", "departmentName", "sickRoomNo", "hisNo", "socialSecurityNo", "phoneNo"));
        entity.add("cust", cust);
        return entity;
    }

    // ---- helpers ----

    /** A new object holding the record's values under the given keys. */
    private static JsonObject fields(JsonObject record, String... keys) {
        JsonObject fields = new JsonObject();
        for (String key : keys) {
            fields.add(key, record.get(key));
        }
        return fields;
    }

    /** The settings and forms of a hospital's department, or null where the seed has none. */
    private JsonObject department(String hosId, String departmentId) {
        JsonElement department = seed.getAsJsonObject("departments").get(hosId + "/" + departmentId);
        return department == null ? null : department.getAsJsonObject();
    }

    /** The settings and forms of the record's department. */
    private JsonObject department(JsonObject record) {
        return department(record.get("unitId").getAsString(), record.get("departmentId").getAsString());
    }

    /** The named part of a department's settings, or an error answer where the department has none. */
    private static JsonObject part(JsonObject department, String name) {
        return department == null ? unset() : envelope(department.get(name));
    }

    /** The answer for a department that the seed has no settings for. */
    private static JsonObject unset() {
        return status("20003", "该科室无此配置");
    }

    private JsonObject record(String id) {
        for (JsonElement element : seed.getAsJsonArray("records")) {
            if (element.getAsJsonObject().get("recordId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No record " + id);
    }

    private JsonObject staff(String username) {
        for (JsonElement element : seed.getAsJsonArray("staff")) {
            if (element.getAsJsonObject().get("username").getAsString().equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject staffByPhone(String phone) {
        for (JsonElement element : seed.getAsJsonArray("staff")) {
            if (element.getAsJsonObject().getAsJsonObject("entity").get("mobilePhone").getAsString().equals(phone)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    private static JsonObject status(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static JsonObject envelope(JsonElement result) {
        JsonObject reply = status(OK, "");
        reply.add("result", result);
        return reply;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A file that a version names: its bytes are made from its name, 64 KiB. Any other name is not found. */
    private void file(HttpExchange exchange, String name) throws IOException {
        if (!listed(name)) {
            send(exchange, 404, NOT_FOUND);
            return;
        }
        byte[] data = new byte[64 * 1024];
        byte[] label = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] = label[i % label.length];
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty() || text.startsWith("{")) {
            return map;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
