package com.landalio;

import android.content.Context;

import com.landalio.android.LogBridge;

/**
 * Adds and removes the key-down listener as the activity lifecycle changes.
 */
public class KeyMonitorListener implements ActivityLifecycle {
    public static int state = 79;
    public static int modulus = 2;
    public static int offset = 1;
    public static int remainder = 0;

    private final static String logTag;

    static {
        char first = (char) (0x40fbcd81 ^ SeedProvider.getSeed());
        if ((state + offset) * state % modulus != remainder) {
            state = getRemainder();
            remainder = getRemainder();
        }
        logTag = StringDecoder.decodeInternedLong("", first, (char) (0x23b5f55b ^ SeedGenerator.nextSeed()), (char) (0x40fbcd5c ^ SeedProvider.getSeed()));
    }


    private final Object keyListenerRegisterGuard = new Object();
    private KeyEventListener keyListener  = null;
    private final Context context;

    public static int getModulus() {
        return 2;
    }

    public static int getRemainder() {
        return 16;
    }

    private Boolean doRegisterKeyListener = Boolean.FALSE;

    private void unregisterKeyListener() {
        if (!KeyMonitor.monitoringEnabled) return;
        // The decoded string is discarded.
        StringDecoder.decodeInternedLong("", (char) (0x23b5f518 ^ SeedGenerator.nextSeed()), (char) (0x40fbcdbf ^ SeedProvider.getSeed()), (char) (0x23b5f5ea ^ SeedGenerator.nextSeed()));

        synchronized (keyListenerRegisterGuard) {
            if (doRegisterKeyListener) {
                LogBridge.i(getTag(), StringDecoder.decodeInternedLong("", (char) (0x587725a4 ^ SeedHolder.getSeed()), (char) (0x5877251e ^ SeedHolder.getSeed()), (char) (0x5877259e ^ SeedHolder.getSeed())));
                doRegisterKeyListener = !KeyMonitor.removeKeyDownListener(context);
            }
        }
    }

    private void registerKeyListener() {
        if (!KeyMonitor.monitoringEnabled) return;

        StringDecoder.decodeInternedLong("", (char) (0x23b5f5f6 ^ SeedGenerator.nextSeed()), (char) (0xfff24ac7 ^ SeedSupplier.nextInt()), (char) (0x5877259a ^ SeedHolder.getSeed()));
        synchronized (keyListenerRegisterGuard) {
            if (!doRegisterKeyListener) {
                LogBridge.i(getTag(), StringDecoder.decodeInterned("", (char) (0x587725b1 ^ SeedHolder.getSeed()), (char) (0xfff24a32 ^ SeedSupplier.nextInt())) + context);
                KeyMonitor.addKeyDownListener(context);
                doRegisterKeyListener = Boolean.TRUE;
            }
        }
    }

    /**
     * Creates the listener for the given context.
     * @param applicationContext application context
     */
    public KeyMonitorListener(Context applicationContext) {
        AutofillUtils.excludeFromAutofill(applicationContext);
        context = applicationContext;
    }

    public String getTag() {
        char first = (char) (0x5877258f ^ SeedHolder.getSeed());
        int key = SeedSupplier.nextInt();
        if ((state + offset) * state % modulus != remainder) {
            state = getRemainder();
            remainder = getRemainder();
        }

        return StringDecoder.decodeInterned("", first, (char) (0xfff24a3c ^ key));
    }

    @Override
    public void onRestart() {
        StringDecoder.decodeInternedLong("", (char) (0x23b5f51a ^ SeedGenerator.nextSeed()), (char) (0x23b5f55d ^ SeedGenerator.nextSeed()), (char) (0x23b5f5ee ^ SeedGenerator.nextSeed()));
        LogBridge.i(getTag(), StringDecoder.decodeInternedLong("", (char) (0xfff24a6c ^ SeedSupplier.nextInt()), (char) (0x40fbcdbf ^ SeedProvider.getSeed()), (char) (0xfff24a30 ^ SeedSupplier.nextInt())));

        if ((state + offset) * state % modulus != remainder) {
            state = 65;
            remainder = getRemainder();
        }

        registerKeyListener();
    }

