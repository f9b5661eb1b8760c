/*
 * The server-details source ServerDetailsUseCase holds; no caller reads a member of it yet.
 * JsHandlerRegistryImpl implements it.
 */
package sso2

interface JsHandlerRegistry
