package com.dramemex.chunfeng.commmon.bean;

/**
 * 修改时区返回
 */
public class ChatUpdateTimeZoneBean extends BaseBean {

}
