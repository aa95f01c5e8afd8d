/*
 * Checks vanish, staff mode and inventory viewing in AdvancedFreeze. The look line reports whom a
 * player cannot see and which screen is open, which shows the effect of each command or
 * right-click. Staff mode is checked both for the tools it gives and for the damage and drops it
 * blocks.
 */
package top.cyrebex.ss;

import java.io.IOException;

import org.bukkit.PluginTest;
import org.junit.jupiter.api.Test;

class StaffTest extends PluginTest {
	StaffTest() {
		super("AdvancedFreeze");
	}

	@Test
	void vanishHidesTheSenderFromEveryoneUntilTheNextVanish() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol op");
		// A bare /vanish hides Alice from everyone and flips her status to Vanished.
		assertHas(run("Alice: /vanish", "look Bob", "Alice: /checkstatus"), "[Alice] §aYou vanished", "cannot see: [Alice]", "[Alice] Vanished");
		assertHas(run("Carol: /vanish", "look Bob"), "[Carol] §aYou vanished", "cannot see: [Alice, Carol]");
		// A second bare /vanish brings Alice back, while Carol stays hidden.
		assertHas(run("Alice: /vanish", "look Bob", "Alice: /checkstatus"), "[Alice] You unvanished yourself", "cannot see: [Carol]", "[Alice] NotVanished");
	}

	@Test
	void vanishOfANameHidesItFromTheSenderAlone() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "join Carol");
		// A name hides that player from the sender alone.
		assertHas(run("Alice: /vanish Bob", "look Alice"), "[Alice] §aYou can no longer see Bob", "cannot see: [Bob]");
		assertHas(run("look Carol"), "cannot see: []");
	}

	@Test
	void staffModeGivesToolsThatWork() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "hold Bob DIAMOND", "hold Alice STICK");
		// Outside staff mode, a plain stick does nothing when used on a player.
		assertHas(run("rightclick Alice Bob", "look Alice"), "open: Inventory [0] STICK");
		assertHas(run("Alice: /staffmode on", "look Alice"), "[Alice] You now has been staff", "health 20.0, food 100, CREATIVE, flying true",
				"[0] STICK:0 x1 \"§cView Inventory §7(Right-Click Player)\"", "[4] BLAZE_ROD:0 x1 \"§cVanish YourSelf §7(Right-Click)\"");
		assertHas(run("hurt Alice FALL", "hit Alice Bob", "drop Alice"), "(EntityDamageEvent cancelled)", "(EntityDamageByEntityEvent cancelled)",
				"(PlayerDropItemEvent cancelled)");
		assertLacks(run("hurt Bob FALL", "hit Bob Alice"), "cancelled");
		assertHas(run("rightclick Alice", "rightclick Alice Bob", "look Alice"), "open: §cViewing Inventory > §e§lBob [0] DIAMOND:0 x1\n");
		// Right-clicking a player with the rod does nothing. Only clicking the air toggles vanish,
		// as the next step shows again.
		assertHas(run("hold Alice BLAZE_ROD", "rightclick Alice Bob", "rightclick Alice", "look Bob"), "[Alice] §aYou vanished", "cannot see: [Alice]");
		assertHas(run("rightclick Alice", "look Bob"), "[Alice] You unvanished yourself", "cannot see: []");
		// Leaving staff mode restores survival, food 20 and no flight, and leaves the inventory
		// empty.
		assertHas(run("Alice: /staffmode off", "look Alice"), "[Alice] You now has not been staff", "health 20.0, food 20, SURVIVAL, flying false\n", "inventory:\n");
		assertLacks(run("hurt Alice FALL"), "cancelled");
	}

	@Test
	void viewInventoryShowsTheTargetsItems() throws IOException {
		start(null);
		run("join Alice op", "join Bob", "hold Bob DIAMOND", "pickup Bob APPLE");
		// The title keeps the name as typed, in lower case, while the items shown are Bob's.
		assertHas(run("Alice: /viewinventory bob", "look Alice"), "open: §cViewing Inventory > §e§lbob [0] DIAMOND:0 x1 [1] APPLE:0 x1\n");
	}

	@Test
	void refusals() throws IOException {
		start(null);
		run("join Alice op", "join Bob");
		assertHas(run("/vanish", "/viewinventory Bob"), "[console] Only Use For Players\n[console] Only Use For Players");
		assertHas(run("Bob: /vanish", "Bob: /staffmode on", "Bob: /viewinventory Alice"), "[Bob] §cYou do not have permission\n".repeat(3));
		assertHas(run("Alice: /vanish Nobody", "Alice: /viewinventory Nobody"), "[Alice] §cThat player is not online\n".repeat(2));
		assertHas(run("Alice: /staffmode", "Alice: /viewinventory"), "[Alice] §e/freeze <player>", "[Alice] §e/report");
		// The refused commands left Alice in survival with nothing opened.
		assertHas(run("look Alice"), "SURVIVAL, flying false\n", "open: Inventory\n");
	}
}
