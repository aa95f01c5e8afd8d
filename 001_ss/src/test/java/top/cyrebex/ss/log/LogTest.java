/*
 * Checks the per-player files under Logs, which get one timestamped line for each logged event,
 * and the config switches that turn each kind of line off.
 */
package top.cyrebex.ss.log;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class LogTest extends PluginTest {
	LogTest() {
		super("AdvancedFreeze");
	}

	@Test
	void eachEventWritesATimestampedLine() throws IOException {
		start(null);
		run("join Alice", "join Bob");
		assertTrue(read("Logs/Bob.yml").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d: Bob Joined The Game...\n"), read("Logs/Bob.yml"));
		// Each pair holds a console line and the text it must add to Bob's log. The file is read
		// again after every step.
		String[][] steps = { { "Bob: hello", "Bob: hello" }, { "Bob: /checkstatus", "Bob: /checkstatus" },
				{ "world Bob nether", "Bob Entered World nether" }, { "pickup Bob APPLE", "Bob Picked UP Item APPLE In The World nether" },
				{ "drop Bob", "Bob Dropped Item APPLE In The World nether" }, { "eat Bob BREAD", "Bob Used Item BREAD In The World nether" },
				{ "hurt Bob FALL", "Bob Was Damaged By FALL" }, { "die Bob", "Bob died" }, { "quit Bob", "Bob Quit The Game..." } };
		for (String[] step : steps) {
			run(step[0]);
			assertHas(read("Logs/Bob.yml"), step[1]);
		}
	}

	@Test
	void aSwitchedOffEventWritesNothing() throws IOException {
		start("PlayerLogger:\n  JoinLog: false\n  ChatLog: false\n  DeathLog: false\n  QuitLog: false\n  CommandLog: false\n"
				+ "  WorldChangeLog: false\n  ItemPickUPLog: false\n  ItemDropLog: false\n  ItemConsumeLog: false\n  PlayerDamagedBySomeThingLog: false\n");
		run("join Alice", "join Bob", "Bob: hello", "Bob: /checkstatus", "world Bob nether", "pickup Bob APPLE", "drop Bob", "eat Bob BREAD",
				"hurt Bob FALL", "hit Bob Alice", "die Bob", "quit Bob");
		String log = read("Logs/Bob.yml");
		// With all listed switches off, only the hit by Alice is still written. The pattern
		// accepts the timestamp with or without quotes.
		assertTrue(log.matches("'?\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d'?: Bob was damaged by Alice\n"), log);
	}
}
