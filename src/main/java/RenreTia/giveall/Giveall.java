/*
 * Lets a player with the giveall.use permission hand a copy of the item they are holding to other
 * online players, either to everyone or filtered by distance, experience level or world name.
 * onCommand checks permission first, then that the sender is a player, then that an item is held,
 * and only then reads the arguments. Each branch loops over the online players, adds the held
 * stack to each matching recipient's inventory and tells them who sent it, while the sender gets a
 * success line when the loop reaches them. Malformed input falls back to GiveAllHelpMessage.
 */
package RenreTia.giveall;

import java.util.Collection;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Giveall extends JavaPlugin {
	
	// Fired when plugin is first enabled
    @Override
    public void onEnable() {
    	getLogger().info("Thanks for using GiveAll, by Sam Example!");
    }

    // Fired when plugin is disabled
    @Override
    public void onDisable() {
    	getLogger().info("Thanks for using GiveAll, by Sam Example!");
    }
    
    // Executes the commands given
 	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {

 		// Checked before the player test, so a console without the permission sees the permission
 		// message rather than the players-only one.
 		if(sender.hasPermission("giveall.use") != true){
 			sender.sendMessage(ChatColor.DARK_RED + "You don't have permissions to use /giveall!.");
 			return true;
 		}
 		if (!(sender instanceof org.bukkit.entity.Player)){
 			sender.sendMessage(ChatColor.YELLOW + "Sorry! " + ChatColor.RED + "Only players can use /giveall!");
 			return true;
 		}
 		Player senderPlayer = (Player) sender; //Cast our command sender to be a player
 		String senderName = senderPlayer.getDisplayName(); //Get the sender's display name for later
 		
 		// This runs before any argument is read, so even a mistyped subcommand asks for a held
 		// item before usage is shown.
 		if (senderPlayer.getItemInHand() == null || senderPlayer.getItemInHand().getType().equals(Material.AIR)){
 			senderPlayer.sendMessage(ChatColor.YELLOW + "To use /giveall please hold an item!");
 	 		return true;
 		}
 		// Exactly two arguments select a filtered mode, no arguments gives to everyone, and any
 		// other count (for example one or three) shows usage.
 		if (args.length == 2){
 			if (args[0].equalsIgnoreCase("distance")){
 				ItemStack currentItemInHand = senderPlayer.getItemInHand();
 				Material currentItemName = senderPlayer.getItemInHand().getType();
 				Collection<? extends Player> players = this.getServer().getOnlinePlayers();
 				Location senderLocation = senderPlayer.getLocation();
 				// A non-numeric value gets the usage. A negative value matches nobody, because
 				// distances are never below zero.
 				Double maxDistance;
 				// The raw text is parsed as a double, so "7.5" is accepted as well as whole
 				// numbers.
 				try {
 					maxDistance = Double.parseDouble(args[1]);
 				} catch (NumberFormatException e) {
 					GiveAllHelpMessage(sender);
 					return true;
 				}
 				for (Player player : players){
 					// The sender is skipped as a recipient and only gets the confirmation, which
 					// is sent even when nobody matched.
 					if(player != senderPlayer){
 					Location playerLocation = player.getLocation();
 					// Distance can only be measured within the same world
 					if(!playerLocation.getWorld().equals(senderLocation.getWorld())){
 						continue;
 					}
 					Double playerSenderDistance = senderLocation.distance(playerLocation);
 						// The bound is inclusive: with a limit of 10, players at 7.3 and at
 						// exactly 10.0 blocks receive the item, one at 10.01 does not.
 						if(playerSenderDistance <= maxDistance){
 							player.getInventory().addItem(currentItemInHand);
 							player.sendMessage(ChatColor.GREEN + "You have received " + ChatColor.YELLOW + currentItemName + ChatColor.GREEN + " from " + ChatColor.BLUE + senderName);
 					}
 				} else {
 					player.sendMessage(ChatColor.LIGHT_PURPLE + "/giveall succsessful!");
 				}
 			}
 			} else if (args[0].equalsIgnoreCase("minlevel")){
 				ItemStack currentItemInHand = senderPlayer.getItemInHand();
 		 		Material currentItemName = senderPlayer.getItemInHand().getType();
 		 		Collection<? extends Player> players = this.getServer().getOnlinePlayers();
 		 		Double xpLevelMin;
 		 		try {
 		 			// Parsed as a double but compared with an integer level, so "2.5" admits
 		 			// levels 3 and up, and "0" or a negative value admits everyone.
 		 			xpLevelMin = Double.parseDouble(args[1]);
 		 		} catch (NumberFormatException e) {
 		 			GiveAllHelpMessage(sender);
 		 			return true;
 		 		}
 		 		
 		 		for (Player player : players){
 		 			int xpLevel = player.getLevel();
 		 			if(player != senderPlayer){
 		 				if(xpLevel >= xpLevelMin){
 		 					player.getInventory().addItem(currentItemInHand);
 		 					player.sendMessage(ChatColor.GREEN + "You have received " + ChatColor.YELLOW + currentItemName + ChatColor.GREEN + " from " + ChatColor.BLUE + senderName);	
 		 				}
 		 			} else {
 		 				player.sendMessage(ChatColor.LIGHT_PURPLE + "/giveall succsessful!");
 		 			}
 		 		}
 			} else if (args[0].equalsIgnoreCase("world")){
 				ItemStack currentItemInHand = senderPlayer.getItemInHand();
 		 		Material currentItemName = senderPlayer.getItemInHand().getType();
 		 		Collection<? extends Player> players = this.getServer().getOnlinePlayers();
 		 		// The name is never checked against existing worlds; an unknown name matches
 		 		// nobody, yet the sender still gets the success message.
 		 		String worldNeeded = args[1];
				for (Player player : players){
 		 			String currentWorldString = player.getWorld().getName();
 		 			if(player != senderPlayer){
 		 				// Matching ignores case, so "World_Nether" and "world_nether" select the
 		 				// same world.
 		 				if(currentWorldString.equalsIgnoreCase(worldNeeded)){
 		 					player.getInventory().addItem(currentItemInHand);
 		 					player.sendMessage(ChatColor.GREEN + "You have received " + ChatColor.YELLOW + currentItemName + ChatColor.GREEN + " from " + ChatColor.BLUE + senderName);	
 		 				}
 		 			} else {
 		 				player.sendMessage(ChatColor.LIGHT_PURPLE + "/giveall succsessful!");
 		 			}
 		 		}
 			} else {
 				// A two-argument command with an unknown first word ends here and still returns
 				// true below.
 				GiveAllHelpMessage(sender);
 			}
 			return true;
 		} else if (args.length == 0) {
 			ItemStack currentItemInHand = senderPlayer.getItemInHand();
 	 		Material currentItemName = senderPlayer.getItemInHand().getType();
 	 		Collection<? extends Player> players = this.getServer().getOnlinePlayers();
 	 		// Every online player except the sender receives the item, with no filter applied.
 	 		for (Player player : players){
 	 			if(player != senderPlayer){
 	 				player.getInventory().addItem(currentItemInHand);
 	 				player.sendMessage(ChatColor.GREEN + "You have received " + ChatColor.YELLOW + currentItemName + ChatColor.GREEN + " from " + ChatColor.BLUE + senderName);	
 	 			} else {
	 				player.sendMessage(ChatColor.LIGHT_PURPLE + "/giveall succsessful!");
 	 			}
 	 		} 		 	
 		} else { 
 			GiveAllHelpMessage(sender);
 		}
 		// True is returned on every path, so each error or usage case is reported by this method's
 		// own messages.
 		return true;
 	}
    // Send usage to the player (if a sender did not give the correct commands)
 	private static void GiveAllHelpMessage(CommandSender sender)
 	{
 		// Static and taking any CommandSender, so it can answer both players and the console; the
 		// lines list the no-argument form and the three two-argument forms.
 		sender.sendMessage(ChatColor.YELLOW + "Usage:");
 		sender.sendMessage(ChatColor.GREEN + "/giveall");
 		sender.sendMessage(ChatColor.BLUE + "Gives all online players the item in your hand");
 		sender.sendMessage(ChatColor.GREEN + "/giveall distance {distance}");
 		sender.sendMessage(ChatColor.BLUE + "Gives all players in the selected permissions group (pex, groupmanager etc.) the item in your hand");
 		sender.sendMessage(ChatColor.GREEN + "/giveall minlevel {level}");
 		sender.sendMessage(ChatColor.BLUE + "Gives all players with at least a certain amount of xp levels the item in your hand");
 		sender.sendMessage(ChatColor.GREEN + "/giveall world {worldname}");
 		sender.sendMessage(ChatColor.BLUE + "Gives all players in a certain world (nether, multiverse worlds etc.) the item in your hand");
 	}
}
