// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
