package com.github.sydalia.InviteTheWorld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class InviteTheWorldTest extends ServidorPrueba {
	@Test
	void registroDelInvitadoPremiaAlInvitador() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join Bob 2.2.2.2", "Bob /register");
		assertTrue(out.contains("[Bob] A reward has been given to Alice to invite you!"), out);
		assertTrue(out.contains("[Alice] Someone you invited has joined! Congratulations!"), out);
		assertTrue(out.contains("[Alice] +item 264"), out);
		assertEquals("", leer("players/Alice"));
	}

	@Test
	void invitaRechazaUnNombreNoValido() throws Exception {
		servidor("join Alice 1.1.1.1");
		Bukkit.dispatchCommand(Bukkit.getPlayer("Alice"), "invite Bo\nb");
		assertTrue(salida.toString().contains("[Alice] Invalid player name!"), salida.toString());
		assertEquals("", leer("players/Alice"));
	}
}
