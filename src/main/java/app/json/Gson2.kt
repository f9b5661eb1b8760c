/*
 * The JSON mapper under the name InsightsRouterImpl gives it (app.json.Gson2): Gson.
 */
package app.json

typealias Gson2 = com.google.gson.Gson
