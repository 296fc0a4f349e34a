/*
 * Part of the web-server stand-in (see BongServer): the job of each path, reading and writing the
 * per-user state that BongServer keeps. What the stand-in has nothing for answers as the app
 * expects for "nothing": no ad, discover item, newer app or firmware unless a run offered one, empty lists, no weather.
 */
package stubs.server;

import static stubs.server.BongServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import org.apache.commons.codec.binary.Hex;

final class Routes {
    private static final String[] PROFILE = {"loginName", "phoneNumber", "name", "gender", "birthday", "height",
            "weight", "targetSleepTime", "targetCalorie", "inactive", "bongId"};

    static JsonElement run(BongServer s, String path, Integer uid, JsonObject p) throws Exception {
        String api = path.replaceFirst("^/(v[23]/)?", "");
        JsonObject st = uid == null ? null : s.store(uid);
        JsonObject r = new JsonObject();
        switch (api) {
            // account
            case "user/sendRegisterAuthCode":
                if (s.findUser(str(p, "mobileNumber")) != null) throw new BongServer.Reply("5301", "phone registered");
                s.newCode(str(p, "mobileNumber"));
                return null;
            case "user/sendResetAuthCode":
                if (s.findUser(str(p, "mobileNumber")) == null) throw new BongServer.Reply("2003", "no such user");
                s.newCode(str(p, "mobileNumber"));
                return null;
            case "user/sendAuthCodeForChangePhoneNumber":
                s.newCode(first(p, "newPhoneNumber", "phoneNumber", "mobileNumber"));
                return null;
            case "user/validateAuthCode":
                s.checkCode(str(p, "mobileNumber"), str(p, "authCode"));
                return null;
            case "user/authCode/failed":
                s.authCodes.remove(str(p, "mobileNumber"));
                return null;
            case "user/register": {
                s.checkCode(str(p, "phoneNumber"), str(p, "authCode"));
                if (s.findUser(str(p, "loginName")) != null || s.findUser(str(p, "phoneNumber")) != null) {
                    throw new BongServer.Reply("2002", "user exists");
                }
                JsonObject u = new JsonObject();
                int id = s.newId();
                u.addProperty("id", id);
                copy(p, u, PROFILE);
                u.addProperty("password", str(p, "password"));
                s.users.put(id, u);
                s.authCodes.remove(str(p, "phoneNumber"));
                r.add("user", BongServer.publicUser(u));
                r.addProperty("userId", id);
                return r;
            }
            case "user/login": {
                JsonObject u = s.findUser(str(p, "name"));
                if (u == null || !str(u, "password").equals(str(p, "pwd"))) throw new BongServer.Reply("2004", "wrong name or password");
                u.addProperty("aesKey", str(p, "key"));
                r.add("user", BongServer.publicUser(u));
                r.addProperty("bongIdChangeable", !u.has("bongId"));
                return r;
            }
            case "user/resetPassword": {
                s.checkCode(str(p, "phoneNumber"), str(p, "authCode"));
                JsonObject u = s.findUser(str(p, "phoneNumber"));
                if (u == null) throw new BongServer.Reply("2003", "no such user");
                u.addProperty("password", str(p, "password"));
                s.authCodes.remove(str(p, "phoneNumber"));
                return null;
            }
            case "user/updateInfo":
                copy(p, s.users.get(uid), PROFILE);
                return null;
            case "user/changePhoneNumber": {
                JsonObject u = s.users.get(uid);
                if (!str(u, "password").equals(str(p, "password"))) throw new BongServer.Reply("2004", "wrong password");
                // The app asks the code for the number with its dial prefix and changes to the bare number.
                String number = str(p, "newPhoneNumber");
                for (String sentTo : s.authCodes.keySet()) if (number != null && sentTo.endsWith(number)) number = sentTo;
                s.checkCode(number, str(p, "authCode"));
                u.addProperty("phoneNumber", number);
                u.addProperty("loginName", str(p, "newPhoneNumber"));
                return null;
            }
            // settings and preferences
            case "user/setting/update":
                if (p.has("customization")) p.add("customization", String.valueOf(str(p, "customization")).startsWith("{") ? new com.google.gson.JsonParser().parse(str(p, "customization")) : new JsonObject());
                upsert(s.list(uid, "userSettings"), "type", p);
                return null;
            case "user/setting/get":
                r.add("userSettings", s.list(uid, "userSettings"));
                r.add("cardSettings", cards(s, uid));
                return r;
            case "cardSetting/update":
                // each posted card replaces the stored card of its type; the others stay
                if (p.has("cardSettings")) {
                    for (JsonElement c : p.getAsJsonArray("cardSettings")) upsert(s.list(uid, "cardSettings"), "type", c.getAsJsonObject());
                }
                if (p.has("cardOrder")) st.add("cardOrder", p.get("cardOrder"));
                return null;
            case "cardSetting/get":
                r.add("cardSettings", cards(s, uid));
                return r;
            case "userPreference/update":
                merge(st, "preference", p).addProperty("userId", uid);
                return null;
            case "userPreference/query":
                r.add("userPreference", merge(st, "preference", new JsonObject()));
                return r;
            case "app/android/deviceToken/put":
            case "firmware/updateVersion":
            case "qqHealthInfo/put":
                merge(st, api, p);
                return null;
            case "qqHealthInfo/delete":
                st.remove("qqHealthInfo/put");
                return null;
            case "qqHealthInfo/status/get":
                r.addProperty("status", st.has("qqHealthInfo/put") ? 1 : 0);
                return r;
            case "weixin/bong/changeStatus": {
                // Opening issues the ticket that WeChat's official account takes; status "1" is open.
                JsonObject wx = merge(st, "weixin", new JsonObject());
                boolean open = "open".equals(str(p, "event"));
                wx.addProperty("status", open ? "1" : "0");
                if (open) wx.addProperty("qrTicket", Long.toHexString(System.nanoTime()));
                JsonObject info = new JsonObject();
                info.addProperty("qrticket", open ? str(wx, "qrTicket") : null);
                r.add("info", info);
                return r;
            }
            case "weixin/bong/status":
                return merge(st, "weixin", new JsonObject());
            case "avatar/upload":
                st.add("avatar", p);
                return null;
            case "avatar/downloadUrl":
                if (st.has("avatar")) {
                    r.addProperty("md5", str(st.getAsJsonObject("avatar"), "md5"));
                    r.addProperty("url", s.url() + "/avatar/" + uid);
                }
                return r;
            // band and scale binding
            case "bindInfo/bind":
                p.addProperty("createTime", System.currentTimeMillis());
                st.add("bindInfo", p);
                return null;
            case "bongInfo/unbind":
                st.remove("bindInfo");
                return null;
            case "bindInfo/query":
                if (st.has("bindInfo")) r.add("bindInfo", st.get("bindInfo"));
                if (st.has("fitBind")) r.add("bongFitBindInfo", st.get("fitBind"));
                return r;
            case "bongInfo/check":
                r.addProperty("status", boundElsewhere(s, uid, "bindInfo", str(p, "mac")) ? 1 : 0);
                return r;
            case "bongFit/check":
                r.addProperty("bind", !boundElsewhere(s, uid, "fitBind", str(p, "mac")));
                return r;
            case "bongFit/bind": {
                p.addProperty("createTime", System.currentTimeMillis());
                st.add("fitBind", p);
                JsonObject admin = fitAdmin(s, uid);
                r.addProperty("bind", true);
                r.add("bongFitUserId", admin.get("id"));
                r.add("subId", admin.get("subId"));
                return r;
            }
            case "bongFit/unbind":
                st.remove("fitBind");
                r.addProperty("unbind", true);
                return r;
            case "bongFit/reset":
                st.remove("bongFitDatas");
                return null;
            // scale users and weights
            case "bongFit/user/put": {
                JsonArray fits = s.list(uid, "bongFitUsers");
                JsonObject f = find(fits, "id", str(p, "bongFitUserId"));
                if (f == null) {
                    f = new JsonObject();
                    f.addProperty("id", s.newId());
                    f.addProperty("subId", nextSubId(fits)); // the scale counts its users from 1 (0: nobody it knows)
                    f.addProperty("admin", fits.size() == 0);
                    f.addProperty("parentUserId", uid);
                    f.addProperty("enable", true);
                    fits.add(f);
                }
                copy(p, f, "name", "gender", "birthday", "height", "startWeight", "goalWeight");
                r.add("bongFitUserId", f.get("id"));
                r.add("subId", f.get("subId"));
                return r;
            }
            case "bongFit/user/del":
                BongServer.removeWhere(s.list(uid, "bongFitUsers"), "id", str(p, "bongFitUserId"));
                return null;
            case "bongFit/user/all/get":
            case "bongFit/user/admin/get":
                r.add("bongFitUsers", s.list(uid, "bongFitUsers"));
                return r;
            case "bongFit/data/put": {
                JsonArray all = s.list(uid, "bongFitDatas");
                for (JsonElement e : p.getAsJsonArray("bongFitDatas")) {
                    JsonObject d = e.getAsJsonObject();
                    for (int i = all.size() - 1; i >= 0; i--) {
                        JsonObject o = all.get(i).getAsJsonObject();
                        if (same(o, d, "bongFitUserId") && same(o, d, "dataTime")) all.remove(i);
                    }
                    all.add(d);
                }
                return null;
            }
            case "bongFit/data/get":
                r.add("bongFitDatas", range(s.list(uid, "bongFitDatas"), "dataTime", p, str(p, "bongFitUserId")));
                return r;
            case "bongFit/data/getLatestByTime": {
                JsonObject best = null;
                for (JsonElement e : s.list(uid, "bongFitDatas")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!same(d, p, "bongFitUserId") || num(d, "dataTime") > num(p, "dataTime")) continue;
                    if (best == null || num(d, "dataTime") > num(best, "dataTime")) best = d;
                }
                if (best != null) r.add("bongFitData", best);
                return r;
            }
            case "bongFit/data/del": {
                JsonArray all = s.list(uid, "bongFitDatas");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject o = all.get(i).getAsJsonObject();
                    if (same(o, p, "bongFitUserId") && same(o, p, "dataTime")) all.remove(i);
                }
                return null;
            }
            // family
            case "family/user/add": {
                JsonObject other = s.findUser(str(p, "loginName"));
                if (other == null || str(p, "bongId") == null || !str(p, "bongId").equals(str(other, "bongId"))) throw new BongServer.Reply("2003", "no such user");
                JsonObject f = new JsonObject();
                f.addProperty("id", s.newId());
                f.add("userId", other.get("id"));
                copy(other, f, "name", "loginName", "bongId");
                if (s.store(other.get("id").getAsInt()).has("avatar")) f.addProperty("avatarUrl", s.url() + "/avatar/" + other.get("id"));
                f.addProperty("validated", true);
                upsert(s.list(uid, "familyUsers"), "userId", f);
                r.add("familyUser", f);
                return r;
            }
            case "family/user/del":
                BongServer.removeWhere(s.list(uid, "familyUsers"), "userId", str(p, "delUserId"));
                return null;
            case "family/user/all":
                r.add("familyUsers", s.list(uid, "familyUsers"));
                return r;
            // band data
            case "blocks/upload":
                for (JsonElement e : p.getAsJsonArray("blocks")) upsert(s.list(uid, "blocks"), "startTime", minutes(e.getAsJsonObject()));
                return null;
            case "blocks/download":
                r.add("blocks", range(s.list(uid, "blocks"), "startTime", p, null));
                return r;
            case "blocks/sum/put":
                upsert(s.list(uid, "sums"), "date", p);
                return p;
            case "blocks/details/put":
            case "bongData/upload":
                s.list(uid, api).add(p);
                return null;
            case "gps/put":
                upsert(s.list(uid, "gps"), "startTime", p);
                return null;
            case "gps/get": {
                JsonArray found = range(s.list(uid, "gps"), "startTime", p, null);
                if (found.size() > 0) r.add("data", found.get(0).getAsJsonObject().get("data"));
                return r;
            }
            case "runningExercise/put":
                upsert(s.list(uid, "exercise"), "startTime", p);
                return null;
            case "runningExercise/get": {
                JsonObject last = null;
                for (JsonElement e : s.list(uid, "exercise")) {
                    if (Groups.ms(num(e.getAsJsonObject(), "startTime")) >= Groups.ms(num(p, "startTime"))) last = e.getAsJsonObject();
                }
                if (last != null) r.add("exercise", last);
                return r;
            }
            case "runningExercise/lastList": {
                // the latest record of each level, by level (the level list and detail take a level's record at its index)
                java.util.TreeMap<Double, JsonObject> last = new java.util.TreeMap<>();
                for (JsonElement e : s.list(uid, "exercise")) {
                    JsonObject x = e.getAsJsonObject(), seen = last.get(num(x, "levelType"));
                    if (seen == null || Groups.ms(num(x, "startTime")) >= Groups.ms(num(seen, "startTime"))) last.put(num(x, "levelType"), x);
                }
                JsonArray list = new JsonArray();
                last.values().forEach(list::add);
                r.add("allLastList", list);
                return r;
            }
            case "fitnessRecord/put":
                p.addProperty("createTime", System.currentTimeMillis());
                s.list(uid, "fitnessRecords").add(p);
                return null;
            case "fitnessRecord/get": {
                JsonArray recs = s.list(uid, "fitnessRecords");
                if (recs.size() == 0) return r;
                r.add("fitnessRecord", recs.get(recs.size() - 1));
                JsonObject avg = new JsonObject();
                for (String k : new String[]{"endurance", "balance", "agility", "stamina", "strength"}) {
                    double sum = 0;
                    for (JsonElement e : recs) sum += num(e.getAsJsonObject(), k);
                    avg.addProperty(k, sum / recs.size());
                }
                r.add("fitnessAvg", avg);
                return r;
            }
            default:
                return Groups.run(s, api, uid, p);
        }
    }

    /** The X2's cards by type code: the set a user whose bound band is an X2 gets while none are stored. */
    private static final String[] X2_CARDS = {null, "Next", "Messages", "Health", "Calls", "Now", "Summary", "Time", "Weather",
            "Settings", "Interactive", "Battery", "Heart rate", "Alarms", "Timer", "Calendar", "Reminders"};

    /** The stored cards in the stored order (types joined by commas); cards the order doesn't name come last. */
    static JsonArray cards(BongServer s, int uid) {
        JsonObject bound = s.store(uid).getAsJsonObject("bindInfo");
        if (s.list(uid, "cardSettings").size() == 0 && bound != null && "101005".equals(str(bound, "pid"))) {
            for (int type = 1; type < X2_CARDS.length; type++) {
                JsonObject c = new JsonObject();
                c.addProperty("type", type);
                c.addProperty("name", X2_CARDS[type]);
                c.addProperty("onOff", "1");
                c.addProperty("userId", uid);
                s.list(uid, "cardSettings").add(c);
            }
        }
        java.util.List<String> order = java.util.Arrays.asList(String.valueOf(str(s.store(uid), "cardOrder")).split(","));
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        for (JsonElement c : s.list(uid, "cardSettings")) list.add(c);
        list.sort(java.util.Comparator.comparingInt(c -> {
            int i = order.indexOf(String.valueOf((int) num(c.getAsJsonObject(), "type")));
            return i < 0 ? Integer.MAX_VALUE : i;
        }));
        JsonArray r = new JsonArray();
        for (JsonElement c : list) r.add(c);
        return r;
    }

    static String first(JsonObject p, String... names) {
        for (String n : names) if (p.has(n)) return str(p, n);
        return null;
    }

    static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) if (from.has(n)) to.add(n, from.get(n));
    }

    static JsonObject merge(JsonObject store, String name, JsonObject p) {
        if (!store.has(name)) store.add(name, new JsonObject());
        JsonObject o = store.getAsJsonObject(name);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getKey().equals("clientTag")) o.add(e.getKey(), e.getValue());
        return o;
    }

    static boolean same(JsonObject a, JsonObject b, String field) {
        return num(a, field) == num(b, field);
    }

    static double num(JsonObject o, String field) {
        String v = str(o, field);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    /**
     * A block as it is kept and served: one detail a minute. The app uploads a minute's steps and its
     * heart rate as two details of the same timestamp; they are joined, the non-zero values winning.
     */
    static JsonObject minutes(JsonObject block) {
        if (!block.has("details") || !block.get("details").isJsonArray()) return block;
        Map<String, JsonObject> byTime = new java.util.LinkedHashMap<>();
        for (JsonElement d : block.getAsJsonArray("details")) {
            JsonObject one = byTime.computeIfAbsent(str(d.getAsJsonObject(), "timestamp"), t -> new JsonObject());
            for (Map.Entry<String, JsonElement> f : d.getAsJsonObject().entrySet()) {
                if (!one.has(f.getKey()) || num(d.getAsJsonObject(), f.getKey()) != 0) one.add(f.getKey(), f.getValue());
            }
        }
        JsonArray joined = new JsonArray();
        for (JsonObject one : byTime.values()) joined.add(one);
        block.add("details", joined);
        return block;
    }

    /** Replaces the item with the same value of the field, or adds it. */
    static void upsert(JsonArray list, String field, JsonObject item) {
        item.remove("clientTag");
        for (int i = 0; i < list.size(); i++) {
            if (same(list.get(i).getAsJsonObject(), item, field)) {
                list.set(i, item);
                return;
            }
        }
        list.add(item);
    }

    /**
     * The items whose field lies in [startTime, endTime] of the request (an absent end is open).
     * Times in seconds and in milliseconds compare alike.
     */
    static JsonArray range(JsonArray list, String field, JsonObject p, String fitUser) {
        JsonArray r = new JsonArray();
        double from = Groups.ms(num(p, "startTime")), to = p.has("endTime") ? Groups.ms(num(p, "endTime")) : Double.MAX_VALUE;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            double t = Groups.ms(num(o, field));
            if (t >= from && t <= to && (fitUser == null || fitUser.equals(str(o, "bongFitUserId")))) r.add(o);
        }
        return r;
    }

    static boolean boundElsewhere(BongServer s, int uid, String name, String mac) {
        for (Map.Entry<Integer, JsonObject> e : s.stores.entrySet()) {
            JsonObject b = e.getValue().getAsJsonObject(name);
            if (e.getKey() != uid && b != null && mac != null && mac.equalsIgnoreCase(str(b, "mac"))) return true;
        }
        return false;
    }

    /** The number after the highest a scale user has (a deleted user's number is not given to the next one beside another's). */
    static int nextSubId(JsonArray fits) {
        int max = 0;
        for (JsonElement e : fits) max = Math.max(max, e.getAsJsonObject().get("subId").getAsInt());
        return max + 1;
    }

    static JsonObject fitAdmin(BongServer s, int uid) {
        JsonArray fits = s.list(uid, "bongFitUsers");
        for (JsonElement e : fits) if (e.getAsJsonObject().get("admin").getAsBoolean()) return e.getAsJsonObject();
        JsonObject u = s.users.get(uid);
        JsonObject f = new JsonObject();
        f.addProperty("id", s.newId());
        f.addProperty("subId", nextSubId(fits));
        f.addProperty("admin", true);
        f.addProperty("parentUserId", uid);
        f.addProperty("enable", true);
        copy(u, f, "name", "birthday", "height");
        f.addProperty("gender", "2".equals(str(u, "gender")) ? 1 : 0); // as the app's bind makes it: a scale account's 1 is female, a user's 2
        if (u.has("weight")) f.add("startWeight", u.get("weight"));
        fits.add(f);
        return f;
    }
}
