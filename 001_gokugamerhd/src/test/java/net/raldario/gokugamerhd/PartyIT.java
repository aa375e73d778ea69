/*
 * Each test starts a server host with PartyCore.jar in its own temporary folder, types scripted
 * lines as players and reads back the collected output to check the replies each /party sub
 * command must give. party runs one session from start to stop, and fun puts the FUN script first,
 * so a test begins with Steve leading Fun, Alex a member and Bob online outside it. The config and
 * restart tests run two sessions on the same folder, so what the plugin saves in the first is read
 * by the second.
 */
package net.raldario.gokugamerhd;

import static org.junit.Assert.assertTrue;
import static stubs.Host.assertHas;
import static stubs.Host.assertLacks;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.Host;

/**
 * The /party jobs, typed by players on the Bukkit stand-in with PartyCore.jar.
 */
public class PartyIT {

    /** Steve leads the party Fun, Alex has joined it, Bob is online outside it. */
    private static final String[] FUN = {"join Steve", "join Alex", "join Bob", "Steve /party create Fun",
            "Steve /party invite Alex", "Alex accept"};

    /**
     * The rule gives each test a new folder, so parties and config saved by one test never reach
     * another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host start() throws Exception {
        return new Host(folder.getRoot(), Host.BUKKIT, "target/PartyCore.jar");
    }

    /**
     * Lines are typed in the given order, and stop ends the session and returns the output that
     * the assertions search.
     */
    private String party(String... lines) throws Exception {
        return start().send(lines).stop();
    }

    /**
     * FUN's six lines come first and the test's own follow, e.g. fun("Alex /party leave") types
     * seven lines in that order.
     */
    private String fun(String... lines) throws Exception {
        return party(Stream.concat(Arrays.stream(FUN), Arrays.stream(lines)).toArray(String[]::new));
    }

    @Test
    public void helpListsTheSubCommandsAndVersionAnswers() throws Exception {
        // A bare /party with no sub command must be answered with the help list.
        String out = party("join Steve", "Steve /party", "Steve /party version");
        assertHas(out, "[console] Enabled PartyCore",
                "[Steve] /party create <name> - Create a party",
                "[Steve] /party version - Plugin version",
                "[Steve] Version : 1.0");
    }

    @Test
    public void createStoresThePartyWithTheSenderAsLeader() throws Exception {
        // The second create proves a player can't be in two parties, and info right after the
        // first shows the stored name and leader.
        String out = party("join Steve", "Steve /party create Fun", "Steve /party info", "Steve /party create Other");
        assertHas(out, "[Steve] You created a party named [Fun]", "[Steve] Name : Fun", "[Steve] Leader : Steve",
                "[Steve] You can't create a party when you're already in one");
    }

    @Test
    public void createChecksTheName() throws Exception {
        // Three names are refused: "Fun Club" gives two arguments and so the usage line,
        // "Abcdefghijklmnopq" has 17 letters, one over the limit, and "Fun_Club" has an
        // underscore; info then proves no party was made. The trailing space in the expected
        // length message is part of the match.
        String out = party("join Steve", "Steve /party create Fun Club", "Steve /party create Abcdefghijklmnopq",
                "Steve /party create Fun_Club", "Steve /party info");
        assertHas(out, "[Steve] Wrong usage, /party create <name>",
                "[Steve] The party name must have 16 characters or less ",
                "[Steve] The party name can't contain non alphanumeric characters",
                "[Steve] You're not in a party");
    }

    @Test
    public void anAcceptedInvitationJoinsAndIsNotBroadcast() throws Exception {
        // Dan never joined so he isn't online, Alex is already in Fun from the FUN script, and Bob
        // answers no to decline.
        String out = fun("Steve /party invite Dan", "Steve /party invite Alex", "Steve /party invite Bob", "Bob no");
        assertHas(out, "[Alex] Steve invited you to the party [Fun], type accept in the chat to join",
                "[Steve] Alex joined the party", "[Alex] Alex joined the party",
                "[Steve] The player [Dan] isn't online",
                "[Steve] The player [Alex] is already in a party",
                "[Bob] You declined the invitation to the party [Fun]");
        // The answers accept and no are taken by the invitation and must never show up as ordinary
        // chat.
        assertLacks(out, "<Alex> accept");
        assertLacks(out, "<Bob> no");
    }

