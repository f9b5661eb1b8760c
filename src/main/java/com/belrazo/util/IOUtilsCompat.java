/*
 * Provides static I/O helpers that hand the closing, copying and text reading to commons-io's
 * IOUtils. The URI variant opens its URL through FirebasePerfUrlConnection, so that request is
 * timed by Firebase Performance Monitoring. It also closes the stream it opened in a finally block.
 */
package com.belrazo.util;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;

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
	  IOUtils.closeQuietly(paramCloseable);
  }
  
  public static byte[] toByteArray(InputStream paramInputStream)
    throws IOException
  {
    int i = IOUtils.EOF;
    // Collects the copied bytes, which are then returned through toByteArray().
    ByteArrayOutputStream localOutput = new ByteArrayOutputStream();
    IOUtils.copy(paramInputStream, localOutput);
    return localOutput.toByteArray();
  }
  
  public static String toString(InputStream paramInputStream, Charset paramCharset)
    throws IOException
  {
	  return IOUtils.toString(paramInputStream, paramCharset);
  }
  
  public static String toString(URI paramURI, Charset paramCharset)
    throws IOException
  {
    int i = IOUtils.EOF;
    // URI.toURL throws IllegalArgumentException for a relative URI such as "a/b". It throws
    // MalformedURLException when no URL handler exists for the scheme.
    URL localURL = paramURI.toURL();
    Charset localCharset = Charsets.toCharset(paramCharset);
    InputStream localInputStream = FirebasePerfUrlConnection.openStream(localURL);
    try
    {
      String str = IOUtils.toString(localInputStream, localCharset);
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
