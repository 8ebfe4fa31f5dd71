/*
 * Checks the help screen: its text and settings summary, where each of its buttons leads, and that
 * it reads the settings again when restarted.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	@Test
	public void helpShowsTheSettingsAndItsButtonsGoWhereTheySay() throws Exception {
		// pinyin is stored as "si", yet the summary and the stored value after play both read
		// "no", while the stored alert "no" stays as it is.
		Juego.guardar("dificultad", "Hard 7x8", "jugadores", "Against a friend", "alerta", "no", "pinyin", "si");
		Activity a = Juego.seguir(Juego.clic(Juego.inicio(), R.id.howto));
		assertEquals(a.getString(R.string.howtoplay1), Juego.texto(a, R.id.howtoplay1));
		assertEquals("Show pinyin: no\nNumber of players: two\nMode: against a friend\nDifficulty: Hard 7x8",
				Juego.texto(a, R.id.tv_currentSet));

		assertEquals(".Home", Juego.siguienteClase(Juego.clic(a, R.id.bhome)));
		assertEquals(".GameSettings", Juego.siguienteClase(Juego.clic(a, R.id.bsettings)));
		// The rate and upgrade buttons start view intents for two different store pages.
		Intent rate = Juego.clic(a, R.id.brate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.cyvivio.matchinghanzilite", rate.getDataString());
		assertEquals("market://details?id=com.cyvivio.matchinghanzi", Juego.clic(a, R.id.bupgrade).getDataString());

		assertEquals(".Screen7x8", Juego.siguienteClase(Juego.clic(a, R.id.bplay)));
		assertEquals("no", Juego.prefs().getString("pinyin", ""));
		assertEquals("no", Juego.prefs().getString("alerta", ""));
		assertEquals("Hard 7x8", Juego.prefs().getString("dificultad", ""));
	}

	@Test
	public void backFromSettingsPlayUsesTheNewSettings() throws Exception {
		// The difficulty stored while the screen is stopped is the one play uses after the
		// restart.
		ActivityController<HowToPlay> ayuda = Robolectric.buildActivity(HowToPlay.class).setup();
		ayuda.pause().stop();
		Juego.guardar("dificultad", "Medium 5x6");
		ayuda.restart().start().resume();
		assertEquals(".Screen5x6", Juego.siguienteClase(Juego.clic(ayuda.get(), R.id.bplay)));
	}
}
