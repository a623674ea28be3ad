package com.sina.lottery.gai.lotto.lotto_pic_detect.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.common.ui.BaseActivity

/**
 * 描述：大乐透图鉴辅助识别
 */
@Route(path = "/lottoTool/picDetectTool")
class LottoPicDetectActivity : BaseActivity() {

}
