/*
 * Enumerates the stages of a call's life, each with an integer code: 1xx codes cover setup and
 * live states, and 2xx codes cover end states. isTerminal tests a state against the five end
 * codes. fromCode turns an integer back into its constant.
 */
package com.belrazo.call4;

/**
 * Call four call states.
 */
public enum CallState {
    /**
     * invalid call state
     */
    INVALID(0),
    /**
     * This call is just initialized and hasn't started.
     */
    INITIALIZED(100),
    /**
     * This call is ringing.
     */
    RINGING(110),
    /**
     * This call is connecting to callee for bi-directional media.
     */
    CONNECTING(120),
    /**
     * This call is connected for bi-directional media.
     */
    CONNECTED(130),
    /**
     * This call is canceled by caller.
     */
    CANCELED(200),
    /**
     * This call has no answer.
     */
    NO_ANSWER(210),
    /**
     * This call is declined by callee.
     */
    DECLINED(220),
    /**
     * This call has ended after once connected.
     */
    ENDED(230),

    /**
     * This call has failed with errors.
     */
    FAILED(240);

    private int code;

    private CallState(int code) {
        this.code = code;
    }

    /**
     * Return the integer code for the call state.
     *
     * @return code id
     */
    public int getCode() {
        return this.code;
    }

    /**
     * Returns whether this state is a terminal state.
     * When call is at this state, call is ended (either successfully or with failure).
     *
     * @return true if this call state is a terminal state
     */
    public boolean isTerminal() {
        // Compares codes, not identities. Because every code is distinct, this is true exactly for
        // CANCELED, NO_ANSWER, DECLINED, ENDED and FAILED (codes 200 to 240). It is false for
        // INVALID and for the four setup states.
        return code == CANCELED.code ||
                code == NO_ANSWER.code ||
                code == DECLINED.code ||
                code == ENDED.code ||
                code == FAILED.code;
    }

    /**
     * Reverses getCode for every state except INVALID. Both 0 and any unlisted code, such as 150,
     * return INVALID, so a caller cannot tell an explicit 0 from an unknown code.
     */
    public static CallState fromCode(int code) {
        switch (code) {
            case 100:
                return INITIALIZED;
            case 110:
                return RINGING;
            case 120:
                return CONNECTING;
            case 130:
                return CONNECTED;
            case 200:
                return CANCELED;
            case 210:
                return NO_ANSWER;
            case 220:
                return DECLINED;
            case 230:
                return ENDED;
            case 240:
                return FAILED;
        }
        return INVALID;
    }
}
