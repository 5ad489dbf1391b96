/*
 * Decides what mobs drop when they die. With the MobDrops option on, a dying zombie, skeleton or
 * creeper may drop its matching head where it died. Each head has its own config flag and
 * percentage chance. With the option off, the death loses its default drops unless the victim is a
 * player.
 */
package listeners;

import java.util.Random;

import main.BetterDeath;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EntityDeathListener implements Listener
{
  /**
   * Source of every option read on each death; the config is queried again for each event.
   */
  private BetterDeath plugin;
  public EntityDeathListener(BetterDeath plugin)
  {
    this.plugin = plugin;
  }
  
  @EventHandler
  public void EntityDeath(EntityDeathEvent e)
  {
    Entity entity = e.getEntity();
    // The chance roll runs only after the type and flag checks pass, since && stops at the first
    // false.
    Random rand = new Random();
    if (this.plugin.getConfig().getBoolean("Options.AfterDeath.Drops.MobDrops"))
    {
      // Item 397 is the mob head; its data value picks the type (0 skeleton, 2 zombie, 4 creeper)
      if ((e.getEntityType() == EntityType.ZOMBIE) && (this.plugin.getConfig().getBoolean("Options.AfterDeath.Drops.DropMobSkull.Zombie")) && (rand.nextInt(100) < this.plugin.getConfig().getInt("Options.AfterDeath.Drops.DropMobSkull.ZombieChance")))
      {
        ItemStack skull = new ItemStack(397, 1, (short)2);
        Item item = entity.getWorld().dropItem(entity.getLocation(), skull);
        item.setItemStack(skull);
      }
      if ((e.getEntityType() == EntityType.SKELETON) && (this.plugin.getConfig().getBoolean("Options.AfterDeath.Drops.DropMobSkull.Skeleton")) && (rand.nextInt(100) < this.plugin.getConfig().getInt("Options.AfterDeath.Drops.DropMobSkull.SkeletonChance")))
      {
        // The two-argument constructor leaves the data value at 0, the skeleton head.
        ItemStack skull = new ItemStack(397, 1);
        Item item = entity.getWorld().dropItem(entity.getLocation(), skull);
        item.setItemStack(skull);
      }
      // nextInt(100) returns 0 to 99, so a chance of 25 passes on 25 of 100 values; 0 never drops
      // and 100 always drops.
      if ((e.getEntityType() == EntityType.CREEPER) && (this.plugin.getConfig().getBoolean("Options.AfterDeath.Drops.DropMobSkull.Creeper")) && (rand.nextInt(100) < this.plugin.getConfig().getInt("Options.AfterDeath.Drops.DropMobSkull.CreeperChance")))
      {
        ItemStack skull = new ItemStack(397, 1, (short)4);
        Item item = entity.getWorld().dropItem(entity.getLocation(), skull);
        item.setItemStack(skull);
      }
    }
    else if (e.getEntityType() != EntityType.PLAYER)
    {
      // With MobDrops off, a mob's death loses its default drops, and no skulls are added; a
      // player's drops are left to the death listener.
      e.getDrops().clear();
    }
  }
}
