/*
 * Keeps a private JsHandlerRegistry given through its constructor, with no other members.
 */
package app.params

import sso2.JsHandlerRegistry

class ServerDetailsUseCase(
    private val serverDetailsRepository: JsHandlerRegistry
)
