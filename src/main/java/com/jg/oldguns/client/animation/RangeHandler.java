/*
 * Computes a window of visibleRange positions that scrolls over a list of items, set either from a
 * progress value or from a direct offset. It also gives the window's bounds rounded down to
 * multiples of visibleRange.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.utils.MathUtils;

public class RangeHandler {
    int visibleRange;
    int offset;
    int start;
    int end;
    int offsetStart;
    int offsetEnd;

    public RangeHandler(int visibleRange) {
        this.visibleRange = visibleRange;
    }
    /**
     * The offset is MathUtils.lerp between 0 and totalItems - visibleRange by progress, floored.
     * Fewer items than the range make dif negative, and calculate clamps the resulting offset to
     * 0.
     */
    public void update(int totalItems, float progress) {
        int dif = totalItems - visibleRange;
        offset = (int) Math.floor(MathUtils.lerp(0, dif, progress));
        calculate(totalItems);
    }
    /**
     * start/visibleRange is already integer division, so both bounds round down to a multiple of
     * the range: offset 13 with range 10 gives start 13, end 23, offsetStart 10 and offsetEnd 20.
     */
    public void calculate(int totalItems) {
        if (offset < 0) offset = 0;
        start = offset;
        end = offset+visibleRange;
        offsetStart = (int) (Math.floor(start/visibleRange)*visibleRange);
        offsetEnd = (int) (Math.floor(end/visibleRange)*visibleRange);
    }
    public void clear() {
        end = 0;
        offset = 0;
        offsetEnd = 0;
        offsetStart = 0;
        start = 0;
    }

    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }
    public int getEnd() {
        return end;
    }
    public void setEnd(int end) {
        this.end = end;
    }
    public int getVisibleRange() {
        return visibleRange;
    }
    public void setVisibleRange(int visibleRange) {
        this.visibleRange = visibleRange;
    }
    public int getOffset() {
        return offset;
    }
    public void setOffset(int offset, int totalItems) {
        this.offset = Math.max(0, offset);
        calculate(totalItems);
    }
    public int getOffsetStart() {
        return offsetStart;
    }
    public int getOffsetEnd() {
        return offsetEnd;
    }
}
