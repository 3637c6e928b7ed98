/*
 * Checks printed console output for shared team health, hunger and death and for the config
 * command. run swaps System.in and System.out for each launch and puts them back after, so
 * scenarios cannot run in parallel in one JVM. The @TempDir folder serves as the world, so saved
 * team state stays within one test. Expected numbers trace from a fresh player's health 20, food
 * 20 and saturation 5.
 */
package com.example;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.*;
import java.nio.file.*;
import net.fabricmc.loader.Launcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job through the real start: the launcher loads the mod, the console takes the lines. */
class SyncHungerAndHealthTest {
	/**
	 * A new folder for each test; teamStateSurvivesRestart launches twice on it, so the second
	 * start reads what the first saved under data.
	 */
	@TempDir
	Path world;

	/**
	 * Lines are joined with newlines so the console reads one command per line; when the input
	 * runs out the server saves and main returns, so each run ends without a stop line.
	 */
	String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			// The first argument is the world folder the server saves into.
			Launcher.main(new String[] {world.toString()});
		} finally {
			// Restored in finally so a launch that throws does not leave later tests reading and
			// printing through the redirected streams.
			System.setIn(in);
			System.setOut(out);
		}
		// The output starts with the server's start banner, so the checks use contains and
		// endsWith.
		return printed.toString(UTF_8);
	}

	@Test
	void configCommandsSetAndRefuse() throws Exception {
		String out = run("syncconfig hunger 2.5", "syncconfig saturation 0.5", "syncconfig healthregen 1", "syncconfig syncdeaths false",
				"syncconfig hunger 9", "syncconfig syncdeaths maybe", "syncconfig hunger", "syncconfig status");
		// Refused lines leave earlier values in place: status still shows 2.5x after hunger 9
		// fails the float range, and a bare 'syncconfig hunger' stops on a node with no command.
		assertTrue(out.contains("Hunger multiplier: 2.5x\n") && out.contains("found 9.0\n") && out.contains("found 'maybe'\n")
				&& out.contains("incomplete command: syncconfig hunger\n")
				&& out.endsWith(": 2.5x\nSaturation : 0.5x\nHealth regen: 1.0x\nDeath sync : disabled\n"), out);
	}

	@Test
	void joiningPlayerGetsTeamStats() throws Exception {
		// Alice drops from 20 to 14; bob's join is expected to send him that health in a packet,
		// printed as 'bob <-'.
		assertTrue(run("join alice", "damage alice 6", "join bob").endsWith("bob <- health 14.0 food 20 saturation 5.0\n"));
	}

	@Test
	void damageIsShared() throws Exception {
		assertTrue(run("join alice", "join bob", "damage alice 5", "list").endsWith("bob health=15.0 food=20 saturation=5.0\n"));
	}

	@Test
	void hungerAndSaturationFollowMultipliers() throws Exception {
		String out = run("join alice", "join bob", "syncconfig hunger 2", "syncconfig saturation 2", "tick 100", "list",
				"syncconfig hunger 0.5", "syncconfig saturation 0.5", "tick 200", "list");
		// Starts partway through alice's line, so one string covers both players.
		String both = "food=18 saturation=3.0\nbob health=20.0 food=18 saturation=3.0\n";
		// indexOf below lastIndexOf needs two separate matches, so the first list already shows
		// food 18 and saturation 3.0; halving both multipliers over twice the ticks must land on
		// the same values.
		assertTrue(out.indexOf(both) < out.lastIndexOf(both) && out.endsWith(both), out);
	}

	@Test
	void healthRegenFollowsMultiplier() throws Exception {
		String out = run("join alice", "join bob", "syncconfig healthregen 0.5", "tick 200", "list", "damage alice 4",
				"syncconfig healthregen 2", "tick 100", "list", "syncconfig healthregen 0.5", "tick 4000", "list");
		// The middle list must show 18.0: 16 after the damage, plus 2 over 100 ticks at 2x.
		assertTrue(out.contains("bob health=20.0") && out.contains("bob health=18.0")
				&& out.endsWith("bob health=1.0 food=20 saturation=5.0\n"), out);
	}

	@Test
	void deathIsSharedUnlessDisabled() throws Exception {
		// The list adds ' dead' for any player at health 0 or below.
		assertTrue(run("join alice", "join bob", "damage alice 20", "list").endsWith("bob health=0.0 food=20 saturation=5.0 dead\n"));
		assertTrue(run("syncconfig syncdeaths false", "join alice", "join bob", "damage alice 20", "list").endsWith("bob health=20.0 food=20 saturation=5.0\n"));
	}

	@Test
	void firstRespawnBringsTheTeamBack() throws Exception {
		String out = run("join alice", "join bob", "syncconfig hunger 2", "tick 100", "damage alice 20", "respawn alice", "list", "respawn bob");
		// Bob shows full health and food 20 (down from 18), without ' dead', and respawning him
		// prints 'bob is alive', so alice's respawn also brought him back.
		assertTrue(out.endsWith("alice health=20.0 food=20 saturation=5.0\nbob health=20.0 food=20 saturation=5.0\nbob is alive\n"), out);
	}

	@Test
	void onlyOperatorsConfigure() throws Exception {
		// 'as' runs the command at permission level 0, so the config node is hidden and the line
		// counts as incomplete.
		String out = run("join bob", "as bob syncconfig hunger 2", "syncconfig status");
		assertTrue(out.contains("incomplete command: syncconfig hunger 2\n") && out.contains("Hunger     : 1.0x"), out);
	}

	@Test
	void teamStateSurvivesRestart() throws Exception {
		run("syncconfig hunger 3", "syncconfig syncdeaths false", "join alice", "damage alice 6", "stop");
		// The second launch reads what stop saved, so bob joins at alice's 14 health, and status
		// shows 3.0x and disabled.
		String out = run("syncconfig status", "join bob", "list");
		assertTrue(out.contains(": 3.0x\n") && out.contains("disabled") && out.endsWith("bob health=14.0 food=20 saturation=5.0\n"), out);
	}

	@Test
	void missingSavedNameGivesDefault() throws Exception {
		Files.createDirectories(world.resolve("data"));
		Files.writeString(world.resolve("data/team_stats.dat"), "hungerRateMultiplier=3.0\n");
		// The saturation key is absent from the file, so that field takes its default, printed as
		// 1.0x.
		assertTrue(run("syncconfig status").contains(": 3.0x\nSaturation : 1.0x\n"));
	}
}
