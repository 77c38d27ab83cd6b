package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.Replies.empty;
import static stubserver.Replies.xeach;

/**
 * Part of the stand-in backend (see StubServer): the xeach-shaped app services: sport records,
 * steps and rankings, stickers, settings.
 */
class ServiceActions {
    private static final String[] RECORD_NUMBERS = {"distance", "calorie", "speed", "distribution"};
    private static final String[] RECORD_LONGS = {"duration", "startTime", "endTime"};
    private final Store store;

    ServiceActions(Store store) {
        this.store = store;
    }

    Object handle(String action, Map<String, String> p) {
        synchronized (store) {
            switch (action) {
                case "memesRecommend":
                    return hotStickers();
                case "getEmoticonList":
                case "getEmoticons":
                case "getEmoticonPackage":
                case "userAddEmoticon":
                case "userDelectEmoticon":
                    return stickers(action, store.user(String.valueOf(p.get("user_id"))), p.get("id"));
                case "userSetting":
                case "setAddMeSetting":
                    return settings(p);
            }
            Store.User u = store.userByToken(p.get("token"));
            boolean sports = action.equals("addSport") || action.startsWith("listSports") || action.equals("listTop")
                    || action.startsWith("step") || action.equals("addSportUserInfo");
            if (!sports) {
                return null;
            }
            if (u == null) {
                return xeach(false, "登录已失效,请重新登录", null);
            }
            switch (action) {
                case "addSport":
                    return addSport(u, p);
                case "listSportsByDay":
                    return xeach(true, "成功", records(u.id, p.get("dateTag")));
                case "listSportsDaysByMonth":
                    return days(u, p.get("month"));
                case "listSportsDaysByYear":
                    return days(u, p.get("year"));
                case "listTop":
                    return listTop(u, p.get("dateTag"));
                case "stepUpload":
                    return stepUpload(u, p);
                case "stepRanking":
                    return stepRanking(u, p.get("dateTag"));
                case "stepCountRecently":
                    return stepCountRecently(u, p);
                case "addSportUserInfo":
                    return sportUserInfo(u, p);
                default:
                    return null;
            }
        }
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object addSport(Store.User u, Map<String, String> p) {
        if (empty(p.get("dateTag")) || empty(p.get("distance"))) {
            return xeach(false, "运动数据不完整", null);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", store.nextId());
        r.put("master", u.id);
        try {
            for (String key : RECORD_NUMBERS) {
                r.put(key, empty(p.get(key)) ? 0.0 : Double.parseDouble(p.get(key)));
            }
            for (String key : RECORD_LONGS) {
                r.put(key, empty(p.get(key)) ? 0L : Long.parseLong(p.get(key)));
            }
        } catch (NumberFormatException e) {
            return xeach(false, "运动数据格式错误", null);
        }
        for (String key : new String[]{"pathLine", "startPoint", "endPoint", "dateTag"}) {
            r.put(key, p.get(key) == null ? "" : p.get(key));
        }
        store.sports.computeIfAbsent(u.id, k -> new ArrayList<>()).add(r);
        return xeach(true, "成功", null);
    }

    private List<Map<String, Object>> records(int userId, String dateTag) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : store.sports.getOrDefault(userId, Collections.emptyList())) {
            if (r.get("dateTag").equals(dateTag)) {
                list.add(r);
            }
        }
        return list;
    }

    /** the days (yyyy-MM-dd) of a month or year with records; no result when there are none */
    private Object days(Store.User u, String prefix) {
        TreeSet<String> days = new TreeSet<>();
        for (Map<String, Object> r : store.sports.getOrDefault(u.id, Collections.emptyList())) {
            String day = (String) r.get("dateTag");
            if (!empty(prefix) && day.startsWith(prefix)) {
                days.add(day);
            }
        }
        return days.isEmpty() ? xeach(true, "暂无运动记录", null) : xeach(true, "成功", new ArrayList<>(days));
    }

    private List<Store.User> userAndFriends(Store.User u) {
        List<Store.User> list = new ArrayList<>();
        list.add(u);
        for (Integer id : store.friendsOf(u.id)) {
            if (store.user(id) != null) {
                list.add(store.user(id));
            }
        }
        return list;
    }

    /** the day's sport distance ranking of the user and friends who did sport */
    private Object listTop(Store.User u, String dateTag) {
        List<Object[]> rows = new ArrayList<>();
        for (Store.User f : userAndFriends(u)) {
            double distance = 0;
            long duration = 0;
            List<Map<String, Object>> records = records(f.id, dateTag);
            for (Map<String, Object> r : records) {
                distance += (Double) r.get("distance");
                duration += (Long) r.get("duration");
            }
            if (!records.isEmpty()) {
                rows.add(new Object[]{f, distance, duration});
            }
        }
        rows.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
        List<Object> list = new ArrayList<>();
        for (Object[] row : rows) {
            Store.User f = (Store.User) row[0];
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("masterId", f.id);
            d.put("masterName", f.loginName);
            d.put("icon", f.photo);
            d.put("distance", String.format("%.2f", (Double) row[1] / 1000)); // km, as the day list shows it
            d.put("duration", row[2]);
            list.add(d);
        }
        return xeach(true, "成功", list);
    }

