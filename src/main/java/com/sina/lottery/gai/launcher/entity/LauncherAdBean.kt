package com.sina.lottery.gai.launcher.entity

//启动页广告
data class LauncherAdBean constructor(
        val pic: String?,
)
