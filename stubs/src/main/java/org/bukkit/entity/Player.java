// Stand-in for the Bukkit API: a player the stand-in server knows; what it is sent is printed.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements OfflinePlayer, CommandSender {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private InetSocketAddress address;
	private boolean online, playedBefore, banned;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean isBanned() {
		return banned;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return server;
	}

	public void sendMessage(String message) {
		// Colour codes are stripped before printing, whereas Bukkit sends them to the client,
		// which shows them as colours.
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	// Set by the stand-in server as the console tells it.
	public void setOnline(boolean online, InetSocketAddress address) {
		this.online = online;
		this.address = address;
	}

	public void setPlayedBefore() {
		playedBefore = true;
	}

	public void setBanned() {
		banned = true;
	}
}
