/*
 * Checks the plug-in's commands and join handling through console scripts on the stub server. It
 * covers invite limits and refusals, the saved name and address files, listing, help, rewards for
 * online and offline inviters, self-invitation by shared address, bans, and names in another case.
 */
package com.github.sydalia.InviteTheWorld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class InviteTheWorldTest extends ServidorPrueba {
	@Test
	void invitaGuardaNombreEIpYRechazaLoDemas() throws Exception {
		// Carol joins and quits first, so she has played before. Alice then tries no argument,
		// herself in lower case, Bob, bob, Carol, Dan and Eve.
		String out = servidor("join Carol 3.3.3.3", "quit Carol", "join Alice 1.2.3.4", "Alice /invite", "Alice /invite alice",
				"Alice /invite Bob", "Alice /invite bob", "Alice /invite Carol", "Alice /invite Dan", "Alice /invite Eve");
		assertTrue(out.contains("[Alice] /invite <player>"), out);
		assertTrue(out.contains("[Alice] You can't invite yourself!"), out);
		assertTrue(out.contains("[Alice] bob has already been invited!"), out);
		assertTrue(out.contains("[Alice] It isn't so far!!"), out);
		// Bob and Dan fill the limit of two, so Eve is refused.
		assertTrue(out.contains("[Alice] You can't invite more than 2 players at the same time."), out);
		assertEquals("Bob\nDan\n", leer("players/Alice"));
		assertEquals("1234\n1234\n", leer("ip/Alice"));
	}

	@Test
	void desinvitaQuitaElNombreDeLaListaPropia() throws Exception {
		// The last /disinvite has no argument, so the executor returns false and the stub prints
		// the declared usage.
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "Alice /invite Dan", "Alice /disinvite Bob", "Alice /disinvite");
		assertTrue(out.contains("[Alice] Bob has been deleted from your invite list."), out);
		assertTrue(out.contains("[Alice] /disinvite <player>"), out);
		assertEquals("Dan\n", leer("players/Alice"));
	}

	@Test
	void listaMuestraLosInvitados() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "Alice /invitedlist");
		// endsWith shows the list is the last output: a header, then one dashed line per invitee.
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
		// Joining alone pays here. The stub only prints the console's /give, since give is no
		// plug-in command, and then addItem prints the item.
		assertTrue(out.contains("[Alice] Someone you invited has joined! Congratulations!\n[Alice] Thank you for bringing a new player!\n"
				+ "CONSOLE ran /give Alice 264 1\n[Alice] +item 264\n"), out);
		assertEquals("", leer("players/Alice"));
	}

	@Test
	void invitadoDesdeLaIpDelInvitadorEsAutoinvitacion() throws Exception {
		// Bob shares Alice's address, and Dan shares offline Carol's, so both count as
		// self-invitations.
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join Bob 1.1.1.1",
				"join Carol 3.3.3.3", "Carol /invite Dan", "quit Carol", "join Dan 3.3.3.3");
		assertTrue(out.contains("[Bob] You can't invite yourself with an other account!"), out);
		assertTrue(out.contains("[Alice] You invited YOURSELF WITH AN OTHER ACCOUNT! Shame on you!"), out);
		assertFalse(out.contains("+item"), out);
		assertEquals("", leer("file.cxc"));
		assertEquals("", leer("players/Carol"));
	}

	@Test
	void invitadorDesconectadoCobraAlVolverTrasReiniciar() throws Exception {
		servidor("join Alice 1.1.1.1", "Alice /invite Bob", "quit Alice", "join Bob 2.2.2.2");
		assertEquals("Alice 1\n", leer("file.cxc"));
		// This second run acts as a restart. endsWith shows the queued reward is paid as Alice
		// joins.
		String out = servidor("join Alice 1.1.1.1");
		assertTrue(out.endsWith("[Alice] Someone you invited joined when you were offline! Congratulations!\n"
				+ "[Alice] Thank you for bringing a new player!\nCONSOLE ran /give Alice 264 1\n[Alice] +item 264\n"), out);
		assertEquals("", leer("file.cxc"));
	}

	@Test
	void baneadoAlSalirPierdeSuFichero() throws Exception {
		// Alice's first join set hasPlayedBefore, so Carol's invitation is refused even after the
		// ban removed Alice's file.
		String out = servidor("join Alice 1.1.1.1", "join Carol 3.3.3.3", "ban Alice", "Carol /invite Alice");
		assertFalse(Files.exists(Path.of("plugins/InviteTheWorld/players/Alice")));
		assertTrue(out.contains("[Carol] This player has already joined the server before"), out);
	}

	@Test
	void nombreInvitadoEnOtraMayusculaSaleDeLaLista() throws Exception {
		String out = servidor("join Alice 1.1.1.1", "Alice /invite Bob", "join bob 2.2.2.2", "quit bob", "join bob 2.2.2.2");
		assertEquals("", leer("players/Alice"));
		// Splitting on +item gives one part more than its occurrences, so this asserts one reward
		// although bob joined twice.
		assertEquals(1, out.split("\\+item").length - 1, out);
	}
}
