/*
 * Handles the disinvite command. With exactly one argument, it passes the sender's name and that
 * argument to the plugin's entroinvitado and tells the sender the name was deleted. Otherwise it
 * returns false, so the server answers with the command's usage.
 */
package com.github.sydalia.InviteTheWorld;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class uninvite implements CommandExecutor {
	private InviteTheWorld plugin;
	
	public uninvite(InviteTheWorld plugin)
	{
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		if(cmd.getName().equalsIgnoreCase("disinvite"))
		{
			if(args.length == 1) //borra al invitado de la lista propia
			{
				plugin.entroinvitado(sender.getName(), args[0]);
				sender.sendMessage(ChatColor.BLUE + args[0] + " has been deleted from your invite list.");
				return true;
			}
		}
		return false;
	}
}
