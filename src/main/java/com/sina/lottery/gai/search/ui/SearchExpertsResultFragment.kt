/*
 * Runs an expert search and shows the results in a list, with one of four panels visible: loading,
 * results, empty or network error. The host calls searchExperts with keywords. It picks a URL
 * template from the type given to newInstance and sends a GET, and the BaseFragment callbacks
 * success and mistake then parse the reply and choose the panel. The adapter wraps the same
 * experts list that setExperts refills, so onItemClick's positions match the rows shown. Tapping a
 * row opens that expert's page through Router, chosen by the expert's type.
 */
package com.sina.lottery.gai.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.router.Router
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.base.view.DotLoadingView
import com.sina.lottery.common.ui.BaseFragment
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.search.adapter.ExpertSearchListAdapter
import com.sina.lottery.gai.search.entity.ExpertEntity
import com.sina.lottery.sports.R

import org.jetbrains.anko.find
import org.jetbrains.anko.textResource
import java.net.URLEncoder

class SearchExpertsResultFragment : BaseFragment(), OnItemClickListener {
    private var expertType :String? = null
    private var root: View? = null
    private var expertList: RecyclerView? = null
    private var progressView: DotLoadingView? = null
    private var emptyView: FrameLayout? = null
    private var errorView: FrameLayout? = null

    private var footerView: View? = null
    /**
     * The adapter is built on this same list object, so setExperts changes it in place and
     * onItemClick reads the rows as they are displayed.
     */
    private val experts : MutableList<ExpertEntity> = mutableListOf()
    private var expertAdapter : ExpertSearchListAdapter? = null

    companion object Factory {

        /**
         * The type is stored under "key_type" and read back in onCreate; only "jjc" and "szc" lead
         * searchExperts to send a request.
         */
        fun newInstance(type: String): SearchExpertsResultFragment {
            val fragment = SearchExpertsResultFragment()
            val bundle = Bundle()
            bundle.putString("key_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expertType = arguments?.getString("key_type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated root is kept, so a later onCreateView returns the same views and adapter
        // rather than building new ones.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_expert_search, container, false)
            // The footer is inflated with no parent; setExperts attaches it under each non-empty
            // result.
            footerView = layoutInflater.inflate(R.layout.footer_list_end_tip, null)
            expertList = root!!.find<RecyclerView>(R.id.rv_expert_search_result)
            progressView = root!!.find<DotLoadingView>(R.id.iv_expert_search_progress)
            emptyView = root!!.find<FrameLayout>(R.id.empty_root_view)
            root!!.find<TextView>(R.id.empty_text).textResource = R.string.expert_search_result_empty
            errorView = root!!.find<FrameLayout>(R.id.fl_network_error)
            expertList?.layoutManager = LinearLayoutManager(context)
            expertAdapter = ExpertSearchListAdapter(experts)
            expertAdapter?.setOnItemClickListener(this)
            expertList?.adapter = expertAdapter
        }
        return root
    }

    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        super.mistake(requestCode, error, message)
        showError()
    }

    override fun success(requestCode: Int, content: String?) {
        super.success(requestCode, content)

        // A null or blank reply counts as an error, not as an empty result.
        if (content.isNullOrBlank()) {
            showError()
        } else {
            val data: List<ExpertEntity> = ParseObj.getList(content, ExpertEntity::class.java)
            // An empty parsed list shows the empty panel but leaves the experts from the previous
            // search in the list.
            if (!data.isEmpty()) {
                setExperts(data)
                showContent()
            } else {
                showEmpty()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This guard ignores any position at or past the end of the list: with 3 experts,
        // positions 0 to 2 open a page and position 3 does nothing.
        if (position < experts.size) {
            val entity: ExpertEntity = experts.get(position)
            // A null type, or any type other than the three below, makes the tap do nothing; the
            // "lotto" route passes the name under "expertName", while the other two use "name".
            entity.type?.let {
                when(it){
                    "lotto"-> Router.build("/lottoExpert/expertSubject")
                            .withString("expertId",entity.expertId)
                            .withString("expertName",entity.name)
                            .navigation()
                    "expert"-> Router.build("/qt/expertDetail")
                            .withString("expertId",entity.expertId)
                            .withString("name",entity.name)
                            .navigation()
                    "hero" -> Router.build("/hero/expertDetail")
                            .withString("expertId",entity.expertId)
                            .withString("name",entity.name)
                            .navigation()
                }
            }
        }
    }

    fun searchExperts(keyWords: String) {
        // The keywords are form-encoded before they go into the URL template, so "a b" becomes
        // "a+b".
        val encodedKeyWords = URLEncoder.encode(keyWords, "UTF-8")
        // Any other type gives null, so the let block is skipped and neither the loading panel nor
        // a request happens.
        when(expertType){
            "jjc" ->String.format(ShopApiUrls.ApiUrls.URL_SPORTS_EXPERT_SEARCH, encodedKeyWords)
            "szc" ->String.format(ShopApiUrls.ApiUrls.URL_DIGITAL_EXPERT_SEARCH, encodedKeyWords)
            else -> null
        }?.let {
            showLoading()
            getNewTaskBuilder().method(HttpMethod.GET).url(it).build().execute()
        }
    }

    /**
     * The old footer is removed before one is added again, so repeated searches still end with a
     * single footer row.
     */
    fun setExperts(experts: List<ExpertEntity>) {
        this.experts.clear()
        this.experts.addAll(experts)
        expertAdapter?.apply {
            removeAllFooterView()
            addFooterView(footerView!!)
            notifyDataSetChanged()
        }
    }

    fun showContent() {
        progressView?.visibility = View.GONE
        expertList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    fun showEmpty() {
        progressView?.visibility = View.GONE
        // Outside the results state the list is INVISIBLE rather than GONE, so it keeps its place
        // in the layout.
        expertList?.visibility = View.INVISIBLE
        emptyView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    fun showError() {
        progressView?.visibility = View.GONE
        expertList?.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    fun showLoading() {
        progressView?.visibility = View.VISIBLE
        progressView?.startLoading()
        expertList?.visibility = View.INVISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

}
