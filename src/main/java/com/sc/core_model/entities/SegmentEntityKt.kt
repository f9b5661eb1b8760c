/*
 * Extension check, true only when both codes equal an_2.a(6916).
 */
@file:JvmName("SegmentEntityKt")

package com.sc.core_model.entities

import eqwhbtf.an_2

fun SegmentEntity.isEmpty(): Boolean = (segmentCode == an_2.a(6916) && subSegmentCode == an_2.a(6916))
