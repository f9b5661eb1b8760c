/*
 * The GraphQL custom scalars of the schema, each with the Java class its values are read into.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType(private val graphqlName: String, private val javaClassName: String) : ScalarType {
    DECIMAL("Decimal", "java.math.BigDecimal"),
    FORMQUERYPARAM("FormQueryParam", "kotlin.Any"),
    ID("ID", "kotlin.String"),
    JSON("JSON", "kotlin.Any"),
    LONG("Long", "kotlin.Long");

    override fun typeName(): String = graphqlName

    override fun className(): String = javaClassName
}
