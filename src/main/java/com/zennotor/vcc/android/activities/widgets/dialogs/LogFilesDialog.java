/*
 * Lists the app's .log files from internal storage in a checkable list and lets the user share one
 * file, or a zip of the checked ones, through the system share chooser. LogFileAdapter reads and
 * filters the files directory once when built, keeps one checked flag per file and draws the rows.
 * The dialog wires the check-all toggle, the export button and row taps to the adapter. Export
 * deletes earlier zips, then zipLogs writes the checked files into a new timestamped archive that
 * the adapter shares through a FileProvider URI. Dependencies are injected by hand in onCreate,
 * before any view reads text resources.
 */
package com.zennotor.vcc.android.activities.widgets.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import dagger.internal.Preconditions;
import javax.inject.Inject;
import timber.log.Timber;
import com.di.InjectionContext;
import com.zennotor.vcc.android.R;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.rest.LoggerLevel;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.olp.components.DaggerLibuiComponent;

public class LogFilesDialog extends DialogFragment {

    /**
     * Caches a row's child views in the row's tag, so getView looks them up once per inflated row
     * rather than on every rebind.
     */
    public static class ViewHolder {

        public TextView fileNameText;
        public TextView fileSizeText;
        public ImageView fileCheck;
    }

    public class LogFileAdapter extends BaseAdapter {
        private Context context;
        private File[] files;
        private boolean[] itemsChecked;

        public LogFileAdapter(Context context) {
            this.context = context;
            files = context.getFilesDir().listFiles();

            // Keep files which are valid only
            List<File> files2 = new ArrayList<>();
            for (File file : files) {
                // The extension is the text after the last dot, and a dot at index 0 counts as
                // none. So "app.log" gives "log", while ".log" gives "" and is dropped. The match
                // against supportedFileTypes is case-sensitive, so "APP.LOG" is dropped too.
                int i = file.getName().lastIndexOf('.');
                String extension = "";

                if (i > 0) {
                    extension = file.getName().substring(i + 1);
                }

                if (supportedFileTypes.contains(extension)) {
                    files2.add(file);
                }
            }
            files = files2.toArray(new File[files2.size()]);

            // Init with all values checked
            itemsChecked = new boolean[files.length];
            // Every file starts checked, so an export with no taps zips them all. The sort that
            // follows keeps each flag matched to its file only because all flags are still equal
            // at this point.
            Arrays.fill(itemsChecked, true);

            // Sort files by name
            Arrays.sort(files, logFilesDialogComparator);

        }

        /**
         * Looks up a drawable whose resource name equals the extension, for example a drawable
         * named log for "log"; getIdentifier yields 0 when the package has none. Unsupported
         * extensions get the blank drawable.
         */
        private int getDrawableIdForFileExtension(String extension) {
            if (supportedFileTypes.contains(extension)) {
                return getResources().getIdentifier(extension, "drawable",
                        getActivity().getPackageName());
            } else {
                return R.drawable.blank;
            }
        }

        private int getFileCheckImage(int position) {
            if (itemsChecked[position]) {
                return R.drawable.checkbox_checked;
            } else {
                return R.drawable.checkbox_empty;
            }
        }

        private void setAllItemsChecked(boolean allChecked) {
            for (int i = 0; i < this.itemsChecked.length; i++) {
                this.itemsChecked[i] = allChecked;
            }

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(R.layout.row_log_file, null);

                holder = new ViewHolder();
                holder.fileNameText = convertView.findViewById(R.id.fileName);
                holder.fileSizeText = convertView.findViewById(R.id.fileSize);
                holder.fileCheck = convertView.findViewById(R.id.fileCheck);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Object item = getItem(position);
            if (item instanceof File) {
                File file = (File) item;
                holder.fileNameText.setText(file.getName());
                holder.fileSizeText.setText(String.format("", (float) file.length() / 1024));
                holder.fileCheck.setImageResource(getFileCheckImage(position));
                // The listener is set again on every bind with the position captured for that
                // bind. This way a recycled row's check icon toggles the flag of the file it now
                // shows, not the one it showed before.
                holder.fileCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemsChecked[position] = !itemsChecked[position];
                        holder.fileCheck.setImageResource(getFileCheckImage(position));
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

        public boolean isItemChecked(int position) {
            return itemsChecked[position];
        }

        /**
         * Shares one file, either a single log or the export zip, through an ACTION_SEND intent
         * whose stream extra is a FileProvider content URI rather than a raw path into the private
         * files directory. The chooser title comes from the injected text resources.
         */
        public void showAppPickerByFileProvider(File file) {
            Timber.d("Prepare to send log started: %s", file.getName());
            Intent intentShareFile = new Intent();
            intentShareFile.setAction(Intent.ACTION_SEND);
            intentShareFile.setType("application/xml");
            Uri uri = FileProvider.getUriForFile(context, DeviceInfoHelper.getFileProviderAuthorities(), file);

            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intentShareFile, textResourcesProvider.getText(ApplicationTextResourcesKey.FileTransferSaveCaption)));
            Timber.d("Prepare to send log finished: %s", file.getName());
        }
    }

