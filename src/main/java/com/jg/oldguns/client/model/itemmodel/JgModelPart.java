package com.jg.oldguns.client.model.itemmodel;

import com.jg.oldguns.client.animation.Transform;

/**
 * A named part of a model: its default pose, and the offset its animations move it by.
 */
public class JgModelPart {
    private final String name;
    private final Transform transform = new Transform();
    /**
     * The default pose, set only here. reset clears only transform, so a part always returns to
     * this pose.
     */
    private final Transform dtransform;

    public JgModelPart(String name, float x, float y, float z, float rx, float ry, float rz) {
        this.name = name;
        this.dtransform = new Transform(x, y, z, rx, ry, rz);
    }

    public String getName() {
        return name;
    }

    /**
     * The offset the playing animation puts on the part.
     */
    public Transform getTransform() {
        return transform;
    }

    /**
     * The part's default pose.
     */
    public Transform getDtransform() {
        return dtransform;
    }
}
