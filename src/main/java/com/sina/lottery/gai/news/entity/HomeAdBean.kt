package com.sina.lottery.gai.news.entity

import com.sina.lottery.common.entity.NewsOpenEntity

/**
 * 首页广告位: one picture (pic) that opens what its open fields say.
 */
class HomeAdBean : NewsOpenEntity()
