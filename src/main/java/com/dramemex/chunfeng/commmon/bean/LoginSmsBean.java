/*
 * Carries a phone-check reply. flag is a status code held as text, so its documented values 0, 1
 * and 2 arrive as strings; sms holds the returned code.
 */
package com.dramemex.chunfeng.commmon.bean;

public class LoginSmsBean extends BaseBean {

    /**
     * flag : 状态标识 0 注册手机号错误 1 注册手机号存在 2 注册手机号可用
     * sms : 验证码
     */

    private String flag;
    private String sms;


    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
