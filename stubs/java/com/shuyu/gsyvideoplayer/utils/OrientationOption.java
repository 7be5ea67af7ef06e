// Stand-in for GSYVideoPlayer's OrientationOption (com.shuyu.gsyvideoplayer.utils): the sensor angle ranges
// at which OrientationUtils turns the screen (the app passes null, meaning these defaults).
package com.shuyu.gsyvideoplayer.utils;

public class OrientationOption {
    /** Angles (degrees) up to which, or from 360 minus which, the device counts as portrait. */
    private int normalPortraitAngleStart = 30;
    private int normalPortraitAngleEnd = 330;
    /** Angle range in which the device counts as landscape (turned left). */
    private int normalLandAngleStart = 230;
    private int normalLandAngleEnd = 310;
    /** Angle range in which the device counts as reverse landscape (turned right). */
    private int normalReverseLandAngleStart = 30;
    private int normalReverseLandAngleEnd = 95;

    public int getNormalPortraitAngleStart() {
        return normalPortraitAngleStart;
    }

    public int getNormalPortraitAngleEnd() {
        return normalPortraitAngleEnd;
    }

    public int getNormalLandAngleStart() {
        return normalLandAngleStart;
    }

    public int getNormalLandAngleEnd() {
        return normalLandAngleEnd;
    }

    public int getNormalReverseLandAngleStart() {
        return normalReverseLandAngleStart;
    }

    public int getNormalReverseLandAngleEnd() {
        return normalReverseLandAngleEnd;
    }
}
