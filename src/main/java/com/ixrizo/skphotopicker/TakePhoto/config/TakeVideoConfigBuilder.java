/*
 * Collects a recording's limits one setter at a time. Any value never set stays at Java's default
 * (0, 0.0 or null) in the built TakeVideoConfig.
 */
package com.ixrizo.skphotopicker.TakePhoto.config;

public class TakeVideoConfigBuilder {
    private int length;
    private float quality;
    private String videoPath;

    public TakeVideoConfigBuilder setLength(int length) {
        this.length = length;
        return this;
    }

    public TakeVideoConfigBuilder setQuality(float quality) {
        this.quality = quality;
        return this;
    }

    public TakeVideoConfigBuilder setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public TakeVideoConfig createTakeVideoConfig() {
        return new TakeVideoConfig(length, quality, videoPath);
    }
}
