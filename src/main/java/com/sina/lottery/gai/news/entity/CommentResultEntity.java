package com.sina.lottery.gai.news.entity;

/**
 * The server's answer to a comment: its result status.
 */
public class CommentResultEntity {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Status status;

        public Status getStatus() {
            return status;
        }
    }

    public static class Status {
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
