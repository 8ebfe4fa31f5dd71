/*
 * Plays the 3x4 board opened from Home's Play after storing difficulty, mode and alert choices,
 * checking streak scoring, the 700 ms before missed cards turn back, the end dialog's record
 * texts, the alert-bound bonus toast and, in two-player mode, turn passing and the tie or winner
 * line.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen3x4Test {

	/** Home's Play with the given mode and alert opens the 3x4 board. */
	static Activity tablero(String modo, String alerta) throws Exception {
		// Stored before Home starts so Play opens the board these values choose.
		Juego.guardar("dificultad", "Easy 3x4", "jugadores", modo, "alerta", alerta);
		return Juego.seguir(Juego.clic(Juego.inicio(), R.id.play));
	}

	@Test
	public void solitaireGameScoresStreaksAndStoresTheRecord() throws Exception {
		Activity board = tablero("Solitaire mode", "si");
		assertTrue(board instanceof Screen3x4);
		// Before start the board shows the press_start toast and its cards stay disabled.
		assertEquals(board.getString(R.string.press_start), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_press)).getText());
		assertFalse(board.findViewById(R.id.b11).isEnabled());

		Juego.jugarEntera(board);
		// Six straight matches score 1+2+3+4+5+6 = 21, the 3x4 maximum.
		assertEquals(" : 21", Juego.texto(board, R.id.score1));
		assertEquals(21, Juego.prefs().getInt("record3x4", 0));
		Dialog fin = Juego.dialogo();
		assertTrue(fin.isShowing());
		assertEquals(" : 21", Juego.texto(fin, R.id.tv_finalscore));
		assertEquals(board.getString(R.string.congratulations), Juego.texto(fin, R.id.tv_congrats));
		assertEquals(board.getString(R.string.this_is_a_new_record), Juego.texto(fin, R.id.tv_newrecord));
		assertEquals(board.getString(R.string.max35), Juego.texto(fin, R.id.tv_nextlevel));
		fin.findViewById(R.id.bt_ok).performClick();
		assertFalse(fin.isShowing());
		assertEquals(".Home", Juego.siguienteClase(Juego.clic(board, R.id.bhome)));
		assertEquals(".GameSettings", Juego.siguienteClase(Juego.clic(board, R.id.bset)));
	}

	@Test
	public void streakBonusToastOnlyWithTheAlert() throws Exception {
		Activity board = tablero("Solitaire mode", "si");
		Juego.jugarEntera(board);
		assertEquals(board.getString(R.string.bonus5), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());

		// Clears the toasts so the count covers only the second game, which shows just one toast
		// without the alert.
		ShadowToast.reset();
		Juego.jugarEntera(tablero("Solitaire mode", "no"));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void missTurnsBothBackAfter700msAndEndsTheStreak() throws Exception {
		Activity board = tablero("Solitaire mode", "no");
		board.findViewById(R.id.bstart).performClick();
		List<View[]> p = Juego.parejas(board);
		Juego.picar(p.get(0)[0], p.get(0)[1]);
		// Cards from two different pairs make a miss; while both are face up the other cards are
		// disabled.
		Juego.picar(p.get(1)[0], p.get(2)[0]);
		assertFalse(p.get(3)[0].isEnabled());
		// At 699 ms the missed cards are still face up; one more millisecond turns both to fondo
		// and enables the board.
		Juego.esperar(699);
		assertTrue(Juego.imagen(p.get(1)[0]) != R.drawable.fondo);
		Juego.esperar(1);
		assertEquals(R.drawable.fondo, Juego.imagen(p.get(1)[0]));
		assertEquals(R.drawable.fondo, Juego.imagen(p.get(2)[0]));
		assertTrue(p.get(3)[0].isEnabled());
		assertEquals(Juego.imagen(p.get(0)[0]), Juego.imagen(p.get(0)[1]));

		Juego.picar(p.get(1)[0], p.get(1)[1]);
		// The miss reset the streak, so this match scores 1 again: 1 + 1 = 2.
		assertEquals(" : 2", Juego.texto(board, R.id.score1));
	}

	@Test
	public void recordKeptWhenNotBeaten() throws Exception {
		// Seeding 21, the 3x4 maximum, means no game here can beat the record.
		Juego.prefs().edit().putInt("record3x4", 21).commit();
		Activity board = tablero("Solitaire mode", "no");
		Juego.jugarConFallo(board);
		// A game with a miss ends below 21, so the dialog says the record was not improved; a
		// later perfect game only matches it.
		assertEquals(" : 16", Juego.texto(board, R.id.score1));
		assertEquals(board.getString(R.string.ooooooooh), Juego.texto(Juego.dialogo(), R.id.tv_congrats));
		assertEquals("You haven't improved your best score (21)", Juego.texto(Juego.dialogo(), R.id.tv_newrecord));

		Juego.jugarEntera(board);
		assertEquals(board.getString(R.string.notbad), Juego.texto(Juego.dialogo(), R.id.tv_congrats));
		assertEquals("You've matched your best score (21)", Juego.texto(Juego.dialogo(), R.id.tv_newrecord));
		assertEquals(21, Juego.prefs().getInt("record3x4", 0));
	}

	@Test
	public void friendMissPassesTheTurnAndTheEndShowsTieOrWinner() throws Exception {
		Activity board = tablero("Against a friend", "no");
		board.findViewById(R.id.bstart).performClick();
		List<View[]> p = Juego.parejas(board);
		// Player 1 matches three pairs for 1+2+3 = 6, then misses.
		for (int i = 0; i < 3; i++) {
			Juego.picar(p.get(i)[0], p.get(i)[1]);
		}
		Juego.picar(p.get(3)[0], p.get(4)[0]);
		// The miss hands the turn to player 2: its icon takes the full drawable and dark score
		// colour, player 1's the 50 variant and light colour.
		assertEquals(R.drawable.huo_elem, Juego.imagen(board.findViewById(R.id.icP2)));
		assertEquals(R.drawable.shui_elem50, Juego.imagen(board.findViewById(R.id.icP1)));
		assertEquals(board.getColor(R.color.gris_oscuro), ((TextView) board.findViewById(R.id.score2)).getCurrentTextColor());
		assertEquals(board.getColor(R.color.gris_claro), ((TextView) board.findViewById(R.id.score1)).getCurrentTextColor());
		Juego.esperar(700);
		// Player 2 also scores 6, giving the tie.
		for (int i = 3; i < 6; i++) {
			Juego.picar(p.get(i)[0], p.get(i)[1]);
		}
		Dialog fin = Juego.dialogo();
		assertEquals(" : 6", Juego.texto(fin, R.id.tv_finalscore));
		assertEquals(" : 6", Juego.texto(fin, R.id.tv_finalscore2));
		assertEquals(board.getString(R.string.it_has_been_a_tie_), Juego.texto(fin, R.id.tv_whowins));

		Juego.jugarEntera(board);
		assertEquals("Player 1 wins!!", Juego.texto(Juego.dialogo(), R.id.tv_whowins));
		// Two-player games leave the 3x4 record at 0.
		assertEquals(0, Juego.prefs().getInt("record3x4", 0));
	}
}
