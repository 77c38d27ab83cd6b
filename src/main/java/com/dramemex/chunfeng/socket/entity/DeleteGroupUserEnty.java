/*
 * Wraps a group-removal notice: a xeach flag plus a nested bean with a room id, a user id and a
 * time. All values stay false, null or 0 until set.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;

/**
 * 群主踢人（action deleteGroupUser）
 */
public class DeleteGroupUserEnty extends BaseEnty {
    /**
     * Primitive boolean, so it reads false until setXeach(true) is called.
     */
    private boolean xeach;
    /**
     * Null until setResult runs.
     */
    private ResultBean result;

    public boolean isXeach() {
        return xeach;
    }

    public void setXeach(boolean xeach) {
        this.xeach = xeach;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String roomId;
        private int userId;
        /**
         * Primitive long; an unset time reads as 0.
         */
        private long time;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
