/*
 * Drives the Giveall plug-in through an in-memory Server. setUp loads the class that plugin.yml
 * names and joins four players. Each test dispatches a command line as one sender, then reads back
 * every player's inventory and the chat lines each sender collected. The players are placed so
 * each filter splits them: op sits at the origin of world, near is 5 blocks away, edge is 10 away,
 * and nether has op's coordinates but is in another world.
 */
package RenreTia.giveall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

public class GiveallTest {
	private final Server server = new Server();
	private Player op, near, edge, nether;

	@Before
	public void setUp() throws ReflectiveOperationException {
		server.load();
		// The words are NAME WORLD X Y Z LEVEL HAND OP, so levels run 0, 2, 3 and 5, and only op
		// is an operator and holds an item.
		op = server.join("op world 0 64 0 0 DIAMOND true".split(" "));
		near = server.join("near world 3 64 4 2 AIR false".split(" "));
		edge = server.join("edge world 0 64 10 3 AIR false".split(" "));
		nether = server.join("nether nether 0 64 0 5 AIR false".split(" "));
	}

	// The messages a sender got, a line each, without their colour codes
	private static String plain(CommandSender sender) {
		// Each section sign and the character after it (a colour code) are removed, and a sender
		// with no messages gives an empty string.
		return String.join("\n", sender.messages).replaceAll("\u00a7.", "");
	}

	// The operator types the line; exactly the given players get one copy of the item and its message
	private void assertGiven(String line, Player... receivers) {
		server.dispatch(op, line);
		for (Player player : server.getOnlinePlayers()) {
			boolean gets = Arrays.asList(receivers).contains(player);
			String message = player == op ? "/giveall succsessful!" : "You have received DIAMOND from op";
			// ItemStack has no equals here, so each receiver's list must hold the very stack op
			// holds; op is never a receiver, so its own inventory must stay empty.
			assertEquals(player.getDisplayName(), gets ? Arrays.asList(op.getItemInHand()) : Collections.emptyList(), player.getInventory().items);
			// Players who are neither op nor receivers must have got no line at all.
			assertEquals(player.getDisplayName(), gets || player == op ? message : "", plain(player));
		}
	}

	@Test
	public void loadingEnablesAndDisablesThePluginNamedByPluginYml() throws ReflectiveOperationException {
		List<String> logged = new ArrayList<>();
		// JavaPlugin names its logger after the runtime class, so this handler catches Giveall's
		// lines; setUp's load logged before the handler was added, so only this second load's
		// enable and its disable count.
		Logger logger = Logger.getLogger(Giveall.class.getName());
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		JavaPlugin plugin = new Server().load();
		plugin.onDisable();
		assertTrue(plugin instanceof Giveall);
		assertEquals(Collections.nCopies(2, "Thanks for using GiveAll, by Sam Example!"), logged);
	}

	@Test
	public void giveallGivesEveryOtherPlayer() {
		assertGiven("/giveall", near, edge, nether);
	}

	@Test
	public void distanceReachesPlayersInTheSendersWorldUpToTheBound() {
		// near is at hypot(3, 4) = 5, so the bound itself counts; edge at 10 is too far, and
		// nether is at distance 0 but in another world.
		assertGiven("/giveall distance 5", near);
	}

	@Test
	public void minlevelReadsAFraction() {
		// Levels 3 and 5 pass 2.5, while near's level 2 does not.
		assertGiven("/giveall minlevel 2.5", edge, nether);
	}

	@Test
	public void worldIgnoresCase() {
		assertGiven("/giveall world NETHER", nether);
	}

	@Test
	public void aWrongFormGetsTheUsage() {
		server.dispatch(op, "/giveall group admins");
		server.dispatch(op, "/giveall distance");
		server.dispatch(op, "/giveall distance x");
		server.dispatch(op, "/giveall minlevel x");
		String[] lines = plain(op).split("\n");
		assertEquals(36, lines.length);
		for (int i = 0; i < 36; i += 9) {
			assertEquals("Usage:", lines[i]);
		}
		assertTrue(near.getInventory().items.isEmpty());
	}

	@Test
	public void refusals() {
		Player empty = server.join("empty world 0 64 0 0 AIR true".split(" "));
		server.dispatch(near, "/giveall");
		server.dispatch(server.console, "/giveall");
		// The held-item refusal comes before the missing distance value could bring the usage.
		server.dispatch(empty, "/giveall distance");
		assertEquals("You don't have permissions to use /giveall!.", plain(near));
		assertEquals("Sorry! Only players can use /giveall!", plain(server.console));
		assertEquals("To use /giveall please hold an item!", plain(empty));
	}
}
