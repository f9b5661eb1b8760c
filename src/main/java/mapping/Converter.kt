/*
 * Turns a value of type S into a T; the consent mappers implement it.
 */
package mapping

interface Converter<T, S> {
    fun convert(input: S): T
}
