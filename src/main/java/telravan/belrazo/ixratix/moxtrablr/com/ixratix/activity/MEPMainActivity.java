/*
 * The telravan shell's main screen, which MEPTimelineInteractorImpl opens and whose fragments
 * (timeline, contact profile, profile settings) ask it to show or hide its tab bar, to show the
 * unread count, whether it hides its top bar and with which logo, to note whether the session
 * expired (the profile's logout says it did not), and to close once they have logged out. Declared nowhere in the tree (nor its layout); written from those callers: it keeps
 * that state, with no top bar hidden and no logo (-1).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;

public class MEPMainActivity extends BaseActivity {

    private boolean tabbarHidden;
    private int unreadCount;
    private boolean sessionExpired;

    public void hideTabbar(boolean hide) {
        tabbarHidden = hide;
    }

    public void updateCount(int count) {
        unreadCount = count;
    }

    public void setSessionExpired(boolean sessionExpired) {
        this.sessionExpired = sessionExpired;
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
