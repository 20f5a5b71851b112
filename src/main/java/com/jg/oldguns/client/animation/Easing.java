/*
 * Contract turning a progression into a float. DEFAULT is the easing name "empty".
 */
package com.jg.oldguns.client.animation;

public interface Easing {
    String DEFAULT = "empty";

    float get(float progression);
}
