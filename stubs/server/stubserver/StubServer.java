package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The stand-in backend: one HTTP server on the loopback answering every action the app posts
 * (the last path segment names it, whatever host and base the app wrote), uploads to uploadPic
 * (multipart field "file") and serviceInfo, working on a {@link Store}. Point the app at it with
 * the system property chunfeng.server = {@link #url()}.
 */
public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer server;
    private final AppActions app;
    private final WelcomeActions welcome;
    private final ServiceActions service;

    public StubServer(Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        store.url = url();
        app = new AppActions(store);
        welcome = new WelcomeActions(store);
        service = new ServiceActions(store);
    }

    /** Starts a server on a free loopback port with a new store. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer(new Store());
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A request: its action (last path segment), its fields and any uploaded file. */
    static class Call {
        String action;
        final Map<String, String> params = new LinkedHashMap<>();
        String fileName;
        byte[] file;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.files.get(path);
                }
                reply(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
                return;
            }
            Call call = new Call();
            call.action = path.substring(path.lastIndexOf('/') + 1);
            parseForm(ex.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), call.params);
            }
            Object result = dispatch(call);
            if (result == null) {
                reply(ex, 404, ("no action " + call.action).getBytes(StandardCharsets.UTF_8), "text/plain");
            } else {
                reply(ex, 200, GSON.toJson(result).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (RuntimeException e) {
            reply(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Object dispatch(Call call) {
        switch (call.action) {
            case "uploadPic":
                return upload(call);
            case "serviceInfo":
                return serviceInfo(call.params.get("token"));
        }
        Object result = app.handle(call.action, call.params);
        if (result == null) {
            result = welcome.handle(call.action, call.params);
        }
        if (result == null) {
            result = service.handle(call.action, call.params);
        }
        return result;
    }

    private Object upload(Call call) {
        if (call.file == null) {
            return Replies.status("10000001", "未收到上传文件");
        }
        String name = call.fileName == null || call.fileName.isEmpty() ? "file" : call.fileName.replace('/', '_');
        String path = "/files/" + store.nextId() + "/" + name;
        synchronized (store) {
            store.files.put(path, call.file);
        }
        Map<String, Object> r = Replies.status("00000000", "上传成功");
        r.put("url", url() + path);
        return r;
    }

    private Object serviceInfo(String token) {
        if (store.userByToken(token) == null) {
            return Replies.xeach(false, "登录已失效,请重新登录", null);
        }
        if (store.imHost == null) {
            return Replies.xeach(false, "聊天服务未启动", null);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("serverip", store.imHost);
        r.put("serverport", store.imPort);
        r.put("privateKey", store.imPrivateKey);
        return Replies.xeach(true, "成功", r);
    }

    private static void reply(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    /** multipart/form-data: text parts go to params, the part named "file" is the upload */
    static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            String content = text.substring(headersEnd + 4, next);
            if (filename != null && "file".equals(name)) {
                call.fileName = new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                call.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + key + "=\"";
            i = headers.indexOf(marker);
        }
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }
}
