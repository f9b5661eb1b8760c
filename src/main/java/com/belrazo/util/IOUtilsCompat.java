/*
 * Provides static I/O helpers that hand the closing, copying and text reading to d_2. The URI
 * variant opens its URL through FirebasePerfUrlConnection, so that request is timed by Firebase
 * Performance Monitoring. It also closes the stream it opened in a finally block.
 */
package com.belrazo.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ef0.d_2;

import gf0.a_2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;

public class IOUtilsCompat
{
  public static void closeQuietly(Closeable paramCloseable)
  {
	  d_2.a(paramCloseable);
  }
  
  public static byte[] toByteArray(InputStream paramInputStream)
    throws IOException
  {
    int i = d_2.a;
    // Collects the copied bytes, which are then returned through b().
    a_2 localOutput = new a_2();
    d_2.b(paramInputStream, localOutput);
    return localOutput.b();
  }
  
  public static String toString(InputStream paramInputStream, Charset paramCharset)
    throws IOException
  {
	  return d_2.c(paramInputStream, paramCharset);
  }
  
  public static String toString(URI paramURI, Charset paramCharset)
    throws IOException
  {
    int i = d_2.a;
    // URI.toURL throws IllegalArgumentException for a relative URI such as "a/b". It throws
    // MalformedURLException when no URL handler exists for the scheme.
    URL localURL = paramURI.toURL();
    Charset localCharset = ef0.a_2.b(paramCharset);
    InputStream localInputStream = FirebasePerfUrlConnection.openStream(localURL);
    try
    {
      String str = d_2.c(localInputStream, localCharset);
      return str;
    }
    finally
    {
      // Runs whether reading returns or throws; an exception from close itself replaces the result
      // or the earlier exception.
      localInputStream.close();
    }
  }
}
