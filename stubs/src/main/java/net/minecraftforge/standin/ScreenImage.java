// Stand-in for the game's screen output (not the real renderer): paints what a screen drew, its
// fills and texts, into a PNG at the window's GUI-scaled size.
package net.minecraftforge.standin;

import com.mojang.blaze3d.platform.Window;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.GuiGraphics;

public class ScreenImage {
    public static void write(GuiGraphics graphics, Window window, File file) {
        BufferedImage image = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        for (GuiGraphics.Draw d : graphics.getDraws()) {
            // A color with no alpha is drawn opaque, as the game draws text
            int argb = (d.color() >>> 24) == 0 ? d.color() | 0xFF000000 : d.color();
            g.setColor(new Color(argb, true));
            if (d.text() != null) {
                g.drawString(d.text(), d.x1(), d.y1() + 8);
            } else if (d.kind().startsWith("blit")) {
                g.drawRect(d.x1(), d.y1(), d.x2() - d.x1() - 1, d.y2() - d.y1() - 1);
            } else {
                g.fillRect(d.x1(), d.y1(), d.x2() - d.x1(), d.y2() - d.y1());
            }
        }
        g.dispose();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
