/*
 * Checks the start and stop of AdvancedFreeze and its PlaceholderAPI switch. The first test
 * compares the written config with the bundled one. It then sends each command bare, as an op, and
 * expects an answer with no error.
 */
package top.cyrebex.ss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
	StartTest() {
		super("AdvancedFreeze");
	}

	@Test
	void startWritesTheConfigAndEveryCommandAnswersUntilTheStop() throws IOException {
		assertHas(start(null), "Loaded Advanced Freeze Successfully", "[INFO] Enabled AdvancedFreeze");
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), read("config.yml"));
		run("join Alice op");
		for (String command : new String[] { "freeze", "unfreeze", "setsslocation", "setspawnlocation", "vanish", "viewinventory",
				"staffmode", "serverstats", "checkstatus", "report", "radmin", "clearchat", "adminchat" }) {
			String printed = run("Alice: /" + command);
			// SEVERE appears when a command throws, because the stub server logs such errors at
			// that level.
			assertTrue(printed.contains("[Alice] ") && !printed.contains("Unknown command") && !printed.contains("SEVERE"), printed);
		}
		String printed = run("stop");
		assertHas(printed, "UnLoaded Advanced Freeze Successfully");
		assertLacks(printed, "SEVERE");
	}

	@Test
	void withPlaceholderApiSwitchedOnItMustBeThere() throws IOException {
		String config = "PlaceHolderAPI:\n  Enable: true\n";
		// Enabling fails, so the stub server skips the disabled plug-in and its commands answer as
		// unknown.
		assertHas(start(config), "[SEVERE] Could not enable AdvancedFreeze", "Could Not Find PlaceHolderAPI!");
		assertHas(run("join Alice op", "Alice: /freeze Alice"), "[Alice] Unknown command: freeze Alice");
	}

	@Test
	void placeholderApiResolvesTheNotFrozenMessageForTheTarget() throws IOException {
		String config = "PlaceHolderAPI:\n  Enable: true\nAdminMessages:\n  NoUnFreeze: '&c%player_name% is not frozen'\n";
		// The second argument adds the placeholder stub's classes. The placeholder is then filled
		// with the target, Bob, rather than the sender.
		assertHas(start(config, "../stubs/placeholderapi/target/classes"), "[INFO] Enabled PlaceholderAPI", "[INFO] Enabled AdvancedFreeze");
		assertHas(run("join Alice op", "join Bob", "join Carol", "Alice: /freeze Carol", "Alice: /unfreeze Bob"), "[Alice] §cBob is not frozen");
	}
}
