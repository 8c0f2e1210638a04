package com.ixrizo.skphotopicker.TakePhoto.config;

/**
 * A recording's limits: length in seconds, quality (1.0 high, below it low) and output file.
 */
public class TakeVideoConfig {
    final int length;
    final float quality;
    final String videoPath;

    TakeVideoConfig(int length, float quality, String videoPath) {
        this.length = length;
        this.quality = quality;
        this.videoPath = videoPath;
    }

    public int getLength() {
        return length;
    }

    public float getQuality() {
        return quality;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
