/*
 * Sends a fixed five-line help text describing /invite, /disinvite and /invitedlist to whoever
 * runs /invitehelp. It returns true so that Bukkit shows no usage message, and any other command
 * name returns false.
 */
package com.github.sydalia.InviteTheWorld;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class invitihelp implements CommandExecutor {
	private InviteTheWorld plugin;
	
	public invitihelp(InviteTheWorld plugin)
	{
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		if(cmd.getName().equalsIgnoreCase("invitehelp"))
		{
			CommandSender player = sender;
			player.sendMessage(ChatColor.RED + "--------Invite The World!---------");
			player.sendMessage(ChatColor.YELLOW + "- Write /invite friend    next he joins for the first time!");
			player.sendMessage(ChatColor.DARK_GREEN + "- To delete an invited to the list of invited write /disinvite friend");
			player.sendMessage(ChatColor.BLUE + "- To see the list of invited write /invitedlist");
			player.sendMessage(ChatColor.RED + "---------------------------------");
			return true;
		}
		return false;
	}

}
