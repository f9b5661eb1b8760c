/*
 * Keeps the filter selections for an article list and turns them into a repository request,
 * publishing the result as a PortfolioState. initFilterMap fetches the filter groups, and the
 * LIST_PAGE_INIT scene of updateFilterState turns them into listFilterState. filterPageState is a
 * draft that a filter page edits; it is copied back into listFilterState only when applied from
 * FILTER_PAGE. applySelection and createFilterGroup rebuild each group's items, selected count and
 * highlight flag. loadArticleList collects the selected item ids of each group key into
 * FilterConditionData, and does nothing while listFilterState is still null.
 */
package com.sc.invest.ui.article.list.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.filter.ui.ArticleFilterUiState
import app.filter.ui.FilterArticleListUiData
import app.filter.ui.FilterConditionData
import app.filter.ui.FilterTypeUiItemData
import com.sc.invest.domain.entities.ArticleFilterItemEntity
import com.sc.invest.domain.entities.WealthSectionEntity
import com.sc.invest.ui.ArticleFilterKey
import crypto.StringLookup
import app.i18n.Translations
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.ArticleListRepoImpl
import app.invest.state.PortfolioState

/**
 * The repository comes from Koin through KoinComponent and is resolved lazily, on its first use.
 */
class ArticleListViewModel : ViewModel(), KoinComponent {

    private val repository: ArticleListRepoImpl by inject()
    private var articleListJob: Job? = null
    /**
     * initFilterMap runs a fetch only when this value equals one of two decoded strings, so set it
     * before calling that method. getArticleList receives it, and applySelection compares it as
     * well.
     */
    var currentType: String = StringLookup.decode(6015)
    /**
     * Set to Idle before each request, then to Ready or Failed when the request finishes.
     */
    val articleListState: MutableStateFlow<PortfolioState> =
        MutableStateFlow(PortfolioState.Idle)

    val wealthSection = MutableLiveData<WealthSectionEntity>()

    /**
     * This is the applied selection that loadArticleList sends. It stays null until LIST_PAGE_INIT
     * runs.
     */
    val listFilterState =
        MutableStateFlow<Map<String, ArticleFilterUiState>?>(null)
    /**
     * This is the draft selection. It is filled from listFilterState by FILTER_PAGE_INIT and
     * copied back by applyFilterFrom(FILTER_PAGE).
     */
    val filterPageState =
        MutableStateFlow<Map<String, ArticleFilterUiState>?>(null)

    /**
     * Holds the raw groups keyed by group key. It must be set before LIST_PAGE_INIT, because that
     * scene dereferences it with !!.
     */
    var filterGroups: Map<String, List<ArticleFilterItemEntity>>? = null
    /**
     * loadArticleList sets this to true when any group other than categories has a selection.
     * Within this class, only LIST_PAGE_RESET sets it back to false.
     */
    var hasNonCategoryFilter = false

    fun loadArticleList() {
        // The method works on a copy of the applied selection, so the published map is never
        // changed here.
        val filterState = listFilterState.value?.toMutableMap() ?: return

        var hasFilterCondition = false
        var hasHighEle = false
        val filterDataMap = LinkedHashMap<String, MutableList<String>>()
        // Every group key gets an entry, even one with no selections, in the map's order. For
        // example, categories with item a selected and tags with nothing selected gives
        // {categories=[a], tags=[]}.
        filterState.forEach { (key, value) ->
            val filterList = mutableListOf<String>()
            value.filter.forEach {
                if (it.isSelect) {
                    filterList.add(it.id)
                    hasHighEle = true
                }
            }
            if (filterList.isNotEmpty()) {
                hasFilterCondition = true
            }
            filterDataMap[key] = filterList
        }

        filterDataMap.forEach { (key, value) ->
            if (key != ArticleFilterKey.CATEGORIES.key && value.size > 0) {
                hasNonCategoryFilter = true
            }
        }

        // When no item is selected anywhere, the map is emptied, so the request carries no keys
        // and filterKeySize is 0.
        if (!hasHighEle) {
            filterDataMap.clear()
            hasFilterCondition = false
        }

        val filterConditionData =
            FilterConditionData(
                filterKeySize = if (hasFilterCondition) {
                    // Counts only the groups that have at least one id. In the example above, the
                    // count is 1.
                    filterDataMap.asIterable().count { it.value.isNotEmpty() }
                } else {
                    0
                },
                data = filterDataMap
            )
        // Resetting to Idle before the launch keeps observers from seeing the previous result
        // while the new request runs.
        articleListState.value = PortfolioState.Idle
        articleListJob?.cancel()
        articleListJob = viewModelScope.launch {
            when (val articleList =
                repository.getArticleList(currentType, filterConditionData = filterConditionData)) {
                is ApiResult.SuccessResult -> {
                    articleListState.value =
                        PortfolioState.Ready(
                            FilterArticleListUiData(
                                articleList.data.toMutableList(),
                                hasFilterCondition
                            )
                        )
                }

                is ApiResult.ErrorResult -> {
                    // A failed request publishes a translated message instead of data.
                    articleListState.value =
                        PortfolioState.Failed(Translations.translateInScope(StringLookup.decode(41358)))
                }

                else -> {}
            }

        }


    }

