package a.b;

import a.b.b.b_2;

/** RxJava's Observer (io.reactivex.Observer) under its obfuscated name. */
public interface s<T> {
    void onSubscribe(b_2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
