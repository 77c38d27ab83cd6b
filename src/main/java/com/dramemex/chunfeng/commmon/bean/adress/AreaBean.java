/*
 * Wraps the region reply: the inherited status fields plus a list of ProvinceList entries, which
 * is null when it is not set.
 */
package com.dramemex.chunfeng.commmon.bean.adress;

import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;
import com.dramemex.chunfeng.socket.db.greendao.ProvinceList;

import java.util.List;

/**
 * 省市区列表
 */
public class AreaBean extends WelcomeBaseBean {
    private List<ProvinceList> result;

    public List<ProvinceList> getResult() {
        return result;
    }
}
