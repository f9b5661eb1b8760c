/*
 * Declares an open class with no members, so subclasses supply all content.
 */
package com.sc.core_model.entities

open class OverviewValueEntity
