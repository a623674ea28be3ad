/*
 * Replies are routed by request code. REQ_ORDER replies become the order page's content, a confirm
 * dialog or a closing error; REQ_CHARGE replies hand the charge to payCallback or show an error.
 * checkLogin gates actions on login, sendPay posts a form to PAY_URL, and checkPay asks
 * PayResultBiz whether a charge was paid. Every reply, good or failed, first dismisses the
 * progress shown by the view.
 */
package com.sina.lottery.gai.pay.handle;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonPresenter;
import com.sina.lottery.gai.pay.callback.PayCallback;
import com.sina.lottery.gai.pay.entity.ChargeEntityV2;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.service.PayResultBiz;
import com.sina.lottery.sports.R;

import java.util.HashMap;

/**
 * Drives an order page: loads the order (cat1 payOrder), creates its charge and checks whether the
 * charge was paid, and tells the page what to show. Subclasses build the requests of their kind of
 * order.
 */
public class BaseOrderPresenter extends CommonPresenter {
    /** What the order page shows. */
    public interface OrderPresenterView {
        void showProgress(String text);

        void showProgress(int text);

        void dismissProgress();

        void showContent(OrderInfoEntityV2 entity);

        /**
         * needClose is true here only for a failed order load; charge and network errors pass
         * false.
         */
        void showErrorMsg(String msg, int btnText, boolean needClose);

        void showNetworkErrorDialog();

        void showLogin(String reason);

        void showCommonDialog(String message);

        void showOrderRemind(boolean isShow);

        void close();

        void cancelHandler();
    }

    /** Told that a charge was created (to pay it) and that it was found paid. */
    public interface OrderWalletCallback {
        void onChargeSuc(ChargeEntityV2 charge);

        void onCheckSuc();
    }

    /** The server asks the user to confirm the order before it is made. */
    public static final int CODE_CONFIRM = 40010;
    /**
     * Request codes that requestSuccess and requestFailed use to tell an order reply from a charge
     * reply; other codes get no order or charge handling.
     */
    protected static final int REQ_ORDER = 1;
    protected static final int REQ_CHARGE = 2;

    protected OrderPresenterView orderView;
    protected OrderWalletCallback payCallback;
    /**
     * Shared by subclasses; joinPdtIds delegates to its joinIds.
     */
    protected final PayParamsBuilder paramsBuilder = new PayParamsBuilder();

    public BaseOrderPresenter(Context context, OrderPresenterView view) {
        super(context);
        this.orderView = view;
    }

    public void setOrderView(OrderPresenterView view) {
        this.orderView = view;
    }

    public void setPayCallback(OrderWalletCallback callback) {
        this.payCallback = callback;
    }

    public String joinPdtIds(String[] pdtIds) {
        return paramsBuilder.joinIds(pdtIds);
    }

    /** False, after asking the user to log in, when nobody is logged in. */
    protected boolean checkLogin() {
        // A null userService is treated as logged out.
        if (userService != null && userService.isLogin()) {
            return true;
        }
        // Any progress the page shows is dismissed before the login prompt.
        orderView.dismissProgress();
        orderView.showLogin(context.getString(R.string.order_login_reason));
        return false;
    }

    protected void sendPay(int requestCode, HashMap<String, String> form) {
        // The caller's requestCode comes back in requestSuccess or requestFailed, which is how
        // REQ_ORDER and REQ_CHARGE replies are told apart.
        requestHelper.newRequest().url(ApiUrls.PAY_URL).method(HttpMethod.POST).params(form)
                .requestCode(requestCode).build().execute();
    }

    /** Asks the server whether the charge was paid; onCheckSuc when it was. */
    protected void checkPay(String pdtType, String pdtIds, String chargeNo, String orderNo) {
        // The progress shown here is dismissed by either outcome below.
        orderView.showProgress(R.string.update_charge_status);
        new PayResultBiz(context, new PayCallback() {
            @Override
            public void checkPaySuccess() {
                orderView.dismissProgress();
                if (payCallback != null) {
                    payCallback.onCheckSuc();
                }
            }

            @Override
            public void checkPayFail() {
                orderView.dismissProgress();
                // On failure no callback is told; the view's cancelHandler is called instead.
                orderView.cancelHandler();
            }
        }).requestPayConfirm(pdtType, pdtIds, chargeNo, orderNo);
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        orderView.dismissProgress();
        // A reply whose status can't be parsed shows the network dialog whatever its request code.
        if (status == null) {
            orderView.showNetworkErrorDialog();
            return;
        }
        if (requestCode == REQ_ORDER) {
            OrderInfoEntityV2 order = ParseObj.getObj(response, OrderInfoEntityV2.class);
            // Code 0 with an order that fails to parse falls through to the error branch with the
            // server's message.
            if (status.getCode() == 0 && order != null) {
                orderView.showContent(order);
            } else if (status.getCode() == CODE_CONFIRM) {
                orderView.showCommonDialog(status.getMsg());
            } else {
                orderView.showErrorMsg(status.getMsg(), R.string.read_message_tip, true);
            }
        } else if (requestCode == REQ_CHARGE) {
            ChargeEntityV2 charge = ParseObj.getObj(response, ChargeEntityV2.class);
            if (status.getCode() == 0 && charge != null) {
                // With no payCallback set, a created charge leads to nothing visible beyond the
                // dismissed progress.
                if (payCallback != null) {
                    payCallback.onChargeSuc(charge);
                }
            } else {
                orderView.showErrorMsg(status.getMsg(), R.string.read_message_tip, false);
            }
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        orderView.dismissProgress();
        // RequestError.JWT_INVALID asks for login whatever the request; otherwise a failed order
        // load gets the network dialog and any other failure a non-closing error message.
        if (error == RequestError.JWT_INVALID) {
            orderView.showLogin(context.getString(R.string.order_login_reason));
        } else if (requestCode == REQ_ORDER) {
            orderView.showNetworkErrorDialog();
        } else {
            orderView.showErrorMsg(context.getString(R.string.network_error), R.string.read_message_tip, false);
        }
    }
}
