package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Keyframe;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.network.PlaySoundMessage;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Utils {
    public static final Random random = new Random();

    /**
     * The stack in the client player's main hand.
     */
    public static ItemStack handStack() {
        return Minecraft.m_91087_().f_91074_.m_21205_();
    }

    /**
     * Asks the server to play the sound at the player, so every player nearby hears it.
     */
    public static void playSoundOnServer(SoundEvent sound) {
        OldGuns.channel.sendToServer(new PlaySoundMessage(sound.m_11660_()));
    }

    /**
     * The living entity other than the one left out, and passing the filter, whose box the
     * segment from one point to another meets nearest its start.
     */
    @Nullable
    public static LivingEntity firstLivingEntity(Level level, Entity except, Vec3 from, Vec3 to, Predicate<Entity> filter) {
        LivingEntity first = null;
        double best = Double.MAX_VALUE;
        // The search box is the segment's bounds grown by 1 block on every side. Entities inside
        // it are only candidates; the clip below decides.
        for (Entity e : level.m_6249_(except, new AABB(from, to).m_82400_(1.0), e -> e instanceof LivingEntity && filter.test(e))) {
            // A box the segment misses gives no point and is skipped.
            Vec3 hit = e.m_20191_().m_82371_(from, to).orElse(null);
            // Only a strictly nearer hit replaces the current one, so a tie keeps the entity found
            // first.
            if (hit != null && hit.m_82554_(from) < best) {
                best = hit.m_82554_(from);
                first = (LivingEntity) e;
            }
        }
        return first;
    }

    /**
     * Whether the point mx, my lies inside the rectangle x, y, w, h.
     */
    public static boolean collides(float x, float y, float w, float h, double mx, double my) {
        // Left and top edges are inside, right and bottom are not: with x 0 and w 10, mx 10
        // misses.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Removes the keyframe at that tick from the handler's translations or rotations, if there is
     * one, so that a list keeps one keyframe a tick.
     */
    public static void tryToRemoveKeyframe(ModelPartKeyframesHandler handler, int tick, boolean translate) {
        List<Keyframe> keyframes = translate ? handler.getTranslations() : handler.getRotations();
        // Every keyframe at that tick is removed, and nothing changes when there is none.
        keyframes.removeIf(kf -> kf.getTick() == tick);
    }

    /**
     * Gives every other list of the model's current animation a keyframe at the keyframe's tick
     * holding the value it has there, so that the parts not edited keep their pose at that tick.
     */
    public static void tryToAddPrevKeyframes(Keyframe keyframe, JgModel model) {
        if (keyframe == null || model.getAnimator().getAnimation() == null) {
            return;
        }
        int tick = keyframe.getTick();
        for (ModelPartKeyframesHandler handler : model.getAnimator().getAnimation().getPartHandlers().values()) {
            addPrevKeyframe(handler.getTranslations(), keyframe, tick);
            addPrevKeyframe(handler.getRotations(), keyframe, tick);
        }
        // New keyframes go at the end of their lists, so the animation is sorted once they are all
        // added.
        model.getAnimator().getAnimation().sort();
    }

    private static void addPrevKeyframe(List<Keyframe> keyframes, Keyframe edited, int tick) {
        // Lists holding the edited keyframe, empty lists and lists already keyed at that tick are
        // left alone.
        if (keyframes.contains(edited) || keyframes.isEmpty() || keyframes.stream().anyMatch(kf -> kf.getTick() == tick)) {
            return;
        }
        Keyframe prev = null;
        for (Keyframe kf : keyframes) {
            // prev is the latest keyframe before the tick. If no keyframe lies before it, nothing
            // is added.
            if (kf.getTick() < tick && (prev == null || kf.getTick() > prev.getTick())) {
                prev = kf;
            }
        }
        if (prev != null) {
            // The added keyframe is a copy of prev moved to the tick, marked neither repetitive
            // nor shadow.
            keyframes.add(prev.copy().setTick(tick).setRepetitive(false).setShadow(false));
        }
    }
}
