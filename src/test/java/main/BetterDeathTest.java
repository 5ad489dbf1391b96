/*
 * Exercises each plugin option by editing the loaded config, firing a death or damage event and
 * checking the event, the blocks, the entities and the effects of the player's world. load() gives
 * every test a freshly written default config and turns off the death chest, the player skull and
 * zombies, so a test switches on only what it checks. die() and mobDies() fire the events, and
 * blocks(), spawned() and assertMounted() read the world back as strings, lists and counts.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.StandInWorld;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the plugin, loaded from plugin.yml by the stand-in server with the jar's default
 * config, as a player named Alex dies at (10, 64, 20) in a world not named "world".
 */
public class BetterDeathTest {

	private static final String[] MOUNTS = { "InBoat", "InMineCart", "OnChicken", "OnCow", "OnSheep", "OnPig", "OnBat",
			"OnHorse", "OnSpider", "OnCaveSpider", "OnWolf", "OnAngryWolf", "OnSilverfish", "OnMagmaCube", "OnOcelot" };
	/**
	 * The date as the tests expect it in death messages and sign lines, day.month.year.
	 */
	private static final String TODAY = new SimpleDateFormat("dd.MM.yyyy").format(new Date());

	private StandInServer server;
	private JavaPlugin plugin;
	private StandInWorld world;
	private Player player;

	@Before
	public void load() throws Exception {
		// Removing the file lets startWritesConfigAndRegistersListeners see one written by this
		// load; delete() just returns false if there is none.
		new File("plugins/BetterDeath/config.yml").delete();
		server = new StandInServer();
		plugin = server.load();
		// A new world for each test, so blocks, entities and effects from earlier tests are gone.
		world = new StandInWorld("nether");
		player = server.join("Alex", new Location(world, 10, 64, 20));
		player.getInventory().setContents(new ItemStack[] { new ItemStack(276), new ItemStack(264, 5) });
		set("Drops.ActivateDeathChest", false);
		set("Drops.DropPlayerSkull", false);
		set("Zombie.Zombies", 0);
	}

	private void set(String key, Object value) {
		// Every key goes under Options.AfterDeath; blood() sets its Options.Blood key directly.
		plugin.getConfig().set("Options.AfterDeath." + key, value);
	}

	private PlayerDeathEvent die() {
		PlayerDeathEvent e = new PlayerDeathEvent(player, new ArrayList<ItemStack>(Arrays.asList(player.getInventory().getContents())), "");
		server.callEvent(e);
		return e;
	}

	private EntityDeathEvent mobDies(EntityType type) {
		EntityDeathEvent e = new EntityDeathEvent((LivingEntity) world.spawnEntity(new Location(world, 1, 2, 3), type),
				new ArrayList<ItemStack>(Arrays.asList(new ItemStack(367))));
		server.callEvent(e);
		return e;
	}

	// The type id and data of the blocks at each x, y, z given.
	private String blocks(int... xyz) {
		String found = "";
		for (int i = 0; i < xyz.length; i += 3) {
			// Each position adds "id:data " with a trailing space; a spot never set reads "0:0 ",
			// because getBlockAt creates it as air.
			found += world.getBlockAt(xyz[i], xyz[i + 1], xyz[i + 2]).getTypeId() + ":" + world.getBlockAt(xyz[i], xyz[i + 1], xyz[i + 2]).getData() + " ";
		}
		return found;
	}

