/*
 * Response carrying a list of time-zone strings alongside the inherited status.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 时区列表
 */
public class ChatTimeZoneBean extends BaseBean {
    private List<String> dataList;

    public List<String> getDataList() {
        return dataList;
    }
}
