/*
 * Records microphone audio to AAC in an MPEG-4 container and writes it to a timestamped .m4a file.
 * One shared instance holds the current recorder and output path. The expected order is an
 * optional setOutputDir, then prepareOutputFile, then startRecording, then stopRecording.
 * stopRecording releases the recorder and can delete the file.
 */
package com.belrazo.chat;

import android.media.MediaRecorder;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {
    
    private static final String TAG = "a";
    
    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static volatile VoiceRecorder instance = null;
    private MediaRecorder recorder = null;
    
    private String outputPath = null;
    private String outputDir = null;
    
    public static VoiceRecorder getInstance() {
        if ( instance == null ) {
            instance = new VoiceRecorder();
        }
        return instance;
    }
    
    private VoiceRecorder() {
        
    }
    
    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }
    
    public String getOutputPath() {
        return this.outputPath;
    }
    
    /**
     * @return If the recording start is successful.
     */
    public boolean startRecording() {
        
        // Starts true and is cleared only after start succeeds, so any exception leaves it set and
        // triggers the cleanup in finally.
        boolean exception = true;
        
        recorder = new MediaRecorder();
        recorder.setAudioSource( MediaRecorder.AudioSource.MIC );
        recorder.setOutputFormat( MediaRecorder.OutputFormat.MPEG_4 );
        recorder.setAudioEncoder( MediaRecorder.AudioEncoder.AAC );
        
        try {
            
            // Uses the path set by prepareOutputFile; it is null if that method has not run yet.
            recorder.setOutputFile(outputPath);
            
            recorder.prepare();
            
            recorder.start();
            
            exception = false;
        } catch (IllegalStateException e) {
            Log.e(TAG, "start recording error", e);
        } catch (IOException e) {
            Log.e(TAG, "start recording error", e);
        } catch (RuntimeException e) {
            Log.e(TAG, "start recording error", e);
        } finally {
            // On failure the half-configured recorder is released and cleared, so stopRecording
            // later sees null and does nothing.
            if ( exception ) {
                recorder.release();
                recorder = null;
            }
        }
        
        return !exception;
    }
    
    public void prepareOutputFile() {
        
        // A null or empty directory falls back to the application's temp folder.
        if (outputDir == null || TextUtils.isEmpty(outputDir)) {
            outputDir = ApplicationDelegate.getTempFolder();
        }
        
        // For a clock value of 12345 this gives "chat/voice12345.m4a", so the file lands in a
        // "chat" subfolder of outputDir.
        String fileName = "chat/voice" + String.valueOf(System.currentTimeMillis()) + ".m4a";
        File outputFile = new File(outputDir, fileName );
        if ( !outputFile.exists() ) {
            // mkdirs creates the "chat" subfolder before the empty file is created.
            outputFile.getParentFile().mkdirs();
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is set even if createNewFile failed, because that IOException is only printed.
        outputPath = outputFile.getAbsolutePath();
    }
    
    public void stopRecording(boolean needDelete) {
        if ( recorder == null ) {
            return;
        }
        try {
            // Any Throwable from stop is logged rather than rethrown, and the finally block still
            // releases the recorder.
            recorder.stop();
        } catch (Throwable ex) {
            Log.e(TAG, "AudioRecorder", "stop()", ex);
        } finally {
            recorder.release();
            recorder = null;
        }
        
        // Deletes the recording only on request, for example to discard it, and only if a path was
        // prepared and the file exists.
        if ( needDelete && !TextUtils.isEmpty(outputPath) ) {
            File audioRecordFile = new File(outputPath);
            
            if (audioRecordFile.exists()) {
                audioRecordFile.delete();
            }
        }
    }
}
