/*
 * Drives one ranking page. initArguments gives the view the list tabs from the fragment arguments,
 * and loadTab or refresh records the chosen tab's address and fetches page 1. loadMore fetches the
 * next page from the same address. Responses are parsed into RankingPage and routed by request
 * code, and the page counter moves only when a next page brings experts.
 */
package com.sina.lottery.gai.expert.handle;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.entity.ItemExpertBean;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.expert.entity.RankingTabEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking page: its lists (from the arguments) and the experts of the chosen list, from the
 * address the server gave for it, page by page.
 */
public class RankingListPresenter extends CommonPresenter {
    private static final int LOAD = 1;
    private static final int REFRESH = 2;
    private static final int MORE = 3;
    private static final int PAGE_SIZE = 10;

    /** A page of a ranking list: its experts and when the ranking was last worked out. */
    public static class RankingPage {
        public String updateTime;
        public List<ItemExpertBean> experts;
    }

    private final RankingListView view;
    /**
     * Set by loadTab or refresh. Until then loadMore does nothing, and request must not run,
     * because Uri.parse cannot take null.
     */
    private String apiUrl;
    private int page = 1;

    public RankingListPresenter(Context context, RankingListView view) {
        super(context);
        this.view = view;
    }

    public void initArguments(Bundle arguments) {
        // A null bundle or a missing ranking_list key gives the view an empty list.
        ArrayList<RankingTabEntity> tabs = arguments == null ? null : arguments.<RankingTabEntity>getParcelableArrayList("ranking_list");
        view.setTabs(tabs == null ? new ArrayList<>() : tabs);
    }

    private void request(int page, int code) {
        String url = Uri.parse(apiUrl).buildUpon().appendQueryParameter("page", String.valueOf(page)).build().toString();
        cancelTask();
        requestHelper.newRequest().url(url).method(HttpMethod.GET).requestCode(code).build().execute();
    }

    public void loadTab(String tab3Id, String apiUrl, int index) {
        this.apiUrl = apiUrl;
        view.showLoading();
        request(1, LOAD);
    }

    public void refresh(String tab3Id, String apiUrl, int index) {
        this.apiUrl = apiUrl;
        view.startRefreshing();
        request(1, REFRESH);
    }

    public void loadMore() {
        if (apiUrl != null) request(page + 1, MORE);
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A bad status and an unparsable body both end as null and go to requestFailed.
        RankingPage result = status != null && status.getCode() == 0 ? ParseObj.getObj(response, RankingPage.class) : null;
        if (result == null) {
            requestFailed(requestCode, RequestError.LOAD_MISTAKE, response);
            return;
        }
        // A missing experts field is treated as an empty page.
        List<ItemExpertBean> experts = result.experts == null ? new ArrayList<>() : result.experts;
        if (requestCode == MORE) {
            if (!experts.isEmpty()) {
                page++;
                view.appendExperts(experts);
            }
            // Fewer than 10 ends paging. For example, 4 experts are appended and then
            // onLoadMoreDone is called, while 0 appends nothing and also ends.
            if (experts.size() < PAGE_SIZE) view.onLoadMoreDone();
            else view.setLoadMoreEnabled(true);
            return;
        }
        page = 1;
        view.stopRefreshing();
        if (experts.isEmpty()) {
            view.showEmpty();
        } else {
            view.showExperts(experts, result.updateTime);
            // Next-page loading is enabled only after a full first page of 10 or more.
            view.setLoadMoreEnabled(experts.size() >= PAGE_SIZE);
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        // A failed next page reports only that. A failed load or refresh calls hideRefreshing and
        // shows the error.
        if (requestCode == MORE) {
            view.onLoadMoreFailed();
        } else {
            view.hideRefreshing();
            view.showError();
        }
    }
}
