/*
 * Drives the settings screen as a user would, through the Juego helpers. Each test reaches the
 * screen from the launcher screen, picks spinner entries and element icons, and checks which
 * panels and texts show and what lands in the PrefsLite preferences. The spinner helper idles the
 * main looper after each selection, so the screen's reactions have run before the assertions.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	/** Settings as Home's button opens them. */
	static Activity ajustes() throws Exception {
		// Starts the launcher screen, taps its settings button and starts the screen that the
		// tap's intent names, with window focus given.
		return Juego.seguir(Juego.clic(Juego.inicio(), R.id.bgameset));
	}

	static void elegir(Activity a, int spinner, String texto) {
		Spinner s = (Spinner) a.findViewById(spinner);
		// Selects the entry equal to texto; with no match the spinner keeps its selection.
		// esperar(0) then runs the main looper's pending work.
		for (int i = 0; i < s.getCount(); i++) {
			if (s.getItemAtPosition(i).equals(texto)) {
				s.setSelection(i);
			}
		}
		Juego.esperar(0);
	}

	static int visible(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void storedSettingsAreRestoredAndEachModeShowsItsPanel() throws Exception {
		// The stored values are what the screen must show on opening; alerta "no" leaves the toast
		// checkbox unchecked.
		Juego.guardar("dificultad", "Medium 5x6", "jugadores", "Solitaire mode", "alerta", "no");
		Activity a = ajustes();
		assertEquals("Medium 5x6", ((Spinner) a.findViewById(R.id.des_dificultad)).getSelectedItem());
		assertEquals("Solitaire mode", ((Spinner) a.findViewById(R.id.des_jugadores)).getSelectedItem());
		assertFalse(((CheckBox) a.findViewById(R.id.ccb_toast)).isChecked());
		assertEquals(View.VISIBLE, visible(a, R.id.iconosPlayer1Invisible));
		assertEquals(View.GONE, visible(a, R.id.iconosPlayer2Invisible));
		assertEquals(View.GONE, visible(a, R.id.bichos));
		assertEquals(a.getString(R.string.avatar), Juego.texto(a, R.id.tv_explicplayers));

		// Friend mode shows player 2's icons; an element taken by one player is disabled for the
		// other, and the chosen icon shows its selected drawable.
		elegir(a, R.id.des_jugadores, "Against a friend");
		assertEquals(View.VISIBLE, visible(a, R.id.iconosPlayer2Invisible));
		assertEquals(a.getString(R.string.avatars), Juego.texto(a, R.id.tv_explicplayers));
		a.findViewById(R.id.icTuP1).performClick();
		assertFalse(a.findViewById(R.id.icTuP2).isEnabled());
		assertTrue(a.findViewById(R.id.icShuiP2).isEnabled());
		a.findViewById(R.id.icJinP2).performClick();
		assertFalse(a.findViewById(R.id.icJinP1).isEnabled());
		assertEquals(R.drawable.jin_elem_sel, Juego.imagen(a.findViewById(R.id.icJinP2)));

		// The cat mode hides the player icons and shows the creature panel with its text and
		// picture.
		elegir(a, R.id.des_jugadores, "Against Māo, the Cat");
		assertEquals(View.VISIBLE, visible(a, R.id.bichos));
		assertEquals(View.GONE, visible(a, R.id.iconosPlayer1Invisible));
		assertEquals(a.getString(R.string.sorry), Juego.texto(a, R.id.tv_explicplayers));
		assertEquals(a.getString(R.string.cat), Juego.texto(a, R.id.tv_descripcionBichos));
		assertEquals(R.drawable.gato, Juego.imagen(a.findViewById(R.id.iconoBicho)));
	}

	@Test
	public void backToHomeStoresDifficultyModeAndAlert() throws Exception {
		Activity a = ajustes();
		elegir(a, R.id.des_dificultad, "Hard 7x8");
		elegir(a, R.id.des_jugadores, "Against a friend");
		((CheckBox) a.findViewById(R.id.ccb_toast)).setChecked(false);
		// Leaving by the back button stores difficulty, mode and alert, but not the avatars, which
		// stay unset.
		assertEquals(".Home", Juego.siguienteClase(Juego.clic(a, R.id.backtoHome)));
		assertEquals("Hard 7x8", Juego.prefs().getString("dificultad", ""));
		assertEquals("Against a friend", Juego.prefs().getString("jugadores", ""));
		assertEquals("no", Juego.prefs().getString("alerta", ""));
		assertEquals("", Juego.prefs().getString("icPlayer1", ""));
	}

	@Test
	public void playStoresTheAvatarsAndOpensTheBoardButNotForACreature() throws Exception {
		Activity a = ajustes();
		elegir(a, R.id.des_dificultad, "Medium 5x6");
		elegir(a, R.id.des_jugadores, "Against a friend");
		a.findViewById(R.id.icMuP2).performClick();
		// Play in friend mode stores player 1's default and player 2's pick, with the alert as
		// "si", and opens the board for the chosen difficulty.
		assertEquals(".Screen5x6", Juego.siguienteClase(Juego.clic(a, R.id.play)));
		assertEquals("shui", Juego.prefs().getString("icPlayer1", ""));
		assertEquals("mu", Juego.prefs().getString("icPlayer2", ""));
		assertEquals("si", Juego.prefs().getString("alerta", ""));

		// With a creature mode, play starts nothing, so clic returns null, yet the mode is still
		// stored.
		elegir(a, R.id.des_jugadores, "Against Lóng, the Dragon");
		assertNull(Juego.clic(a, R.id.play));
		assertEquals("Against Lóng, the Dragon", Juego.prefs().getString("jugadores", ""));
	}

	@Test
	public void playStoresTheAvatarsThatAreShown() throws Exception {
		// Player 1 picks huo in solitaire mode; after the switch to friend mode, play stores shui
		// for player 1 and huo for player 2.
		Juego.guardar("jugadores", "Solitaire mode");
		Activity a = ajustes();
		a.findViewById(R.id.icHuoP1).performClick();
		elegir(a, R.id.des_jugadores, "Against a friend");
		Juego.clic(a, R.id.play);
		assertEquals("shui", Juego.prefs().getString("icPlayer1", ""));
		assertEquals("huo", Juego.prefs().getString("icPlayer2", ""));

		// player 1 taking water leaves player 2's element alone
		a.findViewById(R.id.icTuP1).performClick();
		a.findViewById(R.id.icMuP2).performClick();
		a.findViewById(R.id.icShuiP1).performClick();
		Juego.clic(a, R.id.play);
		assertEquals("shui", Juego.prefs().getString("icPlayer1", ""));
		assertEquals("mu", Juego.prefs().getString("icPlayer2", ""));
	}
}
