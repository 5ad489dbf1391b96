// Bukkit API stand-in (see README.md).
package org.bukkit.inventory;

/**
 * Lacks Bukkit's chestplate and leggings getters.
 */
public interface EntityEquipment {

	void setHelmet(ItemStack helmet);

	ItemStack getHelmet();

	void setChestplate(ItemStack chestplate);

	void setLeggings(ItemStack leggings);

	void setBoots(ItemStack boots);

	ItemStack getBoots();

	void setItemInHand(ItemStack item);

	ItemStack getItemInHand();
}
