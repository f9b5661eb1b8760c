/*
 * Opens the given MP4 file, walks every track box under the movie box, and wraps each one as
 * either an EncryptedTrack or a ClearTrack, collecting them all in one MovieTracks. A track counts
 * as encrypted only when its sample description carries a scheme type box whose type is "cenc" or
 * "cbc1". Each track is named from the data source's b field followed by its track id in brackets.
 * The movie header's matrix is copied onto the result before it is returned.
 */
package media.tracks;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.b_2;

import boxpath.BoxPaths;

import isofile.IsoFileReader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mp4.track.ClearTrack;
import mp4.track.EncryptedTrack;
import mp4.track.MovieTracks;

/**
 * A static track list loader class.
 *
 */
public final class TrackListLoader {

    /**
     * Loads tracks from a file.
     *
     * @param filePath the file path.
     * @return the movie.
     * @throws IOException if an error occurred while reading from the file.
     */
    public static MovieTracks loadTracks(String filePath) throws IOException {

        final b_2 dataSource = new b_2(new File(filePath));
        final IsoFileReader isoFile = new IsoFileReader(dataSource);

        // A movie placeholder that collects all the tracks of the file provided.
        MovieTracks movieTracks = new MovieTracks();

        List<TrackBox> trackBoxList = isoFile.getMovieBox().getBoxes(TrackBox.class);

        for (TrackBox t : trackBoxList) {
            boolean trackEncrypted = false;

            // If no box is found on this path, or its scheme matches neither value below, the
            // track is treated as clear.
            SchemeTypeBox schemeTypeBox = (SchemeTypeBox) BoxPaths.find(t, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            if (schemeTypeBox != null && (schemeTypeBox.getSchemeType().equals("cenc") ||
                schemeTypeBox.getSchemeType().equals("cbc1"))) {
                trackEncrypted = true;
            }

            if (trackEncrypted) {
                // For track id 2 the name is the b value followed by "[2]"; clear tracks get a
                // name of the same form.
                EncryptedTrack encryptedTrack = new EncryptedTrack(
                    dataSource.b + "[" + t.getTrackHeaderBox().getTrackId() + "]", t);

                movieTracks.add(encryptedTrack);
            } else {
                ClearTrack clearTrack = new ClearTrack(
                    dataSource.b + "[" + t.getTrackHeaderBox().getTrackId() + "]", t);

                movieTracks.add(clearTrack);
            }
        }

        movieTracks.matrix = isoFile.getMovieBox().getMovieHeaderBox().getMatrix();

        return movieTracks;
    }
}
