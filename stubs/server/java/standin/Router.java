/*
 * STAND-IN for the home router (web CGI on port 80, app daemon on port 7000). Not a real router:
 * it answers the CGI paths the app calls with the reply shapes its handlers parse, keeps the
 * settings it is sent and shows them back. Seeded from stubs/server/data/router.json.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Router extends Web {
    static volatile Router current;
    static final String OK = "[\"SUCCESS\"]";

    final JsonObject data;
    final long startedAt = System.currentTimeMillis();
    String adminPassword, ssid, wpaKey, apMode, line;
    boolean configured;
    final JsonObject wifiTimer = new JsonObject();
    /** WAN settings: connect_type and that type's fields (user/pass, ip/mask/gw/dns1...). */
    final Map<String, String> wan = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> blocked = new LinkedHashMap<>();
    final Map<String, long[]> limits = new LinkedHashMap<>();

    Router() {
        data = obj(readData("router.json"));
        adminPassword = s(data, "adminPassword");
        ssid = s(data, "ssid");
        wpaKey = s(data, "wpaKey");
        apMode = s(data, "apMode");
        line = s(data, "line");
        configured = data.get("configured").getAsBoolean();
        wan.put("connect_type", configured ? line : "DHCP");
        json(wifiTimer, "timer_enable", 0, "timer_day", "");
        for (String k : new String[]{"start_hour", "start_minute", "end_hour", "end_minute"}) wifiTimer.addProperty(k, 0);
        for (JsonElement e : data.getAsJsonArray("devices")) devices.put(key(s(e.getAsJsonObject(), "mac")), copy(e.getAsJsonObject()));
    }

    /** The router's admin password now (for tests). */
    public static String adminPassword() {
        Router r = current;
        synchronized (r) { return r.adminPassword; }
    }

    static String key(String mac) { return mac.toLowerCase().replace(':', '-'); }

    @Override
    void handle(Req r) throws IOException {
        Object reply;
        String sessionCookie = null;
        synchronized (this) {
            switch (r.path) {
                case "/lua": reply = wrapped(info()); break;
                case "/router/web_login.cgi":
                    if (r.get("user").equals("admin") && r.get("pass").equals(adminPassword)) {
                        sessionCookie = UUID.randomUUID().toString();
                        reply = OK;
                    } else reply = "[\"ERROR\"]";
                    break;
                case "/router/igd_param_status.cgi": reply = json("value", configured ? 0 : 1); break;
                case "/app/cr_app/webs/probe_network_type.cgi": reply = json("connect_way_content", json("type", line)); break;
                case "/router/interface_status_show.cgi": {
                    JsonArray a = new JsonArray();
                    a.add(json("WAN1", json("status", configured ? 0 : 1)));
                    reply = a;
                    break;
                }
                case "/router/wan_config_show.cgi": reply = wanShow(); break;
                case "/router/wan_config_set.cgi": reply = wanSet(r); break;
                case "/router/lan_show.cgi": reply = data.get("lan"); break;
                case "/router/wireless_base_show.cgi": {
                    reply = json(copy(wifiTimer), "AP_SSID", ssid);
                    break;
                }
                case "/router/wireless_sec_show.cgi": {
                    reply = json("ap_mode", apMode, "wpa_key", wpaKey);
                    break;
                }
                case "/router/wire_bas_ap_set.cgi": {
                    if (r.get("AP_SSID").isEmpty()) { reply = "[\"ERROR\"]"; break; }
                    ssid = r.get("AP_SSID");
                    boolean timer = r.get("timer_enable").equals("1");
                    wifiTimer.addProperty("timer_enable", timer ? 1 : 0);
                    wifiTimer.addProperty("timer_day", timer ? r.get("timer_day") : "");
                    for (String k : new String[]{"start_hour", "start_minute", "end_hour", "end_minute"})
                        wifiTimer.addProperty(k, timer ? num(r.get(k)) : 0);
                    reply = OK;
                    break;
                }
                case "/router/wireless_sec_set.cgi": {
                    String mode = r.get("ap_mode");
                    if (!mode.equals("0") && !mode.equals("3") && !mode.equals("4")) { reply = "[\"ERROR\"]"; break; }
                    if (!mode.equals("0") && r.get("wpa_key").length() < 8) { reply = "[\"ERROR\"]"; break; }
                    apMode = mode;
                    wpaKey = mode.equals("0") ? "" : r.get("wpa_key");
                    reply = OK;
                    break;
                }
                case "/router/new_user_pass_set.cgi":
                    if (r.get("pwd1").isEmpty() || !r.get("pwd1").equals(r.get("pwd2"))) { reply = "[\"ERROR\"]"; break; }
                    adminPassword = r.get("pwd1");
                    reply = OK;
                    break;
                case "/router/ajax_show_system_status.cgi": {
                    long sec = (System.currentTimeMillis() - startedAt) / 1000;
                    reply = json("connects", online(null).size(),
                            "up_time", json("day", sec / 86400, "hour", sec / 3600 % 24, "minute", sec / 60 % 60, "second", sec % 60));
                    break;
                }
                case "/app/cr_app/webs/cur_day_flow_show.cgi": {
                    long total = 0;
                    for (JsonObject d : devices.values()) total += n(d, "up_bytes") + n(d, "down_bytes");
                    reply = wrapped(json("cur_day_flow", total));
                    break;
                }
                case "/app/cr_app/webs/dump_host_info.cgi": {
                    reply = wrapped(json("mac_list", new JsonArray(), "host_info_wire", online(true), "host_info_wifi", online(false)));
                    break;
                }
                case "/app/cr_app/webs/off_line_show.cgi": {
                    JsonArray off = new JsonArray();
                    for (JsonObject d : devices.values()) if (!d.get("online").getAsBoolean() && !blocked.containsKey(key(s(d, "mac")))) off.add(item(d));
                    reply = wrapped(json("mac_list", off, "host_info_wire", new JsonArray(), "host_info_wifi", new JsonArray()));
                    break;
                }
                case "/app/cr_app/webs/mac_limit_show.cgi": {
                    JsonArray a = new JsonArray();
                    for (JsonObject d : blocked.values()) a.add(item(d));
                    reply = wrapped(json("mac_list", a, "host_info_wire", new JsonArray(), "host_info_wifi", new JsonArray()));
                    break;
                }
                case "/app/cr_app/webs/mac_rate_limit_show.cgi": {
                    JsonArray a = new JsonArray();
                    limits.forEach((mac, l) -> a.add(json("mac", s(devices.get(mac), "mac"), "up_speed", l[0], "down_speed", l[1])));
                    reply = wrapped(json("mac_list", a));
                    break;
                }
                case "/app/cr_app/webs/add_one_mac_limit.cgi":
                case "/app/cr_app/webs/remove_one_mac_limit.cgi":
                case "/app/cr_app/webs/alias_set.cgi":
                case "/app/cr_app/webs/add_mac_rate_limit.cgi":
                    reply = deviceSet(r.path, obj(r.get("config")));
                    break;
                default:
                    log("router: not served " + r.path);
                    send(r.ex, 404, "text/plain", ("no such page: " + r.path).getBytes(StandardCharsets.UTF_8));
                    return;
            }
        }
        if (sessionCookie != null) r.ex.getResponseHeaders().add("Set-Cookie", "netcore_login=" + sessionCookie + "; path=/");
        if (reply instanceof String) send(r.ex, 200, "text/html;charset=UTF-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
        else sendJson(r.ex, reply);
    }

    static JsonObject wrapped(Object content) { return json("returnCode", 1, "returnMsg", "", "content", content); }

    static JsonObject failed(String msg) { return json("returnCode", 0, "returnMsg", msg); }

    JsonObject info() { return json("mac", s(data, "routerMac"), "appversion", s(data, "appversion"), "channel", s(data, "channel")); }

    static long num(String v) {
        try { return Long.parseLong(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    JsonObject wanShow() {
        JsonArray dns = new JsonArray();
        for (String k : new String[]{"dns1", "dns2"}) if (!wan.getOrDefault(k, "").isEmpty()) dns.add(wan.get(k));
        // Unless set by hand (STATIC), the address is the one the line handed out (data "lease").
        Map<String, String> addr = "STATIC".equals(wan.get("connect_type")) ? wan : new Gson().fromJson(data.get("lease"), Map.class);
        if (dns.size() == 0 && addr.containsKey("dns1")) dns.add(addr.get("dns1"));
        return json("COMMON", json("mac_current", s(data, "wanMac")),
                "STATIC", json("ip", addr.getOrDefault("ip", ""), "mask", addr.getOrDefault("mask", ""), "gw", addr.getOrDefault("gw", ""), "dns", dns));
    }

    Object wanSet(Req r) {
        String type = r.get("connect_type");
        if (type.equals("PPPOE") && (r.get("user").isEmpty() || r.get("pass").isEmpty())) return "[\"ERROR\"]";
        if (type.equals("STATIC") && (r.get("ip").isEmpty() || r.get("mask").isEmpty() || r.get("gw").isEmpty())) return "[\"ERROR\"]";
        if (!type.equals("PPPOE") && !type.equals("STATIC") && !type.equals("DHCP")) return "[\"ERROR\"]";
        wan.clear();
        wan.put("connect_type", type);
        String[] keys = type.equals("PPPOE") ? new String[]{"user", "pass", "mtu", "dns1", "dns2"}
                : type.equals("STATIC") ? new String[]{"ip", "mask", "gw", "mtu", "dns1", "dns2"} : new String[]{"mtu", "dns1", "dns2"};
        for (String k : keys) wan.put(k, r.get(k));
        configured = true;
        return OK;
    }

    /** Online, not blocked devices; wire null gives all of them. */
    JsonArray online(Boolean wire) {
        JsonArray a = new JsonArray();
        for (JsonObject d : devices.values())
            if (d.get("online").getAsBoolean() && !blocked.containsKey(key(s(d, "mac")))
                    && (wire == null || d.get("wire").getAsBoolean() == wire)) a.add(item(d));
        return a;
    }

    /** A device as SurfNetInfoItem reads it, its speeds (B/s) held to its limit (KB/s, 0 = none). */
    JsonObject item(JsonObject d) {
        JsonObject o = copy(d);
        o.remove("wire");
        o.remove("online");
        long[] l = limits.getOrDefault(key(s(d, "mac")), new long[]{0, 0});
        json(o, "limit_up_speed", l[0], "limit_down_speed", l[1]);
        if (l[0] > 0) o.addProperty("up_speed", Math.min(n(d, "up_speed"), l[0] * 1024));
        if (l[1] > 0) o.addProperty("down_speed", Math.min(n(d, "down_speed"), l[1] * 1024));
        return o;
    }

    JsonObject deviceSet(String path, JsonObject cfg) {
        String mac = key(s(cfg, "mac"));
        if (mac.isEmpty()) return failed("mac为空");
        JsonObject d = devices.get(mac);
        if (d == null) {
            // a device the router has not seen: kept so the setting can be shown back
            d = json("mac", s(cfg, "mac"), "ip", "", "name", s(cfg, "name"), "alias", "", "os_type", n(cfg, "os_type"), "wire", false, "online", false);
            devices.put(mac, d);
        }
        if (path.endsWith("add_one_mac_limit.cgi")) {
            blocked.put(mac, d);
            if (cfg.has("alias") && !s(cfg, "alias").isEmpty()) d.addProperty("alias", s(cfg, "alias"));
        } else if (path.endsWith("remove_one_mac_limit.cgi")) {
            if (blocked.remove(mac) == null) return failed("该设备不在黑名单中");
        } else if (path.endsWith("alias_set.cgi")) {
            d.addProperty("alias", s(cfg, "alias"));
        } else {
            long up = n(cfg, "up_speed"), down = n(cfg, "down_speed");
            if (up == 0 && down == 0) limits.remove(mac);
            else limits.put(mac, new long[]{up, down});
        }
        return wrapped("SUCCESS");
    }
}
