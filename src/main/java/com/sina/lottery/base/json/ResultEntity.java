package com.sina.lottery.base.json;

import java.util.List;

/**
 * The "result" of every answer of the app's server: a status, and the data when the status code
 * is 0.
 */
public class ResultEntity<T> {
    private StatusBean status;
    private T data;
    /** The signed-in user's id, which some answers carry beside the data. */
    private String member_id;
    /** The leagues of a match list, beside its data. */
    private List<LeagueType> allLeagueTypes;

    public StatusBean getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMember_id() {
        return member_id;
    }

    public List<LeagueType> getAllLeagueTypes() {
        return allLeagueTypes;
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
