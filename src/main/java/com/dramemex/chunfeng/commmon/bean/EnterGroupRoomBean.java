/*
 * Holds the xeach flag and a ResultBean whose userInfos list reuses
 * MessageFragmentBean.GroupInfo.Users through an empty subclass, so members expose the same
 * userId, username and icon as elsewhere.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 进入群聊房间（action enterGroupRoom）：群成员列表
 */
public class EnterGroupRoomBean {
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
        /**
         * Has no setter, unlike result above; nothing in this class fills it.
         */
        private List<UserInfosBean> userInfos;

        public List<UserInfosBean> getUserInfos() {
            return userInfos;
        }

        /** 群成员：与 MessageFragmentBean.GroupInfo.Users 同一结构 */
        public static class UserInfosBean extends MessageFragmentBean.GroupInfo.Users {
        }
    }
}
