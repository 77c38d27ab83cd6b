package com.dramemex.chunfeng.sport_motion;

import com.dramemex.chunfeng.commmon.bean.BaseChatBean;

/**
 * 步数上传返回
 */
public class SportsUploadBean extends BaseChatBean {

}
