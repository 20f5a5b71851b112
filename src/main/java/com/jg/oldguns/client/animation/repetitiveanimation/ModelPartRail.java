/*
 * A mutable pairing of a model part's keyframe handler with a translate flag. Both values are
 * stored exactly as passed and are exposed through getters and setters; the class reads neither
 * and checks nothing, so a null handler is accepted.
 */
package com.jg.oldguns.client.animation.repetitiveanimation;

import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;

public class ModelPartRail
{
    ModelPartKeyframesHandler handler;
    boolean translate;

    public ModelPartRail(ModelPartKeyframesHandler handler, boolean translate)
    {
        this.handler = handler;
        this.translate = translate;
    }

    public ModelPartKeyframesHandler getHandler()
    {
        return handler;
    }

    public void setHandler(ModelPartKeyframesHandler handler)
    {
        this.handler = handler;
    }

    public boolean isTranslate()
    {
        return translate;
    }

    public void setTranslate(boolean translate)
    {
        this.translate = translate;
    }
}
