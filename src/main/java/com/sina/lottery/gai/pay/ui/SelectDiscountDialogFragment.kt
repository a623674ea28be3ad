/*
 * Shows an order's discount coupons in a bottom-sheet dialog with two pager tabs, each a
 * PaySelectDiscountFragment: one for available coupons and one for unavailable ones. All setup
 * happens in onCreateDialog. The Parcelable list is read from the arguments, the binding is
 * inflated and set as the dialog content, and then tabs, titles and listeners are wired.
 * Confirming does not return a value directly; it sets selectConfirmed in the activity-scoped
 * DiscountViewModel, which the host shares. When a page is selected, nested scrolling is switched
 * on only for that page's list.
 */
package com.sina.lottery.gai.pay.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.ui.BottomSheetHelper
import com.sina.lottery.gai.databinding.SelectDiscountDialogBinding
import com.sina.lottery.gai.pay.DiscountViewModel
import com.sina.lottery.gai.pay.entity.DiscountCouponBean
import com.sina.lottery.gai.pay.entity.OrderDiscountsTwoListBean
import com.sina.lottery.sports.R

class SelectDiscountDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog; any member that touches it before then throws.
     */
    lateinit var binding: SelectDiscountDialogBinding
    private var discountList: OrderDiscountsTwoListBean? = null
    /**
     * Scoped to the activity, so the host and its other fragments see the same instance.
     */
    private val viewModel by activityViewModels<DiscountViewModel>()

    companion object {
        fun newInstance(discountListBean: OrderDiscountsTwoListBean): SelectDiscountDialogFragment {
            val args = Bundle()
            val fragment = SelectDiscountDialogFragment()
            args.putParcelable("key", discountListBean)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupViewPager(list: List<BaseFragment>) {
        // The pages are managed by the child fragment manager, so this dialog owns them.
        val adapter = BaseFragmentPagerAdapter(childFragmentManager, list)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // First disables nested scrolling on every page's list. If any page has no view
                // yet, the return leaves onPageSelected entirely and skips the enable step below.
                var i = 0
                while (i < list.size) {
                    setNestedScrolling(list[i].view ?: return, false)
                    i++
                }
                // Then only the selected page's list is enabled, and the pager is laid out again.
                adapter.getItem(position).view?.let {
                    setNestedScrolling(it, true)
                    binding.viewPager.requestLayout()
                }
            }
        })
    }

    private fun initListener() {
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // Publishes true first, then clears selected on every available coupon. These beans
            // are the same objects shown in the first tab, because buildTabs copies references
            // rather than the coupons themselves.
            viewModel.selectConfirmed.value = true
            discountList?.available?.forEach { bean ->
                bean.selected = false
            }
            dismiss()
        }
    }

    private fun buildTabs() {
        // Copies the lists into new ArrayLists that share the coupon objects and marks each
        // coupon's avail flag. A null list leaves its tab empty.
        val avail = ArrayList<DiscountCouponBean>()
        discountList?.available?.let {
            avail.addAll(it)
            avail.forEach {
                it.avail = true
            }
        }
        val unavail = ArrayList<DiscountCouponBean>()
        discountList?.unavailable?.let {
            unavail.addAll(it)
            unavail.forEach {
                it.avail = false
            }
        }
        val tabs = listOf<BaseFragment>(
            PaySelectDiscountFragment.newInstance(1, avail),
            PaySelectDiscountFragment.newInstance(2, unavail)
        )
        setupViewPager(tabs)
    }


    private fun setTitles() {
        // The title order must match the tab order built in buildTabs.
        binding.tabLayout.setTitles("可使用", "不可用")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    fun setNestedScrolling(childFragmentView: View, enabled: Boolean) {
        // Looks up the list by R.id.rv inside the page view; a page without it is left unchanged.
        childFragmentView.findViewById<RecyclerView>(R.id.rv)?.isNestedScrollingEnabled = enabled
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must come before buildTabs, which reads discountList.
        readArguments()
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        BottomSheetHelper.setupBottomSheet(dialog)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.select_discount_dialog,
            null,
            false
        )
        dialog.setContentView(binding.root)

        buildTabs()
        setTitles()
        initListener()
        return dialog
    }

    fun readArguments() {
        // Uses the key written by newInstance; a missing argument leaves null, so both tabs are
        // empty.
        discountList = arguments?.getParcelable("key")
    }

}
