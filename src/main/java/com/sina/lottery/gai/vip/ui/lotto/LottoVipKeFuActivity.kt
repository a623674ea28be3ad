/*
 * Shows the members' customer-service account from a string resource. The copy button puts that
 * account on the system clipboard and confirms with a toast.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.utils.ToastUtils2
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityLottoVipKefuBinding
import com.sina.lottery.sports.R

/**
 * Members' customer service: the service account and hours; copy puts the account on the
 * clipboard.
 */
@Route(path = "/lottoVip/vipKeFu")
class LottoVipKeFuActivity : BaseActivity() {
    var binding: ActivityLottoVipKefuBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoVipKefuBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_vip_kefu)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_vip_kefu_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        // The same string is both shown and copied, so the copied text always matches what the
        // user sees.
        val account = getString(R.string.lotto_vip_kefu_account)
        binding.tvAccount.text = account
        binding.tvCopy.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A plain-text clip labelled "kefu"; it replaces whatever primary clip the clipboard
            // held before.
            clipboard.setPrimaryClip(ClipData.newPlainText("kefu", account))
            ToastUtils2.show(this, getString(R.string.lotto_vip_kefu_copied))
        }
    }
}
