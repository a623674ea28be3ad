/*
 * Launch screen that puts a user agreement dialog in front of first use, then moves on to
 * MainActivity once startup configuration comes back. When no agreement version is stored, the
 * dialog is shown. Confirming records version 1 and sends the app config request, the app info
 * upload and the VIP config request, the same three calls made directly on later launches. The app
 * config callbacks, on success or failure, start MainActivity with the config entity, the VIP flag
 * and any incoming link. The VIP callbacks only set a flag, so what gets forwarded depends on
 * whether they arrive before the app config callback.
 */
package com.sina.lottery.gai.launcher

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.databinding.DataBindingUtil

import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.view.CommonDialog
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.gai.databinding.ActivityLauncherBinding
import com.sina.lottery.gai.launcher.handle.UploadAppInfoService
import com.sina.lottery.gai.main.MainActivity
import com.sina.lottery.gai.personal.setting.UserAgreementActivity
import com.sina.lottery.gai.personal.setting.UserPrivacyActivity
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity
import com.sina.lottery.gai.update.handle.ActiveController
import com.sina.lottery.gai.update.handle.AppConfigPresenter
import com.sina.lottery.gai.update.handle.AppConfigCallback
import com.sina.lottery.gai.update.handle.VipConfigCallback
import com.sina.lottery.gai.update.service.AppConfigBiz
import com.sina.lottery.gai.update.service.VipConfigBiz
import com.sina.lottery.gai.vip.entity.VipConfigBean
import com.sina.lottery.sports.R

import kotlinx.coroutines.Job

