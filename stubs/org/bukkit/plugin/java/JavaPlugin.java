// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private final Logger logger = Logger.getLogger(getClass().getName());
	private Server server;

	// Called by the server that loads the plug-in, before onEnable
	public final void init(Server server) {
		this.server = server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}
}
