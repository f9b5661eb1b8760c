package com.sc.util

import com.sc.core_config.domain.entities.DeeplinkMappingEntity

// Update transform that replaces the stored mapping with the given one
internal fun updateDeeplinkMapping2(mapping: DeeplinkMappingEntity): suspend (DeeplinkMappingEntity) -> DeeplinkMappingEntity =
    { mapping }
