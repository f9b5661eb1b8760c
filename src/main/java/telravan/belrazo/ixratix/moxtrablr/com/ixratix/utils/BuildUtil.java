/*
 * Tells which customized build of the chat shell this is. Declared nowhere in the tree; written from
 * its caller (TimelineFragment, which gives a customized build a logo header and hides the list's
 * close, filter, search and create controls). This build is the bank app's own, not the JPM
 * build the check names, so the check is false.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public final class BuildUtil {

    private BuildUtil() {
    }

    public static boolean isJPMBuild() {
        return false;
    }
}
