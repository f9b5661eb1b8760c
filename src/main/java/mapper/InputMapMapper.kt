/*
 * Turns SSO query parameters into the GraphQL InputMap list that SSOInput carries: one entry per
 * map entry, key and value both set.
 */
package mapper

import com.apollographql.apollo.api.Input
import com.sc.core_network.apollo.type.InputMap

fun Map<String, String>.toInputMaps(): Input<List<InputMap?>?> =
    Input.optional(map { InputMap(Input.optional(it.key), Input.optional(it.value)) })
