// Stand-in for the Bukkit server API, written from the plugin's own calls; not the real server.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** An online player and the state the server keeps for it. */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final EntityEquipment equipment = new EntityEquipment();
	private final Handle handle = new Handle();
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private float exp;
	private int totalExperience;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean flying;
	private Location location = new Location(64);
	private InetSocketAddress address = new InetSocketAddress("127.0.0.1", 25565);

	/** The server's own object behind the player; the client's language is kept in it. */
	public static class Handle {
		private String locale = "en_us";
	}

	public Player(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every message this player has received, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/** The id an offline-mode server gives this name. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/** The most health this player can have: 20, as no attribute changes it here. */
	public double getMaxHealth() {
		return 20;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** The experience bar towards the next level, from 0 to 1. */
	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void setAddress(InetSocketAddress address) {
		this.address = address;
	}

	public void setLocale(String locale) {
		handle.locale = locale;
	}

	public Handle getHandle() {
		return handle;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	/** The stack in slot 0, or an AIR stack when that slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack hand = inventory.getContents()[0];
		return hand == null ? new ItemStack(Material.AIR, 0) : hand;
	}
}
