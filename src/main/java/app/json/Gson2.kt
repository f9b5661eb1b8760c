/*
 * The JSON mapper under the name InsightsRouterImpl gives it (app.json.Gson2): Gson, which the
 * profile router also imports as Gson2.
 */
package app.json

typealias Gson2 = com.google.gson.Gson
