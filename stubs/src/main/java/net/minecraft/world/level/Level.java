// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.standin.Host;

/**
 * The world: its block states and entities. A client level shares the server level's, as the
 * one-player world's client sees what its server holds.
 */
public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks;
    private final List<Entity> entities;
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean isClientSide, @Nullable Level shared) {
        this.f_46443_ = isClientSide;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.entities = shared == null ? new ArrayList<>() : shared.entities;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /**
     * The first placed block the segment runs into, stepping along it a twentieth of a block at a
     * time; a miss at its end when there is none.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_();
        Vec3 to = context.m_45693_();
        double length = from.m_82554_(to);
        Vec3 dir = to.m_82546_(from).m_82541_();
        for (double d = 0; d <= length; d += 0.05) {
            Vec3 at = from.m_82549_(dir.m_82490_(d));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            BlockState state = blocks.get(pos);
            if (state != null && !state.m_60734_().m_5940_(state, this, pos, CollisionContext.m_82749_()).m_83281_()) {
                // Any non-empty shape counts as the whole cell and the face is always UP;
                // Minecraft tests the shape and reports the face hit.
                return new BlockHitResult(at, Direction.UP, pos, false);
            }
        }
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /**
     * Always true; Minecraft gives false when the state is unchanged.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Adds duplicates too; Minecraft refuses an entity whose UUID is already present.
     */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e != except && e.m_6084_() && e.m_20191_().m_82381_(box) && filter.test(e)) {
                found.add(e);
            }
        }
        return found;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public long m_46467_() {
        return gameTime;
    }

    /**
     * A sound is heard once, from the server.
     */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!f_46443_) {
            Host.effect("sound " + sound);
        }
    }

    /**
     * Ticks each entity still in the world, then drops the removed ones.
     */
    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }
}
