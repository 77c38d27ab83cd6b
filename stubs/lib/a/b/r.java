package a.b;

/** RxJava's ObservableTransformer under its obfuscated name. */
public interface r<U, D> {
    /** apply */
    l<D> a(l<U> upstream);
}
