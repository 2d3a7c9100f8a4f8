// Stand-in for the Bukkit API: static access to the one running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	/**
	 * Each new Server replaces it; Bukkit refuses to redefine its server.
	 */
	static Server server;

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return server.getOfflinePlayer(name);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
}
