package com.jg.oldguns.client.animation.gui.widgets;

/**
 * What the editor's list widgets draw from their texture.
 */
public class JgListWidget {

    /**
     * A region of a texture: from its corner, a width and a height, as GuiGraphics' blit takes it.
     */
    public static class RenderableInfo {
        private final int fromX;
        private final int fromY;
        private final int toX;
        private final int toY;

        /**
         * Despite their names, toX and toY are the region's width and height, not its far corner.
         */
        public RenderableInfo(int fromX, int fromY, int toX, int toY) {
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        public int getFromX() {
            return fromX;
        }

        public int getFromY() {
            return fromY;
        }

        public int getToX() {
            return toX;
        }

        public int getToY() {
            return toY;
        }
    }
}
