package retrofit2.converter.gson;

import com.b.a.f;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import b.ad;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's converter-gson GsonConverterFactory, taking the obfuscated Gson (com.b.a.f):
 * reads response bodies with it, and gives b.ad (the obfuscated ResponseBody) as a buffered body.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final f gson;

    private GsonConverterFactory(f gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(f gson) {
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ad.class) {
            return new Converter<ResponseBody, ad>() {
                @Override
                public ad convert(ResponseBody value) throws java.io.IOException {
                    return new ad(ResponseBody.create(value.contentType(), value.bytes()));
                }
            };
        }
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    return gson.getGson().fromJson(value.charStream(), type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
