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
  public static void closeQuietly(Closeable closeable)
  {
	  IOUtils.closeQuietly(closeable);
  }
  
  public static byte[] toByteArray(InputStream input)
    throws IOException
  {
    // Collects the copied bytes, which are then returned through toByteArray().
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    IOUtils.copy(input, output);
    return output.toByteArray();
  }
  
  public static String toString(InputStream input, Charset charset)
    throws IOException
  {
	  return IOUtils.toString(input, charset);
  }
  
  public static String toString(URI uri, Charset charset)
    throws IOException
  {
    // URI.toURL throws IllegalArgumentException for a relative URI such as "a/b". It throws
    // MalformedURLException when no URL handler exists for the scheme.
    URL url = uri.toURL();
    Charset resolvedCharset = Charsets.toCharset(charset);
    InputStream input = FirebasePerfUrlConnection.openStream(url);
    try
    {
      return IOUtils.toString(input, resolvedCharset);
    }
    finally
    {
      // Runs whether reading returns or throws; an exception from close itself replaces the result
      // or the earlier exception.
      input.close();
    }
  }
}
