/*
 * Registers an invitation for the `invite` command. It refuses self-invites, names with a player
 * file or earlier play, names already listed in any inviter's file, and inviters at the
 * `max_simul_invites` cap. It then appends the invited name to the sender's players file and the
 * sender's stripped IP to the sender's ip file. The join handler in InviteTheWorld reads both
 * files to reward the inviter or flag a same-address account.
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

public class invite implements CommandExecutor{
	private InviteTheWorld plugin;
	private FileConfiguration config;
	public invite(InviteTheWorld plugin,FileConfiguration config) {
		this.plugin = plugin;
		this.config=config;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		//Análisis de comandos y procedimientos
		if (cmd.getName().equalsIgnoreCase("invite")){
			if(args.length==1){
				if(args[0].equalsIgnoreCase(sender.getName())){
					sender.sendMessage(ChatColor.BLUE+"You can't invite yourself!");
					return true;
				}
				// A player file is created on each join, so its presence means the named player
				// has already been on the server.
				if (plugin.TieneFichero(args[0])){
					sender.sendMessage(ChatColor.BLUE+"It isn't so far!!");
					return true;
				}				
				if(plugin.YaHaEntrado(args[0])){
					sender.sendMessage(ChatColor.BLUE+"This player has already joined the server before");
					return true;
				}
				
				
				if (plugin.EstaInvitado(args[0])==false){
					// Counts pending invites only, since the join handler removes a name from the
					// file once that player arrives; with a cap of 3 and three lines, the invite
					// is refused.
					if (cuantosInvitados(sender.getName())<config.getInt("max_simul_invites")){
						try  
						{ 
							String invitato;
							invitato=args[0];
							Player ipsennder = sender.getServer().getPlayer(sender.getName());
							String ip = ipsennder.getAddress().getAddress().toString().replace("/", ".");
							ip = ip.replace(".", "");
							
								//Escribir en el fichero del invitador el nombre del invitado
								FileWriter fstream = new FileWriter("plugins/InviteTheWorld/players/"+sender.getName(), true);
							    BufferedWriter out = new BufferedWriter(fstream);	
							    // Add a changeline to the end of the file...
							    out.write(args[0]+"\n");
							    // Close the output stream
							    out.close();
							    
								//Escribir en el fichero del invitador su ip
								FileWriter fstream2 = new FileWriter("plugins/InviteTheWorld/ip/"+sender.getName(), true);
							    BufferedWriter out2 = new BufferedWriter(fstream2);	
							    // Add a changeline to the end of the file...
							    out2.write(ip+"\n");
							    // Close the output stream
							    out2.close();
							    
							    sender.sendMessage(ChatColor.BLUE+"Your player invitation has been successfully registered!  When "+invitato+" join you will be rewarted:)");
							    
		        } 
		        catch (IOException e) 
		        { 
		        	
		                e.printStackTrace(); 
		                sender.sendMessage(ChatColor.BLUE+"ERROR!! CONTACT ADMIN...");
		        } 	
					}else{
						sender.sendMessage(ChatColor.BLUE+"You can't invite more than "+config.getInt("max_simul_invites")+" players at the same time.");
					}
				}
				else{
					sender.sendMessage(ChatColor.BLUE+args[0]+" has already been invited!");
				}
			return true;
			}
			else{
				// Returning false makes Bukkit show the command's usage text.
				return false;
			}
		}
		return false;
		
	}
	
	public int cuantosInvitados(String player) {
		int cont=0;
		//Saber cuantos invitados tiene el jugador
		try {
			FileInputStream fstream = new FileInputStream("plugins/InviteTheWorld/players/"+player);
			  DataInputStream in = new DataInputStream(fstream);
			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
			  String str;
			  //Contar las lineas del fichero
			  while ((str = br.readLine()) != null)   {
				  cont++;
			  }
			  in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// A missing file, as for an inviter with no file yet, counts as zero invites.
			return 0;
		}
		return cont;
	}

}
