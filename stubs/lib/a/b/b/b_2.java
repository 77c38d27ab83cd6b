package a.b.b;

/** RxJava's Disposable under its obfuscated name: a real io.reactivex.disposables.Disposable. */
public interface b_2 extends io.reactivex.disposables.Disposable {
}
