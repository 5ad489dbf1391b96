// Bukkit API stand-in (see README.md).
package org.bukkit.inventory;

import org.bukkit.StandIn;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Items by numeric id, amount and data value; the data value of a skull picks its kind.
 */
public class ItemStack {

	private final int type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(int type) {
		this(type, 1);
	}

	public ItemStack(int type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(int type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public int getTypeId() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public ItemMeta getItemMeta() {
		return meta != null ? meta : new StandIn().as(SkullMeta.class);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta == null ? "" : " " + meta);
	}
}
