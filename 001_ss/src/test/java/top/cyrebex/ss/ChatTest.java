/*
 * Checks the AdvancedFreeze chat and report commands. Each test starts the plug-in with its
 * default config, joins players with console lines, has them type commands and matches the
 * replies. Each reply is printed after the receiving player's name in brackets. Refusals for the
 * console, for missing permission and for bad arguments are checked beside each success.
 */
package top.cyrebex.ss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class ChatTest extends PluginTest {
	ChatTest() {
		super("AdvancedFreeze");
	}

	@Test
	void serverStatsFillsInTpsAndOnline() throws IOException {
		start(null);
		// Three ticks pass first, so the stub's TPS has tick times to measure. The rate may print
		// as a whole number or with one or two decimals, and Online counts Alice and Bob.
		String stats = run("join Alice", "join Bob", "wait 3", "Alice: /serverstats");
		assertTrue(stats.matches("(?s).*\\[Alice\\] §eTPS: \\d+(\\.\\d{1,2})?\n\\[Alice\\] §eOnline: 2\n"), stats);
		assertHas(run("/serverstats"), "[console] Only Use For Players");
	}

	@Test
	void clearChatPushesSixteenBlankLines() throws IOException {
		start(null);
		run("join Alice op", "join Bob");
		String cleared = run("Alice: /clearchat");
		// With limit -1, split keeps a trailing empty piece, so the number of pieces minus one
		// counts the blank lines Bob got: 16 separators give 17 pieces.
		assertEquals(16, cleared.split("\\[Bob\\] {33}\n", -1).length - 1, cleared);
		assertHas(cleared, "[Alice] §aChat has been cleared");
		assertHas(run("Bob: /clearchat"), "[Bob] §cYou do not have permission");
	}

	@Test
	void adminChatReachesTheAdminsAlone() throws IOException {
		start(null);
		// Alice is op, Bob holds freeze.admin, Carol holds only adminchat.use and Dave holds
		// nothing. The message reaches Alice and Bob, but neither Carol herself nor Dave.
		run("join Alice op", "join Bob", "perm Bob freeze.admin", "join Carol", "perm Carol adminchat.use", "join Dave");
		String said = run("Carol: /adminchat hello");
		assertHas(said, "[Alice] §c[AdminChat] §aCarol: hello", "[Bob] §c[AdminChat] §aCarol: hello");
		assertLacks(said, "[Carol] §c[AdminChat]", "[Dave]");
		// A message of more than one word is refused with the help text.
		assertHas(run("Carol: /adminchat hello there"), "[Carol] §e/freeze <player>");
	}

	@Test
	void reportTellsTheReporterAndTheAdmins() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol");
		// A reason is matched ignoring case and printed in full, and a comma list is printed in
		// brackets.
		assertHas(run("Carol: /report Bob HACK"), "[Carol] §aYou reported Bob for Hacking", "[Alice] §cCarol reported Bob for Hacking");
		assertHas(run("Carol: /report Bob hack,fly"), "[Carol] §aYou reported Bob for [Hacking,Flying]", "[Alice] §cCarol reported Bob for [Hacking,Flying]");
	}

	@Test
	void reportRefusals() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol");
		assertHas(run("Carol: /report Bob"), "[Carol] §cUsage: /report", "[Carol] §cReasons: Hacking,Flying,Spamming");
		assertHas(run("Carol: /report Nobody hack"), "[Carol] §cThat player is not online");
		// An unknown word, an empty item between commas, or one unknown item among known ones each
		// reject the whole report.
		assertHas(run("Carol: /report Bob cheat", "Carol: /report Bob hack,,fly", "Carol: /report Bob hack,cheat"),
				"[Carol] §cUnknown reason; the reasons are Hacking,Flying,Spamming\n".repeat(3));
	}

	@Test
	void radminKeepsTheBlacklist() throws IOException {
		start(null);
		// Carol quits first, so the ban acts on a player who has joined but is offline.
		run("join Alice op", "join Bob", "join Carol", "quit Carol");
		assertHas(run("Alice: /radmin ban Carol"), "[Alice] §aCarol may no longer report");
		assertHas(read("config.yml"), "  blacklist:\n  - Carol\n");
		assertHas(run("Alice: /radmin ban Carol"), "[Alice] §cThat player is already blacklisted");
		assertHas(run("join Carol", "Carol: /report Bob hack"), "[Carol] §cYou may not report players");
		assertHas(run("Alice: /radmin unban Carol"), "[Alice] §aCarol may report again");
		assertHas(read("config.yml"), "  blacklist: []\n");
		assertHas(run("Alice: /radmin unban Carol"), "[Alice] §cThat player is not blacklisted");
		assertHas(run("Alice: /radmin ban Nobody", "Alice: /radmin unban Nobody"), "[Alice] §cThat player has never joined\n".repeat(2));
		assertHas(run("Alice: /radmin reload x"), "[Alice] Reloaded Configuation Successfully");
		assertHas(run("Alice: /radmin"), "[Alice] §e/radmin <ban|unban> <player>");
		assertHas(run("Bob: /radmin ban Carol"), "[Bob] §cYou do not have permission");
	}
}
