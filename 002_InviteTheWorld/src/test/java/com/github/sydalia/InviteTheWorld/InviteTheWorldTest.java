package com.github.sydalia.InviteTheWorld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InviteTheWorldTest extends ServidorPrueba {
	@Test
	void invitaGuardaNombreEIpYRechazaLoDemas() throws Exception {
		String out = servidor("join Carol 3.3.3.3", "quit Carol", "join Alice 1.2.3.4", "Alice /invite", "Alice /invite alice",
				"Alice /invite Bob", "Alice /invite bob", "Alice /invite Carol", "Alice /invite Dan", "Alice /invite Eve");
		assertTrue(out.contains("[Alice] /invite <player>"), out);
		assertTrue(out.contains("[Alice] You can't invite yourself!"), out);
		assertTrue(out.contains("[Alice] bob has already been invited!"), out);
		assertTrue(out.contains("[Alice] It isn't so far!!"), out);
		assertTrue(out.contains("[Alice] You can't invite more than 2 players at the same time."), out);
		assertEquals("Bob\nDan\n", leer("players/Alice"));
		assertEquals("1234\n1234\n", leer("ip/Alice"));
	}

	@Test
	void desinvitaQuitaElNombreDeLaListaPropia() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "Alice /invite Dan", "Alice /disinvite Bob", "Alice /disinvite");
		assertTrue(out.contains("[Alice] Bob has been deleted from your invite list."), out);
		assertTrue(out.contains("[Alice] /disinvite <player>"), out);
		assertEquals("Dan\n", leer("players/Alice"));
	}

	@Test
	void listaMuestraLosInvitados() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "Alice /invitedlist");
		assertTrue(out.endsWith("[Alice] Invite List:\n[Alice] - Bob\n"), out);
	}

	@Test
	void ayudaNombraLosComandos() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invitehelp");
		assertTrue(out.contains("[Alice] - To delete an invited to the list of invited write /disinvite friend"), out);
	}

	@Test
	void invitadoQueEntraPremiaAlInvitadorConectado() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join Bob 2.2.2.2");
		assertTrue(out.contains("[Bob] A reward has been given to Alice to invite you!"), out);
		assertTrue(out.contains("[Alice] Someone you invited has joined! Congratulations!\n[Alice] Thank you for bringing a new player!\n"
				+ "CONSOLE ran /give Alice 264 1\n[Alice] +item 264\n"), out);
		assertEquals("", leer("players/Alice"));
	}

	@Test
	void invitadoDesdeLaIpDelInvitadorEsAutoinvitacion() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join Bob 1.1.1.1");
		assertTrue(out.contains("[Bob] You can't invite yourself with an other account!"), out);
		assertTrue(out.contains("[Alice] You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!"), out);
		assertFalse(out.contains("+item"), out);
	}
}
