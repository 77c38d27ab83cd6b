package b;

import okhttp3.Request;

/**
 * OkHttp's OkHttpClient under its obfuscated name. A real okhttp3.OkHttpClient (so Retrofit takes it) whose
 * calls are made by the configured client it wraps (OkHttpClient's own configuring constructor is not public).
 */
public class x extends okhttp3.OkHttpClient {
    private final okhttp3.OkHttpClient client;

    public x(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    @Override
    public okhttp3.Call newCall(Request request) {
        return client.newCall(request);
    }

    /** The configured client. */
    public okhttp3.OkHttpClient client() {
        return client;
    }
}
