package com.sina.lottery.gai.pay.handle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.lottery.gai.pay.discount.DiscountPackageCallback;
import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;
import com.sina.lottery.gai.pay.view.DiscountsHost;

import java.util.List;

/**
 * The coupon package of a main tab (MainFragment): once the start-up popups are closed (dialog
 * mode on), the first time the tab is in view the packages for its tab index are asked for and
 * the first one is offered in DiscountPackageDialog. A sign-in or sign-out asks again.
 */
public class DisCountsDialogPresenter implements DiscountPackageCallback {
    public static final String KEY_TAB_INDEX = "key_tab_index";
    private static final String DIALOG = "com.sina.lottery.gai.pay.ui.DiscountPackageDialog";
    private static final String KEY_PACKAGE = "key_discount_package_info";

    private final Context context;
    private final DiscountsHost host;
    private final DiscountPackagePresenter packages;
    private String tabIndex;
    private boolean dialogMode;
    private boolean asked;

    public DisCountsDialogPresenter(Context context, DiscountsHost host) {
        this.context = context;
        this.host = host;
        this.packages = new DiscountPackagePresenter(context, this);
    }

    public void initArguments(Bundle arguments) {
        tabIndex = arguments.getString(KEY_TAB_INDEX);
    }

    public void setDialogMode(Boolean directShow) {
        dialogMode = Boolean.TRUE.equals(directShow);
        askIfShown();
    }

    public void onResume(boolean hidden) {
        if (!hidden) {
            askIfShown();
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            askIfShown();
        }
    }

    public void onLoginStatusChanged() {
        asked = false;
        askIfShown();
    }

    private void askIfShown() {
        if (!dialogMode || asked || TextUtils.isEmpty(tabIndex) || host.isHiddenCompat()) {
            return;
        }
        asked = true;
        packages.requestPackages(tabIndex);
    }

    @Override
    public void onPackagesLoaded(List<DiscountPackageEntity> list) {
        if (host.isHiddenCompat()) {
            asked = false;
            return;
        }
        Intent intent = new Intent().setClassName(context, DIALOG).putExtra(KEY_PACKAGE, list.get(0));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onPackagesFailed() {
    }
}
