package com.dramemex.chunfeng.sport_motion;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;

/**
 * 保存身高体重返回，成功时 message 为“成功”
 */
public class AddSportUserInfoBean extends BaseChatBean {

}
