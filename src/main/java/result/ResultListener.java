/*
 * Receives a captcha flow's ending (BehaviorActivity).
 */
package result;

public interface ResultListener {
    void onResult(BioResultEnvelope result);
}
