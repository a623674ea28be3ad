/*
 * Feeds a list of private messages into rows that show an avatar, a trimmed text with clickable
 * links and a shortened time. A long press on a row's text remembers that row in selectedPosition
 * and opens one of two copy, delete and cancel popups, chosen by where the text sits on screen.
 * The popup buttons all go to onClick, which copies the remembered message as plain text or passes
 * its position to OnDeleteListener, then dismisses the popup. Link taps are logged with the
 * channel title and opened through Router.
 */
package com.sina.lottery.gai.message.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.ClipboardUtils;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.view.AlxUrlTextView;
import com.sina.lottery.base.view.CustomPopup;
import com.sina.lottery.gai.message.entity.MessageEntity;
import com.sina.lottery.sports.R;

import java.util.HashMap;
import java.util.List;

public class MessageFlowAdapter extends BaseListAdapter<MessageEntity> implements  AlxUrlTextView.OnUrlClickListener, View.OnClickListener {

    /**
     * The same list handed to the base adapter, read here for binding, counting and copying.
     */
    private List<MessageEntity> messages;

    private TextView aboveDelete, aboveCopy, aboveCancel;
    private TextView belowDelete, belowCopy, belowCancel;
    private Context context;

    /**
     * Index of the last long-pressed row, read by the copy and delete buttons; it stays -1 until
     * the first long press.
     */
    private int selectedPosition = -1; //长按选中

    private CustomPopup abovePopup; //上部出现的pop
    private CustomPopup belowPopup; //下部出现的pop

    private CustomPopup.PopupOffset abovePopupOffset; //上部弹窗相对坐标位置
    private CustomPopup.PopupOffset belowPopupOffset; //下部弹窗相对坐标位置

    private OnDeleteListener deleteListener;
    /**
     * One map reused for every link-click event and cleared before each use.
     */
    private HashMap<String,String> analyticsParams = new HashMap<>();

    private String title;

    public MessageFlowAdapter(Context context, List<MessageEntity> listItem, OnDeleteListener onDeleteListener, String title) {
        super(context, listItem);
        this.context = context;
        this.messages = listItem;
        this.deleteListener = onDeleteListener;
        this.title = title;

        //初始化上部pop
        abovePopup = new CustomPopup(context, R.layout.layout_above_pop, DensityUtils.dip2px(context, 138), DensityUtils.dip2px(this.context, 40)) {
            @Override
            protected void initListener() {
                aboveCopy.setOnClickListener(MessageFlowAdapter.this);
                aboveDelete.setOnClickListener(MessageFlowAdapter.this);
                aboveCancel.setOnClickListener(MessageFlowAdapter.this);
            }

            @Override
            protected void initView() {
                View abovePopupView = getContentView();
                aboveCopy = abovePopupView.findViewById(R.id.tv_above_pop_copy);
                aboveDelete = abovePopupView.findViewById(R.id.tv_above_pop_delete);
                aboveCancel = abovePopupView.findViewById(R.id.tv_above_pop_cancel);
            }
        };

        abovePopupOffset = new CustomPopup.PopupOffset(288);

        belowPopup = new CustomPopup(this.context, R.layout.layout_below_pop, DensityUtils.dip2px(this.context, 138), DensityUtils.dip2px(this.context, 40)) {

            @Override
            protected void initListener() {
                belowCopy.setOnClickListener(MessageFlowAdapter.this);
                belowDelete.setOnClickListener(MessageFlowAdapter.this);
                belowCancel.setOnClickListener(MessageFlowAdapter.this);
            }

            @Override
            protected void initView() {
                View belowPopupView = getContentView();
                belowCopy = belowPopupView.findViewById(R.id.tv_below_pop_copy);
                belowDelete = belowPopupView.findViewById(R.id.tv_below_pop_delete);
                belowCancel = belowPopupView.findViewById(R.id.tv_below_pop_cancel);
            }
        };

        belowPopupOffset = new CustomPopup.PopupOffset(384);
    }

    @Override
    protected int getLayoutId(int position) {
        // The real row layout is used whenever the list exists; otherwise the empty view layout is
        // used.
        return messages != null ? R.layout.item_message_flow : R.layout.empty_view;
    }

