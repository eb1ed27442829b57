// Stand-in for Bukkit's plugin command: a command from plugin.yml and its executor.
package org.bukkit.command;

public class Command {
	final String name;
	public final String usage;
	public CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
