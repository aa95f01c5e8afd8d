// Helper of the plug-ins' tests: starts the stand-in server in a temporary folder with the plug-in built in
// target/classes, and runs console lines as a person would type them.
package org.bukkit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

public abstract class PluginTest {
	@TempDir
	protected File folder;
	private final String name;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** name: the plug-in's name in its plugin.yml. */
	protected PluginTest(String name) {
		this.name = name;
	}

	/** Writes the plug-in's config.yml when one is given, loads the others first, and gives what the start printed. */
	protected String start(String config, String... others) throws IOException {
		if (config != null) {
			File file = new File(folder, "plugins/" + name + "/config.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), config);
		}
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		for (String other : others) {
			server.getPluginManager().load(new File(other));
		}
		server.getPluginManager().load(new File("target/classes"));
		return run();
	}

	/** Gives what the lines printed; ticks pass only in their waits. */
	protected String run(String... lines) {
		synchronized (server) {
			for (String line : lines) {
				server.run(line);
			}
		}
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	/** A file of the plug-in's data folder. */
	protected String read(String path) throws IOException {
		return Files.readString(new File(folder, "plugins/" + name + "/" + path).toPath());
	}

	protected static void assertHas(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), () -> "no «" + part + "» in:\n" + text);
		}
	}

	protected static void assertLacks(String text, String... parts) {
		for (String part : parts) {
			assertFalse(text.contains(part), () -> "«" + part + "» in:\n" + text);
		}
	}

	@AfterEach
	void stopServer() {
		if (server != null) {
			server.stop();
		}
	}
}
