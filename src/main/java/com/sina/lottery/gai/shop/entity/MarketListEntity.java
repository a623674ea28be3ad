package com.sina.lottery.gai.shop.entity;

import com.sina.lottery.common.entity.BaseOpenEntity;

import java.util.List;

/**
 * The market page: modules, each a title over promo tiles; a tile shows a picture and opens what
 * it names when tapped.
 */
public class MarketListEntity {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        public String title;
        public List<ColumnDataBean> items;
    }

    public static class ColumnDataBean extends BaseOpenEntity {
        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
