/*
 * Handles /invite with exactly one argument: it rejects names containing line breaks,
 * self-invites, players who have played before and names already present in any invite list, then
 * enforces the per-inviter cap read from config key max_simul_invites. On success it appends the
 * invitee to players/<sender> and the sender's IP digits to ip/<sender>, one line each. The join
 * handling in InviteTheWorld later reads both files to reward the inviter or to spot an invite
 * from the same IP.
 */
package com.github.sydalia.InviteTheWorld;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class invite implements CommandExecutor {
	private InviteTheWorld plugin;
	private FileConfiguration config;
	
		public invite(InviteTheWorld plugin, FileConfiguration config)
		{
			this.plugin = plugin;
			this.config = config;
		}
		
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("invite")) {
			if(args.length == 1)
				{ //new invitado
				// Each invitee is stored as one line, so a line break would split one name into
				// two entries.
				if(args[0].indexOf('\n') >= 0 || args[0].indexOf('\r') >= 0)
				{ //nombre no valido
					sender.sendMessage(ChatColor.BLUE + "Invalid player name!");
					return true;
				}
				if(args[0].equalsIgnoreCase(sender.getName()))
				{ //te estas invitando
					sender.sendMessage(ChatColor.BLUE + "You can't invite yourself!");
					return true;
				}
				// Relies on hasPlayedBefore, so only names never seen on this server can be
				// invited.
				if (plugin.YaHaEntrado(args[0]))
				{ //ya ha entrado
					sender.sendMessage(ChatColor.BLUE + "This player has already joined the server before");
					return true;
				}
				// EstaInvitado scans every inviter file case-insensitively, so a name can sit in
				// only one list at a time.
				if(plugin.EstaInvitado(args[0]) == false)
				{
					// Each pending invite is one line, so with a cap of 3 a file holding 3 lines
					// refuses a fourth.
					if(this.cuantosInvitados(sender.getName()) < config.getInt("max_simul_invites"))
					{
					try{
						String invitato = args[0]; //name inv dat
						Player ipsennder = sender.getServer().getPlayer(sender.getName());
						String ip = ipsennder.getAddress().getAddress().toString().replace("/", ".");
						ip = ip.replace(".", "");
						
						//agregar a la lista del player
						FileWriter fstream = new FileWriter("plugins/InviteTheWorld/players/" + sender.getName(), true); //appen on name player
						BufferedWriter out = new BufferedWriter(fstream);
						out.write(args[0]+"\n"); //escribo el jugador para invitar
						out.close();
						//guardar ip
						FileWriter fstream2 = new FileWriter("plugins/InviteTheWorld/ip/" + sender.getName(), true); //appen on name player
						BufferedWriter out2 = new BufferedWriter(fstream2);
						out2.write(ip+"\n"); //escribo ip desde la que invito
						out2.close();
						sender.sendMessage(ChatColor.BLUE + "Your player invitation has been successfully registered!  When " + invitato + " join you will be rewarted:)");
					}catch (IOException e){ //Catch exception if any
						e.printStackTrace();
						sender.sendMessage(ChatColor.BLUE + "ERROR!! CONTACT ADMIN...");
					}
				}
					else
						sender.sendMessage(ChatColor.BLUE + "You can't invite more than "+this.config.getInt("max_simul_invites") + "players at the same time.");
				}
				else
					sender.sendMessage(ChatColor.BLUE + args[0]+ " has already been invited!");
				return true;
			}
			
			// Returning false with the wrong argument count makes Bukkit show the command's usage
			// text.
			return false;
		}
		return false;
	}
		/**
		 * Counts the lines of the inviter's file; any read failure, such as a file that does not
		 * exist yet, counts as 0.
		 */
		public int cuantosInvitados(String player)
		{ //recibo nombre jugador
			int cont = 0;
			try {
			FileInputStream fstream = new FileInputStream("plugins/InviteTheWorld/players/" + player);
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String str;
			while ((str = br.readLine()) != null)
			{ //recorro el archivo
				cont++;
			}
			in.close();
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			//recorrido todos
			return cont;
			}
}
