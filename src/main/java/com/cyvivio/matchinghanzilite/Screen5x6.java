/*
 * Runs a pair-matching round on a grid of image tiles. onCreate wires one click listener per tile
 * from IDS_TILES. onWindowFocusChanged sizes the score bar, board and buttons from the measured
 * container and shows a one-time prompt. start deals the hidden hanzi and enables the tiles. Each
 * tap goes through picarTile, which shares clicsTemporales, bPulsadoPrimero, bPulsadoSegundo and
 * tapadas to turn two tiles, then either scores a match through racha or covers a miss after 700
 * ms, and calls finDePartida once no tile is tagged "no". Screen7x8 sets the size fields in its
 * constructor, which runs before onCreate reads them.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Medium 5x6 board: the game of Screen3x4 on 5 columns by 6 rows, 15 pairs. The tiles and
 * their hidden hanzi are held in lists. Screen7x8 gives its own size, layout, record key and
 * maximum.
 */
public class Screen5x6 extends Activity {

	// b11 to b87, row by row; each board takes the rows and columns it has
	static final int[][] IDS_TILES = {
		{R.id.b11, R.id.b12, R.id.b13, R.id.b14, R.id.b15, R.id.b16, R.id.b17},
		{R.id.b21, R.id.b22, R.id.b23, R.id.b24, R.id.b25, R.id.b26, R.id.b27},
		{R.id.b31, R.id.b32, R.id.b33, R.id.b34, R.id.b35, R.id.b36, R.id.b37},
		{R.id.b41, R.id.b42, R.id.b43, R.id.b44, R.id.b45, R.id.b46, R.id.b47},
		{R.id.b51, R.id.b52, R.id.b53, R.id.b54, R.id.b55, R.id.b56, R.id.b57},
		{R.id.b61, R.id.b62, R.id.b63, R.id.b64, R.id.b65, R.id.b66, R.id.b67},
		{R.id.b71, R.id.b72, R.id.b73, R.id.b74, R.id.b75, R.id.b76, R.id.b77},
		{R.id.b81, R.id.b82, R.id.b83, R.id.b84, R.id.b85, R.id.b86, R.id.b87}
	};
	// the 48 hanzi, and in the same order their twins for small screens
	static final int[] HANZI = {
		R.drawable.bu, R.drawable.chu, R.drawable.da, R.drawable.dian, R.drawable.er, R.drawable.er2,
		R.drawable.fang, R.drawable.fei, R.drawable.fei2, R.drawable.fu, R.drawable.ge, R.drawable.gong,
		R.drawable.gong2, R.drawable.guan, R.drawable.hui, R.drawable.huo, R.drawable.ke, R.drawable.kou,
		R.drawable.le, R.drawable.men, R.drawable.mu, R.drawable.nu, R.drawable.pin, R.drawable.ren,
		R.drawable.ri, R.drawable.san, R.drawable.shan, R.drawable.shang, R.drawable.sheng,
		R.drawable.shi, R.drawable.shou, R.drawable.shui, R.drawable.tai, R.drawable.tian, R.drawable.xi,
		R.drawable.xia, R.drawable.xiao, R.drawable.xin, R.drawable.xue, R.drawable.ye, R.drawable.yi,
		R.drawable.you, R.drawable.yuan, R.drawable.yue, R.drawable.zai, R.drawable.zhi,
		R.drawable.zhong, R.drawable.zi
	};
	/**
	 * Indexed the same way as HANZI, so one imOcultas value picks the same hanzi in either set;
	 * picarTile takes this set on small screens.
	 */
	static final int[] HANZI_SMALL = {
		R.drawable.busmall, R.drawable.chusmall, R.drawable.dasmall, R.drawable.diansmall,
		R.drawable.ersmall, R.drawable.er2small, R.drawable.fangsmall, R.drawable.feismall,
		R.drawable.fei2small, R.drawable.fusmall, R.drawable.gesmall, R.drawable.gongsmall,
		R.drawable.gong2small, R.drawable.guansmall, R.drawable.huismall, R.drawable.huosmall,
		R.drawable.kesmall, R.drawable.kousmall, R.drawable.lesmall, R.drawable.mensmall,
		R.drawable.musmall, R.drawable.nusmall, R.drawable.pinsmall, R.drawable.rensmall,
		R.drawable.rismall, R.drawable.sansmall, R.drawable.shansmall, R.drawable.shangsmall,
		R.drawable.shengsmall, R.drawable.shismall, R.drawable.shousmall, R.drawable.shuismall,
		R.drawable.taismall, R.drawable.tiansmall, R.drawable.xismall, R.drawable.xiasmall,
		R.drawable.xiaosmall, R.drawable.xinsmall, R.drawable.xuesmall, R.drawable.yesmall,
		R.drawable.yismall, R.drawable.yousmall, R.drawable.yuansmall, R.drawable.yuesmall,
		R.drawable.zaismall, R.drawable.zhismall, R.drawable.zhongsmall, R.drawable.zismall
	};
	/**
	 * Element names as stored under icPlayer1 and icPlayer2; a name's position here is its index
	 * into ELEM and ELEM50, so the three must keep the same order.
	 */
	static final List<String> ELEMENTOS = Arrays.asList("shui", "tu", "mu", "jin", "huo");
	static final int[] ELEM = {R.drawable.shui_elem, R.drawable.tu_elem, R.drawable.mu_elem, R.drawable.jin_elem, R.drawable.huo_elem};
	static final int[] ELEM50 = {R.drawable.shui_elem50, R.drawable.tu_elem50, R.drawable.mu_elem50, R.drawable.jin_elem50, R.drawable.huo_elem50};
	/**
	 * Indexed by queBonusEs - 1: a streak of 2 to 6 gives queBonusEs 1 to 5 and so entries 0 to 4.
	 */
	static final int[] BONUS = {R.string.bonus1, R.string.bonus2, R.string.bonus3, R.string.bonus4, R.string.bonus5};

