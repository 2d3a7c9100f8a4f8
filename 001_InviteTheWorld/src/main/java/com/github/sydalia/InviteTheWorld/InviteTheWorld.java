package com.github.sydalia.InviteTheWorld;

import com.github.sydalia.InviteTheWorld.classes.CLista_PlayerReward;
import com.github.sydalia.InviteTheWorld.classes.CPlayerReward;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class InviteTheWorld extends JavaPlugin implements Listener {
	private CLista_PlayerReward listarewards;
	private FileConfiguration config;
	
	public void onEnable()
	{
		File file = new File(this.getDataFolder(), "/players/");
		file.mkdirs();
		File file2 = new File(this.getDataFolder(), "/ip/");
		file2.mkdirs();
		config = this.getConfig();
		this.saveDefaultConfig();
		
		this.getServer().getPluginManager().registerEvents(this, this);
		getCommand("invite").setExecutor(new invite(this, config));
		getCommand("disinvite").setExecutor(new uninvite(this));
		getCommand("invitedlist").setExecutor(new listinvite(this));
		getCommand("invitehelp").setExecutor(new invitihelp(this));
		this.listarewards = new CLista_PlayerReward();
	}
	
	@EventHandler
	public void onPlayerBan(PlayerQuitEvent evt)
	{
		if(evt.getPlayer().isBanned()) 
			borrarjugador(evt.getPlayer().getName());
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent evt)
	{
		
		Bukkit.broadcastMessage("ciao");
		File file = new File(this.getDataFolder(),"/players/" + evt.getPlayer().getName());
		if(!file.exists()) 
			{try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	@EventHandler
	public void onCommandProcess(PlayerCommandPreprocessEvent e)
	{
		String message = e.getMessage();
		message = message.replaceAll("/", "");
		Player player = e.getPlayer();
		    if(message.toLowerCase().startsWith("register"))
		    {
		    	//si se reloguea el que recibio 
				for(CPlayerReward pl : this.listarewards.getClista_player())
				{
					if(player.getName().equalsIgnoreCase(pl.getName()))
					{
						int times = pl.getTimes();
						for(int i = 0; i < times; i++)
							reward(pl.getName(), false, true); //false = no online
						break;
					}
				}
				//recibe y entra el invitado
				File folder = new File(this.getDataFolder(), "/players/");
				File listOfFiles[] = folder.listFiles();
				String ip = player.getAddress().getAddress().toString().replace("/", "."); //busco ip
				ip = ip.replace(".", "");
				for (File file1 : listOfFiles) 
				{
					try {
						FileInputStream fstream = new FileInputStream(file1);
						DataInputStream in = new DataInputStream(fstream);
						BufferedReader br = new BufferedReader(new InputStreamReader(in));
						String str;
						//busco en todos los archivos si entro el jugador
						Boolean c = true;
						while ((str = br.readLine()) != null)
						{
							if(str.equalsIgnoreCase(player.getName())) //entro
							{
								String benefactor = file1.getName();
								File fileip = new File(this.getDataFolder(), "/ip/" + benefactor);
								FileInputStream fstreamip = new FileInputStream(fileip);
								DataInputStream inip = new DataInputStream(fstreamip);
								BufferedReader brip = new BufferedReader(new InputStreamReader(inip));
									String strip;
									while ((strip = brip.readLine()) != null)
									{
										if(strip.equals(ip)) //si se registra con otra cuenta no obtiene reward pero alguien lo invito
										{
											player.sendMessage(ChatColor.RED + "You can't invite yourself with an other account!");
											c = false;
											if (Bukkit.getOfflinePlayer(file1.getName()).isOnline()) //si ta connectado
												reward(file1.getName(), true, false); //es el invitador el que ve el mensaje
										}
									}
								if(c == true) //recivio reward
								{
									player.sendMessage(ChatColor.BLUE + "Thank you for join!");
									player.getPlayer().sendMessage(ChatColor.BLUE + "A reward has been given to " + file1.getName() + " to invite you!");
									if (Bukkit.getOfflinePlayer(file1.getName()).isOnline()) //si ta connectado
									{
										reward(file1.getName(), true , true);
									}
									else
										this.listarewards.agregar(file1.getName()); //agrego a la lista de  jugadores a recompensar
								}
								entroinvitado(file1.getName(), player.getName());
								brip.close();
							} //entro
						}
						in.close();
						} catch (Exception g) {
							g.printStackTrace();
						}
			}//recorro archivos
		 }
	}
	
	public boolean EstaInvitado(String player)
	{ //SI ESTA COMO INVITADO
		File folder = new File(this.getDataFolder(), "/players/");
		File listOfFiles[] = folder.listFiles();
		for (File file : listOfFiles) {
		try {
		FileInputStream fstream = new FileInputStream(file);
		DataInputStream in = new DataInputStream(fstream);
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String str;
		while ((str = br.readLine()) != null)
		{ //recorro el archivo
		if(str.equalsIgnoreCase(player)) //alguien lo invito
		{
			in.close();
			return true;
		}
		}
		in.close();
		} catch (Exception e) {
		e.printStackTrace();
		}
		} //for
		//recorrido todos
		return false;
	}
	
	public boolean YaHaEntrado(String player)
	{
		return  Bukkit.getOfflinePlayer(player).hasPlayedBefore(); //if has never played before it is not enter!
	}
	
	public void reward(String playername, boolean online, Boolean c)
	{ //C si recibe recompensa NC = no
		Player player = Bukkit.getPlayer(playername);
		if(c)
		{
			if(online)
				player.sendMessage(ChatColor.BLUE + "Someone you invited has joined! Congratulations!");
			else
				player.sendMessage(ChatColor.BLUE + "Someone you invited joined when you were offline! Congratulations!");
			
			List<String> messages = config.getStringList("rewards.messages");
			List<String> comandos = config.getStringList("rewards.commands");
			List<Integer> items = config.getIntegerList("rewards.items");
			
			if(!messages.equals(null))
				for(String s : messages)
					Bukkit.getPlayer(playername).sendMessage(ChatColor.BLUE + s);
			if(!comandos.equals(null))
				for(String s : comandos)
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(),s.replace("<player>", playername));
			if(!items.equals(null))
				for(Integer i : items)
					Bukkit.getPlayer(playername).getInventory().addItem(new ItemStack(i));
			
			this.listarewards.quitar(playername); //sacarlo si es que esta
		}//c true
		else
		{ //c falso
			if(!c)
			{
				if(online)
					player.sendMessage(ChatColor.RED + "You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!");
				else
					player.sendMessage(ChatColor.RED + "You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!");
			}
		}//else C falso
	}
	
	public void entroinvitado(String invitador, String entrado)
	{
		
			List<String> listainvitados = new LinkedList<String>();
			// borro el usuario
			 
			 //lee el archivo completo
			 try
			 { 
			  File file = new File(this.getDataFolder(),"/players/" + invitador); // ABRO EL ARCHIVO DEL INV
			  FileInputStream fstream = new FileInputStream(file);
			  DataInputStream in = new DataInputStream(fstream);
			  BufferedReader br = new BufferedReader(new InputStreamReader(in));
			  String strLine;
			  while ((strLine = br.readLine()) != null)
			   listainvitados.add(strLine); //guardo la lista de iinvitados
			  in.close();
			 }
			 catch(Exception e)
			 {
			  System.err.println("Error: " + e.getMessage()); //show en caso de error
			 }
			
			 //una vez leido lo escribo
			 //se borra a SI MISMO, sin distinguir mayusculas como al buscarlo
			 for(String nombre : listainvitados)
			 {
				 if(nombre.equalsIgnoreCase(entrado))
				 {
					 listainvitados.remove(nombre);
					 break;
				 }
			 }
			 //acutualizo archivo con invitado eliminado
			 try{
			  
			  File file = new File(this.getDataFolder(),"/players/" + invitador);// ABRO EL ARCHIVO
			  FileWriter fstream = new FileWriter(file); 
			  BufferedWriter out = new BufferedWriter(fstream);
			  //borro todo el archivo y agrego la lista desde el comienzo
			  for(String sec : listainvitados)
			  {
				  out.write(sec + "\n");
			  }
			   
			  out.close();
			 }catch (Exception e)
			 { 
			  System.err.println("Error: " + e.getMessage());
			 }
			
	}
	public boolean borrarjugador(String playername) {
		File file = new File(this.getDataFolder(),"/players/" + playername);
		this.listarewards.borrar(playername);
		this.listarewards.saveonfile();
	    return file.delete();
	}
}
