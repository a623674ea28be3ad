package com.sina.lottery.gai.message.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.message.entity.ChannelEntity;
import com.sina.lottery.sports.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the signed-in user's message channels, and on a long press offers to mark a channel
 * read or delete it; the view changes only once the server has done it.
 */
public class ChannelListPresent extends CommonBiz {
    private static final int REQUEST_LIST = 1;
    private static final int REQUEST_READ = 2;
    private static final int REQUEST_DELETE = 3;

    private final ChannelListView view;
    /** The channel of each mark-read or delete in flight, by its own request code. */
    private final Map<Integer, String> actionChannels = new HashMap<>();
    private int actionCount;

    public ChannelListPresent(Context context, ChannelListView view) {
        super(context);
        this.view = view;
    }

    public void loadChannelList() {
        view.showLoading();
        requestHelper.newRequest().url(ApiUrls.URL_MESSAGE_CHANNELS).method(HttpMethod.GET)
                .requestCode(REQUEST_LIST).build().execute();
    }

    /** Offers "mark read" and "delete" for the channel at position (an adapter index). */
    public void onChannelLongClick(final int position, final String channelId, final String lastMsgId) {
        String[] items = {context.getString(R.string.channel_mark_read), context.getString(R.string.channel_delete)};
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        channelAction(position, channelId, lastMsgId, which == 0 ? "read" : "delete");
                    }
                })
                .show();
    }

    void channelAction(int position, String channelId, String lastMsgId, String action) {
        int requestCode = ("read".equals(action) ? REQUEST_READ : REQUEST_DELETE) + 4 * ++actionCount;
        actionChannels.put(requestCode, channelId);
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("lastMsgId", lastMsgId);
        params.put("action", action);
        requestHelper.newRequest().url(ApiUrls.URL_MESSAGE_CHANNEL_ACTION).method(HttpMethod.POST).params(params)
                .requestCode(requestCode).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        if (status == null || status.getCode() != 0) {
            requestFailed(requestCode, null, response);
            return;
        }
        if (requestCode == REQUEST_LIST) {
            List<ChannelEntity> channels = ParseObj.getList(response, ChannelEntity.class);
            if (channels == null || channels.isEmpty()) {
                view.showEmptyView();
            } else {
                view.showContent(channels);
            }
        } else if (actionChannels.containsKey(requestCode)) {
            // The channel is found by its id, as rows may have moved since the action was asked.
            int position = view.indexOfChannel(actionChannels.remove(requestCode));
            if (position < 0) {
                return;
            } else if (requestCode % 4 == REQUEST_READ) {
                view.markReadChannel(position);
            } else {
                view.deleteChannel(position);
            }
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        if (requestCode == REQUEST_LIST) {
            view.showErrorView();
        } else {
            actionChannels.remove(requestCode);
        }
    }
}
