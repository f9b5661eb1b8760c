/*
 * Wraps a native gatherer helper in one shared scanner instance and keeps a public initialized
 * flag that gates every gatherer call except init itself. initNative loads the native side once
 * under a lock. checkLibraryPresence calls initNative and, if that fails, searches the app's
 * native library directory, recording the result in nativeLibraryPresent for isAvailable.
 * findPackages gets app source paths from collectAppPaths, which caches them for 60 seconds,
 * prepares the native package manager on first use, and passes the paths on. release tears down
 * the native side and clears the flags so initialization can run again.
 */
package com.tortazo.threatmetrix.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tortazo.threatmetrix.DSHNativeGathererHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PackageScanner {
  // Guard counters: (n + 1) * n is always even, so the guarded branches below never run.
  public static int tamperGuardA;
  public static int tamperGuardB = 2;
  public static int tamperGuardC = 9;
  public static int tamperGuardD = 1;

  public static int getOne() {
    return 1;
  }

  public static int getTwo() {
    return 2;
  }

  private static final String tagPrefix = StringDecoder.decodeWithTwoKeys("",
        (char) (ConstantsD.key() ^ 0x3c4be6f1), (char) (CharKeyB.key() ^ 0x5abf12db));
  private static final String tagSuffix = StringDecoder.decodeWithThreeKeys("",
        (char) (ConstantsA.key() ^ 0x18badce0), (char) (CharKeyB.key() ^ 0x5abf125d),
        (char) (CharKeyD.key() ^ 0x97044896));
  /**
   * Tag derived from this class and passed to every log call below.
   */
  private static final String logTag = Log2.tagFor(PackageScanner.class);

  /**
   * Initialization-on-demand holder: the JVM runs this class's static initializer once, on first
   * access, so INSTANCE is created lazily and exactly once without explicit locking.
   */
  public static class Holder {
    private static final PackageScanner INSTANCE = new PackageScanner();
    
    private Holder() {
    }
    
    public static PackageScanner getInstance() {
      return INSTANCE;
    }
  }
  
  /**
   * Apart from the guard arithmetic, this returns the holder's instance, so the first call creates
   * the scanner.
   */
  public static PackageScanner getInstance() {
    int guard = tamperGuardC;
    if ((tamperGuardD + guard) * guard % tamperGuardB != tamperGuardA) {
      tamperGuardC = 10;
      tamperGuardA = 33;
    }
    return Holder.getInstance();
  }
  /**
   * Owns the native side; each method below checks initialized before calling it, except
   * initNative, which calls init while initialized is false.
   */
  private final DSHNativeGathererHelper gatherer = new DSHNativeGathererHelper();
  /**
   * Serializes native initialization in initNative; no other method takes it.
   */
  private final Lock lock = new ReentrantLock();
  /**
   * Paths built by collectAppPaths, reused while younger than 60 seconds as measured from
   * cacheTimeNanos.
   */
  @Nullable
  private String[] cachedPaths = null;
  private long cacheTimeNanos = 0L;
  /**
   * Becomes true after the first successful initPackageManager call; release resets it, so the
   * next findPackages prepares the package manager and collects paths again.
   */
  private boolean packageManagerReady = false;
  /**
   * Passed to the three process lookups; only setFlags changes it, and findPackages uses its own
   * parameter instead.
   */
  private int flags = 0;
  public boolean initialized = false;
  public boolean nativeLibraryPresent = false;
  
  public static int getZero() {
    return 0;
  }

  public static int getFortyFour() {
    return 44;
  }
  
  /**
   * Builds the list of application source paths handed to native package scanning. A cached array
   * younger than 60 seconds is returned unchanged. When fastlookup is true, the PackageManager is
   * obtained by reflection and installed apps are filtered by path prefix. Two fixed entries are
   * always appended, so a rebuilt array has at least two elements. Any throwable, checked or not,
   * leaves through sneakyThrow.
   */
  @Nullable
  private String[] collectAppPaths( @Nonnull Context context, boolean fastlookup) {
    try {
      if (cachedPaths != null) {
        long age = System.nanoTime() - cacheTimeNanos;
        // TimeUnit.convert truncates, so an age of 59.9 seconds becomes 59 and the cache is used,
        // while 60.0 seconds becomes 60 and forces a rebuild.
        if (TimeUnit.SECONDS.convert(age, TimeUnit.NANOSECONDS) < 60L)
          return cachedPaths;
      }
      Log2.Detailed.d(logTag, StringDecoder.decodeWithThreeKeys("",
              (char) (CharKeyB.key() ^ 0x5abf1207), (char) (CharKeyD.key() ^ 0x970448e9),
              (char) (ConstantsD.key() ^ 0x3c4be61b)));
      // The timestamp is taken before the rebuild. If the rebuild throws after this point, an
      // older cached array is treated as fresh for another 60 seconds.
      cacheTimeNanos = System.nanoTime();
      StringDecoder.decodeWithThreeKeys("", (char) (CharKeyD.key() ^ 0x97044830),
              (char) (ConstantsD.key() ^ 0x3c4be6a0), (char) (ConstantsA.key() ^ 0x18badc0e));
      StringDecoder.decodeWithTwoKeys("", (char) (CharKeyD.key() ^ 0x970448cd),
              (char) (ConstantsD.key() ^ 0x3c4be61f));

      ArrayList<String> matches = new ArrayList<>();
      if (fastlookup) {
        // The class and method names are decoded at runtime. The method is invoked with no
        // arguments on the context, and its result is cast to PackageManager.
        Class<?> targetClass = Class.forName(StringDecoder.decodeWithThreeKeys("",
              (char) (ConstantsA.key() ^ 0x18badc92), (char) (ConstantsA.key() ^ 0x18badcc7),
              (char) (CharKeyB.key() ^ 0x5abf12d6)));
        Method method = targetClass.getMethod(StringDecoder.decodeWithThreeKeys("",
              (char) (CharKeyD.key() ^ 0x97044876), (char) (ConstantsD.key() ^ 0x3c4be6b6),
              (char) (0x18badc0e ^ ConstantsA.key())));
        Object[] arrayOfObject = new Object[0];

        Object result;
        try {
          result = method.invoke(context, arrayOfObject);
        } catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the outer handler rethrows the method's own
          // exception rather than InvocationTargetException.
          throw e.getCause();
        }
        // A null result skips the installed-app scan, and only the two fixed entries are returned.
        PackageManager pm = (PackageManager) result;
        if (pm != null) {
          try {
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            for (ApplicationInfo app : apps) {
              // An app is kept only when its sourceDir starts with neither of the two decoded
              // prefixes.
              if ((!app.sourceDir.startsWith(StringDecoder.decodeWithThreeKeys("",
                                    (char) (CharKeyB.key() ^ 0x5abf1266), (char) (ConstantsD.key() ^ 0x3c4be60a),
                                    (char) (ConstantsA.key() ^ 0x18badc0d))))
                           && (!app.sourceDir.startsWith(StringDecoder.decodeWithTwoKeys("",
                                    (char) (ConstantsD.key() ^ 0x3c4be699), (char) (ConstantsD.key() ^ 0x3c4be61c)))))
                matches.add(app.sourceDir);
            }
          } catch (SecurityException e) {
            // On a SecurityException, paths already added are kept and the fixed entries are still
            // appended, so the scan returns a partial list instead of failing.
            Log2.Detailed.d(logTag, StringDecoder.decodeWithTwoKeys("",
                  (char) (CharKeyB.key() ^ 0x5abf1288), (char) (ConstantsA.key() ^ 0x18badc0f)), e.toString());
            ErrorReporter.report(e);
            int guard = tamperGuardC;
            if ((tamperGuardD + guard) * guard % tamperGuardB != tamperGuardA) {
              tamperGuardC = getFortyFour();
              tamperGuardA = 93;
            }
          } catch (Exception e) {
            // Any other failure while listing apps is logged at info level and does not stop the
            // method.
            Log2.i(logTag, e.toString());
          }
        }
      }

      matches.add(StringDecoder.decodeWithThreeKeys("", (char) (ConstantsD.key() ^ 0x3c4be673),
              (char) (CharKeyB.key() ^ 0x5abf12be), (char) (ConstantsD.key() ^ 0x3c4be61b)));
      matches.add(StringDecoder.decodeWithThreeKeys("", (char) (CharKeyB.key() ^ 0x5abf1225),
              (char) (CharKeyB.key() ^ 0x5abf12f9), (char) (ConstantsD.key() ^ 0x3c4be619)));
    
      Log2.Detailed.d(logTag, StringDecoder.decodeWithThreeKeys("", (char) (ConstantsD.key() ^ 0x3c4be670),
              (char) (ConstantsD.key() ^ 0x3c4be67f), (char) (CharKeyD.key() ^ 0x97044890)) + matches.size());
      // The cached array itself is returned, so a caller that modifies it changes what later calls
      // receive within the 60-second window.
      cachedPaths = matches.toArray(new String[0]);
      return cachedPaths;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Returns the native cancel result. It returns -1 when the native side is not initialized or the
   * call throws.
   */
  public int cancelScan() {
    int guard = tamperGuardC;
    if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
      tamperGuardC = 27;
      tamperGuardA = 34;
    }
    try {
      if (initialized) {
        return gatherer.cancel();
      }
    } catch (Throwable e) {
      Log2.Detailed.e(logTag, StringDecoder.decodeWithThreeKeys("", (char) (CharKeyB.key() ^ 0x5abf122c),
            (char) (ConstantsD.key() ^ 0x3c4be694), (char) (ConstantsD.key() ^ 0x3c4be618)), e);
    }
    return -1;
  }
  
  /**
   * Returns the native wait result, or -1 when not initialized or on error.
   */
  public int waitForCancel() {
    try {
      if (initialized)
        return gatherer.waitUntilCancelled();
    } catch (Throwable e) {
      Log2.Detailed.e(logTag, StringDecoder.decodeWithTwoKeys("",
            (char) (CharKeyB.key() ^ 0x5abf12ee), (char) (CharKeyD.key() ^ 0x97044892)), e);
      return -1;
    }
    int fortyFour = getFortyFour();
    if ((tamperGuardD + fortyFour) * fortyFour % getTwo() != 0) {
      tamperGuardC = 11;
      tamperGuardA = 65;
    }
    return -1;
  }
  
  /**
   * Returns null when not initialized, when apks is null, or when the native check throws.
   */
  @Nullable
  public String[] checkPackageUrls(@Nullable String[] apks) throws InterruptedException {
    String[] suspiciousApks = null;
    try {
      if (initialized) {
        if (apks != null)
          suspiciousApks = gatherer.checkPackageURLs(apks);
      }
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (CharKeyB.key() ^ 0x5abf129b),
            (char) (CharKeyB.key() ^ 0x5abf12da)), e);
    }
    // Thread.interrupted also clears the flag. An interrupt that arrives during the native call
    // therefore discards any result and becomes an InterruptedException.
    if (Thread.interrupted()) {
      int guard = tamperGuardC;
      if ((tamperGuardD + guard) * guard % tamperGuardB != tamperGuardA) {
        tamperGuardC = 0;
        tamperGuardA = 60;
      }
      Log2.i(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsD.key() ^ 0x3c4be648),
            (char) (CharKeyB.key() ^ 0x5abf12db)));
      throw new InterruptedException();
    }
    return suspiciousApks;
  }
  
  /**
   * finit runs only if initialization succeeded. Both flags are cleared in every case, so a later
   * initNative call performs a full native init again.
   */
  public void release() {
    if (initialized) {
      DSHNativeGathererHelper g = gatherer;
      int guard = tamperGuardC;
      if ((tamperGuardD + guard) * guard % getTwo() != 0) {
        tamperGuardC = getFortyFour();
        tamperGuardA = getFortyFour();
      }
      g.finit();
    }
    initialized = false;
    packageManagerReady = false;
  }
  /**
   * Returns 0 when the native side is not initialized or the lookup throws.
   */
  public long getTamperCode(int tamperCheckType) {
    try {
      if (initialized)
        return gatherer.getTamperCode(tamperCheckType);
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithThreeKeys("", (char) (ConstantsD.key() ^ 0x3c4be6ee),
            (char) (CharKeyD.key() ^ 0x97044816), (char) (CharKeyD.key() ^ 0x97044892)), e);
    }
    return 0L;
  }
  /**
   * Double-checked initialization. Once initialized is true, callers return without taking the
   * lock. Otherwise the flag is re-read under the lock, so only the first of several concurrent
   * callers runs init. A failed init leaves the flag false, and the next call tries again.
   */
  public boolean initNative( String hash, String externalStorageDir, boolean detectHardenedDevices, boolean mesvisible) {
    boolean currentInitialized = initialized;
    if (!currentInitialized) {
      try {
        Lock paddedLock = lock;
        paddedLock.lock();
        currentInitialized = initialized;
        if (!currentInitialized) {
          try {
            DSHNativeGathererHelper g = gatherer;
            // The flag takes whatever init returns, so a false result counts as a failure just
            // like an exception.
            initialized = g.init(hash, externalStorageDir, detectHardenedDevices, mesvisible);
            int guard = tamperGuardC;
            if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
              tamperGuardC = getFortyFour();
              tamperGuardA = getFortyFour();
            }
            String logged = initialized
                ? StringDecoder.decodeWithTwoKeys("", (char) (CharKeyB.key() ^ 0x5abf1229),
                      (char) (CharKeyD.key() ^ 0x97044894))
                : StringDecoder.decodeWithThreeKeys("", (char) (ConstantsA.key() ^ 0x18badc77),
                      (char) (ConstantsD.key() ^ 0x3c4be6bc), (char) (CharKeyD.key() ^ 0x97044895));
            Log2.i(logTag, logged);
          } catch (UnsatisfiedLinkError e) {
            Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsD.key() ^ 0x3c4be6f4),
                  (char) (CharKeyB.key() ^ 0x5abf12d1)) + e.getMessage());
            initialized = false;
          } catch (Throwable ex) {
            Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsA.key() ^ 0x18badcb3),
                  (char) (CharKeyD.key() ^ 0x97044897)), ex);
            initialized = false;
          }
          currentInitialized = initialized;
        }
      } finally {
        Lock paddedLock2 = lock;
        paddedLock2.unlock();
      }
    }
    return currentInitialized;
  }
  /**
   * Errors from path collection or native calls are logged and swallowed. Only an interrupt makes
   * the method throw.
   */
  public void findPackages(@Nonnull Context context, int flags, int filter, boolean detectHardenedDevices) throws InterruptedException {
    try {
      if (initialized) {
        String[] paths = null;

          // Paths are collected on the first scan, or on any scan whose flags have bit 0x10 set.
          // For example, after the first call, flags 0x11 recollects paths while 0x01 passes null
          // paths to native code.
          if ((!packageManagerReady) || ((flags & 0x10) != 0)) {
            // detectHardenedDevices selects the reflective installed-app lookup in
            // collectAppPaths.
            paths = collectAppPaths(context, detectHardenedDevices);
          }

          if (!packageManagerReady) {
            gatherer.initPackageManager();
            // This is set only after initPackageManager returns. If that call throws, the next
            // call prepares the package manager again.
            packageManagerReady = true;
          }
          gatherer.findPackages(paths, filter, flags);
      }
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsA.key() ^ 0x18badc14),
            (char) (CharKeyB.key() ^ 0x5abf12db)), e);
    }

    if (Thread.interrupted()) {
      Log2.i(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsD.key() ^ 0x3c4be6e1),
              (char) (CharKeyB.key() ^ 0x5abf12da)));
      InterruptedException interrupted = new InterruptedException();
      int guard = tamperGuardC;
      if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
        tamperGuardC = getFortyFour();
        tamperGuardA = 76;
      }
      throw interrupted;
    }
  }
 
  /**
   * Returns true only when native init has not succeeded but checkLibraryPresence found a matching
   * library file.
   */
  public boolean isAvailable() {
    boolean classDefFound;
    if ((!initialized) && (nativeLibraryPresent)) {
      int guard = tamperGuardC;
      if ((getOne() + guard) * tamperGuardC % getTwo() != tamperGuardA) {
        tamperGuardC = 10;
        tamperGuardA = getFortyFour();
      }
      classDefFound = true;
    } else {
      classDefFound = false;
    }
    return classDefFound;
  }
  /**
   * Maps permission names to native short codes through the String-array overload of the gatherer.
   * Returns null when not initialized or on error.
   */
  @Nullable
  public short[] lookupPermissions(String[] strings) {
    try {
      if (initialized)
        return gatherer.findPermissions(strings);
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (CharKeyB.key() ^ 0x5abf1268),
            (char) (ConstantsD.key() ^ 0x3c4be61d)), e);
      return null;
    }
    int guard = tamperGuardC;
    if ((tamperGuardD + guard) * guard % tamperGuardB != tamperGuardA) {
      tamperGuardC = getFortyFour();
      tamperGuardA = 50;
    }
    return null;
  }
  
  /**
   * Reverse mapping from short codes back to names. Returns null when not initialized or on error.
   */
  @Nullable
  public String[] findPermissions(short[] shorts) {
    tamperGuardC = getFortyFour();
    try {
      if (initialized)
        return gatherer.findPermissions(shorts);
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithThreeKeys("", (char) (ConstantsD.key() ^ 0x3c4be62e),
            (char) (ConstantsA.key() ^ 0x18badc93), (char) (CharKeyB.key() ^ 0x5abf12d6)), e);
    }
    return null;
  }

  /**
   * The SessionDescriptor class is passed so the native side can build an array of that type. The
   * current flags field shapes the lookup. Errors yield null, and an interrupt raised meanwhile
   * becomes an InterruptedException.
   */
  @Nullable
  public SessionDescriptor[] findRunningProcesses( @Nonnull Context context)
      throws InterruptedException {
    SessionDescriptor[] procs = null;
    try {
      if (initialized) {
        procs = (SessionDescriptor[]) gatherer.findRunningProcs(context, SessionDescriptor.class, flags);
      }
    } catch (Throwable e) {
      int guard = tamperGuardC;
      if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
        tamperGuardC = 57;
        tamperGuardA = 86;
      }
      Log2.e(logTag, StringDecoder.decodeWithThreeKeys("", (char) (CharKeyB.key() ^ 0x5abf1273),
            (char) (ConstantsA.key() ^ 0x18badc7f), (char) (CharKeyD.key() ^ 0x97044891)), e);
    }

    if (Thread.interrupted()) {
      Log2.i(logTag, StringDecoder.decodeWithTwoKeys("", (char) (ConstantsD.key() ^ 0x3c4be61b),
            (char) (CharKeyB.key() ^ 0x5abf12d7)));
      throw new InterruptedException();
    }
    return procs;
  }
  
  /**
   * Same contract as findRunningProcesses, using the installed-process lookup.
   */
  @Nullable
  public SessionDescriptor[] findInstalledProcesses(Context context) throws InterruptedException {
    SessionDescriptor[] procs = null;
    try {
      if (initialized)
        procs = (SessionDescriptor[]) gatherer.findInstalledProcs(context, SessionDescriptor.class, flags);
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithThreeKeys("", (char) (ConstantsA.key() ^ 0x18badcc5),
            (char) (CharKeyD.key() ^ 0x97044825), (char) (ConstantsA.key() ^ 0x18badc0e)), e);
    }
    
    if (Thread.interrupted())
    {
      Log2.i(logTag, StringDecoder.decodeWithThreeKeys("", (char) (CharKeyB.key() ^ 0x5abf12f3),
              (char) (ConstantsA.key() ^ 0x18badcea), (char) (ConstantsA.key() ^ 0x18badc0a)));
      InterruptedException interrupted = new InterruptedException();
      int guard = tamperGuardC;
      if ((getOne() + guard) * tamperGuardC % tamperGuardB != tamperGuardA) {
        tamperGuardC = getFortyFour();
        tamperGuardA = getFortyFour();
      }
      throw interrupted;
    }
    return procs;
  }

  /**
   * The new value applies to the next process lookup; findPackages does not read it.
   */
  public void setFlags(int flags) {
    int guard = tamperGuardC;
    if ((getOne() + guard) * tamperGuardC % tamperGuardB != tamperGuardA) {
      tamperGuardC = getFortyFour();
      tamperGuardA = getFortyFour();
    }
    this.flags = flags;
  }
  
  /**
   * Same contract as findRunningProcesses, using the lookup that covers all processes.
   */
  @Nullable
  public SessionDescriptor[] findAllProcesses(Context context) throws InterruptedException {
    SessionDescriptor[] procs = null;
    try {
      if (initialized) {
        procs = (SessionDescriptor[]) gatherer.findAllProcs(context, SessionDescriptor.class, flags);
      }
    } catch (Throwable e) {
      Log2.e(logTag, StringDecoder.decodeWithTwoKeys("", (char) (CharKeyD.key() ^ 0x97044855),
            (char) (ConstantsA.key() ^ 0x18badc08)), e);
    }

    if (Thread.interrupted()) {
      int guard = tamperGuardC;
      if ((tamperGuardD + guard) * guard % tamperGuardB != getZero()) {
        tamperGuardC = getFortyFour();
        tamperGuardA = getFortyFour();
      }
      Log2.i(logTag, StringDecoder.decodeWithThreeKeys("", (char) (ConstantsD.key() ^ 0x3c4be64d),
            (char) (ConstantsA.key() ^ 0x18badc1e), (char) (CharKeyB.key() ^ 0x5abf12d2)));
        throw new InterruptedException();
    }
    return procs;
  }
  
  /**
   * Returns the initialized flag after an initialization attempt. When that attempt fails, it also
   * checks whether a library file is present.
   */
  public boolean checkLibraryPresence( @Nonnull Context context,
      @Nonnull final String libraryName, boolean isGlobal,boolean isEmulator) {
    // Holds the app's private files directory path, which is passed as the first argument of
    // initNative.
    String externalStorageDirectory = context.getFilesDir().getAbsolutePath();
    ApplicationInfo appInfo = context.getApplicationInfo();
    String nativeLibraryDir = appInfo.nativeLibraryDir;
    int guard = tamperGuardC;
    if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
      tamperGuardC = 20;
      tamperGuardA = getFortyFour();
    }

    // The files path goes into initNative's first parameter and libraryName into its second.
    boolean inited = initNative(externalStorageDirectory,libraryName,isGlobal,isEmulator );

    if (!inited) {
    // Matches files in the native library directory whose name contains the library name.
    class LibrarysharedPrefExistsFilter implements FilenameFilter {
      @Override
      public boolean accept(File dir, @Nonnull String name) {
        // Substring match, so a libraryName of "abc" accepts a file named "libabc.so".
        return name.contains(libraryName);
      }
    }
   LibrarysharedPrefExistsFilter fileNameFilter = new LibrarysharedPrefExistsFilter();
   File sharedPrefDir = new File(nativeLibraryDir);
    
   // File.list returns null if the directory does not exist or cannot be read, which the next
   // check handles.
   String[] matchingFileList = sharedPrefDir.list(fileNameFilter);

      if ((matchingFileList != null) && (matchingFileList.length != 0)) {
        // This code only ever sets the flag to true, so a match found once stays recorded until
        // the field is changed elsewhere.
        nativeLibraryPresent =true;
      }
    }
    return initialized;
  }

  public boolean isInitialized() {
    int guard = tamperGuardC;
    if ((tamperGuardD + guard) * guard % tamperGuardB != 0) {
      tamperGuardC = getFortyFour();
      tamperGuardA = 37;
    }
    return initialized;
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased at runtime and T is inferred as an unchecked type at the call site, so
    // checked throwables pass through. The RuntimeException return type lets callers write "throw
    // sneakyThrow(t)".
    throw (T) thrown;
  }
}
