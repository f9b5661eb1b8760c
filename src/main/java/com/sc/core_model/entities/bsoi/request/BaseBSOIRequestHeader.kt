/*
 * Groups the optional contexts a request header carries, each defaulting to null, in an open class
 * that subclasses can extend. The first three are fixed at construction, while tmContext,
 * tmxContext and functionContext stay assignable afterwards.
 */
package com.sc.core_model.entities.bsoi.request

import com.sc.core_model.entities.bsoi.header.ClientContext
import com.sc.core_model.entities.bsoi.header.FunctionContext
import com.sc.core_model.entities.bsoi.header.RumContext
import com.sc.core_model.entities.bsoi.header.ServiceContext
import com.sc.core_model.entities.bsoi.header.TMContext
import com.sc.core_model.entities.bsoi.header.TMXContext
import com.sc.core_model.entities.bsoi.header.UserContext

open class BaseBSOIRequestHeader(
    val clientContext: ClientContext? = null,
    val serviceContext: ServiceContext? = null,
    val userContext: UserContext? = null,
    val rumContext: RumContext? = null,
    var tmContext: TMContext? = null,
    var tmxContext: TMXContext? = null,
    var functionContext: FunctionContext? = null
)
