/*
 * An event payload for members joining: the xeach flag and a ResultBean with the room, the
 * inviting joinUserId, the joined userIds, a time value and the group after joining; members reuse
 * MessageFragmentBean.GroupInfo.Users through an empty subclass.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 新成员加入群聊（action newJoinMember）：邀请人 joinUserId，新成员 userIds，加入后的群信息
 */
public class NewJoinMemberBean {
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

    public static class ResultBean {
        private String roomId;
        /**
         * joinUserId and userIds have getters only, while roomId, time and groupInfo also have
         * setters.
         */
        private int joinUserId;
        /**
         * The elements are boxed Integer values; comparing one with an int userId unboxes it, but
         * == between two Integer elements compares references outside the small cached range.
         */
        private List<Integer> userIds;
        private long time;
        private GroupInfoBean groupInfo;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getJoinUserId() {
            return joinUserId;
        }

        public List<Integer> getUserIds() {
            return userIds;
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
            /**
             * Unlike the group shape in MemberQuitGroupBean, this one holds only users and has no
             * groupName.
             */
            private List<UsersBean> users;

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
