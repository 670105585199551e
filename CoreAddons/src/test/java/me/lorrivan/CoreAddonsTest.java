/*
 * Starts the plugin against a fresh server before each test, with two online players, and checks
 * every command by typing lines and reading back the chat each player got. Each test calls start
 * first, which sets the server, adds Alice and Bob, and loads the plugin. type and plain turn one
 * dispatched line into a colour-free string to compare. Player state (level, food, health,
 * inventory, durability) is then read to confirm what a command changed or left alone.
 */
package me.lorrivan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.PluginLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin from target/classes with the stand-in server's own loading and types commands
 * for online players, as a server does.
 */
class CoreAddonsTest
{
	/**
	 * JUnit gives each test a new empty folder, so every test begins without a config.yml and the
	 * plugin writes the default one.
	 */
	@TempDir
	File plugins;
	PluginLoader loader;
	Player alice;
	Player bob;

	@BeforeEach
	void start() throws Exception
	{
		//put the players online, alice with every permission the code checks, bob with none
		Bukkit.setServer(new Server());
		// Alice holds every permission the commands check, so failures in her tests come from
		// arguments, not permissions; Bob holds none.
		alice = online("Alice", "core.afk", "core.experience", "core.experience.help", "core.feed", "core.feed.others", "core.give",
				"core.heal", "core.heal.others", "core.repair", "core.repair.all", "core.skull", "core.skull.others", "core.playerinfo.ip");
		bob = online("Bob");
		//load and enable the plugin
		loader = new PluginLoader(plugins);
		// Loading from the compiled classes enables the plugin, which runs ConfigManager.setup and
		// reassigns the static CoreAddons.config for this test.
		loader.load(new File("target/classes"));
	}

	/**
	 * Builds a player, grants each listed permission and registers them with the server so
	 * commands can find them by name.
	 */
	Player online(String name, String... permissions)
	{
		Player player = new Player(name);
		for (String permission : permissions)
		{
			player.addPermission(permission);
		}
		Bukkit.getServer().addPlayer(player);
		return player;
	}

	/** Types a line for the player and returns the messages it got, colour codes removed. */
	String type(Player player, String line)
	{
		// Counts the existing messages first so that only replies to this one line are returned.
		int before = player.getMessages().size();
		loader.dispatch(player, line);
		return plain(player.getMessages().subList(before, player.getMessages().size()));
	}

	String plain(List<String> messages)
	{
		// The section sign and the one code character after it are removed, so "§7[Heal]" compares
		// as "[Heal]".
		return String.join("\n", messages).replaceAll("\u00A7.", "");
	}

	@Test
	void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception
	{
		File config = new File(plugins, "CoreAddons/config.yml");
		assertTrue(config.isFile());
		assertEquals("[Heal] You have been healed!", type(alice, "/heal"));
		//edit the config, then load the plugin again
		Files.writeString(config.toPath(), "Heal-prefix: '&7[Doctor]'\n");
		// A second loader on the same folder finds config.yml already present, so setup must not
		// overwrite the edited file.
		loader = new PluginLoader(plugins);
		loader.load(new File("target/classes"));
		assertEquals("[Doctor] You have been healed!", type(alice, "/heal"));
		assertEquals("Heal-prefix: '&7[Doctor]'\n", Files.readString(config.toPath()));
	}

	@Test
	void afkTellsThePlayerAndEveryone()
	{
		assertEquals("[AFK] You are now AFK\n[AFK] Alice is now AFK!", type(alice, "/afk"));
		// Bob got only the broadcast, not Alice's personal line.
		assertEquals("[AFK] Alice is now AFK!", plain(bob.getMessages()));
		//a number prints the integer lines and the usage, as the code writes them, a word only the usage
		assertEquals("Integer: 5\nInteger som: 15\n[AFK] Use /afk", type(alice, "/afk 5"));
		assertEquals("[AFK] Use /afk", type(alice, "/afk x"));
	}

