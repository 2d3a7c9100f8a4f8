/*
 * Answers /invitedlist with no arguments by reading players/<sender name> line by line and sending
 * each pending invitee to that player under a header. It returns true for every call.
 */
package com.github.sydalia.InviteTheWorld;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class listinvite implements CommandExecutor {
	private InviteTheWorld plugin;
	public listinvite(InviteTheWorld plugin)
	{
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) 
	{
		if(cmd.getName().equalsIgnoreCase("invitedlist"))
		{
			if(args.length == 0) //muestra la lista de invitados
			{
				mostrarlista(sender.getName());
			}
		}//if
		return true;
	}
	
	public void mostrarlista(String archivo)
	{
			try {
				FileInputStream fstream = new FileInputStream("plugins/InviteTheWorld/players/" + archivo);
				DataInputStream in = new DataInputStream(fstream);
				BufferedReader br = new BufferedReader(new InputStreamReader(in));
				String strLine;
				// The header is sent only after the file opens, so a missing file sends nothing to
				// the player.
				Bukkit.getPlayer(archivo).sendMessage(ChatColor.BLUE + "Invite List:"); //header
				while ((strLine = br.readLine()) != null){ //lo recorro todo
					Bukkit.getPlayer(archivo).sendMessage(ChatColor.BLUE + "- " + strLine); //imprimo
				}
				in.close();
			}
			catch(Exception e)
			{
				// Any failure, including a missing file, is only written to the console.
				System.err.println("Error: " + e.getMessage()); //show en caso de error
			}
	}
}
