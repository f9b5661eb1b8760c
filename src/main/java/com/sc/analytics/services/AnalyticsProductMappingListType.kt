/*
 * A TypeToken subclass that keeps the generic List<ProductCustomDetail> type available at runtime.
 */
package com.sc.analytics.services

import com.google.gson.reflect.TypeToken
import com.sc.analytics.model.ProductCustomDetail

class AnalyticsProductMappingListType : TypeToken<List<ProductCustomDetail>>()
