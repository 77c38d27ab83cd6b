/*
 * An event payload: the xeach flag and a ResultBean naming the room, the departing userId, a time
 * value and the group as it stands afterwards. Every level has getters and setters, and the member
 * type reuses MessageFragmentBean.GroupInfo.Users through an empty subclass.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 成员退出群聊或被移出（action memberQuitGroup）：退出的 userId 与退出后的群信息
 */
public class MemberQuitGroupBean {
    private boolean xeach;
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

    /**
     * A nested result; null until set.
     */
    public static class ResultBean {
        private String roomId;
        /**
         * userId is an int, so it compares directly with Users.getUserId.
         */
        private int userId;
        /**
         * time is a long; nothing here fixes its unit.
         */
        private long time;
        /**
         * Unlike MessageFragmentBean.GroupInfo, this shape holds only groupName and users; the
         * room id sits one level up in roomId, and there is no masterId.
         */
        private GroupInfoBean groupInfo;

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

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public static class GroupInfoBean {
            private String groupName;
            private List<UsersBean> users;

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            /** 群成员：与 MessageFragmentBean.GroupInfo.Users 同一结构 */
            public static class UsersBean extends MessageFragmentBean.GroupInfo.Users {
            }
        }
    }
}
