/*
 * Records one step in a chain of nested values, each linked to its parent with the key under which
 * it sits and its depth. It renders the chain as a path string such as $.items[2].
 */
package json.parse;

import java.lang.reflect.Type;

import util.ObjectTextConcatenator;

public final class SerialContext {

    public final SerialContext parent;

    public Object                value;

    public final Object          key;
    public final int             depth;

    public Type valueType;
    

    public transient String pathString;

    public SerialContext(SerialContext parent, Object value, Object key){
        super();
        this.parent = parent;
        this.value = value;
        this.key = key;
        // The root has depth 0, and each child is one deeper than its parent, so a context two
        // levels below the root has depth 2.
        this.depth = parent == null ? 0 : parent.depth + 1;
    }

    @Override
    public final String toString() {
        // The path is built once and cached; the field is transient, so it is left out of Java
        // serialization.
        if (pathString == null) {
            if (parent == null) {
                pathString = "$";
            } else {
                // Integer keys go in brackets and other keys follow a dot, so a child of "$" under
                // 3 gives "$[3]" and under "name" gives "$.name".
                if (key instanceof Integer) {
                    pathString = ObjectTextConcatenator.concat(new StringBuilder().append(parent.toString()).append("["), key, "]");
                } else {
                    pathString = parent.toString() + "." + key;
                }
            }
        }
        return pathString;
    }
}
