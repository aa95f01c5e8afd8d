/*
 * Checks that /setsslocation and /setspawnlocation save the sender's current spot, and that the
 * next freeze or unfreeze moves the target there. Only players with permission may set them.
 */
package top.cyrebex.ss;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class LocationTest extends PluginTest {
	LocationTest() {
		super("AdvancedFreeze");
	}

	@Test
	void nextFrozenPlayerGoesToTheFrozenLocation() throws IOException {
		start(null);
		// The world line creates the nether world in the stub server and keeps Alice's coordinates
		// until move changes them.
		run("join Alice op", "join Bob", "world Alice nether", "move Alice 12 70 -5");
		assertHas(run("Alice: /setsslocation"), "[Alice] §aFrozen location set to nether 12 70 -5");
		assertHas(run("Alice: /freeze Bob", "look Bob"), "Bob in nether at 12.0 70.0 -5.0");
	}

	@Test
	void nextUnfrozenPlayerGoesToTheSpawnLocation() throws IOException {
		start(null);
		// Alice moves only after freezing Bob, so the spawn spot is read where she then stands in
		// world.
		run("join Alice op", "join Bob", "Alice: /freeze Bob", "move Alice 12 70 -5");
		assertHas(run("Alice: /setspawnlocation"), "[Alice] §aSpawn location set to world 12 70 -5");
		assertHas(run("Alice: /unfreeze Bob", "look Bob"), "Bob in world at 12.0 70.0 -5.0");
	}

	@Test
	void refusals() throws IOException {
		start(null);
		run("join Bob");
		assertHas(run("/setsslocation", "/setspawnlocation"), "[console] Only Use For Players\n[console] Only Use For Players");
		assertHas(run("Bob: /setsslocation", "Bob: /setspawnlocation"), "[Bob] §cYou do not have permission\n[Bob] §cYou do not have permission");
	}
}
