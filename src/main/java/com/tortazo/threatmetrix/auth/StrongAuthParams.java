/*
 * Forwards strong-authentication and signing operations to StrongAuthManager, SigningProvider,
 * ValueSetProvider and ActionGuard, and exposes these forwarders through a reflective lookup
 * table. Each forwarder returns null and hands its real result back by appending to a list, set or
 * map that the caller supplies. Its own marker return type lets getMethodMap tell it apart from
 * the others. initSdk is the setup step: it runs a static method found by reflection, initializes
 * the SigningProvider singleton, reports its state and applies option flags to AuthFlags. Many
 * methods also run an arithmetic check over the shared public static guard fields, and that check
 * rewrites those fields only when it fails.
 */
package com.tortazo.threatmetrix.auth;

import android.content.Context;

import com.tortazo.threatmetrix.TMXStrongAuth;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Instances hold no fields of their own; all shared state lives in the static guard fields and in
 * the singletons that the methods call.
 */
public class StrongAuthParams {

    // Guard state: the checks below only ever update these values.
    public static int guardBase = 1;
    /**
     * Set to 2 in the static block and used as the divisor by every guard check outside that
     * block.
     */
    public static int guardModulus;
    private static final String FIRST_LABEL;
    private static final String SECOND_LABEL;
    private static final String THIRD_LABEL;
    /**
     * Starts at 30 from the static block; the checks multiply it by itself plus guardBase.
     */
    public static int guardValue;
    /**
     * Left at the int default 0 by the shown code, so checks that compare against it behave like
     * checks that compare against 0 until some branch rewrites it.
     */
    public static int guardExpected;
    private static final String FOURTH_LABEL;
    /**
     * Built once in the static block from the key providers, after the guard check there.
     */
    public static final String PUBLIC_LABEL;

    /**
     * Marker return types: each forwarder declares a different one, so getMethodMap can tell the
     * methods apart by return type alone, and the forwarders here always return null.
     */
    public interface BoolParamResult {
        // Marker interface - no methods needed
    }

    public interface InitResult {
        // Marker interface - no methods needed
    }

    public interface ContextParamResult {
        // Marker interface - no methods needed
    }

    public interface MapResult {
        // Marker interface - no methods needed
    }

    public interface LongParamResult {
        // Marker interface - no methods needed
    }

    public interface ParamResult {
        // Marker interface - no methods needed
    }

    public interface ResetResult {
        // Marker interface - no methods needed
    }

    public interface AuthResult {
        // Marker interface - no methods needed
    }

    public interface SetResult {
        // Marker interface - no methods needed
    }

    public interface StringResult {
        // Marker interface - no methods needed
    }

    public interface ListResult {
        // Marker interface - no methods needed
    }