class LauncherActivity : BaseActivity(), AppConfigCallback, VipConfigCallback {
    private lateinit var binding: ActivityLauncherBinding
    private var updateService: AppConfigBiz? = null
    private var configService: VipConfigBiz? = null
    private var appConfigInfo: AppConfigInfoEntity? = null
    private var uploadService: UploadAppInfoService? = null
    private var countdownJob: Job? = null
    /**
     * Built on the first call to showAgreementDialog and kept, so later calls reuse the same
     * dialog.
     */
    private var agreementDialog: CommonDialog? = null
    /**
     * Starts false and is set by the VIP config callbacks. startMainActivity reads it at the
     * moment it runs, so a VIP response that lands after the app config callback is never passed
     * on.
     */
    private var vipConfigFlag: Boolean = false
    private val activeController = ActiveController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so the window flags are set before any
        // content is attached.
        setTransparentStatusBar()
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_launcher)
        // Passing this activity as the callback is how responses reach appConfig, configFailed,
        // vipConfig and vipConfigFailed.
        updateService = AppConfigBiz(this, this)
        configService = VipConfigBiz(this,this)
        uploadService = UploadAppInfoService(this)
        // A stored version of 0 or less means the agreement was never accepted, and no request is
        // sent until the user confirms in the dialog.
        if (activeController.getUserAgreementVersion(this) <= 0) {
            showAgreementDialog()
        } else {
            Logger.log("csy","Launcher")
            stopServices()
        }
        // Attached in both branches, whether or not the dialog is showing.
        initListener()
    }

    override fun onDestroy() {
        // Cancels the outstanding app config work as the activity is torn down.
        updateService?.cancelTask()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 进入主页
     * (with the link that opened this page: MainActivity hands a link over before the first agreement)
     */
    private fun startMainActivity(url: String = intent.dataString ?: "") {
        // Prevents a second navigation. The first call ends with finish(), so a later skip or
        // config callback stops here. For example, if skip is tapped and appConfig then arrives,
        // the second call sees isFinishing and does nothing.
        if (isFinishing) return
        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        intent.putExtra(SOURCE, LAUNCHER)
        if (appConfigInfo != null) {
            // Added only when appConfig has stored an entity. After configFailed, or a skip before
            // the response, MainActivity gets no config extra.
            intent.putExtra(APP_CONFIG_OBJ, appConfigInfo as Parcelable)
        }
        // The default argument reads this activity's launch link at call time. A null link becomes
        // an empty string, and then no data is set.
        if (!TextUtils.isEmpty(url)) {
            intent.data = Uri.parse(url)
        }
        // Always added, and false unless vipConfig ran before this point.
        intent.putExtra(VIP_CONFIG_FLAG_KEY, vipConfigFlag)
        startActivity(intent)
        finish()
    }

    /**
     * 发起配置请求并上报应用信息
     */
    private fun stopServices() {
        // All three requests go out together, but only the app config response leads to
        // navigation.
        updateService?.requestAppConfig()
        uploadService?.uploadAppInfo()
        configService?.requestVipConfig()
    }

    /**
     * 跳过广告
     */
    private fun onSkipClick(v: View) {
        countdownJob?.cancel()
        startMainActivity()
    }


    /**
     * 同意协议后记录状态并发起请求
     */
    private fun quitApp() {
        // The application's deferred initialisation runs only once the user has accepted.
        BaseApplication.initAfterAgreement()
        // Stores 1, so getUserAgreementVersion returns more than 0 on the next launch and the dialog
        // is skipped.
        activeController.saveUserAgreementVersion(this, 1)
        stopServices()
    }

    private fun initListener() {
        binding.tvJump.setOnClickListener {
            onSkipClick(it)
        }

    }

    private fun setTransparentStatusBar() {
        // Any failure is printed and ignored, so launch goes on with the normal status bar.
        try {
            // statusBarColor exists only from API 21, so older devices keep the default bar.
            if (Build.VERSION.SDK_INT >= 21) {
                window?.let {
                    val decorView = it.decorView
                    decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    it.statusBarColor = Color.TRANSPARENT
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun appConfig(appConfigInfoEntity: AppConfigInfoEntity) {
        Logger.log("sjp", "LauncherAct  appConfig")
        // The channel hide switch is saved before navigating, because this screen finishes
        // straight after.
        AppConfigPresenter.saveAppChecked(appConfigInfoEntity.isChnlHideSwitch)
        appConfigInfo = appConfigInfoEntity
        startMainActivity()

    }

    override fun configFailed() {
        Logger.log("sjp", "LauncherAct  configFailed")
        // A failed config still moves on to MainActivity, only without the config extra.
        startMainActivity()
    }

    override fun resetDensity() {

    }


    /**
     * 显示用户协议弹框
     */
    fun showAgreementDialog() {
        // Does nothing once the activity is finishing or destroyed, since there is no live window
        // to show a dialog on.
        if (!(isFinishing || isDestroyed)) {
            if (agreementDialog == null) {
                // Holds four character offsets, end exclusive: [0] and [1] bound the agreement
                // link, and [2] and [3] bound the privacy link. They must fit inside the tip
                // string, or setSpan throws.
                val startEndIndexArray: IntArray = this.resources.getIntArray(R.array.user_agreement_spannable_index)
                val contentSpannable = SpannableString(this.getString(R.string.user_agreement_dialog_tip))
                val agreementClick: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Logger.log("用户协议", "click")
                        val intent = Intent()
                        intent.setClass(this@LauncherActivity, UserAgreementActivity::class.java)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Replaces the default link style with this colour, with no underline or
                        // shadow.
                        ds.color = this@LauncherActivity.resources.getColor(R.color.color_digital_blue_ball)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range joins the
                // span, but text inserted at the end does not.
                contentSpannable.setSpan(agreementClick, startEndIndexArray[0], startEndIndexArray[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                contentSpannable.setSpan(StyleSpan(Typeface.BOLD), startEndIndexArray[0], startEndIndexArray[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val privacyClick: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent()
                        intent.setClass(this@LauncherActivity, UserPrivacyActivity::class.java)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = this@LauncherActivity.resources.getColor(R.color.color_digital_blue_ball)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }

                contentSpannable.setSpan(privacyClick, startEndIndexArray[2], startEndIndexArray[3], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                contentSpannable.setSpan(StyleSpan(Typeface.BOLD), startEndIndexArray[2], startEndIndexArray[3], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val confirmSpannable = SpannableString(this.getString(R.string.agree))
                // Colour and bold cover characters 0 to 4 of the agree text. A string shorter than
                // five characters would make setSpan throw.
                val confirmLen = 5
                val foregroundColorSpan = ForegroundColorSpan(this.resources.getColor(R.color.color_digital_blue_ball))
                val boldStyleSpan = StyleSpan(Typeface.BOLD)
                confirmSpannable.setSpan(foregroundColorSpan, 0, confirmLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                confirmSpannable.setSpan(boldStyleSpan, 0, confirmLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                agreementDialog = CommonDialog.Builder(this).setTitle(R.string.user_agreement_dialog_title).setContent(contentSpannable).setConfirmText(confirmSpannable).setCancelText(R.string.disagree).setOnConfirmListener(object : CommonDialog.OnConfirmListener {
                    override fun onClick() {
                        quitApp()
                    }
                }).setOnCancelListener(object : CommonDialog.OnCancelListener {
                    override fun onClick() {
                        // Declining closes the launcher without saving a version, so the dialog
                        // appears again on the next launch.
                        finish()
                    }
                }).build()
            }
            agreementDialog?.let {
                // Calls show only when the dialog is hidden, so an already visible dialog is not
                // shown again.
                if (!it.isShowing) {
                    agreementDialog?.show()
                }
            }
        }
    }

    override fun vipConfig(appConfigInfoEntity: VipConfigBean) {
        vipConfigFlag = true
    }

    override fun vipConfigFailed() {
        vipConfigFlag = false
    }

    companion object {
        const val AD_TIME = 3L
        /**
         * startMainActivity puts LAUNCHER under the SOURCE key, and the other keys name its config
         * and VIP extras.
         */
        const val LAUNCHER = "launcher"
        const val SOURCE = "source"
        const val APP_CONFIG_OBJ = "app_config_obj"
        const val VIP_CONFIG_FLAG_KEY = "VIP_CONFIG_FLAG_KEY"
    }
}
