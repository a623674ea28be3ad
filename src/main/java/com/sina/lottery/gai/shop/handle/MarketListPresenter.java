/*
 * Connects MarketListBiz to the market screen: it starts loads and turns the biz callbacks into
 * state changes on a MarketListView. On success it shows the content and clears it, then adds one
 * module per item, so a reload replaces the modules instead of appending to them.
 */
package com.sina.lottery.gai.shop.handle;

import android.content.Context;

import com.sina.lottery.gai.shop.entity.MarketListEntity;

/**
 * 模块控制层
 */
public class MarketListPresenter implements MarketListCallback{
    public MarketListBiz biz;
    public MarketListView view;

    public MarketListPresenter(Context context){
        biz = new MarketListBiz(context, this);
        // The context is cast directly, so it must implement MarketListView, as MarketActivity
        // does. Otherwise the cast throws ClassCastException.
        this.view = (MarketListView) context;
    }

    /**
     * 取消加载
     */
    public void cancelLoad(){
        if(biz != null){
            biz.cancelTask();
        }
    }

    /**
     * 获取数据
     */
    public void loadData(boolean needLoading){
        if(biz != null){
            // Pull-to-refresh passes false because its own indicator already shows progress.
            if(view != null && needLoading){
                view.showLoading();
            }
            biz.requestMarketList();
        }else{
            if(view != null){
                view.showErrorView();
            }
        }
    }

    /**
     * 加载数据失败
     */
    @Override
    public void onLoadFailed() {
        if(view != null){
            view.showErrorView();
        }
    }

    /**
     * 加载数据成功
     * @param entity 数据
     */
    @Override
    public void onLoadSuccess(MarketListEntity entity) {
        if(entity == null) {
            if(view != null){
                view.showErrorView();
            }
        }else{
            if(view != null){
                view.showContent();
                // Clearing before addModules is what makes a repeated load replace the old
                // modules.
                view.clearRootView();
            }
            addModules(entity);

        }
    }

    public void addModules(MarketListEntity entity) {
        if(entity == null){
            return;
        }
        // Null or empty items leave the content shown but empty, with no error view.
        if (entity.getItems() == null || entity.getItems().size() == 0) {
            return;
        }
        for (MarketListEntity.ItemsBean itemsBean : entity.getItems()) {
            if (view != null) {
                view.addMarketModule(itemsBean);
            }
        }
    }
}
