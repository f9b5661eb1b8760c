/*
 * A TypeToken subclass that keeps the generic List<CustomerSegmentCustomDetail> type available at
 * runtime.
 */
package com.sc.analytics.services

import com.google.gson.reflect.TypeToken
import com.sc.analytics.model.CustomerSegmentCustomDetail

class AnalyticsCustomerSegmentMappingListType : TypeToken<List<CustomerSegmentCustomDetail>>()