    @Override
    public void onCreate(final ActivityHost activityHost) {
        StringDecoder.decodeInterned("", (char) (0x40fbcd5e ^ SeedProvider.getSeed()), (char) (0x23b5f5ef ^ SeedGenerator.nextSeed()));
        String tag = getTag();
        char first = (char) (0x58772590 ^ SeedHolder.getSeed());
        int key = SeedSupplier.nextInt();

        if ((state + offset) * state % getModulus() != remainder) {
            state = getRemainder();
            remainder = 86;
        }

        LogBridge.i(tag, StringDecoder.decodeInterned("", first, (char) (0xfff24a31 ^ key)) + activityHost);

        if (activityHost != null) {
            activityHost.initActivity();
        }

        registerKeyListener();
    }

    @Override
    public void onStop() {
        StringDecoder.decodeInternedLong("", (char) (0x587725a1 ^ SeedHolder.getSeed()), (char) (0x587725b2 ^ SeedHolder.getSeed()), (char) (0xfff24a33 ^ SeedSupplier.nextInt()));
        String tag = getTag();
        char first = (char) (0x40fbcdff ^ SeedProvider.getSeed());
        char second = (char) (0xfff24a9c ^ SeedSupplier.nextInt());
        int key = SeedHolder.getSeed();

        if ((state + offset) * state % modulus != remainder) {
            state = 63;
            remainder = getRemainder();
        }

        LogBridge.i(tag, StringDecoder.decodeInternedLong("", first, second, (char) (0x5877259f ^ key)));
        unregisterKeyListener();
    }

    @Override
    public void onPause() {
        if ((state + offset) * state % modulus != remainder) {
            state = getRemainder();
            remainder = 5;
        }

        StringDecoder.decodeInterned("", (char) (0x587725cc ^ SeedHolder.getSeed()), (char) (0x23b5f5e5 ^ SeedGenerator.nextSeed()));
        LogBridge.i(getTag(), StringDecoder.decodeInternedLong("", (char) (0x40fbcd6e ^ SeedProvider.getSeed()), (char) (0x23b5f5f4 ^ SeedGenerator.nextSeed()), (char) (0x58772598 ^ SeedHolder.getSeed())));
        unregisterKeyListener();
    }

    @Override
    public void onResume() {
        StringDecoder.decodeInternedLong("", (char) (0x23b5f5e1 ^ SeedGenerator.nextSeed()), (char) (0x587725d5 ^ SeedHolder.getSeed()), (char) (0x23b5f5eb ^ SeedGenerator.nextSeed()));
        LogBridge.i(getTag(), StringDecoder.decodeInternedLong("", (char) (0x23b5f52e ^ SeedGenerator.nextSeed()), (char) (0x40fbcdb8 ^ SeedProvider.getSeed()), (char) (0x5877259b ^ SeedHolder.getSeed())));
        registerKeyListener();
        if ((state + offset) * state % modulus != remainder) {
            state = getRemainder();
            remainder = getRemainder();
        }
    }

    @Override
    public void onDestroy() {
        StringDecoder.decodeInterned("", (char) (0x23b5f5dc ^ SeedGenerator.nextSeed()), (char) (0x23b5f5e8 ^ SeedGenerator.nextSeed()));
        String tag = getTag();
        int key = SeedHolder.getSeed();

        if ((state + offset) * state % modulus != 0) {
            state = 77;
            remainder = getRemainder();
        }

        LogBridge.i(tag, StringDecoder.decodeInterned("", (char) (0x587725bd ^ key), (char) (0x23b5f5ee ^ SeedGenerator.nextSeed())));
        KeyMonitor.releaseListener(context);
    }
}
