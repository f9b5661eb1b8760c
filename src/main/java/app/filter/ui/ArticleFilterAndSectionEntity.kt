package app.filter.ui

import com.sc.invest.domain.entities.ArticleFilterItemEntity
import com.sc.invest.domain.entities.WealthSectionEntity

/**
 * 当前赛道，以及当前赛道的筛选参数
 *
 */
data class ArticleFilterAndSectionEntity (
    val wealthSectionEntity: WealthSectionEntity,
    val filter: Map<String,List<ArticleFilterItemEntity>>)
