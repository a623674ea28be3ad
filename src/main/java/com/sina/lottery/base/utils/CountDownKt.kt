package com.sina.lottery.base.utils

import android.view.View
import android.widget.TextView

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * 开始倒计时
 *
 * @param totalTime 倒计时总时长（秒）
 * @param scope 启动倒计时的协程作用域
 * @param onStart 倒计时开始时回调（可选）
 * @param onTick 每秒回调剩余时间（秒）
 * @param onFinish 倒计时结束回调（可选）
 */
fun startCountDown(
    totalTime: Long,
    scope: CoroutineScope,
    onTick: (remainingTime: Long) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
) = flow {
    // Emits totalTime down to 1, one second apart, e.g. 3 emits 3, 2, 1; 0 is never emitted, so
    // totalTime <= 0 goes straight to onFinish. The returned Job can be cancelled, which also
    // triggers onFinish through onCompletion.
    var current = totalTime
    while (current > 0) {
        emit(current) // 每次发送当前剩余时间
        delay(1000L)  // 等待 1 秒
        current--
    }
}.flowOn(Dispatchers.Main)
    .onStart { onStart?.invoke() } // 倒计时开始回调（如 onStart 不为 null 才执行）
    .onEach { remainingTime -> onTick(remainingTime) } // 每次发射时回调 onTick
    .onCompletion { onFinish?.invoke() } // 倒计时结束后回调 onFinish
    .launchIn(scope) // 在协程作用域中启动 Flow


/**
 * 将秒数格式化为“天 时:分:秒”字符串
 *
 * @param seconds 总秒数
 * @return 格式化后的字符串，例如 "01天01:02:03"
 */
fun formatDuration(seconds: Long): String {
    // Each unit keeps only the remainder left by the next larger unit, e.g. 90061 seconds gives
    // "01天01:01:01".
    val days = TimeUnit.SECONDS.toDays(seconds)
    val hours = TimeUnit.SECONDS.toHours(seconds) % TimeUnit.DAYS.toHours(1)
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) % TimeUnit.HOURS.toMinutes(1)
    val secs = TimeUnit.SECONDS.toSeconds(seconds) % TimeUnit.MINUTES.toSeconds(1)

    // 是否显示天数（只有当天数 > 0 才显示）
    val showDays = days > 0
    // The day part appears only when at least one full day remains.
    val pattern = if (showDays) "%02d天%02d:%02d:%02d" else "%02d:%02d:%02d"
    return if (showDays) {
        String.format(pattern, days, hours, minutes, secs)
    } else {
        String.Companion.format(pattern, hours, minutes, secs)
    }
}

/**
 * 开始倒计时并绑定到指定 TextView 上，倒计时结束后隐藏该 TextView
 *
 * @param tv 用于显示倒计时的 TextView
 * @param totalSeconds 倒计时总时长（秒）
 */
fun bindCountDownToView(
    tv: TextView,
    totalSeconds: Long
) {
    // 启动倒计时
    val job = startCountDown(
        totalTime = totalSeconds,
        scope = CoroutineScope(Dispatchers.Main), // 使用主线程协程
        onStart = null,

        onTick = { remainingTime ->
            val formatted = formatDuration(remainingTime)
            tv.text = "距开赛$formatted"
        },
        onFinish = {
            tv.visibility = View.GONE
        }
    )
    // 视图从窗口移除时取消倒计时
    tv.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            job.cancel()
        }
    })
}
