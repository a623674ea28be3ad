/*
 * Base fragment that drives a DisCountsDialogPresenter from its lifecycle. It passes along the
 * fragment's arguments, hidden state, login broadcasts and a sticky Boolean EventBus event that
 * sets the dialog mode. The presenter is created in onCreate, so the event and broadcast handlers
 * check it for null before use.
 */
package com.sina.lottery.gai.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.gai.pay.view.DiscountsHost;
import com.sina.lottery.gai.pay.handle.DisCountsDialogPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements DiscountsHost {

    private DisCountsDialogPresenter discountsPresenter;


    private void initData() {
        if (null != discountsPresenter && null != getArguments()) {
            discountsPresenter.initArguments(getArguments());
        }
    }

    @Override
    public boolean isHiddenCompat() {
        // Reports the fragment's own hidden flag to the presenter through DiscountsHost.
        return isHidden();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here delivers any sticky Boolean already posted straight to setDialogMode.
        EventBusHelper.register(MainFragment.this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData so the arguments, such as a tab index, reach the presenter.
        discountsPresenter = new DisCountsDialogPresenter(getContext(), this);
        initData();
        // Paired with the unregister in onDestroy.
        BroadcastHelper.getRegisterBuilder().addAction("login_status_changed").receiver(loginReceiver).register();
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterBroadcast(loginReceiver);
        EventBusHelper.unregister(this);
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        if (null != discountsPresenter) {
            discountsPresenter.onHiddenChanged(hidden);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        if (null != discountsPresenter) {
            // The hidden state is passed because a resumed fragment can still be hidden behind
            // another tab.
            discountsPresenter.onResume(isHidden());
        }
        super.onResume();
    }

    /**
     * Sticky with POSTING mode, so the handler runs on the poster's thread and also receives the
     * last posted Boolean when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void setDialogMode(Boolean directShow) {
        Logger.debug("sjp", "--发通知优惠券");
        if (null != discountsPresenter) {
            discountsPresenter.setDialogMode(directShow);
        }

    }




    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("login_status_changed".equals(intent.getAction())) {
                if (null != discountsPresenter) {
                    discountsPresenter.onLoginStatusChanged();
                }
            }
        }
    };
}
