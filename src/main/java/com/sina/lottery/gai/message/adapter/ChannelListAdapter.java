package com.sina.lottery.gai.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.view.AlxUrlTextView;
import com.sina.lottery.gai.message.entity.ChannelEntity;
import com.sina.lottery.gai.message.entity.MessageEntity;
import com.sina.lottery.sports.R;

import java.util.Date;
import java.util.List;

/**
 * Binds one channel per row: icon, name, the time and text of its last message, and an unread dot.
 */
public class ChannelListAdapter extends BaseListAdapter<ChannelEntity> {

    private AbsListView.LayoutParams layoutParams;
    private ChannelEntity channel;
    private Date lastMessageDate;

    private MessageEntity lastMessage;

    public ChannelListAdapter(Context context, List<ChannelEntity> listItem) {
        super(context, listItem);
        // Every row is forced to 72 dp high, converted to pixels once here and reused for each
        // bound row.
        layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 72));
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_channel_list;
    }

    @Override
    protected void bindView(View convertView, int position) {
        convertView.setLayoutParams(layoutParams);
        SimpleDraweeView channelIcon = ViewFinder.find(convertView, R.id.channel_icon);
        TextView channelName = ViewFinder.find(convertView, R.id.channel_name);
        TextView channelCreateTime = ViewFinder.find(convertView, R.id.channel_create_time);
        AlxUrlTextView lastMessageContent = ViewFinder.find(convertView, R.id.last_message_content);
        View channelHasNewMessage = ViewFinder.find(convertView, R.id.channel_has_new_message);


        channel = getItem(position);
        FrescoUtils.setImageUriString(channelIcon, channel.getHeadImg());
        channelName.setText(TextUtils.isEmpty(channel.getName()) ? "" : channel.getName());

        lastMessage = channel.getLastMsg();
        if (null != lastMessage) {
            try {
                if (!TextUtils.isEmpty(lastMessage.getCreateTime())) {
                    // The creation time is parsed at minute precision. A parse failure is caught
                    // below, so the message text is still set.
                    lastMessageDate = DateUtils.parse(lastMessage.getCreateTime(), "yyyy-MM-dd HH:mm");
                }
                if (null != lastMessageDate) {
                    channelCreateTime.setText(DateUtils.formatTime(lastMessageDate));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lastMessageContent.setText(TextUtils.isEmpty(lastMessage.getContent()) ? "" : lastMessage.getContent().trim());
        }
        // The dot shows only for a positive count; markReadChannel sets the count to 0.
        channelHasNewMessage.setVisibility(channel.getCount() > 0 ? View.VISIBLE : View.GONE);

    }

}
