// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto), which no package registry serves here.
// maxSize is the largest file in bytes, maxPixel the longest side in pixels.
package com.jph.takephoto.compress;

public class CompressConfig {
    private final int maxSize;
    private final int maxPixel;

    public CompressConfig(int maxSize, int maxPixel) {
        this.maxSize = maxSize;
        this.maxPixel = maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }
}
