/*
 * Holds one ranking row: itemType picks its layout, with optional title, content and more parts.
 */
package com.sina.lottery.match.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemRankingEntity(override val itemType: Int) : MultiItemEntity {
    var titleEntity: ItemRankingTitleEntity? = null
    var contentEntity: ItemMatchRankingContentEntity? = null
    var moreEntity: ItemRankingMoreEntity? = null
}
