package com.cyvivio.matchinghanzilite;

/**
 * The Hard 7x8 board: the game of Screen5x6 on 7 columns by 8 rows, 28 pairs. Its maximum, 94,
 * has no next level.
 */
public class Screen7x8 extends Screen5x6 {

	public Screen7x8() {
		columnas = 7;
		filas = 8;
		layout = R.layout.layout_7x8;
		claveRecord = "record7x8";
		maximo = 94;
		siguienteNivel = 0;
	}
}
