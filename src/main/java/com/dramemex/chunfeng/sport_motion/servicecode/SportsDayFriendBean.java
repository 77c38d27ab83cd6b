/*
 * Response for today's friend step ranking. Each entry holds a user id, display name, icon and a
 * step total kept as a string, so numeric comparison needs parsing.
 */
package com.dramemex.chunfeng.sport_motion.servicecode;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;

import java.util.List;

/**
 * 当天好友步数排行（按步数从多到少）
 */
public class SportsDayFriendBean extends BaseChatBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int masterId;
        private String masterName;
        private String icon;
        private String total;

        public int getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getIcon() {
            return icon;
        }

        public String getTotal() {
            return total;
        }
    }
}
