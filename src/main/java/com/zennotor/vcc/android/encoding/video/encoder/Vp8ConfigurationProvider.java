/*
 * Holds VP8 encoder settings that a server sends as a JSON object of integer values, and builds
 * LibVpxEncConfig objects from them. initialize registers a callback with the application
 * configuration provider; when it runs, the JSON is parsed into a string-to-integer map and
 * configure copies each known key into a field, falling back to defaults. Every getter throws
 * until that callback has run, so callers must wait for the remote settings before building an
 * encoder.
 */
package com.zennotor.vcc.android.encoding.video.encoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import timber.log.Timber;
import com.google.libvpx.LibVpxEncConfig;
import com.google.libvpx.LibVpxException;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Singleton
public class Vp8ConfigurationProvider implements IVp8ConfigurationProvider {

    private final IClientApplicationConfigurationProvider configurationProvider;
    private final Gson gson;

    /**
     * Set only at the end of configure; every public getter checks it.
     */
    private boolean isInitialized;
    private int width;
    private int height;
    private int errorResilient;
    private int kfMaxDist;
    private int rcDropframeThresh;
    private int lagInFrames;
    private int rcMinQuantizer;
    private int rcMaxQuantizer;
    private int rcUndershootPct;
    private int rcOvershootPct;
    private int rcBufInitialSz;
    private int rcBufOptimalSz;
    private int rcBufSz;
    private int fps;
    private int bitRateKbps;
    private LibVpxEncConfig encConfig;
    private List<LibVpxEncConfig> encodersList;

    /**
     * Keys absent from the map get the default; keys this code does not read are ignored.
     */
    private int getKeyOrDefault(Map<String, Integer> hashMap, String key, int defaultVal) {
        return hashMap.containsKey(key) ? hashMap.get(key) : defaultVal;
    }

    private void configure(Map<String, Integer> hashMap) {
        // Example: the JSON {"width":640} yields width 640, height 240 and the defaults for every
        // other field.
        width = getKeyOrDefault(hashMap, "width", 320);
        height = getKeyOrDefault(hashMap, "height", 240);
        errorResilient = getKeyOrDefault(hashMap, "errorResilient", 1);
        kfMaxDist = getKeyOrDefault(hashMap, "kfMaxDist", 16);
        rcDropframeThresh = getKeyOrDefault(hashMap, "rcDropframeThresh", 0);
        lagInFrames = getKeyOrDefault(hashMap, "lagInFrames", 0);

        rcMinQuantizer = getKeyOrDefault(hashMap, "rcMinQuantizer", 4);
        rcMaxQuantizer = getKeyOrDefault(hashMap, "rcMaxQuantizer", 55);
        rcUndershootPct = getKeyOrDefault(hashMap, "rcUndershootPct", 95);
        rcOvershootPct = getKeyOrDefault(hashMap, "rcOvershootPct", 0);
        rcBufInitialSz = getKeyOrDefault(hashMap, "rcBufInitialSz", 4000);
        rcBufOptimalSz = getKeyOrDefault(hashMap, "rcBufOptimalSz", 5000);
        rcBufSz = getKeyOrDefault(hashMap, "rcBufSz", 6000);

        // Frame rate and bitrate are fixed here and never read from the map.
        fps = 15;
        bitRateKbps = 55;

        // Each configure starts a new, empty list of encoder configs.
        encodersList = new ArrayList<>(2);

        Timber.d("VP8 configuration params:\n" +
                              "width:%s\n" +
                              "height:%s\n" +
                              "errorResilient:%s\n" +
                              "kfMaxDist:%s\n" +
                              "rcDropframeThresh:%s\n" +
                              "lagInFrames:%s\n" +
                              "rcMinQuantizer:%s\n" +
                              "rcMaxQuantizer:%s\n" +
                              "rcUndershootPct:%s\n" +
                              "rcOvershootPct:%s\n" +
                              "rcBufInitialSz:%s\n" +
                              "rcBufOptimalSz:%s\n" +
                              "rcBufSz:%s\n" +
                              "fps:%s\n" +
                              "bitRateKbps:%s\n",
                width, height, errorResilient, kfMaxDist, rcDropframeThresh, lagInFrames,
                              rcMinQuantizer, rcMaxQuantizer, rcUndershootPct, rcOvershootPct,
                              rcBufInitialSz, rcBufOptimalSz, rcBufSz, fps, bitRateKbps);

        // Set last so getters keep throwing until every field above has been assigned.
        isInitialized = true;
    }

