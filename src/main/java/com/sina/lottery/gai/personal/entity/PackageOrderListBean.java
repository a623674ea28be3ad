package com.sina.lottery.gai.personal.entity;

import java.util.List;

/**
 * A bought package's matches, and the play type the package covers (detail), shown on each row.
 */
public class PackageOrderListBean {
    private String detail;
    private List<PackageOrderBean> items;

    public String getDetail() {
        return detail;
    }

    public List<PackageOrderBean> getItems() {
        return items;
    }
}
