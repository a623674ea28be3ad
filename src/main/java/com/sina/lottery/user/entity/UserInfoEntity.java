package com.sina.lottery.user.entity;

import java.util.List;

/**
 * The signed-in user's profile as the server gives it, with the third-party accounts bound to
 * it (thirdType "1" Weibo, "2" WeChat).
 */
public class UserInfoEntity {
    private String nickname;
    private String phone;
    private String headImg;
    private List<ThirdConfigBean> thirdAccounts;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<ThirdConfigBean> getThirdAccounts() {
        return thirdAccounts;
    }

    public static class ThirdConfigBean {
        private String thirdType;
        private String thirdId;

        public String getThirdType() {
            return thirdType;
        }

        public String getThirdId() {
            return thirdId;
        }
    }
}
