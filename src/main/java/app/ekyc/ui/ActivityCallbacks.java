/*
 * The role of a capture screen as the host of its TimeoutReceiver (the app's interface; the tree
 * lacked it): BaseCaptureActivity takes it, and the receiver ends that screen on a timeout.
 */
package app.ekyc.ui;

public interface ActivityCallbacks {
}
