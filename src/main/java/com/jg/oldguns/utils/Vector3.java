/*
 * A float vector whose public fields can be changed in place. It can be built from three values,
 * from another vector or from an array; set returns the same object, so calls can be chained.
 */
package com.jg.oldguns.utils;

/**
 * A mutable float vector: a keyframe's translation or rotation.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3(Vector3 vec) {
        this(vec.x, vec.y, vec.z);
    }

    public Vector3(float[] data) {
        // Takes the first three entries of the array; an array with fewer entries throws
        // ArrayIndexOutOfBoundsException.
        this(data[0], data[1], data[2]);
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    @Override
    public String toString() {
        // Prints the fields separated by commas, for example "1.0, 0.5, 0.0".
        return x + ", " + y + ", " + z;
    }
}
