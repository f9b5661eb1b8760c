/*
 * Shows the system screen that asks the user for their device PIN, pattern or password, then maps
 * the outcome to a TMXStrongAuth.AuthenticationStatus. confirmDeviceCredential gets the
 * KeyguardManager and builds the confirmation intent from the two strings. It then hands that
 * intent to the caller's StrongAuthCallback, which launches it and returns the activity result
 * code. Each early failure is logged at debug level through TmxLog, with a message StringDecoder
 * builds at runtime, and returns NOT_POSSIBLE rather than throwing.
 */
package com.tortazo.threatmetrix.auth;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.tortazo.threatmetrix.TMXStrongAuth;

import javax.annotation.Nullable;

public class DeviceCredentialAuth {
    /**
     * Built once from the class by TmxLog.buildTag and shared by every log call below.
     */
    private static final String logTag;

    public static int checkValue=59;
    public static int checkOffset=1;
    public static int checkDivisor=2;
    public static int checkExpected;
    static{
        logTag = TmxLog.buildTag(DeviceCredentialAuth.class);
        int value = checkValue;
        if((checkOffset + value)*value%checkDivisor != 0)
        {
            checkValue=91;
            checkExpected=3;
        }
    }

    private DeviceCredentialAuth() {
    }

    /**
     * API 21 is where KeyguardManager.createConfirmDeviceCredentialIntent first exists. s and s2
     * are passed unchanged as that intent's title and description.
     */
    @TargetApi(21)
    public static TMXStrongAuth.AuthenticationStatus confirmDeviceCredential(final Context context, final String s, final String s2, @Nullable final TMXStrongAuth.StrongAuthCallback strongAuthCallback) {

            // Without a callback nothing can start the intent, so the method stops before touching
            // any system service.
            if(strongAuthCallback == null) {
                TmxLog.Debug.d(DeviceCredentialAuth.logTag, StringDecoder.decodeThreeKeys("",
                        (char) (CharKeySeed.getSeed() ^ 0x85540f4b),
                        (char) (CharKeySeed.getSeed() ^ 0x85540fa2),
                        (char) (0x24608592 ^ CharMaskSeed.getSeed())));
                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
            }

            final KeyguardManager keyguardManager;
            Intent confirmDeviceCredentialIntent = null;

            // The service name comes from StringDecoder at runtime. The instanceof check below
            // also covers a null result, since null is never an instance of any type.
            Object o = context.getSystemService(StringDecoder.decodeThreeKeys("",
                    (char) (CharKeySeed.getSeed() ^ 0x85540fec),
                    (char) (CharMaskSeed.getSeed() ^ 0x246085c2),
                    (char) (CharKeySeed.getSeed() ^ 0x85540f81)));
            if (o instanceof KeyguardManager) {
                keyguardManager = (KeyguardManager) o;
            } else {
                TmxLog.Debug.d(DeviceCredentialAuth.logTag, StringDecoder.decodeTwoKeys("",
                        (char) (CharSaltSeed.getSeed() ^ 0x42e67be8),
                        (char) (CharMaskSeed.getSeed() ^ 0x24608591)));
                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
            }
                // Android returns null here when the device has no secure lock screen set, and
                // that case is reported as NOT_POSSIBLE.
                confirmDeviceCredentialIntent = keyguardManager.createConfirmDeviceCredentialIntent(s, s2);
            if (confirmDeviceCredentialIntent == null) {
                TmxLog.Debug.d(DeviceCredentialAuth.logTag, StringDecoder.decodeThreeKeys("",
                        (char) (CharKeySeed.getSeed() ^ 0x85540f09),
                        (char) (CharMaskSeed.getSeed() ^ 0x24608532),
                        (char) (CharKeySeed.getSeed() ^ 0x85540f87)));
                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_NOT_POSSIBLE;
            }
            int intent;
            // Anything the callback throws, including Errors, is caught and reported as FAILED
            // with the throwable's text appended to the log, so a faulty callback never propagates
            // out of this method.
            try {
                intent = strongAuthCallback.callIntent(confirmDeviceCredentialIntent);
            }
            catch (Throwable t) {
                TmxLog.e(DeviceCredentialAuth.logTag, StringDecoder.decodeTwoKeys("",
                        (char) (CharKeySeed.getSeed() ^ 0x85540ff7),
                        (char) (0x24608592 ^ CharMaskSeed.getSeed())) + t.toString());
                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_FAILED;
            }
            // -1 and 0 are Activity.RESULT_OK and Activity.RESULT_CANCELED. Any other code, such
            // as 1, falls through to the FAILED path with the code appended to the log message.
            if (intent == -1) {
                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_OK;
            }
            if (intent == 0) {
                TmxLog.Debug.d(DeviceCredentialAuth.logTag, StringDecoder.decodeTwoKeys("",
                        (char) (CharMaskSeed.getSeed() ^ 0x246085c0),
                        (char) (CharKeySeed.getSeed() ^ 0x85540f89)));

                return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_CANCELLED;
            }
            String logTag = DeviceCredentialAuth.logTag;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decodeThreeKeys("",
                    (char) (CharSaltSeed.getSeed() ^ 0x42e67bae),
                    (char) (CharSaltSeed.getSeed() ^ 0x42e67b5d),
                    (char) (CharKeySeed.getSeed() ^ 0x85540f82))).append(intent);
            int value = checkValue;
           if((checkOffset + value)*value%checkDivisor != checkExpected)
            {
                checkValue=getFiftyFive();
                checkExpected=getFiftyFive();
            }
            TmxLog.Debug.d(logTag, String.valueOf(sb));
            return TMXStrongAuth.AuthenticationStatus.TMX_STRONG_AUTH_FAILED;

    }

    public static int getFiftyFive() {
        return 55;
    }
}
