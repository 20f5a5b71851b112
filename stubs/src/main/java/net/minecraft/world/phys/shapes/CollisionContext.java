// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext m_82749_() {
        // A new blank context each call, while the game returns one shared empty context.
        return new CollisionContext() {
        };
    }
}
