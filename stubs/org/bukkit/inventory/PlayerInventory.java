// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	public final List<ItemStack> items = new ArrayList<>();

	/**
	 * Just appends; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack... added) {
		items.addAll(Arrays.asList(added));
	}
}
