package org.greenrobot.a.c;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for greenDAO's identity scope: one entity object per key within a session. */
public class IdentityScope<K, T> {
    private final Map<K, WeakReference<T>> map = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    public T get(K key) {
        lock.lock();
        try {
            return getNoLock(key);
        } finally {
            lock.unlock();
        }
    }

    public T getNoLock(K key) {
        WeakReference<T> ref = map.get(key);
        return ref != null ? ref.get() : null;
    }

    public void put(K key, T entity) {
        lock.lock();
        try {
            putNoLock(key, entity);
        } finally {
            lock.unlock();
        }
    }

    public void putNoLock(K key, T entity) {
        map.put(key, new WeakReference<>(entity));
    }

    public void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    public void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    /** lock */
    public void b() {
        lock.lock();
    }

    /** reserveRoom: nothing to reserve in a HashMap. */
    public void a(int count) {
    }

    /** unlock */
    public void c() {
        lock.unlock();
    }
}
