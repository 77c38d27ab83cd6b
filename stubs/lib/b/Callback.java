package b;

import java.io.IOException;

/** okhttp3.Callback as named in the obfuscated package b (StepService). */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
