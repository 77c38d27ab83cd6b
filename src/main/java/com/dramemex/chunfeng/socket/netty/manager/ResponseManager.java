/*
 * Keeps request callbacks in one shared map keyed by sequence number: addListener stores a
 * request's callback only when it is non-null, a repeated number replaces the earlier callback,
 * and removeAll empties the map.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求序号对应的回调
 */
public class ResponseManager {
    private static final ResponseManager instance = new ResponseManager();
    private final Map<Integer, ResponseListener> listeners = new ConcurrentHashMap<>();

    private ResponseManager() {
    }

    public static ResponseManager getInstance() {
        return instance;
    }

    public void addListener(Request request) {
        if (request.getCallback() != null) {
            listeners.put(request.getSN(), request.getCallback());
        }
    }

    public void removeAll() {
        listeners.clear();
    }
}
