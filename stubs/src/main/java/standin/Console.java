// Stand-in server's own code, not part of the Bukkit API: a console that loads one plugin jar,
// puts the players of a players.yml online and runs the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.PluginLoader;
import org.yaml.snakeyaml.Yaml;

/**
 * Usage: java -jar bukkit-standin.jar PLUGIN.jar players.yml. Input lines: "Name /cmd args" runs as
 * that player, "/cmd args" as the console, "Name" prints that player's state.
 */
public class Console {
	private static final CommandSender CONSOLE = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			// Every permission is granted here, whereas Bukkit's console, being an operator, is
			// still refused a permission registered with default false.
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		try (Reader reader = Files.newBufferedReader(new File(args[1]).toPath(), StandardCharsets.UTF_8)) {
			Map<String, Map<String, Object>> players = new Yaml().load(reader);
			players.forEach((name, state) -> server.addPlayer(player(name, state)));
		}
		PluginLoader loader = new PluginLoader(new File("plugins"));
		loader.load(new File(args[0]));
		Map<Player, Integer> printed = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			line = line.trim();
			if (line.startsWith("/")) {
				loader.dispatch(CONSOLE, line);
			} else if (!line.isEmpty()) {
				String[] parts = line.split(" +", 2);
				Player player = server.getPlayer(parts[0]);
				if (player == null) {
					System.out.println("No player " + parts[0] + " is online.");
				} else if (parts.length == 1) {
					System.out.println(describe(player));
				} else {
					loader.dispatch(player, parts[1]);
				}
			}
			for (Player player : server.getOnlinePlayers()) {
				List<String> messages = player.getMessages();
				for (int i = printed.getOrDefault(player, 0); i < messages.size(); i++) {
					System.out.println("[" + player.getName() + "] " + messages.get(i));
				}
				printed.put(player, messages.size());
			}
		}
		loader.disableAll();
	}

	@SuppressWarnings("unchecked")
	private static Player player(String name, Map<String, Object> state) {
		Player player = new Player(name);
		for (String permission : (List<String>) state.getOrDefault("permissions", List.of())) {
			player.addPermission(permission);
		}
		player.setGameMode(GameMode.valueOf((String) state.getOrDefault("gamemode", "SURVIVAL")));
		player.setHealth(((Number) state.getOrDefault("health", 20)).doubleValue());
		player.setFoodLevel((Integer) state.getOrDefault("food", 20));
		player.setLevel((Integer) state.getOrDefault("level", 0));
		player.setExp(((Number) state.getOrDefault("exp", 0)).floatValue());
		player.setTotalExperience((Integer) state.getOrDefault("total-experience", 0));
		player.setFlying((Boolean) state.getOrDefault("flying", false));
		player.setLocation(new Location(((Number) state.getOrDefault("y", 64)).doubleValue()));
		player.setAddress(new InetSocketAddress((String) state.getOrDefault("address", "127.0.0.1"), 25565));
		player.setLocale((String) state.getOrDefault("locale", "en_us"));
		List<ItemStack> items = stacks((List<String>) state.getOrDefault("items", List.of()));
		for (int slot = 0; slot < items.size(); slot++) {
			player.getInventory().setItem(slot, items.get(slot));
		}
		player.getEquipment().setArmorContents(stacks((List<String>) state.getOrDefault("armor", List.of())).toArray(new ItemStack[4]));
		return player;
	}

	/** Reads "MATERIAL", "MATERIAL:amount" or "MATERIAL:amount:durability" for each slot. */
	private static List<ItemStack> stacks(List<String> specs) {
		List<ItemStack> stacks = new ArrayList<>();
		for (String spec : specs) {
			String[] parts = spec.split(":");
			int amount = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;
			short durability = parts.length > 2 ? Short.parseShort(parts[2]) : 0;
			stacks.add(new ItemStack(Material.valueOf(parts[0]), amount, durability));
		}
		return stacks;
	}

	private static String describe(Player player) {
		return player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", level " + player.getLevel()
				+ ", exp " + player.getExp() + ", " + player.getGameMode() + ", items " + describe(player.getInventory().getContents())
				+ ", armor " + describe(player.getEquipment().getArmorContents());
	}

	private static String describe(ItemStack[] stacks) {
		List<String> described = new ArrayList<>();
		for (int slot = 0; slot < stacks.length; slot++) {
			ItemStack stack = stacks[slot];
			if (stack != null) {
				String owner = stack.getItemMeta() instanceof SkullMeta ? " owner " + ((SkullMeta) stack.getItemMeta()).getOwner() : "";
				described.add(slot + ":" + stack.getType() + " x" + stack.getAmount() + " durability " + stack.getDurability() + owner);
			}
		}
		return described.toString();
	}
}
