/*
 * Status values of a wealth lending facility and its margin call; the tree names no constants.
 */
package com.sc.core_model.entities

enum class FacilityStatus

enum class MarginCall

enum class MarginCallSub
