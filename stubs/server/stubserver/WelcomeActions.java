/*
 * Answers the welcome actions while holding the lock on the shared Store. Login, registration
 * check, provinces and dictionary are answered first. Phone list and search then need only a known
 * schoolid. All remaining student actions need a stuid whose student belongs to the given
 * schoolid, and they change that student's maps and lists in place. An action not handled here
 * returns null, so the dispatcher tries the next handler.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Replies.empty;
import static stubserver.Replies.xeach;

/**
 * Part of the stand-in backend (see StubServer): the welcome services (xeach / message / result):
 * a new student's record, parents, fees, card, green channel, loan, phone number.
 */
class WelcomeActions {
    private final Store store;

    WelcomeActions(Store store) {
        this.store = store;
    }

    Object handle(String action, Map<String, String> p) {
        synchronized (store) {
            switch (action) {
                case "userLoginByToken":
                    return loginByToken(p.get("token"));
                case "checkregister":
                    return checkRegister(p.get("id_number"));
                case "userLoginByIdNumber":
                    return loginByIdNumber(p);
                case "provincescitysareas":
                    return xeach(true, "查询成功", store.provinces);
                case "greenchannel_type":
                    return dictionary(p.get("type"));
            }
            Store.Student s = store.students.get(String.valueOf(p.get("stuid")));
            Store.School school = store.schools.get(String.valueOf(p.get("schoolid")));
            if (school != null) {
                switch (action) {
                    case "phoneList":
                        return xeach(true, "查询成功", new ArrayList<>(school.freeNumbers));
                    case "searchPhone":
                        return searchPhone(school, p.get("key"));
                }
            }
            boolean known = s != null && school != null && s.schoolid.equals(school.schoolid);
            switch (action) {
                case "stuInfo":
                case "parent":
                case "payList":
                case "dormitoryPayList":
                case "baoxianPayList":
                case "shenghuoyongpinPayList":
                case "yiliaobaoxianPayList":
                case "getschoolcard":
                case "cardpassword":
                case "pay":
                case "loan":
                case "savegreenchannel":
                case "greenchannelmember":
                case "greenchannelInfo":
                case "phoneSelect":
                case "selectPhoneInfo":
                    return known ? student(action, s, school, p) : xeach(false, "未查询到新生信息", null);
                default:
                    return null;
            }
        }
    }

    private Object student(String action, Store.Student s, Store.School school, Map<String, String> p) {
        switch (action) {
            case "stuInfo":
                return "1".equals(p.get("type")) ? xeach(true, "查询成功", s.info) : updateInfo(s, p);
            case "parent":
                return parent(s, p);
            case "payList":
                return payList(s, school);
            case "getschoolcard":
                return card(s);
            case "cardpassword":
                if (empty(p.get("password")) || p.get("password").length() < 6) {
                    return xeach(false, "密码至少六位", null);
                }
                s.cardPassword = p.get("password");
                return xeach(true, "修改成功", null);
            case "pay":
                return pay(s);
            case "loan":
                return loan(s, p);
            case "savegreenchannel":
                return saveGreenChannel(s, p);
            case "greenchannelmember":
                return addMember(s, p);
            case "greenchannelInfo":
                return greenChannelInfo(s);
            case "phoneSelect":
                return phoneSelect(s, school, p);
            case "selectPhoneInfo":
                return s.phone == null ? xeach(false, "还未选择号码", null) : xeach(true, "查询成功", s.phone);
            default:
                return feeChoices(school, action);
        }
    }

    private Store.Student studentOf(Store.User u) {
        return u == null ? null : store.students.get(u.stuid);
    }