    private void throwIfNotInitialized() {
        if (!isInitialized)
            throw new VccSystemException("Tried to configure vpx but vp8 config provider not initialized yet");
    }

    @Inject
    public Vp8ConfigurationProvider(IClientApplicationConfigurationProvider configurationProvider, @Named("gson_default") Gson gson) {
        this.configurationProvider = configurationProvider;
        this.gson = gson;
    }

    @Override
    public void initialize() {
        // configure runs only inside this callback, so nothing is set until the configuration
        // provider invokes it.
        configurationProvider.invokeWhenRemoteSettingsAvailable(new Action1<IClientApplicationConfigurationProvider>() {
            @Override
            public void call(IClientApplicationConfigurationProvider iClientApplicationConfigurationProvider) {
                Timber.d("Configuring vp8 with server params: %s", iClientApplicationConfigurationProvider.getMobileVideoEncodingConfig());
                // The anonymous TypeToken subclass keeps the HashMap<String, Integer> type, so
                // Gson produces Integer values instead of its default Double numbers.
                Map<String, Integer> encodingParams = gson.fromJson(iClientApplicationConfigurationProvider.getMobileVideoEncodingConfig(), new TypeToken<HashMap<String, Integer>>() {
                }.getType());
                configure(encodingParams);
            }
        });
    }

    @Override
    public int getBitRateKbps() {
        throwIfNotInitialized();
        return bitRateKbps;
    }

    @Override
    public int getHeight() {
        throwIfNotInitialized();
        return height;
    }

    /**
     * Returns the first config in encodersList with a matching size, otherwise builds one from the
     * current fields; the width and height arguments set the frame size, so one call can ask for
     * landscape and another for portrait.
     */
    @Override
    public LibVpxEncConfig getVpxEncConfig(int width, int height) {
        throwIfNotInitialized();
        LibVpxEncConfig config = null;

        for (LibVpxEncConfig encConfig : encodersList) {
            if (encConfig.getWidth() == width && encConfig.getHeight() == height) {
                config = encConfig;
                break;
            }
        }

        if (config == null) {
            try {
                // Key-frame distance is taken from kfMaxDist and target bitrate from bitRateKbps
                // (55).
                config = new LibVpxEncConfig(width, height);
                config.setErrorResilient(errorResilient);
                config.setKFMaxDist(kfMaxDist);
                config.setRCTargetBitrate(bitRateKbps);
                config.setRCDropframeThresh(rcDropframeThresh);
                config.setLagInFrames(lagInFrames);
                config.setRCMinQuantizer(rcMinQuantizer);
                config.setRCMaxQuantizer(rcMaxQuantizer);
                config.setRCUndershootPct(rcUndershootPct);
                config.setRCOvershootPct(rcOvershootPct);
                config.setRCBufInitialSz(rcBufInitialSz);
                config.setRCBufOptimalSz(rcBufOptimalSz);
                config.setRCBufSz(rcBufSz);
                // constant bitrate
                config.setRCEndUsage(1);
                // one pass encoding
                config.setPass(0);
                // Timestamps passed to the encoder are counted in units of 1/10,000,000 second.
                config.setTimebase(1, 10000000);
            } catch (LibVpxException e) {
                // A LibVpxException from construction or any setter is rethrown as
                // VccSystemException, which callers need not declare.
                throw new VccSystemException("Error occurred during vp8 encoder initialization", e);
            }
        }

        encConfig = config;
        return config;
    }

    @Override
    public int getWidth() {
        throwIfNotInitialized();
        return width;
    }
}
