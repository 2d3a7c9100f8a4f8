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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Each inviter owns a file under players/ named after them, holding one
 * invited name per line, and a file under ip/ holding one stored IP per invite made.
 */
public class InviteTheWorld extends JavaPlugin implements Listener {
	
	//Lista para guardar a los usuarios que al entrar el invitador no estaban on8
	private CLista_PlayerReward listarewards;
	//Fichero de nombre config
	private FileConfiguration config;
	
	public static boolean update=false;
	public static String name="";
	public static String version="";
	public static String link="";
	
	
	public void onEnable(){
		//Crear las carpetas necesarias para el fitxero
		File carpeta = new File(getDataFolder(), "/players/");
		carpeta.mkdirs();
		carpeta=new File(getDataFolder(), "/ip/");
		carpeta.mkdirs();
		//Carga la configuración
		this.config=getConfig();
		saveDefaultConfig();
		//Crea los eventos
		getServer().getPluginManager().registerEvents(this, this);
		//Crea los comandos
		getCommand("invite").setExecutor(new invite(this,config));
		getCommand("disinvite").setExecutor(new uninvite(this));
		getCommand("invitedlist").setExecutor(new listinvite(this));
		getCommand("invitehelp").setExecutor(new invitihelp(this));
		//Carga las clases
		listarewards=new CLista_PlayerReward();
	}
	
	/**
	 * Deletes a banned player's own invite file when they quit.
	 */
	@EventHandler
	public void onPlayerBan(PlayerQuitEvent evt){
		if(evt.getPlayer().isBanned()){
			borrarjugador(evt.getPlayer().getName());
		}
	}
	//Comprueba si el jugador ha entrado alguna vez en el server(Si en efecto existe su fichero ha entrado alguna vez) true->entrado, false->no entrado
	public boolean TieneFichero(String player){
		// A file here exists only once onPlayerJoin has seen the name. Names that resolve outside
		// players/, such as "../x", report false.
		File fichero = new File(getDataFolder(),"/players/"+Bukkit.getOfflinePlayer(player).getName());
		if(!dentroDe(new File(getDataFolder(),"/players/"), fichero)){
			return false;
		}
		return(fichero.exists());
	}
	
