/*
 * Keeps every sent request in one process-wide map keyed by its getSN sequence number. Callers ask
 * isRepeatRequest before sending again, and removeAll forgets all entries; the map is a
 * ConcurrentHashMap, so any thread may use it.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 已发出的请求，按序号保存；同一个请求（同一序号）不再重复发送
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();
    private final Map<Integer, Request> requests = new ConcurrentHashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public void add(Request request) {
        // A later add with the same sequence number replaces the stored request.
        requests.put(request.getSN(), request);
    }

    public boolean isRepeatRequest(Request request) {
        return requests.containsKey(request.getSN());
    }

    public void removeAll() {
        requests.clear();
    }
}
