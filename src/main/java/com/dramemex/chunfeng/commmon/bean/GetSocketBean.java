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

    public void setXeach(boolean xeach) {
        this.xeach = xeach;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private String serverip;
        private int serverport;
        private String privateKey;

        public String getServerip() {
            return serverip;
        }

        public void setServerip(String serverip) {
            this.serverip = serverip;
        }

        public int getServerport() {
            return serverport;
        }

        public void setServerport(int serverport) {
            this.serverport = serverport;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }
    }
}
