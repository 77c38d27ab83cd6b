package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Stand-in backend's in-memory store, shared by the HTTP stand-in (StubServer) and the IM socket
 * stand-in running in the same JVM: users, tokens, SMS codes, friends, groups and offline messages,
 * plus the welcome, circle, news, sport and sticker data the HTTP actions work on.
 * It starts with the seed data made by {@link #seed()} (named in the README). Every method is
 * synchronized on the store; callers that walk a collection hold the store's lock.
 */
public class Store {

    /** Set by whoever starts the IM socket stand-in; serviceInfo hands them out. */
    public volatile String imHost;
    public volatile int imPort;
    public volatile String imPrivateKey;
    /** Set by the HTTP stand-in: the address its files (uploads, sticker pictures) are served from. */
    public volatile String url = "";

    public static class User {
        public int id;
        public String loginName = "", password = "", mobile = "", email = "", gender = "", photo = "";
        public String cfNo = "", address = "", userRole = "1", regState = "0", timeZoneId = "";
        public boolean auditor;
        public String stuid = "", schoolid = "";
        public int height, weight;
        /** third-party logins: type (1 WeChat, 2 QQ, 3 LinkedIn) -> open_id */
        public final Map<String, String> thirdIds = new HashMap<>();
        /** app settings (message_notif, show_msgDetail, open_code, open_phone, ...) */
        public final Map<String, String> settings = new LinkedHashMap<>();
    }

    public static class Group {
        public int roomId;
        public String groupName;
        public int masterId;
        public final List<Integer> users = new ArrayList<>();
    }

    public static class News {
        public String id, type, title, summary, pic;
    }

    public static class Post {
        public String circleId, text, images, thumpic, type, createDate;
        public int userId;
        public List<Integer> remind = new ArrayList<>();
        public final List<Praise> praises = new ArrayList<>();
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Praise {
        public String praiseId, createDate;
        public int userId;
    }

    public static class Reply {
        public int replyId;
        public int fromUserId, toUserId;
        public String text, replyType, createDate;
    }

    public static class School {
        public String schoolid, name;
        /** the fee list rows (payList), in the order the screen shows them */
        public final List<Object[]> fees = new ArrayList<>();
        /** choices per fee kind (dormitoryPayList, baoxianPayList, ...): rows {type, name, count, detail} */
        public final Map<String, List<Object[]>> feeChoices = new HashMap<>();
        /** campus phone numbers not chosen yet */
        public final Set<String> freeNumbers = new LinkedHashSet<>();
    }

    public static class Student {
        public String stuid, schoolid, idNumber;
        public int quality;
        public int userId;
        public boolean paid;
        /** the student record, keyed as stuInfo replies it */
        public final Map<String, String> info = new LinkedHashMap<>();
        public String cardnum, cardPassword = "";
        public int balance;
        public final List<Map<String, Object>> parents = new ArrayList<>();
        public Map<String, String> loan;
        public Map<String, Object> greenchannel;
        public final List<Map<String, Object>> members = new ArrayList<>();
        public Map<String, Object> phone;
    }

    public static class Sticker {
        public String name, gif, thumb;
        public int w, h;
    }

    public static class Pack {
        public int id;
        public String name, iconUrl, coverUrl, describes;
        public final List<Sticker> stickers = new ArrayList<>();
    }

    public static class Order {
        public String orderNo;
        public int userId;
        public String amount;
        public boolean paid;
    }

    public final Random random = new Random();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** messages "sent" to a phone or mailbox: {to, text} */
    public final List<String[]> outbox = new ArrayList<>();
    public final Map<Integer, Set<Integer>> friends = new HashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<Integer, List<String>> offline = new HashMap<>();
    public final List<News> news = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Map<String, String>> controls = new ArrayList<>();
    public final List<String[]> feedback = new ArrayList<>();
    public String about = "";
    public final Map<String, School> schools = new LinkedHashMap<>();
    public final Map<String, Student> students = new LinkedHashMap<>();
    /** greenchannel_type dictionaries: type -> contents (type_id is the index + 1) */
    public final Map<String, List<String>> dictionaries = new HashMap<>();
    /** provinces with their cities and areas, as provincescitysareas replies them */
    public final List<Map<String, Object>> provinces = new ArrayList<>();
    /** sport records per user, each keyed as SportMotionRecord */
    public final Map<Integer, List<Map<String, Object>>> sports = new HashMap<>();
    /** steps per user per dateTag */
    public final Map<Integer, Map<String, Integer>> steps = new HashMap<>();
    public final List<Pack> packs = new ArrayList<>();
    public final Map<Integer, Set<Integer>> collected = new HashMap<>();
    /** training sign-up options: course, level (name, money), teaching_address, apply_type, teaching_method */
    public final Map<String, List<String[]>> training = new LinkedHashMap<>();
    /** the teacher (name, phone) of each training apply type that has one */
    public final Map<String, String[]> teachers = new HashMap<>();
    public final Map<String, Map<String, String>> applies = new HashMap<>();
    public final Map<String, Order> orders = new HashMap<>();
    /** order numbers and stuids whose payment a test has confirmed */
    public final Set<String> confirmedPayments = new LinkedHashSet<>();
    /** uploaded files by path (/files/N/name) */
    public final Map<String, byte[]> files = new HashMap<>();

    private int nextUserId = 1, nextRoomId = 1, nextId = 1;

    public Store() {
        seed();
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- users and tokens

    public synchronized User addUser(String loginName, String password, String mobile, String email) {
        User u = new User();
        u.id = nextUserId++;
        u.loginName = loginName;
        u.password = password;
        u.mobile = mobile;
        u.email = email;
        u.cfNo = String.valueOf(100000 + u.id);
        u.settings.put("message_notif", "1");
        u.settings.put("show_msgDetail", "1");
        u.settings.put("open_code", "1");
        u.settings.put("open_phone", "1");
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** the user with this login name, mobile or e-mail */
    public synchronized User findUser(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (account.equals(u.loginName) || account.equals(u.mobile) || account.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized String newToken(User u) {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(u.id);
        tokens.put(token, u.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // ---------------------------------------------------------------- SMS codes

    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        outbox.add(new String[]{phone, "验证码：" + code});
        return code;
    }

    /** true when the code is the last one issued to the phone; it is then used up */
    public synchronized boolean checkSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---------------------------------------------------------------- friends, groups, offline messages

    public synchronized void addFriends(int a, int b) {
        friends.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(b);
        friends.computeIfAbsent(b, k -> new LinkedHashSet<>()).add(a);
    }

    public synchronized void removeFriends(int a, int b) {
        friendsOf(a).remove(b);
        friendsOf(b).remove(a);
    }

    public synchronized Set<Integer> friendsOf(int userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public synchronized Group addGroup(String name, int masterId, List<Integer> members) {
        Group g = new Group();
        g.roomId = nextRoomId++;
        g.groupName = name;
        g.masterId = masterId;
        g.users.add(masterId);
        for (Integer m : members) {
            if (!g.users.contains(m)) {
                g.users.add(m);
            }
        }
        groups.put(g.roomId, g);
        return g;
    }

    public synchronized void addOffline(int userId, String message) {
        offline.computeIfAbsent(userId, k -> new ArrayList<>()).add(message);
    }

    /** the messages kept for a user while away; they are handed out once */
    public synchronized List<String> takeOffline(int userId) {
        List<String> list = offline.remove(userId);
        return list == null ? new ArrayList<>() : list;
    }

    // ---------------------------------------------------------------- pay

    /** A test's own call: the payment for this order number or stuid went through. */
    public synchronized void confirmPayment(String orderNoOrStuid) {
        confirmedPayments.add(orderNoOrStuid);
    }

    // ---------------------------------------------------------------- seed

    /** 18-digit ID number with its check digit, for the seeded student */
    static String idNumber(String first17) {
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] check = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weight[i];
        }
        return first17 + check[sum % 11];
    }

    /** A sticker package picture: one solid square, kept as a file the server serves; its path there. */
    private String picture(String name, int rgb) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String path = "/files/emoticon/1/" + name;
        files.put(path, out.toByteArray());
        return path;
    }

    /** The data the jobs need to begin with (named in the README). */
    private void seed() {
        School school = new School();
        school.schoolid = "1001";
        school.name = "春风职业技术学院";
        Object[][] fees = {{"学费", 5000}, {"军训费", 300}, {"体检费", 100}, {"书本费", 400},
                {"住宿费", 0}, {"保险费", 0}, {"生活用品费", 0}, {"医疗保险费", 0}};
        school.fees.addAll(Arrays.asList(fees));
        school.feeChoices.put("dormitoryPayList", new ArrayList<>(Arrays.asList(
                new Object[]{1, "四人间", 1200, "四人间 1200元/年"}, new Object[]{2, "六人间", 900, "六人间 900元/年"})));
        school.feeChoices.put("baoxianPayList", new ArrayList<>(Arrays.asList(
                new Object[]{1, "学生意外险", 200, "四年制"}, new Object[]{2, "学生意外险", 150, "三年制"})));
        school.feeChoices.put("shenghuoyongpinPayList", new ArrayList<Object[]>(Arrays.<Object[]>asList(
                new Object[]{1, "生活用品", 380, "被褥、脸盆、暖壶等 380元/套"})));
        school.feeChoices.put("yiliaobaoxianPayList", new ArrayList<Object[]>(Arrays.<Object[]>asList(
                new Object[]{1, "城乡居民医疗保险", 250, "城乡居民医疗保险 250元/年"})));
        for (int i = 0; i < 20; i++) {
            school.freeNumbers.add("1560371" + String.format("%04d", 1000 + i * 37));
        }
        schools.put(school.schoolid, school);

        Student s = new Student();
        s.stuid = "20190001";
        s.schoolid = school.schoolid;
        s.idNumber = idNumber("41010220010315123");
        s.quality = 1;
        s.cardnum = "8800" + s.stuid;
        String[][] info = {{"name", "李春风"}, {"birthdate", "984585600000"}, {"sex", "男"}, {"nation", "汉族"},
                {"residence", "河南省郑州市"}, {"id_number", s.idNumber}, {"political_status", "共青团员"},
                {"graduate_school", "郑州第一中学"}, {"major", "软件技术"}, {"t_class", "软件1901班"},
                {"phone", ""}, {"emergent_phone", ""}, {"reward_penaltie", ""}, {"sch_role", ""},
                {"province", ""}, {"provinceid", ""}, {"city", ""}, {"cityid", ""}, {"area", ""}, {"areaid", ""},
                {"address_detail", ""}, {"idcardFImgUri", ""}, {"idcardBImgUri", ""}, {"residenceImgUri", ""},
                {"residenceManImgUri", ""}, {"militar_service_imgUri", ""}, {"acceptanceImgUri", ""}, {"personal_photo", ""}};
        for (String[] kv : info) {
            s.info.put(kv[0], kv[1]);
        }
        students.put(s.stuid, s);

        dictionaries.put("1", Arrays.asList("城镇户口", "农村户口"));
        dictionaries.put("2", Arrays.asList("低保家庭", "单亲家庭", "孤儿", "普通家庭"));
        dictionaries.put("3", Arrays.asList("1人", "2人", "3人", "4人", "5人及以上"));
        dictionaries.put("4", Arrays.asList("2000元", "4000元", "6000元", "8000元"));
        dictionaries.put("5", Arrays.asList("父亲", "母亲", "其他监护人"));
        dictionaries.put("6", Arrays.asList("中共党员", "共青团员", "群众"));

        Map<String, Object> area = new LinkedHashMap<>();
        area.put("areaid", "410102");
        area.put("area", "中原区");
        Map<String, Object> city = new LinkedHashMap<>();
        city.put("cityid", "410100");
        city.put("city", "郑州市");
        city.put("area", new ArrayList<>(Arrays.asList(area)));
        Map<String, Object> province = new LinkedHashMap<>();
        province.put("provinceid", "410000");
        province.put("province", "河南省");
        province.put("city", new ArrayList<>(Arrays.asList(city)));
        provinces.add(province);

        News n = new News();
        n.id = "1";
        n.type = "0";
        n.title = "2019级新生报到须知";
        n.summary = "新生请于9月1日持录取通知书到校报到。";
        n.pic = "";
        news.add(n);
        News hot = new News();
        hot.id = "2";
        hot.type = "1";
        hot.title = "校园运动会开始报名";
        hot.summary = "欢迎同学们踊跃报名参加秋季运动会。";
        hot.pic = "";
        news.add(hot);

        Map<String, String> control = new LinkedHashMap<>();
        control.put("control_id", "1");
        control.put("control_name", "掌上迎新");
        control.put("control_type", "1");
        control.put("control_type_name", "迎新");
        control.put("control_order", "1");
        control.put("control_pic", "");
        control.put("control_url", "http://app.example/welcome/1001/index.html");
        control.put("state", "1");
        controls.add(control);
        about = "春风育人：校园迎新、聊天、圈子、运动。";

        Pack pack = new Pack();
        pack.id = 1;
        pack.name = "春风小熊";
        pack.iconUrl = picture("icon.png", 0x29A73C);
        pack.coverUrl = picture("cover.png", 0x1E88E5);
        pack.describes = "春风小熊表情包";
        int[] colours = {0xFB8C00, 0x8E24AA, 0xE53935};
        String[] names = {"你好", "谢谢", "加油"};
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            Sticker st = new Sticker();
            st.name = name;
            st.gif = picture(name + ".gif", colours[i]);
            st.thumb = picture(name + ".png", colours[i]);
            st.w = 120;
            st.h = 120;
            pack.stickers.add(st);
        }
        packs.add(pack);

        training.put("course", Arrays.asList(new String[]{"Java 开发"}, new String[]{"前端开发"}));
        training.put("level", Arrays.asList(new String[]{"初级", "1000"}, new String[]{"中级", "1500"},
                new String[]{"高级", "2000"}, new String[]{"专家", "3000"}, new String[]{"大师", "5000"}));
        training.put("teaching_address", Arrays.asList(new String[]{"北京"}, new String[]{"郑州"}));
        training.put("apply_type", Arrays.asList(new String[]{"考级"}, new String[]{"前发班"}));
        training.put("teaching_method", Arrays.asList(new String[]{"线上"}, new String[]{"线下"}));
        teachers.put("2", new String[]{"王老师", "13900000002"}); // 前发班

        User auditor = addUser("shenhe", "shenhe123", "13900000001", "");
        auditor.auditor = true;
        auditor.regState = "1";
        auditor.userRole = "2";
    }
}
