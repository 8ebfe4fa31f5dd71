/*
 * Plays the 5x6 and 7x8 boards to check how streak scoring scales: the streak bonus climbs 1 to 6
 * and the seventh match in a row scores 1 again, so each run of six pairs is worth 21. It also
 * follows a record to the records screen and checks two-player turn passing.
 */
package com.cyvivio.matchinghanzilite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Screen5x6Test {

	/** Home's Play with the given difficulty and mode opens its board. */
	static Activity tablero(String dificultad, String modo) throws Exception {
		Juego.guardar("dificultad", dificultad, "jugadores", modo, "alerta", "si");
		return Juego.seguir(Juego.clic(Juego.inicio(), R.id.play));
	}

	@Test
	public void mediumGameToItsEndStoresTheRecordThatRecordsShows() throws Exception {
		Activity board = tablero("Medium 5x6", "Solitaire mode");
		Juego.jugarEntera(board);
		// 15 pairs in three runs: 21 + 21 + 1+2+3 = 48.
		assertEquals(30, Juego.parejas(board).size() * 2);
		assertEquals(" : 48", Juego.texto(board, R.id.score1));
		assertEquals(48, Juego.prefs().getInt("record5x6", 0));
		Dialog fin = Juego.dialogo();
		assertEquals(board.getString(R.string.this_is_a_new_record), Juego.texto(fin, R.id.tv_newrecord));
		assertEquals(board.getString(R.string.max7), Juego.texto(fin, R.id.tv_nextlevel));

		// Home's records screen reads the stored value back as 48 (48).
		Activity home = Juego.seguir(Juego.clic(board, R.id.bhome));
		Activity records = Juego.seguir(Juego.clic(home, R.id.myscores));
		assertEquals("Difficulty 5x6: 48 points (48)", Juego.texto(records, R.id.tv_5));
	}

	@Test
	public void hardGameToItsEndHasNoNextLevelAndKeepsAnUnbeatenRecord() throws Exception {
		Activity board = tablero("Hard 7x8", "Solitaire mode");
		Juego.jugarEntera(board);
		// 28 pairs: four runs of 21 plus 1+2+3+4 = 94.
		assertEquals(56, Juego.parejas(board).size() * 2);
		assertEquals(94, Juego.prefs().getInt("record7x8", 0));
		assertEquals(View.GONE, Juego.dialogo().findViewById(R.id.tv_nextlevel).getVisibility());

		// A game with a miss ends at 91, below the stored 94, which stays.
		Juego.jugarConFallo(board);
		assertEquals(" : 91", Juego.texto(board, R.id.score1));
		assertEquals("You haven't improved your best score (94)", Juego.texto(Juego.dialogo(), R.id.tv_newrecord));
		assertEquals(94, Juego.prefs().getInt("record7x8", 0));
	}

	@Test
	public void seventhMatchInARowScoresOne() throws Exception {
		Activity board = tablero("Medium 5x6", "Solitaire mode");
		board.findViewById(R.id.bstart).performClick();
		List<View[]> p = Juego.parejas(board);
		for (int i = 0; i < 7; i++) {
			Juego.picar(p.get(i)[0], p.get(i)[1]);
		}
		// 1+2+3+4+5+6 = 21, then the seventh match scores 1: 22.
		assertEquals(" : 22", Juego.texto(board, R.id.score1));
	}

	@Test
	public void friendMissPassesTheTurn() throws Exception {
		// Stored icon choices replace the default player icons on the board.
		Juego.guardar("icPlayer1", "tu", "icPlayer2", "jin");
		Activity board = tablero("Medium 5x6", "Against a friend");
		board.findViewById(R.id.bstart).performClick();
		List<View[]> p = Juego.parejas(board);
		Juego.picar(p.get(0)[0], p.get(0)[1]);
		Juego.picar(p.get(1)[0], p.get(2)[0]);
		assertEquals(R.drawable.jin_elem, Juego.imagen(board.findViewById(R.id.icP2)));
		assertEquals(R.drawable.tu_elem50, Juego.imagen(board.findViewById(R.id.icP1)));
		Juego.esperar(700);
		// Player 2 plays the remaining 14 pairs straight after the miss delay.
		for (View[] pareja : p.subList(1, p.size())) {
			Juego.picar(pareja[0], pareja[1]);
		}
		Dialog fin = Juego.dialogo();
		// Player 1 kept the single point of its first match; player 2's 14 straight pairs score 21
		// + 21 + 1+2 = 45.
		assertEquals(" : 1", Juego.texto(fin, R.id.tv_finalscore));
		assertEquals(" : 45", Juego.texto(fin, R.id.tv_finalscore2));
		assertEquals("Player 2 wins!!", Juego.texto(fin, R.id.tv_whowins));
		assertEquals(0, Juego.prefs().getInt("record5x6", 0));
	}
}
