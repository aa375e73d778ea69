/*
 * Every test runs twice under JUnit's Parameterized runner, once with host set to Host.BUKKIT and
 * once to Host.PROXY, each time in a new temporary folder with AlertPing.jar. A test types lines
 * such as joins with a ping, permissions, commands and ticks, then checks the printed output.
 * editConfig rewrites the config.yml that an earlier run in the same folder wrote, so the next run
 * loads the edit.
 */
package net.raldario.gokugamerhd;

import static org.junit.Assert.assertTrue;
import static stubs.Host.assertHas;
import static stubs.Host.assertLacks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

import stubs.Host;

/**
 * AlertPing's jobs, each on both sides: the Spigot side on the Bukkit stand-in and the Bungee side
 * on the proxy stand-in, with AlertPing.jar.
 */
@RunWith(Parameterized.class)
public class AlertPingIT {

    /**
     * Counted in pingShowsOwnAndOtherPings to check how many commands were refused.
     */
    private static final String NO_PERMISSION = "You don't have permission to use this command";

    /**
     * The name pattern labels each run with its host value.
     */
    @Parameters(name = "{0}")
    public static Object[] hosts() {
        return new Object[]{Host.BUKKIT, Host.PROXY};
    }

    @Parameter
    public String host;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String run(String... lines) throws Exception {
        return new Host(folder.getRoot(), host, "target/AlertPing.jar").send(lines).stop();
    }

    /** Bukkit ticks 20 times a second, the proxy once. */
    private String seconds(int n) {
        // For example seconds(5) gives "tick 100" on Bukkit and "tick 5" on the proxy.
        return "tick " + (host.equals(Host.BUKKIT) ? n * 20 : n);
    }

    private File config() {
        return new File(folder.getRoot(), "plugins/AlertPing/config.yml");
    }

    private void editConfig(String text, String replacement) throws Exception {
        String yaml = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
        // Failing here when the text is absent keeps a replace that matches nothing from passing
        // without notice.
        assertTrue(yaml, yaml.contains(text));
        Files.write(config().toPath(), yaml.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theFirstStartWritesTheConfigAndTheNextLoadsItWithEdits() throws Exception {
        // The two sides print differently named notices when the config is created or loaded.
        String notice = host.equals(Host.BUKKIT) ? "[console] Config of the plugin Ping " : "[console] Config of the plugin Ping alert ";
        assertHas(run(), notice + "created!");
        editConfig("are kicked", "leave");
        String out = run("join Steve");
        assertHas(out, notice + "loaded!", "[Steve] Players whose ping reaches 500 ms leave");
        // After the second run the file still holds the edited text, so the plugin's save kept the
        // edit instead of restoring the defaults.
        assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).contains("ms &7leave'"));
    }

    @Test
    public void pingShowsOwnAndOtherPings() throws Exception {
        String out = run("join Steve 100", "join Alex 300", "Steve /ping", "perm Steve ping.ping", "Steve /ping",
                "Steve /ping Alex", "perm Steve ping.pingothers", "Steve /ping alex", "Steve /ping Nobody",
                "console /ping Alex", "console /ping");
        assertHas(out, "[Steve] Your ping is 100 ms", "[Steve] The ping of Alex is 300 ms",
                "[Steve] Nobody  non risulta online!", "[console] The ping of Alex is 300 ms",
                "[console] Uso corretto: /ping <player>");
        // Splitting into 3 pieces means two refusals: Steve's /ping before he has ping.ping, and
        // /ping Alex before ping.pingothers. After that, /ping alex in lower case works, /ping
        // Nobody reports the player offline, and the console can ask for Alex without permissions
        // but gets the usage line without a name.
        assertTrue(out, out.split("\\[Steve] " + NO_PERMISSION).length == 3);
    }

    @Test
    public void pingadminShowsTheBannerToStaffAndConsole() throws Exception {
        String out = run("join Steve", "join Mod", "perm Mod ping.staff", "Steve /pingadmin", "Mod /pingadmin",
                "console /pingadmin");
        // Steve lacks ping.staff and is refused, while Mod and the console both get the banner.
        assertHas(out, "[Steve] " + NO_PERMISSION, "[Mod] - /ping <player> - View your ping or other ping player",
                "[console] - /ping <player> - View your ping or other ping player");
    }

    @Test
    public void theCheckWarnsAndKicksEveryTimeToCheckPlusOneSeconds() throws Exception {
        String out = run("join Steve 100", "join Alex 300", "join Bob 600", "join Mod", "perm Mod pingalert.staff",
                seconds(5), "console /ping Steve", seconds(1), "ping Steve 260", seconds(6));
        // The first warning must come after the console line typed at five seconds, so no check
        // runs before the sixth second.
        int firstCheck = out.indexOf("[console] The ping of Steve is 100 ms");
        assertTrue(out, firstCheck > 0 && out.indexOf("[Alex] Your ping is high: 300 ms") > firstCheck);
        // Alex at 300 is warned, Bob at 600 is kicked with the 500 message, Steve is warned only
        // once his ping is raised to 260, and Mod, holding pingalert.staff, gets the staff
        // notices.
        assertHas(out, "[Alex] Check your connection", "[console] Alex has a ping of 300 ms",
                "[Bob] kicked: Your ping reached 500 ms\nJoin again with a better connection",
                "[console] Bob has a ping of 600 ms", "[Steve] Your ping is high: 260 ms",
                "[Mod] Alex has a ping of 300 ms", "[Mod] Bob has a ping of 600 ms");
        assertLacks(out, "[Steve] Your ping is high: 100");
    }

    @Test
    public void theFirstThresholdReachedInFileOrderWins() throws Exception {
        run();
        // A '200' threshold with Kick false is put ahead of '500', so Bob at 600 reaches both, and
        // only the first in file order may act: he is warned and not kicked.
        editConfig("  '500':", "  '200':\n    Kick: false\n    Message:\n    - 'Warned at %ping%'\n"
                + "    InformStaff: ''\n    InformConsole: ''\n    InformMessage: ''\n  '500':");
        String out = run("join Bob 600", seconds(6));
        assertHas(out, "[Bob] Warned at 600");
        assertLacks(out, "] kicked:");
    }

    @Test
    public void staffAreNeverKicked() throws Exception {
        // Mod's 700 ms is above the kick threshold, yet he only appears in the staff notice.
        String out = run("join Mod 700", "perm Mod pingalert.staff", seconds(6));
        assertHas(out, "[Mod] Mod has a ping of 700 ms");
        assertLacks(out, "] kicked:");
    }

    @Test
    public void theJoinNoticeNamesTheFirstKickingThresholdUnlessNoUse() throws Exception {
        // By default the join notice names 500, the first threshold that kicks.
        assertHas(run("join Steve"), "[Steve] Players whose ping reaches 500 ms are kicked");
        editConfig("are kicked", "are kicked %no-use%");
        // With %no-use% in the message, Steve must receive no line at all on joining.
        assertLacks(run("join Steve"), "[Steve]");
    }
}
