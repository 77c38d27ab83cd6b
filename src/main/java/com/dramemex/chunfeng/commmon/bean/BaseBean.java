/*
 * Common status fields inherited by response beans; status is a string, so compare it with equals.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 接口返回基类：status 为 "00000000" 表示成功，status_name 为提示信息
 */
public class BaseBean {

    private String status;
    private String status_name;
    private String status_flag;

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getStatus_flag() {
        return status_flag;
    }
}