	private List<Entity> spawned(EntityType type) {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity entity : world.getEntities()) {
			if (entity.getType() == type) {
				found.add(entity);
			}
		}
		return found;
	}

	private void mountAll(String mob) {
		// For mob "Zombie" and mount "OnCow" this sets Options.AfterDeath.Zombie.ZombieOnCow;
		// there are 15 mounts.
		for (String mount : MOUNTS) {
			set(mob + "." + mob + mount, true);
		}
	}

	private void assertMounted(LivingEntity mob, int mounts) {
		for (Entity entity : world.getEntities()) {
			// Counts down once for each entity carrying mob, so the check passes only when exactly
			// mounts entities carry it.
			mounts -= entity.getPassenger() == mob ? 1 : 0;
		}
		assertEquals(0, mounts);
	}

	@Test
	public void startWritesConfigAndRegistersListeners() {
		assertTrue(new File("plugins/BetterDeath/config.yml").exists());
		// The default config is expected to produce a message starting "Alex died on" and today's
		// date.
		assertTrue(die().getDeathMessage().startsWith("Alex died on " + TODAY));
	}

	@Test
	public void deathMessage() {
		set("DeathMessage.DeathMessage", "%p% %d% %t%");
		// %p%, %d% and %t% are expected to become the name, the date and an hh:mm:ss time.
		assertTrue(die().getDeathMessage().matches("Alex " + TODAY + " \\d\\d:\\d\\d:\\d\\d"));
		set("DeathMessage.ActivateDeathMessage", false);
		assertNull(die().getDeathMessage());
	}

	@Test
	public void deathBan() {
		set("DeathBan.ActivateDeathBan", true);
		die();
		assertTrue(player.isBanned());
	}

	@Test
	public void deathChest() {
		set("Drops.ActivateDeathChest", true);
		// With the chest on, the drops are expected to move into it, leaving the event's list
		// empty.
		assertEquals("[]", die().getDrops().toString());
		Chest chest = (Chest) world.getBlockAt(10, 64, 20).getState();
		assertEquals("[276:0 x1, 264:0 x5]", Arrays.toString(chest.getInventory().getContents()));
		// Two stacks fit one chest, so the block to the north stays air.
		assertEquals("0:0 ", blocks(10, 64, 19));
		ItemStack[] full = new ItemStack[27];
		Arrays.fill(full, new ItemStack(1));
		player.getInventory().setContents(full);
		die();
		// 27 stacks are expected to need a second chest, placed north of the body at z 19.
		assertEquals("54:0 ", blocks(10, 64, 19));
	}

	@Test
	public void grave() {
		set("Structures.Grave.GenerateGrave", true);
		set("Drops.ActivateDeathChest", true);
		die();
		assertEquals("[276:0 x1, 264:0 x5]", Arrays.toString(((Chest) world.getBlockAt(11, 64, 20).getState()).getInventory().getContents()));
		// The grave puts 3:2 under the body and under the spot to the south, a rose (38) at z 21,
		// cobblestone (4) north at z 19 and above it, and a sign post (63) at the body, so the
		// chest moves east to x 11.
		assertEquals("3:2 3:2 38:0 4:0 4:0 63:0 ", blocks(10, 63, 20, 10, 63, 21, 10, 64, 21, 10, 64, 19, 10, 65, 19, 10, 64, 20));
		String lines = Arrays.toString(((Sign) world.getBlockAt(10, 64, 20).getState()).getLines());
		assertTrue(lines, lines.matches("\\[R\\.I\\.P\\., Alex, " + TODAY + ", \\d\\d:\\d\\d:\\d\\d\\]"));
	}

	@Test
	public void cross() {
		set("Structures.Cross.GenerateCross", true);
		set("Structures.Cross.CrossMaterial", 5);
		die();
		// A post of material 5 south of the body at z 21 from y 64 to 66, arms at x 9 and 11 on y
		// 66 and a top at y 67.
		assertEquals("5:0 5:0 5:0 5:0 5:0 5:0 ", blocks(10, 64, 21, 10, 65, 21, 10, 66, 21, 11, 66, 21, 9, 66, 21, 10, 67, 21));
	}

	@Test
	public void playerDrops() {
		set("Drops.PlayerDrops", false);
		assertEquals("[]", die().getDrops().toString());
		set("Drops.PlayerDrops", true);
		set("Drops.DropPlayerSkull", true);
		set("Drops.DropMobSkullChance", 0);
		assertEquals("[276:0 x1, 264:0 x5]", die().getDrops().toString());
		// A skull chance of 0 drops nothing, even with DropPlayerSkull on.
		assertEquals("[]", world.getEntities().toString());
		set("Drops.DropMobSkullChance", 100);
		die();
		// At chance 100 one item 397:3 owned by Alex lies at the body, apart from the event's
		// drops.
		assertEquals("[{Type=DROPPED_ITEM, Location=nether(10.0, 64.0, 20.0), ItemStack=397:3 x1 {Owner=Alex}}]", world.getEntities().toString());
	}

	@Test
	public void zombies() {
		set("Zombie.Zombies", 2);
		set("Zombie.ZombieMaxHealth", 30);
		set("Zombie.ZombieAsBaby", true);
		set("Zombie.ZombieAsVillager", true);
		set("Zombie.ZombieCanPickupItems", true);
		set("Zombie.ZombieBurning", true);
		mountAll("Zombie");
		die();
		assertEquals(2, spawned(EntityType.ZOMBIE).size());
		for (Entity entity : spawned(EntityType.ZOMBIE)) {
			Zombie z = (Zombie) entity;
			assertEquals("302:0 x1 267:0 x1 30.0 30.0 Alexs Zombie true", z.getEquipment().getHelmet() + " " + z.getEquipment().getItemInHand()
					+ " " + z.getMaxHealth() + " " + z.getHealth() + " " + z.getCustomName() + " " + z.isCustomNameVisible());
			assertTrue(z.isBaby() && z.isVillager() && z.getCanPickupItems() && z.getRemoveWhenFarAway());
			// ZombieBurning is expected to set 100 fire ticks.
			assertEquals(100, z.getFireTicks());
			// One mount for each of the 15 flags set by mountAll.
			assertMounted(z, 15);
		}
		assertTrue(((Wolf) spawned(EntityType.WOLF).get(1)).isAngry());
		set("Zombie.Zombies", 0);
		die();
		// With Zombies at 0 nothing new spawns; the world still holds the two from the first
		// death.
		assertEquals(2, spawned(EntityType.ZOMBIE).size());
	}

	@Test
	public void skeletons() {
		set("Skeleton.Skeletons", 1);
		set("Skeleton.SkeletonasWither", true);
		mountAll("Skeleton");
		set("Skeleton.SkeletonOnWitch", true);
		die();
		Skeleton s = (Skeleton) spawned(EntityType.SKELETON).get(0);
		assertEquals("309:0 x1 Alexs Skeleton WITHER true", s.getEquipment().getBoots() + " " + s.getCustomName() + " " + s.getSkeletonType()
				+ " " + s.getRemoveWhenFarAway());
		// 15 mounts plus the witch from SkeletonOnWitch.
		assertMounted(s, 16);
		assertEquals(s, spawned(EntityType.WITCH).get(0).getPassenger());
	}

	@Test
	public void blood() {
		server.callEvent(new EntityDamageEvent(player));
		// One effect, one block above the player at y 65, with data 152.
		assertEquals("[STEP_SOUND at nether(10.0, 65.0, 20.0) data 152]", world.effects.toString());
		// This key is outside Options.AfterDeath, so set() cannot reach it.
		plugin.getConfig().set("Options.Blood.ActivateBlood", false);
		server.callEvent(new EntityDamageEvent(player));
		// Still the single effect from before: no blood once it is turned off.
		assertEquals(1, world.effects.size());
	}

	@Test
	public void mobSkulls() {
		for (String mob : new String[] { "Zombie", "Skeleton", "Creeper" }) {
			set("Drops.DropMobSkull." + mob + "Chance", 100);
		}
		for (EntityType type : new EntityType[] { EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER }) {
			// The skulls do not enter the event's drops, whose one item stays as given.
			assertEquals("[367:0 x1]", mobDies(type).getDrops().toString());
		}
		// The skulls lie where the mobs died, with data 2, 0 and 4 for the zombie, the skeleton
		// and the creeper in turn.
		assertEquals("[{Type=DROPPED_ITEM, Location=nether(1.0, 2.0, 3.0), ItemStack=397:2 x1}, {Type=DROPPED_ITEM, Location=nether(1.0, 2.0, 3.0), "
				+ "ItemStack=397:0 x1}, {Type=DROPPED_ITEM, Location=nether(1.0, 2.0, 3.0), ItemStack=397:4 x1}]", spawned(EntityType.DROPPED_ITEM).toString());
		set("Drops.MobDrops", false);
		assertEquals("[]", mobDies(EntityType.CREEPER).getDrops().toString());
		// No new skull drops, despite the chance of 100.
		assertEquals(3, spawned(EntityType.DROPPED_ITEM).size());
		// MobDrops off leaves the player's drops alone.
		assertEquals("[276:0 x1, 264:0 x5]", die().getDrops().toString());
	}
}
