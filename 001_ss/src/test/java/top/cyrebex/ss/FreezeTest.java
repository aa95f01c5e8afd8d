/*
 * Checks freezing and unfreezing by AdvancedFreeze. After /freeze, the look line shows where the
 * target stands, its items, the screen opened on it and its effects. Lines such as move, break or
 * hit show which events are cancelled, and the frozen names are read back from config.yml. The
 * last test starts with a config that switches the rules off and checks each effect is gone.
 */
package top.cyrebex.ss;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class FreezeTest extends PluginTest {
	FreezeTest() {
		super("AdvancedFreeze");
	}

	@Test
	void freezeHoldsTheTarget() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "hold Bob DIAMOND");
		// The lower-case name still finds Bob, because the stub server matches online names
		// ignoring case.
		assertHas(run("Alice: /freeze bob"), "[Alice] §eAlice froze Bob", "[Alice] §aYou froze Bob", "[Bob] §cYou have been frozen by staff.");
		assertHas(read("config.yml"), "FreezeList:\n- Bob\n");
		String look = run("look Bob");
		// Frozen, Bob is moved to 0 100 0 and gets a named ice item, an ice helmet, a screen with
		// paper, book and compass, and three effects.
		assertHas(look, "Bob in world at 0.0 100.0 0.0", "[8] ICE:0 x1 \"§b§lYou are frozen\"", "helmet: ICE:0 x1",
				"open: §cYou are frozen [2] PAPER:0 x1 \"§eDo not log out\" [4] BOOK:0 x1 \"§eFollow the staff's orders\" [6] COMPASS",
				"effects: [BLINDNESS 200", "JUMP -200", "SLOW_DIGGING 200");
		assertLacks(look, "DIAMOND", "[9]");
	}

	@Test
	void unfreezeReleasesTheTarget() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "Alice: /freeze Bob");
		assertHas(run("Alice: /unfreeze Bob"), "[Bob] §aYou have been unfrozen.", "[Alice] §aYou unfroze Bob");
		assertHas(read("config.yml"), "FreezeList: []");
		// Unfreezing puts Bob back at 0 64 0 and leaves him with no items, helmet or effects.
		assertHas(run("look Bob"), "Bob in world at 0.0 64.0 0.0", "inventory:\n", "helmet: null", "open: Inventory\n", "effects: []");
		assertLacks(run("move Bob 1 2 3", "close Bob", "wait 1", "look Bob"), "cancelled", "open: §c");
	}

	@Test
	void refusals() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol");
		assertHas(run("Bob: /freeze Carol", "Bob: /unfreeze Carol"), "[Bob] §cYou do not have permission\n[Bob] §cYou do not have permission");
		assertHas(run("Alice: /freeze", "Alice: /unfreeze Carol Bob"), "[Alice] §e/freeze <player>", "[Alice] §e/report");
		assertHas(run("Alice: /freeze Nobody", "Alice: /unfreeze Nobody"), "[Alice] §cThat player is not online\n[Alice] §cThat player is not online");
		assertHas(run("Alice: /unfreeze Carol"), "[Alice] §cThat player is not frozen");
		run("Alice: /freeze Carol");
		assertHas(run("Alice: /unfreeze Bob"), "[Alice] §cThat player is not frozen");
		// The already-frozen check ignores case, and Carol stays listed only once.
		assertHas(run("Alice: /freeze carol"), "[Alice] §cThat player is already frozen");
		assertHas(read("config.yml"), "FreezeList:\n- Carol\nHelp");
		run("Alice: /unfreeze Carol");
		assertLacks(run("move Carol 1 2 3"), "cancelled");
	}

	@Test
	void frozenPlayerIsHeldUntilUnfrozen() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol", "Alice: /freeze Bob");
		assertHas(run("move Bob 1 2 3", "break Bob", "place Bob", "drop Bob", "hit Bob Carol", "click Bob 2", "close Bob", "look Bob"),
				"(PlayerMoveEvent cancelled)", "(BlockBreakEvent cancelled)", "(BlockPlaceEvent cancelled)", "(PlayerDropItemEvent cancelled)",
				"(EntityDamageByEntityEvent cancelled)", "(InventoryClickEvent cancelled)", "open: Inventory [0] ICE");
		// One tick after the close, the frozen screen is open again, and the cancelled hit left
		// his health at 20.
		assertHas(run("wait 1", "look Bob"), "at 0.0 100.0 0.0, health 20.0", "[0] ICE", "open: §cYou are frozen [2] PAPER");
		// Quitting while frozen makes the plug-in run a ban command, which the stub server does
		// not know, and warns the op.
		assertHas(run("quit Bob"), "[console] Unknown command: ban Bob Logged out while frozen", "[Alice] §cBob logged out while frozen");
		assertHas(run("join Bob", "look Bob"), "inventory:\n", "helmet: null", "effects: []");
		// Rejoining strips Bob's items and effects, yet he is still held.
		assertHas(run("move Bob 1 2 3"), "(PlayerMoveEvent cancelled)");
	}

	@Test
	void optionsSwitchTheRulesOff() throws IOException {
		start("Options:\n  DeathPlayer: true\n  MoveCancel: false\n  NoBreak: false\n  PlaceCancel: false\n  DropCancel: false\n"
				+ "  NoDamage: false\n  BanCommand: false\n  ExtendFreeze: true\nFreezeItem:\n  Enable: false\nInventory:\n  Enable: false\n"
				+ "FrozenLocation:\n  EnableTeleport: false\n");
		run("join Alice op", "join Bob", "join Carol", "hold Bob DIAMOND");
		// With these options, Bob dies, stays at 0 64 0, keeps his diamond and gets no effects.
		assertHas(run("Alice: /freeze Bob", "look Bob"), "at 0.0 64.0 0.0, health 0.0", "open: Inventory [0] DIAMOND:0 x1\n", "effects: []");
		assertLacks(run("move Bob 1 2 3", "break Bob", "place Bob", "drop Bob", "hit Bob Carol"), "cancelled");
		String quit = run("quit Bob");
		assertHas(quit, "[Alice] §cBob logged out while frozen");
		assertLacks(quit, "ban Bob");
		assertHas(run("join Bob", "close Bob", "wait 1", "look Bob"), "open: Inventory\n");
		// With these options, Bob's quit also left FreezeList empty.
		assertHas(read("config.yml"), "FreezeList: []");
	}
}
