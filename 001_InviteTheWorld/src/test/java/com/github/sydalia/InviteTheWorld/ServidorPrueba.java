/*
 * Base for the plug-in tests. Before each test it deletes the plugins folder and captures
 * System.out. The servidor method runs a fresh stub Server over it, and after each test the
 * console stream is restored.
 */
package com.github.sydalia.InviteTheWorld;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

//Arranca el servidor sustituto con el plug-in desde una carpeta plugins/ vacia
public abstract class ServidorPrueba {
	protected final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	private final PrintStream consola = System.out;

	@BeforeEach
	void vaciar() throws IOException {
		if (Files.exists(Path.of("plugins")))
			try (Stream<Path> ficheros = Files.walk(Path.of("plugins"))) {
				// Reverse path order deletes each file before its folder, since File.delete fails
				// on a non-empty directory.
				ficheros.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		System.setOut(new PrintStream(salida, true));
	}

	@AfterEach
	void restaurar() {
		System.setOut(consola);
	}

	//Escribe las lineas en la consola del servidor
	protected String servidor(String... lineas) throws Exception {
		Server server = new Server();
		// The code-source location of InviteTheWorld is the compiled classes folder or jar, which
		// must hold plugin.yml.
		server.load(new File(InviteTheWorld.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		server.run(new BufferedReader(new StringReader(String.join("\n", lineas))));
		// Because salida is never reset within a test, a second call also returns earlier calls'
		// output.
		return salida.toString();
	}

	protected String leer(String fichero) throws IOException {
		return Files.readString(Path.of("plugins/InviteTheWorld", fichero));
	}
}
