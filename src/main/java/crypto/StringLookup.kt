/*
 * The one accessor of the strings that the app's code hides behind numeric ids. It decodes
 * nothing and holds no table: each id gives a neutral token made from the id alone, so code that
 * only passes a hidden string on keeps working, and code that turns on what one says sees a value
 * that matches nothing. Every other name under which the files reach a hidden string
 * (eqwhbtf.an_2, strings.StringLookup, crypto.StringDecryptor, strings.StringDecryptor and the
 * other member names here) ends in get.
 */
package crypto

object StringLookup {
    @JvmStatic
    fun get(id: Int): String = "s$id"

    @JvmStatic
    fun lookup(id: Int): String = get(id)

    @JvmStatic
    fun decode(id: Int): String = get(id)

    @JvmStatic
    fun decrypt(id: Int): String = get(id)

    @JvmStatic
    fun a(id: Int): String = get(id)

    @JvmStatic
    fun _lookup(id: Int): String = get(id)

    @JvmStatic
    fun getString(id: Int): String = get(id)

    @JvmStatic
    fun resolve(id: Int): String = get(id)

    @JvmStatic
    fun st(id: Int): String = get(id)
}
