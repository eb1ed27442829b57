/*
 * Blocks every command typed by a player whose UUID is in the shared frozen list, cancelling the
 * command and sending them the colour-translated "Player.FreezeBlockCommands" message instead.
 */
package me.Listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {
    /**
     * Holds the list Main.frozen referred to when this listener was built, so additions and
     * removals made on that list are seen here.
     */
    ArrayList < UUID > frozen = Main.frozen;

    Main plugin;

    public CommandListener(Main instance) {
        plugin = instance;
    }

    /**
     * HIGHEST priority runs after lower-priority handlers, so this cancellation is applied late.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (frozen.contains(e.getPlayer().getUniqueId())) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FreezeBlockCommands")));
            e.setCancelled(true);
        }

    }
}
