/*
 * Read-only view of one MP4 track: per-sample durations, the samples, sync sample numbers,
 * composition-time and dependency entries, sample groups mapped to long arrays, and a
 * TrackMetadata header. Because it extends Closeable, whoever holds a track must close it when
 * done.
 */
package mp4.track;

import com.coremedia.iso.boxes.CompositionTimeToSample;
import com.coremedia.iso.boxes.SampleDependencyTypeBox;
import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.SubSampleInformationBox;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface Mp4Track extends Closeable {
    long[] getSampleDurations();

    SubSampleInformationBox getSubSampleInfo();

    List<Sample> getSamples();

    ArrayList getSampleGroupEntries();

    long getDuration();

    String getHandler();

    String getName();

    SampleDescriptionBox getSampleDescriptionBox();

    long[] getSyncSampleNumbers();

    List<CompositionTimeToSample.Entry> getCompositionTimeEntries();

    List<SampleDependencyTypeBox.Entry> getSampleDependencies();

    Map<samplegroup.GroupEntry, long[]> getSampleGroupMap();

    TrackMetadata getTrackHeader();
}
