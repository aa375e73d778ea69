package net.raldario.gokugamerhd;

import static stubs.Host.assertHas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Host;

/**
 * The /party jobs, typed by players on the Bukkit stand-in with PartyCore.jar.
 */
public class PartyIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host start() throws Exception {
        return new Host(folder.getRoot(), Host.BUKKIT, "target/PartyCore.jar");
    }

    private String party(String... lines) throws Exception {
        return start().send(lines).stop();
    }

    @Test
    public void helpListsTheSubCommandsAndVersionAnswers() throws Exception {
        String out = party("join Steve", "Steve /party", "Steve /party version");
        assertHas(out, "[console] Enabled PartyCore",
                "[Steve] /party create <name> - Create a party",
                "[Steve] /party version - Plugin version",
                "[Steve] Version : 1.0");
    }
}
