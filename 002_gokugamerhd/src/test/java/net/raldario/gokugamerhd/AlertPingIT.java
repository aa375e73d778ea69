package net.raldario.gokugamerhd;

import static stubs.Host.assertHas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Host;

/**
 * AlertPing's jobs on both sides: the Spigot side on the Bukkit stand-in, the Bungee side on the
 * proxy stand-in, each with AlertPing.jar.
 */
public class AlertPingIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String spigot(String... lines) throws Exception {
        return new Host(folder.getRoot(), Host.BUKKIT, "target/AlertPing.jar").send(lines).stop();
    }

    private String proxy(String... lines) throws Exception {
        return new Host(folder.getRoot(), Host.PROXY, "target/AlertPing.jar").send(lines).stop();
    }

    @Test
    public void pingOnSpigot() throws Exception {
        String out = spigot("join Steve 42", "perm Steve ping.ping", "Steve /ping");
        assertHas(out, "[console] Enabled AlertPing", "[Steve] Your ping is 42 ms");
    }

    @Test
    public void pingOnProxy() throws Exception {
        String out = proxy("join Steve 42", "perm Steve ping.ping", "Steve /ping");
        assertHas(out, "[console] Enabled plugin AlertPing version 1.0 by DevExample", "[Steve] Your ping is 42 ms");
    }
}
