/*
 * Response for today's distance ranking. Each entry carries a user id, display name, icon, a
 * distance kept as text and a numeric duration, so sorting or summing distances needs parsing
 * first.
 */
package com.dramemex.chunfeng.sport_motion;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;

import java.util.List;

/**
 * 当天运动距离排行
 */
public class SportsListTopBean extends BaseChatBean {
    /**
     * Has no setter and is null until populated, so check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int masterId;
        private String masterName;
        private String icon;
        private String distance;
        private long duration;

        public int getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getIcon() {
            return icon;
        }

        public String getDistance() {
            return distance;
        }

        public long getDuration() {
            return duration;
        }
    }
}
