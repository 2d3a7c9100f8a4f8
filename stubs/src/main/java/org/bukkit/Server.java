// Stand-in for a Bukkit server: loads the plug-in jars named on its command line, then runs the
// console lines it reads until "stop": join <player> <ip>, quit <player>, ban <player>,
// <player> /<command> [args] and /<command> [args] (run by the console).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println(ChatColor.stripColor(message));
		}

		public Server getServer() {
			return Server.this;
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (String jar : args)
			server.load(new File(jar));
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// Reads the jar's plugin.yml, creates its main class with the data folder plugins/<name>, enables it.
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, command) -> commands.put(name.toLowerCase(), new PluginCommand(name, command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", (String) description.get("name")));
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name"));
	}

	public void run(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				runLine(line.trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void runLine(String line) throws Exception {
		String[] words = line.split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (words[0].equals("join")) {
			String[] args = rest.split(" +");
			Player player = known(args[0]);
			player.setOnline(true, new InetSocketAddress(InetAddress.getByName(args[1]), 25565));
			pluginManager.callEvent(new PlayerJoinEvent(player));
			player.setPlayedBefore();
		} else if (words[0].equals("quit") || words[0].equals("ban")) {
			Player player = known(rest);
			if (words[0].equals("ban"))
				player.setBanned();
			if (player.isOnline()) {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				player.setOnline(false, player.getAddress());
			}
		} else if (getPlayer(words[0]) != null && rest.startsWith("/")) {
			Player player = getPlayer(words[0]);
			pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, rest));
			dispatchCommand(player, rest.substring(1));
		} else if (!line.isEmpty()) {
			System.out.println("Unknown line (is the player online?): " + line);
		}
	}

	// Runs a plug-in command; any other line the console runs is only printed, a player's is unknown.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null)
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		else if (sender == console)
			System.out.println("CONSOLE ran /" + commandLine);
		else
			sender.sendMessage("Unknown command");
		return command != null;
	}

	// The player of that name, ignoring case, made known to the server if new.
	private Player known(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(this, name));
	}

	public Player getPlayer(String name) {
		// Only an exact name, ignoring case, finds an online player here, whereas Bukkit also
		// matches the start of an online player's name.
		Player player = players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = players.get(name.toLowerCase());
		return player != null ? player : new Player(this, name);
	}

	/**
	 * Returns nothing, unlike Bukkit, whose broadcastMessage returns how many players received the
	 * message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values())
			if (player.isOnline())
				player.sendMessage(message);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