    @Override
    protected void bindView(View convertView, final int position) {
        final TextView messageTime = ViewFinder.find(convertView, R.id.item_message_flow_date);
        SimpleDraweeView sdvMessageIcon = ViewFinder.find(convertView, R.id.item_message_flow_icon);
        final AlxUrlTextView tvMessageContent = ViewFinder.find(convertView, R.id.item_message_flow_content);
        LinearLayout llMessageContentContainer = ViewFinder.find(convertView, R.id.item_message_flow_content_container);

        // The guard skips filling the row when the position is out of range or the entry is null,
        // but the listeners below are still set.
        if (position < messages.size() && messages.get(position) != null) {

            MessageEntity message = messages.get(position);
            FrescoUtils.setImageUriString(sdvMessageIcon, message.getHeadImg());
            tvMessageContent.setText(TextUtils.isEmpty(message.getContent()) ? "" : message.getContent().trim());
            // Dates parsed with "yyyy-MM-dd HH:mm:ss" are shown as "yyyy-MM-dd HH:mm", dropping
            // the seconds; an empty time shows as blank.
            messageTime.setText(!TextUtils.isEmpty(message.getCreateTime())?DateUtils.convertFormat(message.getCreateTime(),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"):"");
        }
        tvMessageContent.setOnUrlClickListener(this);

        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectedPosition = position;
                int[] location = new int[2];
                tvMessageContent.getLocationInWindow(location);
                // The popup opens above the text when its top edge in the window is lower than
                // 40dp, and below it otherwise. For example, at a density of 3, 40dp is 120px, so
                // a top at 300px gets the above popup and a top at 90px gets the below one.
                if (location[1] > DensityUtils.dip2px(context, 40)) {
                    abovePopup.show(tvMessageContent, abovePopupOffset, 0, 0);
                } else {
                    belowPopup.show(tvMessageContent, belowPopupOffset, 0, 0);
                }
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                // Returns false, so the long press is not marked as consumed.
                return false;
            }
        });
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * urlSpan跳转 埋点
     */
    @Override
    public void onUrlClick(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Clearing first stops a title from an earlier call from staying in the map. The title
            // is added only when it is not empty.
            analyticsParams.clear();
            analyticsParams.put("url",url);
            if (!TextUtils.isEmpty(title)){
                analyticsParams.put("title",title);
            }
            EventTracker.trackEventWithParams(context, "me_privateletter_diffchannel_openlink", analyticsParams);
            Router.open(url);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The above popup copies plain text via toPlainText. The below popup copies the
            // content as plain text too.
            case R.id.tv_above_pop_copy:  //向上弹出的pop的复制
                // Reads the row remembered by the last long press; this relies on selectedPosition
                // having been set by the long press that opened the popup.
                MessageEntity copyMessage = messages.get(selectedPosition);
                if (copyMessage != null) {
                    ClipboardUtils.copy(context, AlxUrlTextView.toPlainText(copyMessage.getContent()));
                }
                abovePopup.getPopupWindow().dismiss();
                break;
            case R.id.tv_above_pop_delete:
                if (deleteListener != null){
                    // Only the position is passed on; the adapter itself removes nothing, so the
                    // listener is left to update the list.
                    deleteListener.onDelete(selectedPosition);
                }
                abovePopup.getPopupWindow().dismiss();
                break;
            case R.id.tv_above_pop_cancel:
                abovePopup.getPopupWindow().dismiss();
                break;
            case R.id.tv_below_pop_copy:  //向下弹出的pop的复制
                MessageEntity message = messages.get(selectedPosition);
                if (message != null) {
                    ClipboardUtils.copy(context, AlxUrlTextView.toPlainText(message.getContent()));
                }
                belowPopup.getPopupWindow().dismiss();
                break;
            case R.id.tv_below_pop_delete:
                if (deleteListener != null){
                    deleteListener.onDelete(selectedPosition);
                }
                belowPopup.getPopupWindow().dismiss();
                break;
            case R.id.tv_below_pop_cancel:
                belowPopup.getPopupWindow().dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnDeleteListener {
        /**
         * Receives the index from selectedPosition, the row most recently long-pressed.
         */
        void onDelete(int position);
    }
}
