/*
 * Reacts to each player death by reading the plugin's config and, option by option, rewriting the
 * death message, banning the player, moving the inventory into a chest, building a grave and a
 * cross, dropping the player's skull and spawning equipped zombies and skeletons at the death
 * spot. Every option is read from the config when the death happens rather than cached. The steps
 * are independent except where they share the death location. Order matters: drops are cleared
 * before the chest is filled, the chest shifts east when a grave is on, and the cross is built
 * after the grave, so its bottom block replaces the grave's southern rose.
 */
package listeners;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import main.BetterDeath;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Boat;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class DeathListener implements Listener {

	/**
	 * Owner plugin, used here only as the source of config values.
	 */
	private BetterDeath plugin;

	public DeathListener(BetterDeath plugin) {
		this.plugin = plugin;
	}

	/**
	 * Runs every enabled feature in a fixed order within the one event call. The date and time
	 * captured at the start are shared by the death message and all four grave sign lines.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Date date = new Date();
		Date time = new Date();
		// For the placeholders, %d% becomes day.month.year with two-digit day and month, and %t%
		// becomes a 24-hour clock time with seconds.
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
		SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");

		if (plugin.getConfig().getBoolean("Options.AfterDeath.DeathMessage.ActivateDeathMessage")) {
			// Each placeholder may occur any number of times in the configured text, since
			// replaceAll replaces every match.
			String dmsg = plugin.getConfig().getString("Options.AfterDeath.DeathMessage.DeathMessage")
					.replaceAll("%p%", p.getName()).replaceAll("%d%", format.format(date))
					.replaceAll("%t%", format2.format(time));

			e.setDeathMessage(dmsg);
		} else {
			// A null message means no death message is shown at all when this option is off.
			e.setDeathMessage(null);
		}
		if (plugin.getConfig().getBoolean("Options.AfterDeath.DeathBan.ActivateDeathBan")) {

			p.setBanned(true);

		}
		if (plugin.getConfig().getBoolean("Options.AfterDeath.Drops.ActivateDeathChest")) {
			// Clearing the drop list keeps the items from also spilling on the ground. The
			// player's inventory itself is still read below, so the items end up only in the
			// chest.
			e.getDrops().clear();
			Location loc = e.getEntity().getLocation();
			// With a grave on the death spot, the chest goes one block east of it.
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Structures.Grave.GenerateGrave")) {
				loc.add(1, 0, 0);
			}
			ItemStack[] inv = e.getEntity().getInventory().getContents();
			// The chest replaces whatever block stood at the target spot. Its state is fetched
			// only after setType, so the cast to Chest matches the new block.
			loc.getBlock().setType(Material.CHEST);

			Block chest = loc.getBlock();
			BlockState state = chest.getState();
			Chest c = (Chest) state;

			// 27 is the slot count of a single chest. A contents array at least that long gets a
			// second chest placed on the north side, next to the first.
			if (inv.length >= 27) {
				chest.getRelative(BlockFace.NORTH).setType(Material.CHEST);
			}
			// Cleared first, then filled slot for slot from the player's contents array.
			c.getInventory().clear();
			c.getInventory().setContents(inv);
		}
		// The grave is built around the death block itself: a ground block below it and below the
		// block to the south, roses on top of those, a two-high cobblestone headstone to the
		// north, and a sign post in the death block.
		if (plugin.getConfig().getBoolean("Options.AfterDeath.Structures.Grave.GenerateGrave")) {
			Location loc = e.getEntity().getLocation();

			// Numeric block id and data are set with applyPhysics true, so neighbouring blocks are
			// updated.
			loc.getBlock().getRelative(BlockFace.DOWN).setTypeIdAndData(3, (byte) 2, true);
			loc.getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH).setTypeIdAndData(3, (byte) 2, true);
			loc.getBlock().setType(Material.RED_ROSE);
			loc.getBlock().getRelative(BlockFace.SOUTH).setType(Material.RED_ROSE);
			loc.getBlock().getRelative(BlockFace.NORTH).setType(Material.COBBLESTONE);
			loc.getBlock().getRelative(BlockFace.NORTH).getRelative(BlockFace.UP).setType(Material.COBBLESTONE);
			// The sign post replaces the rose set on this same block just above, leaving the
			// southern rose as the only flower.
			loc.getBlock().setType(Material.SIGN_POST);
			// Each of the four lines takes the same placeholders as the death message and reuses
			// the date and time captured at the start.
			String line1 = plugin.getConfig().getString("Options.AfterDeath.Structures.Grave.GraveSign.Line1")
					.replaceAll("%p%", p.getName()).replaceAll("%d%", format.format(date))
					.replaceAll("%t%", format2.format(time));
			String line2 = plugin.getConfig().getString("Options.AfterDeath.Structures.Grave.GraveSign.Line2")
					.replaceAll("%p%", p.getName()).replaceAll("%d%", format.format(date))
					.replaceAll("%t%", format2.format(time));
			String line3 = plugin.getConfig().getString("Options.AfterDeath.Structures.Grave.GraveSign.Line3")
					.replaceAll("%p%", p.getName()).replaceAll("%d%", format.format(date))
					.replaceAll("%t%", format2.format(time));
			String line4 = plugin.getConfig().getString("Options.AfterDeath.Structures.Grave.GraveSign.Line4")
					.replaceAll("%p%", p.getName()).replaceAll("%d%", format.format(date))
					.replaceAll("%t%", format2.format(time));
			// The state is read after SIGN_POST is set, so the cast to Sign holds. update(true)
			// forces the lines into the world even though the block type changed.
			Sign s = (Sign) loc.getBlock().getState();
			s.setLine(0, line1);
			s.setLine(1, line2);
			s.setLine(2, line3);
			s.setLine(3, line4);
			s.update(true);

		}

		// The cross stands on the block south of the death spot: a four-block post going up from
		// there, with one arm east and one west at the third block. All six blocks use the
		// configured numeric block id.
		if (plugin.getConfig().getBoolean("Options.AfterDeath.Structures.Cross.GenerateCross")) {
			int material = plugin.getConfig().getInt("Options.AfterDeath.Structures.Cross.CrossMaterial");
			Location loc = e.getEntity().getLocation();
			loc.getBlock().getRelative(BlockFace.SOUTH).setTypeId(material);
			loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.UP).setTypeId(material);
			loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.UP).getRelative(BlockFace.UP)
					.setTypeId(material);
			loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.UP).getRelative(BlockFace.UP)
					.getRelative(BlockFace.EAST).setTypeId(material);
			loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.UP).getRelative(BlockFace.UP)
					.getRelative(BlockFace.WEST).setTypeId(material);
			loc.getBlock().getRelative(BlockFace.SOUTH).getRelative(BlockFace.UP).getRelative(BlockFace.UP)
					.getRelative(BlockFace.UP).setTypeId(material);

		}

		// With player drops off, every drop is removed and no skull is made. With them on, the
		// normal drops stay and a skull may be added.
		if (plugin.getConfig().getBoolean("Options.AfterDeath.Drops.PlayerDrops")) {
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Drops.DropPlayerSkull")) {
				Random rand = new Random();
				// nextInt(100) yields 0 to 99, so the value acts as a percent: 25 passes for 25 of
				// the 100 outcomes, 0 never passes, and 100 or more always does.
				if (rand.nextInt(100) < plugin.getConfig().getInt("Options.AfterDeath.Drops.DropMobSkullChance")) {
					// skull item with data value 3 is a player head
					ItemStack skull = new ItemStack(397, 1, (short) 3);

					// Setting the owner ties the head to this player's name.
					SkullMeta meta = (SkullMeta) skull.getItemMeta();
					meta.setOwner(p.getName());
					skull.setItemMeta(meta);
					// The skull is dropped at the player's location.
					Item item = p.getWorld().dropItem(p.getLocation(), skull);
					item.setItemStack(skull);

				}

			}
		} else {
			e.getDrops().clear();
		}

		// The count is re-read from config on every pass, and zero or a negative value spawns
		// none. Each zombie spawns at the player's location and gets all its settings before the
		// next one is spawned.
		for (int i = 0; i < plugin.getConfig().getInt("Options.AfterDeath.Zombie.Zombies"); i++) {
			Zombie z = (Zombie) p.getWorld().spawnEntity(p.getLocation(), EntityType.ZOMBIE);
			// Each equipment slot takes a numeric item id from config and holds one item.
			z.getEquipment().setHelmet(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieHat")));
			z.getEquipment().setChestplate(
					new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieChestplate")));
			z.getEquipment()
					.setLeggings(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieLeggings")));
			z.getEquipment().setBoots(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieBoots")));
			z.getEquipment().setItemInHand(
					new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieIteminHand")));
			// Max health is set before health because health may not exceed the maximum. Setting
			// health first to a value above the default maximum would fail.
			z.setMaxHealth(plugin.getConfig().getDouble("Options.AfterDeath.Zombie.ZombieMaxHealth"));
			z.setHealth(plugin.getConfig().getDouble("Options.AfterDeath.Zombie.ZombieMaxHealth"));
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieAsBaby")) {
				z.setBaby(true);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieAsVillager")) {
				z.setVillager(true);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieWithName")) {
				z.setCustomNameVisible(true);
				// Only %p% is replaced in the name. %d% and %t% stay as written.
				String zombiename = plugin.getConfig().getString("Options.AfterDeath.Zombie.ZombieName").replaceAll("%p%",
						p.getName());
				z.setCustomName(zombiename);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieCanPickupItems")) {
				z.setCanPickupItems(true);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieBurning")) {
				// Burning time is in ticks. For example, 100 gives five seconds of fire at 20
				// ticks per second.
				z.setFireTicks(plugin.getConfig().getInt("Options.AfterDeath.Zombie.ZombieBurningTime"));
			}
			// Each enabled vehicle or mount option spawns its own entity at the player's location
			// and seats the zombie on it.
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieInBoat")) {
				Boat b = (Boat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BOAT);
				b.setPassenger(z);
			}

			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieInMineCart")) {
				Minecart m = (Minecart) p.getWorld().spawnEntity(p.getLocation(), EntityType.MINECART);
				m.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnChicken")) {
				Chicken c = (Chicken) p.getWorld().spawnEntity(p.getLocation(), EntityType.CHICKEN);
				c.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnCow")) {
				Cow c = (Cow) p.getWorld().spawnEntity(p.getLocation(), EntityType.COW);
				c.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnSheep")) {
				Sheep s = (Sheep) p.getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
				s.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnPig")) {
				Pig pig = (Pig) p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
				pig.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnBat")) {
				Bat b = (Bat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
				b.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnHorse")) {
				Horse h = (Horse) p.getWorld().spawnEntity(p.getLocation(), EntityType.HORSE);
				h.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnSpider")) {
				Spider spider = (Spider) p.getWorld().spawnEntity(p.getLocation(), EntityType.SPIDER);
				spider.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnCaveSpider")) {
				CaveSpider c = (CaveSpider) p.getWorld().spawnEntity(p.getLocation(), EntityType.CAVE_SPIDER);
				c.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnWolf")) {
				Wolf w = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
				w.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnAngryWolf")) {
				Wolf w = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
				// This works like the plain wolf option, but the wolf is made angry. With both
				// options on, two wolves are spawned.
				w.setAngry(true);
				w.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnSilverfish")) {
				Silverfish sf = (Silverfish) p.getWorld().spawnEntity(p.getLocation(), EntityType.SILVERFISH);
				sf.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnMagmaCube")) {
				MagmaCube m = (MagmaCube) p.getWorld().spawnEntity(p.getLocation(), EntityType.MAGMA_CUBE);
				m.setPassenger(z);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieOnOcelot")) {
				Ocelot o = (Ocelot) p.getWorld().spawnEntity(p.getLocation(), EntityType.OCELOT);
				o.setPassenger(z);
			}

			// When this option is off, despawn behaviour is left at the entity's default.
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Zombie.ZombieRemoveWhenFarAway")) {
				z.setRemoveWhenFarAway(true);
			}
		}

		// Follows the same steps as the zombie loop, with its own keys. Skeletons have no baby or
		// villager option, but they can be turned into wither skeletons and can also ride a witch.
		for (int i = 0; i < plugin.getConfig().getInt("Options.AfterDeath.Skeleton.Skeletons"); i++) {

			Skeleton s = (Skeleton) p.getWorld().spawnEntity(p.getLocation(), EntityType.SKELETON);
			s.getEquipment()
					.setHelmet(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonHat")));
			s.getEquipment().setChestplate(
					new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonChestplate")));
			s.getEquipment()
					.setLeggings(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonLeggings")));
			s.getEquipment()
					.setBoots(new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonBoots")));
			s.getEquipment().setItemInHand(
					new ItemStack(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonIteminHand")));
			s.setMaxHealth(plugin.getConfig().getDouble("Options.AfterDeath.Skeleton.SkeletonMaxHealth"));
			s.setHealth(plugin.getConfig().getDouble("Options.AfterDeath.Skeleton.SkeletonMaxHealth"));
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonWithName")) {
				s.setCustomNameVisible(true);
				String skeletonname = plugin.getConfig().getString("Options.AfterDeath.Skeleton.SkeletonName")
						.replaceAll("%p%", p.getName());
				s.setCustomName(skeletonname);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonCanPickupItems")) {
				s.setCanPickupItems(true);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonasWither")) {
				s.setSkeletonType(Skeleton.SkeletonType.WITHER);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonBurning")) {
				s.setFireTicks(plugin.getConfig().getInt("Options.AfterDeath.Skeleton.SkeletonBurningTime"));
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonInBoat")) {
				Boat b = (Boat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BOAT);
				b.setPassenger(s);
			}

			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonInMineCart")) {
				Minecart m = (Minecart) p.getWorld().spawnEntity(p.getLocation(), EntityType.MINECART);
				m.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnChicken")) {
				Chicken c = (Chicken) p.getWorld().spawnEntity(p.getLocation(), EntityType.CHICKEN);
				c.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnCow")) {
				Cow c = (Cow) p.getWorld().spawnEntity(p.getLocation(), EntityType.COW);
				c.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnSheep")) {
				Sheep sheep = (Sheep) p.getWorld().spawnEntity(p.getLocation(), EntityType.SHEEP);
				sheep.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnPig")) {
				Pig pig = (Pig) p.getWorld().spawnEntity(p.getLocation(), EntityType.PIG);
				pig.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnBat")) {
				Bat b = (Bat) p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
				b.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnHorse")) {
				Horse h = (Horse) p.getWorld().spawnEntity(p.getLocation(), EntityType.HORSE);
				h.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnSpider")) {
				Spider spider = (Spider) p.getWorld().spawnEntity(p.getLocation(), EntityType.SPIDER);
				spider.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnCaveSpider")) {
				CaveSpider c = (CaveSpider) p.getWorld().spawnEntity(p.getLocation(), EntityType.CAVE_SPIDER);
				c.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnWolf")) {
				Wolf w = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
				w.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnAngryWolf")) {
				Wolf w = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
				w.setAngry(true);
				w.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnSilverfish")) {
				Silverfish sf = (Silverfish) p.getWorld().spawnEntity(p.getLocation(), EntityType.SILVERFISH);
				sf.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnMagmaCube")) {
				MagmaCube m = (MagmaCube) p.getWorld().spawnEntity(p.getLocation(), EntityType.MAGMA_CUBE);
				m.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnOcelot")) {
				Ocelot o = (Ocelot) p.getWorld().spawnEntity(p.getLocation(), EntityType.OCELOT);
				o.setPassenger(s);
			}
			// The witch mount exists only for skeletons.
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonOnWitch")) {
				Witch witch = (Witch) p.getWorld().spawnEntity(p.getLocation(), EntityType.WITCH);
				witch.setPassenger(s);
			}
			if (plugin.getConfig().getBoolean("Options.AfterDeath.Skeleton.SkeletonRemoveWhenFarAway")) {
				s.setRemoveWhenFarAway(true);
			}
		}

	}
}
