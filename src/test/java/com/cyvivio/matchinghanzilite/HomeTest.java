/*
 * Checks the launcher screen: the settings summary it shows, where each button leads, and how play
 * rewrites and stores the settings before choosing a board. It also covers the full-version
 * dialog. Screens start through the Juego helpers with window focus, and the next started
 * activity's intent tells where a tap leads.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void startShowsSettingsWithDefaults() throws Exception {
		Activity home = Juego.inicio();
		assertTrue(home instanceof Home);
		// With nothing stored, the summary shows the defaults.
		assertEquals("Show pinyin: no\nNumber of players: one\nMode: Solitaire mode\nDifficulty: Easy 3x4",
				Juego.texto(home, R.id.tv_currentSet));

		// An unknown difficulty still shows as Easy 3x4, while friend mode shows two players.
		Juego.guardar("dificultad", "Impossible 9x9", "jugadores", "Against a friend");
		assertEquals("Show pinyin: no\nNumber of players: two\nMode: against a friend\nDifficulty: Easy 3x4",
				Juego.texto(Juego.inicio(), R.id.tv_currentSet));
	}

	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Activity home = Juego.inicio();
		assertEquals(".GameSettings", Juego.siguienteClase(Juego.clic(home, R.id.bgameset)));
		assertEquals(".Records", Juego.siguienteClase(Juego.clic(home, R.id.myscores)));
		assertEquals(".HowToPlay", Juego.siguienteClase(Juego.clic(home, R.id.howto)));
	}

	@Test
	public void playStoresTheShownSettingsAndOpensTheBoardOfTheDifficulty() throws Exception {
		// A creature mode is stored back as solitaire and an alert of "maybe" as "si", and the
		// default difficulty is written as well.
		Juego.guardar("jugadores", "Against Māo, the Cat", "alerta", "maybe");
		assertEquals(".Screen3x4", Juego.siguienteClase(Juego.clic(Juego.inicio(), R.id.play)));
		assertEquals("Solitaire mode", Juego.prefs().getString("jugadores", ""));
		assertEquals("si", Juego.prefs().getString("alerta", ""));
		assertEquals("Easy 3x4", Juego.prefs().getString("dificultad", ""));

		Juego.guardar("dificultad", "Medium 5x6");
		Activity board = Juego.seguir(Juego.clic(Juego.inicio(), R.id.play));
		// Screen7x8 extends Screen5x6, so the medium board is told apart by also ruling out the
		// subclass.
		assertTrue(board instanceof Screen5x6 && !(board instanceof Screen7x8));
		Juego.guardar("dificultad", "Hard 7x8");
		assertTrue(Juego.seguir(Juego.clic(Juego.inicio(), R.id.play)) instanceof Screen7x8);
	}

	@Test
	public void backFromSettingsPlayUsesTheNewSettings() throws Exception {
		// Home is kept as a controller so it can be stopped while the settings change and then
		// restarted; play after the restart must use the difficulty picked in settings.
		ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
		Activity ajustes = Juego.seguir(Juego.clic(home.get(), R.id.bgameset));
		home.pause().stop();
		GameSettingsTest.elegir(ajustes, R.id.des_dificultad, "Hard 7x8");
		Juego.clic(ajustes, R.id.play);
		home.restart().start().resume();
		assertEquals(".Screen7x8", Juego.siguienteClase(Juego.clic(home.get(), R.id.play)));
	}

	@Test
	public void fullVersionDialog() throws Exception {
		Activity home = Juego.inicio();
		// The dialog shows the advantages text, its upgrade button starts a view intent for the
		// store page, and OK dismisses it.
		home.findViewById(R.id.difWithFull).performClick();
		Dialog d = Juego.dialogo();
		assertTrue(d.isShowing());
		assertEquals(home.getString(R.string.alertaFull), Juego.texto(d, R.id.tv_advantages));

		d.findViewById(R.id.b_upgrade).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.cyvivio.matchinghanzi", store.getDataString());

		d.findViewById(R.id.b_ok).performClick();
		assertFalse(d.isShowing());
	}
}
