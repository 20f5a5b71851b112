package com.jg.oldguns.utils;

public class Color {
    /**
     * Packs the channels, each 0-255, into the ARGB int the GUI draws with.
     */
    public static int rgba(int r, int g, int b, int a) {
        // The masks keep each channel to its low 8 bits, so 256 becomes 0. Alpha is packed first
        // even though it is the last parameter.
        return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
    }
}