    @Test
    public void anExpiredInvitationCantBeAccepted() throws Exception {
        // The host is kept in a variable so lines can be sent in two batches with a wait between
        // them.
        Host host = start();
        host.send("join Steve", "join Alex", "Steve /party create Fun", "Steve /party invite Alex");
        host.await("[Steve] You invited [Alex] to the party");
        // Half a second past 30 seconds; the test expects the invitation to be gone by then, so
        // accept must report it expired and leave Alex outside.
        Thread.sleep(30_500);
        String out = host.send("Alex accept", "Alex /party info").stop();
        assertHas(out, "[Alex] The invitation to the party [Fun] has expired", "[Alex] You're not in a party");
    }

    @Test
    public void leaveRemovesTheMemberAndTellsTheParty() throws Exception {
        String out = fun("Alex /party leave", "Alex /party info", "Steve /party info");
        assertHas(out, "[Alex] You left the party [Fun]", "[Steve] Alex left the party",
                "[Alex] You're not in a party", "[Steve] Members : ");
    }

    @Test
    public void theLeaderLeavingDisbandsTheParty() throws Exception {
        // The leader leaving ends the party for everyone, so both Alex and Steve are then in no
        // party.
        String out = fun("Steve /party leave", "Alex /party info", "Steve /party info");
        assertHas(out, "[Alex] The leader left, the party [Fun] is disbanded", "[Alex] You're not in a party",
                "[Steve] You're not in a party");
    }

    @Test
    public void kickRemovesTheMemberAndTellsHimAndTheParty() throws Exception {
        String out = fun("Steve /party kick Alex", "Alex /party info");
        assertHas(out, "[Alex] You have been kicked from the party [Fun]", "[Steve] Alex has been kicked from the party",
                "[Alex] You're not in a party");
    }

    @Test
    public void kickRefusesTheLeaderTheSenderAndStrangers() throws Exception {
        // Alex is promoted first so the refusals come from the kick rules and not from a lack of
        // rights: the leader, the sender himself and Bob, who isn't in the party, can't be kicked;
        // info confirms Alex is still a manager.
        String out = fun("Steve /party promote Alex", "Alex /party kick Steve", "Alex /party kick Alex",
                "Alex /party kick Bob", "Steve /party info");
        assertHas(out, "[Alex] You can't kick Steve", "[Alex] You can't kick Alex",
                "[Alex] The player [Bob] isn't in your party", "[Steve] Managers : Alex");
    }

    @Test
    public void promoteAndDemoteChangeTheRole() throws Exception {
        // Promoting and demoting twice checks that each change applies only once, and Steve, the
        // leader, is never a manager and so can't be demoted.
        String out = fun("Steve /party promote Alex", "Steve /party promote Alex", "Steve /party info",
                "Steve /party demote Alex", "Steve /party demote Alex", "Steve /party demote Steve");
        assertHas(out, "[Alex] Alex is now a manager", "[Steve] Alex can't be promoted, only a plain member can",
                "[Steve] Managers : Alex", "[Alex] Alex is now a plain member",
                "[Steve] Alex can't be demoted, only a manager can", "[Steve] Steve can't be demoted, only a manager can");
    }

    @Test
    public void eachRoleHasItsRights() throws Exception {
        String out = fun("Alex /party kick Steve", "Alex /party invite Bob", "Steve /party promote Alex",
                "Alex /party promote Steve", "Alex /party rename Mine", "Alex /party disband", "Alex /party invite Bob",
                "Bob accept", "Alex /party kick Bob", "Bob /party info");
        assertHas(out, "[Alex] You don't have the right to do that in your party",
                "[Alex] Only the leader can rename the party",
                "[Steve] Bob joined the party", "[Steve] Bob has been kicked from the party", "[Bob] You're not in a party");
        // Splitting into 5 pieces means exactly 4 refusals: as a plain member Alex can't kick
        // Steve or invite Bob, and as a manager he can't promote Steve or disband; rename has its
        // own message, and the later invite and kick of Bob succeed.
        assertTrue(out, out.split("You don't have the right").length == 5);
    }

