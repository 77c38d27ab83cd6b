package a.b.i;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's Schedulers under its obfuscated name: hands on to the real one. */
public final class a_2 {
    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread */
    public static Scheduler d() {
        return Schedulers.newThread();
    }
}