    /**
     * LIST_PAG reloads from the current list selection. FILTER_PAGE first copies the draft over
     * the list selection, then reloads. Any other value does nothing.
     */
    fun applyFilterFrom(from: GetArticleListFrom) {
        when (from) {
            GetArticleListFrom.LIST_PAG -> {
                loadArticleList()
            }

            GetArticleListFrom.FILTER_PAGE -> {
                listFilterState.value = filterPageState.value
                loadArticleList()
            }

            else -> {}
        }
    }

    /**
     * The scene decides which state map is rebuilt and which source is returned. A request is sent
     * only when isMarketViewUpdate is true.
     */
    fun updateFilterState(
        scene: UpdateFilterIdScene,
        selectId: String? = null,
        isSelected: Boolean = false,
        filterKey: String? = null,
        isMarketViewUpdate: Boolean = false
    ) {
        val from = when (scene) {
            UpdateFilterIdScene.LIST_PAGE_INIT -> {
                val result = LinkedHashMap<String, ArticleFilterUiState>()
                // An item counts as selected only when its id equals selectId, so only the group
                // that holds it gets selectNum 1 and is highlighted. For example, if selectId
                // matches an item in tags, tags is 1 and highlighted, and every other group is 0.
                // When selectId is null, nothing is selected.
                filterGroups!!.forEach { (key, value) ->
                    var selectNum = 0
                    val filterUiData = mutableListOf<FilterTypeUiItemData>()
                    value.forEach {
                        val hasSelect = selectId == it.itemId
                        if (hasSelect) selectNum++
                        filterUiData.add(
                            FilterTypeUiItemData(
                                id = it.itemId,
                                name = it.itemName,
                                isSelect = hasSelect
                            )
                        )
                    }
                    result[key] =
                        createFilterGroup(
                            selectNum,
                            selectNum > 0,
                            filterUiData,
                            key
                        )
                }
                listFilterState.value = result
                GetArticleListFrom.LIST_PAG
            }

            UpdateFilterIdScene.LIST_PAGE_UPDATE -> {
                // The selection is applied to a copy, and the copy is assigned back. When the list
                // state is null, nothing changes.
                val result = listFilterState.value?.toMutableMap()

                result?.let {
                    applySelection(it, selectId, isSelected, filterKey)
                    listFilterState.value = it
                }
                GetArticleListFrom.LIST_PAG
            }

            UpdateFilterIdScene.FILTER_PAGE_INIT -> {
                // Both flows now hold the same map instance. Later edits go through toMutableMap
                // copies, so the list selection is not altered by draft edits.
                filterPageState.value = listFilterState.value
                GetArticleListFrom.FILTER_PAGE
            }

            UpdateFilterIdScene.FILTER_PAGE_UPDATE -> {
                val result = filterPageState.value?.toMutableMap()
                result?.let {
                    applySelection(it, selectId, isSelected, filterKey)
                    filterPageState.value = it
                }
                GetArticleListFrom.FILTER_PAGE
            }

            UpdateFilterIdScene.FILTER_PAGE_RESET -> {
                // After a reset, only the first item in the categories group is selected, with
                // selectNum 1. All other groups have no selections. No group is highlighted,
                // including categories.
                filterPageState.value = filterPageState.value?.toMutableMap()?.mapValues {
                    val isCategory = it.key == ArticleFilterKey.CATEGORIES.key
                    val selectNum = if (isCategory) 1 else 0
                    val filterUiData = mutableListOf<FilterTypeUiItemData>()
                    it.value.filter.forEachIndexed { index, data ->
                        filterUiData.add(
                            FilterTypeUiItemData(
                                id = data.id,
                                name = data.name,
                                isSelect = if (isCategory) index == 0 else false
                            )
                        )
                    }
                    createFilterGroup(
                        selectNum,
                        false,
                        filterUiData,
                        it.key
                    )
                }
                GetArticleListFrom.FILTER_PAGE
            }

            UpdateFilterIdScene.LIST_PAGE_RESET -> {
                // Resets the list selection with the same rule as FILTER_PAGE_RESET, and also
                // clears the flag.
                hasNonCategoryFilter = false
                val result = listFilterState.value?.toMutableMap()?.mapValues {
                    val isCategory = it.key == ArticleFilterKey.CATEGORIES.key
                    val selectNum = if (isCategory) 1 else 0
                    val filterUiData = mutableListOf<FilterTypeUiItemData>()
                    it.value.filter.forEachIndexed { index, data ->
                        filterUiData.add(
                            FilterTypeUiItemData(
                                id = data.id,
                                name = data.name,
                                isSelect = if (isCategory) index == 0 else false
                            )
                        )
                    }
                    createFilterGroup(
                        selectNum,
                        false,
                        filterUiData,
                        it.key
                    )
                }
                listFilterState.value = result
                GetArticleListFrom.LIST_PAG
            }
        }

        // This is the only path in which an update triggers a request.
        if (isMarketViewUpdate) {
            applyFilterFrom(from)
        }
    }

