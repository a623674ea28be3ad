package com.sina.lottery.gai.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sina.lottery.gai.pay.entity.DiscountCouponBean
import com.sina.lottery.gai.pay.entity.OrderDiscountsTwoListBean

/**
 * The coupon choice of the quick-pay sheet, shared by the sheet and its coupon list: the coupon
 * picked, or that none is to be used.
 */
class DiscountViewModel : ViewModel() {
    val selectedCoupon = MutableLiveData<DiscountCouponBean?>()
    val notUseDiscount = MutableLiveData<Boolean>()
    val selectConfirmed = MutableLiveData<Boolean>()
    val discountResult = MutableLiveData<OrderDiscountsTwoListBean?>()
}
