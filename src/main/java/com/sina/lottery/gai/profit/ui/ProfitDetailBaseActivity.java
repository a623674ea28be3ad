/*
 * Shared base for profit detail screens. It reads pdtId and pdtType from the intent, sets up the
 * title bar, creates the presenter, registers for login and payment broadcasts and requests the
 * detail. The presenter answers through the ProfitDetailView methods, which switch between the
 * loading view, the error frame and the list. onCreate's order matters: the parameter check comes
 * first, then setContentView, then init, because init calls findViewById. loadData comes last
 * because it needs the presenter that init creates. Subclasses override init and showContent and
 * call super first.
 */
package com.sina.lottery.gai.profit.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.profit.detail.ProfitDetailPresenter2;
import com.sina.lottery.gai.mvp.view.ProfitDetailView;
import com.sina.lottery.gai.profit.entity.ProfitListDetailBean;
import com.sina.lottery.sports.R;

public class ProfitDetailBaseActivity extends BaseActivity implements ProfitDetailView, View.OnClickListener {

    /**
     * Intent extra keys; both must be present and non-empty for the screen to load.
     */
    public static final String KEY_PDT_ID = "pdtId";
    public static final String KEY_PDT_TYPE = "pdtType";
    public ImageView iv_back;
    public TextView tv_title;
    public FrameLayout fl_network_error; //网络错误显示
    public DotLoadingView iv_loading; //加载显示
    public ListView lv_profit_detail_content; //详情列表
    public ProfitDetailPresenter2 mPresenter;

    public String pdtId;
    public String pdtType;

    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null && getIntent().hasExtra(KEY_PDT_ID)) {
            pdtId = getIntent().getStringExtra(KEY_PDT_ID);
        }
        if (getIntent() != null && getIntent().hasExtra(KEY_PDT_TYPE)) {
            pdtType = getIntent().getStringExtra(KEY_PDT_TYPE);
        }
        if (TextUtils.isEmpty(pdtId) || TextUtils.isEmpty(pdtType)) {
            return true;
        }
        return super.getIntentDataAndNecessaryParameterCheck();
    }

    public void init() {
        iv_back = findViewById(R.id.left_button);
        tv_title = findViewById(R.id.title);
        fl_network_error = findViewById(R.id.fl_network_error);
        iv_loading = findViewById(R.id.profit_2chuan1_detail_loading);
        lv_profit_detail_content = findViewById(R.id.lv_profit_detail_content);

        iv_back.setImageResource(R.drawable.icon_back);
        iv_back.setOnClickListener(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getResources().getString(R.string.profit_detail_title));

        fl_network_error.setOnClickListener(this);

        // The activity is passed both as the context and as the view that receives the results.
        mPresenter = new ProfitDetailPresenter2(this, this);
        // The receiver field is set when the object is built, so it is already non-null when it is
        // registered here.
        BroadcastHelper.getRegisterBuilder()
                .addAction("login_status_changed")
                .addAction("com.sina.lottery.gai_pay_success_action")
                .addAction("com.sina.lottery.gai_pay_can_not_repeat_action")
                .setReceiver(receiver)
                .register();
    }

    private void loadData() {
        // No request is sent before init has created the presenter or when either id is empty.
        if (mPresenter != null && !TextUtils.isEmpty(pdtId) && !TextUtils.isEmpty(pdtType)) {
            mPresenter.requestDetail(pdtId,pdtType);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the error frame retries the request, and the back button finishes the screen.
        // Subclasses call this first and then handle their own view ids.
        switch (v.getId()) {
            case R.id.fl_network_error:
                loadData();
                break;
            case R.id.left_button:
                finish();
                break;
            default:
                break;
        }
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A login change reloads only if the user is now logged in; both payment actions
            // always reload, so paid content shows without reopening the screen.
            String action = intent.getAction();
            if (action.equals("login_status_changed")) {
                if (Router.getInstance().isLogin()) {
                    loadData();
                }
            } else if (action.equals("com.sina.lottery.gai_pay_success_action")) {
                loadData();
            } else if (action.equals("com.sina.lottery.gai_pay_can_not_repeat_action")) {
                loadData();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the early return, neither the layout nor init runs, so mPresenter stays null.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        setContentView(R.layout.activity_profit_detail_base);
        init();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Teardown undoes init: the receiver registered there is unregistered and the presenter is
        // detached. The null check covers the early-return path where init never ran.
        BroadcastHelper.unregisterBroadcast(receiver);
        if(mPresenter !=null){
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // The list is made INVISIBLE rather than GONE, so it keeps its space while the loading
        // dots run.
        iv_loading.setVisibility(View.VISIBLE);
        iv_loading.startLoading();
        lv_profit_detail_content.setVisibility(View.INVISIBLE);
        fl_network_error.setVisibility(View.GONE);

    }

    @Override
    public void showError() {
        // On error the list is removed from layout and only the retry frame is shown.
        iv_loading.setVisibility(View.GONE);
        lv_profit_detail_content.setVisibility(View.GONE);
        fl_network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent(ProfitListDetailBean detailData) {
        // Only visibility is switched here; subclasses fill the header and adapter after calling
        // super.
        iv_loading.setVisibility(View.GONE);
        fl_network_error.setVisibility(View.GONE);
        lv_profit_detail_content.setVisibility(View.VISIBLE);
    }

    /**
     * The purchase and login states hide all three areas, so whatever shows them must come from
     * outside this layout.
     */
    public void showPurchase() {
        iv_loading.setVisibility(View.GONE);
        lv_profit_detail_content.setVisibility(View.INVISIBLE);
        fl_network_error.setVisibility(View.GONE);
    }

    @Override
    public void showLoginContainer() {
        iv_loading.setVisibility(View.GONE);
        lv_profit_detail_content.setVisibility(View.INVISIBLE);
        fl_network_error.setVisibility(View.GONE);
    }
}
