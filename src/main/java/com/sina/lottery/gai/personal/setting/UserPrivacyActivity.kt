/*
 * Shows a screen of third-party SDK disclosures, with one text view per SDK in a data-bound
 * layout. Each disclosure block ends with a label, and its policy link is appended after it. That
 * link part is made clickable and opens in the in-app web page. onCreate sets up the title bar and
 * then calls setLinkText once for each block, pairing it with its link and its view.
 */
package com.sina.lottery.gai.personal.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.ui.setMarginTop
import com.sina.lottery.common.ui.setStatusBarStyle
import com.sina.lottery.gai.databinding.ActivityUserPrivacyBinding
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder
import com.sina.lottery.sports.R

class UserPrivacyActivity : BaseActivity() {

    /**
     * Each block lists what the SDK is used for, what it collects and who provides it. The last
     * line ends with a label so that setLinkText can append the link right after it.
     */
    var weibo = "\t\t1. 微博SDK\n" +
            "\t\t使用目的：使用微博账号注册登录或微博分享\n" +
            "\t\t收集的信息：微博账号、昵称、头像\n" +
            "\t\t所属机构：北京微梦创科网络技术有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var weixin = "\t\t2. 微信SDK\n" +
            "\t\t使用目的：使用微信账号和注册登录或微信分享或微信支付\n" +
            "\t\t收集的信息：微信账号、昵称、头像、设备信息（IMEI或IMSI）\n" +
            "\t\t所属机构：深圳市腾讯计算机系统有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var alipay = "\t\t3. 支付宝SDK\n" +
            "\t\t使用目的：支付宝支付\n" +
            "\t\t收集的信息：设备信息（IMEI或IMSI）\n" +
            "\t\t所属机构：支付宝（中国）网络技术有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var talkingdata = "\t\t4. TalkingdataSDK\n" +
            "\t\t使用目的：统计使用产品/服务的活跃度\n" +
            "\t\t收集的信息：\n" +
            "\t\t账号信息、设备信息（IMEI或IMSI）\n" +
            "\t\t所属机构：北京腾云天下科技有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var bugly = "\t\t5. buglySDK\n" +
            "\t\t使用目的：统计使用我们产品/服务过程中，出现的崩溃或无响应等情况\n" +
            "\t\t收集的信息：设备信息（IMEI、MAC、ANDROID_ID、DEVICE_ID、IMSI）\n" +
            "\t\t所属机构：深圳市腾讯计算机系统有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var hotFix = "\t\t6. SophixSDK\n" +
            "\t\t使用目的：对产品进行热修复\n" +
            "\t\t收集的信息：设备信息\n" +
            "\t\t所属机构：阿里云计算有限公司\n" +
            "\t\t官网/隐私政策/服务协议："
    var push = "\t\t7. 个推SDK\n" +
            "\t\t使用目的：为App用户提供消息推送技术服务\n" +
            "\t\t收集的信息：设备信息（设备识别码、设备平台、设备厂商用于生成唯一的推送目标ID（CID）和设备ID（GID））、存储权限和设备权限（READ_PHONE_STATE）、应用列表信息、网络信息以及位置相关信息\n" +
            "\t\t所属机构：每日互动股份有限公司\n" +
            "\t\t官网/隐私政策/服务协议："

    /**
     * Link targets, each paired in onCreate with the disclosure block of the same SDK.
     */
    companion object {
        const val weibo_url = "https://m.weibo.cn/c/privacy"
        const val weixin_url = "https://support.weixin.qq.com/cgi-bin/mmsupportacctnodeweb-bin/pages/RYiYJkLOrQwu0nb8"
        const val alipay_url = "https://opendocs.alipay.com/open/54/01g6qm"
        const val talkinda_data_url = "https://www.talkingdata.com/privacy.jsp?languagetype=zh_cn"
        const val bugly_url = "http://bugly.qq.com/v2/contract"
        const val hotFix_url = "https://help.aliyun.com/document_detail/53212.html"
        const val push_url = "https://docs.getui.com/compliance/"
    }

    @SuppressLint("StringFormatInvalid")
    private fun setLinkText(text: String, url: String, tv: TextView) {
        val start = text.length
        val end = text.length + url.length
        val spannableString = SpannableStringBuilder(text + url)
        // A click starts an in-app web page for this SDK's URL. The url value captured here is the
        // one passed to this call.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebPageIntentBuilder(this@UserPrivacyActivity).url(url).execute()
            }

            // The link is drawn in the app's blue colour with no underline and no shadow, in place
            // of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.color_digital_blue_ball)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        tv.movementMethod = LinkMovementMethod.getInstance()
        //长按TextView时不显示高亮阴影
        tv.highlightColor = resources.getColor(android.R.color.transparent)
        tv.text = spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        // The binding is created only after the status bar style is applied. Every view used below
        // comes from this binding.
        val dataBinding: ActivityUserPrivacyBinding = DataBindingUtil.setContentView(this, R.layout.activity_user_privacy)
        val toolBar = dataBinding.titleContainer.toolbar
        toolBar.setMarginTop()
        dataBinding.titleContainer.title.text = getString(R.string.user_private_agreement_title)
        dataBinding.titleContainer.back.visibility = View.VISIBLE
        dataBinding.titleContainer.back.setOnClickListener { finish() }
        // Each call builds the full text for one view, replacing whatever the layout had there.
        setLinkText(weibo, weibo_url, dataBinding.weibo)
        setLinkText(weixin, weixin_url, dataBinding.weixin)
        setLinkText(alipay, alipay_url, dataBinding.alipay)
        setLinkText(talkingdata, talkinda_data_url, dataBinding.talkingdata)
        setLinkText(bugly, bugly_url, dataBinding.bugly)
        setLinkText(hotFix, hotFix_url, dataBinding.hotFix)
        setLinkText(push, push_url, dataBinding.push)
    }
}
