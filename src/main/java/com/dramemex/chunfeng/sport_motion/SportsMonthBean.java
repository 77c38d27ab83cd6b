/*
 * Response whose result list holds the dates that have workout records, as strings.
 */
package com.dramemex.chunfeng.sport_motion;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;

import java.util.List;

/**
 * 有运动记录的日期（yyyy-MM-dd）
 */
public class SportsMonthBean extends BaseChatBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