    public static final List<String> supportedFileTypes = Arrays.asList(new String[] { "log" });

    private LogFileAdapter adapter;
    private ListView listView;

    /**
     * This starts false while every item starts checked. So the first tap on check-all sets it
     * true and keeps all items checked, and the second tap clears them all.
     */
    private boolean fileCheckAllChecked;

    @Inject
    public ITextResourcesProvider textResourcesProvider;
    @Inject
    public IClientApplicationConfigurationProvider clientAppConfig;

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

    private TextView upperBarTitleView;
    private TextView upperBarSelectAllView;
    private TextView bottomSaveButton;

    /**
     * This flag is static, so it is shared by every instance. It is true from an instance's
     * onCreate until its onDestroy.
     */
    public static boolean dialogShown = false;

    public LogFilesDialog() {
    }

    public static LogFilesDialog newInstance() {
        return new LogFilesDialog();
    }

    private void bindView(View rootView) {
        upperBarTitleView = (TextView) rootView.findViewById(R.id.view);
        upperBarSelectAllView = (TextView) rootView.findViewById(R.id.view2);
        bottomSaveButton = (TextView) rootView.findViewById(R.id.save);
    }

    /**
     * Deletes every file in the files directory whose extension is "zip" in any letter case, so
     * earlier exports do not pile up. The result of delete is not checked.
     */
    private void cleanZipFiles() {
        Timber.d("Prepare to clean zips");
        File[] files = getActivity().getFilesDir().listFiles();
        for (File file : files) {
            int i = file.getName().lastIndexOf('.');
            String extension = "";

            if (i > 0) {
                extension = file.getName().substring(i + 1);
            }

            if ("zip".equalsIgnoreCase(extension)) {
                Timber.d("Prepare to clean zips. File: %s", file.getName());
                file.delete();
            }
        }
        Timber.d("Prepare to clean zips. Finished");
    }

    private char booleanToSimpleString(Boolean value) {
        if (value != null) {
            return value.booleanValue() ? 'T' : 'F';
        } else {
            return '?';
        }
    }

    /**
     * Builds the compact config code shown in the header's second view: the first letters of the
     * local and remote logger level names, then the two display flags as T, F or ?. For example,
     * levels whose names start with D and E, with flags true and false, give "DETF".
     */
    private String getLogConfigText() {
        String logConfigText = "";
        logConfigText += loggerLevelToSimpleString(this.clientAppConfig.getLoggerLevel());
        logConfigText += "";
        logConfigText += loggerLevelToSimpleString(this.clientAppConfig.getRemoteLoggerLevel());
        logConfigText += "";
        logConfigText += booleanToSimpleString(this.clientAppConfig.getAllowDisplayDebugOptions());
        logConfigText += "";
        logConfigText += booleanToSimpleString(this.clientAppConfig.getAllowDisplayErrorMessages());
        Timber.d("LogConfigText:%s", logConfigText);
        return logConfigText;
    }

    /**
     * A null level or an empty name throws inside the try and is logged, giving '?' instead of
     * failing the whole text.
     */
    private char loggerLevelToSimpleString(LoggerLevel loggerLevel) {
        try {
            return loggerLevel.toString().charAt(0);
        } catch (Exception e) {
            Timber.e(e, "loggerLevelToSimpleString error");
            return '?';
        }
    }

