/*
 * Receives the running step total each time a step is detected.
 */
package com.dramemex.chunfeng.ui.activity.jibu.callback;

/**
 * 步数更新回调
 */
public interface StepCallBack {
    void Step(int stepdata);
}
