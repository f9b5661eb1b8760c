/*
 * Holds keyed nodes in a circular doubly linked list anchored at a sentinel head, with a HashMap
 * for lookup by key. toString walks the ring from the node after head back to head, printing each
 * key with its value count.
 */
package app.collections

/**
 * Linked Multimap
 */
class LinkedMultimap<K, V> {

    // Node of a circular doubly linked list
    class Node<K, V>(val key: K?) {
        var values: ArrayList<V>? = null
        /**
         * A new node links to itself, so a head on its own forms an empty ring.
         */
        var prev: Node<K, V> = this
        var next: Node<K, V> = this
    }

    val head = Node<K, V>(null)
    val nodesByKey = HashMap<K, Node<K, V>>()

    override fun toString(): String {

        val builder = StringBuilder("LinkedMultimap( ")

        var node = head.next
        while (node != head) {
            builder.append('{')
            builder.append(node.key)
            builder.append(':')
            // A null values list counts as 0, so two keys print as LinkedMultimap( {a:2}, {b:0} ).
            builder.append(node.values?.size ?: 0)
            builder.append('}')
            node = node.next
            if (node != head) {
                builder.append(", ")
            }
        }

        builder.append(" )")

        return builder.toString()
    }
}
