/*
 * Binds expert entities to data-binding rows. Each row has an expert info header, a follow and
 * notify control, and an optional summary. showFollow is fixed at construction. showSwitch is
 * changed through setShowSwitch and read only inside convert, so a change affects rows only when
 * they are bound again. Every row's follow view gets the shared RequestCallback and RetryListener.
 * Each row also gets its own SubscribedCallback that writes subscription changes back into the
 * entity, so a later rebind shows the updated state.
 */
package com.sina.lottery.gai.expert.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.sina.lottery.common.entity.ItemExpertEntity
import com.sina.lottery.common.ui.RequestCallback
import com.sina.lottery.common.ui.RetryListener
import com.sina.lottery.common.ui.VisibilityListener
import com.sina.lottery.gai.databinding.ItemExpertInfoWithFollowNotifyBinding
import com.sina.lottery.sports.R

class ExpertListWithFollowAndNotifyAdapter(private val showFollow: Boolean,
                                           private val list: MutableList<ItemExpertEntity>,
                                           private val listener: RequestCallback,
                                           private val openSwitchListener: RetryListener) : BaseQuickAdapter<ItemExpertEntity, BaseDataBindingHolder<ItemExpertInfoWithFollowNotifyBinding>>(R.layout.item_expert_info_with_follow_notify, list), LoadMoreModule {

    private var showSwitch = false
    /**
     * Call this before the list is bound or refreshed. Rows already on screen keep their old
     * switch visibility.
     */
    fun setShowSwitch(showSwitch: Boolean) {
        this.showSwitch = showSwitch
    }

    override fun convert(holder: BaseDataBindingHolder<ItemExpertInfoWithFollowNotifyBinding>, item: ItemExpertEntity) {
        val binding = holder.dataBinding
        // When dataBinding is null, nothing in the row is bound.
        binding?.run {
            this.expertInfoView.bindExpert(item, true,true,showFollow)
            this.followNotifyView.setSwitchOpenListener(openSwitchListener)

            if (showSwitch) {
                this.followNotifyView.setVisibility(View.VISIBLE)
                // The entity's current followed and subscribed flags seed the control. Changes
                // come back through SubscribedCallback.
                this.followNotifyView.setFollowState(true, item.expertId, showFollow, item.isFollowed, item.subscribed, listener, SubscribedCallback(item))
            } else {
                // INVISIBLE keeps the control's space in the layout, so rows keep the same height
                // whether or not the switch is shown.
                this.followNotifyView.setVisibility(View.INVISIBLE)
            }


            //签名
            if (!TextUtils.isEmpty(item.summary)) {
                // The summary is limited to two lines and is hidden when empty.
                this.tvSummary.setVisibility(View.VISIBLE)
                this.tvSummary.setMaxLines(2)
                this.tvSummary.setText(item.summary)
            } else {
                this.tvSummary.setVisibility(View.GONE)
            }
        }

    }

    class SubscribedCallback(private val entity: ItemExpertEntity) : VisibilityListener {
        override fun onVisibilityChanged(subscribed: Boolean) {
            // This changes the shared entity in place, so the new subscribed value survives
            // scrolling and rebinding.
            entity.subscribed = subscribed
        }

    }

}
