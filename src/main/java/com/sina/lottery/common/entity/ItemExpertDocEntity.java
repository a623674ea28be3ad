/*
 * Data holder for one expert article item. It mixes public fields that are read directly (stats,
 * pricing, type info, recommended matches) with private fields behind accessors. Several flags are
 * stored as "1"/"0" strings but exposed as booleans: getters compare against "1" with
 * TextUtils.equals, and the Boolean setters write "1" or "0" back. ShowTime formats the raw
 * saleTime, while saleTimeFormat is a separate stored string returned as is.
 */
package com.sina.lottery.common.entity;

import android.text.TextUtils;

import com.sina.lottery.base.utils.DateUtils;

import java.util.List;

public class ItemExpertDocEntity
{
  public ZhanJiBean zhanJi;//中奖，命中，盈利率等信息
  public String orderRankValue;//排序参考值
  public String orderTypeCn;//排序参考说明
  public PdtInfo pdtInfo;
  public Result result;
  public TypeInfo typeInfo;
  
  public String rankType;
  
  public String couponPrice;//优惠券价格
  public String roleLogo;
  public String tag;
  public String expertLogo;
  public String expertName;
  public String issueNo;
  public String saleTime;//发布时间
  public List<ExpertMatchEntity> recommendMatch;
  /**
   * 博主ID
   */
  private String expertId;
  /**
   * 博主标签
   */
  private String expertTag;
  /**
   * 首页此文章是否为推荐文章
   */
  private String isRecommend;
  /**
   * 是否第三方 1、是 0、否
   */
  private String isThird;
  
  private String logo;
  private String name;
  /**
   * 文章ID
   */
  private String newsId;
  private String online;
  /**
   * 上线时间
   */
  private String onlineTime;
  /**
   * 平台是否第三方
   */
  private String platformIsThird;
  /**
   * 平台头像
   */
  private String platformLogo;
  /**
   * 平台名称
   */
  private String platformName;
  /**
   * 文章价格
   */
  private long price;
  /**
   * 发布时间
   */
  private String saleTimeFormat;
  private String title;
  
  /**
   * Reads the public saleTime field, not saleTimeFormat, and formats it through DateUtils as MM-dd
   * HH:mm on each call.
   */
  public String ShowTime() {
    return DateUtils.formatDate(saleTime, "MM-dd HH:mm");
  }
  
  public String getExpertId()
  {
    return expertId;
  }
  
  public String getExpertTag()
  {
    return expertTag;
  }
  
  /**
   * Returns true only for the string "1"; null, "0" or any other value yields false, never null.
   */
  public Boolean getIsRecommend()
  {
    return TextUtils.equals("1", isRecommend);
  }
  
  public String getLogo()
  {
    return logo;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getNewsId()
  {
    return newsId;
  }
  
  public String getOnline()
  {
    return online;
  }
  
  public String getOnlineTime()
  {
    return onlineTime;
  }
  
  public Boolean getPlatformIsThird()
  {
    return TextUtils.equals("1", platformIsThird);
  }
  
  public String getPlatformLogo()
  {
    return platformLogo;
  }
  
  /**
   * Stored as a long, so an item whose price was never set reads as 0.
   */
  public long getPrice()
  {
    return price;
  }
  
  public String getSaleTimeFormat()
  {
    return saleTimeFormat;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  public boolean isThird()
  {
    return TextUtils.equals(isThird, "1");
  }
  
  public void setExpertId(String expertId)
  {
    this.expertId = expertId;
  }
  
  public void setExpertTag(String expertTag)
  {
    this.expertTag = expertTag;
  }
  
  /**
   * Unboxes the argument, so passing null throws a NullPointerException. true stores "1" and false
   * stores "0", which getIsRecommend reads back.
   */
  public void setIsRecommend(Boolean isRecommend)
  {
    this.isRecommend = isRecommend ? "1" : "0";
  }
  
  public void setLogo(String logo)
  {
    this.logo = logo;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setNewsId(String newsId)
  {
    this.newsId = newsId;
  }
  
  public void setOnline(String online)
  {
    this.online = online;
  }
  
  public void setOnlineTime(String onlineTime)
  {
    this.onlineTime = onlineTime;
  }
  
  /**
   * Same encoding as setIsRecommend: true becomes "1", false becomes "0", and a null Boolean fails
   * on unboxing.
   */
  public void setPlatformIsThird(Boolean platformIsThird)
  {
    this.platformIsThird = platformIsThird ? "1" : "0";
  }
  
  public void setPlatformLogo(String platformLogo)
  {
    this.platformLogo = platformLogo;
  }
  
  public void setPrice(long price)
  {
    this.price = price;
  }
  
  public void setSaleTimeFormat(String saleTimeFormat)
  {
    this.saleTimeFormat = saleTimeFormat;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  /**
   * True only when online equals "-1", for example after setOnline("-1"); a null online gives
   * false.
   */
  public boolean showClose()
  {
    return TextUtils.equals("-1", online);
  }
}
