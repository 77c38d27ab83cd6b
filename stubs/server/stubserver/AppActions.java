package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.Replies.BAD_CODE;
import static stubserver.Replies.BAD_LOGIN;
import static stubserver.Replies.BAD_PARAMS;
import static stubserver.Replies.BAD_TOKEN;
import static stubserver.Replies.EXISTS;
import static stubserver.Replies.NOT_FOUND;
import static stubserver.Replies.empty;
import static stubserver.Replies.ok;
import static stubserver.Replies.status;

/**
 * Part of the stand-in backend (see StubServer): the app services (status / status_name / dataList):
 * accounts, user info, news, circle, audit, orders, training.
 */
class AppActions {
    private static final int PAGE = 10;
    private final Store store;

    AppActions(Store store) {
        this.store = store;
    }

    Object handle(String action, Map<String, String> p) {
        synchronized (store) {
            switch (action) {
                case "loginSMS":
                    return loginSms(p.get("phone_no"));
                case "loginByValid":
                    return loginByValid(p.get("phone_no"), p.get("sms"));
                case "loginNew":
                    return loginNew(p.get("username"), p.get("password"), p.get("timeZoneId"));
                case "loginRegNew":
                    return register(p);
                case "loginForgetNew":
                    return forget(p.get("type"), p.get("logininfo"));
                case "loginThirdNew":
                    return loginThird(p.get("type"), p.get("open_id"));
                case "bindThird":
                    return bindThird(p);
                case "loginByNewStu":
                    return loginByNewStu(p);
                case "qryUserInfo":
                    return qryUserInfo(p.get("user_id"));
                case "updateUserInfo":
                    return updateUserInfo(p);
                case "qryControl":
                    return tokenUser(p) == null ? badToken() : ok("查询成功", store.controls);
                case "qryNewsList":
                    return news(p.get("type"), p.get("pageNum"));
                case "circleMsg":
                    return circleMsg(p);
                case "qryCircleMessageList":
                    return circleList(p);
                case "updateCirclePraise":
                    return praise(p);
                case "updateCircleReply":
                    return reply(p);
                case "feedbackSave":
                    return feedback(p);
                case "aboutOur":
                    return tokenUser(p) == null ? badToken() : ok("查询成功", store.about);
                case "auditlist":
                    return auditList(p.get("userId"));
                case "audit":
                    return audit(p);
                case "getOrderInfo":
                    return orderInfo(p);
                case "updateApplyState":
                    return applyState(p);
                case "trainingApplyBinding":
                    return trainingOptions();
                case "trainingApplyData":
                    return trainingApply(p);
                case "trainingApplyGetByPhone":
                    return trainingByPhone(p.get("phone_number"));
                case "timezone":
                    return ok("查询成功", TimeZone.getAvailableIDs());
                case "timezone_update":
                    return timezoneUpdate(p);
                default:
                    return null;
            }
        }
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }

    private Store.User tokenUser(Map<String, String> p) {
        String token = p.containsKey("token") ? p.get("token") : p.get("token_id");
        return store.userByToken(token);
    }

    private static Map<String, Object> badToken() {
        return status(BAD_TOKEN, "登录已失效,请重新登录");
    }

