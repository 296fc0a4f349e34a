/*
 * Part of the web-server stand-in (see BongServer): groups, reports computed from the stored
 * blocks, heart readings and weights, a computed weather, the app or firmware version, discover
 * items and splash ad a run offered, and the answers for "nothing" (no ad, no newer version and
 * empty discover lists unless offered, no weather for an unnamed place).
 */
package stubs.server;

import static stubs.server.BongServer.str;
import static stubs.server.Routes.num;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

final class Groups {
    static JsonElement run(BongServer s, String api, Integer uid, JsonObject p) throws Exception {
        JsonObject r = new JsonObject();
        Integer gid = p.has("groupId") ? Integer.valueOf(str(p, "groupId")) : null;
        JsonObject g = gid == null ? null : s.groups.get(gid);
        if (api.startsWith("group/") && !api.equals("group/put") && !api.equals("group/checkName") && !api.endsWith("Group")
                && !api.equals("group/recommend") && !api.equals("group/showMenu") && g == null) {
            throw new BongServer.Reply("3001", "no such group");
        }
        switch (api) {
            case "group/put": {
                g = new JsonObject();
                g.addProperty("groupId", s.newId());
                Routes.copy(p, g, "name", "introduce", "labels", "location", "latitude", "longitude", "isAuth", "groupType");
                g.addProperty("ownerId", uid);
                g.addProperty("createType", 1);
                g.add("members", new JsonArray());
                join(s, g, uid);
                s.groups.put(g.get("groupId").getAsInt(), g);
                r.add("groupId", g.get("groupId"));
                return r;
            }
            case "group/checkName":
                r.addProperty("isExist", byName(s, str(p, "name")) != null ? "1" : "0");
                return r;
            case "group/member/searchGroup": {
                JsonObject found = byName(s, first(p));
                if (found != null) r.add("groupInfo", summary(found));
                return r;
            }
            case "group/member/queryGroup":
            case "group/recommend": {
                JsonArray list = new JsonArray();
                for (JsonObject each : s.groups.values()) {
                    if (joined(each, uid) != api.endsWith("queryGroup")) continue;
                    JsonObject o = summary(each);
                    // the my-groups grid marks the groups the user created (1): the owner's, not every member's
                    o.addProperty("createType", num(each, "ownerId") == uid ? 1 : 0);
                    list.add(o);
                }
                r.add("groupList", list);
                return r;
            }
            case "group/showMenu":
                r.addProperty("isShow", "1");
                r.add("whiteList", new JsonArray());
                return r;
            case "group/member/changeStatus":
                if (p.has("memberId")) {
                    // the owner's answer about a member: accept (1), reject (-1) or remove (-2)
                    int member = Integer.parseInt(str(p, "memberId"));
                    if ("1".equals(str(p, "status"))) {
                        for (JsonElement m : g.getAsJsonArray("members")) {
                            if (num(m.getAsJsonObject(), "userId") == member) m.getAsJsonObject().addProperty("status", 1);
                        }
                    } else {
                        leave(g, member);
                    }
                } else if ("0".equals(str(p, "status"))) {
                    leave(g, uid);
                } else {
                    // join (1); a group that verifies its members (isAuth 1) keeps it as a request
                    join(s, g, uid);
                }
                return null;
            case "group/member/quit":
                leave(g, uid);
                return null;
            case "group/getMembers":
                // each member's picture is the avatar that user uploaded last (Me tab), read when the list is asked for
                for (JsonElement m : g.getAsJsonArray("members")) m.getAsJsonObject().addProperty("avatarUrl", avatar(s, (int) num(m.getAsJsonObject(), "userId")));
                r.add("memberList", members(g, p));
                r.addProperty("currentPage", 1);
                r.addProperty("lastPage", 1);
                return r;
            case "group/memberNum/get":
                r.addProperty("memberNum", members(g, p).size());
                return r;
            case "group/setting/get": {
                JsonObject out = summary(g);
                Routes.copy(g, out, "introduce", "announcement", "location", "latitude", "longitude", "isAuth", "ownerId");
                for (JsonElement m : g.getAsJsonArray("members")) {
                    if (num(m.getAsJsonObject(), "userId") == uid) out.add("nickName", m.getAsJsonObject().get("nickName"));
                }
                // the settings screen shows the owner's form only when the name comes back
                if (num(g, "ownerId") != uid) out.remove("name");
                r.add("settingInfo", out);
                return r;
            }
            case "group/avatar/upload":
                // the picture is served back as the group's avatarUrl (its md5 tells a new one apart)
                s.files.put("group-" + gid + ".png", org.apache.commons.codec.binary.Hex.decodeHex(str(p, "file").toCharArray()));
                g.addProperty("avatarUrl", s.url() + "/files/group-" + gid + ".png?" + str(p, "md5"));
                return null;
            case "group/setBaseInfo":
                for (Map.Entry<String, JsonElement> e : p.entrySet()) {
                    if (!e.getKey().equals("clientTag") && !e.getKey().equals("groupId")) g.add(e.getKey(), e.getValue());
                }
                return null;
            case "group/changeOwner":
                g.add("ownerId", p.get(p.has("newOwner") ? "newOwner" : p.has("newOwnerId") ? "newOwnerId" : "userId"));
                return null;
            case "group/member/setNickName":
                for (JsonElement m : g.getAsJsonArray("members")) {
                    if (num(m.getAsJsonObject(), "userId") == uid) m.getAsJsonObject().add("nickName", p.get("nickName"));
                }
                return null;
            // reports
            case "dataReport/step/daily/get":
            case "dataReport/step/hourly/get":
            case "dataReport/sleep/daily/get":
            case "dataReport/heartRate/daily/get":
            case "dataReport/heartRate/hourly/get":
                return report(s, api, reportUser(s, uid, p), p);
            case "dataReport/weight/daily/get":
            case "dataReport/weight/hourly/get": {
                // hourly: each reading; daily: every day of the asked period, the average of its
                // readings (0 where none); averages count only readings that have the value (a
                // weight recorded by hand has no body fat)
                boolean daily = api.contains("daily");
                TreeMap<Long, double[]> days = new TreeMap<>();
                if (daily && p.has("startTime") && p.has("endTime")) {
                    for (Calendar c = slot(ms(num(p, "startTime")), false); c.getTimeInMillis() <= ms(num(p, "endTime")); c.add(Calendar.DATE, 1)) {
                        days.put(c.getTimeInMillis(), new double[4]);
                    }
                }
                JsonArray list = new JsonArray();
                double[] all = new double[4];
                for (JsonElement e : Routes.range(s.list(reportUser(s, uid, p), "bongFitDatas"), "dataTime", p, str(p, "bongFitUserId"))) {
                    JsonObject d = e.getAsJsonObject(), o = new JsonObject();
                    // the user's own report (no scale account named) leaves out the accounts added for the family
                    if (!p.has("bongFitUserId") && family(s, reportUser(s, uid, p), d)) continue;
                    o.add("date", d.get("dataTime"));
                    o.add("weight", d.get("weight"));
                    o.add("bfp", d.get("bfp"));
                    if (!daily) list.add(o);
                    sum(all, d);
                    if (daily) sum(days.computeIfAbsent(slot(ms(num(d, "dataTime")), false).getTimeInMillis(), k -> new double[4]), d);
                }
                for (Map.Entry<Long, double[]> day : days.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("date", day.getKey());
                    o.addProperty("weight", day.getValue()[1] == 0 ? 0 : day.getValue()[0] / day.getValue()[1]);
                    o.addProperty("bfp", day.getValue()[3] == 0 ? 0 : day.getValue()[2] / day.getValue()[3]);
                    list.add(o);
                }
                r.addProperty("avgWeight", all[1] == 0 ? 0 : all[0] / all[1]);
                r.addProperty("avgBFP", all[3] == 0 ? 0 : all[2] / all[3]);
                r.add(daily ? "dailyFit" : "hourlyFit", list);
                return r;
            }
            case "blocks/type/sum": {
                int times = 0, steps = 0;
                long duration = 0;
                double cal = 0, dist = 0;
                for (JsonElement e : Routes.range(s.list(uid, "blocks"), "startTime", p, null)) {
                    JsonObject b = e.getAsJsonObject();
                    if (p.has("type") && !Routes.same(b, p, "type")) continue;
                    times++;
                    steps += (int) num(b, "steps");
                    cal += num(b, "energy");
                    dist += num(b, "distance");
                    duration += ms(num(b, "endTime")) - ms(num(b, "startTime"));
                }
                r.addProperty("times", times);
                r.addProperty("steps", steps);
                r.addProperty("calories", cal);
                r.addProperty("distances", dist);
                r.addProperty("duration", duration / 60000); // minutes, as the sum pages read it
                return r;
            }
            case "runningExercise/blocks/sum": {
                // the run-training blocks uploaded (types 40-47, levels 1-8); the current level is the one after
                // the highest level passed, a session passing at 80 % of its steps as the app's detail page counts
                int time = 0, passed = 39;
                double cal = 0, dist = 0;
                for (JsonElement e : s.list(uid, "blocks")) {
                    JsonObject b = e.getAsJsonObject();
                    if (num(b, "type") < 40 || num(b, "type") > 47) continue;
                    cal += num(b, "energy");
                    dist += num(b, "distance");
                    time += (int) ((ms(num(b, "endTime")) - ms(num(b, "startTime"))) / 1000);
                }
                for (JsonElement e : s.list(uid, "exercise")) {
                    JsonObject x = e.getAsJsonObject();
                    if (num(x, "allStep") > 0 && Math.floor(num(x, "nowStep") / num(x, "allStep") * 10) >= 8) {
                        passed = Math.max(passed, (int) num(x, "levelType"));
                    }
                }
                r.addProperty("calories", cal);
                r.addProperty("distance", dist);
                r.addProperty("time", time);
                r.addProperty("currentLevel", Math.min(passed + 1, 47));
                r.addProperty("isAllFinished", passed == 47 ? "1" : "0");
                return r;
            }
            // the ad a run offered, else none ("0")
            case "advertisement/check":
                r.addProperty("status", s.ad == null ? "0" : "1");
                if (s.ad != null) r.add("version", s.ad.get("version"));
                return r;
            case "advertisement/get":
                if (s.ad == null) throw new BongServer.Reply("1", "no ad");
                return s.ad;
            case "discovery/get/all":
                for (Map.Entry<String, JsonArray> e : s.discover.entrySet()) {
                    JsonArray items = e.getValue();
                    if (e.getKey().equals("mall") || e.getKey().equals("institute")) {
                        r.add(e.getKey(), items.get(items.size() - 1));
                        continue;
                    }
                    JsonObject section = new JsonObject();
                    section.addProperty("count", items.size());
                    section.add("data", items);
                    r.add(e.getKey(), section);
                }
                return r;
            case "dataReport/sleep/hourly/get":
                r.add("blocks", night(s, reportUser(s, uid, p), p));
                return r;
            case "bongInfo/version":
                if (!s.offers.containsKey(str(p, "target"))) throw new BongServer.Reply("1", "no newer version");
                return s.offers.get(str(p, "target"));
            case "bongInfo/firmware":
            case "bongInfo/firmware/plain":
                if (!s.files.containsKey(str(p, "target"))) throw new BongServer.Reply("1", "no newer version");
                r.addProperty("file", new String(org.apache.commons.codec.binary.Hex.encodeHex(s.files.get(str(p, "target")))));
                return r;
            case "card/weather":
                // The X2 weather card names no place: its city is the one stored with the user's weather card (type 8).
                JsonElement cards = uid == null ? null : s.store(uid).get("cardSettings");
                for (JsonElement c : cards != null && cards.isJsonArray() ? cards.getAsJsonArray() : new JsonArray()) {
                    JsonObject card = c.getAsJsonObject();
                    if (num(card, "type") == 8 && card.has("custom") && card.get("custom").isJsonObject() && !p.has("cityCode")) {
                        Routes.copy(card.getAsJsonObject("custom"), p, "cityCode");
                    }
                }
                return weather(p);
            case "weather/get":
            case "weather/international/get":
                return weather(p);
            case "discovery/get/report": {
                // no test reports: an empty list
                JsonObject none = new JsonObject();
                none.add("data", new JsonArray());
                r.add("evaluationReport", none);
                return r;
            }
            case "discovery/get/dragon/status":
            case "discovery/get/history":
            case "achievement/get":
            case "advice/get":
            case "blocks/fitness/get":
                return r;
            case "nps/put":
                s.surveys.put(String.valueOf(str(p, "token")), p);
                return null;
            case "wechatSteps/update":
                return null;
            default:
                throw new BongServer.Reply("404", "no such path " + api);
        }
    }

