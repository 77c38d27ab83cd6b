/*
 * Models one selectable number: the number string and a choice flag that the selection screen
 * toggles through its setter.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 选号页的号码
 */
public class SelectNumberChoiceBean {

    public static class Result {
        private String num;
        private boolean choice;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}
