/*
 * The telravan shell's main screen, which MEPTimelineInteractorImpl opens and whose fragments
 * (timeline, contact profile, profile settings) ask it to show or hide its tab bar, to show the
 * unread count, whether it hides its top bar and with which logo, and to close once they have
 * logged out. Declared nowhere in the tree (nor its layout); written from those callers: it keeps
 * that state, with no top bar hidden and no logo (-1).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

public class MEPMainActivity extends BaseActivity {

    private boolean tabbarHidden;
    private int unreadCount;

    public void hideTabbar(boolean hide) {
        tabbarHidden = hide;
    }

    public void updateCount(int count) {
        unreadCount = count;
    }

    public boolean hiddenTopbar() {
        return false;
    }

    public int getLogoResource() {
        return -1;
    }

    public void onLogout() {
        finish();
    }
}
