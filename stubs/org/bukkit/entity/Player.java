// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Place, level and held item are fixed at join and never change, unlike a live Bukkit player.
 */
public class Player extends CommandSender {
	private final Location location;
	private final int level;
	private final ItemStack itemInHand;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location, int level, ItemStack itemInHand, boolean op) {
		super(name, op);
		this.location = location;
		this.level = level;
		this.itemInHand = itemInHand;
	}

	public String getDisplayName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getLevel() {
		return level;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
