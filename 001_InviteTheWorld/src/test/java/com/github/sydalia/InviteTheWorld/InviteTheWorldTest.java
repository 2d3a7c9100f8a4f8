/*
 * Feeds scripted console lines to the stub server and checks what players were sent and what the
 * plug-in left under plugins/InviteTheWorld. It covers rewards after an invitee's /register,
 * self-invitation from a shared address, rejected names, rewards kept across restarts, and cleanup
 * on ban.
 */
package com.github.sydalia.InviteTheWorld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class InviteTheWorldTest extends ServidorPrueba {
	@Test
	void registroDelInvitadoPremiaAlInvitador() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join Bob 2.2.2.2", "Bob /register",
				"join Carol 3.3.3.3", "Carol /invite Dan", "quit Carol", "join Dan 3.3.3.3", "Dan /register");
		assertTrue(out.contains("[Bob] A reward has been given to Alice to invite you!"), out);
		assertTrue(out.contains("[Alice] Someone you invited has joined! Congratulations!"), out);
		assertTrue(out.contains("[Alice] +item 264"), out);
		assertEquals("", leer("players/Alice"));
		assertTrue(out.contains("[Dan] You can't invite yourself with an other account!"), out);
		assertEquals("", leer("players/Carol"));
	}

	@Test
	void invitaRechazaUnNombreNoValido() throws Exception {
		servidor("join Alice 1.1.1.1");
		// This is dispatched directly because servidor joins its lines with newlines, so a script
		// cannot carry one inside a name.
		Bukkit.dispatchCommand(Bukkit.getPlayer("Alice"), "invite Bo\nb");
		assertTrue(salida.toString().contains("[Alice] Invalid player name!"), salida.toString());
		assertEquals("", leer("players/Alice"));
	}

	@Test
	void invitadorDesconectadoCobraAlVolverYRegistrarse() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "quit Alice", "join Bob 2.2.2.2", "Bob /register");
		// Alice was offline, so her reward waits in file.cxc as her name with a count of 1.
		assertEquals("Alice 1\n", leer("file.cxc"));
		// A second servidor call builds a new Server over the same plugins folder, acting as a
		// restart.
		out = servidor("join Alice 1.1.1.1", "Alice /register");
		assertTrue(out.contains("[Alice] Someone you invited joined when you were offline! Congratulations!"), out);
		assertEquals("", leer("file.cxc"));
	}

	@Test
	void baneadoAlSalirPierdeSuFicheroYSuPremio() throws Exception {
		servidor("join Alice 1.1.1.1", "Alice /invite Bob", "quit Alice", "join Bob 2.2.2.2", "Bob /register", "join Alice 1.1.1.1",
				"ban Alice");
		assertFalse(Files.exists(Path.of("plugins/InviteTheWorld/players/Alice")));
		assertEquals("", leer("file.cxc"));
	}
}