    private static final String[] SKY = {"sunny", "cloudy", "overcast", "rain", "snow"};

    /**
     * A plain stand-in forecast computed from the place the app names (city, location or
     * coordinates to a tenth of a degree): the same place gets the same weather on the same day.
     * A request that names no place has no weather.
     */
    static JsonObject weather(JsonObject p) {
        String place = Routes.first(p, "cityName", "areaName", "location", "cityCode");
        if (place == null && p.has("latitude") && p.has("longitude")) {
            place = Math.round(num(p, "latitude") * 10) + "," + Math.round(num(p, "longitude") * 10);
        }
        if (place == null) throw new BongServer.Reply("1", "no weather for this city");
        long day = System.currentTimeMillis() / 86400000L;
        JsonObject content = new JsonObject();
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int seed = Math.abs((place + (day + i)).hashCode());
            JsonObject d = new JsonObject();
            d.addProperty("date", (day + i) * 86400000L);
            d.addProperty("day_code", String.valueOf(seed % SKY.length));
            d.addProperty("day_txt", SKY[seed % SKY.length]);
            d.addProperty("highTEMP", 15 + seed % 15);
            d.addProperty("lowTEMP", 5 + seed % 10);
            daily.add(d);
            if (i == 0) {
                content.addProperty("updateTime", System.currentTimeMillis());
                content.addProperty("currentTEMP", 10 + seed % 15);
                content.addProperty("current_code", seed % SKY.length);
                content.addProperty("day_code", String.valueOf(seed % SKY.length));
                content.addProperty("day_txt", SKY[seed % SKY.length]);
                content.addProperty("night_code", String.valueOf((seed / 7) % SKY.length));
                content.addProperty("night_txt", SKY[(seed / 7) % SKY.length]);
            }
        }
        content.add("daily", daily);
        JsonObject w = new JsonObject();
        w.addProperty("cityName", place);
        w.addProperty("cityCode", Integer.toString(Math.abs(place.hashCode()) % 1000000));
        w.add("cardContent", content);
        JsonObject r = new JsonObject();
        r.add("weather", w);
        return r;
    }

    private static String first(JsonObject p) {
        return Routes.first(p, "name", "keyword", "groupName", "groupId");
    }

    static JsonObject byName(BongServer s, String name) {
        for (JsonObject g : s.groups.values()) {
            if (name != null && (name.equals(str(g, "name")) || name.equals(str(g, "groupId")))) return g;
        }
        return null;
    }

    static JsonObject summary(JsonObject g) {
        JsonObject o = new JsonObject();
        Routes.copy(g, o, "groupId", "name", "labels", "avatarUrl", "createType");
        // the lists parse the avatar address of every group; one without a logo has an empty one
        if (!o.has("avatarUrl")) o.addProperty("avatarUrl", "");
        // the joined members; those asking to join (status 0) are not counted yet
        o.addProperty("memberNum", members(g, new JsonObject()).size());
        return o;
    }

    static boolean isMember(JsonObject g, int uid) {
        for (JsonElement m : g.getAsJsonArray("members")) if (num(m.getAsJsonObject(), "userId") == uid) return true;
        return false;
    }

    /** Whether the user has joined the group (one asking to join has not yet). */
    static boolean joined(JsonObject g, int uid) {
        for (JsonElement m : members(g, new JsonObject())) if (num(m.getAsJsonObject(), "userId") == uid) return true;
        return false;
    }

    /** The members of the asked status (1 joined, 0 asking; 1 when not asked) whose nickname holds the pattern. */
    static JsonArray members(JsonObject g, JsonObject p) {
        String status = p.has("status") ? str(p, "status") : "1", pattern = p.has("pattern") ? str(p, "pattern") : "";
        JsonArray list = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("members")) {
            String nick = str(m.getAsJsonObject(), "nickName");
            if (status.equals(str(m.getAsJsonObject(), "status")) && (nick == null ? "" : nick).contains(pattern)) list.add(m);
        }
        return list;
    }

    static void join(BongServer s, JsonObject g, int uid) {
        if (isMember(g, uid)) return;
        JsonObject m = new JsonObject();
        m.addProperty("userId", uid);
        m.addProperty("status", "1".equals(str(g, "isAuth")) && g.has("members") && g.getAsJsonArray("members").size() > 0 ? 0 : 1);
        m.add("nickName", s.users.get(uid).get("name"));
        m.addProperty("avatarUrl", avatar(s, uid));
        g.getAsJsonArray("members").add(m);
    }

    /** The address of the user's uploaded avatar (its md5 tells a new one apart), empty when none. */
    static String avatar(BongServer s, int uid) {
        JsonObject st = s.store(uid);
        return st.has("avatar") ? s.url() + "/avatar/" + uid + "?" + str(st.getAsJsonObject("avatar"), "md5") : "";
    }

    static void leave(JsonObject g, int uid) {
        BongServer.removeWhere(g.getAsJsonArray("members"), "userId", String.valueOf(uid));
    }

    /** Whether the reading is of a scale account the user added for someone else (not the user's own, the admin). */
    static boolean family(BongServer s, int user, JsonObject d) {
        JsonObject f = Routes.find(s.list(user, "bongFitUsers"), "id", str(d, "bongFitUserId"));
        return f != null && !f.get("admin").getAsBoolean();
    }

    /** A family member's report when the request names one of the user's family, else the user's. */
    static int reportUser(BongServer s, int uid, JsonObject p) {
        String fid = str(p, "familyUserId");
        if (fid != null && Routes.find(s.list(uid, "familyUsers"), "userId", fid) != null) return Integer.parseInt(fid);
        return uid;
    }

    static double ms(double t) {
        return t < 1e11 ? t * 1000 : t;
    }

    /**
     * The nights that end in the asked period: their sleep blocks (light 2, deep 3, awake 4) in
     * time order, times in ms, one list for each spell of sleep (a spell ends where the next block
     * starts more than a minute after it); a spell that began before the period (the evening
     * before) is there whole.
     */
    static JsonArray night(BongServer s, int uid, JsonObject p) {
        JsonArray spells = new JsonArray();
        for (java.util.List<JsonObject> spell : spells(s, uid, p)) {
            JsonArray list = new JsonArray();
            for (JsonObject b : spell) {
                JsonObject o = new JsonObject();
                o.addProperty("type", (int) num(b, "type"));
                o.addProperty("startTime", (long) ms(num(b, "startTime")));
                o.addProperty("endTime", (long) ms(num(b, "endTime")));
                list.add(o);
            }
            spells.add(list);
        }
        return spells;
    }

    /** The spells of sleep, each its blocks in time order, whose last block ends in the asked period. */
    static java.util.List<java.util.List<JsonObject>> spells(BongServer s, int uid, JsonObject p) {
        java.util.List<JsonObject> blocks = new java.util.ArrayList<>();
        for (JsonElement e : s.list(uid, "blocks")) {
            int type = (int) num(e.getAsJsonObject(), "type");
            if (type >= 2 && type <= 4) blocks.add(e.getAsJsonObject());
        }
        blocks.sort(java.util.Comparator.comparingDouble(b -> ms(num(b, "startTime"))));
        java.util.List<java.util.List<JsonObject>> spells = new java.util.ArrayList<>();
        java.util.List<JsonObject> spell = null;
        double end = 0;
        for (JsonObject b : blocks) {
            if (spell == null || ms(num(b, "startTime")) > end + 60000) spells.add(spell = new java.util.ArrayList<>());
            spell.add(b);
            end = ms(num(b, "endTime"));
        }
        double from = ms(num(p, "startTime")), to = p.has("endTime") ? ms(num(p, "endTime")) : Double.MAX_VALUE;
        spells.removeIf(each -> {
            double last = ms(num(each.get(each.size() - 1), "endTime"));
            return last < from || last > to;
        });
        return spells;
    }

    /**
     * The heart readings the app uploaded (timestamp, heartRate): measured ones (blocks/details/put) and the minutes of
     * the synced blocks that carry one.
     */
    static JsonArray readings(BongServer s, int uid) {
        JsonArray r = new JsonArray();
        for (JsonElement put : s.list(uid, "blocks/details/put")) {
            JsonElement details = put.getAsJsonObject().get("details");
            if (details != null && details.isJsonArray()) r.addAll(details.getAsJsonArray());
        }
        for (JsonElement block : s.list(uid, "blocks")) {
            JsonElement details = block.getAsJsonObject().get("details");
            if (details == null || !details.isJsonArray()) continue;
            for (JsonElement d : details.getAsJsonArray()) {
                if (num(d.getAsJsonObject(), "heartRate") > 0) r.add(d);
            }
        }
        return r;
    }

    /**
     * Steps and calories a day or an hour, or the minutes of each sleep type a day, from the stored
     * blocks, or the highest and lowest heart rate from the uploaded readings (the lowest is the
     * resting rate, bhr); every hour or day of the asked period is there, with zeros where nothing
     * was uploaded.
     */
    static JsonObject report(BongServer s, String api, int uid, JsonObject p) {
        boolean hourly = api.contains("hourly"), sleep = api.contains("sleep"), heart = api.contains("heart");
        TreeMap<Long, JsonObject> slots = new TreeMap<>();
        if (p.has("startTime")) {
            double to = p.has("endTime") ? ms(num(p, "endTime")) : System.currentTimeMillis();
            Calendar c = slot(ms(num(p, "startTime")), hourly);
            for (int i = 0; i < 1000 && c.getTimeInMillis() <= to; i++, c.add(hourly ? Calendar.HOUR_OF_DAY : Calendar.DATE, 1)) {
                JsonObject zero = new JsonObject();
                zero.addProperty("date", c.getTimeInMillis());
                for (String k : heart ? new String[]{"max", "min", "bhr"} : sleep ? new String[]{"dsNum", "lsNum", "wakeNum", "sleepNum"}
                        : new String[]{"step", "calories"}) zero.addProperty(k, 0);
                slots.put(c.getTimeInMillis(), zero);
            }
        }
        // a night's sleep counts whole for the day it ends in, as on the sleep day page
        String time = heart ? "timestamp" : sleep ? "nightEnd" : "startTime";
        JsonArray source = heart ? readings(s, uid) : s.list(uid, "blocks");
        if (sleep) {
            source = new JsonArray();
            for (java.util.List<JsonObject> spell : spells(s, uid, p)) {
                for (JsonObject b : spell) {
                    JsonObject o = b.deepCopy();
                    o.add("nightEnd", spell.get(spell.size() - 1).get("endTime"));
                    source.add(o);
                }
            }
        }
        int max = 0, min = 0;
        for (JsonElement e : Routes.range(source, time, p, null)) {
            JsonObject b = e.getAsJsonObject();
            Calendar c = slot(ms(num(b, time)), hourly);
            JsonObject slot = slots.computeIfAbsent(c.getTimeInMillis(), k -> new JsonObject());
            slot.addProperty("date", c.getTimeInMillis());
            int type = (int) num(b, "type");
            if (heart) {
                int rate = (int) num(b, "heartRate"), high = (int) num(slot, "max");
                slot.addProperty("max", Math.max(high, rate));
                slot.addProperty("min", high == 0 ? rate : Math.min((int) num(slot, "min"), rate));
                slot.addProperty("bhr", (int) num(slot, "min"));
                min = max == 0 ? rate : Math.min(min, rate);
                max = Math.max(max, rate);
            } else if (sleep) {
                long mins = (long) ((ms(num(b, "endTime")) - ms(num(b, "startTime"))) / 60000);
                String k = type == 3 ? "dsNum" : type == 2 ? "lsNum" : type == 4 ? "wakeNum" : null;
                if (k != null) {
                    add(slot, k, mins);
                    add(slot, "sleepNum", mins);
                }
            } else {
                add(slot, "step", num(b, "steps"));
                add(slot, "calories", num(b, "energy"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject o : slots.values()) list.add(o);
        JsonObject r = new JsonObject();
        if (heart) {
            r.addProperty("max", max);
            r.addProperty("min", min);
            r.addProperty("bhr", min);
        }
        r.add(heart ? (hourly ? "hourlyHeartRate" : "dailyHeartRate") : sleep ? "dailySleep" : hourly ? "hourlyStep" : "dailyStep", list);
        return r;
    }

    /** The start of the hour, or of the day, that holds the time. */
    static Calendar slot(double time, boolean hourly) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((long) time);
        if (!hourly) c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Adds a reading's weight and body fat, each when it has one, to the sums and counts. */
    private static void sum(double[] sums, JsonObject d) {
        if (num(d, "weight") > 0) { sums[0] += num(d, "weight"); sums[1]++; }
        if (num(d, "bfp") > 0) { sums[2] += num(d, "bfp"); sums[3]++; }
    }

    private static void add(JsonObject o, String k, double v) {
        o.addProperty(k, (o.has(k) ? o.get(k).getAsDouble() : 0) + v);
    }
}
