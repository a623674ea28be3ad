/*
 * Holds the state in followed and subscribed, both written only by setFollowStatus, which keeps
 * subscribed false whenever followed is false and redraws both buttons. Follow taps go to
 * FollowBiz. Its listener hands results to the hosting screen when the context is an
 * ExpertInfoView, or else redraws this view itself, and then reports to the callback. Notice taps
 * ask an ExpertFollowBiz to flip the push state. The guide's confirm turns the settings on and
 * asks switchOpenListener to retry.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.view.CommonDialog
import com.sina.lottery.common.R
import com.sina.lottery.common.biz.ExpertFollowBiz
import com.sina.lottery.common.biz.FollowBiz
import com.sina.lottery.common.biz.PushStatusListener
import com.sina.lottery.common.databinding.ViewFollowAndNotifyBinding
import com.sina.lottery.common.settings.ExpertPushSettings
import com.sina.lottery.common.settings.NotificationHelper

/**
 * An expert's follow button and, once followed, the switch for notices of the expert's new docs.
 * Following needs a signed-in user; unfollowing asks first. Turning notices on needs the system's
 * notification permission and the app's expert push switch: when either is off, a guide offers
 * to turn them on instead.
 */
class FollowAndNotifyView @JvmOverloads constructor(private val ctx: Context, attrs: AttributeSet? = null) :
    FrameLayout(ctx, attrs) {
    private val binding: ViewFollowAndNotifyBinding =
        DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.view_follow_and_notify, this, true)
    /**
     * A single FollowBiz serves this view; its listener is attached once, in init.
     */
    private val followBiz = FollowBiz(ctx)
    private var expertId: String = ""
    private var lotto = false
    private var followed = false
    private var subscribed = false
    private var callback: RequestCallback? = null
    private var subscribedListener: VisibilityListener? = null
    private var switchOpenListener: RetryListener? = null

    init {
        followBiz.setFollowListener(object : FollowBiz.FollowListener {
            override fun onFollowError(errMsg: String?) {
                // Inside an ExpertInfoView screen, the screen shows the message; elsewhere a toast
                // does. An empty message shows nothing, but the callback still gets onFailure.
                val host = ctx as? ExpertInfoView
                if (!errMsg.isNullOrEmpty()) {
                    if (host != null) host.showCanNotFollowMore(errMsg) else Toast.makeText(ctx, errMsg, Toast.LENGTH_SHORT).show()
                }
                callback?.onFailure()
            }

            override fun onFollowChanged(isFollow: Boolean) {
                val host = ctx as? ExpertInfoView
                // Without a host screen the view redraws itself. It keeps notices on only while
                // still followed, so an unfollow also clears subscribed.
                if (host != null) host.updateFollowStatus(isFollow) else setFollowStatus(isFollow, subscribed && isFollow)
                callback?.onSuccess()
            }

            // Synced states are ignored, and the buttons keep what they show.
            override fun onFollowStateSynced(isFollow: Boolean) {
            }
        })
        binding.tvFollowExpert.setOnClickListener { onFollowClick() }
        binding.tvNotifyExpert.setOnClickListener { onNotifyClick() }
    }

    /** lotto: a digital-lottery expert; inList: a row of a list rather than the profile. */
    fun bindData(lotto: Boolean, expertId: String?, inList: Boolean, followed: Boolean, subscribed: Boolean,
                 callback: RequestCallback?, subscribedListener: VisibilityListener?) {
        this.lotto = lotto
        // A null id becomes an empty string, and that string is what follow and notice requests
        // use.
        this.expertId = expertId ?: ""
        this.callback = callback
        this.subscribedListener = subscribedListener
        // Redraws from the given state; setFollowStatus drops subscribed when not followed.
        setFollowStatus(followed, subscribed)
    }

    fun setFollowState(inList: Boolean, expertId: String?, lotto: Boolean, followed: Boolean, subscribed: Boolean,
                       callback: RequestCallback?, subscribedListener: VisibilityListener?) {
        // The same as bindData, with the arguments in a different order.
        bindData(lotto, expertId, inList, followed, subscribed, callback, subscribedListener)
    }

    fun setSwitchOpenListener(listener: RetryListener?) {
        switchOpenListener = listener
    }

    fun setFollowStatus(followed: Boolean, subscribed: Boolean) {
        this.followed = followed
        // The invariant here is that subscribed is true only when followed. For example, (false,
        // true) hides the notice button and stores subscribed as false.
        this.subscribed = followed && subscribed
        binding.tvFollowExpert.isSelected = followed
        binding.tvFollowExpert.setText(if (followed) R.string.expert_follow_tip else R.string.expert_unfollow_tip)
        binding.tvNotifyExpert.visibility = if (followed) View.VISIBLE else View.GONE
        binding.tvNotifyExpert.isSelected = this.subscribed
        binding.tvNotifyExpert.setText(if (this.subscribed) R.string.expert_notify_on else R.string.expert_notify_off)
    }

    private fun onFollowClick() {
        // When no user is signed in, nothing is sent: the host asks for a login, or the router
        // opens the login screen.
        if (!Router.instance().isLogin) {
            val host = ctx as? ExpertInfoView
            if (host != null) host.showNeedLogin() else Router.toLogin()
            return
        }
        if (followed) {
            // An unfollow is sent only after the dialog is confirmed, while a follow is sent at
            // once.
            CommonDialog.Builder(ctx).setMessage(R.string.expert_unfollow_dialog_tip).setPositiveButton(R.string.confirm)
                .setOnConfirmListener { followBiz.unfollow(expertId) }
                .setNegativeButton(R.string.cancel).build().show()
        } else {
            followBiz.follow(expertId)
        }
    }

    private fun onNotifyClick() {
        // Asks for the opposite of the current state. Turning notices off never shows the guide.
        val turnOn = !subscribed
        if (turnOn && (!NotificationHelper.isNotificationEnabled(ctx) || !ExpertPushSettings.isPushEnabled)) {
            showNotificationGuide()
            return
        }
        // Each tap builds a new ExpertFollowBiz. The buttons change only when onStatusUpdated
        // reports the new state.
        ExpertFollowBiz(ctx, lotto, expertId, null, object : PushStatusListener {
            override fun onStatusUpdated(enabled: Boolean) {
                setFollowStatus(followed, enabled)
                subscribedListener?.onVisibilityChanged(enabled)
            }

            // On failure only a toast shows, and both buttons keep their previous state.
            override fun onStatusUpdateFailed(enabled: Boolean) {
                Toast.makeText(ctx, R.string.expert_notify_failed, Toast.LENGTH_SHORT).show()
            }
        }).updateFollowStatus(turnOn)
    }

    /** Offers to turn on the app's expert pushes and, when off, the system's notifications. */
    private fun showNotificationGuide() {
        CommonDialog.Builder(ctx).setMessage(R.string.expert_notify_guide).setPositiveButton(R.string.expert_notify_guide_open)
            .setOnConfirmListener {
                // Confirming turns the app switch on and marks the guide as shown. It opens the
                // system settings only when notifications are off, and then calls onRetry within
                // the same tap.
                ExpertPushSettings.isPushEnabled = true
                NotificationHelper.isNotificationGuideShown = true
                if (!NotificationHelper.isNotificationEnabled(ctx)) NotificationHelper.openNotificationSettings(ctx)
                switchOpenListener?.onRetry()
            }
            .setNegativeButton(R.string.cancel).build().show()
    }
}
