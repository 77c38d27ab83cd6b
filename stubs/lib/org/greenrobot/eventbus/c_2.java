package org.greenrobot.eventbus;

/** EventBus under its obfuscated name: hands every call on to EventBus.getDefault(). */
public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** getDefault */
    public static c_2 a() {
        return INSTANCE;
    }

    /** register */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void c(Object event) {
        EventBus.getDefault().post(event);
    }

    /** postSticky */
    public void d(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    /** removeStickyEvent */
    public boolean e(Object event) {
        return EventBus.getDefault().removeStickyEvent(event);
    }
}
