package a.b.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's AndroidSchedulers under its obfuscated name: hands on to the real one. */
public final class a_2 {
    /** mainThread */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
