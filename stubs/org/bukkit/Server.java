/* Stand-in for a Minecraft server and the Bukkit API's Server. main reads lines such as
 *   join alice world 0 64 0 5 DIAMOND true   (join NAME WORLD X Y Z LEVEL HAND OP)
 *   alice /giveall distance 10               (NAME /COMMAND ARGS..., or console /giveall)
 * then disables the plug-in and prints each player's inventory. */
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final CommandSender console = new CommandSender("console", true);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private Map<?, ?> commands;
	private JavaPlugin plugin;

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	// Creates the class named by plugin.yml's main, hands it this server and enables it
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
		return plugin;
	}

	// Takes the words after join: NAME WORLD X Y Z LEVEL HAND OP
	public Player join(String... words) {
		World world = worlds.computeIfAbsent(words[1], World::new);
		Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		Player player = new Player(words[0], location, Integer.parseInt(words[5]), new ItemStack(Material.valueOf(words[6])), Boolean.parseBoolean(words[7]));
		players.put(words[0], player);
		return player;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		if (!commands.containsKey(words[0])) {
			sender.sendMessage("Unknown command");
			return;
		}
		plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server();
		server.load();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().trim().split("\\s+", 2);
			if (words[0].equals("join")) {
				server.join(words[1].split("\\s+"));
			} else if (words.length == 2) {
				server.dispatch(words[0].equals("console") ? server.console : server.players.get(words[0]), words[1]);
			}
		}
		server.plugin.onDisable();
		for (Player player : server.getOnlinePlayers()) {
			System.out.println(player.getDisplayName() + " has " + player.getInventory().items);
		}
	}
}
