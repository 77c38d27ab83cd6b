package b;

/** okhttp3.Response as named in the obfuscated package b (StepService): holds the real response. */
public final class Response {
    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public okhttp3.ResponseBody body() {
        return response.body();
    }
}
