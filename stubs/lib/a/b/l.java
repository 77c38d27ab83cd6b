package a.b;

import a.b.b.b_2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** RxJava's Observable (io.reactivex.Observable) under its obfuscated name: hands on to a real Observable. */
public class l<T> {
    private final Observable<T> observable;

    public l(Observable<T> observable) {
        this.observable = observable;
    }

    public final l<T> subscribeOn(Scheduler scheduler) {
        return new l<>(observable.subscribeOn(scheduler));
    }

    public final l<T> observeOn(Scheduler scheduler) {
        return new l<>(observable.observeOn(scheduler));
    }

    public final l<T> doOnSubscribe(final Consumer<? super b_2> onSubscribe) {
        return new l<>(observable.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) throws Exception {
                onSubscribe.accept(wrap(d));
            }
        }));
    }

    public final void subscribe(final s<? super T> observer) {
        observable.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(wrap(d));
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }

    static b_2 wrap(final Disposable d) {
        return new b_2() {
            @Override
            public void dispose() {
                d.dispose();
            }

            @Override
            public boolean isDisposed() {
                return d.isDisposed();
            }
        };
    }
}
