package com.sina.lottery.gai.pay.ui;

import android.view.View;

import java.util.List;

/**
 * The order page's own actions: picking a pay channel (the rows' android:onClick) and a refused
 * permission.
 */
public interface OrderPayView {
    void switchToAlipay(View view);

    void switchToWXpay(View view);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