    private static Map<String, Object> enter(Store.Student s) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("quality", s.quality);
        r.put("schoolid", s.schoolid);
        r.put("stuid", s.stuid);
        return r;
    }

    private Object loginByToken(String token) {
        Store.User u = store.userByToken(token);
        if (u == null) {
            return xeach(false, "登录已失效,请重新登录", null);
        }
        Store.Student s = studentOf(u);
        return s == null ? xeach(false, "未绑定新生信息", null) : xeach(true, "登录成功", enter(s));
    }

    private Store.Student byIdNumber(String idNumber) {
        for (Store.Student s : store.students.values()) {
            if (idNumber != null && s.idNumber.equalsIgnoreCase(idNumber)) {
                return s;
            }
        }
        return null;
    }

    private Object checkRegister(String idNumber) {
        Store.Student s = byIdNumber(idNumber);
        if (s == null) {
            return xeach(false, "未查询到新生信息", null);
        }
        return s.userId == 0 ? xeach(true, "可以注册", null) : xeach(false, "该新生已注册", null);
    }

    /** a registered student's record, found by the last four digits of the ID number */
    private Object loginByIdNumber(Map<String, String> p) {
        Store.User u = store.userByToken(p.get("token"));
        if (u == null) {
            return xeach(false, "登录已失效,请重新登录", null);
        }
        String tail = String.valueOf(p.get("id_number")).toUpperCase();
        for (Store.Student s : store.students.values()) {
            if (tail.length() >= 4 && s.idNumber.toUpperCase().endsWith(tail) && s.userId == u.id) {
                return xeach(true, "登录成功", enter(s));
            }
        }
        return xeach(false, "未查询到已通过的登记信息", null);
    }

    private Object dictionary(String type) {
        List<String> contents = type == null ? null : store.dictionaries.get(type);
        if (contents == null) {
            return xeach(false, "类型不存在", null);
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type_id", i + 1);
            d.put("content", contents.get(i));
            list.add(d);
        }
        return xeach(true, "查询成功", list);
    }

    private String content(String type, String id) {
        try {
            return store.dictionaries.get(type).get(Integer.parseInt(id) - 1);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** province, city and area names for the ids, or null when they do not belong together */
    @SuppressWarnings("unchecked")
    private String[] areaNames(String provinceid, String cityid, String areaid) {
        for (Map<String, Object> province : store.provinces) {
            if (!province.get("provinceid").equals(provinceid)) {
                continue;
            }
            for (Map<String, Object> city : (List<Map<String, Object>>) province.get("city")) {
                if (!city.get("cityid").equals(cityid)) {
                    continue;
                }
                for (Map<String, Object> area : (List<Map<String, Object>>) city.get("area")) {
                    if (area.get("areaid").equals(areaid)) {
                        return new String[]{(String) province.get("province"), (String) city.get("city"), (String) area.get("area")};
                    }
                }
            }
        }
        return null;
    }

    private Object updateInfo(Store.Student s, Map<String, String> p) {
        if (!empty(p.get("provinceid"))) {
            String[] names = areaNames(p.get("provinceid"), p.get("cityid"), p.get("areaid"));
            if (names == null) {
                return xeach(false, "省市区信息有误", null);
            }
            s.info.put("province", names[0]);
            s.info.put("city", names[1]);
            s.info.put("area", names[2]);
        }
        for (String key : new String[]{"provinceid", "cityid", "areaid", "address_detail", "militar_service_imgUri", "acceptanceImgUri",
                "idcardFImgUri", "idcardBImgUri", "residenceImgUri", "residenceManImgUri", "emergent_phone", "reward_penaltie", "sch_role"}) {
            if (p.get(key) != null) {
                s.info.put(key, p.get(key));
            }
        }
        return xeach(true, "保存成功", null);
    }

    private Object parent(Store.Student s, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        if ("4".equals(type)) {
            return xeach(true, "查询成功", s.parents);
        }
        Map<String, Object> found = null;
        for (Map<String, Object> parent : s.parents) {
            if (String.valueOf(parent.get("id")).equals(p.get("id"))) {
                found = parent;
            }
        }
        if ("3".equals(type) || "2".equals(type)) {
            if (found == null) {
                return xeach(false, "家长信息不存在", null);
            }
            if ("3".equals(type)) {
                s.parents.remove(found);
                return xeach(true, "删除成功", null);
            }
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return xeach(false, "类型不存在", null);
        }
        if (empty(p.get("name")) || empty(p.get("phone")) || empty(p.get("relationship"))) {
            return xeach(false, "家长信息不完整", null);
        }
        if (found == null) {
            found = new LinkedHashMap<>();
            found.put("id", store.nextId());
            found.put("stuid", s.stuid);
            found.put("schoolid", s.schoolid);
            s.parents.add(found);
        }
        for (String key : new String[]{"relationship", "name", "organization", "job", "phone"}) {
            found.put(key, p.get(key) == null ? "" : p.get(key));
        }
        return xeach(true, "保存成功", "1".equals(type) ? found : null);
    }

    private Object payList(Store.Student s, Store.School school) {
        List<Object> orders = new ArrayList<>();
        int count = 0;
        for (Object[] fee : school.fees) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", fee[0]);
            d.put("count", fee[1]);
            count += (Integer) fee[1];
            orders.add(d);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("count", count);
        r.put("state", s.paid ? 1 : 0);
        r.put("orderList", orders);
        return xeach(true, "查询成功", r);
    }

    private Object feeChoices(Store.School school, String action) {
        List<Object> list = new ArrayList<>();
        for (Object[] row : school.feeChoices.get(action)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type", row[0]);
            d.put("name", row[1]);
            d.put("count", row[2]);
            d.put("detail", row[3]);
            list.add(d);
        }
        return xeach(true, "查询成功", list);
    }

    private Object card(Store.Student s) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("cardnum", s.cardnum);
        r.put("balance", s.balance);
        return xeach(true, "查询成功", r);
    }

    /** nothing is paid unless a test confirmed this student's payment */
    private Object pay(Store.Student s) {
        if (!store.confirmedPayments.contains(s.stuid)) {
            return xeach(false, "未查询到支付结果", null);
        }
        s.paid = true;
        return xeach(true, "支付成功", null);
    }

    private Object loan(Store.Student s, Map<String, String> p) {
        if ("2".equals(p.get("type"))) {
            List<Object> list = new ArrayList<>();
            if (s.loan != null) {
                list.add(s.loan);
            }
            return xeach(true, "查询成功", list);
        }
        if (empty(p.get("receipt_num")) || empty(p.get("receipt_uri"))) {
            return xeach(false, "回执单信息不完整", null);
        }
        s.loan = new LinkedHashMap<>();
        s.loan.put("stuid", s.stuid);
        s.loan.put("schoolid", s.schoolid);
        for (String key : new String[]{"receipt_num", "receipt_uri", "recept_content"}) {
            s.loan.put(key, p.get(key) == null ? "" : p.get(key));
        }
        return xeach(true, "提交成功", null);
    }

    private Object saveGreenChannel(Store.Student s, Map<String, String> p) {
        String register = content("1", p.get("household_registration_type_id"));
        String family = content("2", p.get("family_type_id"));
        String population = content("3", p.get("family_population_id"));
        if (register == null || family == null || population == null || empty(p.get("household_monthly_income"))) {
            return xeach(false, "请选择填写相关信息", null);
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", store.nextId());
        g.put("stuid", s.stuid);
        g.put("schoolid", s.schoolid);
        g.put("household_registration_type", register);
        g.put("family_type", family);
        g.put("family_population", population);
        g.put("application_amount", p.get("application_amount") == null ? "" : p.get("application_amount"));
        for (String key : new String[]{"household_monthly_income", "per_capita_monthly_income", "poverty_proof", "poverty_explain"}) {
            g.put(key, p.get(key) == null ? "" : p.get(key));
        }
        s.greenchannel = g;
        return xeach(true, "提交成功", null);
    }

    private Object addMember(Store.Student s, Map<String, String> p) {
        String political = content("6", p.get("political_outlook_type"));
        String relationship = content("5", p.get("relationship_type"));
        if (s.greenchannel == null) {
            return xeach(false, "请先填写绿色通道申请信息", null);
        }
        if (political == null || relationship == null || empty(p.get("name"))) {
            return xeach(false, "请选择填写相关信息", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", store.nextId());
        m.put("stuid", s.stuid);
        m.put("schoolid", s.schoolid);
        m.put("political_outlook", political);
        m.put("relationship", relationship);
        for (String key : new String[]{"name", "organization", "occupation", "position"}) {
            m.put(key, p.get(key) == null ? "" : p.get(key));
        }
        s.members.add(m);
        return xeach(true, "提交成功", null);
    }

    private Object greenChannelInfo(Store.Student s) {
        if (s.greenchannel == null) {
            return xeach(false, "还未申请绿色通道", null);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("greenchannel", s.greenchannel);
        r.put("members", s.members);
        return xeach(true, "查询成功", r);
    }

    private Object searchPhone(Store.School school, String key) {
        List<String> list = new ArrayList<>();
        for (String number : school.freeNumbers) {
            if (!empty(key) && number.contains(key)) {
                list.add(number);
            }
        }
        return xeach(true, "查询成功", list);
    }

    private Object phoneSelect(Store.Student s, Store.School school, Map<String, String> p) {
        String number = p.get("phone");
        if (s.phone != null) {
            return xeach(false, "已经选过号码了", null);
        }
        if (number == null || !school.freeNumbers.contains(number)) {
            return xeach(false, "该号码已被选择", null);
        }
        boolean mail = "1".equals(p.get("type"));
        String[] names = mail ? areaNames(p.get("provinceid"), p.get("cityid"), p.get("areaid")) : new String[]{"", "", ""};
        if (names == null || (mail && empty(p.get("address_detail")))) {
            return xeach(false, "请填写邮寄地址", null);
        }
        school.freeNumbers.remove(number);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("phone", number);
        r.put("username", s.info.get("name"));
        r.put("id_number", s.idNumber);
        r.put("type", mail ? 1 : 0);
        r.put("province", names[0]);
        r.put("city", names[1]);
        r.put("area", names[2]);
        r.put("address_detail", mail ? p.get("address_detail") : "");
        s.phone = r;
        return xeach(true, "提交成功", null);
    }
}
