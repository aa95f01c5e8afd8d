/*
 * Checks the Freeze plug-in. It keeps frozen names under save in config.yml, holds a frozen player
 * in place and frees the player once they quit.
 */
package top.cyrebex.ss.lite;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class FreezeTest extends PluginTest {
	FreezeTest() {
		super("Freeze");
	}

	@Test
	void freezeSavesTheNameAndTellsTheTarget() throws IOException {
		start(null);
		run("join Alice", "perm Alice freeze.use", "join Bob");
		assertHas(run("Alice: /freeze bob"), "[Alice] §cYou freeze Bob Successfully", "[Bob] §c§lYou have been frozen!", "[Bob] §cWait for the staff.");
		assertHas(read("config.yml"), "save:\n- Bob\n");
		// The already-frozen check ignores case.
		assertHas(run("Alice: /freeze BOB"), "[Alice] §bTarget was already frozen");
	}

	@Test
	void unfreezeTakesTheNameOff() throws IOException {
		start(null);
		run("join Alice", "perm Alice freeze.use", "join Bob", "Alice: /freeze Bob");
		assertHas(run("Alice: /unfreeze bob"), "[Alice] §bYou have unfrozen bob Successfully");
		assertHas(read("config.yml"), "save: []\n");
		assertLacks(run("move Bob 1 2 3"), "cancelled");
	}

	@Test
	void refusals() throws IOException {
		start(null);
		run("join Alice", "perm Alice freeze.use", "join Bob", "join Carol");
		// Bob lacks freeze.use and gets no reply. With nobody frozen yet, Alice's /unfreeze Carol
		// prints nothing to her either.
		assertLacks(run("Bob: /freeze Carol", "Bob: /unfreeze Carol", "Alice: /unfreeze Carol"), "[Bob]", "[Alice]");
		assertHas(run("Alice: /freeze Nobody"), "[Alice] §cTarget it not online!");
		run("Alice: /freeze Carol");
		assertHas(run("Alice: /freeze Carol"), "[Alice] §bTarget was already frozen");
		// Once Carol is listed, unfreezing someone else gets the not-frozen reply.
		assertHas(run("Alice: /unfreeze Bob"), "[Alice] §cTarget was not frozen!");
		assertHas(run("Alice: /unfreeze"), "[Alice] §cUsage: /unfreeze [Player]");
	}

	@Test
	void frozenPlayerIsHeldUntilTheyQuit() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "Alice: /freeze Bob");
		// The line hit Bob Alice has Alice strike Bob, and his health stays at 20.
		assertHas(run("move Bob 1 2 3", "hit Bob Alice", "look Bob"), "(PlayerMoveEvent cancelled)", "at 0.0 64.0 0.0, health 20.0");
		String said = run("Bob: hello");
		// A fixed line replaces what Bob typed.
		assertHas(said, "[Alice] <Bob> I Love SampleCraft", "(AsyncPlayerChatEvent cancelled)");
		assertLacks(said, "hello", "SEVERE");
		// Quitting makes the plug-in run the server command list, which the stub does not know,
		// and takes Bob off the list.
		assertHas(run("quit Bob"), "[console] Unknown command: list");
		assertHas(read("config.yml"), "save: []\n");
		// After rejoining, Bob moves freely and the hit lowers his health.
		assertLacks(run("join Bob", "move Bob 1 2 3", "hit Bob Alice", "look Bob"), "cancelled", "health 20.0");
		// Alice was not frozen, so her quit runs no command.
		assertLacks(run("quit Alice"), "Unknown command");
	}
}
