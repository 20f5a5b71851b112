// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return false;
    }

    public void setCanceled(boolean canceled) {
        // Any event can be canceled here, while Forge throws when the event is not cancelable.
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