	//Comprueba que el fichero queda dentro de la carpeta indicada
	private boolean dentroDe(File base, File fichero){
		try {
			// Canonical paths resolve ".." and links, and Path.startsWith compares whole name
			// parts, so "players2" never matches "players". Any IOException counts as outside.
			return fichero.getCanonicalFile().toPath().startsWith(base.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}
	
	/*Eventos
	 * Cuando un jugador entra procesa si tiene alguiein invitado:
	 * Si sí hay que dar los premios a quien lo invitó
	 */
	@SuppressWarnings({ "deprecation", "resource" })
	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent evt) {
		Player player = evt.getPlayer();
		// Created empty so that TieneFichero() treats this name as having joined.
		File fichero = new File(getDataFolder(),"/players/"+evt.getPlayer().getName());
		//Crear el fichero del usuario vacio
		if(fichero.exists()==false){
			try {
				fichero.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		//Comprueba si tiene que ser premiado:
		for (CPlayerReward pl: listarewards.getClista_player()){
			if (player.getName().equalsIgnoreCase(pl.getName())){
				int times = pl.getTimes();
				for(int i=0;i<times;i++){
					reward(pl.getName(),false,true);
				}
				break;
			}
		}
		//Transformar crear lista de todos los usuarios y abrirlos uno a uno:
		File carpeta2 = new File(getDataFolder(),"/players/");
		File[] listOfFiles = carpeta2.listFiles();
		String ip = player.getAddress().getAddress().toString().replace("/", ".");
		ip=ip.replace(".", "");
		//For each de todos los ficheros de todo el folder de players
	    for (File file : listOfFiles) {
	        	//Crear inputstreams para abrir los ficheros
				FileInputStream fstream;
				try {
					fstream = new FileInputStream(file);
					DataInputStream in = new DataInputStream(fstream);
					BufferedReader br = new BufferedReader(new InputStreamReader(in));
					//Para luego comprobar la IP del jugador y la del invitado
					Boolean c=true;
					String namebeneinvitato;
					//For each linea de todas en el fichero
					while ((namebeneinvitato = br.readLine()) != null)   {
						
						//Si el nombre de la linea es el mismo al del jugador que entra:
						if(namebeneinvitato.equalsIgnoreCase(player.getName())){
							//Nombre del invitador
							String benefactor = file.getName(); //Nombre del fichero
							
							File ficheroip = new File(getDataFolder(),"/ip/"+benefactor);
							FileInputStream fstreamin = new FileInputStream(ficheroip);
							DataInputStream inin = new DataInputStream(fstreamin);
							BufferedReader brin = new BufferedReader(new InputStreamReader(inin));
							
							String ipmatcher;
							while ((ipmatcher = brin.readLine()) != null)   {
								
								if(ipmatcher.equals(ip)){
									player.sendMessage(ChatColor.RED+"You can't invite yourself with an other account!");
									c=false;
									if(Bukkit.getOfflinePlayer(file.getName()).isOnline()){
										reward(file.getName(),true,false);
									}
								}
								
							}
							
							if (c==true){
								
								player.sendMessage(ChatColor.BLUE+"Thank you for join!");
								player.getPlayer().sendMessage(ChatColor.BLUE+"A reward has been given to "+file.getName()+" to invite you!");
								
								if(Bukkit.getOfflinePlayer(file.getName()).isOnline()){
									reward(file.getName(),true,true);
								}
								else{
									listarewards.agregar(file.getName());
								}
								
								
							}
							
							// Removing the name stops later joins from matching again and frees a
							// slot counted against max_simul_invites.
							entroinvitado(file.getName(), player.getName());
							brin.close();
						}
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    }
		
	}
	
	/**
	 * Case-insensitive search over all inviter files. It stops at the first hit.
	 */
	public boolean EstaInvitado(String player){
		File carpeta2 = new File(getDataFolder(),"/players/");
		File[] listOfFiles = carpeta2.listFiles();
		//For each de todos los ficheros de todo el folder de players
	    for (File file : listOfFiles) {
	        	//Crear inputstreams para abrir los ficheros
				FileInputStream fstream;
				try {
					fstream = new FileInputStream(file);
					DataInputStream in = new DataInputStream(fstream);
					BufferedReader br = new BufferedReader(new InputStreamReader(in));
					String str;
					while ((str = br.readLine()) != null)   {
						if (str.equalsIgnoreCase(player)){
							in.close();
							return true;
						}
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}	
	    }
	    return false;
	}
	
	/**
	 * Uses the server's own player data, not the plugin's files.
	 */
	public boolean YaHaEntrado(String player){
		return Bukkit.getOfflinePlayer(player).hasPlayedBefore();	
	}
	
	/**
	 * c true pays rewards and c false sends the self-invite message. online only chooses the text.
	 * The named player must be online.
	 */
	public void reward(String playername,boolean online,Boolean c){
		Player player = Bukkit.getPlayer(playername);
		if(c){
			if (online){
				player.sendMessage(ChatColor.BLUE+"Someone you invited has joined! Congratulations!");
			}
			else{
				player.sendMessage(ChatColor.BLUE+"Someone you invited joined when you were offline! Congratulations!");
			}
			
			// Bukkit returns an empty list for a missing key, so that section is simply skipped.
			List<String> messages = config.getStringList("rewards.messages");
			List<String> comandos = config.getStringList("rewards.commands");
			List<Integer> items = config.getIntegerList("rewards.items");
			
			
			if (!(messages.equals(null))){
				for (String s : messages){
					Bukkit.getPlayer(playername).sendMessage(ChatColor.BLUE+s);
				}
			}
			if (!(comandos.equals(null))){
				for (String s: comandos){
					// Runs as console, with "<player>" replaced by the rewarded name.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s.replace("<player>", playername));
				}
				
			}
			if(!(items.equals(null))){
				for (Integer i: items){
					Bukkit.getPlayer(playername).getInventory().addItem(new ItemStack(i));
				}
			}
			// Drops the pending entry once it has been paid.
			listarewards.quitar(playername);
		}
		//Si se invitó a sí mismo con otra cuenta
		else if(c==false){
			if (online){
				player.sendMessage(ChatColor.RED+"You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!");
			}
			else{
				player.sendMessage(ChatColor.RED+"You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!");
			}
		}
	}
	/**
	 * Rewrites the inviter's file without the joined name.
	 */
	public void entroinvitado(String invitador, String entrado) {
		// Abrir el primero y borrar la linea dentro de el.
		List<String> listainvitados = new LinkedList<String>();
		try{
			   // Abrir stream del fichero
			   File fichero = new File(getDataFolder(),"/players/"+invitador);
			   FileInputStream fstream = new FileInputStream(fichero);
			   DataInputStream in = new DataInputStream(fstream);
		       BufferedReader br = new BufferedReader(new InputStreamReader(in));
		       String strLine;
		       while ((strLine = br.readLine()) != null)   {
		         // Almacenar en una lista
		    	   listainvitados.add(strLine);
		       }
		       //Cerrar el fichero
		       in.close();
		   }
		   catch (Exception e){//Catch exception if any
		      System.err.println("Error: " + e.getMessage());
		      
		   }
		//Borrar el invitado de la lista, sin distinguir mayusculas como al buscarlo
		for (String s : listainvitados){
			if (s.equalsIgnoreCase(entrado)){
				listainvitados.remove(s);
				break;
			}
		}
		//Guardar en un fichero lo restante
		try{
				File fichero = new File(getDataFolder(),"/players/"+invitador);
			    // Crear fichero con la salida
			    FileWriter fstream;
				// Opened without append, so the file is replaced by the remaining lines.
				fstream = new FileWriter(fichero);
				BufferedWriter out = new BufferedWriter(fstream);
			    // Escribir cada invitado en una linea
				for (String s : listainvitados){
					out.write(s+"\n");
				}
				//Cerrar el almacen
			    out.close();   
		}
		   catch (Exception e){//Catch exception if any
		      System.err.println("Error: " + e.getMessage());
		   }
		    
		}
	
	/**
	 * The pending-reward entry is removed and saved even when the path check fails. Returns false
	 * if the file is outside players/ or can't be deleted.
	 */
	public boolean borrarjugador(String playername){
		File fichero = new File(getDataFolder(),"/players/"+playername);
		//Borrar en lista de premios
		listarewards.borrar(playername);
		listarewards.saveonfile();
		//Borrar fichero invitaciones propias
		if(!dentroDe(new File(getDataFolder(),"/players/"), fichero)){
			return false;
		}
		return (fichero.delete());
		
		
	}
	
}
