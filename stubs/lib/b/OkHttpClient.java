package b;

/**
 * okhttp3.OkHttpClient as named in the obfuscated package b (StepService): hands on to a real client,
 * which follows the setting chunfeng.server as the app's shared client does.
 */
public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
        okhttp3.HttpUrl to = okhttp3.HttpUrl.parse(System.getProperty("chunfeng.server", ""));
        okhttp3.Request r = chain.request();
        return chain.proceed(to == null ? r : r.newBuilder()
                .url(r.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
    }).build();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
