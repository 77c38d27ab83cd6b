/*
 * Maps server result code strings "0" through "5" to HTTP_RESULT constants, and back again through
 * getCode.
 */
package com.dramemex.chunfeng.httpconnect.okhttp;

public class  HttpEnum {
    /**
     *  服务端结果码
     */
    public enum HTTP_RESULT{

        /**
         * 成功
         */
        SUCCESS("0"),
        /**
         * 访问属性错误
         */
        FAIL("1"),
        /**
         * session过期
         */
        INVALID("2"),
        /**
         * 数据为空
         */
        EMPTY("3"),

        //账户被锁，如出现短信和邮件验证不通过5次
        LOCK("4"),
        /**
         * 其他错误
         */
        OTHER("5");

        private String code;
        private HTTP_RESULT(String code){
            this.code=code;
        }
        public String getCode(){
            return code;
        }

        /**
         * Scans values() for an exact, case-sensitive string match. For example, fromCode("3")
         * returns EMPTY, while "9" or null matches nothing and falls back to OTHER, the same
         * result as a genuine "5".
         */
        public static HTTP_RESULT fromCode(String code){

            try {
                for (HTTP_RESULT value : values()){
                    if(value.getCode().equals(code)){
                        return value;
                    }
                }
                return HTTP_RESULT.OTHER;
            }catch (Exception e){
                e.printStackTrace();
                return HTTP_RESULT.OTHER;
            }
        }
    }
}
