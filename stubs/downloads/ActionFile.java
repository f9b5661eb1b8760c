/*
 * Stand-in for ExoPlayer 2.9's offline ActionFile, under the name the player's DownloadTracker
 * imports (downloads.ActionFile); the build has ExoPlayer 2.19, which keeps no action files. A
 * missing file loads as no actions, as 2.9's did; an existing 2.9 file can't be read and nothing
 * can be stored: both report an IOException, which DownloadTracker catches (it then tracks nothing).
 */
package downloads;

import com.google.android.exoplayer2.offline.DownloadAction;

import java.io.File;
import java.io.IOException;

public final class ActionFile {

    private final File actionFile;

    public ActionFile(File actionFile) {
        this.actionFile = actionFile;
    }

    public DownloadAction[] load(DownloadAction.Deserializer... deserializers) throws IOException {
        if (!actionFile.exists()) {
            return new DownloadAction[0];
        }
        throw new IOException("ExoPlayer 2.9 action files can't be read: " + actionFile);
    }

    public void store(DownloadAction... downloadActions) throws IOException {
        throw new IOException("ExoPlayer 2.9 action files can't be written: " + actionFile);
    }
}
