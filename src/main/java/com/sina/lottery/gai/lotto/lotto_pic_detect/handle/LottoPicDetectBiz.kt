/*
 * Uploads a ticket image as a single Base64 form field and passes the server's reply to the
 * Listener. A status code of 0 calls onDetected with the parsed result. Any other status calls
 * onDetectFail with that status's code and message. A failed request also ends in onDetectFail,
 * carrying whatever status its error body parses to.
 */
package com.sina.lottery.gai.lotto.lotto_pic_detect.handle

import android.content.Context
import android.util.Base64
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.common.presenter.CommonBiz
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.lotto.lotto_pic_detect.entity.PicDetectResultBean

/**
 * Sends a ticket photo to the server, which reads the ticket and checks it against its draw.
 */
class LottoPicDetectBiz(context: Context, private val listener: Listener) : CommonBiz(context) {
    interface Listener {
        fun onDetected(result: PicDetectResultBean)

        /** code: the server's status (LottoUtils.lottoTypeNotInWhite, notNewAndUpgradeCode, ...), 0 when no answer came. */
        fun onDetectFail(code: Int, message: String?)
    }

    /**
     * NO_WRAP keeps the whole image on one line of Base64 text, with no line breaks inside the
     * field.
     */
    fun detect(image: ByteArray) {
        requestHelper.newRequest()
            .url(ShopApiUrls.ApiUrls.URL_LOTTO_PIC_DETECT)
            .method(HttpMethod.POST)
            .params(mapOf("image" to Base64.encodeToString(image, Base64.NO_WRAP)))
            .build()
            .execute()
    }

    override fun requestSuccess(requestCode: Int, response: String?) {
        val status = ParseObj.getStatus(response)
        if (status != null && status.code == 0) {
            listener.onDetected(ParseObj.getObj(response, PicDetectResultBean::class.java))
        } else {
            listener.onDetectFail(status?.code ?: 0, status?.msg)
        }
    }

    override fun requestFailed(requestCode: Int, error: RequestError?, response: String?) {
        // An error body with no parsable status gives code 0 and a null message.
        listener.onDetectFail(ParseObj.getStatus(response)?.code ?: 0, ParseObj.getStatus(response)?.msg)
    }
}
