// Stand-in for Minecraft's client main class (not the real game): starts the stand-in host with the
// @Mod class named on the command line and reads the player's commands, one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.minecraftforge.standin.Host;

public class Main {
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: Main <@Mod class>");
            System.exit(2);
        }
        Host host = Host.load(args[0], System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            host.command(line);
            if (line.trim().equals("quit")) {
                break;
            }
        }
    }
}
