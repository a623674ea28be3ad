/*
 * Keeps the user's expert push on/off switch as one Boolean preference, read and written through
 * PreferenceUtils on every access, with true passed as the fallback.
 */
package com.sina.lottery.common.settings

import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.utils.storage.PreferenceUtils

/**
 * 专家推送设置
 */
object ExpertPushSettings {
    private const val KEY_EXPERT_PUSH_SWITCH = "KEY_EXPERT_PUSH_SWITCH"

    /**
     * 记录用户的专家推送开关
     */
    var isPushEnabled: Boolean
        get() = PreferenceUtils.get(BaseApplication.instance, KEY_EXPERT_PUSH_SWITCH, true) as Boolean
        set(enabled) = PreferenceUtils.put(BaseApplication.instance, KEY_EXPERT_PUSH_SWITCH, enabled)
}
