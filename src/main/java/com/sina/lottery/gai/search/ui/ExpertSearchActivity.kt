/*
 * Runs an expert search screen with an input field, a tappable search tip and a tabbed pager of
 * result fragments. Typing updates the tip and hides the results. Tapping the tip, or pressing the
 * keyboard's search action, hides the keyboard, shows the results and passes the query to the
 * result fragments. The activity is its own text watcher and editor-action listener, and it keeps
 * the fragment list that backs the pager.
 */
package com.sina.lottery.gai.search.ui

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.sina.lottery.base.utils.UnitUtils
import com.sina.lottery.common.adapter.BaseFragmentPagerAdapter
import com.sina.lottery.common.ui.BaseActivity
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.common.ui.setMarginTopBigger
import com.sina.lottery.common.ui.setStatusBarStyle
import com.sina.lottery.common.widget.PagerSlidingTabStrip
import com.sina.lottery.sports.R

@Route(path = "/app/search")
class ExpertSearchActivity : BaseActivity(), TextWatcher, TextView.OnEditorActionListener {

    var llSearchContainer: LinearLayout? = null
    var etSearch: EditText? = null
    var ivDelete: ImageView? = null
    var tvCancel: TextView? = null
    var tvSearchTip: TextView? = null

    var tabSearchResult: PagerSlidingTabStrip? = null
    var divider: View? = null
    var vpSearchResult: ViewPager? = null

    /**
     * The search handlers cast entries to SearchExpertsResultFragment by index. Index 0 is the
     * fragment added in onCreate.
     */
    val fragments: MutableList<BaseFragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        setContentView(R.layout.activity_expert_search_common)
        llSearchContainer = findViewById(R.id.ll_expert_search_container)
        llSearchContainer?.setMarginTopBigger()
        etSearch = findViewById(R.id.et_expert_search)
        ivDelete = findViewById(R.id.iv_expert_search_delete)
        tvCancel = findViewById(R.id.tv_expert_search_cancel)
        tvSearchTip = findViewById(R.id.tv_expert_search_tip)

        tabSearchResult = findViewById(R.id.tab_expert_search)
        divider = findViewById(R.id.tab_expert_search_divider)
        vpSearchResult = findViewById(R.id.vp_expert_search)

        etSearch?.addTextChangedListener(this)
        etSearch?.setOnEditorActionListener(this)

        ivDelete?.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
        tvSearchTip?.setOnClickListener(this)

        // Only one result fragment is created here, for the "jjc" key, and its tab title comes
        // from the lottery string.
        val fragmentJC = SearchExpertsResultFragment.newInstance("jjc")
        fragmentJC.title = resources.getString(R.string.sports_lottery)
        fragments.add(fragmentJC)

        vpSearchResult!!.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        tabSearchResult!!.setViewPager(vpSearchResult!!)

        // 初始化时，“搜索提示”以及“搜索结果”不显示
        tvSearchTip!!.visibility = View.GONE
        // INVISIBLE keeps the result area's layout space while it is hidden, whereas the tip uses
        // GONE.
        tabSearchResult!!.visibility = View.INVISIBLE
        divider!!.visibility = View.INVISIBLE
        vpSearchResult!!.visibility = View.INVISIBLE

        // 弹起键盘
        etSearch!!.postDelayed({
            KeyboardUtils.showSoftInput(etSearch!!)
        }, 200)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Runs after every edit, including the clear from the delete icon. Any change to the query
     * hides stale results until a new search starts.
     */
    override fun afterTextChanged(s: Editable?) {
        if (!TextUtils.isEmpty(s)) {
            ivDelete?.visibility = View.VISIBLE
            tvSearchTip?.visibility = View.VISIBLE

            val tip = String.format(getString(R.string.expert_search_click_tip), s)
            val spannableString = SpannableString(tip)
            val styleSpan = StyleSpan(Typeface.BOLD)
            // The bold span runs from index 5 to 5 plus the query length, so it covers the query
            // only if the formatted tip places it at offset 5. For example, a 3-character query is
            // bolded over indices 5 to 8.
            spannableString.setSpan(styleSpan, 5, s!!.length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSearchTip?.text = spannableString
        } else {
            ivDelete?.visibility = View.GONE
            tvSearchTip?.visibility = View.GONE
        }

        // “搜索结果”不显示
        tabSearchResult?.visibility = View.INVISIBLE
        divider!!.visibility = View.INVISIBLE
        vpSearchResult?.visibility = View.INVISIBLE
    }

    /**
     * Clicks on the cancel, delete and tip views are handled by id after the base handling.
     */
    override fun exeClick(v: View?) {
        super.exeClick(v)
        when (v?.id) {
            R.id.tv_expert_search_cancel -> {
                finish()
            }
            R.id.iv_expert_search_delete -> {
                // Clearing the text fires afterTextChanged, which hides the delete icon, the tip
                // and the results.
                etSearch?.setText("")
            }
            R.id.tv_expert_search_tip -> {
                UnitUtils.hideKeyboard(this)
                // With an empty query, nothing happens beyond hiding the keyboard. Each existing
                // fragment, up to the first two, gets the same query string.
                if (!TextUtils.isEmpty(etSearch?.text)) {
                    // 显示“搜索结果”
                    tvSearchTip?.visibility = View.GONE
                    tabSearchResult?.visibility = View.VISIBLE
                    divider!!.visibility = View.VISIBLE
                    vpSearchResult?.visibility = View.VISIBLE

                    if (fragments.size >= 1) {
                        (fragments[0] as SearchExpertsResultFragment).searchExperts(etSearch?.text.toString())
                    }
                    if (fragments.size >= 2) {
                        (fragments[1] as SearchExpertsResultFragment).searchExperts(etSearch?.text.toString())
                    }

                }
            }
        }
    }

    /**
     * Handles only the keyboard's search action and returns true to consume it. Any other action
     * returns false, so default handling continues. Unlike the tip click, only the first fragment
     * is searched here.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 回车
            UnitUtils.hideKeyboard(this)
            if (!TextUtils.isEmpty(etSearch?.text)) {
                // 显示“搜索结果”
                tvSearchTip?.visibility = View.GONE
                tabSearchResult?.visibility = View.VISIBLE
                divider!!.visibility = View.VISIBLE
                vpSearchResult?.visibility = View.VISIBLE

                if (fragments.size >= 1) {
                    (fragments[0] as SearchExpertsResultFragment).searchExperts(etSearch?.text.toString())
                }
            }
            return true
        }
        return false
    }

}
