package com.dramemex.chunfeng.socket.netty.manager;

/**
 * Outcome of one request; onFail codes used here are 0 for a write error and 2 for no connection.
 */
public interface ResponseListener {
        /**
         * 成功回调
         * @param result
         */
        public void onSuccess(String result);
        /**
         * 失败回调
         * @param erroCode 错误码
         */
        public void onFail(int erroCode);
}
