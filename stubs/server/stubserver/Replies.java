package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer): the two reply shapes, app services (status /
 * status_name / dataList) and welcome and sport services (xeach / message / result).
 */
final class Replies {
    static final String OK = "00000000";
    static final String BAD_PARAMS = "10000001";
    static final String BAD_CODE = "10000002";
    static final String BAD_LOGIN = "10000003";
    static final String BAD_TOKEN = "10000004";
    static final String NOT_FOUND = "10000005";
    static final String EXISTS = "10000006";

    private Replies() {
    }

    static Map<String, Object> status(String status, String name) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("status_name", name);
        return r;
    }

    static Map<String, Object> ok(String name, Object dataList) {
        Map<String, Object> r = status(OK, name);
        if (dataList != null) {
            r.put("dataList", dataList);
        }
        return r;
    }

    static Map<String, Object> xeach(boolean xeach, String message, Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("xeach", xeach);
        r.put("message", message);
        if (result != null) {
            r.put("result", result);
        }
        return r;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
