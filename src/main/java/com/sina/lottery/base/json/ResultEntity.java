package com.sina.lottery.base.json;

/**
 * The "result" of every answer of the app's server: a status, and the data when the status code
 * is 0.
 */
public class ResultEntity<T> {
    private StatusBean status;
    private T data;
    /** The signed-in user's id, which some answers carry beside the data. */
    private String member_id;

    public StatusBean getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMember_id() {
        return member_id;
    }

    public static class StatusBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
