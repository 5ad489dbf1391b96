/*
 * Runs the plugin once through StandInServer and prints what its listeners left behind. A player
 * joins "world" at (10, 64, 20) and dies; then the death message, ban flag, leftover drops,
 * changed blocks and spawned mobs are printed. A zombie, a skeleton and a creeper are then each
 * damaged and killed, and the items dropped and effects played over the whole run come last.
 */
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.StandInWorld;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Plays the server's part: loads the plugin, lets a player die and three mobs be hurt and die, and
 * prints what the plugin made of it.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		// load() enables the plugin, which registers its listeners; before this, callEvent reaches
		// no handler.
		server.load();
		// The cast reaches the public blocks and effects fields, which World does not declare.
		StandInWorld world = (StandInWorld) server.getWorld("world");

		// The first program argument, if given, names the player.
		Player player = server.join(args.length > 0 ? args[0] : "Steve", new Location(world, 10, 64, 20));
		// a diamond sword, 5 diamonds and 3 bread
		player.getInventory().setContents(new ItemStack[] { new ItemStack(276), new ItemStack(264, 5), new ItemStack(297, 3) });
		// The drops are copied into an ArrayList because the fixed-size list from Arrays.asList
		// would throw if a listener removed from it.
		PlayerDeathEvent death = new PlayerDeathEvent(player,
				new ArrayList<ItemStack>(Arrays.asList(player.getInventory().getContents())), player.getName() + " died");
		server.callEvent(death);
		System.out.println("Death message: " + death.getDeathMessage());
		System.out.println("Banned: " + player.isBanned());
		System.out.println("Drops left: " + death.getDrops());
		System.out.println("Blocks changed:");
		for (Block block : world.blocks.values()) {
			// getBlockAt records every block it is asked for, even one only read, so air (type 0)
			// is skipped.
			if (block.getTypeId() != 0) {
				BlockState state = block.getState();
				System.out.println("  " + block + (state instanceof Sign ? " sign " + Arrays.toString(((Sign) state).getLines()) : "")
						+ (state instanceof Chest ? " chest " + Arrays.toString(((Chest) state).getInventory().getContents()) : ""));
			}
		}
		System.out.println("Entities spawned:");
		for (Entity entity : world.getEntities()) {
			// Dropped items are held back for the last list, which also takes those from the mob
			// deaths.
			if (entity.getType() != EntityType.DROPPED_ITEM) {
				System.out.println("  " + entity);
			}
		}

		for (EntityType type : new EntityType[] { EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER }) {
			LivingEntity mob = (LivingEntity) world.spawnEntity(new Location(world, 0, 64, 0), type);
			server.callEvent(new EntityDamageEvent(mob));
			EntityDeathEvent mobDeath = new EntityDeathEvent(mob, new ArrayList<ItemStack>(Arrays.asList(new ItemStack(367))));
			server.callEvent(mobDeath);
			System.out.println(type + " died, drops left: " + mobDeath.getDrops());
		}
		System.out.println("Items dropped:");
		for (Entity entity : world.getEntities()) {
			if (entity.getType() == EntityType.DROPPED_ITEM) {
				System.out.println("  " + entity);
			}
		}
		System.out.println("Effects played:");
		for (String effect : world.effects) {
			System.out.println("  " + effect);
		}
	}
}