	/**
	 * Board defaults for 5x6; Screen7x8's constructor overwrites them before onCreate, which uses
	 * columnas and filas to choose the tiles and layout as the id for setContentView.
	 */
	int columnas = 5;
	int filas = 6;
	int layout = R.layout.layout_5x6;
	String claveRecord = "record5x6";
	/**
	 * The best possible solitaire score: 15 matches in a row score 1 to 6 twice, then 1 to 3,
	 * which is 21 + 21 + 6 = 48; finDePartida compares puntos with it.
	 */
	int maximo = 48;
	// the next-level line that the maximum shows; 0 where there is none
	int siguienteNivel = R.string.max7;

	RelativeLayout barraPuntos, tableroInterior, botones, contenedorExterior;
	int alturaIconosInt;
	Typeface century;
	Button bstart, bhome, bset, bt_ok;
	boolean mostrarToast;
	Toast toast;
	String alertaSiNo, jugElegidos, iconoPlayer1, iconoPlayer2, ganador;
	TextView score1, score2;
	ImageButton icP1, icP2;
	/**
	 * jugador is 0 until start sets it to 1, then flips between 1 and 2 on each miss in friend
	 * mode; seguidos, seguidos1 and seguidos2 hold the current streak of solitaire, player 1 and
	 * player 2.
	 */
	int puntos, puntos1, puntos2, seguidos, seguidos1, seguidos2, jugador;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * nuevoRecord codes the end of a solitaire round: 1 new record at the maximum, 2 other new
	 * record, 3 equal to the record, 4 below it. clicsTemporales counts taps in the current turn,
	 * 0 to 2, and botonPulsado is the tapped tile's index into tiles and imOcultas.
	 */
	int record, nuevoRecord, sizeTilesInteger, botonPulsado, queBonusEs, clicsTemporales;
	int gris_oscuro, gris_claro;

	/**
	 * Filled in row-major order, so a tile's index is row * columnas + column; on 5x6 the tile b23
	 * gets index 1 * 5 + 2 = 7, and the same index picks its hanzi in imOcultas.
	 */
	ArrayList<ImageButton> tiles = new ArrayList<ImageButton>();
	// the tiles not matched yet
	ArrayList<ImageButton> tapadas = new ArrayList<ImageButton>();
	// the hanzi under each tile, as an index into HANZI
	List<Integer> imOcultas;
	/**
	 * The first and second tile turned in the current turn; the delayed cover-up after a miss
	 * reads them 700 ms later.
	 */
	ImageButton bPulsadoPrimero, bPulsadoSegundo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout id comes from the field, so Screen7x8's layout is the one inflated on that
		// board.
		setContentView(layout);

		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
		// Reads the stored settings and the record under claveRecord, which must already hold this
		// board's key here.
		getPreferencias();

