package com.jg.oldguns;

import java.util.List;

import net.minecraftforge.standin.Host;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod in the host stand-in as the example does, once a JVM, and gives each test a new
 * world.
 */
public abstract class ModTestBase {
    /**
     * Static, but it is replaced before every test.
     */
    protected static Host host;

    @BeforeEach
    void newWorld() throws ReflectiveOperationException {
        host = Host.load(OldGuns.class.getName(), null);
        host.newWorld();
    }

    /**
     * Joins the output of every command in order, so one call covers a sequence.
     */
    protected List<String> run(String... commands) {
        List<String> out = new java.util.ArrayList<>();
        for (String c : commands) {
            out.addAll(host.command(c));
        }
        return out;
    }
}
