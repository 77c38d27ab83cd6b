package b;

/** okhttp3.OkHttpClient as named in the obfuscated package b (StepService): hands on to a real client. */
public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
