/*
 * Packages the app's .log files for sharing. zipLogsFile first deletes earlier .zip archives from
 * the app's internal files directory. It then writes every .log file there into a new timestamped
 * zip in the same directory and opens a share chooser for it through a FileProvider URI. The
 * activity passed in is kept in a static field that the sharing step reads, so it must be set
 * before sharing.
 */
package com.zennotor.vcc.android.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import timber.log.Timber;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogsHelper {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
	private static Activity activity;


	/**
	 * Returns the archive file, or null when any step of zipping fails.
	 */
	private static File zipLogs() {
		File outputLogs = null;
		FileOutputStream fosOutputLogs = null;
		ZipOutputStream zosOutputLogs = null;
		try {
			String filename = "logs_" + sdf.format(Calendar.getInstance().getTime()) + ".zip";
			outputLogs = new File(DeviceInfoHelper.getApplicationContext().getFilesDir(), filename);
			fosOutputLogs = new FileOutputStream(outputLogs);
			zosOutputLogs = new ZipOutputStream(new BufferedOutputStream(fosOutputLogs));

			byte buffer[] = new byte[1024];

			// The listing happens after the new archive file is created, but the .log filter keeps
			// the archive out of its own contents.
			File[] filesToZip = DeviceInfoHelper.getApplicationContext().getFilesDir().listFiles();

			ArrayList<File> selectionZipFiles = new ArrayList<File>();
			for (int i = 0; i < filesToZip.length; i++) {
				File f = filesToZip[i];
				String fileExtension = "";
				// The extension is the text after the last dot, and a dot at index 0 does not
				// count. So app.LOG is included (the match ignores case), while a file named just
				// .log is not.
				int idx = f.getName().lastIndexOf('.');
				if (idx > 0) {
					fileExtension = f.getName().substring(idx + 1);
				}

				if ("log".equalsIgnoreCase(fileExtension)) {
					Timber.d("Compress. Adding: %s", f.getName());
					selectionZipFiles.add(f);
				}
			}

			for (int i = 0; i < selectionZipFiles.size(); i++) {
				FileInputStream inputStream = new FileInputStream(selectionZipFiles.get(i));
				BufferedInputStream bis = new BufferedInputStream(inputStream, 1024);
				try {
					zosOutputLogs.putNextEntry(new ZipEntry(selectionZipFiles.get(i).getName()));
					int r = 0;
					// Copies in 1024-byte chunks until read returns -1 at end of file.
					while ((r = bis.read(buffer, 0, 1024)) != -1) {
						zosOutputLogs.write(buffer, 0, r);
					}
				} finally {
					bis.close();
				}
			}
			// Closing writes the zip's central directory and closes the underlying file stream.
			zosOutputLogs.close();

		} catch (Exception e) {
			e.printStackTrace();
			Timber.w("Error zipping logs%s", e);
			outputLogs = null;
		} finally {
			closeQuietly(zosOutputLogs);
			closeQuietly(fosOutputLogs);
		}

		return outputLogs;

	}

	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			Timber.w(e, "Error closing stream");
		}
	}


	/**
	 * Uses the same extension rule as zipLogs; the result of delete is not checked.
	 */
	private static void cleanZipFiles() {
		Timber.d("Prepare to clean zips");
		File[] files = DeviceInfoHelper.getApplicationContext().getFilesDir().listFiles();
		for (File f : files) {
			String fileExtension = "";
			int idx = f.getName().lastIndexOf('.');
			if (idx > 0) {
				fileExtension = f.getName().substring(idx + 1);
			}

			if ("zip".equalsIgnoreCase(fileExtension)) {
				Timber.d("Prepare to clean zips. File: %s", f.getName());
				f.delete();
			}
		}

		Timber.d("Prepare to clean zips. Finished");
	}

	private static void showAppPickerByFileProvider(File f) {
		try {

			Timber.d("Prepare to send log started: %s", f.getName());

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("application/xml");
			// The authority must match a FileProvider declared for the app; otherwise
			// getUriForFile throws, and the error is logged below.
			Uri u = FileProvider.getUriForFile(activity, DeviceInfoHelper.getFileProviderAuthorities(), f);

			intent.putExtra(Intent.EXTRA_STREAM, u);

			activity.startActivity(Intent.createChooser(intent, "FileTransferSaveCaption"));

			Timber.d("Prepare to send log finished: %s", f.getName());
		} catch (Exception e) {
			Timber.w(e, "Error on sharing log file");
		}

	}


	/**
	 * Order matters: the activity is stored before sharing reads it, and old zips are removed
	 * before the new one is written, so the new archive is the only zip left.
	 */
	public static void zipLogsFile(Activity activity) {
		LogsHelper.activity = activity;

		DeviceInfoHelper.listFilesInInternalStorage(activity);

		cleanZipFiles();
		File f = zipLogs();

		if (f == null)
			return;

		showAppPickerByFileProvider(f);

	}


}
