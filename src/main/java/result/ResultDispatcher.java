/*
 * The one place a captcha flow's ending is delivered: BehaviorActivity registers as its listener,
 * the fragments and dialogs deliver to it once and then reset it.
 */
package result;

public class ResultDispatcher {
    public static ResultDispatcher instance;

    public ResultListener resultListener;

    public static ResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ResultDispatcher();
        }
        return instance;
    }
}
