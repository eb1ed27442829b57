// Stand-in for Bukkit's console sender: it prints to the server's output and holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}

	public boolean isOp() {
		return true;
	}
}
