/*
 * Runs on its own thread to find an identifier and hand it to an OaidCallback. On devices whose
 * brand is none of the three listed names, it passes DeviceInfo.getDeviceId2 straight away. On
 * those brands it asks the Huawei advertising-ID client, falling back to the device ID when the
 * returned ID is null or empty. The callback runs on this background thread.
 */
package com.sina.lottery.common.biz

import android.os.Build
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import com.sina.lottery.base.BaseApplication
import com.sina.lottery.base.utils.Logger
import com.sina.lottery.base.utils.appinfo.DeviceInfo
import com.sina.lottery.common.oaid.OaidCallback
import java.io.IOException

class OaidFetchThread(listener: OaidCallback) : Thread() {
    private val oaidListener: OaidCallback = listener

    override fun run() {
        val brand = Build.BRAND
        Logger.info("sjp", brand)
        // Brand names are compared ignoring case.
        if (!brand.equals("Huawei", ignoreCase = true)
            && !brand.equals("HONOR", ignoreCase = true)
            && !brand.equals("nova", ignoreCase = true)
        ) {
            val id = DeviceInfo.getDeviceId2()
            oaidListener.onOaidLoaded(id)
        } else {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.appContext)
                // If the client returns null or throws IOException, the callback is never called.
                if (adInfo != null) {
                    // 取到Id 就上传，取不到则直接上传设备Id
                    if (adInfo.id.isNullOrEmpty()) {
                        val id = DeviceInfo.getDeviceId2()
                        oaidListener.onOaidLoaded(id)
                    } else {
                        oaidListener.onOaidLoaded(adInfo.id)
                    }
                    Logger.debug(
                        "oaid", "getAdvertisingIdInfo id=" + adInfo.id + ", isLimitAdTrackingEnabled="
                                + adInfo.isLimitAdTrackingEnabled
                    )
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
