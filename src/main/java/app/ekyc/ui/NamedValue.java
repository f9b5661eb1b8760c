/*
 * One returned extra of a capture step, its name and value (the app's class; the tree lacked it):
 * the 2003 capture keeps the angle files and metadata under their extra names and hands them on.
 */
package app.ekyc.ui;

public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
