package com.dramemex.chunfeng.ui.activity.jibu.base;

/**
 * 计步数据
 */
public class StepMode {
    //当天的步数
    public static int CURRENT_SETP = 0;
}
