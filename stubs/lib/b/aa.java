package b;

/** OkHttp's Request (okhttp3.Request, a final class) under its obfuscated name, as StringCallback.onBefore gets it: holds the real request. */
public final class aa {
    private final okhttp3.Request request;

    public aa(okhttp3.Request request) {
        this.request = request;
    }

    public okhttp3.Request request() {
        return request;
    }
}