    /**
     * Orders files by name after stripping "adapt", hyphens and underscores, then negates the
     * comparison so larger names come first. For example, "app_2.log" and "app_1.log" compare as
     * "app2.log" and "app1.log", so app_2 is listed first.
     */
    public Comparator<File> logFilesDialogComparator = new Comparator<File>() {
        @Override
        public int compare(File f1, File f2) {
            String s1 = f1.getName();
            String s2 = f2.getName();
            String a1 = s1.replace("adapt", "").replace("-", "").replace("", "").replace("_", "");
            String a2 = s2.replace("adapt", "").replace("-", "").replace("", "").replace("_", "");

            // Sort in descending order
            return a1.compareTo(a2) * -1;
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.i("Creating LogFiles dialog");
        super.onCreate(savedInstanceState);
        dialogShown = true;
        setStyle(STYLE_NO_FRAME, R.style.Theme_VccDialog);

        // Injects both fields by hand through the injector's static setters. checkNotNull throws a
        // NullPointerException with the given message if either getter returns null, so a missing
        // dependency fails here rather than later in onViewCreated.
        DaggerLibuiComponent daggerLIbuiComponent = (DaggerLibuiComponent) InjectionContext.getUiComponent();

        LogFilesDialog_MembersInjector.injectTextResourcesProvider(this, Preconditions.checkNotNull(daggerLIbuiComponent.coreComponent.textResourcesProvider(), "Cannot return null from a non-@Nullable component method"));
        LogFilesDialog_MembersInjector.injectClientAppConfig(this, Preconditions.checkNotNull(daggerLIbuiComponent.coreComponent.clientApplicationConfigurationProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_log_files, container, false);

        this.bindView(rootView);
        this.setupViews(rootView);
        this.setupListeners(rootView);

        getDialog().setCanceledOnTouchOutside(true);

        rootView.setBackgroundColor(getResources().getColor(R.color.semi_transparent_gray));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialogShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.i("Pausing LogFiles dialog");
        // The dialog dismisses itself whenever the fragment pauses, so it never survives the app
        // going to the background.
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.i("Stopping LogFiles dialog");
    }

    private void setupViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.log_list);

        // The adapter reads and filters the files directory here, once, so files written later
        // appear only in a new dialog.
        adapter = new LogFileAdapter(getActivity());
        listView.setAdapter(adapter);
        updateListSize();
    }

    private void setupListeners(View rootView) {
        final ImageView fileCheckAll = rootView.findViewById(R.id.fileCheckAll);
        final Button saveButton = rootView.findViewById(R.id.save);

        fileCheckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileCheckAllChecked = !fileCheckAllChecked;
                fileCheckAll.setImageResource(fileCheckAllChecked ? R.drawable.checkbox_checked : R.drawable.checkbox_empty);
                adapter.setAllItemsChecked(fileCheckAllChecked);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Earlier exports are deleted first. The new zip is shared only if zipLogs
                // returned a file.
                cleanZipFiles();

                File file = zipLogs();
                if (file != null) {
                    adapter.showAppPickerByFileProvider(file);
                }
            }
        });

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap shares that one log file on its own, whatever its checked flag.
                Object item = adapter.getItem(position);

                if (item != null) {
                    adapter.showAppPickerByFileProvider((File) item);
                }
            }
        });

    }

    /**
     * Writes the checked files into logs_ plus the timestamp plus .zip in the files directory.
     * Each file becomes one entry named by its file name, copied 1024 bytes at a time until read
     * returns -1. Exceptions are printed and swallowed. zippedLogFile is assigned as soon as the
     * path is built, so it is null only when the failure comes before that. With nothing checked,
     * the archive has no entries.
     */
    private File zipLogs() {
        File zippedLogFile = null;
        try {
            String dateTime = sdf.format(Calendar.getInstance().getTime());
            String zipFilename = "logs_" + dateTime + ".zip";

            zippedLogFile = new File(this.getActivity().getFilesDir(), zipFilename);
            FileOutputStream fos = new FileOutputStream(zippedLogFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fos));
            BufferedInputStream origin = null;
            int count;
            int BUFFER_SIZE = 1024;
            byte data[] = new byte[BUFFER_SIZE];

            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.isItemChecked(i)) {
                    Object item = adapter.getItem(i);
                    File file = (File) item;

                    Timber.d("Compress. Adding: %s", file.getName());

                    FileInputStream fi = new FileInputStream(file);
                    origin = new BufferedInputStream(fi, BUFFER_SIZE);

                    ZipEntry entry = new ZipEntry(file.getName());
                    out.putNextEntry(entry);
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return zippedLogFile;
    }

    private void updateListSize() {
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        upperBarTitleView.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.LogFilePanelHeaderText));
        upperBarSelectAllView.setText(getLogConfigText());
        bottomSaveButton.setText(textResourcesProvider.getText(ApplicationTextResourcesKey.LogFilePanelExportButtonText));
    }
}
