/*
 * Reacts to movement by frozen players: while such a player is on the ground, each move event
 * teleports them to their own position. Config flags then decide whether the freeze menu opens and
 * whether the frozen message is sent, both on every such event.
 */
package me.Listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.Main;
import me.Menus.FrozenGUI;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {
    ArrayList < UUID > frozen = Main.frozen;
    /**
     * Static, so each new listener overwrites it and all instances share the last plugin passed
     * in.
     */
    static Main plugin;
    public MoveListener(Main instance) {
        plugin = instance;
    }
    @EventHandler
    public void FrozenMove(PlayerMoveEvent e) {

        if (frozen.contains(e.getPlayer().getUniqueId())) {
            // Frozen players who are not on the ground are left alone, so their moves go through
            // unchanged.
            if (e.getPlayer().isOnGround() == true) {
                // Snap the frozen player back to their current position
                e.getPlayer().teleport(e.getPlayer());
                // Read per event, so the menu reopens on each move the player makes.
                if (plugin.getConfig().getBoolean("FreezeGUI.OpenGUIOnMove") == true) {
                    FrozenGUI.openGUI(e.getPlayer());
                } else if (plugin.getConfig().getBoolean("FreezeGUI.OpenGUIOnMove") == false) {

                }
                if (plugin.getConfig().getBoolean("Player.AllowFrozenMessageOnMove") == true) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Player.FrozenMessage")));
                } else if (plugin.getConfig().getBoolean("Player.AllowFrozenMessageOnMove") == false) {

                }
            }
        }
    }
}