	@Test
	void expShowsOwnAndOtherExperience()
	{
		alice.setLevel(2);
		alice.setExp(0.5f);
		String own = type(alice, "/exp");
		// Level 2 holds 2·2 + 6·2 = 16 points, and the next level needs 2·2 + 7 = 11, so half a
		// bar adds 5.5, giving 21.5, shown as 22.
		assertTrue(own.contains("Your Experience: 22\n"), own);
		// 22 points solve L² + 6L = 22, so L = √31 − 3 ≈ 2.57.
		assertTrue(own.contains("Your Level: 2.57\n"), own);
		//above level 15 and above level 30 the totals round-trip through set and look
		type(alice, "/exp set Bob 20L");
		// Above level 15 the total is 2.5L² − 40.5L + 360; for 20 that is 1000 − 810 + 360 = 550.
		assertTrue(type(alice, "/exp Bob").contains("Bob's experience: 550\n➤ Bob's levels: 20\n"));
		type(alice, "/exp set Bob 40L");
		// Above level 30 the total is 4.5L² − 162.5L + 2220; for 40 that is 7200 − 6500 + 2220 =
		// 2920.
		assertTrue(type(alice, "/exp Bob").contains("Bob's experience: 2920\n➤ Bob's levels: 40\n"));
	}

	@Test
	void expSetGiveAndTakeChangeLevelAndBar()
	{
		type(alice, "/exp set Bob 5L");
		assertLevel(5, 0, bob);
		type(alice, "/exp give Bob 3L");
		assertLevel(8, 0, bob);
		type(alice, "/exp take Bob 2L");
		assertLevel(6, 0, bob);
		//22 points: level sqrt(31) - 3
		type(alice, "/exp set Bob 22");
		// Level √31 − 3 ≈ 2.57 puts Bob at level 2 with a bar of √31 − 5 ≈ 0.57.
		assertLevel(2, Math.sqrt(31) - 5, bob);
		type(alice, "/exp give Bob 10");
		// 22 + 10 = 32 points give √(9 + 32) − 3 ≈ 3.40, so level 3 with a bar of √41 − 6.
		assertLevel(3, Math.sqrt(41) - 6, bob);
		type(alice, "/exp take Bob 7");
		// 32 − 7 = 25 points give √34 − 3 ≈ 2.83, so level 2 with a bar of √34 − 5.
		assertLevel(2, Math.sqrt(34) - 5, bob);
		//taking more points or levels than held stops at 0
		type(alice, "/exp set Bob 30");
		type(alice, "/exp take Bob 31");
		// Taking 31 from 30 would go to −1; the result must stay at 0 with an empty bar.
		assertLevel(0, 0, bob);
		type(alice, "/exp set Bob 9L");
		type(alice, "/exp take Bob 10L");
		assertLevel(0, 0, bob);
	}

	void assertLevel(int level, double exp, Player player)
	{
		assertEquals(level, player.getLevel());
		assertEquals(exp, player.getExp(), 0.001);
	}

	@Test
	void expRejectsBadArguments()
	{
		assertEquals("[Exp] Please enter an valid amount!", type(alice, "/exp give Bob lots"));
		assertEquals("[Exp] Use /exp <player>\n[Exp] Use /exp <set|give|take> <player> <amount>[L]", type(alice, "/exp add Bob 5"));
		// With only a subcommand and a name, the amount is missing and the general help lines come
		// back instead of an amount error.
		assertEquals("/exp [player|help]\n/exp <set|give|take> <player> <amount>[L]", type(alice, "/exp give Bob"));
		assertEquals(0, bob.getLevel());
	}

	@Test
	void feedFillsOwnAndOtherHunger()
	{
		alice.setFoodLevel(6);
		bob.setFoodLevel(3);
		assertEquals("[Feed] You have been fed!", type(alice, "/feed"));
		assertEquals("[Feed] You fed Bob", type(alice, "/feed Bob"));
		assertEquals(20, alice.getFoodLevel());
		assertEquals(20, bob.getFoodLevel());
	}

	@Test
	void healRestoresOwnAndOtherHealth()
	{
		alice.setHealth(5);
		bob.setHealth(2);
		type(alice, "/heal");
		assertEquals("[Heal] You health Bob", type(alice, "/heal Bob"));
		assertEquals(20, alice.getHealth());
		assertEquals(20, bob.getHealth());
	}

