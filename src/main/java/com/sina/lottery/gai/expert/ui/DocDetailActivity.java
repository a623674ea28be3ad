/*
 * Shows one expert doc, fetched by the docId extra, and fetches it again when the pay-success or
 * login-status broadcast arrives. onCreate reads the extras, wires the views and registers the
 * receiver, then calls load. success fills the page from the parsed DocDetailEntity. mistake swaps
 * the content for the error view, and a tap on that view calls load again. doc stays null until
 * the first good answer, so the buy tap and the expert tap both check it.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.entity.DocDetailEntity;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.settings.PriceViewBinder;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ExpertView;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;

/**
 * An expert doc's page. The text shows when the server sends it (a free doc, or one the user has
 * bought); otherwise the buy button goes to the order and payment, after which the page reloads.
 */
@Route(path = "/qt/docDetail")
public class DocDetailActivity extends BaseActivity {
    /**
     * Starts as the intent extra; success replaces it with the loaded doc's expert id when that id
     * is non-empty.
     */
    private String expertId;
    private String docId;
    /**
     * Null until a load succeeds; a later failed load leaves the last good doc here.
     */
    private DocDetailEntity doc;
    private View content;
    private View errorView;
    private TextView titleView;
    private ExpertView expertView;
    private TextView priceView;
    private TextView couponPriceView;
    private TextView textView;
    private TextView buyButton;

    /**
     * Registered in onCreate for two actions and unregistered in onDestroy; either action starts a
     * fresh load.
     */
    private final BroadcastReceiver paidReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_detail);
        expertId = getIntent().getStringExtra("expertId");
        docId = getIntent().getStringExtra("docId");
        content = findViewById(R.id.doc_detail_content);
        errorView = findViewById(R.id.doc_detail_error);
        titleView = findViewById(R.id.doc_detail_title);
        expertView = findViewById(R.id.doc_detail_expert);
        priceView = findViewById(R.id.doc_detail_price);
        couponPriceView = findViewById(R.id.doc_detail_coupon_price);
        textView = findViewById(R.id.doc_detail_text);
        buyButton = findViewById(R.id.doc_detail_buy);
        String title = getIntent().getStringExtra("title");
        setToolBar(this, findViewById(R.id.left_button), findViewById(R.id.title), TextUtils.isEmpty(title) ? "" : title);
        // Before the first good answer doc is null, so the expert page gets an empty name.
        expertView.setOnClickListener(v -> IntentUtil.toExpertDetail(this, expertId, doc == null ? "" : doc.expertName));
        errorView.setOnClickListener(v -> load());
        buyButton.setOnClickListener(v -> buy());
        BroadcastHelper.getRegisterBuilder().addAction(MainBroadcastUtil.ACTION_PAY_SUCCESS)
                .addAction("login_status_changed").setReceiver(paidReceiver).register();
        load();
    }

    @Override
    protected void onDestroy() {
        BroadcastHelper.unregisterBroadcast(paidReceiver);
        super.onDestroy();
    }

    private void load() {
        // Each call sends a new request; its answer arrives in success or in mistake.
        getNewTaskBuilder().url(String.format(ApiUrls.ExpertUrls.DOC_DETAIL, docId)).method(HttpMethod.GET).build().execute();
    }

    /** Buying goes through the order (and its payment); a signed-out user is asked to sign in. */
    private void buy() {
        // With no doc yet, or a doc without product info, there is nothing to order, so the tap
        // does nothing.
        if (doc == null || doc.pdtInfo == null) return;
        if (!Router.instance().isLogin()) {
            showLoginDialog();
            return;
        }
        Router.gotoPay(doc.pdtInfo.getPdtId(), doc.pdtInfo.getPdtType(), false);
    }

    @Override
    public void success(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        // A doc is parsed only when the status parsed and its code is 0; any other answer, parsed
        // or not, goes to mistake as LOAD_MISTAKE.
        DocDetailEntity loaded = status != null && status.getCode() == 0 ? ParseObj.getObj(response, DocDetailEntity.class) : null;
        if (loaded == null) {
            mistake(requestCode, RequestError.LOAD_MISTAKE, response);
            return;
        }
        doc = loaded;
        // Keeps the intent's expert id when the doc carries none.
        expertId = TextUtils.isEmpty(doc.getExpertId()) ? expertId : doc.getExpertId();
        errorView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        titleView.setText(doc.getTitle());
        expertView.bindDocExpert(doc, true);
        boolean readable = !TextUtils.isEmpty(doc.content);
        // Empty content shows the locked-text string in place of the doc text.
        textView.setText(readable ? doc.content : getString(R.string.doc_detail_locked));
        PriceViewBinder.bindPrice(priceView, couponPriceView, String.valueOf(doc.getPrice()), doc.couponPrice, doc.showClose(), false);
        // The buy button shows only when the text is absent and showClose() is false; readable
        // text or showClose() hides it.
        buyButton.setVisibility(readable || doc.showClose() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        // This hides the content even after an earlier success, so a failed reload shows the error
        // view while doc keeps its old value.
        content.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
