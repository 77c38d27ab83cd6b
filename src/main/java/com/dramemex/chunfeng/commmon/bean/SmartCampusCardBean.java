/*
 * Wraps a campus card reply: the inherited status fields plus a card number string and an int
 * balance.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 校园卡：卡号和余额
 */
public class SmartCampusCardBean extends WelcomeBaseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String cardnum;
        /**
         * An int, so it stays 0 when the key is absent.
         */
        private int balance;

        public String getCardnum() {
            return cardnum;
        }

        public int getBalance() {
            return balance;
        }
    }
}