	@Test
	void giveAddsStacksToTheRightInventory()
	{
		assertEquals("[Give] You got 3 diamond's", type(alice, "/give diamond 3"));
		assertStack(Material.DIAMOND, 3, alice.getInventory().getContents()[0]);
		assertEquals("[Give] You got 100 stone's", type(alice, "/give Bob stone 100"));
		// 100 stone exceed one stack of 64, so the rest, 36, lands in the next slot.
		assertStack(Material.STONE, 64, bob.getInventory().getContents()[0]);
		assertStack(Material.STONE, 36, bob.getInventory().getContents()[1]);
	}

	@Test
	void giveRejectsBadItemsAmountsAndFullInventories()
	{
		assertEquals("[Give] Please enter a valid item!", type(alice, "/give unobtainium 1"));
		assertEquals("[Give] Please enter an valid amount!", type(alice, "/give stone some"));
		// Slots 0 to 35 cover the whole main inventory, leaving no room for the dirt.
		for (int slot = 0; slot < 36; slot++)
		{
			bob.getInventory().setItem(slot, new ItemStack(Material.DIRT, 1));
		}
		assertEquals("[Give] Bob should have atleast one slot free!", type(alice, "/give Bob dirt 1"));
		// The first slot still holds one dirt, so nothing was merged into it.
		assertEquals(1, bob.getInventory().getContents()[0].getAmount());
	}

	void assertStack(Material type, int amount, ItemStack stack)
	{
		assertEquals(type, stack.getType());
		assertEquals(amount, stack.getAmount());
	}

