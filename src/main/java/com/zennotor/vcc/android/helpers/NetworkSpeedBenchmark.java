/*
 * Measures download throughput by fetching a URL over HTTP for a bounded time and reports bytes
 * per second. perform starts a task on the shared AsyncTask thread pool. doInBackground opens a
 * GET with a randomized URL and reads chunks until the stream ends or the time window closes, then
 * turns the byte count into a rate. onPostExecute hands that rate to the caller's action on the
 * main thread. Failures reach the caller as a rate of 0.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import timber.log.Timber;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zennotor.util.Action1;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public final class NetworkSpeedBenchmark {
  private static final int CHUNK_LENGTH = 4096;

  /**
   * Share of the measured time treated as overhead; 20 means only 80% of the elapsed time counts.
   */
  private static final double OVERHEAD_PERCENTAGE = 20;

  private final String url;

  /**
   * Used as the read window and, cast to int, as both the connect timeout and the read timeout.
   */
  private final long networkSpeedDurationMilis;

  public NetworkSpeedBenchmark(String url, long networkSpeedDurationMilis) {
    this.url = url;
    this.networkSpeedDurationMilis = networkSpeedDurationMilis;
  }

  public void perform(Action1<Double> onFinishAction) {
    new NetworkSpeedBenchmark.NetworkSpeedBenchmarkTask(onFinishAction).executeOnExecutor(
        AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Outcome of one run. A success carries code 200 and no exception. An HTTP failure carries its
   * code and a rate of 0. A setup I/O failure carries the exception and a rate of 0.
   */
  public static class NetworkBenchmarkResult {
    public final double bytesPerSec;

    public final int httpResponseCode;

    public final IOException exception;

    private NetworkBenchmarkResult(double bytesPerSec) {
      this(bytesPerSec, 200, null);
    }

    private NetworkBenchmarkResult(int httpResponseCode) {
      this(0, httpResponseCode, null);
    }

    private NetworkBenchmarkResult(IOException exception) {
      this(0, 200, exception);
    }

    private NetworkBenchmarkResult(double bytesPerSec, int httpResponseCode,
        IOException exception) {
      this.bytesPerSec = bytesPerSec;
      this.httpResponseCode = httpResponseCode;
      this.exception = exception;
    }
  }

  public class NetworkSpeedBenchmarkTask
      extends AsyncTask<Void, Void, NetworkBenchmarkResult> {
    private final Random rng = new Random();

    private final Action1<Double> onFinishAction;

    private HttpURLConnection buildHttpConnection() throws IOException {
      URL url = new URL(randomizedUrl());
      HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
      conn.setUseCaches(false);
      conn.setRequestMethod("GET");
      conn.setChunkedStreamingMode(CHUNK_LENGTH);
      conn.setRequestProperty("Connection", "Close");
      return conn;
    }

    /**
     * Produces url + "?rand=-42" or similar, so each request names a distinct URL; the base url is
     * assumed to carry no query string.
     */
    private String randomizedUrl() {
      int randomNumber = rng.nextInt();
      return url + String.format("?rand=%d", randomNumber);
    }

    private long readRemoteContent(InputStream is) throws IOException {
      long readBytes = 0;

      final byte[] chunk = new byte[CHUNK_LENGTH];
      int nLastChunkReadBytes;
      long startTimestamp = System.currentTimeMillis();
      long endTimestamp = startTimestamp + networkSpeedDurationMilis;

      // The clock is checked only after each read, so a blocking read can run past the window
      // until data arrives or the read timeout fires.
      do {
        nLastChunkReadBytes = is.read(chunk);

        if (nLastChunkReadBytes == -1) {
          break;
        }
        readBytes += nLastChunkReadBytes;
      } while (System.currentTimeMillis() < endTimestamp);
      return readBytes;
    }

    @Override
    public NetworkBenchmarkResult doInBackground(Void... voids) {
      try {
        final HttpURLConnection conn = buildHttpConnection();
        conn.setConnectTimeout((int) networkSpeedDurationMilis);
        conn.setReadTimeout((int) networkSpeedDurationMilis);
        try {
          double bytesPerSec = 0;
          try {
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
              return new NetworkBenchmarkResult(responseCode);
            }
            InputStream is = conn.getInputStream();
            long startTimestamp = System.currentTimeMillis();
            long readBytes = readRemoteContent(is);
            long totalTimeMilis = Math.max(1, System.currentTimeMillis() - startTimestamp);
            // Example: 2,000,000 bytes in 5000 ms gives 5000 × 0.8 / 1000 = 4 s, so the rate is
            // 500,000 bytes/s. An elapsed time under one millisecond counts as one millisecond,
            // the clock's resolution.
            double seconds = totalTimeMilis * ((100.0 - OVERHEAD_PERCENTAGE) / 100.0) / 1000.0;
            bytesPerSec = readBytes / seconds;
          } catch (Exception e) {
            Timber.w("NetworkBenchmarkResult connect problem:%s", e.toString());
          }

          return new NetworkBenchmarkResult(bytesPerSec);
        } catch (Exception e) {
          Timber.e(e, "NetworkBenchmarkResult.connect.error");
          return null;
        } finally {
          // Runs on every exit path, the non-200 return included; disconnecting on its own thread
          // lets the task return without waiting for it.
          new Thread(new Runnable() {
            @Override public void run() {
              conn.disconnect();
            }
          }).start();
        }
      } catch (IOException e) {
        return new NetworkBenchmarkResult(e);
      }
    }

    @Override
    public void onPostExecute(NetworkBenchmarkResult result) {
      onFinishAction.call(result.bytesPerSec);
    }

    private NetworkSpeedBenchmarkTask(Action1<Double> onFinishAction) {
      this.onFinishAction = onFinishAction;
    }
  }
}
