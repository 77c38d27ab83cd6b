/*
 * Wraps a list of SportMotionRecord entities as the result of a BaseChatBean, adding nothing but a
 * getter, a setter and a string form.
 */
package com.dramemex.chunfeng.sport_motion;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;
import com.dramemex.chunfeng.socket.db.greendao.SportMotionRecord;

import java.util.List;

public class SportsDayBean extends BaseChatBean {

    /**
     * Stays null until setResult runs; the getter hands back the same list reference.
     */
    private List<SportMotionRecord> result;

    public List<SportMotionRecord> getResult() {
        return result;
    }

    public void setResult(List<SportMotionRecord> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SportsMonthBean{" +
                "result=" + result +
                '}';
    }
}
