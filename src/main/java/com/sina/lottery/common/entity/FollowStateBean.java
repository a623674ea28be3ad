package com.sina.lottery.common.entity;

/**
 * Whether the signed-in user follows a match: data.status "1" followed, "0" not.
 */
public class FollowStateBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
