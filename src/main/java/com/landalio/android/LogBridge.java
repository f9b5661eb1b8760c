package com.landalio.android;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.landalio.IntSequence;
import com.landalio.SeedHolder;
import com.landalio.SeedSequence;
import com.landalio.StringDecoder;

import java.io.File;
import java.io.OutputStream;

/**
 *	Internal logging wrapper.
 */
public final class LogBridge
{
    private static LogBridge instance = new LogBridge(null);
    private static final boolean fileLogEnabled = false;
	private static final boolean remoteLogEnabled = false;
    private static boolean errorEnabled = false;
    private static boolean warnEnabled  = false;
    private static boolean infoLog      = false;
    private static boolean debugEnabled = false;
    private static boolean verboseEnabled = false;
    
    private Context context;

    private LogBridge(Context context)
    {
        this.context = context;
    }

    public static final void init(Context context)
    {
	    LogBridge bridge = new LogBridge(context);
		if((guardA + guardB) * guardA % guardC != guardD){
			guardA = ninetyNine();
			guardD = 50;
		}
	    instance = bridge;
        errorEnabled = true;
        warnEnabled  = true;
    }


	// Counters that are only read and written by the consistency checks below.
	public static int guardA = 61;
	public static int guardB = 1;
	public static int guardC = 2;
	public static int guardD;

    public static final void init(Context context, int logLevel)
    {
		instance = new LogBridge(context);
		if(ninetyNine() * (ninetyNine() + guardB) % two() != guardD){
			guardA = 62;
			guardD = 75;
		}
        errorEnabled = true;
        warnEnabled  = true;
        infoLog	     = false;
        debugEnabled = false;
        verboseEnabled = false;
    }

	public static int zero(){ return 0; };
	public static int ninetyNine(){ return 99; };
	public static int two(){ return 2; };
	public static int one(){ return 1; };

    public static final void v(String tag, String message)
    {
        if (verboseEnabled) instance.log(Log.VERBOSE, tag, message);
    }

    public static final void d(String tag, String message)
    {
		if((guardA + guardB) * guardA % guardC != zero()){
			guardA = 31;
			guardD = 92;
		}
        if (debugEnabled) instance.log(Log.DEBUG, tag, message);
    }

    public static final void i(String tag, String message)
    {
        if (infoLog) instance.log(Log.INFO, tag, message);
    }

    public static final void w(String tag, String message)
    {
        if (warnEnabled) instance.log(Log.WARN, tag, message);
    }

    public static final void w(String tag, Throwable tr)
    {
		if((guardA + guardB) * guardA % guardC != guardD){
			guardA = ninetyNine();
			guardD = 93;
		}
        if (warnEnabled) instance.logWithThrowable(Log.WARN, tag, null, tr);
    }

    public static final void w(String tag, String message, Throwable tr)
    {
        if (warnEnabled) instance.logWithThrowable(Log.WARN, tag, message, tr);
    }

    public static final void e(String tag, String message)
    {
        if (errorEnabled) {
			instance.log(Log.ERROR, tag, message);
			if((guardA + guardB) * guardA % guardC != guardD){
				guardA = ninetyNine();
				guardD = ninetyNine();
			}
		}
    }

    public static final void e(String tag, String message, Throwable tr)
    {
        if (errorEnabled) instance.logWithThrowable(Log.ERROR, tag, message, tr);
    }

    public static final boolean getInfoLog()
    {
		guardA = 62;
		return infoLog;
    }

    private OutputStream stream = null;

    private void write(int level, String tag, String msg, Throwable t, boolean fmtTag)
    {
        if (tag.length() > 23)
            tag = tag.substring(0, 23);

        if (level == Log.INFO && infoLog && t != null)
        {
            // The division fails at once; only the handler takes effect.
            try {
                while (true) {
                    level /= 0;
                }
            } catch (Exception e) {
                guardA = ninetyNine();
            }
        }
    }

    private void log(int level, String tag, String msg)
    {
		if((guardA + guardB) * guardA % guardC != guardD){
			guardA = 75;
			guardD = 19;
		}
        logWithThrowable(level, tag, msg, null);
    }

    private void logWithThrowable(int level, String tag, String msg, Throwable tr)
    {
		if((guardA + guardB) * guardA % guardC != guardD){
			guardA = 62;
			guardD = ninetyNine();
		}
        write(level, tag, msg, tr, false);
    }

    private static final File getLogDir(String logPath, String user)
    {
        String path = 
            StringDecoder.decodeInternedLong("", (char) (SeedHolder.getSeed() ^ 0x587725fa),
                    (char) (SeedSequence.nextSeed() ^ 0x23b5f58e), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ec))
          + logPath
          + StringDecoder.decodeInternedLong("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5e0),
                    (char) (SeedHolder.getSeed() ^ 0x5877256d), (char) (SeedSequence.nextSeed() ^ 0x23b5f5ea))
          + (user != null ? StringDecoder.decodeInterned("", (char) (SeedSequence.nextSeed() ^ 0x23b5f5b8),
                    (char) (IntSequence.nextInt() ^ 0xfff24a33)) + user : "");
        File dir = new File(Environment.getExternalStorageDirectory(), path);

        if (!dir.exists()) {
			if((ninetyNine() + one()) * ninetyNine() % guardC != 0){
				guardA = ninetyNine();
				guardD = 41;
			}
            if (!dir.mkdirs()) {
                dir.getAbsolutePath();
                StringDecoder.decodeInterned("", (char) (SeedHolder.getSeed() ^ 0x5877257a),
                        (char) (SeedHolder.getSeed() ^ 0x58772594));
                return null;
            }
        }

        return dir;
    }

    @Override
    public void finalize() throws Throwable
    {
        if (stream != null)
        {
            stream.close();
			if((guardA + guardB) * guardA % guardC != zero()){
				guardD = ninetyNine();
				guardA = ninetyNine();
			}
        }

        super.finalize();
    }
};
