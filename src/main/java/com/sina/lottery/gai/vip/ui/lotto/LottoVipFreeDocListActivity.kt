/*
 * Fetches the free expert docs for lotto members in one GET request and marks each doc as the
 * member's own only when the member state is "1". onCreate builds the page and starts two
 * requests: the docs and the member state. When the member state arrives, getVipStateNetSuccess
 * requests the docs again, so the list is redrawn with the state known, whichever response comes
 * first. success and mistake are the request callbacks. Each answer replaces the whole list and
 * adapter, and the empty text shows when a response has no docs or the request fails.
 */
package com.sina.lottery.gai.vip.ui.lotto

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sina.lottery.base.http.HttpMethod
import com.sina.lottery.base.http.RequestError
import com.sina.lottery.base.json.ParseObj
import com.sina.lottery.gai.api.ShopApiUrls
import com.sina.lottery.gai.databinding.ActivityLottoVipFreeDocListBinding
import com.sina.lottery.gai.vip.adapter.LottoVipFreeDocAdapter
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean
import com.sina.lottery.lotto.expert.entity.ItemDocEntity
import com.sina.lottery.sports.R

/**
 * The lotto-expert docs that members read free: shown as theirs to a member, with the price to
 * others.
 */
@Route(path = "/lottoVip/lottoVipFreeDocsPage")
class LottoVipFreeDocListActivity : BaseLottoVipActivity() {
    var binding: ActivityLottoVipFreeDocListBinding? = null
    /**
     * Backing list handed to each new adapter; it is cleared and refilled on every response.
     */
    private val list = mutableListOf<ItemDocEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityLottoVipFreeDocListBinding = DataBindingUtil.setContentView(this, R.layout.activity_lotto_vip_free_doc_list)
        this.binding = binding
        binding.title.tvTitle.setText(R.string.lotto_vip_free_docs_title)
        binding.title.lltLeft.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        load()
        getVipStateBeanNet()
    }

    private fun load() {
        // One request with the fixed format arguments 1 and 20; nothing on this page requests with
        // other values.
        getNewTaskBuilder().url(String.format(ShopApiUrls.ApiUrls.URL_LOTTO_VIP_FREE_DOCS, 1, 20)).method(HttpMethod.GET).build().execute()
    }

    override fun success(requestCode: Int, response: String?) {
        // A status code other than 0, or no status at all, gives null docs, so the list ends empty
        // and the empty text shows.
        val docs = if (ParseObj.getStatus(response)?.code == 0) ParseObj.getList(response, ItemDocEntity::class.java) else null
        list.clear()
        docs?.let { list.addAll(it) }
        // The adapter is rebuilt so that its member flag reads the member state as it stands at
        // this response.
        binding?.recyclerView?.adapter = LottoVipFreeDocAdapter(list, getVipStateStr() == "1")
        binding?.tvEmpty?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun mistake(requestCode: Int, error: RequestError?, message: String?) {
        // Any list and adapter already shown stay in place under the empty text.
        binding?.tvEmpty?.visibility = View.VISIBLE
    }

    override fun getVipStateNetSuccess(lottoVipStateBean: LottoVipStateBean) {
        super.getVipStateNetSuccess(lottoVipStateBean)
        // Reloads so that the rebuilt adapter picks up the member state that just arrived.
        load()
    }
}
