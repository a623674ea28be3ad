package com.sina.lottery.user.verify.model;

/** The kinds of SMS check a VerifyCodeView set up with a VerifyCallback asks the server for. */
public enum VerifyType {
    CLOSE_ACCOUNT
}
