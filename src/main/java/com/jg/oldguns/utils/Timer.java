package com.jg.oldguns.utils;

/**
 * Counts ticks once started and runs its action when the count is reached.
 */
public class Timer {
    private final int duration;
    private final Runnable onFinish;
    private int ticks;
    private boolean running;

    public Timer(int duration, Runnable onFinish) {
        this.duration = duration;
        this.onFinish = onFinish;
    }

    public void start() {
        ticks = 0;
        running = true;
    }

    /**
     * Stops counting without running the action.
     */
    public void stop() {
        running = false;
    }

    /**
     * Counts this tick only while the condition holds.
     */
    public void tickWithCondition(boolean condition) {
        if (condition) {
            tick();
        }
    }

    public void tick() {
        // Ticks are counted before the compare, so a duration of 5 fires on the fifth tick and a
        // duration of 0 or less fires on the first. After it fires, ticks do nothing until start.
        if (running && ++ticks >= duration) {
            running = false;
            onFinish.run();
        }
    }

    public boolean hasFinished() {
        // This is also true before the first start and after stop.
        return !running;
    }
}
