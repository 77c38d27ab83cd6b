package b;

/** OkHttp's Call (okhttp3.Call) under its obfuscated name, as StringCallback.onError gets it: holds the real call. */
public final class e {
    private final okhttp3.Call call;

    public e(okhttp3.Call call) {
        this.call = call;
    }

    public okhttp3.Call call() {
        return call;
    }
}
