/*
 * Checks that Freeze starts, writes its bundled config unchanged, answers both bare commands with
 * their usage and stops without errors.
 */
package top.cyrebex.ss.lite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {
	StartTest() {
		super("Freeze");
	}

	@Test
	void startWritesTheConfigAndBothCommandsAnswer() throws IOException {
		assertHas(start(null), "[INFO] Freeze Plugin Enabled", "[INFO] Enabled Freeze");
		assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), read("config.yml"));
		assertHas(run("join Alice op", "Alice: /freeze", "Alice: /unfreeze"), "[Alice] §cUsage: /freeze [Player]", "[Alice] §cUsage: /unfreeze [Player]");
		assertLacks(run("stop"), "SEVERE");
	}
}
