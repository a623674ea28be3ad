/*
 * Runs a ticket photo check inside one activity by swapping fragments in a single container. A
 * picked image is read into bytes and passed to LottoPicDetectBiz, with this activity as its
 * listener. The upload screen goes in first, and the listener callbacks then replace it with a
 * result screen or a failure screen.
 */
package com.sina.lottery.gai.lotto.lotto_pic_detect.ui

import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityLottoPicDetectBinding
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.PicDetectResultBean
import com.sina.lottery.gai.lotto.lotto_pic_detect.handle.LottoPicDetectBiz
import com.sina.lottery.sports.R

/**
 * 描述：大乐透图鉴辅助识别
 *
 * Checks a ticket from its photo: pick the photo, upload it, then see the ticket's lines against
 * the draw and the prizes won (or why it could not be checked).
 */
@Route(path = "/lottoTool/picDetectTool")
class LottoPicDetectActivity : BaseActivity(), LottoPicDetectBiz.Listener {
    var binding: ActivityLottoPicDetectBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoPicDetectBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_pic_detect)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_pic_detect_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        // On recreation the fragment manager restores whichever screen was showing, so the take
        // screen is added only on first creation.
        if (savedInstanceState == null) showTake()
    }

    private fun show(fragment: Fragment) {
        // The replace runs at once and does not throw after state is saved, so late callbacks can
        // still switch screens.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNowAllowingStateLoss()
    }

    fun showTake() = show(LottoTakePicFragment())

    /** The photo the user picked: read and sent. */
    fun onPicked(uri: Uri) {
        val bytes = try {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        // An unopenable URI, a read exception and an empty file all end here, reported with code
        // 0.
        if (bytes == null || bytes.isEmpty()) onDetectFail(0, getString(R.string.lotto_pic_read_fail)) else upload(bytes, uri)
    }

    fun upload(image: ByteArray, uri: Uri? = null) {
        show(LottoPicUploadFragment.newInstance(uri))
        // The upload screen is set first so that either callback from detect replaces it. Each
        // upload creates a new LottoPicDetectBiz.
        LottoPicDetectBiz(this, this).detect(image)
    }

    override fun onDetected(result: PicDetectResultBean) {
        show(LottoPicResultFragment.newInstance(result))
    }

    override fun onDetectFail(code: Int, message: String?) {
        show(LottoPicDetectExceptionFragment.newInstance(code, message))
    }
}
