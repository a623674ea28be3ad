package com.sina.lottery.common.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.sina.lottery.common.R
import com.sina.lottery.common.databinding.ViewBasePriceBinding
import com.sina.lottery.common.biz.CouponPriceBiz
import com.sina.lottery.common.biz.CouponPriceCallback
import com.sina.lottery.common.biz.CouponPriceListener
import com.sina.lottery.common.entity.CouponPriceBean
import com.sina.lottery.common.entity.PdtAndPriceBean

/**
 * A product's price bar: the price to pay, the price before (struck through), the price with the
 * user's best coupon, and the buy button.
 */
class BasePriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: ViewBasePriceBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_base_price, this, true)
    private val priceText: TextView = binding.tvPrice
    private val sourcePriceText: TextView = binding.tvSourcePrice
    private val couponPriceText: TextView = binding.tvCouponPrice
    private val buyButton: TextView = binding.btnBuy
    private var couponPriceBiz: CouponPriceBiz? = null

    init {
        sourcePriceText.paint.flags = sourcePriceText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /** The prices in yuan, as text; onBuy runs on a tap of the buy button. */
    fun setPriceInfo(sourcePrice: String?, salePrice: String, showLottoVip: Boolean, onBuy: (View) -> Unit) {
        updatePrice(sourcePrice ?: "", salePrice)
        buyButton.setOnClickListener { onBuy(it) }
    }

    /** Shows payPrice to pay, and salePrice struck through when it differs. */
    fun updatePrice(salePrice: String, payPrice: String) {
        priceText.text = context.getString(R.string.lottery_product_price_unit, payPrice)
        val before = salePrice.toDoubleOrNull()
        sourcePriceText.visibility = if (before != null && before != payPrice.toDoubleOrNull()) View.VISIBLE else View.GONE
        sourcePriceText.text = context.getString(R.string.lottery_product_price_unit, salePrice)
    }

    fun setAfterCouponPriceVisible(visible: Boolean) {
        couponPriceText.visibility = if (visible && couponPriceText.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** Asks the server for the product's price with the user's best coupon, shown when there is one. */
    fun requestCouponPrice(pdtId: String, pdtType: String, price: String, callback: CouponPriceCallback) {
        couponPriceBiz?.cancelTask()
        couponPriceBiz = CouponPriceBiz(context, object : CouponPriceListener {
            override fun onPricesLoaded(prices: HashMap<String, CouponPriceBean>) {
                val bean = prices[pdtId] ?: return
                couponPriceText.text = context.getString(R.string.pay_coupon_price, bean.couponPrice)
                couponPriceText.visibility = View.VISIBLE
                callback.onCouponPriceLoaded(bean)
            }

            override fun onPricesEmpty() {
                couponPriceText.visibility = View.GONE
            }
        })
        couponPriceBiz?.uploadPrices(listOf(PdtAndPriceBean(pdtId, pdtType, price)))
    }
}
