// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.item;

public class Items {
    // The item of an empty stack
    public static final Item f_41852_ = new Item(new Item.Properties()) {
        @Override
        public String toString() {
            return "minecraft:air";
        }
    };
}
