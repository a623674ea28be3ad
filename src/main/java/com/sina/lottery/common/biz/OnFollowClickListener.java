package com.sina.lottery.common.biz;

/** A tap on a row's follow button, by the row's position. */
public interface OnFollowClickListener {
    void onFollowClick(int position);
}
