// Stand-in for the Bukkit API: a player or the console running a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	String getName();

	void sendMessage(String message);

	Server getServer();
}