    /**
     * Rebuilds every group in the given map, replacing each entry in place with a new
     * ArticleFilterUiState.
     */
    fun applySelection(
        map: MutableMap<String, ArticleFilterUiState>,
        selectId: String?,
        isSelected: Boolean,
        filterKey: String?
    ) = map.forEach { (key, value) ->
        val filterUiData = mutableListOf<FilterTypeUiItemData>()

        // This is true only when the toggled id belongs to the categories group, filterKey is
        // categories, and currentType matches the decoded value. In that case every category item
        // starts unselected, so selecting one leaves it as the only selection.
        val isShouldInverseCategory =
            value.filter.firstOrNull { it.id == selectId && filterKey == ArticleFilterKey.CATEGORIES.key && key == ArticleFilterKey.CATEGORIES.key && currentType == StringLookup.decode(6022) } != null

        var selectNum = 0
        value.filter.forEach {
            val selectData = if (isShouldInverseCategory) {
                FilterTypeUiItemData(it.id, it.name, false)
            } else {
                FilterTypeUiItemData(it.id, it.name, it.isSelect)
            }
            // The new state goes only to the item in the group named by filterKey. An item with
            // the same id in another group keeps its flag.
            if (it.id == selectId && key == filterKey) {
                selectData.isSelect = isSelected
            }
            // The count reflects the state after the toggle. For example, tags with a already
            // selected plus b toggled on gives selectNum 2 and the group is highlighted.
            if (selectData.isSelect) selectNum++
            filterUiData.add(selectData)
        }
        map[key] =
            createFilterGroup(selectNum, selectNum > 0, filterUiData, key)
    }

    /**
     * Any currentType other than the two matched values does nothing. A result that is not a
     * success leaves filterGroups and listFilterState unchanged.
     */
    fun initFilterMap(selectType: String?) {
        if (currentType == StringLookup.decode(6024)) {
            viewModelScope.launch {
                when (val result = repository.getWealthSection()) {
                    is ApiResult.SuccessResult -> {
                        // The section entity and the filter groups come from the same response.
                        wealthSection.value = result.data.wealthSectionEntity
                        filterGroups = result.data.filter
                        // isMarketViewUpdate keeps its default of false, so initialization builds
                        // the list selection without loading articles. LIST_PAGE_INIT ignores the
                        // true passed as isSelected.
                        updateFilterState(UpdateFilterIdScene.LIST_PAGE_INIT, selectType, true)
                    }


                    else -> {}
                }
            }
        } else if (currentType == StringLookup.decode(6025)) {
            viewModelScope.launch {
                when (val result = repository.getMarketViews()) {
                    is ApiResult.SuccessResult -> {
                        filterGroups = result.data
                        updateFilterState(
                            UpdateFilterIdScene.LIST_PAGE_INIT,
                            selectType,
                            true
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The translated display name is chosen by group key. Unknown keys get the untranslated
         * decoded string.
         */
        fun createFilterGroup(
            selectNum: Int,
            isHighLight: Boolean,
            filter: MutableList<FilterTypeUiItemData>,
            groupKey: String
        ) = ArticleFilterUiState(
            selectNum = selectNum,
            isHighLight = isHighLight,
            filter = filter,
            filterName = when (groupKey) {
                ArticleFilterKey.WEALTH_NEEDS.key -> Translations.translateInScope(StringLookup.decode(6016))
                ArticleFilterKey.TYPES.key -> Translations.translateInScope(StringLookup.decode(6017))
                ArticleFilterKey.TAGS.key -> Translations.translateInScope(StringLookup.decode(6018))
                ArticleFilterKey.CATEGORIES.key -> Translations.translateInScope(StringLookup.decode(6019))
                else -> StringLookup.decode(6020)
            }
        )
    }

}