    private static void applyOptions(Map<String, Object> map) {
        if (map != null) {
            // Each option is read only when its key is present, so an absent key leaves the
            // current AuthFlags value unchanged. A value of the wrong type makes the cast throw
            // ClassCastException, which initSdk passes on.
            if (map.containsKey(StringDecoder.decodePair("", (char) (CharKeyProviderD.getKey() ^ 0x246085f6), (char) (SeedRandom.getSeed() ^ 0xfe7c02c6)))) {
                AuthFlags.levelSetting = (Integer) map.get(StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67b22), (char) (CharKeyProviderC.getKey() ^ 0x42e67b91)));
            }
            if (map.containsKey(StringDecoder.decodePair("", (char) (CharKeyProviderA.getKey() ^ 0x85540fa6), (char) (SeedRandom.getSeed() ^ 0xfe7c02cf)))) {
                AuthFlags.primaryFlag = (Boolean) map.get(StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c02a3), (char) (CharKeyProviderD.getKey() ^ 0x24608590)));
            }
            if (map.containsKey(StringDecoder.decodeTriple("", (char) (CharKeyProviderC.getKey() ^ 0x42e67bc6), (char) (SeedRandom.getSeed() ^ 0xfe7c0228), (char) (0x24608590 ^ CharKeyProviderD.getKey())))) {
                AuthFlags.secondaryFlag = (Boolean) map.get(StringDecoder.decodePair("", (char) (CharKeyProviderA.getKey() ^ 0x85540f4e), (char) (CharKeyProviderA.getKey() ^ 0x85540f84)));
            }
            if (map.containsKey(StringDecoder.decodePair("", (char) (CharKeyProviderD.getKey() ^ 0x2460852e), (char) (CharKeyProviderC.getKey() ^ 0x42e67b95)))) {
                AuthFlags.tertiaryFlag = (Boolean) map.get(StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c0258), (char) (SeedRandom.getSeed() ^ 0xfe7c02cf)));
            }
        }
    }

    /**
     * These fixed constants stand in for literals inside the guard checks; constantSeventySeven
     * supplies the value that most failing checks write.
     */
    public static int constantOne() {
        return 1;
    }

    public static int constantTwo() {
        return 2;
    }

    public static int constantSeventySeven() {
        return 77;
    }

    public static int constantZero() {
        return 0;
    }

    /**
     * Appends one decoded string to list. On failure its guard also changes guardModulus to 56,
     * which would change the divisor of every later check.
     */
    public ListResult addListParam(List<String> list) {
        int seed = SeedRandom.getSeed();
        char first = (char) (seed ^ 0xfe7c02b5);
        int current = guardValue;
        // With guardValue 30 and constantOne giving 1, (1+30)*30 = 930 and 930 % 2 = 0, so the
        // branch is skipped and no guard field changes.
        if ((constantOne() + current) * current % guardModulus != 0) {
            guardValue = 99;
            guardModulus = 56;
        }
        char second = (char) (CharKeyProviderA.getKey() ^ 0x85540f9c);
        char third = (char) (CharKeyProviderA.getKey() ^ 0x85540f82);
        list.add(StringDecoder.decodeTriple("", first, second, third));
        return null;
    }

    public AuthResult authenticate(@Nonnull Context context, @Nonnull TMXStrongAuth.AuthMethod authMethod, @Nullable String str, @Nullable String str2, @Nullable String str3, byte[] bArr, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, boolean z, PrivateKey privateKey, long j, List<TMXStrongAuth.AuthParamResult> list) {
        // Passes every argument straight through to StrongAuthManager.authenticate and appends its
        // result. The guard runs after this call, so it cannot block the authentication.
        list.add(StrongAuthManager.authenticate(context, authMethod, str, str2, str3, bArr, strongAuthCallback, z, privateKey, j));
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != guardExpected) {
            guardValue = constantSeventySeven();
            guardExpected = constantSeventySeven();
        }
        return null;
    }

    public SetResult collectSet(Set<String> set) {
        // The values are fetched before the guard check. addAll then copies them into the caller's
        // set, so a value already present is kept once.
        Set<String> values = ValueSetProvider.getValues();
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != 0) {
            guardValue = constantSeventySeven();
            guardExpected = 61;
        }
        set.addAll(values);
        return null;
    }

    public LongParamResult addLongParam(int i, List<Long> list) {
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != guardExpected) {
            guardValue = constantSeventySeven();
            guardExpected = 97;
        }
        // Appends ActionGuard.getFlaggedValue(i) after the guard check.
        list.add(ActionGuard.getFlaggedValue(i));
        return null;
    }

    public MapResult collectParams(String str, String str2, Context context, Map<String, String> map) {
        // The SigningProvider singleton builds the parameters from str, str2 and context. A null
        // result leaves map unchanged; otherwise the entries are copied in and overwrite any equal
        // keys.
        Map<String, String> params = SigningProvider.getInstance().getParams(str, str2, context);
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != guardExpected) {
            guardValue = constantSeventySeven();
            guardExpected = 58;
        }
        if (params != null) {
            map.putAll(params);
        }
        return null;
    }

    public StringResult addStringParam(List<String> list) {
        char first;
        char second;
        // Picks one of two decoded two-character strings by the singleton's enabled flag and
        // appends it; the guard check runs only on the enabled branch.
        if (SigningProvider.getInstance().enabled) {
            int current = guardValue;
            if ((guardBase + current) * current % guardModulus != 0) {
                guardValue = constantSeventySeven();
                guardExpected = 80;
            }
            first = (char) (CharKeyProviderA.getKey() ^ 0x85540fca);
            second = (char) (CharKeyProviderD.getKey() ^ 0x24608594);
        } else {
            first = (char) (CharKeyProviderA.getKey() ^ 0x85540faf);
            second = (char) (SeedRandom.getSeed() ^ 0xfe7c02c7);
        }
        list.add(StringDecoder.decodePair("", first, second));
        return null;
    }

    // Maps each forwarder method to a key chosen by its marker return type; other methods are skipped.
    public Map<String, Object> getMethodMap() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The instance itself goes in under a fixed key, so one map gives callers both the
        // receiver and the Method objects needed for Method.invoke.
        hashMap.put(StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67b32), (char) (SeedRandom.getSeed() ^ 0xfe7c02c8)), this);
        // getDeclaredMethods includes private and static methods but not inherited ones, and its
        // order is unspecified. Keys depend only on return type, so order matters only if two
        // methods share a marker; then the later one replaces the earlier.
        Method[] declaredMethods = getClass().getDeclaredMethods();
        int length = declaredMethods.length;
        for (int i = 0; i < length; i++) {
            Method method = declaredMethods[i];
            String str;
            // isAssignableFrom asks whether the return type is the marker or one of its
            // supertypes. Returns of void, int, Map and RuntimeException fail every test and reach
            // continue.
            if (method.getReturnType().isAssignableFrom(ListResult.class)) {
                str = StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c026e), (char) (SeedRandom.getSeed() ^ 0xfe7c02c8));
            } else if (method.getReturnType().isAssignableFrom(InitResult.class)) {
                str = StringDecoder.decodeTriple("", (char) (CharKeyProviderD.getKey() ^ 0x246085d5), (char) (CharKeyProviderA.getKey() ^ 0x85540fb8), (char) (SeedRandom.getSeed() ^ 0xfe7c02c9));
            } else if (method.getReturnType().isAssignableFrom(ContextParamResult.class)) {
                str = StringDecoder.decodeTriple("", (char) (CharKeyProviderD.getKey() ^ 0x24608514), (char) (CharKeyProviderD.getKey() ^ 0x246085e1), (char) (CharKeyProviderD.getKey() ^ 0x24608593));
            } else if (method.getReturnType().isAssignableFrom(BoolParamResult.class)) {
                str = StringDecoder.decodeTriple("", (char) (CharKeyProviderA.getKey() ^ 0x85540f5d), (char) (CharKeyProviderA.getKey() ^ 0x85540f70), (char) (CharKeyProviderC.getKey() ^ 0x42e67b90));
            } else if (method.getReturnType().isAssignableFrom(AuthResult.class)) {
                str = StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c0231), (char) (SeedRandom.getSeed() ^ 0xfe7c02cd));
            } else if (method.getReturnType().isAssignableFrom(MapResult.class)) {
                int key = CharKeyProviderC.getKey();
                String mapKey = StringDecoder.decodeTriple("", (char) (key ^ 0x42e67bf1), (char) (SeedRandom.getSeed() ^ 0xfe7c0203), (char) (CharKeyProviderA.getKey() ^ 0x85540f81));
                int current = guardValue;
                if ((guardBase + current) * current % guardModulus != guardExpected) {
                    guardValue = 98;
                    guardExpected = 97;
                }
                str = mapKey;
            } else if (method.getReturnType().isAssignableFrom(SetResult.class)) {
                str = StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67bda), (char) (CharKeyProviderA.getKey() ^ 0x85540f84));
            } else if (method.getReturnType().isAssignableFrom(StringResult.class)) {
                str = StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c02ba), (char) (0xfe7c02cc ^ SeedRandom.getSeed()));
            } else if (method.getReturnType().isAssignableFrom(ParamResult.class)) {
                str = StringDecoder.decodePair("", (char) (CharKeyProviderD.getKey() ^ 0x246085ff), (char) (CharKeyProviderD.getKey() ^ 0x24608599));
            } else if (method.getReturnType().isAssignableFrom(ResetResult.class)) {
                str = StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67be7), (char) (CharKeyProviderC.getKey() ^ 0x42e67b99));
            } else if (method.getReturnType().isAssignableFrom(LongParamResult.class)) {
                str = StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67b17), (char) (0xfe7c02cc ^ SeedRandom.getSeed()));
            } else {
                continue;
            }
            hashMap.put(str, method);
        }
        return hashMap;
    }

    public InitResult initSdk(@Nonnull Context context, Map<String, Object> map, List<String> list) {
        try {
            // Class and method names are decoded at run time. An unresolvable name raises
            // ClassNotFoundException or NoSuchMethodException, and both reach the outer catch.
            Method method = Class.forName(StringDecoder.decodePair("", (char) (CharKeyProviderA.getKey() ^ 0x85540f7f), (char) (CharKeyProviderD.getKey() ^ 0x24608597))).getMethod(StringDecoder.decodePair("", (char) (CharKeyProviderC.getKey() ^ 0x42e67b06), (char) (CharKeyProviderC.getKey() ^ 0x42e67b93)));
            try {
                // The receiver is null, so the target must be static and take no arguments.
                method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the outer catch rethrow the target's own exception instead of
                // the reflection wrapper.
                throw e.getCause();
            }
            // The singleton is initialized only after the static method has returned normally.
            SigningProvider.getInstance().init(context, StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c0207), (char) (CharKeyProviderD.getKey() ^ 0x24608596)));
            SigningProvider provider = SigningProvider.getInstance();
            // Exactly one status string is appended: ready takes precedence over available, and
            // the third string covers the case where neither holds.
            if (provider.isReady()) {
                list.add(StringDecoder.decodePair("", (char) (CharKeyProviderA.getKey() ^ 0x85540fad), (char) (SeedRandom.getSeed() ^ 0xfe7c02c6)));
            } else if (SigningProvider.getInstance().isAvailable()) {
                list.add(StringDecoder.decodePair("", (char) (CharKeyProviderA.getKey() ^ 0x85540fa0), (char) (CharKeyProviderD.getKey() ^ 0x24608594)));
            } else {
                char first = (char) (CharKeyProviderC.getKey() ^ 0x42e67bf5);
                char seedKey = (char) (SeedRandom.getSeed() ^ 0xfe7c0259);
                int current = guardValue;
                if ((guardBase + current) * current % guardModulus != 0) {
                    guardValue = constantSeventySeven();
                    guardBase = 26;
                }
                list.add(StringDecoder.decodeTriple("", first, seedKey, (char) (0x42e67b93 ^ CharKeyProviderC.getKey())));
            }
            // Options are applied last, so a failure in any earlier step leaves AuthFlags
            // unchanged.
            applyOptions(map);
            return null;
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves this method unwrapped.
            throw sneakyThrow(t);
        }
    }

    public ContextParamResult addCallbackParam(@Nonnull Context context, @Nullable String str, @Nullable String str2, @Nullable String str3, byte[] bArr, @Nonnull TMXStrongAuth.StrongAuthCallback strongAuthCallback, List<TMXStrongAuth.AuthParamResult> list) {
        // Forwards the registration to StrongAuthManager.register and appends its result; there is
        // no guard check here.
        list.add(StrongAuthManager.register(context, str, str2, str3, bArr, strongAuthCallback));
        return null;
    }

    public ResetResult reset() {
        // The guard check follows the reset, so it cannot prevent it.
        SigningProvider.getInstance().reset();
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != 0) {
            guardValue = 23;
            guardExpected = constantSeventySeven();
        }
        return null;
    }

    public ParamResult addResultParam(@Nullable String str, List<TMXStrongAuth.AuthParamResult> list) {
        // This check uses the constant 77 instead of guardValue: (1+77)*77 = 6006 and 6006 % 2 =
        // 0, so with the initial guardBase and guardModulus the branch is skipped.
        int current = constantSeventySeven();
        if ((guardBase + current) * current % guardModulus != 0) {
            guardValue = 0;
            guardExpected = 52;
        }
        // Appends the result of StrongAuthManager.queryRegistration for str, after the guard
        // check.
        list.add(StrongAuthManager.queryRegistration(str));
        return null;
    }

    public BoolParamResult addNamedParam(@Nullable String str, List<TMXStrongAuth.AuthParamResult> list) {
        int current = guardValue;
        if ((guardBase + current) * current % guardModulus != guardExpected) {
            guardValue = constantSeventySeven();
            guardExpected = 0;
        }
        // Appends the result of StrongAuthManager.deregister for str, after the guard check.
        list.add(StrongAuthManager.deregister(str));
        return null;
    }

    static {
        // This block runs after the field initializer has set guardBase to 1, so the check below
        // sees base 1.
        guardValue = 30;
        guardModulus = 2;
        FIRST_LABEL = StringDecoder.decodePair("", (char) (CharKeyProviderD.getKey() ^ 0x246085ae), (char) (CharKeyProviderC.getKey() ^ 0x42e67b94));
        SECOND_LABEL = StringDecoder.decodePair("", (char) (SeedRandom.getSeed() ^ 0xfe7c0252), (char) (SeedRandom.getSeed() ^ 0xfe7c02cf));
        THIRD_LABEL = StringDecoder.decodeTriple("", (char) (CharKeyProviderA.getKey() ^ 0x85540f97), (char) (CharKeyProviderC.getKey() ^ 0x42e67b4e), (char) (CharKeyProviderC.getKey() ^ 0x42e67b97));
        // key is read before the guard check and supplies the first character of FOURTH_LABEL.
        int key = CharKeyProviderC.getKey();
        int current = guardValue;
        // constantTwo gives the same divisor as guardModulus; (1+30)*30 = 930 is even, so
        // guardValue and guardExpected keep their values.
        if ((guardBase + current) * current % constantTwo() != 0) {
            guardValue = constantSeventySeven();
            guardExpected = 18;
        }
        FOURTH_LABEL = StringDecoder.decodeTriple("", (char) (key ^ 0x42e67b5b), (char) (SeedRandom.getSeed() ^ 0xfe7c023d), (char) (CharKeyProviderD.getKey() ^ 0x24608594));
        PUBLIC_LABEL = StringDecoder.decodePair("", (char) (CharKeyProviderD.getKey() ^ 0x24608581), (char) (CharKeyProviderC.getKey() ^ 0x42e67b99));
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable is thrown
        // as is. The RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
