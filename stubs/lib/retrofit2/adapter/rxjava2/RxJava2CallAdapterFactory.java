package retrofit2.adapter.rxjava2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import a.b.l;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in for Retrofit's adapter-rxjava2 RxJava2CallAdapterFactory for service methods returning
 * a.b.l (the obfuscated Observable): each subscription runs the call and emits its body, or an
 * HttpException for a non-2xx reply.
 */
public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != l.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, l<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public l<Object> adapt(final Call<Object> call) {
                return new l<>(Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        final Call<Object> c = call.clone();
                        emitter.setCancellable(new Cancellable() {
                            @Override
                            public void cancel() {
                                c.cancel();
                            }
                        });
                        Response<Object> response = c.execute();
                        if (emitter.isDisposed()) {
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null) {
                            emitter.onNext(response.body());
                            emitter.onComplete();
                        } else {
                            emitter.onError(new HttpException(response));
                        }
                    }
                }));
            }
        };
    }
}
