/*
 * Defines the framework's integer error codes as offsets from ERROR_BASE. It also maps lower-level
 * numeric codes onto those codes, and turns a framework code into a fixed English message.
 * convert2MEPErrorCode accepts raw codes, and getErrorMsg accepts the codes it produces, so the
 * usual path is raw code, then convert2MEPErrorCode, then getErrorMsg. Anything unmatched falls
 * back to MEPUnknownError or to the generic message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

public class MEPErrorCode {

    /**
     * Each code is 100 plus an offset; for example, MEPNoNetworkError is 100 + 9 = 109.
     * MEPUnknownError is written as 107, which equals 100 + 7, an offset no named constant uses. A
     * new constant at ERROR_BASE + 7 would make duplicate case labels in getErrorMsg and fail to
     * compile.
     */
    public static final int ERROR_BASE = 100;
    public static final int MEPInvalidResponseError = ERROR_BASE + 1;
    public static final int MEPInvalidDomainError = ERROR_BASE + 3;
    public static final int MEPSDKNotInitializedError = ERROR_BASE + 8;
    public static final int MEPNoNetworkError = ERROR_BASE + 9;
    public static final int MEPPermissionError = ERROR_BASE + 10;
    public static final int MEPUserPlanLimitError = ERROR_BASE + 11;
    public static final int MEPRequestTimeoutError = ERROR_BASE + 12;
    public static final int MEPInvalidTokenError = ERROR_BASE + 13;
    public static final int MEPInvalidObjectError = ERROR_BASE + 14;
    public static final int MEPPreconditionNotSatisfiedError = ERROR_BASE + 15;
    public static final int MEPInvalidRequestError = ERROR_BASE + 16;
    public static final int MEPRequestNotSupportedError = ERROR_BASE + 17;
    public static final int MEPInitializedSessionFailedError = ERROR_BASE + 19;
    public static final int MEPGetUserInfoFailedError = ERROR_BASE + 20;
    public static final int MEPGetACLListFailedError = ERROR_BASE + 21;
    /**
     * An unexpected error occurred.
     */
    public static final int MEPUnknownError = 107;

    /**
     * Raw codes 1 to 10 map one-to-one, in order, onto the codes from MEPSDKNotInitializedError
     * through MEPRequestNotSupportedError; for example, 2 becomes 109. Zero, negative values and
     * anything above 10 become 107. MEPInvalidResponseError, MEPInvalidDomainError and the
     * session, user-info and ACL failure codes are never produced here.
     */
    public static int convert2MEPErrorCode(int errorCode) {
        int mepErrorCode = MEPUnknownError;

        switch (errorCode) {
            /**
             * This error code means SDK not initialized.
             */
            case 1:
                mepErrorCode = MEPSDKNotInitializedError;
                break;

            /**
             * This error code means network not available.
             */
            case 2:
                mepErrorCode = MEPNoNetworkError;
                break;

            /**
             * This error code means operation request is rejected by
             * server.
             */
            case 3:
                mepErrorCode = MEPPermissionError;
                break;

            /**
             * This error code means user plan limitation.
             */
            case 4:
                mepErrorCode = MEPUserPlanLimitError;
                break;

            /**
             * This error code means request timeout.
             */
            case 5:
                mepErrorCode = MEPRequestTimeoutError;
                break;

            /**
             * This error code means user access token is invalid.
             */
            case 6:
                mepErrorCode = MEPInvalidTokenError;
                break;

            /**
             * This error code means the provided object is invalid.
             */
            case 7:
                mepErrorCode = MEPInvalidObjectError;
                break;

            /**
             * This error code means that the precondition not satisfied.
             */
            case 8:
                mepErrorCode = MEPPreconditionNotSatisfiedError;
                break;

            /**
             * This error code means that the request was invalid.
             */
            case 9:
                mepErrorCode = MEPInvalidRequestError;
                break;

            /**
             * This error code means that the request is not supported.
             */
            case 10:
                mepErrorCode = MEPRequestNotSupportedError;
                break;

            default:
                mepErrorCode = MEPUnknownError;
                break;
        }

        return mepErrorCode;
    }

    /**
     * Expects a converted framework code. Passing a raw code such as 2 matches no case and yields
     * "Something went wrong"; 109 yields "No network". The case labels compile only because every
     * constant is a compile-time final int.
     */
    public static String getErrorMsg(int errorCode) {
        String errorMsg = "Something went wrong";

        switch (errorCode) {
            case MEPInvalidResponseError:
                errorMsg = "Invalid response";
                break;

            case MEPInvalidDomainError:
                errorMsg = "invalid domain";
                break;

            case MEPSDKNotInitializedError:
                errorMsg = "SDK not initialized";
                break;

            case MEPNoNetworkError:
                errorMsg = "No network";
                break;

            case MEPPermissionError:
                errorMsg = "Current user has no permission";
                break;

            case MEPUserPlanLimitError:
                errorMsg = "Exceed upper limit of current user plan";
                break;

            case MEPRequestTimeoutError:
                errorMsg = "Request timeout";
                break;

            case MEPInvalidTokenError:
                errorMsg = "Invalid access token";
                break;

            case MEPInvalidObjectError:
                errorMsg = "Invalid object";
                break;

            case MEPPreconditionNotSatisfiedError:
                errorMsg = "Precondition not satisfied";
                break;

            case MEPInvalidRequestError:
                errorMsg = "Invalid request";
                break;

            case MEPRequestNotSupportedError:
                errorMsg = "Request not supported";
                break;

            case MEPInitializedSessionFailedError:
                errorMsg = "Failed to initialize session";
                break;

            case MEPGetUserInfoFailedError:
                errorMsg = "Failed to get user info";
                break;

            case MEPGetACLListFailedError:
                errorMsg = "Failed to get acl list";
                break;

            // MEPUnknownError shares the default branch, so an unknown error and any unmatched
            // code both give the generic message.
            case MEPUnknownError:
            default:
                break;
        }

        return errorMsg;
    }
}
