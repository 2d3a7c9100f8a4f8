// Stand-in for the Bukkit API: one item of the given id.
package org.bukkit.inventory;

public class ItemStack {
	private final int type;

	public ItemStack(int type) {
		this.type = type;
	}

	public int getTypeId() {
		return type;
	}
}
