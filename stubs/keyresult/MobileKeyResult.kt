/*
 * Stand-in for the DIGIPASS response result (vendor SDK, served by no registry): a status code
 * (0 = success) and the response text. Built from a text it is a success; from a status it
 * carries that status; without arguments it is the engine-not-available status.
 */
package keyresult

import ui.resources.ErrorCodes

class MobileKeyResult private constructor(val code: Int, val value: String) {
    constructor(value: String) : this(0, value)
    constructor(code: Int) : this(code, "")
    constructor() : this(ErrorCodes.ENGINE_NOT_AVAILABLE, "")
}