	@Test
	void repairMendsWhatWearsAndLeavesTheRest()
	{
		assertEquals("[Repair] Your hand it not broken dummy!", type(alice, "/repair hand"));
		// Slot 0 is the held item here, so /repair hand acts on the sword and leaves the pickaxe
		// at 90.
		ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 250);
		ItemStack pickaxe = new ItemStack(Material.IRON_PICKAXE, 1, (short) 90);
		ItemStack stone = new ItemStack(Material.STONE, 1, (short) 2);
		ItemStack helmet = new ItemStack(Material.GOLD_HELMET, 1, (short) 30);
		alice.getInventory().setItem(0, sword);
		alice.getInventory().setItem(1, pickaxe);
		alice.getInventory().setItem(2, stone);
		alice.getEquipment().setArmorContents(new ItemStack[] { null, null, null, helmet });
		assertEquals("[Repair] Item in your hand repaired!", type(alice, "/repair hand"));
		assertEquals(0, sword.getDurability());
		assertEquals(90, pickaxe.getDurability());
		assertEquals("[Repair] Everything is repaired!", type(alice, "/repair all"));
		assertEquals(0, pickaxe.getDurability());
		assertEquals(0, alice.getEquipment().getArmorContents()[3].getDurability());
		// Stone is not in RepairableMaterial, so even /repair all keeps its damage value of 2.
		assertEquals(2, stone.getDurability());
		//an item that does not wear is refused and left as it is
		alice.getInventory().setItem(0, stone);
		assertEquals("[Repair] You can't repair this!", type(alice, "/repair hand"));
		assertEquals(2, stone.getDurability());
	}

	@Test
	void skullGivesOwnOrNamedHead()
	{
		type(alice, "/skull");
		type(alice, "/skull Notch");
		ItemStack[] contents = alice.getInventory().getContents();
		assertSkull("Alice", contents[0]);
		assertSkull("Notch", contents[1]);
	}

	void assertSkull(String owner, ItemStack head)
	{
		assertStack(Material.SKULL_ITEM, 1, head);
		assertEquals(3, head.getDurability());
		assertEquals(owner, ((SkullMeta) head.getItemMeta()).getOwner());
	}

	@Test
	void playerInfoShowsTheTarget()
	{
		bob.setLocale("de_de");
		String info = type(alice, "/playerinfo Bob");
		assertTrue(info.contains("Player: Bob\nUUID: " + bob.getUniqueId() + "\nGamemode: SURVIVAL\n"), info);
		assertTrue(info.contains("Language: de_de\n"), info);
		// /info must produce exactly the same lines as /playerinfo.
		assertEquals(info, type(alice, "/info Bob"));
	}

	@Test
	void playerInfoLinesDependOnGameModeAndViewer()
	{
		//a survival target shows health, hunger, exp and height, and the viewer with the permission its IP
		String survival = type(alice, "/info Bob");
		// Bob has never been given experience, so the Exp line reads 0.
		assertTrue(survival.contains("Health: 20.0\n  Hunger: 20\n  Exp: 0\n  Height : 64.0\n"), survival);
		assertFalse(survival.contains("Flying"));
		assertTrue(survival.contains("IP: 127.0.0.1\n"), survival);
		//a creative target shows flying instead, and a viewer without the permission no IP
		alice.setGameMode(GameMode.CREATIVE);
		alice.setFlying(true);
		String creative = type(bob, "/info Alice");
		assertTrue(creative.contains("Flying: true\n"), creative);
		assertFalse(creative.contains("Health"));
		assertFalse(creative.contains("IP:"));
		assertEquals("[Info] Please use /info <player>!", type(bob, "/info"));
	}

	@Test
	void eachPermissionRefusesWithoutIt()
	{
		Player carol = online("Carol", "core.feed", "core.heal", "core.repair", "core.skull");
		ItemStack sword = new ItemStack(Material.IRON_SWORD, 1, (short) 50);
		carol.getInventory().setItem(0, sword);
		bob.getInventory().setItem(0, sword);
		bob.setFoodLevel(5);
		bob.setHealth(5);
		for (String line : List.of("/afk", "/exp set Alice 5L", "/feed", "/give stone 1", "/heal", "/repair hand", "/skull"))
		{
			// Bob has no permissions, so every base command must reply with a permission message.
			assertTrue(type(bob, line).contains("permission"), line);
		}
		// Without core.experience.help the word help is looked up as a player name.
		assertEquals("[Exp] Player help not found!", type(bob, "/exp help"));
		for (String line : List.of("/feed Bob", "/heal Bob", "/repair all", "/skull Notch"))
		{
			assertTrue(type(carol, line).contains("permission"), line);
		}
		// Alice is never addressed, and the other checks confirm no refused command changed level,
		// food, health, durability or inventory.
		assertEquals(List.of(), alice.getMessages());
		assertEquals(0, alice.getLevel());
		assertEquals(5, bob.getFoodLevel());
		assertEquals(5, bob.getHealth());
		assertEquals(50, sword.getDurability());
		// Slot 0 holds the sword and slot 1 is still free, so no head or item was added.
		assertEquals(1, bob.getInventory().firstEmpty());
		assertEquals(1, carol.getInventory().firstEmpty());
	}

	@Test
	void consoleIsRefusedByEveryCommand()
	{
		List<String> received = new ArrayList<>();
		// This sender reports every permission granted, so only the player check can stop the
		// commands.
		CommandSender console = new CommandSender()
		{
			public void sendMessage(String message)
			{
				received.add(message);
			}

			public String getName()
			{
				return "CONSOLE";
			}

			public boolean hasPermission(String permission)
			{
				return true;
			}
		};
		for (String line : List.of("/afk", "/exp", "/feed", "/give stone 1", "/heal", "/repair hand", "/skull", "/playerinfo Bob"))
		{
			loader.dispatch(console, line);
		}
		// Refusals for a non-player sender go to the server log, so the console receives no chat
		// at all.
		assertEquals(List.of(), received);
		assertEquals(List.of(), alice.getMessages());
		assertEquals(List.of(), bob.getMessages());
	}

	@Test
	void offlineNamesAreNotFound()
	{
		for (String line : List.of("/exp Zed", "/exp give Zed 5", "/feed Zed", "/give Zed stone 1", "/heal Zed", "/playerinfo Zed"))
		{
			String reply = type(alice, line);
			// Both reply wordings used across the commands are accepted, whatever the bracketed
			// prefix.
			assertTrue(reply.matches("\\[\\w+\\] (Player Zed not found|Could not find player  Zed)!"), reply);
		}
		// The failed /give Zed must not have put stone into Alice's inventory.
		assertNull(alice.getInventory().getContents()[0]);
	}
}