    private Object stepUpload(Store.User u, Map<String, String> p) {
        Integer total = p.get("total") == null ? null : number(p.get("total"));
        String dateTag = p.get("dateTag");
        if (total == null || total < 0 || empty(dateTag)) {
            return xeach(false, "步数数据有误", null);
        }
        store.steps.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(dateTag, total);
        return xeach(true, "成功", null);
    }

    private int steps(int userId, String dateTag) {
        return store.steps.getOrDefault(userId, Collections.emptyMap()).getOrDefault(dateTag, 0);
    }

    /** the day's step ranking of the user and friends, most steps first */
    private Object stepRanking(Store.User u, String dateTag) {
        List<Store.User> list = userAndFriends(u);
        list.sort((a, b) -> steps(b.id, dateTag) - steps(a.id, dateTag));
        List<Object> result = new ArrayList<>();
        for (Store.User f : list) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("masterId", f.id);
            d.put("masterName", f.loginName);
            d.put("icon", f.photo);
            d.put("total", String.valueOf(steps(f.id, dateTag)));
            result.add(d);
        }
        return xeach(true, "成功", result);
    }

    /** a user's (own or a friend's) steps of the last days up to today, with the calories they burned */
    private Object stepCountRecently(Store.User u, Map<String, String> p) {
        Store.User who = p.get("userId") == null ? null : store.user(p.get("userId"));
        if (who == null || (who != u && !store.friendsOf(u.id).contains(who.id))) {
            who = u;
        }
        Integer days = p.get("days") == null ? null : number(p.get("days"));
        if (days == null || days < 1) {
            return xeach(false, "天数有误", null);
        }
        List<Object> trend = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = days - 1; i >= 0; i--) {
            String day = today.minusDays(i).toString();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dateTag", day);
            d.put("total", String.valueOf(steps(who.id, day)));
            trend.add(d);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("sportTrendRecentList", trend);
        return xeach(true, "成功", r);
    }

    private Object sportUserInfo(Store.User u, Map<String, String> p) {
        Integer height = p.get("height") == null ? null : number(p.get("height"));
        Integer weight = p.get("weight") == null ? null : number(p.get("weight"));
        if (height == null || weight == null || height < 50 || height > 260 || weight < 10 || weight > 300) {
            return xeach(false, "身高体重数据有误", null);
        }
        u.height = height;
        u.weight = weight;
        return xeach(true, "成功", null);
    }

    private Object hotStickers() {
        List<Object> list = new ArrayList<>();
        for (Store.Pack pack : store.packs) {
            for (Store.Sticker st : pack.stickers) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("title", st.name);
                d.put("url", store.url + st.gif);
                d.put("w", st.w);
                d.put("h", st.h);
                list.add(d);
            }
        }
        return xeach(true, "成功", list);
    }

    private Map<String, Object> pack(Store.Pack pack, Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", pack.id);
        d.put("name", pack.name);
        d.put("icon_url", store.url + pack.iconUrl);
        d.put("main_cover_url", store.url + pack.coverUrl);
        d.put("describes", pack.describes);
        d.put("state", u != null && store.collected.getOrDefault(u.id, Collections.emptySet()).contains(pack.id) ? 1 : 0);
        List<Object> details = new ArrayList<>();
        for (Store.Sticker st : pack.stickers) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("name", st.name);
            s.put("gif_url", store.url + st.gif);
            s.put("thumbnail_url", store.url + st.thumb);
            s.put("w", st.w);
            s.put("h", st.h);
            details.add(s);
        }
        d.put("emoticonDetails", details);
        return d;
    }

    private Object stickers(String action, Store.User u, String id) {
        if (u == null) {
            return xeach(false, "用户不存在", null);
        }
        if (action.equals("getEmoticonList") || action.equals("getEmoticons")) {
            List<Object> list = new ArrayList<>();
            for (Store.Pack pack : store.packs) {
                list.add(pack(pack, u));
            }
            return xeach(true, "成功", list);
        }
        Store.Pack found = null;
        for (Store.Pack pack : store.packs) {
            if (String.valueOf(pack.id).equals(id)) {
                found = pack;
            }
        }
        if (found == null) {
            return xeach(false, "表情包不存在", null);
        }
        if (action.equals("getEmoticonPackage")) {
            return xeach(true, "成功", pack(found, u));
        }
        java.util.Set<Integer> mine = store.collected.computeIfAbsent(u.id, k -> new java.util.LinkedHashSet<>());
        boolean changed = action.equals("userAddEmoticon") ? mine.add(found.id) : mine.remove(found.id);
        return changed ? xeach(true, "成功", null) : xeach(false, action.equals("userAddEmoticon") ? "已经收藏过了" : "还没有收藏", null);
    }

    /** userSetting / setAddMeSetting: the switches sent are kept on the user */
    private Object settings(Map<String, String> p) {
        Store.User u = store.user(String.valueOf(p.containsKey("userId") ? p.get("userId") : p.get("user_id")));
        if (u == null) {
            return xeach(false, "用户不存在", null);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("user_id") && !e.getKey().equals("token")) {
                if (!"0".equals(e.getValue()) && !"1".equals(e.getValue())) {
                    return xeach(false, "设置值有误", null);
                }
                u.settings.put(e.getKey(), e.getValue());
            }
        }
        return xeach(true, "设置成功", null);
    }
}
