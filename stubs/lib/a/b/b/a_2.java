package a.b.b;

import io.reactivex.disposables.CompositeDisposable;

/** RxJava's CompositeDisposable under its obfuscated name: hands on to a real one. */
public final class a_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean a(b_2 d) {
        return disposables.add(d);
    }
}
