/*
 * A list of dictionary entries on top of WelcomeBaseBean, each pairing an int type_id with a
 * content string; the entries are read-only.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 绿色通道字典（户籍类型、家庭类型、人口、金额、称谓、政治面貌）
 */
public class GreenChannelChoiceBean extends WelcomeBaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int type_id;
        private String content;

        public int getType_id() {
            return type_id;
        }

        public String getContent() {
            return content;
        }
    }
}
