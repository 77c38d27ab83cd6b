package b;

import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;

/**
 * okhttp3.OkHttpClient as named in the obfuscated package b (StepService): hands on to the app's shared
 * client that OkHttpUtils configures (which follows the setting chunfeng.server).
 */
public class OkHttpClient {
    /**
     * Shares OkHttpUtils' configured client, unlike okhttp, where a new client has default
     * settings.
     */
    private final okhttp3.OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request));
    }
}
