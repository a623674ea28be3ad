/*
 * Dialog form of the closing notice. It shows the same three-part colored text and, each time it
 * is shown, hides the continue/quit area behind a 10-second reading countdown. Once the countdown
 * ends, the user can either go on to phone verification or dismiss the dialog. initView binds the
 * views and registers the show listener, and the countdown job is stored so the dismiss listener
 * can cancel it. Continue dismisses the dialog before routing to the verification path.
 */
package com.sina.lottery.gai.personal.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sina.lottery.base.dialog.BaseDialog
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.utils.startCountDown
import com.sina.lottery.sports.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ClosingAccountNeedToKnowDialog(context: Context) : BaseDialog(context) {
    /**
     * Holds the running countdown; it is replaced on each show and cancelled on dismiss, so no
     * further ticks update the views.
     */
    private var countdownJob: Job? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_closing_account_need_to_konw
    }

    private fun initContentText(view: View) {
        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        val builder = SpannableStringBuilder()
        val closeOneText = context.getString(R.string.account_close_one)
        val closeTwoText = context.getString(R.string.account_close_two)
        val closeThreeText = context.getString(R.string.account_close_three)

        val closeOneSpan = SpannableString(closeOneText)
        closeOneSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.N7)),
            0,
            closeOneText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val closeTwoSpan = SpannableString(closeTwoText)
        closeTwoSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.MR)),
            0,
            closeTwoText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val closeThreeSpan = SpannableString(closeThreeText)
        closeThreeSpan.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.N7)),
            0,
            closeThreeText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Same N7, MR, N7 coloring as the activity's notice, with each span covering its whole
        // string.
        tvContent.text = builder.append(closeOneSpan).append(closeTwoSpan).append(closeThreeSpan)
    }

    private fun initButtons(view: View) {
        val btnContinue = view.findViewById<Button>(R.id.btnContinue)
        // Continue is left unselected and Quit selected; the look of each state comes from the
        // layout resources.
        btnContinue.isSelected = false
        btnContinue.setOnClickListener {
            dismiss()
            // Dismissing first also cancels the countdown through the dismiss listener; only then
            // does it route to the verification screen.
            Router.navigate("/personal/closingAccountVerifyPhone")
        }
        val btnQuit = view.findViewById<Button>(R.id.btnQuit)
        btnQuit.setSelected(true)
        btnQuit.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Assigned in bindReadViews; reading either one before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvTimer: TextView
    lateinit var llDeal: LinearLayout

    private fun bindReadViews(view: View) {
        tvTimer = view.findViewById(R.id.tvReadPlease)
        llDeal = view.findViewById(R.id.llDeal)
    }
    private fun startCountdown() {
        // The buttons stay hidden while the prompt shows, and onFinish swaps them back, so each
        // reopening repeats the wait.
        llDeal.visibility = View.GONE
        tvTimer.visibility = View.VISIBLE
        // totalTime is 10; onTick writes each remaining count into the prompt, so a remaining 7
        // shows as （7s）. A new Main-dispatcher scope is made per show, and it can only be stopped
        // through the returned job.
        countdownJob = startCountDown(
            totalTime = 10,
            scope = CoroutineScope(Dispatchers.Main),
            onTick = { remain ->
                tvTimer.text = "请阅读（${remain}s）"
            },
            onFinish = {
                tvTimer.visibility = View.GONE
                llDeal.visibility = View.VISIBLE
            }
        )
    }


    override fun initView(rootView: View) {
        initContentText(rootView)
        bindReadViews(rootView)
        initButtons(rootView)
        // The countdown starts on show rather than here, so every showing restarts it.
        setOnShowListener { startCountdown() }
        // The null check covers a dismiss that happens before any show has created a job.
        withDismissListener {
            countdownJob?.cancel()
        }
    }

}
