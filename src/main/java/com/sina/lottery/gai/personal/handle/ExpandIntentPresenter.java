/*
 * Turns an order item into an in-app page. requestOrderJump builds a signed POST with the product
 * id, product type and order status, shows progress on a BaseActivity host, and sends the request
 * with code 51. requestSuccess parses the reply as a SchemaBean and opens its schema through the
 * router. It shows a failure toast instead when the status is missing or non-zero, or the schema
 * is empty. As a lifecycle observer, cancelTask runs on ON_DESTROY, cancelling any request in
 * flight and hiding progress.
 */
package com.sina.lottery.gai.personal.handle;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.http.SignUtil;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.entity.PdtInfo;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.personal.entity.ItemOrderBean;
import com.sina.lottery.gai.personal.entity.SchemaBean;
import com.sina.lottery.sports.R;

import java.util.HashMap;

/**
 * 根据订单信息请求跳转地址并打开对应的内部页面
 */
public class ExpandIntentPresenter extends CommonBiz implements LifecycleObserver {

   private Context context;

   private RequestHelper httpRequest;

   public ExpandIntentPresenter(Context context) {
      super(context);
      this.context = context;
      // A null context leaves httpRequest null, which makes requestOrderJump return without doing
      // anything.
      if (context != null) {
         httpRequest = new RequestHelper(this);
      }
   }

   private void openSchema(SchemaBean schemaBean) {
      if (schemaBean == null || TextUtils.isEmpty(schemaBean.getSchema())) {
         openSchemaFailTips();
         return;
      }

      Router.open(schemaBean.getSchema());
   }

   private void openSchemaFailTips() {
      ToastUtils2.showRes(context, R.string.open_intent_fail_tip);
   }

   /**
    * Progress UI exists only when the context is a BaseActivity; any other context skips it
    * without a message.
    */
   private void hideProgressIfActivity(Context context) {
      if (context instanceof BaseActivity) {
         BaseActivity activity = (BaseActivity) context;
         activity.hideProgress();
      }
   }

   private void showProgressIfActivity(Context context) {
      if (context instanceof BaseActivity) {
         BaseActivity activity = (BaseActivity) context;
         activity.showProgress("");
      }
   }

   /**
    * When the order has no product info, this toasts, hides the progress requestOrderJump already
    * showed, and returns an empty map. The caller takes an empty map to mean "do not send".
    */
   private HashMap buildOrderParams(ItemOrderBean bean) {

      HashMap orderMap = new HashMap();
      if (bean.getPdtInfo() == null) {
         ToastUtils2.showMessage(context, "pdtInfo 不能为空");
         hideProgressIfActivity(context);
         return orderMap;
      }
      PdtInfo pdtInfo = bean.getPdtInfo();
      // A missing order status is sent as an empty string rather than left out.
      String orderStatus = bean.getOrderStatus() != null ? bean.getOrderStatus().getStatus() : "";
      orderMap.put("__caller__", "android_sport");
      orderMap.put("__verno__", BaseApplication.versionNo);
      orderMap.put("__version__", BaseApplication.versionName);
      orderMap.put("format", "json");
      orderMap.put("cat1", "openRouteOrderJump");
      orderMap.put("appType", "pao");
      orderMap.put("pdtId", pdtInfo.getPdtId());
      orderMap.put("pdtType", pdtInfo.getPdtType());
      orderMap.put("orderStatus", orderStatus);
      // The signature covers every entry put before it, so it must stay the last put; an entry
      // added after it would not be signed.
      orderMap.put("sign", SignUtil.sign(orderMap));
      return orderMap;
   }

   public void requestOrderJump(ItemOrderBean itemOrderBean) {

      if (context == null || httpRequest == null) {

         return;
      }
      if (itemOrderBean == null) {
         return;
      }
      // Progress is shown before the parameters are built because buildOrderParams hides it again
      // on invalid input.
      showProgressIfActivity(context);
      HashMap orderParams = buildOrderParams(itemOrderBean);
      if (orderParams.isEmpty()) {
         return;
      }
      httpRequest.newRequest().url(ApiUrls.API_URL).method(HttpMethod.POST).params(orderParams).requestCode(51).build().execute();
   }

   @Override
   @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
   public void cancelTask() {
      super.cancelTask();
      if (httpRequest!=null) {

         httpRequest.cancel();
      }
      hideProgressIfActivity(context);
   }

   @Override
   public void requestFailed(int mark, RequestError error, String log) {
      super.requestFailed(mark, error, log);
      hideProgressIfActivity(context);
   }

   @Override
   public void requestSuccess(int mark, String log) {
      super.requestSuccess(mark, log);
      // Only code 51 is handled here; for other codes, only the superclass sees the response.
      if (mark == 51) {
         hideProgressIfActivity(context);
         ResultEntity<SchemaBean> resultEntity = ParseObj.getResultObj(log, SchemaBean.class);
         if (resultEntity == null || resultEntity.getStatus() == null) {
            openSchemaFailTips();
            return;
         }

         // Zero means success, and openSchema still falls back to the failure toast when the data
         // is null or its schema is empty.
         if (resultEntity.getStatus().getCode() == 0) {
            openSchema(resultEntity.getData());
         }else{
            openSchemaFailTips();
         }
      }
   }
}
