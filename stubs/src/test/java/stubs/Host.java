package stubs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: starts a stand-in host as the README does, with stubs.jar and the plugin jars, in a
 * folder of its own, types console lines into it and collects what it prints.
 */
public class Host {

    public static final String BUKKIT = "org.bukkit.Server";
    public static final String PROXY = "net.md_5.bungee.BungeeCord";

    private final Process process;
    private final PrintWriter in;
    private final BufferedReader out;
    private final StringBuilder seen = new StringBuilder();

    /** The jars are paths from the module's folder. */
    public Host(File dir, String mainClass, String... jars) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("../stubs/target/stubs.jar").getAbsolutePath(), mainClass));
        for (String jar : jars) {
            command.add(new File(jar).getAbsolutePath());
        }
        process = new ProcessBuilder(command).directory(dir).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        in = new PrintWriter(new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8), true);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    }

    public Host send(String... lines) {
        for (String line : lines) {
            in.println(line);
        }
        return this;
    }

    /** Reads what the host prints until a line holds the text. */
    public void await(String text) throws IOException {
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            seen.append(line).append('\n');
            if (line.contains(text)) {
                return;
            }
        }
        throw new AssertionError("No line holds " + text + " in:\n" + seen);
    }

    /** Ends the input, as at the end of a typed session, and returns all that the host printed. */
    public String stop() throws IOException, InterruptedException {
        in.close();
        for (String line = out.readLine(); line != null; line = out.readLine()) {
            seen.append(line).append('\n');
        }
        process.waitFor();
        return seen.toString();
    }

    public static void assertHas(String output, String... lines) {
        for (String line : lines) {
            assertTrue("No line " + line + " in:\n" + output, output.contains(line + "\n"));
        }
    }

    public static void assertLacks(String output, String text) {
        assertFalse("Unwanted " + text + " in:\n" + output, output.contains(text));
    }
}
