// Stand-in for TakePhoto's TResult (com.jph.takephoto), which no package registry serves here.
// It carries the image of one pick to the result listener.
package com.jph.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