    @Test
    public void renameIsTheLeadersAndKeepsTheNameRules() throws Exception {
        // The rename goes through the same name check as create, and the new name is announced to
        // the members.
        String out = fun("Steve /party rename Bad_Name", "Steve /party rename Crew", "Alex /party info");
        assertHas(out, "[Steve] The party name can't contain non alphanumeric characters",
                "[Alex] The party is now named [Crew]", "[Alex] Name : Crew");
    }

    @Test
    public void disbandTellsThePartyAndRemovesIt() throws Exception {
        String out = fun("Steve /party disband", "Alex /party info", "Steve /party info");
        assertHas(out, "[Alex] The party [Fun] is disbanded", "[Alex] You're not in a party", "[Steve] You're not in a party");
    }

    @Test
    public void infoListsMembersOnlineAndOffline() throws Exception {
        // Bob quits after joining, so an offline member must still be listed.
        String out = fun("Steve /party invite Bob", "Bob accept", "quit Bob", "Alex /party info");
        assertHas(out, "[Alex] Name : Fun", "[Alex] Leader : Steve", "[Alex] Managers : ");
        // Members are listed in the party's map order.
        assertTrue(out, out.contains("[Alex] Members : Alex, Bob\n") || out.contains("[Alex] Members : Bob, Alex\n"));
    }

    @Test
    public void statusShowsTheOnlineMembers() throws Exception {
        // Bob joined and then quit, so the status must leave him out while listing the two members
        // still online.
        String out = fun("Steve /party invite Bob", "Bob accept", "quit Bob", "Alex /party status");
        assertHas(out, "[Alex] opened Fun:",
                "[Alex]   Steve (Steve) | HP : 20.0/20.0 | Location : World world X 0 Y 64 Z 0",
                "[Alex]   Alex (Alex) | HP : 20.0/20.0 | Location : World world X 0 Y 64 Z 0");
        assertLacks(out, "  Bob (Bob)");
    }

    @Test
    public void partyChatReachesOnlyTheParty() throws Exception {
        // The first /party chat turns party chat on, so "secret" reaches only members as "[Fun]
        // Alex : secret", not Bob or the public chat; the second turns it off, so "hello" is
        // ordinary chat that Bob sees.
        String out = fun("Alex /party chat", "Alex secret", "Alex /party chat", "Alex hello");
        assertHas(out, "[Alex] Party chat : enabled", "[Steve] [Fun] Alex : secret", "[Alex] Party chat : disabled",
                "[Bob] <Alex> hello");
        assertLacks(out, "[Bob] [Fun] Alex : secret");
        assertLacks(out, "<Alex> secret");
    }

    @Test
    public void thePartyIsToldOfJoinsAndQuits() throws Exception {
        // Alex is in Fun, so his quit and join are told to Steve; Bob is in no party, so nothing
        // is said about him.
        String out = fun("quit Alex", "join Alex", "quit Bob");
        assertHas(out, "[Steve] Alex is now offline", "[Steve] Alex is now online");
        assertLacks(out, "Bob is now");
    }

    @Test
    public void theMaximumOfPlayersIsReadFromConfig() throws Exception {
        // A first session that only stops lets the plugin write its default config.yml into the
        // shared folder.
        party("stop");
        File config = new File(folder.getRoot(), "plugins/PartyCore/config.yml");
        String defaults = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
        assertTrue(defaults, defaults.contains("MaxPlayers: 10"));
        // The default of 10 is rewritten to 2 before the second session reads the file.
        Files.write(config.toPath(), defaults.replace("10", "2").getBytes(StandardCharsets.UTF_8));
        String out = fun("Steve /party invite Bob");
        // With room for 2, Steve and Alex fill the party, so the invitation to Bob is refused as
        // full.
        assertHas(out, "[Steve] Alex joined the party", "[Steve] Your party is full");
    }

    @Test
    public void partiesSurviveARestart() throws Exception {
        // The first session builds a party of three with Alex promoted; the second has only Bob
        // online and must still find the whole party, with Alex listed under Managers.
        fun("Steve /party invite Bob", "Bob accept", "Steve /party promote Alex");
        String out = party("join Bob", "Bob /party info");
        assertHas(out, "[Bob] Name : Fun", "[Bob] Leader : Steve", "[Bob] Managers : Alex", "[Bob] Members : Bob");
    }
}
