/*
 * Stands in for the pre-androidx support library's RecyclerView. com.android.support:recyclerview-v7:28.0.0 is
 * served, but it needs support-compat 28.0.0, whose resources clash with androidx core's in aapt (attributes
 * fontProviderFetchStrategy, fontProviderFetchTimeout, fontStyle: "already defined with incompatible format"),
 * and build/libs/resolve.py skips the support library: material-dialogs 0.9.6.0's MaterialDialog and
 * its Builder name this class and its Adapter and LayoutManager, so javac needs them to compile any dialog the
 * app builds. Only the types are given. The app builds no list dialog (no items or adapter), so the dialog
 * never inflates a list: its list view lookup finds nothing and stays null.
 */
package android.support.v7.widget;

public class RecyclerView {

    public abstract static class Adapter<VH> {
    }

    public abstract static class LayoutManager {
    }
}
