/*
 * Keeps a count per player name in a list and mirrors it to plugins/InviteTheWorld/file.cxc, one
 * "name count" line each. The constructor loads the file, or writes an empty one when it is
 * absent. agregar and quitar adjust a count through gettear and then rewrite the whole file. Names
 * match ignoring case.
 */
package com.github.sydalia.InviteTheWorld.classes;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;

public class CLista_PlayerReward {

	/**
	 * agregar keeps at most one entry per name, ignoring case.
	 */
	private List<CPlayerReward> clista_player;
	
	public CLista_PlayerReward()
	{
		// When the file is missing, saving the empty list creates an empty file.
		if(new File("plugins/InviteTheWorld/file.cxc").exists())
		{
			this.loadfromfile();
		}
		else
		{
			this.clista_player = new LinkedList<CPlayerReward>();
			this.saveonfile();
		}
	}
	
	public void agregar(String player)
	{
		if(this.yaesta(player))
		{
			// Example: an entry for "Steve" at 2 becomes 3, while a name not yet present starts at
			// 1.
			this.gettear(player).setTimes(this.gettear(player).getTimes()+1);
		}
		else
		{
			this.clista_player.add(new CPlayerReward(player,1));
		}
		this.saveonfile();
	}
	
	public void quitar(String player)
	{
		this.gettear(player).setTimes(this.gettear(player).getTimes()-1);
		// An entry leaves the list as soon as its count reaches 0.
		if(this.gettear(player).getTimes() == 0)
		{
			this.clista_player.remove(this.gettear(player));
		}
		this.saveonfile();
	}
	
	public boolean yaesta(String player)
	{
		for(CPlayerReward p : this.clista_player)
		{
			if(p.getName().equalsIgnoreCase(player))
			{
				return true;
			}
		}
		return false;
	}
	
	public boolean borrar(String player)
	{
		for(CPlayerReward p : this.clista_player)
		{
			if(p.getName().equalsIgnoreCase(player))
			{
				// Returning right after the removal means the loop never advances its iterator
				// over the changed list; no save happens, so the file keeps the entry until the
				// next save.
				this.clista_player.remove(p);
				return true;
			}
		}
		return false;
	}
	
	public CPlayerReward gettear(String player)
	{
		for(CPlayerReward p : this.clista_player)
		{
			if(p.getName().equalsIgnoreCase(player))
			{
				return p;
			}
		}
		// The placeholder is not added to the list.
		return new CPlayerReward("",0);
	}
	
	public boolean saveonfile()
	{
		try
		{
			// FileWriter without the append flag truncates, so each save replaces the file with
			// the full list.
			FileWriter fstream = new FileWriter("plugins/InviteTheWorld/file.cxc");
			BufferedWriter out = new BufferedWriter(fstream);
			for(CPlayerReward temp : this.clista_player)
			{
				out.write(temp.getName() + " " + temp.getTimes() + "\n");
			}
			out.close();
			return true;
        }
		catch(Exception e)
		{
            System.err.println("Error: " + e.getMessage());
            return false;
        }
	}
	
	public boolean loadfromfile()
	{
		try
		{
			this.clista_player = new LinkedList<CPlayerReward>();
			FileInputStream fstream = new FileInputStream("plugins/InviteTheWorld/file.cxc");
			DataInputStream in = new DataInputStream(fstream);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String strLine;
			while ((strLine = br.readLine()) != null)   {
				String partes[] = strLine.split(" ");
				// A line lacking a numeric second field throws, so the load returns false and
				// keeps only the lines read before it.
				this.clista_player.add(new CPlayerReward(partes[0],Integer.parseInt(partes[1])));
			}
			in.close();
			return true;
		}
		catch(Exception e)
		{
            System.err.println("Error: " + e.getMessage());
            return false;
        }
	}

	public List<CPlayerReward> getClista_player() {
		return clista_player;
	}
	public void debug()
	{
		for(CPlayerReward p : this.clista_player)
		{
			Bukkit.broadcastMessage(p.getName() + " " + p.getTimes());
		}
	}
}
