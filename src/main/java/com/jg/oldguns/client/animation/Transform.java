package com.jg.oldguns.client.animation;

/**
 * A part's translation and rotation (radians, applied x, y, z), each as x, y, z.
 */
public class Transform {
    /**
     * Always length 3 and written in place by the setters, so anyone holding these arrays sees
     * every change.
     */
    public float[] pos = new float[3];
    public float[] rot = new float[3];

    /**
     * All six values start at 0.
     */
    public Transform() {
    }

    public Transform(float x, float y, float z, float rx, float ry, float rz) {
        set(x, y, z, rx, ry, rz);
    }

    public void set(float x, float y, float z, float rx, float ry, float rz) {
        setTranslation(x, y, z);
        setRotation(rx, ry, rz);
    }

    public void setTranslation(float x, float y, float z) {
        pos[0] = x;
        pos[1] = y;
        pos[2] = z;
    }

    public void setRotation(float rx, float ry, float rz) {
        rot[0] = rx;
        rot[1] = ry;
        rot[2] = rz;
    }
}
