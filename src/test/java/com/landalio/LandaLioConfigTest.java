package com.landalio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// The behaviour collector's settings: how the sending mode follows from the frequencies. A
// chunk frequency sends in chunks; without one, both input frequencies send keystrokes and touches
// in separate chunks; one input frequency alone sends no chunks. Keyboard and touch input are
// collected from the start, device and location data are not.
public class LandaLioConfigTest {

    @Test
    public void theSendingModeFollowsTheFrequencies() {
        LandaLioConfig config = new LandaLioConfig(true);
        assertTrue(config.collectKeyboardData() && config.collectTouchData());
        assertFalse(config.collectDeviceData() || config.collectLocationData());
        assertFalse(config.sendInChunks());

        config.setInputFrequencies(100, 0);
        assertFalse(config.sendInChunks());

        config.setInputFrequencies(100, 200);
        assertTrue(config.sendInChunks());
        assertTrue(config.sendSeparateChunks());

        config.setChunksFrequency(5);
        assertTrue(config.sendInChunks());
        assertFalse(config.sendSeparateChunks());
    }
}
