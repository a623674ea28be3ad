package com.sina.lottery.base.json;

/**
 * The "result" of every answer of the app's server: a status, and the data when the status code
 * is 0.
 */
public class ResultEntity<T> {
    private StatusBean status;
    private T data;

    public StatusBean getStatus() {
        return status;
    }

    public T getData() {
        return data;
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
