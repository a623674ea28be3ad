package com.sina.lottery.user.entity;

/**
 * The account service's answer to a sign-in: the token to send as "Authorization: Bearer ..."
 * and the user it belongs to (createTime is the sign-up time, in seconds).
 */
public class CreateJwtResult {
    private String token;
    private String uid;
    private String nickname;
    private String phone;
    private String headImg;
    private long createTime;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public long getCreateTime() {
        return createTime;
    }
}
