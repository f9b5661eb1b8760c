/*
 * Holds an BriviLorDataSource as a public property; the class adds no behavior.
 */
package app.brivilor

import app.brivilor.repository.BriviLorDataSource

class BriviLorHolder(
    val briviLorRepo: BriviLorDataSource
) {

}