		//para el toast de press start:
		mostrarToast = true;

		textoCentury();

		// Only the first filas rows and columnas columns of IDS_TILES are used, so the layout must
		// contain those ids.
		for (int f = 0; f < filas; f++) {
			for (int c = 0; c < columnas; c++) {
				// n is captured per tile so each listener knows its own index; it equals the
				// position the tile is about to take in tiles.
				final int n = tiles.size();
				ImageButton b = (ImageButton) findViewById(IDS_TILES[f][c]);
				// Tiles start tagged "no" and disabled; only start enables them, so picarTile
				// never runs before imOcultas has been dealt.
				b.setTag("no");
				b.setEnabled(false);
				b.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						botonPulsado = n;
						picarTile();
					}
				});
				tiles.add(b);
			}
		}

		gris_oscuro = getResources().getColor(R.color.gris_oscuro);
		gris_claro = getResources().getColor(R.color.gris_claro);
		nuevoRecord = 0;
	}

	private void textoCentury() {
		score1 = (TextView) findViewById(R.id.score1); score1.setTypeface(century);
		score2 = (TextView) findViewById(R.id.score2); score2.setTypeface(century);
		bstart = (Button) findViewById(R.id.bstart); bstart.setTypeface(century);
		bhome = (Button) findViewById(R.id.bhome); bhome.setTypeface(century);
		bset = (Button) findViewById(R.id.bset); bset.setTypeface(century);
	}

	private void getPreferencias() {
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		jugElegidos = prefs.getString("jugadores", "");
		iconoPlayer1 = prefs.getString("icPlayer1", "");
		iconoPlayer2 = prefs.getString("icPlayer2", "");
		alertaSiNo = prefs.getString("alerta", "");
		record = prefs.getInt(claveRecord, 0);

		// Missing avatars fall back to "shui" and "huo", two different entries of ELEMENTOS, so
		// setIcono finds a picture for both players.
		if (iconoPlayer1.equals("")) {iconoPlayer1 = "shui";}
		if (iconoPlayer2.equals("")) {iconoPlayer2 = "huo";}
	}

	//hacer los sizes cuando se haya pintado los botones.
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Sizes are computed here rather than in onCreate because the container's width and height
		// are 0 until the window has been laid out; this runs on every focus change, so sizes and
		// the score bar are recomputed each time.
		setSizes();
		setBarraPuntos();

		contenedorExterior.setVisibility(View.VISIBLE);
		// The press-start prompt shows only on the first focus change, as mostrarToast is cleared
		// right after.
		if (mostrarToast) {
			View layout = getLayoutInflater().inflate(R.layout.toast_press, (ViewGroup) findViewById(R.id.toast_press_root));
			TextView toast_press = (TextView) layout.findViewById(R.id.toast_press);
			toast_press.setText(R.string.press_start);
			toast_press.setTypeface(century);
			mostrarToast(layout);
		}
		mostrarToast = false;
	}

	private void mostrarToast(View layout) {
		// Each call stores a new Toast in the field, so a later cancel acts on the most recent
		// one.
		toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	private boolean pantalla(int size) {
		// True when the screen-size bits of the configuration equal the given constant, such as
		// SCREENLAYOUT_SIZE_SMALL.
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == size;
	}

	private void setSizes() {
		barraPuntos = (RelativeLayout) findViewById(R.id.barraPuntos);
		tableroInterior = (RelativeLayout) findViewById(R.id.tableroInterior);
		botones = (RelativeLayout) findViewById(R.id.botones);
		contenedorExterior = (RelativeLayout) findViewById(R.id.contenedorExterior);

		double anchuraContExt = contenedorExterior.getWidth();
		double alturaContExt = contenedorExterior.getHeight();
		// The container height is split 10% score bar, 80% board and 10% buttons.
		double alturaBarraPuntos = alturaContExt * 0.1;
		double alturaTableroInterior = alturaContExt * 0.8;
		double alturaBarraBotones = alturaContExt * 0.1;
		barraPuntos.getLayoutParams().height = (int) alturaBarraPuntos;
		tableroInterior.getLayoutParams().height = (int) alturaTableroInterior;
		botones.getLayoutParams().height = (int) alturaBarraBotones;

		double alturaIconos = 0.95 * alturaBarraPuntos;
		// On small screens the icons take the whole score-bar height instead of 95% of it.
		if (pantalla(Configuration.SCREENLAYOUT_SIZE_SMALL)) {alturaIconos = alturaBarraPuntos;}
		alturaIconosInt = (int) alturaIconos;
		icP1 = (ImageButton) findViewById(R.id.icP1); icP2 = (ImageButton) findViewById(R.id.icP2);
		icP1.getLayoutParams().width = alturaIconosInt; icP1.getLayoutParams().height = alturaIconosInt;
		icP2.getLayoutParams().width = alturaIconosInt; icP2.getLayoutParams().height = alturaIconosInt;
		icP1.setBackgroundColor(Color.TRANSPARENT);
		icP2.setBackgroundColor(Color.TRANSPARENT);

		int alturaBotonesInt = (int) (0.9 * alturaBarraBotones);
		bstart.getLayoutParams().height = alturaBotonesInt;
		bhome.getLayoutParams().height = alturaBotonesInt;
		bset.getLayoutParams().height = alturaBotonesInt;

		// as on Screen3x4: the space between tiles is 1 unit a tile, 4 on large and 6 on xlarge screens
		double sizeTiles = (0.95 * alturaTableroInterior) / filas;
		// unidad is the pixel size of one spacing unit: the screen density, times 4 on large and
		// times 6 on xlarge screens.
		double unidad = getResources().getDisplayMetrics().density;
		if (pantalla(Configuration.SCREENLAYOUT_SIZE_LARGE)) {unidad = 4 * unidad;}
		if (pantalla(Configuration.SCREENLAYOUT_SIZE_XLARGE)) {unidad = 6 * unidad;}
		double pxColumnas = columnas * unidad;
		double pxFilas = filas * unidad;
		// Tiles start as 95% of the board height split among the rows; if a row of them plus
		// spacing and a 5% margin fits the width, that size is kept.
		if (((sizeTiles * columnas) + pxColumnas + (0.05 * anchuraContExt)) < anchuraContExt) {
			sizeTilesInteger = (int) sizeTiles;
		} else {
			// Otherwise the size shrinks by 1% at a time until a row fits the width and a column
			// fits the board height. Example: a 600 x 1000 px container with density 2 on a normal
			// 5x6 board gives a board of 800; tiles start at 760 / 6 = 126.7, a row needs 633 + 10
			// + 30 = 673 > 600, and 13 shrinks bring them to about 111, where 556 + 40 = 596 fits.
			do {
				sizeTiles = sizeTiles * 0.99;
				sizeTilesInteger = (int) sizeTiles;
			}
			while (((sizeTiles * columnas) + pxColumnas + (0.05 * anchuraContExt)) > anchuraContExt || ((sizeTiles * filas) + pxFilas + (0.05 * alturaContExt)) > alturaTableroInterior);
		}
		for (ImageButton b : tiles) {
			b.getLayoutParams().width = sizeTilesInteger;
			b.getLayoutParams().height = sizeTilesInteger;
			b.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	private void setBarraPuntos() {
		// jugElegidos is reloaded on each focus change, and picarTile and finDePartida go by this
		// value.
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		jugElegidos = prefs.getString("jugadores", "");

		score1.setTextColor(gris_oscuro);
		score2.setTextColor(gris_oscuro);
		score1.setVisibility(View.VISIBLE);
		icP1.setVisibility(View.VISIBLE);
		setIcono(icP1, iconoPlayer1, ELEM);

		// Only the two mode strings change the bar; with any other stored mode, score1 keeps its
		// last text and player 2's views keep their state.
		if (jugElegidos.equals("Solitaire mode")) {
			score1.setText(" : " + puntos);
			score2.setVisibility(View.GONE); icP2.setVisibility(View.GONE);
		}
		if (jugElegidos.equals("Against a friend")) {
			score1.setText(" : " + puntos1);
			score2.setVisibility(View.VISIBLE); icP2.setVisibility(View.VISIBLE);
			setIcono(icP2, iconoPlayer2, ELEM);
			score2.setText(puntos2 + " : ");
			// once a round has started, the turn in play
			if (jugador > 0) {mostrarTurno();}
		}
	}

	// an element's picture from ELEM or ELEM50; an unknown element leaves the picture as it is
	private void setIcono(ImageButton icono, String elemento, int[] imagenes) {
		int i = ELEMENTOS.indexOf(elemento);
		if (i >= 0) {icono.setImageResource(imagenes[i]);}
	}

	private int fondo() {
		// Cover image for a turned-down tile, the small variant on small screens.
		return pantalla(Configuration.SCREENLAYOUT_SIZE_SMALL) ? R.drawable.fondosmall : R.drawable.fondo;
	}

	//-----------MECANICA DEL JUEGO-------------------------------------
	private void picarTile() {
		// Each tap adds one; the count goes back to 0 once the second tap has been judged.
		clicsTemporales = clicsTemporales + 1;
		ImageButton b = tiles.get(botonPulsado);
		int hanzi = imOcultas.get(botonPulsado);
		b.setImageResource(pantalla(Configuration.SCREENLAYOUT_SIZE_SMALL) ? HANZI_SMALL[hanzi] : HANZI[hanzi]);
		// Tagging the tile with its index marks it as not "no", which the end-of-round scan reads;
		// a miss sets the tag back to "no" after the delay.
		b.setTag(Integer.toString(botonPulsado));
		// Disabling the first tile stops a second tap on it from counting as its own pair; after
		// the second tap, every tile in tapadas is disabled until the pair is judged.
		if (clicsTemporales == 1) {bPulsadoPrimero = b; bPulsadoPrimero.setEnabled(false);}
		if (clicsTemporales == 2) {bPulsadoSegundo = b; for (ImageButton i : tapadas) {i.setEnabled(false);}}

		//-------------COMPROBACION PAREJA-----------------------------------
		if (clicsTemporales == 2) {
			// The first tile's hidden hanzi is compared with the second's; the Integer from
			// imOcultas is unboxed against the int, so values are compared.
			if (imOcultas.get(tiles.indexOf(bPulsadoPrimero)) == hanzi) {
				// Matched tiles leave tapadas and so stay disabled, since only tapadas is
				// re-enabled.
				tapadas.remove(bPulsadoPrimero); tapadas.remove(bPulsadoSegundo);
				for (ImageButton i : tapadas) {i.setEnabled(true);}

				if (jugElegidos.equals("Solitaire mode")) {
					seguidos = racha(seguidos);
					puntos = puntos + seguidos;
					score1.setText(" : " + puntos);
				}
				if (jugElegidos.equals("Against a friend")) {
					if (jugador == 1) {
						seguidos1 = racha(seguidos1);
						puntos1 = puntos1 + seguidos1;
						score1.setText(" : " + puntos1);
					}
					if (jugador == 2) {
						seguidos2 = racha(seguidos2);
						puntos2 = puntos2 + seguidos2;
						score2.setText(puntos2 + " : ");
					}
				}
			} else {
				//volver a tapar las dos fichas tras un momento:
				new Handler().postDelayed(new Runnable() {
					// After 700 ms both tiles are covered and tagged "no" again, all three streaks
					// are cleared and the covered tiles re-enabled; until then no tile can be
					// tapped.
					public void run() {
						bPulsadoPrimero.setImageResource(fondo());
						bPulsadoSegundo.setImageResource(fondo());
						bPulsadoPrimero.setTag("no");
						bPulsadoSegundo.setTag("no");
						seguidos = 0;
						seguidos1 = 0;
						seguidos2 = 0;
						for (ImageButton i : tapadas) {i.setEnabled(true);}
					}
				}, 700);

				// In friend mode a miss passes the turn: 3 - 1 = 2 and 3 - 2 = 1.
				if (jugElegidos.equals("Against a friend")) {jugador = 3 - jugador; mostrarTurno();}
			}
			// Reset at once, while the covering waits for the delay.
			clicsTemporales = 0;

			//------------------END GAME-----------------------------------
			for (ImageButton i : tiles) {
				// The round ends only when no tile is tagged "no", that is when every tile has
				// been turned and kept.
				if (i.getTag().equals("no")) {return;}
			}
			finDePartida();
		}
	}

	// A streak scores 1 to 6, with a bonus toast from the second match on; the match after a
	// sixth in a row scores 1 again.
	private int racha(int seguidosAntes) {
		// Streaks run 1 to 6 and wrap: 0 gives 1, 5 gives 6 and 6 gives 1 again. From 2 on,
		// queBonusEs is the streak minus 1 and showToastBonus shows that bonus.
		int seguidosAhora = seguidosAntes % 6 + 1;
		if (seguidosAhora > 1) {queBonusEs = seguidosAhora - 1; showToastBonus();}
		return seguidosAhora;
	}

	// the active player's score dark and icon full, the other's light and dimmed
	private void mostrarTurno() {
		score1.setTextColor(jugador == 1 ? gris_oscuro : gris_claro);
		score2.setTextColor(jugador == 2 ? gris_oscuro : gris_claro);
		setIcono(icP1, iconoPlayer1, jugador == 1 ? ELEM : ELEM50);
		setIcono(icP2, iconoPlayer2, jugador == 2 ? ELEM : ELEM50);
	}

	private void finDePartida() {
		if (jugElegidos.equals("Solitaire mode")) {
			if (puntos == record) {nuevoRecord = 3;} //record igual al anterior a batir
			if (puntos < record) {nuevoRecord = 4;} //record inferior al anterior a batir
			if (puntos > record) {
				// A better score is written under the board's own key with commit, and record is
				// updated so the dialog shows the new value.
				prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt(claveRecord, puntos); //se guarda el nuevo record
				editor.commit();
				record = puntos;
				if (puntos == maximo) {nuevoRecord = 1;} else {nuevoRecord = 2;} //1:new record + optimizado. 2:new record normal
			}

			Dialog dialogS = dialogoFinal(R.layout.dialog_end);
			textoFinal(dialogS, R.id.tv_finalscore).setText(" : " + puntos);
			TextView tv_congrats = textoFinal(dialogS, R.id.tv_congrats);
			TextView tv_newrecord = textoFinal(dialogS, R.id.tv_newrecord);
			TextView tv_nextlevel = textoFinal(dialogS, R.id.tv_nextlevel);
			if (nuevoRecord == 1 || nuevoRecord == 2) {tv_congrats.setText(R.string.congratulations);} else {
				if (nuevoRecord == 3) {tv_congrats.setText(R.string.notbad);} else {tv_congrats.setText(R.string.ooooooooh);}
			}
			if (nuevoRecord == 4) {
				tv_newrecord.setText("You haven't improved your best score" + " (" + record + ")");
			} else {
				if (nuevoRecord == 3) {tv_newrecord.setText("You've matched your best score" + " (" + record + ")");} else {tv_newrecord.setText(R.string.this_is_a_new_record);}
				// The next-level line shows only when the score equals maximo and siguienteNivel
				// is not 0; Screen7x8 sets it to 0, so it never shows there.
				if (puntos == maximo && siguienteNivel != 0) {tv_nextlevel.setVisibility(View.VISIBLE); tv_nextlevel.setText(siguienteNivel);} else {tv_nextlevel.setVisibility(View.GONE);}
			}
			dialogS.show();
		}

		//*******************---AGAINST A FRIEND---********FIN************************************
		if (jugElegidos.equals("Against a friend")) {
			Dialog dialog2 = dialogoFinal(R.layout.dialog_end_friend);
			iconoFinal(dialog2, R.id.iconoP2, iconoPlayer2);
			textoFinal(dialog2, R.id.tv_finalscore).setText(" : " + puntos1);
			textoFinal(dialog2, R.id.tv_finalscore2).setText(" : " + puntos2);

			// Equal scores give "empate", shown as a tie; otherwise the winner's number goes into
			// the message.
			if (puntos1 > puntos2) {ganador = "1";}
			if (puntos1 < puntos2) {ganador = "2";}
			if (puntos1 == puntos2) {ganador = "empate";}
			TextView tv_whowins = textoFinal(dialog2, R.id.tv_whowins);
			if (ganador.equals("empate")) {tv_whowins.setText(R.string.it_has_been_a_tie_);} else {
				tv_whowins.setText("Player" + " " + ganador + " " + "wins!!");}
			dialog2.show();
		}
	}

	// the end dialog with player 1's icon and an OK button that closes it
	private Dialog dialogoFinal(int layoutDialogo) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutDialogo);
		dialog.setTitle("Finished!");
		bt_ok = (Button) dialog.findViewById(R.id.bt_ok);
		bt_ok.setTypeface(century);
		bt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		iconoFinal(dialog, R.id.iconoP1, iconoPlayer1);
		return dialog;
	}

	private TextView textoFinal(Dialog dialog, int id) {
		TextView texto = (TextView) dialog.findViewById(id);
		texto.setTypeface(century);
		return texto;
	}

	private void iconoFinal(Dialog dialog, int id, String elemento) {
		ImageButton icono = (ImageButton) dialog.findViewById(id);
		setIcono(icono, elemento, ELEM);
		// The dialog icon is scaled from the score-bar icon height: 1.2 times on normal screens,
		// 1.6 on small and 1.1 on others; an icon height of 95 px gives 114 px on a normal screen.
		double nuevaAltura = 1.1 * alturaIconosInt;
		if (pantalla(Configuration.SCREENLAYOUT_SIZE_SMALL)) {nuevaAltura = 1.6 * alturaIconosInt;}
		if (pantalla(Configuration.SCREENLAYOUT_SIZE_NORMAL)) {nuevaAltura = 1.2 * alturaIconosInt;}
		icono.getLayoutParams().width = (int) nuevaAltura;
		icono.getLayoutParams().height = (int) nuevaAltura;
		icono.setBackgroundColor(Color.TRANSPARENT);
	}

	private void showToastBonus() {
		// Bonus toasts show only when the stored alert setting is "si".
		if (alertaSiNo.equals("si")) {
			View layout = getLayoutInflater().inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
			TextView toast_text = (TextView) layout.findViewById(R.id.toast_text);
			toast_text.setText(BONUS[queBonusEs - 1]);
			toast_text.setTypeface(century);
			mostrarToast(layout);
			// The toast is cancelled after 500 ms, before its LENGTH_SHORT duration ends; the
			// cancel acts on whatever toast the field holds then.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					toast.cancel();
				}
			}, 500);
		}
	}

	//-----------START ROUND-------------------------------------
	public void start(View view) {
		// Resets all round state, so tapping start again mid-round deals a fresh round.
		botonPulsado = 0;
		clicsTemporales = 0;
		seguidos = 0;
		seguidos1 = 0;
		seguidos2 = 0;
		puntos = 0;
		puntos1 = 0;
		puntos2 = 0;
		jugador = 1;
		nuevoRecord = 0;

		// Every tile begins covered; tapadas is a new list, so removing from it leaves tiles
		// intact.
		tapadas = new ArrayList<ImageButton>(tiles);
		for (ImageButton b : tiles) {
			b.setTag("no");
			b.setImageResource(fondo());
			b.setEnabled(true);
		}

		score1.setVisibility(View.VISIBLE);
		score1.setText(" : " + puntos);
		score1.setTextColor(gris_oscuro);
		if (jugElegidos.equals("Against a friend")) {
			score2.setVisibility(View.VISIBLE);
			score2.setText(puntos2 + " : ");
			mostrarTurno();
		}

		// half as many hanzi as tiles, picked at random from the 48, each on two tiles
		List<Integer> todos = new ArrayList<Integer>();
		for (int i = 0; i < HANZI.length; i++) {todos.add(i);}
		Collections.shuffle(todos);
		// The first tiles.size() / 2 shuffled indexes are distinct, and adding them twice puts
		// each hanzi on exactly two tiles; 5x6 needs 15 and 7x8 needs 28 of the 48.
		imOcultas = new ArrayList<Integer>(todos.subList(0, tiles.size() / 2));
		imOcultas.addAll(todos.subList(0, tiles.size() / 2));
		// Shuffling again spreads the pairs over the board; position i belongs to tiles.get(i).
		Collections.shuffle(imOcultas);
	}

	/**
	 * Opens Home without finishing this screen.
	 */
	public void goHome(View v) {
		Intent i = new Intent(this, Home.class);
		startActivity(i);
	}

	public void goSet(View v) {
		Intent i = new Intent(this, GameSettings.class);
		startActivity(i);
	}
}
