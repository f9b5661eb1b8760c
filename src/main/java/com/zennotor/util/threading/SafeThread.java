/*
 * Wraps java.lang.Thread so that every instance, whichever constructor built it, gets an
 * uncaught-exception handler. That handler logs the failure and passes the throwable on to a
 * ThrowableListener supplied by the caller. Each constructor first lets Thread set up the group,
 * target, name and stack size, and then calls setExceptionHandler.
 */
package com.zennotor.util.threading;

import timber.log.Timber;

public class SafeThread extends Thread
{
    public SafeThread( ThrowableListener errorListener )
    {
        setExceptionHandler( errorListener );
    }

    /**
     * Installs the handler on this thread only, replacing any earlier per-thread handler. The
     * errorListener is captured without a null check, so a null listener fails only when a
     * throwable actually escapes run().
     */
    private void setExceptionHandler( final ThrowableListener errorListener )
    {
        setUncaughtExceptionHandler( new UncaughtExceptionHandler()
        {
            @Override
            public void uncaughtException( Thread thread, Throwable e )
            {
                Timber.e( "uncaughtException:(%s)%s" , thread.getId(), e );
                // Runs on the dying thread after the thread id is logged, and handle always
                // receives false from this path.
                errorListener.handle( e, false );
            }
        } );
    }

    public SafeThread( ThreadGroup group, Runnable target, ThrowableListener errorListener )
    {
        super( group, target );
        setExceptionHandler( errorListener );
    }

    public SafeThread( Runnable target, ThrowableListener errorListener )
    {
        super( target );
        setExceptionHandler( errorListener );
    }

    public SafeThread( ThreadGroup group, String name, ThrowableListener errorListener )
    {
        super( group, name );
        setExceptionHandler( errorListener );
    }

    public SafeThread( String name, ThrowableListener errorListener )
    {
        super( name );
        setExceptionHandler( errorListener );
    }

    public SafeThread( ThreadGroup group, Runnable target, String name, ThrowableListener errorListener )
    {
        super( group, target, name );
        setExceptionHandler( errorListener );
    }

    public SafeThread( Runnable target, String name, ThrowableListener errorListener )
    {
        super( target, name );
        setExceptionHandler( errorListener );
    }

    public SafeThread( ThreadGroup group, Runnable target, String name, long stackSize, ThrowableListener errorListener )
    {
        super( group, target, name, stackSize );
        setExceptionHandler( errorListener );
    }
}
