/*
 * A read-only holder of an xeach flag, a message and a Result with the server address, port and
 * privateKey string, all exposed through getters only.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 聊天服务地址（serviceInfo）：服务器地址、端口和消息密钥
 */
public class GetSocketBean {
    private boolean xeach;
    private String message;
    private Result result;

    public boolean isXeach() {
        return xeach;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String serverip;
        /**
         * serverport is an int; an unset value reads as 0.
         */
        private int serverport;
        private String privateKey;

        public String getServerip() {
            return serverip;
        }

        public int getServerport() {
            return serverport;
        }

        public String getPrivateKey() {
            return privateKey;
        }
    }
}
