/*
 * A TypeToken subclass that keeps the generic List<CategoryCustomDetail> type available at
 * runtime.
 */
package com.sc.analytics.services

import com.google.gson.reflect.TypeToken
import com.sc.analytics.model.CategoryCustomDetail

class AnalyticsCategoryMappingListType : TypeToken<List<CategoryCustomDetail>>()
