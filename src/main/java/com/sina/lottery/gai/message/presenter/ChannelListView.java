package com.sina.lottery.gai.message.presenter;

import com.sina.lottery.gai.message.entity.ChannelEntity;

import java.util.List;

/**
 * The message-centre screen as ChannelListPresent drives it.
 */
public interface ChannelListView {
    void showLoading();

    void showContent(List<ChannelEntity> data);

    void showEmptyView();

    void showErrorView();

    void deleteChannel(int position);

    void markReadChannel(int position);

    /** The adapter index of the channel with this id, or -1. */
    int indexOfChannel(String channelId);
}
