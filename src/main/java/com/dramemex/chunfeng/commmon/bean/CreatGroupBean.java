/*
 * Wraps one Result, which adds nothing to MessageFragmentBean.GroupInfo, so code that handles
 * GroupInfo can read it directly.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 创建群聊（action creatGroup）：新群的房间号、群名、群主和成员
 */
public class CreatGroupBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /** 与会话列表的 MessageFragmentBean.GroupInfo 同一结构（成员类型 Users 也继承自它） */
    public static class Result extends MessageFragmentBean.GroupInfo {
    }
}