    /** a login reply: a new token and the user's record */
    private Map<String, Object> login(Store.User u, String message) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token_id", store.newToken(u));
        d.put("id", String.valueOf(u.id));
        d.put("login_name", u.loginName);
        d.put("cf_no", u.cfNo);
        d.put("mobile", u.mobile);
        d.put("gender", u.gender);
        d.put("address", u.address);
        d.put("photo", u.photo);
        d.put("email", u.email);
        d.put("user_role", u.userRole);
        d.put("reg_state", u.regState);
        d.put("auditor", u.auditor);
        Store.Student s = store.students.get(u.stuid);
        d.put("quality", s == null ? -1 : s.quality);
        d.put("schoolid", s == null ? "" : s.schoolid);
        d.put("stuid", s == null ? "" : s.stuid);
        d.put("id_number", s == null ? "" : s.idNumber);
        return ok(message, d);
    }

    private Object loginSms(String phone) {
        if (!isMobile(phone)) {
            return status(BAD_PARAMS, "请输入正确的手机号码");
        }
        Map<String, Object> r = ok("验证码已发送", null);
        r.put("flag", store.findUser(phone) == null ? "2" : "1");
        r.put("sms", store.issueSmsCode(phone));
        return r;
    }

    private Object loginByValid(String phone, String sms) {
        Store.User u = store.findUser(phone);
        if (!store.checkSmsCode(phone, sms)) {
            return status(BAD_CODE, "验证码错误");
        }
        if (u == null || !phone.equals(u.mobile)) {
            return status(NOT_FOUND, "该手机号未注册");
        }
        return login(u, "恭喜您,登录成功");
    }

    private Object loginNew(String account, String password, String timeZoneId) {
        Store.User u = store.findUser(account);
        if (u == null || empty(password) || !password.equals(u.password)) {
            return status(BAD_LOGIN, "用户名或密码错误");
        }
        if (!empty(timeZoneId)) {
            u.timeZoneId = timeZoneId;
        }
        return login(u, "恭喜您,登录成功");
    }

    private Object register(Map<String, String> p) {
        String name = p.get("user_name"), phone = p.get("phone_no"), email = p.get("email"), password = p.get("password");
        Map<String, Object> refused = null;
        if (empty(name) || empty(password) || password.length() < 6) {
            refused = status(BAD_PARAMS, "用户名和密码不可以为空");
        } else if (store.findUser(name) != null) {
            refused = status(EXISTS, "用户名已存在");
            refused.put("status_flag", "1");
        } else if ("1".equals(p.get("type"))) {
            if (empty(email) || !email.contains("@")) {
                refused = status(BAD_PARAMS, "请输入正确的邮箱地址");
            } else if (store.findUser(email) != null) {
                refused = status(EXISTS, "该邮箱已注册");
            }
        } else if (!isMobile(phone)) {
            refused = status(BAD_PARAMS, "请输入正确的手机号码");
        } else if (store.findUser(phone) != null) {
            refused = status(EXISTS, "该手机号已注册");
        } else if (!store.checkSmsCode(phone, p.get("sms"))) {
            refused = status(BAD_CODE, "验证码错误");
        }
        if (refused != null) {
            refused.putIfAbsent("status_flag", "0");
            return refused;
        }
        boolean byMail = "1".equals(p.get("type"));
        store.addUser(name, password, byMail ? "" : phone, byMail ? email : "");
        Map<String, Object> r = ok("注册成功", null);
        r.put("status_flag", "0");
        return r;
    }

    private Object forget(String type, String account) {
        Store.User u = store.findUser(account);
        if (u == null || ("1".equals(type) ? !account.equals(u.mobile) : !account.equalsIgnoreCase(u.email))) {
            return status(NOT_FOUND, "账号不存在");
        }
        u.password = String.format("%08d", store.random.nextInt(100000000));
        store.outbox.add(new String[]{account, "您的新密码：" + u.password});
        return ok("新密码已发送", null);
    }

    private Store.User byThird(String type, String openId) {
        for (Store.User u : store.users.values()) {
            if (!empty(openId) && openId.equals(u.thirdIds.get(type))) {
                return u;
            }
        }
        return null;
    }

    private Object loginThird(String type, String openId) {
        Store.User u = byThird(type, openId);
        return u == null ? status(NOT_FOUND, "该账号未绑定手机号") : login(u, "恭喜您,登录成功");
    }

    private Object bindThird(Map<String, String> p) {
        String phone = p.get("phone_no"), type = p.get("type"), openId = p.get("open_id");
        if (empty(type) || empty(openId)) {
            return status(BAD_PARAMS, "缺少第三方账号信息");
        }
        if (!store.checkSmsCode(phone, p.get("sms"))) {
            return status(BAD_CODE, "验证码错误");
        }
        Store.User u = store.findUser(phone);
        if (u == null) {
            u = store.addUser(phone, "", phone, "");
        }
        u.thirdIds.put(type, openId);
        return ok("绑定成功", null);
    }

    private Object loginByNewStu(Map<String, String> p) {
        String phone = p.get("phone_no");
        Store.Student s = null;
        for (Store.Student st : store.students.values()) {
            if (st.idNumber.equalsIgnoreCase(String.valueOf(p.get("id_number")))) {
                s = st;
            }
        }
        if (!store.checkSmsCode(phone, p.get("sms"))) {
            return status(BAD_CODE, "验证码错误");
        }
        if (s == null) {
            return status(NOT_FOUND, "未查询到新生信息,请核对身份证号");
        }
        Store.User u = empty(p.get("user_id")) ? store.findUser(phone) : store.user(p.get("user_id"));
        if (u == null) {
            u = store.addUser(phone, "", phone, "");
        }
        if (s.userId != 0 && s.userId != u.id) {
            return status(EXISTS, "该新生信息已被其他账号绑定");
        }
        s.userId = u.id;
        u.stuid = s.stuid;
        u.schoolid = s.schoolid;
        s.info.put("phone", phone);
        return login(u, "新生登录成功");
    }

    static Map<String, Object> userInfo(Store.User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("user_id", u.id);
        d.put("user_name", u.loginName);
        d.put("photo", u.photo);
        d.put("cf_no", u.cfNo);
        d.put("gender", u.gender);
        return d;
    }

    private Object qryUserInfo(String userId) {
        List<Object> list = new ArrayList<>();
        Store.User u = userId == null ? null : store.user(userId);
        if (u != null) {
            list.add(userInfo(u));
        }
        return ok("查询成功", list);
    }

    private Object updateUserInfo(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null || !String.valueOf(u.id).equals(p.get("user_id"))) {
            return badToken();
        }
        String note = p.get("note");
        switch (String.valueOf(p.get("type"))) {
            case "0":
                if (empty(note)) {
                    return status(BAD_PARAMS, "姓名不可以为空");
                }
                u.loginName = note;
                break;
            case "1":
                u.address = note;
                break;
            case "2":
                if (!"男".equals(note) && !"女".equals(note)) {
                    return status(BAD_PARAMS, "性别只能是男或女");
                }
                u.gender = note;
                break;
            case "3":
                u.photo = note;
                break;
            default:
                return status(BAD_PARAMS, "不支持的修改类型");
        }
        return ok("修改成功", null);
    }

    private Object news(String type, String pageNum) {
        List<Object> list = new ArrayList<>();
        for (Store.News n : store.news) {
            if (n.type.equals(type)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("news_id", n.id);
                d.put("news_title", n.title);
                d.put("news_abstract", n.summary);
                d.put("news_pic", n.pic);
                list.add(d);
            }
        }
        return ok("查询成功", page(list, pageNum));
    }

    private static List<Object> page(List<Object> all, String pageNum) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(pageNum));
        } catch (RuntimeException ignored) {
        }
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private Store.Post post(String circleId) {
        for (Store.Post post : store.posts) {
            if (post.circleId.equals(circleId)) {
                return post;
            }
        }
        return null;
    }

    private Object circleMsg(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        if ("1".equals(p.get("type"))) {
            Store.Post post = post(p.get("circle_id"));
            if (post == null || post.userId != u.id) {
                return status(NOT_FOUND, "该动态不存在或不能删除");
            }
            store.posts.remove(post);
            return ok("删除成功", null);
        }
        if (empty(p.get("text")) && empty(p.get("images"))) {
            return status(BAD_PARAMS, "发布内容不可以为空");
        }
        Store.Post post = new Store.Post();
        post.circleId = String.valueOf(store.nextId());
        post.userId = u.id;
        post.type = empty(p.get("op_code")) ? "0" : p.get("op_code");
        post.text = p.get("text") == null ? "" : p.get("text");
        post.images = p.get("images") == null ? "" : p.get("images");
        post.thumpic = p.get("thumpic") == null ? "" : p.get("thumpic");
        post.createDate = Store.now();
        if (!empty(p.get("remind_user_list"))) {
            for (String id : p.get("remind_user_list").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!id.isEmpty()) {
                    post.remind.add(Integer.parseInt(id));
                }
            }
        }
        store.posts.add(0, post);
        return ok("发布成功", null);
    }

    private Map<String, Object> praiseInfo(Store.Post post, Store.Praise pr) {
        Store.User u = store.user(pr.userId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("circle_id", post.circleId);
        d.put("user_id", String.valueOf(pr.userId));
        d.put("user_name", u == null ? "" : u.loginName);
        d.put("create_date", pr.createDate);
        d.put("praise_id", pr.praiseId);
        d.put("user_photo", u == null ? "" : u.photo);
        return d;
    }

    private Map<String, Object> replyInfo(Store.Post post, Store.Reply r) {
        Store.User from = store.user(r.fromUserId), to = store.user(r.toUserId);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("circle_id", post.circleId);
        d.put("create_date", r.createDate);
        d.put("from_user_id", String.valueOf(r.fromUserId));
        d.put("from_user_name", from == null ? "" : from.loginName);
        d.put("from_user_photo", from == null ? "" : from.photo);
        d.put("reply_id", r.replyId);
        d.put("reply_text", r.text);
        d.put("reply_type", r.replyType);
        d.put("to_user_id", String.valueOf(r.toUserId));
        d.put("to_user_name", to == null ? "" : to.loginName);
        d.put("to_user_photo", to == null ? "" : to.photo);
        return d;
    }

    /** type 0: the user's and friends' posts; otherwise the user's own; the first entry carries totalPage */
    private Object circleList(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        List<Object> all = new ArrayList<>();
        for (Store.Post post : store.posts) {
            boolean visible = post.userId == u.id || ("0".equals(p.get("type")) && store.friendsOf(u.id).contains(post.userId));
            if (!visible) {
                continue;
            }
            Store.User author = store.user(post.userId);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("circle_id", post.circleId);
            map.put("user_id", String.valueOf(post.userId));
            map.put("nick_name", author == null ? "" : author.loginName);
            map.put("photo", author == null ? "" : author.photo);
            map.put("circle_text", post.text);
            map.put("circle_images", post.images);
            map.put("circle_thumpic", post.thumpic);
            map.put("circle_type", post.type);
            map.put("create_date", post.createDate);
            boolean praised = false;
            List<Object> praises = new ArrayList<>(), replies = new ArrayList<>();
            for (Store.Praise pr : post.praises) {
                praised |= pr.userId == u.id;
                praises.add(praiseInfo(post, pr));
            }
            for (Store.Reply r : post.replies) {
                replies.add(replyInfo(post, r));
            }
            map.put("praise", praised ? "1" : "0");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("circleMap", map);
            item.put("praiseList", praises);
            item.put("replyList", replies);
            all.add(item);
        }
        List<Object> list = page(all, p.get("pageNum"));
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("totalPage", (all.size() + PAGE - 1) / PAGE);
        list.add(0, total);
        return ok("查询成功", list);
    }

    private Object praise(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        Store.Post post = post(p.get("circle_id"));
        if (post == null) {
            return status(NOT_FOUND, "该动态不存在");
        }
        for (Iterator<Store.Praise> it = post.praises.iterator(); it.hasNext(); ) {
            Store.Praise pr = it.next();
            if (pr.userId == u.id) {
                if ("1".equals(p.get("type"))) {
                    it.remove();
                    return ok("已取消", null);
                }
                return status(EXISTS, "已经点过赞了");
            }
        }
        if ("1".equals(p.get("type"))) {
            return status(NOT_FOUND, "还没有点赞");
        }
        Store.Praise pr = new Store.Praise();
        pr.praiseId = String.valueOf(store.nextId());
        pr.userId = u.id;
        pr.createDate = Store.now();
        post.praises.add(pr);
        Map<String, Object> r = ok("点赞成功", null);
        r.put("praise_info", praiseInfo(post, pr));
        return r;
    }

    private Object reply(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        Store.Post post = post(p.get("circle_id"));
        if (post == null) {
            return status(NOT_FOUND, "该动态不存在");
        }
        if ("1".equals(p.get("type"))) {
            for (Store.Reply r : post.replies) {
                if (String.valueOf(r.replyId).equals(p.get("reply_id")) && r.fromUserId == u.id) {
                    post.replies.remove(r);
                    return ok("删除成功", null);
                }
            }
            return status(NOT_FOUND, "该评论不存在或不能删除");
        }
        if (empty(p.get("reply_text"))) {
            return status(BAD_PARAMS, "评论内容不能为空");
        }
        Store.Reply r = new Store.Reply();
        r.replyId = store.nextId();
        r.fromUserId = u.id;
        Store.User to = p.get("to_user_id") == null ? null : store.user(p.get("to_user_id"));
        r.toUserId = to == null ? post.userId : to.id;
        r.text = p.get("reply_text");
        r.replyType = empty(p.get("reply_type")) ? "0" : p.get("reply_type");
        r.createDate = Store.now();
        post.replies.add(r);
        Map<String, Object> res = ok("评论成功", null);
        res.put("reply_info", replyInfo(post, r));
        return res;
    }

    private Object feedback(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        if (empty(p.get("feedback_note"))) {
            return status(BAD_PARAMS, "反馈内容不可以为空");
        }
        store.feedback.add(new String[]{String.valueOf(u.id), p.get("feedback_note")});
        return ok("提交成功", null);
    }

    private Object auditList(String userId) {
        Store.User auditor = userId == null ? null : store.user(userId);
        if (auditor == null || !auditor.auditor) {
            return status(BAD_LOGIN, "没有审核权限");
        }
        List<Object> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if ("0".equals(u.regState)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", String.valueOf(u.id));
                d.put("realName", u.loginName);
                d.put("phoneNo", u.mobile);
                d.put("email", u.email);
                list.add(d);
            }
        }
        Map<String, Object> r = ok("查询成功", null);
        r.put("userAuditList", list);
        return r;
    }

    private Object audit(Map<String, String> p) {
        Store.User auditor = p.get("userId") == null ? null : store.user(p.get("userId"));
        Store.User u = p.get("auditedUserId") == null ? null : store.user(p.get("auditedUserId"));
        if (auditor == null || !auditor.auditor) {
            return status(BAD_LOGIN, "没有审核权限");
        }
        if (u == null || !"0".equals(u.regState)) {
            return status(NOT_FOUND, "该用户不在审核列表中");
        }
        u.regState = "pass".equals(p.get("auditStatus")) ? "1" : "2";
        return ok("审核完成", null);
    }

    private Object orderInfo(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        Store.Order o = new Store.Order();
        o.orderNo = "CF" + System.currentTimeMillis() + store.nextId();
        o.userId = u.id;
        o.amount = empty(p.get("amount")) ? "0" : p.get("amount");
        store.orders.put(o.orderNo, o);
        Map<String, Object> r = ok("订单已生成", "out_trade_no=" + o.orderNo + "&total_amount=" + o.amount + "&subject=" + "春风育人缴费");
        r.put("order_no", o.orderNo);
        return r;
    }

    /** the app says the pay SDK succeeded; it stays unpaid unless a test confirmed the payment */
    private Object applyState(Map<String, String> p) {
        Store.User u = tokenUser(p);
        if (u == null) {
            return badToken();
        }
        Store.Order o = store.orders.get(p.get("order_no"));
        if (o == null || o.userId != u.id) {
            return status(NOT_FOUND, "订单不存在");
        }
        if (!store.confirmedPayments.contains(o.orderNo)) {
            return status(NOT_FOUND, "未查询到支付结果");
        }
        o.paid = true;
        return ok("支付成功", null);
    }

    private Object trainingOptions() {
        Map<String, Object> r = ok("查询成功", null);
        for (Map.Entry<String, List<String[]>> e : store.training.entrySet()) {
            List<Object> list = new ArrayList<>();
            for (String[] row : e.getValue()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("name", row[0]);
                if (row.length > 1) {
                    d.put("money", row[1]);
                }
                list.add(d);
            }
            r.put(e.getKey(), list);
        }
        return r;
    }

    /** option number n (1-based) of a training list, or the value as sent */
    private String option(String list, String n) {
        try {
            return store.training.get(list).get(Integer.parseInt(n) - 1)[0];
        } catch (RuntimeException e) {
            return n == null ? "" : n;
        }
    }

    private Object trainingApply(Map<String, String> p) {
        String phone = p.get("phone_number");
        if (store.userByToken(p.get("token_id")) == null) {
            return badToken();
        }
        if (empty(phone) || empty(p.get("name")) || empty(p.get("id_card"))) {
            return status(BAD_PARAMS, "报名信息不完整");
        }
        Map<String, String> a = new LinkedHashMap<>();
        a.put("apply_status", "1");
        a.put("apply_type_id", p.get("apply_type_id"));
        a.put("apply_type", option("apply_type", p.get("apply_type_id")));
        a.put("course_id", option("course", p.get("course_id")));
        a.put("course_name", option("course", p.get("course_id")));
        a.put("level", option("level", p.get("course_level")));
        a.put("course_level", p.get("teaching_address"));
        a.put("teaching_method", p.get("teaching_method"));
        String[] teacher = store.teachers.getOrDefault(p.get("apply_type_id"), new String[]{"", ""});
        a.put("teacher_name", teacher[0]);
        a.put("teacher_phone", teacher[1]);
        for (String key : new String[]{"name", "email", "id_card", "id_card_file", "id_card_file1", "student_card_file"}) {
            a.put(key, p.get(key));
        }
        store.applies.put(phone, a);
        Map<String, Object> r = ok("报名成功", null);
        r.put("trainingApply", a);
        return r;
    }

    private Object trainingByPhone(String phone) {
        Map<String, String> a = phone == null ? null : store.applies.get(phone);
        if (a == null) {
            return status(NOT_FOUND, "未查询到报名信息");
        }
        Map<String, Object> r = ok("查询成功", null);
        r.put("trainingApply", a);
        return r;
    }

    private Object timezoneUpdate(Map<String, String> p) {
        Store.User u = store.user(String.valueOf(p.containsKey("userId") ? p.get("userId") : p.get("user_id")));
        String id = p.get("timeZoneId");
        if (u == null || empty(id) || !TimeZone.getTimeZone(id).getID().equals(id)) {
            return status(BAD_PARAMS, "时区设置失败");
        }
        u.timeZoneId = id;
        return ok("修改成功", null);
    }
}
