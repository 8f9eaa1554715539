/*
 * STAND-IN for the broadband operator's backend (boss-server :9060, vms :9001, boss-oss :9061,
 * srs :9010). Not the real service: it does each endpoint's work on in-memory state seeded from
 * stubs/server/data/backend.json. Replies are {returnCode, returnMsg, type, content} with content a
 * JSON text. Nobody ever pays: orders stay unpaid. Signatures (field token) are not checked.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Backend extends Web {
    /** Key literals as the app's code has them (util/AesUtil callers). */
    static final String AES_KEY = "YOUR_AES_KEY", PASSWORD_KEY = "YOUR_PASSWORD_AES_KEY",
            MESSAGE_KEY = "YOUR_MESSAGE_KEY", TROUBLE_KEY = "";
    static final long DAY = 24L * 3600 * 1000;
    static volatile Backend current;

    final JsonObject data;
    final Map<String, JsonObject> accounts = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), pushChannels = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final List<JsonObject> appointments = new ArrayList<>(), orders = new ArrayList<>(), reports = new ArrayList<>(),
            messages = new ArrayList<>(), advice = new ArrayList<>();
    final Map<String, List<Chat>> chats = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final AtomicLong ids = new AtomicLong(900000);
    final SecureRandom random = new SecureRandom();

    static class Chat {
        String content, type, replyTime = now();
        transient boolean delivered;
        Chat(String content, String type, boolean delivered) { this.content = content; this.type = type; this.delivered = delivered; }
    }

    Backend() {
        data = obj(readData("backend.json"));
        for (JsonElement e : data.getAsJsonArray("accounts")) accounts.put(s(e.getAsJsonObject(), "userId"), copy(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("appointments")) appointments.add(copy(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("messages")) messages.add(copy(e.getAsJsonObject()));
    }

    // ---------------------------------------------------------------- test hooks
    /** The SMS code validateAccount last made for this phone (null if none outstanding). */
    public static String smsCode(String phone) {
        Backend b = current;
        synchronized (b) { return b.smsCodes.get(phone); }
    }

    /** Customer service answers the chat of the device with this mac. */
    public static void reply(String mac, String text) {
        Backend b = current;
        synchronized (b) { b.chats.computeIfAbsent(mac, k -> new ArrayList<>()).add(new Chat(text, "REPLY", false)); }
    }

    /** The operator handles a trouble report: new status (1 processing, 2 processed) and a note; sets hasNew. */
    public static void handleReport(long reportId, int status, String note) {
        Backend b = current;
        synchronized (b) {
            JsonObject rep = b.find(b.reports, "id", String.valueOf(reportId), "报障不存在");
            json(rep, "status", status, "hasNew", 1);
            feedback(rep, note, status);
        }
    }

    // ---------------------------------------------------------------- dispatch
    @Override
    void handle(Req r) throws IOException {
        String path = r.path.replaceAll("/+$", "");
        if (path.startsWith("/boss-oss/trouble/report/")) { serveFile(r, r.path); return; }
        if (path.matches("/boss-oss/icons/\\w+\\.png")) { send(r.ex, 200, "image/png", readDataBytes(path.substring(10))); return; }
        if (path.equals("/vms/speed/download")) { download(r); return; }
        if (path.equals("/vms/speed/upload")) { send(r.ex, 200, "text/plain", new byte[0]); return; }
        if (path.equals("/vms/speed/page")) {
            send(r.ex, 200, "text/html;charset=UTF-8", "<html><body>speed test page</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object content;
        try {
            synchronized (this) { content = route(path, obj(r.get("clientInfo")), r); }
        } catch (Fail f) {
            log(path + " -> 0 " + f.getMessage());
            // calls the app makes with a Callback count any 2xx as success, so their errors are 400
            boolean callback = path.matches(".*/(push/bind|push/msgList|push/hasNoReadMsg|push/updateMsgRead|trouble/report|trouble/setEstimate)");
            send(r.ex, callback ? 400 : 200, "application/json;charset=UTF-8", GSON.toJson(wrap(0, f.getMessage(), "")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (content == null) {
            log("not served: " + path);
            send(r.ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = content instanceof String ? (String) content : GSON.toJson(content);
        if (path.endsWith("/push/msgList")) text = encrypt(text, MESSAGE_KEY);
        if (path.endsWith("/trouble/report")) text = encrypt(text, TROUBLE_KEY);
        sendJson(r.ex, wrap(1, "", text));
    }

    static JsonObject wrap(int code, String msg, String content) {
        return json("returnCode", code, "returnMsg", msg, "type", 0, "content", content);
    }

    Object route(String path, JsonObject ci, Req r) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/vms/is/")) return vms(name, ci, r);
        if (path.startsWith("/srs/is/receiver")) return upload(r);
        if (path.startsWith("/boss-oss/is/")) {
            Object o = oss(name, ci);
            return o instanceof JsonElement ? hosted((JsonElement) o, r) : o;
        }
        if (!path.startsWith("/boss-server/is/")) return null;
        switch (path.substring("/boss-server/is/".length())) {
            case "user/login": return login(ci);
            case "validateAccount": return validateAccount(ci);
            case "user/smsLogin": return smsLogin(ci);
            case "user/accountInfo": return accountInfo(ci);
            case "user/modifyPassword": return modifyPassword(ci);
            case "user/resetPassword": return resetPassword(ci);
            case "push/bind": pushChannels.put(s(ci, "channelId"), s(ci, "operateType").equals("1") ? "" : s(ci, "userId")); return "{}";
            case "user/getAccountStatus": return json("status", n(account(s(ci, "userId")), "accountStatus"));
            case "user/validateRenewEnable": return validateRenew(ci);
            case "server/getTime": return String.valueOf(System.currentTimeMillis() / 1000);
            case "area/getCommunityPlanList": return data.get("provinces");
            case "area/getCommunityPlanListByParams": return communitiesOfDistrict(ci);
            case "area/queryCommunity": {
                String q = s(ci, "communityName").toLowerCase();
                JsonArray out = new JsonArray();
                page(communities(c -> s(c, "name").contains(q)), ci, 20)
                        .forEach(c -> out.add(areaInfo(c)));
                return out;
            }
            case "area/getCommunityList": return communityList(ci);
            case "area/getPlanList": return planList(ci);
            case "user/getPlanDetail": return planView(plan(s(ci, "planId")));
            case "appointment/add": return addAppointment(ci);
            case "appointment/getCustomerAppointmentDetail": return appointmentView(find(appointments, "id", s(ci, "appointmentId"), "预约不存在"));
            case "appointment/getCustomerAppointmentList": {
                String user = s(ci, "userId"), device = s(ci, "deviceToken");
                JsonArray out = new JsonArray();
                page(newest(appointments, a -> (!user.isEmpty() && user.equals(s(a, "userId"))) || (!device.isEmpty() && device.equals(s(a, "deviceToken"))), "createTime"), ci, 8)
                        .forEach(a -> out.add(appointmentView(a)));
                return out;
            }
            case "appointment/recover": {
                JsonObject a = find(appointments, "id", s(ci, "appointmentId"), "预约不存在");
                if (n(a, "status") != -1) throw new Fail("该预约未取消，无需恢复");
                json(a, "status", 0, "modifyTime", now());
                return json("appointmentId", s(a, "id"));
            }
            case "appointment/setEstimate": {
                JsonObject a = find(appointments, "id", s(ci, "appointmentId"), "预约不存在");
                if (n(a, "status") < 2) throw new Fail("预约尚未完成，不能评价");
                json(a, "satisfaction", n(ci, "satisfaction"), "estimateContent", s(ci, "estimateContent"));
                return "";
            }
            case "order/createOrder": return createOrder(ci);
            case "order/pmcOrder": return pmcOrder(ci);
            case "order/getOrderList": {
                JsonArray list = new JsonArray();
                page(newest(orders, o -> s(o, "userId").equals(s(ci, "userId")), "createTime"), ci, 10).forEach(o -> list.add(pick(o, ORDER_ITEM)));
                return json("orderList", list);
            }
            case "order/getOrderDetail": return pick(find(orders, "id", s(ci, "orderId"), "订单不存在"), ORDER_DETAIL);
            case "order/cancel": {
                JsonObject o = find(orders, "id", s(ci, "orderId"), "订单不存在");
                if (n(o, "status") != 0) throw new Fail("订单状态不允许取消");
                json(o, "status", -1, "orderStatus", -1);
                return "";
            }
            case "order/getOrderStatus": {
                JsonObject o = find(orders, "id", s(ci, "orderId"), "订单不存在");
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                return json("planName", s(o, "planName"), "orderStatus", n(o, "orderStatus"), "account", s(account(s(o, "userId")), "account"),
                        "effectivePeriod", f.format(new Date(n(o, "effectiveTime"))) + "至" + f.format(new Date(n(o, "expireTime"))));
            }
            case "exam/getIndicators": return hosted(data.get("indicators"), r);
            case "trouble/typeList": return data.get("troubleCategories");
            case "trouble/upload": return addReport(ci);
            case "trouble/reportList": {
                JsonArray out = new JsonArray();
                for (JsonObject x : page(newest(reports, x -> s(x, "userId").equals(s(ci, "broadbandUserId")), "id"), ci, 10))
                    out.add(pick(x, "id", "name", "time", "status", "hasNew", "troubleName", "satisfaction"));
                return out;
            }
            case "trouble/handleProcess": return handleProcess(ci);
            case "trouble/report": {
                // the app sends the id under the key "" (TroubleDetailsActivity)
                JsonObject x = find(reports, "id", ci.has("reportId") ? s(ci, "reportId") : s(ci, ""), "报障不存在");
                x.addProperty("hasNew", 0);
                return json(pick(x, "time", "name", "status", "supplement", "handleFeedback", "satisfaction", "estimateContent"), "troubleList", x.get("troubleNames"));
            }
            case "trouble/setEstimate": {
                JsonObject x = find(reports, "id", s(ci, "reportId"), "报障不存在");
                boolean solved = s(ci, "isHandle").equals("1");
                json(x, "satisfaction", n(ci, "satisfaction"), "estimateContent", s(ci, "estimateContent"), "status", solved ? 3 : 1);
                feedback(x, solved ? "用户确认问题已解决" : "用户反馈问题未解决，已重新处理", solved ? 3 : 1);
                return "{}";
            }
            case "user/adviceFeedback": advice.add(json(ci, "time", now())); return "";
            case "push/msgList": {
                JsonArray out = new JsonArray();
                for (JsonObject m : page(newest(messages, m -> s(m, "userId").equals(s(ci, "userId")), "createTime"), ci, 10)) {
                    JsonObject v = copy(m);
                    v.remove("userId");
                    out.add(v);
                }
                return out;
            }
            case "push/updateMsgRead": return markRead(ci);
            case "push/hasNoReadMsg": return unread(s(account(s(ci, "userId")), "userId")) > 0 ? "1" : "0";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- login / user
    Object login(JsonObject ci) {
        JsonObject acc = accounts.values().stream().filter(a -> s(a, "account").equals(s(ci, "userName"))).findFirst()
                .orElseThrow(() -> new Fail("账号或密码错误"));
        String password = decrypt(s(ci, "password"), PASSWORD_KEY);
        if (password == null || !password.equals(s(acc, "password"))) throw new Fail("账号或密码错误");
        if (n(acc, "accountStatus") == -1) throw new Fail("账号已停用");
        verifiedPhones.add(s(acc, "contact"));
        return json("userId", s(acc, "userId"), "phone", s(acc, "contact"), "token", UUID.randomUUID().toString().replace("-", ""));
    }

    Object validateAccount(JsonObject ci) {
        String phone = s(ci, "contact");
        if (accountsOf(phone).isEmpty()) throw new Fail("该手机号未绑定宽带账号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only written to the log, which this stub does instead of texting it to the
        // phone. Tests read it back through smsCode.
        log("SMS code for " + phone + " (" + s(ci, "type") + "): " + code);
        return "";
    }

    /** SMS login: needs the code validateAccount made, or (no code) a phone already logged in during this run. */
    Object smsLogin(JsonObject ci) {
        String phone = s(ci, "mobile"), code = s(ci, "captchas");
        List<JsonObject> list = accountsOf(phone);
        if (list.isEmpty()) throw new Fail("该手机号未绑定宽带账号");
        if (!code.isEmpty()) {
            if (!code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
            smsCodes.remove(phone);
            verifiedPhones.add(phone);
        } else if (!verifiedPhones.contains(phone)) {
            throw new Fail("请输入验证码");
        }
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject a : list) {
            JsonObject cur = a.getAsJsonObject("currentPlan");
            long exp = cur == null ? 0 : n(cur, "expireTime");
            out.add(json("userId", s(a, "userId"), "address", fullAddress(a), "account", s(a, "account"),
                    "planName", cur == null ? "" : s(plan(s(cur, "planId")), "name"), "accountStatus", n(a, "accountStatus"),
                    "expireType", exp < now ? -1 : exp < now + 30 * DAY ? 0 : 1,
                    "unreadMsgCount", String.valueOf(unread(s(a, "userId")))));
        }
        return out;
    }

    Object accountInfo(JsonObject ci) {
        JsonObject a = account(s(ci, "userId"));
        if (!s(ci, "mobile").isEmpty() && !s(ci, "mobile").equals(s(a, "contact"))) throw new Fail("手机号与账号不匹配");
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "name", "account", "password", "contact", "province", "city", "district",
                "communityAddress", "community", "communityId", "address", "areaId"}) u.addProperty(k, s(a, k));
        json(u, "accountStatus", n(a, "accountStatus"), "unPayOrder", unpaidOrderOf(s(a, "userId")), "relatedUserCount", accountsOf(s(a, "contact")).size());
        JsonObject cur = a.getAsJsonObject("currentPlan");
        if (cur != null) {
            u.add(n(cur, "expireTime") < System.currentTimeMillis() ? "expiredPlanInfo" : "currentPlanInfo", json("id", s(cur, "planId"),
                    "planName", s(plan(s(cur, "planId")), "name"), "effectiveTime", s(cur, "effectiveTime"), "expireTime", s(cur, "expireTime")));
        }
        if (a.has("renewPlan")) u.add("renewPlanInfo", a.get("renewPlan"));
        return u;
    }

    Object modifyPassword(JsonObject ci) {
        JsonObject a = account(s(ci, "userId"));
        String old = decrypt(s(ci, "password"), AES_KEY), p1 = decrypt(s(ci, "newPassword"), AES_KEY),
                p2 = decrypt(s(ci, "reNewPassword"), AES_KEY);
        if (old == null || !old.equals(s(a, "password"))) throw new Fail("原密码错误");
        if (p1 == null || p1.isEmpty() || !p1.equals(p2)) throw new Fail("两次输入的新密码不一致");
        a.addProperty("password", p1);
        return "";
    }

    /** Forgotten password (GetForgetPasswordFragment): the SMS code validateAccount made for the phone, then the new password on its account. */
    Object resetPassword(JsonObject ci) {
        String phone = s(ci, "contact"), code = s(ci, "captchas");
        JsonObject acc = accounts.values().stream().filter(a -> s(a, "account").equals(s(ci, "userName"))).findFirst()
                .orElseThrow(() -> new Fail("宽带账号不存在"));
        if (!phone.equals(s(acc, "contact"))) throw new Fail("手机号与宽带账号不匹配");
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
        String password = decrypt(s(ci, "newPassword"), PASSWORD_KEY);
        if (password == null || password.isEmpty()) throw new Fail("新密码不能为空");
        smsCodes.remove(phone);
        acc.addProperty("password", password);
        return "";
    }

    Object validateRenew(JsonObject ci) {
        JsonObject a = account(s(ci, "userId"));
        String planId = s(ci, "planId");
        if (planId.isEmpty() && a.has("currentPlan")) planId = s(a.getAsJsonObject("currentPlan"), "planId");
        return json("planEnableStatus", planId.isEmpty() ? 0 : n(plan(planId), "onSale"), "unpaidOrder", unpaidOrderOf(s(a, "userId")));
    }

    // ---------------------------------------------------------------- areas, plans
    Object communitiesOfDistrict(JsonObject ci) {
        long code = -1;
        for (JsonElement p : data.getAsJsonArray("provinces")) {
            if (!s(p.getAsJsonObject(), "name").equals(s(ci, "province"))) continue;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city")) {
                if (!s(c.getAsJsonObject(), "name").equals(s(ci, "city"))) continue;
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts"))
                    if (s(d.getAsJsonObject(), "name").equals(s(ci, "district"))) code = n(d.getAsJsonObject(), "code");
            }
        }
        if (code < 0) throw new Fail("该区域不存在");
        if (code == 0) throw new Fail("该区域暂未开通宽带");
        JsonArray list = new JsonArray();
        final long areaId = code;
        communities(c -> n(c, "areaId") == areaId).forEach(c -> list.add(areaInfo(c)));
        return json("areaId", code, "community", list);
    }

    Object communityList(JsonObject ci) {
        JsonArray out = new JsonArray();
        for (JsonObject c : communities(c -> s(c, "areaId").equals(s(ci, "areaId")))) {
            String letter = s(c, "pinyin").isEmpty() ? "#" : s(c, "pinyin").substring(0, 1).toUpperCase();
            out.add(json("id", n(c, "id"), "name", s(c, "name"), "communityAddress", s(c, "address"), "pinyin", s(c, "pinyin"), "sortLetter", letter));
        }
        return out;
    }

    JsonObject areaInfo(JsonObject c) {
        String[] pcd = districtPath(n(c, "areaId"));
        return json("areaId", n(c, "areaId"), "name", s(c, "name"), "communityName", s(c, "name"), "address", s(c, "address"),
                "province", pcd[0], "city", pcd[1], "district", pcd[2]);
    }

    String[] districtPath(long code) {
        for (JsonElement p : data.getAsJsonArray("provinces"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city"))
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts"))
                    if (n(d.getAsJsonObject(), "code") == code)
                        return new String[]{s(p.getAsJsonObject(), "name"), s(c.getAsJsonObject(), "name"), s(d.getAsJsonObject(), "name")};
        return new String[]{"", "", ""};
    }

    /** Plans of an area for a scene (1 new install: on sale only; 2 renewal). */
    Object planList(JsonObject ci) {
        String area = s(ci, "areaId"), scene = s(ci, "sceneType");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("plans")) {
            JsonObject p = e.getAsJsonObject();
            boolean inArea = false, inScene = false;
            for (JsonElement a : p.getAsJsonArray("areaIds")) inArea |= a.getAsString().equals(area);
            for (JsonElement a : p.getAsJsonArray("sceneTypes")) inScene |= a.getAsString().equals(scene);
            if (inArea && inScene && (n(p, "onSale") == 1 || scene.equals("2"))) out.add(planView(p));
        }
        return out;
    }

    /** A plan as the app reads it (BroadbandInfo), with average monthly prices. */
    JsonObject planView(JsonObject plan) {
        JsonObject p = pick(plan, "id", "name", "brief", "description", "icon", "iconArray", "bandWidth", "trialDay", "planInfoDetailList");
        double min = Double.MAX_VALUE, max = 0;
        for (JsonElement e : p.getAsJsonArray("planInfoDetailList")) {
            double avg = n(e.getAsJsonObject(), "price") / months(e.getAsJsonObject());
            min = Math.min(min, avg);
            max = Math.max(max, avg);
        }
        return json(p, "minAvgPrice", money(min == Double.MAX_VALUE ? 0 : min), "maxAvgPrice", money(max));
    }

    /** Months one unit of a tariff lasts: tariffType 1 years, 0 days, otherwise months. */
    static double months(JsonObject t) {
        long open = Math.max(1, n(t, "openTime"));
        return n(t, "tariffType") == 1 ? open * 12.0 : n(t, "tariffType") == 0 ? open / 30.0 : open;
    }

    static String money(double v) {
        return Math.abs(v - Math.rint(v)) < 0.005 ? String.valueOf((long) Math.rint(v)) : String.format("%.2f", v);
    }

    // ---------------------------------------------------------------- appointments
    Object addAppointment(JsonObject ci) {
        JsonObject plan = plan(s(ci, "planId")), tariff = tariff(plan, s(ci, "planTariffId"));
        community(s(ci, "communityId"));
        if (s(ci, "name").isEmpty() || s(ci, "contact").isEmpty()) throw new Fail("请填写联系人和电话");
        long id = ids.incrementAndGet(), buy = Math.max(1, n(ci, "buyNum"));
        String price = s(ci, "appointmentType").equals("1") ? "renewPrice" : "price";
        JsonObject a = json(copy(ci), "id", id, "userId", s(ci, "broadbandUserId"), "status", 0, "createTime", now(), "modifyTime", now(),
                "price", n(tariff, price) * buy, "timeLimit", n(tariff, "openTime") * buy, "partnerAccountName", "", "partnerAccountContact", "");
        appointments.add(a);
        return json("appointmentId", String.valueOf(id));
    }

    JsonObject appointmentView(JsonObject a) {
        JsonObject v = copy(a), c = communityOrNull(s(a, "communityId")), plan = planOrNull(s(a, "planId"));
        if (c != null) {
            String[] pcd = districtPath(n(c, "areaId"));
            json(v, "province", pcd[0], "city", pcd[1], "district", pcd[2], "community", s(c, "name"), "communityAddress", s(c, "address"));
        }
        JsonObject t = plan == null ? null : tariffOrNull(plan, s(a, "planTariffId"));
        if (plan != null) v.addProperty("planName", s(plan, "name"));
        if (t != null) json(v, "giveTime", n(t, "giveTime"), "giveTimeUnit", n(t, "giveTimeUnit"));
        return pick(json(v, "hasEstimated", a.has("satisfaction")), APPOINTMENT);
    }

    // ---------------------------------------------------------------- orders (never paid here)
    Object createOrder(JsonObject ci) {
        JsonObject acc = account(s(ci, "broadbandUserId")), plan = plan(s(ci, "planId")), t = tariff(plan, s(ci, "planTariffId"));
        long buy = Math.max(1, n(ci, "buyNum"));
        if (n(t, "maxBuyNum") > 0 && buy > n(t, "maxBuyNum")) throw new Fail("超过最大购买数量");
        JsonObject cur = acc.getAsJsonObject("currentPlan");
        boolean renew = cur != null;
        long start = renew ? Math.max(System.currentTimeMillis(), n(cur, "expireTime")) : System.currentTimeMillis();
        long id = ids.incrementAndGet();
        JsonObject o = json("id", String.valueOf(id), "userId", s(acc, "userId"), "orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "planId", s(plan, "id"), "planTariffId", s(t, "id"), "planName", s(plan, "name"), "icon", s(plan, "icon"),
                "price", money(n(t, renew ? "renewPrice" : "price") * buy), "timeLimit", String.valueOf(n(t, "openTime") * buy),
                "tariffType", n(t, "tariffType"), "planType", n(t, "tariffType"), "type", n(t, "tariffType"), "renew", renew ? 1 : 0,
                "giveTime", n(t, "giveTime"), "giveTimeUnit", n(t, "giveTimeUnit"), "payMethod", s(ci, "payMethod"),
                "orderStatus", 0, "status", 0, "createTime", now(), "effectiveTime", String.valueOf(start),
                "expireTime", String.valueOf(start + (long) (months(t) * buy * 30 * DAY)),
                "detailAddress", s(acc, "address"), "address", fullAddress(acc), "payNo", "", "payTime", "");
        for (String k : new String[]{"name", "contact", "province", "city", "district", "communityAddress", "community"}) o.addProperty(k, s(acc, k));
        orders.add(o);
        return json("orderId", String.valueOf(id));
    }

    /** Prepares a payment (payNo for the pay SDK); the order stays unpaid. */
    Object pmcOrder(JsonObject ci) {
        JsonObject o = find(orders, "id", s(ci, "orderId"), "订单不存在");
        if (n(o, "status") != 0) throw new Fail("订单状态不允许支付");
        String channel = s(ci, "channelType");
        if (!channel.equals("ALIPAID_MOBILE") && !channel.equals("WEIXIN_MOBILE")) throw new Fail("不支持的支付方式");
        String payNo = (channel.startsWith("WEIXIN") ? "WX" : "ALI") + s(o, "id") + System.currentTimeMillis();
        json(o, "payNo", payNo, "channelType", channel);
        return json("payNo", payNo);
    }

    // ---------------------------------------------------------------- trouble reports
    Object upload(Req r) {
        Map<String, Object[]> parts = multipart(r);
        Object[] file = must(parts.get("file"), "没有文件");
        if (file[0] == null) throw new Fail("没有文件");
        String dir = parts.containsKey("path") ? new String((byte[]) parts.get("path")[1], StandardCharsets.UTF_8).replace("\"", "").trim() : "/";
        if (!dir.endsWith("/")) dir += "/";
        String key = dir + ((String) file[0]).replaceAll(".*[/\\\\]", "");
        files.put(key, (byte[]) file[1]);
        log("stored upload " + key + " (" + ((byte[]) file[1]).length + " bytes)");
        return key;
    }

    void serveFile(Req r, String path) throws IOException {
        byte[] b;
        synchronized (this) { b = files.get(path); }
        if (b == null) { send(r.ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String p = path.toLowerCase();
        send(r.ex, 200, p.endsWith(".png") ? "image/png" : p.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream", b);
    }

    Object addReport(JsonObject ci) {
        JsonObject acc = account(s(ci, "broadbandUserId")), cat = null;
        for (JsonElement e : data.getAsJsonArray("troubleCategories"))
            if (s(e.getAsJsonObject(), "id").equals(s(ci, "troubleTypeId"))) cat = e.getAsJsonObject();
        must(cat, "故障类型不存在");
        JsonArray names = new JsonArray();
        List<String> joined = new ArrayList<>();
        if (ci.has("troubleList") && ci.get("troubleList").isJsonArray())
            for (JsonElement id : ci.getAsJsonArray("troubleList"))
                for (JsonElement it : cat.getAsJsonArray("troubleList"))
                    if (s(it.getAsJsonObject(), "id").equals(id.getAsString())) {
                        names.add(s(it.getAsJsonObject(), "description"));
                        joined.add(s(it.getAsJsonObject(), "description"));
                    }
        JsonObject rep = json(copy(ci), "id", ids.incrementAndGet(), "userId", s(acc, "userId"), "name", s(cat, "name"),
                "troubleName", joined.isEmpty() ? s(cat, "name") : String.join("、", joined), "troubleNames", names,
                "status", 0, "hasNew", 0, "handleFeedback", new JsonArray());
        if (n(ci, "time") == 0) rep.addProperty("time", System.currentTimeMillis());
        feedback(rep, "报障已提交，等待客服处理", 0);
        reports.add(rep);
        return "";
    }

    static void feedback(JsonObject rep, String text, long status) {
        rep.getAsJsonArray("handleFeedback").add(json("time", System.currentTimeMillis(), "content", text, "status", status));
    }

    Object handleProcess(JsonObject ci) {
        JsonObject latestNew = null, latestOpen = null;
        int open = 0;
        for (JsonObject x : reports) {
            if (!s(x, "userId").equals(s(ci, "broadbandUserId"))) continue;
            if (n(x, "hasNew") == 1) latestNew = x;
            if (n(x, "status") < 3) { latestOpen = x; open++; }
        }
        JsonObject pick = latestNew != null ? latestNew : latestOpen;
        return json("hasNew", latestNew != null ? 1 : 0, "reportCount", open, "reportId", pick == null ? 0 : n(pick, "id"));
    }

    // ---------------------------------------------------------------- push messages
    long unread(String userId) {
        return messages.stream().filter(m -> s(m, "userId").equals(userId) && n(m, "isRead") == 0).count();
    }

    Object markRead(JsonObject ci) {
        Set<String> want = new HashSet<>();
        if (!s(ci, "msgIds").isEmpty()) JsonParser.parseString(s(ci, "msgIds")).getAsJsonArray().forEach(e -> want.add(e.getAsString()));
        if (want.isEmpty() && s(ci, "userId").isEmpty()) throw new Fail("参数错误");
        for (JsonObject m : messages)
            if (want.isEmpty() ? s(m, "userId").equals(s(ci, "userId")) : want.contains(s(m, "id"))) m.addProperty("isRead", 1);
        return "";
    }

    // ---------------------------------------------------------------- customer service (boss-oss)
    Object oss(String name, JsonObject ci) {
        List<Chat> chat = chats.computeIfAbsent(s(ci, "mac"), k -> new ArrayList<>());
        switch (name) {
            case "getProblemReply":
                chat.forEach(c -> c.delivered = true);
                return chat;
            case "getReply": {
                List<Chat> fresh = chat.stream().filter(c -> !c.delivered).collect(Collectors.toList());
                fresh.forEach(c -> c.delivered = true);
                return json("replyList", fresh);
            }
            case "hasNewReply":
                return json("hasNew", chat.stream().anyMatch(c -> !c.delivered) ? 1 : 0);
            case "uploadProblem": {
                String problem = s(ci, "problem");
                if (problem.isEmpty()) throw new Fail("问题内容为空");
                chat.add(new Chat(problem, "PROBLEM", true));
                chat.add(new Chat(answerFor(problem), "REPLY", false));
                return "";
            }
            case "indexInfo": {
                JsonArray types = new JsonArray(), hot = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("faqTypes")) {
                    JsonObject t = copy(e.getAsJsonObject());
                    for (JsonElement q : t.remove("questions").getAsJsonArray())
                        if (q.getAsJsonObject().get("hot").getAsBoolean()) hot.add(question(q));
                    types.add(t);
                }
                return json("typeList", types, "questionList", hot);
            }
            case "getQuestions": {
                List<JsonObject> qs = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("faqTypes"))
                    if (s(e.getAsJsonObject(), "id").equals(s(ci, "typeId")))
                        e.getAsJsonObject().getAsJsonArray("questions").forEach(q -> qs.add(question(q)));
                JsonArray out = new JsonArray();
                page(qs, ci, 15).forEach(out::add);
                return out;
            }
            default:
                return null;
        }
    }

    static JsonObject question(JsonElement q) {
        return json("description", s(q.getAsJsonObject(), "description"), "answer", s(q.getAsJsonObject(), "answer"));
    }

    /** The FAQ answer whose question shares most two-character pieces with the problem, or a receipt. */
    String answerFor(String problem) {
        String best = "您好，您的问题已收到，客服会尽快回复您。";
        int bestScore = 1;
        for (JsonElement e : data.getAsJsonArray("faqTypes"))
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                String d = s(q.getAsJsonObject(), "description").replaceAll("[？?，。怎么办如何]", "");
                int score = 0;
                for (int i = 0; i + 1 < d.length(); i++) if (problem.contains(d.substring(i, i + 2))) score++;
                if (score > bestScore) { bestScore = score; best = s(q.getAsJsonObject(), "answer"); }
            }
        return best;
    }

    // ---------------------------------------------------------------- vms
    Object vms(String name, JsonObject ci, Req r) {
        if (name.equals("getConfigList")) return hosted(data.get("config"), r);
        if (!name.equals("checkVersion")) return null;
        long app = n(ci, "versionCode"), latest = n(data, "latestVersionCode");
        // No newer version: no versionCode, which the app's silent check takes as "nothing to show".
        return json("result", latest > app ? 1 : 0, "versionCode", latest > app ? String.valueOf(latest) : "",
                "updateUrl", latest > app ? s(data, "updateUrl") : "", "updateType", n(data, "updateType"));
    }

    /** Streams size bytes (default 8 MB, at most 64 MB) for the speed tests. */
    void download(Req r) throws IOException {
        long size = Math.max(0, Math.min(r.get("size").matches("\\d{1,12}") ? Long.parseLong(r.get("size")) : 8L << 20, 64L << 20));
        r.ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        r.ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        byte[] chunk = new byte[64 * 1024];
        random.nextBytes(chunk);
        try (OutputStream os = r.ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) os.write(chunk, 0, (int) Math.min(chunk.length, left));
        } catch (IOException ignored) {
            // the client stopped reading
        }
    }

    // ---------------------------------------------------------------- helpers
    /** Keys of the entities the app reads the stored records into (OrderListInfo.OrderItem, OrderDetailInfo, PersonalOrderInfo). */
    static final String[] ORDER_ITEM = {"id", "icon", "planName", "price", "timeLimit", "address", "tariffType", "renew", "orderStatus", "giveTime", "giveTimeUnit", "type"},
            ORDER_DETAIL = {"planName", "price", "timeLimit", "tariffType", "planType", "giveTime", "giveTimeUnit", "effectiveTime", "expireTime", "name", "contact",
                    "province", "city", "district", "communityAddress", "community", "detailAddress", "orderNo", "payNo", "createTime", "payTime", "status"},
            APPOINTMENT = {"id", "account", "password", "type", "status", "createTime", "confirmTime", "modifyTime", "completeTime", "price", "province", "city",
                    "district", "community", "detailedAddress", "communityAddress", "partnerAccountName", "partnerAccountContact", "planName", "timeLimit",
                    "giveTime", "giveTimeUnit", "hasEstimated", "appointmentType", "satisfaction", "estimateContent"};

    /** A copy of o holding only the given keys (those it has). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject v = new JsonObject();
        for (String k : keys) if (o.has(k)) v.add(k, o.get(k).deepCopy());
        return v;
    }

    static String now() { return String.valueOf(System.currentTimeMillis()); }

    static JsonElement hosted(JsonElement e, Req r) {
        return JsonParser.parseString(GSON.toJson(e).replace("{host}", r.host()));
    }

    static <T> List<T> page(List<T> all, JsonObject ci, int defSize) {
        int size = (int) (n(ci, "pageSize") > 0 ? n(ci, "pageSize") : defSize), no = (int) Math.max(1, n(ci, "pageNo"));
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static List<JsonObject> newest(List<JsonObject> all, Predicate<JsonObject> p, String key) {
        return all.stream().filter(p).sorted(Comparator.comparingLong((JsonObject o) -> n(o, key)).reversed()).collect(Collectors.toList());
    }

    JsonObject find(List<JsonObject> list, String key, String value, String missing) {
        return must(list.stream().filter(o -> s(o, key).equals(value)).findFirst().orElse(null), missing);
    }

    JsonObject account(String userId) { return must(accounts.get(userId), "用户不存在"); }

    List<JsonObject> accountsOf(String phone) {
        return accounts.values().stream().filter(a -> !phone.isEmpty() && s(a, "contact").equals(phone))
                .sorted(Comparator.comparing((JsonObject a) -> s(a, "userId"))).collect(Collectors.toList());
    }

    String unpaidOrderOf(String userId) {
        return orders.stream().filter(o -> s(o, "userId").equals(userId) && n(o, "status") == 0).map(o -> s(o, "id")).findFirst().orElse("");
    }

    static String fullAddress(JsonObject a) {
        return s(a, "province") + s(a, "city") + s(a, "district") + s(a, "community") + s(a, "address");
    }

    List<JsonObject> communities(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("communities")) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject communityOrNull(String id) {
        List<JsonObject> l = communities(c -> s(c, "id").equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject community(String id) { return must(communityOrNull(id), "小区不存在"); }

    JsonObject planOrNull(String id) {
        for (JsonElement e : data.getAsJsonArray("plans")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonObject plan(String id) { return must(planOrNull(id), "套餐不存在"); }

    static JsonObject tariffOrNull(JsonObject plan, String id) {
        for (JsonElement e : plan.getAsJsonArray("planInfoDetailList")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject tariff(JsonObject plan, String id) { return must(tariffOrNull(plan, id), "资费不存在"); }

    // ---------------------------------------------------------------- AES as util/AesUtil does it
    static Cipher cipher(int mode, String key) throws Exception {
        byte[] raw = new byte[16], kb = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(kb, 0, raw, 0, Math.min(16, kb.length));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec("12345678abcdefgh".getBytes(StandardCharsets.UTF_8)));
        return c;
    }

    public static String encrypt(String value, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static String decrypt(String value, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(value.trim().replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) { return null; }
    }
}
