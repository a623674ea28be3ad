/*
 * Loads the discount packages for one package id and reports the outcome to a
 * DiscountPackageCallback. requestPackages issues a GET, and the overridden success and failure
 * hooks turn the reply into one onPackagesLoaded or onPackagesFailed call, each guarded against a
 * null callback. A successful reply may also carry a member id, which is stored on the user
 * service when that service has none yet.
 */
package com.sina.lottery.gai.pay.handle;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.pay.discount.DiscountPackageCallback;
import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;

import java.util.List;

public class DiscountPackagePresenter extends CommonBiz {
    /**
     * May be null; every use below checks it first, so a presenter without a listener still sends
     * requests.
     */
    private DiscountPackageCallback callback;

    public DiscountPackagePresenter(Context context, DiscountPackageCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String msg) {
        // The base class handling runs before the listener hears of the failure.
        super.requestFailed(requestCode, error, msg);
        if(this.callback != null){
            callback.onPackagesFailed();
        }
    }

    @Override
    public void requestSuccess(int requestCode, String data) {
        super.requestSuccess(requestCode, data);
        if(!TextUtils.isEmpty(data)){
            // Empty input, a null parse result and an empty list all end in onPackagesFailed; only
            // a list with at least one entry reaches onPackagesLoaded.
            ResultEntity<List<DiscountPackageEntity>> resultEntity = ParseObj.getResultList(data, DiscountPackageEntity.class);
            List<DiscountPackageEntity> packages = null;
            if(resultEntity != null){
                packages = resultEntity.getData();
                //用户id
                if(!TextUtils.isEmpty(resultEntity.getMember_id())){
                    IUserService userService = Router.getUserService();
                    // Only fills a missing member id; an id already stored is never overwritten by
                    // the one in the reply.
                    if(TextUtils.isEmpty(userService.getMemberId())){
                        userService.setMemberId(resultEntity.getMember_id());
                    }
                }
            }
            if(packages != null && packages.size() > 0){
                if(callback != null){
                    callback.onPackagesLoaded(packages);
                }
            }else {
                if(callback != null){
                    callback.onPackagesFailed();
                }
            }
        }else {
            if(callback != null){
                callback.onPackagesFailed();
            }
        }
    }

    /**
     * 请求数据
     */
    public void requestPackages(String packageId) {
        // The package id is put into the endpoint's format string, so it must match the
        // placeholder there; the reply comes back through requestSuccess or requestFailed.
        requestHelper.newRequest()
                .url(String.format(ShopApiUrls.ApiUrls.DISCOUNT_PACKAGES, packageId))
                .method(HttpMethod.GET)
                .build()
                .execute();
    }
}
