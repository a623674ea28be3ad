/*
 * Loads one channel's messages through the base activity's request builder and takes every answer
 * in success or mistake, told apart by request code: 1 for a reload, 2 for the next page, 3 + 4k
 * for the k-th delete. Each delete's message id waits in deleteIds, so its answer removes the
 * message by id even if positions have shifted. The messages list is shared with the adapter, and
 * each change to it is followed by notifyDataSetChanged.
 */
package com.sina.lottery.gai.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sina.caitong.widget.footloadinglistview.FootLoadingListView;
import com.sina.caitong.widget.footloadinglistview.PullToRefreshBase;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.gai.message.adapter.MessageFlowAdapter;
import com.sina.lottery.gai.message.entity.MessageEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One channel's messages (extras "channelId" and "channelName"), newest first, page by page as
 * the list reaches its foot; pulling down reloads, and a long-pressed message can be deleted.
 */
public class MessageListActivity extends CommonActivity implements MessageFlowAdapter.OnDeleteListener {
    /**
     * A page shorter than this marks the end of the list and turns off loading more.
     */
    public static final int PAGE_SIZE = 20;
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_MORE = 2;
    private static final int REQUEST_DELETE = 3;

    private String channelId;
    private final List<MessageEntity> messages = new ArrayList<>();
    private FootLoadingListView listView;
    private MessageFlowAdapter adapter;
    /**
     * Last page merged into the list; pull-up asks for the one after it.
     */
    private int page = 1;
    /** The message id of each delete in flight, by its own request code. */
    private final Map<Integer, Long> deleteIds = new HashMap<>();
    private int deleteCount;

    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        channelId = getIntent() == null ? null : getIntent().getStringExtra("channelId");
        // Returns true when the channel id is missing, which onCreate treats as a parameter error.
        return TextUtils.isEmpty(channelId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        String name = getIntent().getStringExtra("channelName");
        setBaseContent(TextUtils.isEmpty(name) ? getString(R.string.channel_list_title) : name,
                getString(R.string.message_list_empty));
        listView = (FootLoadingListView) LayoutInflater.from(this).inflate(R.layout.activity_message_list, rootview_container, false);
        // -1 by -1 is MATCH_PARENT in both directions.
        rootview_container.addView(listView, new LinearLayout.LayoutParams(-1, -1));
        adapter = new MessageFlowAdapter(this, messages, this, name);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(1, REQUEST_REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page only moves on a successful non-empty answer, so a failed load-more asks for
                // the same page next time.
                load(page + 1, REQUEST_MORE);
            }
        });
        load(1, REQUEST_REFRESH);
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        load(1, REQUEST_REFRESH);
    }

    private void load(int page, int requestCode) {
        getNewTaskBuilder().url(String.format(ApiUrls.URL_MESSAGE_LIST, channelId, page))
                .method(HttpMethod.GET).requestCode(requestCode).build().execute();
    }

    @Override
    public void onDelete(int position) {
        if (position < 0 || position >= messages.size() || messages.get(position) == null) {
            return;
        }
        // The k-th delete gets 3 + 4k, such as 7 and then 11, which never matches the reload and
        // load-more codes.
        int requestCode = REQUEST_DELETE + 4 * ++deleteCount;
        // The id is kept rather than the position, since the list can change before the answer
        // arrives.
        deleteIds.put(requestCode, messages.get(position).getId());
        Map<String, String> params = new HashMap<>();
        params.put("channelId", channelId);
        params.put("id", String.valueOf(messages.get(position).getId()));
        getNewTaskBuilder().url(ApiUrls.URL_MESSAGE_DELETE).method(HttpMethod.POST).params(params)
                .requestCode(requestCode).build().execute();
    }

    @Override
    public void success(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        if (status == null || status.getCode() != 0) {
            // A bad status is handled as a failure, so a failed delete leaves its message and a
            // failed load ends the refresh.
            mistake(requestCode, null, response);
            return;
        }
        // A hit means this answer belongs to a delete; removing the entry also clears it for good.
        Long deleteId = deleteIds.remove(requestCode);
        if (deleteId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i) != null && messages.get(i).getId() == deleteId) {
                    messages.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (messages.isEmpty()) {
                showEmptyView();
            }
            return;
        }
        List<MessageEntity> received = ParseObj.getList(response, MessageEntity.class);
        // A missing list counts as an empty page.
        if (received == null) {
            received = new ArrayList<>();
        }
        listView.onRefreshComplete();
        // A reload replaces the list and resets page to 1; a load-more appends and advances page
        // only when items came back.
        if (requestCode == REQUEST_REFRESH) {
            messages.clear();
            page = 1;
        } else if (!received.isEmpty()) {
            page++;
        }
        messages.addAll(received);
        adapter.notifyDataSetChanged();
        // For example, 20 items keep loading more on, while 7 turn it off.
        listView.setCanAddMore(received.size() >= PAGE_SIZE);
        if (messages.isEmpty()) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        // A failed delete changes nothing on screen.
        if (deleteIds.remove(requestCode) != null) {
            return;
        }
        listView.onRefreshComplete();
        // The error view shows only when nothing is listed; a failed reload keeps the old
        // messages.
        if (messages.isEmpty()) {
            showErrorView();
        }
    }
}
