// Stand-in for TakePhoto's TImage (com.jph.takephoto), which no package registry serves here.
// It holds the path of the picked (and, if asked, compressed) image file.
package com.jph.takephoto.model;

public class TImage {
    private final String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * The compressed copy when compression was enabled, otherwise the picked file itself.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
