/*
 * Data holder for one article item tied to a hero. Private fields sit behind getters and setters,
 * while public fields such as pdtInfo, typeInfo, result and the ranking values are read directly.
 * Two flags are derived from string codes: isSport compares newsType with "1" and showClose
 * compares online with "-1". Both use TextUtils.equals, so a null field gives false.
 */
package com.sina.lottery.common.entity;

import android.text.TextUtils;

import com.sina.lottery.base.utils.DateUtils;

import java.util.HashMap;
import java.util.List;

public class HeroItemDocEntity
{
    private String heroId;
    private String heroLogo;
    private String heroName;
    private List<String> heroTags;
    private String newsId;
    private String price;
    private String saleTime;
    private String tag;
    private String title;
    //标签映射
    public HashMap<String, String> heroHashTags;

    public  String orderRankValue;//排序参考值
    public  String orderTypeCn;//排序参考说明
    public PdtInfo pdtInfo;
    public String couponPrice;//券合优惠价
    public TypeInfo typeInfo;
    public Result result;
    public String prizeTitle;//游戏名称
    public String remark;
    public String newsType;//新闻类型 1:足彩

    public String getHeroId() {
        return heroId;
    }

    public String getHeroLogo() {
        return heroLogo;
    }

    public String getHeroName() {
        return heroName;
    }

    public List<String> getHeroTags() {
        return heroTags;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the formatted form, not the stored string. setSaleTime keeps the raw value, and this
     * getter formats it as MM-dd HH:mm on every call.
     */
    public String getSaleTime() {
        return DateUtils.formatDate(saleTime, "MM-dd HH:mm");
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Nothing in this class assigns it, and showClose is its only reader.
     */
    private String online;

    public void setHeroId(String heroId) {
        this.heroId = heroId;
    }

    public void setHeroLogo(String heroLogo) {
        this.heroLogo = heroLogo;
    }

    public void setHeroName(String heroName) {
        this.heroName = heroName;
    }

    public void setHeroTags(List<String> heroTags) {
        this.heroTags = heroTags;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public boolean isSport() {
        return TextUtils.equals("1",newsType);
    }

    /**
     * True only when online is exactly "-1"; null or any other value, such as "1", gives false.
     */
    public boolean showClose() {
        return TextUtils.equals("-1", online);
    }
}
