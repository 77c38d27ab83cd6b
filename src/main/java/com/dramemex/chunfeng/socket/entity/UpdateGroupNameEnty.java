/*
 * Wraps a group-rename notice in a nested bean holding the room id, a group name and a time value;
 * the outer object only stores and returns that bean.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;

/**
 * 修改群名称（action updateGroupName）
 */
public class UpdateGroupNameEnty extends BaseEnty {
    /**
     * Null until setResult runs, so check it before reading roomId or groupName.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String roomId;
        private String groupName;
        /**
         * Primitive long, read as 0 when unset.
         */
        private long time;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
