/*
 * A follow button for one match that a caller sets up with bind, which loads the initial state,
 * installs the click handler and registers callbacks on a FollowBiz. A click while logged out
 * opens login. A click while logged in calls follow or unfollow, chosen by the followed flag. The
 * flag and the icon and label change when FollowBiz reports back, through the state query callback
 * or onFollowChanged. Clicks do nothing useful until bind has run, since the listener is attached
 * there.
 */
package com.sina.lottery.common.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.sina.lottery.base.login.LoginManager
import com.sina.lottery.base.net.ApiException
import com.sina.lottery.base.net.ICallback
import com.sina.lottery.base.utils.DoubleClickUtils
import com.sina.lottery.base.utils.ToastUtils
import com.sina.lottery.common.R
import com.sina.lottery.common.biz.FollowBiz
import com.sina.lottery.common.databinding.ViewFollowMatchBinding
import com.sina.lottery.common.entity.FollowStateBean

/**
 * 描述：比赛关注按钮
 */
class FollowView @JvmOverloads constructor(
    val ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(ctx, set, i) {
    private val binding = DataBindingUtil.inflate<ViewFollowMatchBinding>(LayoutInflater.from(ctx), R.layout.view_follow_match, this, true)
    /**
     * Decides between follow and unfollow on click; setFollowed only changes the views, so callers
     * must also update this flag.
     */
    private var followed = false
    private val biz = FollowBiz(ctx)
    private val userService = LoginManager.getUserService()

    private fun setFollowed(followed: Boolean) {
        if (followed) {
            binding.ivFollow.isSelected = true
            binding.tvFollow.text = "已关注"
        } else {
            binding.ivFollow.isSelected = false
            binding.tvFollow.text = "点击关注"
        }
    }

    private fun bindClick(matchId: String, high: Boolean) {
        setOnClickListener { onFollowClick(matchId, high, it) }
    }

    private fun onFollowClick(matchId: String, high: Boolean, view: View) {
        // Taps that DoubleClickUtils reports as double clicks are dropped, so one gesture cannot
        // send two requests.
        if (DoubleClickUtils.isDoubleClick()) {
            return
        }
        if (userService.isLogin()) {
            if (followed) {
                biz.unfollow(matchId, high)
            } else {
                biz.follow(matchId, high)
            }
        } else {
            LoginManager.toLogin()
        }
    }

    fun bind(matchId: String, high: Boolean) {
        // Logged-out users skip the network query and are shown as not followed; the followed flag
        // itself is left unchanged here.
        if (userService.isLogin()) {
            loadFollowState(matchId, high)
        } else {
            setFollowed(false)
        }
        bindClick(matchId, high)
        biz.setStateCallback(FollowStateCallback(matchId, this))
        biz.setFollowListener(object : FollowBiz.FollowListener {
            override fun onFollowStateSynced(isFollow: Boolean) {
            }

            override fun onFollowChanged(follow: Boolean) {
                if (follow) {
                    followed = true
                    setFollowed(true)
                } else {
                    followed = false
                    setFollowed(false)
                }
            }

            // The server message is ignored and a fixed failure toast is shown; the displayed
            // state stays as it was.
            override fun onFollowError(errMsg: String?) {
                ToastUtils.show(ctx, "操作失败")
            }

        })
    }

    fun loadFollowState(matchId: String, high: Boolean) {
        biz.queryFollowState(matchId, high)
    }

    private class FollowStateCallback constructor(val id: String, val view: FollowView) : ICallback<FollowStateBean> {
        override fun onSuccess(method: String?, url: String?, result: FollowStateBean?) {
            // Missing data or an empty status shows not-followed and clears the followed flag.
            if (result?.getData() == null || TextUtils.isEmpty(result.getData().getStatus())) {
                view.followed = false
                view.setFollowed(false)
            } else {
                // Only the status "1" counts as followed; any other non-empty value, such as "0",
                // shows not followed.
                val isFollowed = result.getData().getStatus() == "1"
                view.followed = isFollowed
                view.setFollowed(isFollowed)
            }
        }

        /**
         * A failed query leaves both the flag and the views as they were.
         */
        override fun onFail(method: String?, url: String?, error: ApiException?) {
        }
    }
}
