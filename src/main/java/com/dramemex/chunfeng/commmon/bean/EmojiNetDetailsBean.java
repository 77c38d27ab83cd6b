/*
 * Wraps a single pack as EmojiNetBean.ResultBean, the same type the list response uses.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 一个表情包的详情
 */
public class EmojiNetDetailsBean extends WelcomeBaseBean {
    private EmojiNetBean.ResultBean result;

    public EmojiNetBean.ResultBean getResult() {
        return result;
    }
}
