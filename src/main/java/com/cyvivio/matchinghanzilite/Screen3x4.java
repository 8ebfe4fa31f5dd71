/*
 * Runs a twelve-tile pairs-matching game on a board of four rows by three columns, for one player
 * alone or for two players taking turns. onCreate loads settings, gives each tile a click listener
 * that stores a two-digit row/column code and calls picarTile, and then disables the tiles. The
 * board becomes playable only when start deals six random picture names twice across the tiles.
 * onWindowFocusChanged computes the layout sizes once the views have real dimensions, and
 * setBarraPuntos draws the score bar for the chosen mode. picarTile turns tiles face up, compares
 * each pair, scores streaks and switches turns; when every tile is tagged with its own code it
 * shows an end dialog and, in solitaire, stores a new best score in the "PrefsLite" preferences.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import java.util.List;
import java.util.Random;

/**
 * All game state lives in instance fields shared by the methods below. A tile's tag is "no" while
 * it is face down or after a miss has been reset. Once the tile is turned up, its tag is its own
 * two-digit code, for example "23" for row 2, column 3. The end-of-game check depends only on
 * these tags.
 */
public class Screen3x4 extends Activity {

    RelativeLayout barraPuntos;
    RelativeLayout tableroInterior;
    RelativeLayout botones;
    RelativeLayout contenedorExterior;
    /**
     * Side length of the square score-bar icons, in pixels, set in setSizes. The end dialogs scale
     * their icons from its integer copy, alturaIconosInt.
     */
    double alturaIconos;
    int alturaIconosInt;
    /**
     * Scratch size for the end-dialog icons. It is 1.1, 1.2 or 1.6 times alturaIconosInt,
     * depending on the screen size class.
     */
    double nuevaAltura;
    int nuevaAlturaInt;

	Typeface century;
	Button bstart;
	Button bhome;
	/**
	 * Stays true only until the first window focus change, so the press-start toast appears once
	 * per activity instance and not each time focus returns.
	 */
	boolean mostrarToast;
	Toast toast;
	/**
	 * Bonus toasts appear only when this stored value equals "si". Any other stored value, or a
	 * missing one, silences them.
	 */
	String alertaSiNo;

	TextView score1;
	TextView score2;
	TextView tv_finalscore;
	TextView tv_finalscore2;
	TextView tv_congrats;
	TextView tv_newrecord;
	TextView tv_nextlevel;
	/**
	 * Player mode read from preferences. The code reacts only to the exact strings "Solitaire
	 * mode" and "Against a friend"; with any other value no score is shown and no end dialog
	 * opens.
	 */
	String jugElegidos;
	String difElegida;
	/**
	 * Solitaire score. puntos1 and puntos2 hold the two players' scores in friend mode. start
	 * resets all three to 0.
	 */
	int puntos;
	int puntos1;
	int puntos2;
	/**
	 * Current runs of consecutive matched pairs, one for solitaire and one for each friend-mode
	 * player. The next match scores the new run length. A miss zeroes all three after the
	 * flip-back delay.
	 */
	int seguidos;
	int seguidos1;
	int seguidos2;
	/**
	 * Whose turn it is in friend mode, 1 or 2. start sets it to 1 and each miss swaps it. It stays
	 * 0 until the first start.
	 */
	int jugador;

	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Best solitaire score loaded in getPreferencias, 0 if none is stored. At game end it is
	 * compared with puntos and reloaded after a higher score is written.
	 */
	int record3x4;
	/**
	 * Outcome code for the solitaire end dialog: 1 is a new record with the maximum score of 21, 2
	 * any other new record, 3 equal to the record, 4 below it. It is 0 before a game has finished.
	 */
	int nuevoRecord;
	/**
	 * Tile side in pixels, computed in setSizes and applied to all twelve tiles as both width and
	 * height.
	 */
	int sizeTilesInteger;
	
	/**
	 * Code of the tile just tapped: the row digit then the column digit, from 11 to 43. The
	 * listeners set it just before calling picarTile, which branches on it.
	 */
	int botonPulsado;
	/**
	 * Scratch drawable id used while dealing in start. imOculta11 to imOculta43 keep each tile's
	 * face image so picarTile can reveal it.
	 */
	int imOculta; 
	int imOculta11; int imOculta12; int imOculta13; int imOculta21; int imOculta22; int imOculta23;
	int imOculta31; int imOculta32; int imOculta33; int imOculta41; int imOculta42; int imOculta43;
	
	/**
	 * Bonus level from 1 to 5, set by picarTile for streaks of 2 to 6 and read by showToastBonus
	 * to choose the message.
	 */
	int queBonusEs;
	CharSequence text;
	
	/**
	 * Snapshots of the twelve tile tags, taken in picarTile after each completed pair for the
	 * end-of-game test.
	 */
	String b11t; String b12t; String b13t; String b21t; String b22t; String b23t;
	String b31t; String b32t; String b33t; String b41t; String b42t; String b43t;
	
	ImageButton b11; ImageButton b12; ImageButton b13; ImageButton b21; ImageButton b22; ImageButton b23;
	ImageButton b31; ImageButton b32; ImageButton b33; ImageButton b41; ImageButton b42; ImageButton b43;
	
	/**
	 * Picture name dealt to each tile. Two tiles match when these strings are equal, whatever
	 * drawable was shown, so the small-screen images still match.
	 */
	String im11; String im12; String im13; String im21; String im22; String im23;
	String im31; String im32; String im33; String im41; String im42; String im43;
	
	String iconoPlayer1; String iconoPlayer2;
	ImageButton icP1; ImageButton icP2;
	
	/**
	 * Pool of 48 picture names that start draws each round's six pairs from.
	 */
	String[] todosHanzi;
	/**
	 * Tiles still in play this round. Matched pairs are removed from it, so the re-enable loops in
	 * picarTile leave matched tiles disabled.
	 */
	ArrayList<ImageButton> doceBotones;
	/**
	 * Number of taps in the current attempt: 1 after the first tile and 2 once a pair is complete.
	 * picarTile resets it to 0 after handling the second tap.
	 */
	int clicsTemporales;
	/**
	 * Winner label for the friend-mode end dialog: "1", "2" or "empate" for a draw.
	 */
	String ganador;
	/**
	 * Names and buttons of the first and second tiles of the current attempt. The delayed
	 * flip-back after a miss reads the two buttons 700 ms later.
	 */
	String imPulsadaPrimero; String imPulsadaSegunda;
	ImageButton bPulsadoPrimero; ImageButton bPulsadoSegundo;
	
    Resources res;
    /**
     * Dark grey marks the active player's score and light grey the waiting player's. In solitaire
     * the single score is always dark.
     */
    int gris_oscuro; int gris_claro;
    	
    //--------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_3x4);
    
        // The typeface is loaded once and reused by the score texts, the bar buttons, the toasts
        // and the end dialogs.
        century = Typeface.createFromAsset(getAssets(),"fonts/GOTHIC_0.TTF");
        // Must run before setBarraPuntos and start, which read the mode and the icon names it
        // loads.
        getPreferencias();
        
        //para el toast de press start:
        mostrarToast = true;

        // Also looks up bset, which is declared next to goSet near the end of the class.
        textoCentury();
        
        b11 = (ImageButton) findViewById(R.id.b11); b12 = (ImageButton) findViewById(R.id.b12); b13 = (ImageButton) findViewById(R.id.b13); 
        b21 = (ImageButton) findViewById(R.id.b21); b22 = (ImageButton) findViewById(R.id.b22); b23 = (ImageButton) findViewById(R.id.b23); 
        b31 = (ImageButton) findViewById(R.id.b31); b32 = (ImageButton) findViewById(R.id.b32); b33 = (ImageButton) findViewById(R.id.b33); 
        b41 = (ImageButton) findViewById(R.id.b41); b42 = (ImageButton) findViewById(R.id.b42); b43 = (ImageButton) findViewById(R.id.b43); 
        
        // Every tile starts with the face-down tag "no". picarTile and the end-of-game test read
        // these tags, and start resets them for each round.
        b11.setTag("no");b12.setTag("no");b13.setTag("no");
        b21.setTag("no");b22.setTag("no");b23.setTag("no");
        b31.setTag("no");b32.setTag("no");b33.setTag("no");
        b41.setTag("no");b42.setTag("no");b43.setTag("no");
        
        res = getResources();
        gris_oscuro = res.getColor(R.color.gris_oscuro);
        gris_claro = res.getColor(R.color.gris_claro);
        
        nuevoRecord = 0;
        
        // Each listener records only its tile's row/column code and hands over to picarTile.
        // Adding a tile would need a listener here, a branch in picarTile and a slot in start.
        b11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 11;
            		picarTile();
            }
        });
        b12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 12;
            		picarTile();
            }
        });
        b13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 13;
            		picarTile();
            }
        });
        b21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 21;
            		picarTile();
            }
        });
        b22.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 22;
            		picarTile();
            }
        });
        b23.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 23;
            		picarTile();
            }
        });
        b31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 31;
            		picarTile();
            }
        });
        b32.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 32;
            		picarTile();
            }
        });
        b33.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 33;
            		picarTile();
            }
        });
        b41.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 41;
            		picarTile();
            }
        });
        b42.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 42;
            		picarTile();
            }
        });
        b43.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	botonPulsado = 43;
            		picarTile();
            }
        });
        
        // Tiles stay disabled until start deals a board and fills doceBotones, which picarTile
        // loops over on a second tap.
        botonesDesenabled();  
    }
    
    //------------0. COSAS INICIALES-------------------------------
    private void textoCentury () {   
        // Only applies the typeface here; setSizes and setBarraPuntos look these views up again
        // later.
        score1 = (TextView) findViewById(R.id.score1);    
        score1.setTypeface(century);
        score2 = (TextView) findViewById(R.id.score2);    
        score2.setTypeface(century);
        bstart = (Button) findViewById(R.id.bstart); bstart.setTypeface(century);
        bhome = (Button) findViewById(R.id.bhome); bhome.setTypeface(century);
        bset = (Button) findViewById(R.id.bset); bset.setTypeface(century);
        
    }    
    //----------------------------------------------------------
    private void getPreferencias () {
        // All settings come from the private "PrefsLite" file. Missing string keys read as an
        // empty string and a missing record reads as 0.
        prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
        jugElegidos = prefs.getString("jugadores", "");
        difElegida = prefs.getString("dificultad", "");
        iconoPlayer1 = prefs.getString("icPlayer1", "");
        iconoPlayer2 = prefs.getString("icPlayer2", "");
        alertaSiNo = prefs.getString("alerta", "");
        record3x4 = prefs.getInt("record3x4", 0);
        // Debug print to standard output of the loaded record and of puntos, which is still at its
        // default of 0 here.
        System.out.println("al obtenerprefs" + Integer.toString(record3x4) +"puntos" + Integer.toString(puntos));
        
    	// Without a stored icon choice, player one gets "shui" and player two "huo", so the icon
    	// chains in setBarraPuntos and start find a match.
    	if (iconoPlayer1.equals("")) {iconoPlayer1 = "shui";}
    	if (iconoPlayer2.equals("")) {iconoPlayer2 = "huo";}
    	    	    	
    }
    //-----------------------------------------------------------------------
    //hacer los sizes cuando se haya pintado los botones.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    // Runs on every gain and every loss of window focus, for example when an end dialog opens or
    // when this screen returns from another. Sizes and the score bar are recomputed each time. By
    // then the views have been laid out, which setSizes needs in order to read real widths and
    // heights.
    super.onWindowFocusChanged(hasFocus);
    
    //--------------0.x SET SIZES-----------------------------------------------------------------
    setSizes();
    // Reads "jugadores" again, so a changed player mode shows in the bar when focus returns. The
    // icon names are not read again.
    setBarraPuntos();
    
    contenedorExterior = (RelativeLayout) findViewById(R.id.contenedorExterior);
    
    
        contenedorExterior.setVisibility(View.VISIBLE);	
		if (mostrarToast) {
			// The toast uses its own inflated layout so its text can use the century typeface. It
			// is centered on screen and shown for LENGTH_SHORT.
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast_press, (ViewGroup) findViewById(R.id.toast_press_root));
			
			TextView toast_press = (TextView) layout.findViewById(R.id.toast_press);
			toast_press.setText(R.string.press_start);
			toast_press.setTypeface(century);
			toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT); 
			toast.setView(layout);
			toast.show();
		}
        
        mostrarToast = false;

    }
    //-----------------------------------
    private void setSizes () {//--------------------------------------------------------------------------
        
    //--------------SET CORES DISTINCT LAYOUTS-----------------------------------------------------------
        barraPuntos = (RelativeLayout) findViewById(R.id.barraPuntos);
        tableroInterior = (RelativeLayout) findViewById(R.id.tableroInterior);
        botones = (RelativeLayout) findViewById(R.id.botones);
        contenedorExterior = (RelativeLayout) findViewById(R.id.contenedorExterior);

        
            // Measured container size in pixels. Every size below is derived from these two
            // values.
            double anchuraContExt = contenedorExterior.getWidth(); 
            double alturaContExt = contenedorExterior.getHeight();
        //recibir decimales y hay que traformarlos en enteros antes de adjudicerselos al layout
            double alturaBarraPuntos = alturaContExt * 0.1;
            double alturaTableroInterior = alturaContExt * 0.8;
            double alturaBarraBotones = alturaContExt * 0.1;
            int alturaBarraPuntosInt = (int) alturaBarraPuntos;
            int alturaTableroInteriorInt = (int) alturaTableroInterior;
            int alturaBarraBotonesInt = (int) alturaBarraBotones;
        //adjudicar cada trozo:
            barraPuntos.getLayoutParams().height = alturaBarraPuntosInt;
            tableroInterior.getLayoutParams().height = alturaTableroInteriorInt;
            botones.getLayoutParams().height = alturaBarraBotonesInt;
            
            
        //-----------------------------SET----------------------------------------------------------------
        //--------IMAGEBUTTONS:
            alturaIconos = 0.95* alturaBarraPuntos;
            //small layouts - alturaTablero es reducida y hay q tenerlo en cuenta
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
                // On small-size screens the icons take the full bar height instead of 95 percent.
                alturaIconos = alturaBarraPuntos;
            }
            alturaIconosInt = (int) alturaIconos;
        
            // Both score icons are square with side alturaIconosInt: 95 px for a 100 px bar, or
            // 100 px on small screens.
            icP1 = (ImageButton) findViewById (R.id.icP1); icP2 = (ImageButton) findViewById (R.id.icP2);        
            icP1.getLayoutParams().width = alturaIconosInt; icP1.getLayoutParams().height = alturaIconosInt;
            icP2.getLayoutParams().width = alturaIconosInt; icP2.getLayoutParams().height = alturaIconosInt;
            icP1.setBackgroundColor(Color.TRANSPARENT);
            icP2.setBackgroundColor(Color.TRANSPARENT);
        
        //--------TEXTVIEWS PUNTOS:
        score1 = (TextView) findViewById(R.id.score1);
        score2 = (TextView) findViewById(R.id.score2);        
        
        //--------BOTONES:
        double alturaBotones = 0.9 * alturaBarraBotones;
        // Bar buttons are 90 percent of the button-bar height, 90 px for a 100 px bar. Only the
        // height is set, so each width comes from the layout.
        int alturaBotonesInt = (int) alturaBotones;
        bstart = (Button) findViewById(R.id.bstart); bstart.getLayoutParams().height = alturaBotonesInt;
        bhome = (Button) findViewById(R.id.bhome); bhome.getLayoutParams().height = alturaBotonesInt;
        bset = (Button) findViewById(R.id.bset); bset.getLayoutParams().height = alturaBotonesInt;
        
        //----------TILES:----------------------------
        
        double sizeTiles = ((0.95*alturaTableroInterior)/4);
        //espacio entre tiles y bordes - considerando densidad de pantalla:
        double densidadPantalla = getResources().getDisplayMetrics().densityDpi;
        // px3 and px4 convert 3 and 4 density-independent pixels to pixels, using DENSITY_DEFAULT
        // of 160 dpi. They allow for spacing across the three columns and down the four rows. At
        // 320 dpi they are 6 and 8 px.
        double px3 = 3*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
        double px4 = 4*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
        // The first guess is a quarter of 95 percent of the board height. If three tiles plus px3
        // plus 5 percent of the width fit across, that guess is kept without a height check.
        // Otherwise the size shrinks by 1 percent per pass until it fits both across the width and
        // down the board height.
        if (((sizeTiles*3)+px3+(0.05*anchuraContExt))<anchuraContExt) {
            sizeTilesInteger = (int) sizeTiles;
            
        } else {
            // Example: a 600x1000 container at 320 dpi gives a first guess of 190, and across
            // 570+6+30=606>600. The passes give 188.1 (600.3 across, still too wide), then 186.2
            // (594.7 across fits, but down 744.9+8+50=802.9>800), then 184.4 (589.1 across, 795.4
            // down, both fit). sizeTilesInteger ends at 184.
            do {
                sizeTiles = sizeTiles*0.99;
                sizeTilesInteger = (int) sizeTiles;
            }
            while (((sizeTiles*3)+px3+(0.05*anchuraContExt))>anchuraContExt || ((sizeTiles*4)+px4+(0.05*alturaContExt))>alturaTableroInterior);
        }
         
        
        // Large screens redo the fit with 12 and 16 dp margins, starting from the size already
        // chosen, so this step can only keep it or shrink it.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) { 
            double px12 = 12*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
            double px16 = 16*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
            if (((sizeTiles*3)+px12+(0.05*anchuraContExt))<anchuraContExt) {
                sizeTilesInteger = (int) sizeTiles;
            } else {
                do {
                    sizeTiles = sizeTiles*0.99;
                    sizeTilesInteger = (int) sizeTiles;
                }
                while (((sizeTiles*3)+px12+(0.05*anchuraContExt))>anchuraContExt || ((sizeTiles*4)+px16+(0.05*alturaContExt))>alturaTableroInterior);
            }
        }
        
        // Extra-large screens do the same with 18 and 24 dp margins. Screen size classes exclude
        // each other, so at most one of these two blocks runs.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) { 
            double px18 = 18*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
            double px24 = 24*(densidadPantalla/DisplayMetrics.DENSITY_DEFAULT);
            if (((sizeTiles*3)+px18+(0.05*anchuraContExt))<anchuraContExt) {
                sizeTilesInteger = (int) sizeTiles;
            } else {
                do {
                    sizeTiles = sizeTiles*0.99;
                    sizeTilesInteger = (int) sizeTiles;
                }
                while (((sizeTiles*3)+px18+(0.05*anchuraContExt))>anchuraContExt || ((sizeTiles*4)+px24+(0.05*alturaContExt))>alturaTableroInterior);
            }
        }
        
        // Each tile becomes a square of sizeTilesInteger with a transparent background, so only
        // its image resource is drawn.
        b11 = (ImageButton) findViewById(R.id.b11); b11.getLayoutParams().width = sizeTilesInteger; b11.getLayoutParams().height = sizeTilesInteger; b11.setBackgroundColor(Color.TRANSPARENT); 
        b12 = (ImageButton) findViewById(R.id.b12); b12.getLayoutParams().width = sizeTilesInteger; b12.getLayoutParams().height = sizeTilesInteger; b12.setBackgroundColor(Color.TRANSPARENT); 
        b13 = (ImageButton) findViewById(R.id.b13); b13.getLayoutParams().width = sizeTilesInteger; b13.getLayoutParams().height = sizeTilesInteger; b13.setBackgroundColor(Color.TRANSPARENT); 
        b21 = (ImageButton) findViewById(R.id.b21); b21.getLayoutParams().width = sizeTilesInteger; b21.getLayoutParams().height = sizeTilesInteger; b21.setBackgroundColor(Color.TRANSPARENT); 
        b22 = (ImageButton) findViewById(R.id.b22); b22.getLayoutParams().width = sizeTilesInteger; b22.getLayoutParams().height = sizeTilesInteger; b22.setBackgroundColor(Color.TRANSPARENT); 
        b23 = (ImageButton) findViewById(R.id.b23); b23.getLayoutParams().width = sizeTilesInteger; b23.getLayoutParams().height = sizeTilesInteger; b23.setBackgroundColor(Color.TRANSPARENT); 
        b31 = (ImageButton) findViewById(R.id.b31); b31.getLayoutParams().width = sizeTilesInteger; b31.getLayoutParams().height = sizeTilesInteger; b31.setBackgroundColor(Color.TRANSPARENT); 
        b32 = (ImageButton) findViewById(R.id.b32); b32.getLayoutParams().width = sizeTilesInteger; b32.getLayoutParams().height = sizeTilesInteger; b32.setBackgroundColor(Color.TRANSPARENT); 
        b33 = (ImageButton) findViewById(R.id.b33); b33.getLayoutParams().width = sizeTilesInteger; b33.getLayoutParams().height = sizeTilesInteger; b33.setBackgroundColor(Color.TRANSPARENT); 
        b41 = (ImageButton) findViewById(R.id.b41); b41.getLayoutParams().width = sizeTilesInteger; b41.getLayoutParams().height = sizeTilesInteger; b41.setBackgroundColor(Color.TRANSPARENT); 
        b42 = (ImageButton) findViewById(R.id.b42); b42.getLayoutParams().width = sizeTilesInteger; b42.getLayoutParams().height = sizeTilesInteger; b42.setBackgroundColor(Color.TRANSPARENT); 
        b43 = (ImageButton) findViewById(R.id.b43); b43.getLayoutParams().width = sizeTilesInteger; b43.getLayoutParams().height = sizeTilesInteger; b43.setBackgroundColor(Color.TRANSPARENT); 
    }
    //----------------//-----------------------
    private void setBarraPuntos () {
        // Only the player mode is read again here. The icon names keep the values loaded by
        // getPreferencias.
        prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
        jugElegidos = prefs.getString("jugadores", "");
        
        score1 = (TextView) findViewById(R.id.score1);
        score2 = (TextView) findViewById(R.id.score2);
        icP1 = (ImageButton) findViewById(R.id.icP1);
        icP2 = (ImageButton) findViewById(R.id.icP2);
        
        // Both scores start dark; in friend mode the side that is not on turn is dimmed further
        // down.
        score1.setTextColor(gris_oscuro);
        score2.setTextColor(gris_oscuro);
        
        score1.setVisibility(View.VISIBLE);
        icP1.setVisibility(View.VISIBLE);
        
        // Solitaire shows the single puntos score next to player one's icon.
        if (jugElegidos.equals("Solitaire mode")) {
        	score1.setText(" : "+Integer.toString(puntos));
        	if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem); }
        	if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem); }
        	if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem); }
        	if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem); }
        	if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem); }
        }
        if (jugElegidos.equals("Against a friend")) {
        	score1.setText(" : "+Integer.toString(puntos1));
        }
        
       	// Player one's full-opacity icon is set for every mode, including a mode string that
       	// matches neither branch.
       	if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem); }
       	if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem); }
       	if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem); }
       	if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem); }
       	if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem); }
        
        
        // Solitaire hides player two's score and icon entirely, with GONE rather than INVISIBLE.
        if (jugElegidos.equals("Solitaire mode")) {score2.setVisibility(View.GONE); icP2.setVisibility(View.GONE);}
        if (jugElegidos.equals("Against a friend")) {
        	score2.setVisibility(View.VISIBLE); icP2.setVisibility(View.VISIBLE);
        	
        	if (iconoPlayer2.equals("shui")) {icP2.setImageResource(R.drawable.shui_elem); }
           	if (iconoPlayer2.equals("tu")) {icP2.setImageResource(R.drawable.tu_elem); }
           	if (iconoPlayer2.equals("mu")) {icP2.setImageResource(R.drawable.mu_elem); }
           	if (iconoPlayer2.equals("jin")) {icP2.setImageResource(R.drawable.jin_elem); }
           	if (iconoPlayer2.equals("huo")) {icP2.setImageResource(R.drawable.huo_elem); }
           	
           	// Player two's text puts the number before the colon, mirroring player one's " : N" on
           	// the other side of the bar.
           	score2.setText(Integer.toString(puntos2)+" : ");
           	//el turno en juego: el otro jugador, claro y a medias
           	if (jugador == 1) {score2.setTextColor(gris_claro);
           		if (iconoPlayer2.equals("shui")) {icP2.setImageResource(R.drawable.shui_elem50); }
           		if (iconoPlayer2.equals("tu")) {icP2.setImageResource(R.drawable.tu_elem50); }
           		if (iconoPlayer2.equals("mu")) {icP2.setImageResource(R.drawable.mu_elem50); }
           		if (iconoPlayer2.equals("jin")) {icP2.setImageResource(R.drawable.jin_elem50); }
           		if (iconoPlayer2.equals("huo")) {icP2.setImageResource(R.drawable.huo_elem50); }
           	}
           	if (jugador == 2) {score1.setTextColor(gris_claro);
           		if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem50); }
           		if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem50); }
           		if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem50); }
           		if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem50); }
           		if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem50); }
           	}
        }
        
    }
   
    //-----------MECANICA DEL JUEGO-------------------------------------    
    private void picarTile () {
    	
    	// Counts this tap as the first or the second of an attempt. It can only reach 1 or 2,
    	// because the first tile is disabled after its tap and all tiles are disabled after the
    	// second.
    	clicsTemporales = clicsTemporales +1;
    	// Each branch shows the tapped tile's dealt face and tags the tile with its own code. On
    	// the first tap only that tile is disabled, so it cannot be tapped again and matched
    	// against itself. On the second tap every tile still in play is disabled until the result
    	// is handled.
    	if (botonPulsado == 11) {b11.setImageResource(imOculta11); b11.setTag("11");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im11; bPulsadoPrimero = b11; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im11; bPulsadoSegundo = b11; for (ImageButton i : doceBotones) {i.setEnabled(false);} }  		
    	}
    	if (botonPulsado == 12) {b12.setImageResource(imOculta12); b12.setTag("12");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im12; bPulsadoPrimero = b12; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im12; bPulsadoSegundo = b12; for (ImageButton i : doceBotones) {i.setEnabled(false);} }   
    	}
    	if (botonPulsado == 13) {b13.setImageResource(imOculta13); b13.setTag("13");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im13; bPulsadoPrimero = b13; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im13; bPulsadoSegundo = b13; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 21) {b21.setImageResource(imOculta21); b21.setTag("21");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im21; bPulsadoPrimero = b21; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im21; bPulsadoSegundo = b21; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 22) {b22.setImageResource(imOculta22); b22.setTag("22");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im22; bPulsadoPrimero = b22; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im22; bPulsadoSegundo = b22; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 23) {b23.setImageResource(imOculta23); b23.setTag("23");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im23; bPulsadoPrimero = b23; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im23; bPulsadoSegundo = b23; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 31) {b31.setImageResource(imOculta31);b31.setTag("31"); 	
    		if (clicsTemporales == 1) {imPulsadaPrimero = im31; bPulsadoPrimero = b31; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im31; bPulsadoSegundo = b31; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 32) {b32.setImageResource(imOculta32); b32.setTag("32");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im32; bPulsadoPrimero = b32; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im32; bPulsadoSegundo = b32; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 33) {b33.setImageResource(imOculta33); b33.setTag("33");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im33; bPulsadoPrimero = b33; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im33; bPulsadoSegundo = b33; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 41) {b41.setImageResource(imOculta41); b41.setTag("41");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im41; bPulsadoPrimero = b41; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im41; bPulsadoSegundo = b41; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 42) {b42.setImageResource(imOculta42); b42.setTag("42");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im42; bPulsadoPrimero = b42; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im42; bPulsadoSegundo = b42; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
    	if (botonPulsado == 43) {b43.setImageResource(imOculta43); b43.setTag("43");
    		if (clicsTemporales == 1) {imPulsadaPrimero = im43; bPulsadoPrimero = b43; bPulsadoPrimero.setEnabled(false); }   
    		if (clicsTemporales == 2) {imPulsadaSegunda = im43; bPulsadoSegundo = b43; for (ImageButton i : doceBotones) {i.setEnabled(false);} }
    	}
	
	//-------------COMPROBACION PAREJA------------------------------------------------------------------------
    	if (clicsTemporales == 2) { 
    		// A match compares picture names, not drawable ids. Both tiles leave doceBotones
    		// before the re-enable loop, so they stay disabled, face up and tagged for the rest of
    		// the round.
    		if (imPulsadaPrimero.equals(imPulsadaSegunda)) {    
    			doceBotones.remove(bPulsadoPrimero); doceBotones.remove(bPulsadoSegundo);
    			for (ImageButton i : doceBotones) {i.setEnabled(true);} //re-enables the remaining buttons		
           
    		//------- CORES: ---------------
    			if (jugElegidos.equals("Solitaire mode")) {
    				
    				// Points equal the length of the streak: 1 for a first match, 2 for a second
    				// in a row, and so on up to 6. All six pairs in a row without a miss score
    				// 1+2+3+4+5+6 = 21, which the end dialog treats as the maximum. From the
    				// second match on, queBonusEs is the streak minus one and a bonus toast is
    				// requested.
    				seguidos = seguidos+1;
        				if (seguidos == 1) {puntos=puntos+1;} 
        				if (seguidos == 2) {puntos=puntos+2; queBonusEs = 1; showToastBonus();}
        				if (seguidos == 3) {puntos=puntos+3; queBonusEs = 2; showToastBonus();}
        				if (seguidos == 4) {puntos=puntos+4; queBonusEs = 3; showToastBonus();}
        				if (seguidos == 5) {puntos=puntos+5; queBonusEs = 4; showToastBonus();}
        				if (seguidos == 6) {puntos=puntos+6; queBonusEs = 5; showToastBonus();}
        				
    				score1.setText(" : "+Integer.toString(puntos));
    			}
    			
    			if (jugElegidos.equals("Against a friend")) {
    				
    				// In friend mode only the player on turn scores and extends a streak. A match
    				// keeps the turn with the same player.
    				if (jugador == 1) {
    					seguidos1 = seguidos1+1;
        				if (seguidos1 == 1) {puntos1=puntos1+1;} 
        				if (seguidos1 == 2) {puntos1=puntos1+2; queBonusEs = 1; showToastBonus();}
        				if (seguidos1 == 3) {puntos1=puntos1+3; queBonusEs = 2; showToastBonus();}
        				if (seguidos1 == 4) {puntos1=puntos1+4; queBonusEs = 3; showToastBonus();}
        				if (seguidos1 == 5) {puntos1=puntos1+5; queBonusEs = 4; showToastBonus();}
        				if (seguidos1 == 6) {puntos1=puntos1+6; queBonusEs = 5; showToastBonus();}
        				score1.setText(" : "+Integer.toString(puntos1));
        			}
    				if (jugador == 2) {
    					seguidos2 = seguidos2+1;
        				if (seguidos2 == 1) {puntos2=puntos2+1;} 
        				if (seguidos2 == 2) {puntos2=puntos2+2; queBonusEs = 1; showToastBonus();}
        				if (seguidos2 == 3) {puntos2=puntos2+3; queBonusEs = 2; showToastBonus();}
        				if (seguidos2 == 4) {puntos2=puntos2+4; queBonusEs = 3; showToastBonus();}
        				if (seguidos2 == 5) {puntos2=puntos2+5; queBonusEs = 4; showToastBonus();}
        				if (seguidos2 == 6) {puntos2=puntos2+6; queBonusEs = 5; showToastBonus();}
        				score2.setText(Integer.toString(puntos2)+" : ");
        			}			
    			}
    			
    			
    			
    		} else {
    			//volver a tapar las dos fichas tras un momento:
    			Handler miHandler = new Handler();
 				// After a miss both tiles stay visible for 700 ms. The posted task then turns them
 				// face down, using the small back image on small screens, resets their tags to
 				// "no", zeroes every streak and re-enables the tiles still in play. All tiles stay
 				// disabled until then, so no tap can slip in between.
 				miHandler.postDelayed(new Runnable(){
 				public void run() {
 				
 				bPulsadoPrimero.setImageResource(R.drawable.fondo);
 				bPulsadoSegundo.setImageResource(R.drawable.fondo);
 				
 				if ((getResources().getConfiguration().screenLayout &
 					    Configuration.SCREENLAYOUT_SIZE_MASK) ==
 					        Configuration.SCREENLAYOUT_SIZE_SMALL) {
 					bPulsadoPrimero.setImageResource(R.drawable.fondosmall);
 			 		bPulsadoSegundo.setImageResource(R.drawable.fondosmall);
 					}
 				
 				bPulsadoPrimero.setTag("no");
 	    		bPulsadoSegundo.setTag("no");
 				
 			//------- CORES: --------------- 
 				seguidos = 0;
 	    		// A miss ends every streak, including both players' streaks in friend mode.
 	    		seguidos1 = 0;
 	    		seguidos2 = 0;
 	    		
 	    		for (ImageButton i : doceBotones) {
		    		i.setEnabled(true);
		    	}
 				}}, 700);
 	    		
 	    	//-----Change turn
 	    		if (jugElegidos.equals("Against a friend")) {
	            // The turn passes at once, before the tiles flip back. The new player's score
	            // turns dark with the full icon, and the other player's turns light with the "50"
	            // icon. A jugador other than 1 or 2 leaves the turn as it is.
	            switch (jugador) {
	                case 1: jugador = 2;
	                	score2.setTextColor(gris_oscuro); score1.setTextColor(gris_claro);
	                	if (iconoPlayer2.equals("shui")) {icP2.setImageResource(R.drawable.shui_elem); }
	                   	if (iconoPlayer2.equals("tu")) {icP2.setImageResource(R.drawable.tu_elem); }
	                   	if (iconoPlayer2.equals("mu")) {icP2.setImageResource(R.drawable.mu_elem); }
	                   	if (iconoPlayer2.equals("jin")) {icP2.setImageResource(R.drawable.jin_elem); }
	                   	if (iconoPlayer2.equals("huo")) {icP2.setImageResource(R.drawable.huo_elem); }
	                
	                   	if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem50); }
	                   	if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem50); }
	                   	if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem50); }
	                   	if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem50); }
	                   	if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem50); }
	                	
	                	break;
	                
	                case 2: jugador = 1;
	                	score1.setTextColor(gris_oscuro); score2.setTextColor(gris_claro);
	                	if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem); }
	                   	if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem); }
	                   	if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem); }
	                   	if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem); }
	                   	if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem); }
	                
	                   	if (iconoPlayer2.equals("shui")) {icP2.setImageResource(R.drawable.shui_elem50); }
	                   	if (iconoPlayer2.equals("tu")) {icP2.setImageResource(R.drawable.tu_elem50); }
	                   	if (iconoPlayer2.equals("mu")) {icP2.setImageResource(R.drawable.mu_elem50); }
	                   	if (iconoPlayer2.equals("jin")) {icP2.setImageResource(R.drawable.jin_elem50); }
	                   	if (iconoPlayer2.equals("huo")) {icP2.setImageResource(R.drawable.huo_elem50); }
	                	
	                	break;
	           	    }  
 	    		}
    		} 
    	// Resetting here, inside the two-tap branch, starts the next attempt. The end-of-game test
    	// below also runs only after a second tap.
    	clicsTemporales = 0;     	        
    	
    	
    	//------------------END GAME--------------------------------------------------
    	b11t = (String) b11.getTag(); b12t = (String) b12.getTag(); b13t = (String) b13.getTag();
    	b21t = (String) b21.getTag(); b22t = (String) b22.getTag(); b23t = (String) b23.getTag();
    	b31t = (String) b31.getTag(); b32t = (String) b32.getTag(); b33t = (String) b33.getTag();
    	b41t = (String) b41.getTag(); b42t = (String) b42.getTag(); b43t = (String) b43.getTag();

     	if (b11t.equals("11") && b12t.equals("12") && b13t.equals("13") && b21t.equals("21") && b22t.equals("22") && b23t.equals("23") && b31t.equals("31") && b32t.equals("32") && b33t.equals("33") && b41t.equals("41") && b42t.equals("42") && b43t.equals("43"))
     	{
     		// Solitaire compares this round's score with the stored best score.
     		if (jugElegidos.equals("Solitaire mode")) {
     			if (puntos == record3x4) {
     				System.out.println("antes record"+ Integer.toString(record3x4) + "puntos" + Integer.toString(puntos));
     				nuevoRecord = 3; //record igual al anterior a batir
     			}
     			if (puntos < record3x4) {
     				System.out.println("antes record"+ Integer.toString(record3x4) + "puntos" + Integer.toString(puntos));
     				nuevoRecord = 4; //record inferior al anterior a batir
     			}
     			// A higher score is written with commit, which saves synchronously, and read back
     			// into record3x4 for the dialog text and later rounds. A score of 21 can only come
     			// from six matches in a row.
     			if (puntos > record3x4) {
     				prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
     				editor = prefs.edit();
     				editor.putInt("record3x4", puntos); //se guarda el nuevo record
     				editor.commit();
     				record3x4 = prefs.getInt("record3x4", 0);
     				if (puntos == 21) {nuevoRecord = 1;} else {nuevoRecord = 2;}; //1:new record + optimizado. 2:new record normal
     			}


     			// End dialog built from the dialog_end layout without a title bar; its views are
     			// looked up on the dialog, not on the activity.
     			final Dialog dialogS = new Dialog(this);
     			dialogS.requestWindowFeature(Window.FEATURE_NO_TITLE);
     			dialogS.setContentView(R.layout.dialog_end);
     			dialogS.setTitle("Finished!");

     			bt_ok = (Button) dialogS.findViewById(R.id.bt_ok);
     			bt_ok.setTypeface(century);
     			tv_finalscore = (TextView) dialogS.findViewById(R.id.tv_finalscore); tv_finalscore.setTypeface(century);
     			tv_congrats = (TextView) dialogS.findViewById(R.id.tv_congrats); tv_congrats.setTypeface(century);
     			tv_newrecord = (TextView) dialogS.findViewById(R.id.tv_newrecord); tv_newrecord.setTypeface(century);
     			tv_nextlevel = (TextView) dialogS.findViewById(R.id.tv_nextlevel); tv_nextlevel.setTypeface(century);
     			ImageButton iconoP1 = (ImageButton) dialogS.findViewById(R.id.iconoP1);

     			if (iconoPlayer1.equals("shui")) {iconoP1.setImageResource(R.drawable.shui_elem); }
     			if (iconoPlayer1.equals("tu")) {iconoP1.setImageResource(R.drawable.tu_elem); }
     			if (iconoPlayer1.equals("mu")) {iconoP1.setImageResource(R.drawable.mu_elem); }
     			if (iconoPlayer1.equals("jin")) {iconoP1.setImageResource(R.drawable.jin_elem); }
     			if (iconoPlayer1.equals("huo")) {iconoP1.setImageResource(R.drawable.huo_elem); }

     			//setting size 
     			nuevaAltura = 1.1*alturaIconosInt;
     			// The dialog icon is scaled from the score-bar icon: 1.1 times by default, 1.2 on
     			// normal screens and 1.6 on small ones. A 95 px icon becomes 104, 114 or 152 px
     			// after truncation.
     			nuevaAlturaInt = (int) nuevaAltura;
     			//small layouts - alturaTablero es reducida y hay q tenerlo en cuenta
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
     				nuevaAltura = 1.6*alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
     				nuevaAltura = 1.2* alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			iconoP1.getLayoutParams().width = nuevaAlturaInt;
     			iconoP1.getLayoutParams().height = nuevaAlturaInt;
     			iconoP1.setBackgroundColor(Color.TRANSPARENT);


     			tv_finalscore = (TextView) dialogS.findViewById(R.id.tv_finalscore);
     			tv_finalscore.setText(" : "+Integer.toString(puntos));
     			tv_congrats = (TextView) dialogS.findViewById(R.id.tv_congrats);
     			// Codes 1 and 2 show the congratulations string, code 3 the notbad string, and any
     			// other code the ooooooooh string.
     			if (nuevoRecord == 1 || nuevoRecord == 2) {tv_congrats.setText(R.string.congratulations);} else {
     				if (nuevoRecord == 3) {tv_congrats.setText(R.string.notbad);} else {tv_congrats.setText(R.string.ooooooooh);}
     			}
     			tv_newrecord = (TextView) dialogS.findViewById(R.id.tv_newrecord); 
     			// For a new record or a tie, tv_nextlevel is shown only at the maximum of 21. For
     			// a lower score its visibility is not changed here.
     			if (nuevoRecord == 1 || nuevoRecord == 2) {tv_newrecord.setText(R.string.this_is_a_new_record);
     			if (puntos == 21) {tv_nextlevel.setVisibility(View.VISIBLE); tv_nextlevel.setText(R.string.max35);} else {tv_nextlevel.setVisibility(View.GONE);}
     			} else {if (nuevoRecord == 3) {tv_newrecord.setText("You've matched your best score" + " (" +record3x4 + ")");
     			if (puntos == 21) {tv_nextlevel.setVisibility(View.VISIBLE); tv_nextlevel.setText(R.string.max35);} else {tv_nextlevel.setVisibility(View.GONE);}
     			} else {tv_newrecord.setText("You haven't improved your best score" + " (" +record3x4 + ")");}
     			}


     			// The OK button only dismisses the dialog. The finished board stays on screen with
     			// every tile disabled until start is pressed again.
     			dialogS.show(); 

     			bt_ok = (Button) dialogS.findViewById(R.id.bt_ok);
     			bt_ok.setOnClickListener(new OnClickListener() {
     				@Override
     				public void onClick(View v) {
     					dialogS.dismiss();             
     				} 
     			}); 
     		}


     		//*******************---AGAINST A FRIEND---********FIN************************************
     		if (jugElegidos.equals("Against a friend")) {

     			// Friend-mode end dialog from the dialog_end_friend layout, showing both players'
     			// icons, both scores and the winner.
     			final Dialog dialog2 = new Dialog(this);
     			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
     			dialog2.setContentView(R.layout.dialog_end_friend);
     			dialog2.setTitle("Finished!");

     			bt_ok = (Button) dialog2.findViewById(R.id.bt_ok);
     			bt_ok.setTypeface(century);
     			tv_finalscore = (TextView) dialog2.findViewById(R.id.tv_finalscore); tv_finalscore.setTypeface(century);
     			tv_finalscore2 = (TextView) dialog2.findViewById(R.id.tv_finalscore2); tv_finalscore2.setTypeface(century);

     			ImageButton iconoP1 = (ImageButton) dialog2.findViewById(R.id.iconoP1);
     			ImageButton iconoP2 = (ImageButton) dialog2.findViewById(R.id.iconoP2);

     			if (iconoPlayer1.equals("shui")) {iconoP1.setImageResource(R.drawable.shui_elem); }
     			if (iconoPlayer1.equals("tu")) {iconoP1.setImageResource(R.drawable.tu_elem); }
     			if (iconoPlayer1.equals("mu")) {iconoP1.setImageResource(R.drawable.mu_elem); }
     			if (iconoPlayer1.equals("jin")) {iconoP1.setImageResource(R.drawable.jin_elem); }
     			if (iconoPlayer1.equals("huo")) {iconoP1.setImageResource(R.drawable.huo_elem); }

     			// Same scaling as in the solitaire dialog; it is computed again for player two's
     			// icon with the same result.
     			nuevaAltura = 1.1*alturaIconosInt;
     			nuevaAlturaInt = (int) nuevaAltura;
     			//small layouts - alturaTablero es reducida y hay q tenerlo en cuenta
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
     				nuevaAltura = 1.6*alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
     				nuevaAltura = 1.2* alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			iconoP1.getLayoutParams().width = nuevaAlturaInt;
     			iconoP1.getLayoutParams().height = nuevaAlturaInt;
     			iconoP1.setBackgroundColor(Color.TRANSPARENT);

     			if (iconoPlayer2.equals("shui")) {iconoP2.setImageResource(R.drawable.shui_elem); }
     			if (iconoPlayer2.equals("tu")) {iconoP2.setImageResource(R.drawable.tu_elem); }
     			if (iconoPlayer2.equals("mu")) {iconoP2.setImageResource(R.drawable.mu_elem); }
     			if (iconoPlayer2.equals("jin")) {iconoP2.setImageResource(R.drawable.jin_elem); }
     			if (iconoPlayer2.equals("huo")) {iconoP2.setImageResource(R.drawable.huo_elem); }
     			nuevaAltura = 1.1*alturaIconosInt;
     			nuevaAlturaInt = (int) nuevaAltura;
     			//small layouts - alturaTablero es reducida y hay q tenerlo en cuenta
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
     				nuevaAltura = 1.6*alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
     				nuevaAltura = 1.2* alturaIconosInt;
     				nuevaAlturaInt = (int) nuevaAltura;
     			}
     			iconoP2.getLayoutParams().width = nuevaAlturaInt;
     			iconoP2.getLayoutParams().height = nuevaAlturaInt;
     			iconoP2.setBackgroundColor(Color.TRANSPARENT);

     			// Both scores use the " : N" form here, unlike the bar, where player two's score
     			// reads "N : ".
     			tv_finalscore.setText(" : "+Integer.toString(puntos1));
     			tv_finalscore2.setText(" : "+Integer.toString(puntos2));


     			TextView tv_whowins = (TextView) dialog2.findViewById(R.id.tv_whowins); tv_whowins.setTypeface(century);

     			//aqui el texto de quien es el claro vencedor:
     			if (puntos1 > puntos2) {ganador = "1";}
     			if (puntos1 < puntos2) {ganador = "2";}
     			if (puntos1 == puntos2) {ganador = "empate";}

     			// Exactly one of the three comparisons holds, so ganador is set before it is read.
     			// A draw shows a string resource; otherwise the text is built as "Player 1 wins!!"
     			// or "Player 2 wins!!".
     			if (ganador.equals("empate")) {tv_whowins.setText(R.string.it_has_been_a_tie_);} else {
     				tv_whowins.setText("Player"+" "+ganador+" "+"wins!!");}

     			dialog2.show(); 

     			bt_ok = (Button) dialog2.findViewById(R.id.bt_ok);
     			bt_ok.setOnClickListener(new OnClickListener() {
     				@Override
     				public void onClick(View v) {
     					dialog2.dismiss();             
     				} 
     			}); 
     		}
     	}
    	}
    } 
    

    private void showToastBonus () {  	
		// Nothing is shown unless alertaSiNo is "si". queBonusEs 1 to 5 selects the strings bonus1
		// to bonus5; any other value would keep whatever text was set before.
		if (alertaSiNo.equals("si")) {
	          	
        	if (queBonusEs == 1) {text = getResources().getString(R.string.bonus1);}
        	if (queBonusEs == 2) {text = getResources().getString(R.string.bonus2);}
        	if (queBonusEs == 3) {text = getResources().getString(R.string.bonus3);}
        	if (queBonusEs == 4) {text = getResources().getString(R.string.bonus4);}
        	if (queBonusEs == 5) {text = getResources().getString(R.string.bonus5);}
        	
        	// Uses the same custom-layout approach as the press-start toast so the message can use
        	// the century typeface.
        	LayoutInflater inflater = getLayoutInflater();
        	View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout_root));
        	TextView toast_text = (TextView) layout.findViewById(R.id.toast_text);
        	toast_text.setText(text);
        	toast_text.setTypeface(century);
        	toast = new Toast(getApplicationContext());
        	toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT); 
            toast.setView(layout);
            toast.show();
            // The toast is cancelled after 500 ms, earlier than LENGTH_SHORT would hide it. The
            // cancel acts on the toast field as it stands when the task runs.
            Handler handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 @Override public void run() {
                	 toast.cancel();
                 } 
            }, 500);
		}
    }
    
  //-----------START ROUND-------------------------------------
    public void start (View view) {
    	// Resets every counter, score, streak and record code for a new round. Player 1 opens in
    	// friend mode.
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
        
        // All tiles return to the face-down tag, so the end-of-game test starts from scratch.
        b11.setTag("no");b12.setTag("no");b13.setTag("no");
        b21.setTag("no");b22.setTag("no");b23.setTag("no");
        b31.setTag("no");b32.setTag("no");b33.setTag("no");
        b41.setTag("no");b42.setTag("no");b43.setTag("no");
        
        // A fresh list of all twelve tiles. picarTile removes matched pairs from it.
        doceBotones = new ArrayList<ImageButton>();
        doceBotones.add(b11); doceBotones.add(b12); doceBotones.add(b13);
        doceBotones.add(b21); doceBotones.add(b22); doceBotones.add(b23);
        doceBotones.add(b31); doceBotones.add(b32); doceBotones.add(b33);
        doceBotones.add(b41); doceBotones.add(b42); doceBotones.add(b43);
        
        // The score bar is reset to zero for the current mode.
        if (jugElegidos.equals("Solitaire mode")) {
        	score1 = (TextView) findViewById(R.id.score1);
        	score1.setVisibility(View.VISIBLE);
        	score1.setText(" : "+Integer.toString(puntos));
        	score1.setTextColor(gris_oscuro);
        }
        if (jugElegidos.equals("Against a friend")) {
        	score1 = (TextView) findViewById(R.id.score1);
        	score1.setVisibility(View.VISIBLE);
        	score1.setText(" : "+Integer.toString(puntos1));
         
            score2 = (TextView) findViewById(R.id.score2);
            score2.setVisibility(View.VISIBLE);
        	score2.setText(Integer.toString(puntos2)+" : ");
        	
        	// Player one starts on turn with a dark score and the full icon; player two is light
        	// with the "50" icon.
        	score1.setTextColor(gris_oscuro);
            score2.setTextColor(gris_claro);
        	if (iconoPlayer1.equals("shui")) {icP1.setImageResource(R.drawable.shui_elem); }
            if (iconoPlayer1.equals("tu")) {icP1.setImageResource(R.drawable.tu_elem); }
            if (iconoPlayer1.equals("mu")) {icP1.setImageResource(R.drawable.mu_elem); }
            if (iconoPlayer1.equals("jin")) {icP1.setImageResource(R.drawable.jin_elem); }
            if (iconoPlayer1.equals("huo")) {icP1.setImageResource(R.drawable.huo_elem); }
         
            if (iconoPlayer2.equals("shui")) {icP2.setImageResource(R.drawable.shui_elem50); }
            if (iconoPlayer2.equals("tu")) {icP2.setImageResource(R.drawable.tu_elem50); }
            if (iconoPlayer2.equals("mu")) {icP2.setImageResource(R.drawable.mu_elem50); }
            if (iconoPlayer2.equals("jin")) {icP2.setImageResource(R.drawable.jin_elem50); }
            if (iconoPlayer2.equals("huo")) {icP2.setImageResource(R.drawable.huo_elem50); }
        }
    	
    	// All twelve tiles are shown face down and enabled again. Taps cannot be handled before
    	// start returns, because both run on the main thread.
    	botonesFondo();
    	botonesEnabled();
    	
    	todosHanzi = new String[] {"iBu", "iChu", "iDa", "iDian", "iEr", "iEr2", "iFang", "iFei", "iFei2", "iFu", "iGe", "iGong", "iGong2", "iGuan", "iHui", "iHuo", "iKe", "iKou", "iLe", "iMen", "iMu", "iNu", "iPin", "iRen", "iRi", "iSan", "iShan", "iShang", "iSheng", "iShi", "iShou", "iShui", "iTai", "iTian", "iXi", "iXia", "iXiao", "iXin", "iXue", "iYe", "iYi", "iYou", "iYuan", "iYue", "iZai", "iZhi", "iZhong", "iZi"};
        // The names are copied into an ArrayList because Arrays.asList returns a fixed-size list,
        // whose remove would throw.
        List<String> todosList = new ArrayList<String>(Arrays.asList(todosHanzi));
        ArrayList<String> seisSeleccionados = new ArrayList<String>();
        for (int i=0; i<6; i++) {
        	
	    	int numHanzisTotal = todosList.size();
	    	Random randomGenerator = new Random();
	    	int randomInt = randomGenerator.nextInt(numHanzisTotal);
	    	String hanziSelec = todosList.get(randomInt); //coge el string que corresponde a ese numero casual
	    	seisSeleccionados.add(hanziSelec); 
	    	todosList.remove(randomInt);
        }
        
        // Each of the six names is added twice, giving the twelve tiles six pairs.
        ArrayList<String> doceSeleccionados = new ArrayList<String>(); 
        doceSeleccionados.addAll(seisSeleccionados);
        doceSeleccionados.addAll(seisSeleccionados);
        
        // Deals the twelve names to positions 0 to 11 in reading order (11, 12, 13, 21 … 43). Each
        // pass picks a random index and removes it, so the range shrinks from 12 down to 1 and
        // each copy is used once.
        for (int i=0; i<12; i++) {
	    	int numHanzisSelec = doceSeleccionados.size();
	    	
	    	Random randomGenerator = new Random();
	    	int randomInt = randomGenerator.nextInt(numHanzisSelec);
	    	String hanziAzar = doceSeleccionados.get(randomInt); //coge el string que corresponde a ese numero casual
	    	
	    	// Maps the chosen name to its full-size face drawable.
	    	if (hanziAzar.equals("iBu")) { imOculta = R.drawable.bu; }
	    	if (hanziAzar.equals("iChu")) { imOculta = R.drawable.chu; }
	    	if (hanziAzar.equals("iDa")) { imOculta = R.drawable.da; }
	    	if (hanziAzar.equals("iDian")) { imOculta = R.drawable.dian; }
	    	if (hanziAzar.equals("iEr")) { imOculta = R.drawable.er; }
	    	if (hanziAzar.equals("iEr2")) { imOculta = R.drawable.er2; }
	    	if (hanziAzar.equals("iFang")) { imOculta = R.drawable.fang; }
	    	if (hanziAzar.equals("iFei")) { imOculta = R.drawable.fei; }
	    	if (hanziAzar.equals("iFei2")) { imOculta = R.drawable.fei2; }
	    	if (hanziAzar.equals("iFu")) { imOculta = R.drawable.fu; }
	    	if (hanziAzar.equals("iGe")) { imOculta = R.drawable.ge; }
	    	if (hanziAzar.equals("iGong")) { imOculta = R.drawable.gong; }
	    	if (hanziAzar.equals("iGong2")) { imOculta = R.drawable.gong2; }
	    	if (hanziAzar.equals("iGuan")) { imOculta = R.drawable.guan; }
	    	if (hanziAzar.equals("iHui")) { imOculta = R.drawable.hui; }
	    	if (hanziAzar.equals("iHuo")) { imOculta = R.drawable.huo; }
	    	if (hanziAzar.equals("iKe")) { imOculta = R.drawable.ke; }
	    	if (hanziAzar.equals("iKou")) { imOculta = R.drawable.kou; }
	    	if (hanziAzar.equals("iLe")) { imOculta = R.drawable.le; }
	    	if (hanziAzar.equals("iMen")) { imOculta = R.drawable.men; }
	    	if (hanziAzar.equals("iMu")) { imOculta = R.drawable.mu; }
	    	if (hanziAzar.equals("iNu")) { imOculta = R.drawable.nu; }
	    	if (hanziAzar.equals("iPin")) { imOculta = R.drawable.pin; }
	    	if (hanziAzar.equals("iRen")) { imOculta = R.drawable.ren; }
	    	if (hanziAzar.equals("iRi")) { imOculta = R.drawable.ri; }
	    	if (hanziAzar.equals("iSan")) { imOculta = R.drawable.san; }
	    	if (hanziAzar.equals("iShan")) { imOculta = R.drawable.shan; }
	    	if (hanziAzar.equals("iShang")) { imOculta = R.drawable.shang; }
	    	if (hanziAzar.equals("iSheng")) { imOculta = R.drawable.sheng; }
	    	if (hanziAzar.equals("iShi")) { imOculta = R.drawable.shi; }
	    	if (hanziAzar.equals("iShou")) { imOculta = R.drawable.shou; }
	    	if (hanziAzar.equals("iShui")) { imOculta = R.drawable.shui; }
	    	if (hanziAzar.equals("iTai")) { imOculta = R.drawable.tai; }
	    	if (hanziAzar.equals("iTian")) { imOculta = R.drawable.tian; }
	    	if (hanziAzar.equals("iXi")) { imOculta = R.drawable.xi; }
	    	if (hanziAzar.equals("iXia")) { imOculta = R.drawable.xia; }
	    	if (hanziAzar.equals("iXiao")) { imOculta = R.drawable.xiao; }
	    	if (hanziAzar.equals("iXin")) { imOculta = R.drawable.xin; }
	    	if (hanziAzar.equals("iXue")) { imOculta = R.drawable.xue; }
	    	if (hanziAzar.equals("iYe")) { imOculta = R.drawable.ye; }
	    	if (hanziAzar.equals("iYi")) { imOculta = R.drawable.yi; }
	    	if (hanziAzar.equals("iYou")) { imOculta = R.drawable.you; }
	    	if (hanziAzar.equals("iYuan")) { imOculta = R.drawable.yuan; }
	    	if (hanziAzar.equals("iYue")) { imOculta = R.drawable.yue; }
	    	if (hanziAzar.equals("iZai")) { imOculta = R.drawable.zai; }
	    	if (hanziAzar.equals("iZhi")) { imOculta = R.drawable.zhi; }
	    	if (hanziAzar.equals("iZhong")) { imOculta = R.drawable.zhong; }
	    	if (hanziAzar.equals("iZi")) { imOculta = R.drawable.zi; }

	    	// On small screens each name is mapped again to its small variant, replacing the id
	    	// chosen above.
	    	if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
	    	 if (hanziAzar.equals("iBu")) { imOculta = R.drawable.busmall; }
		    	if (hanziAzar.equals("iChu")) { imOculta = R.drawable.chusmall; }
		    	if (hanziAzar.equals("iDa")) { imOculta = R.drawable.dasmall; }
		    	if (hanziAzar.equals("iDian")) { imOculta = R.drawable.diansmall; }
		    	if (hanziAzar.equals("iEr")) { imOculta = R.drawable.ersmall; }
		    	if (hanziAzar.equals("iEr2")) { imOculta = R.drawable.er2small; }
		    	if (hanziAzar.equals("iFang")) { imOculta = R.drawable.fangsmall; }
		    	if (hanziAzar.equals("iFei")) { imOculta = R.drawable.feismall; }
		    	if (hanziAzar.equals("iFei2")) { imOculta = R.drawable.fei2small; }
		    	if (hanziAzar.equals("iFu")) { imOculta = R.drawable.fusmall; }
		    	if (hanziAzar.equals("iGe")) { imOculta = R.drawable.gesmall; }
		    	if (hanziAzar.equals("iGong")) { imOculta = R.drawable.gongsmall; }
		    	if (hanziAzar.equals("iGong2")) { imOculta = R.drawable.gong2small; }
		    	if (hanziAzar.equals("iGuan")) { imOculta = R.drawable.guansmall; }
		    	if (hanziAzar.equals("iHui")) { imOculta = R.drawable.huismall; }
		    	if (hanziAzar.equals("iHuo")) { imOculta = R.drawable.huosmall; }
		    	if (hanziAzar.equals("iKe")) { imOculta = R.drawable.kesmall; }
		    	if (hanziAzar.equals("iKou")) { imOculta = R.drawable.kousmall; }
		    	if (hanziAzar.equals("iLe")) { imOculta = R.drawable.lesmall; }
		    	if (hanziAzar.equals("iMen")) { imOculta = R.drawable.mensmall; }
		    	if (hanziAzar.equals("iMu")) { imOculta = R.drawable.musmall; }
		    	if (hanziAzar.equals("iNu")) { imOculta = R.drawable.nusmall; }
		    	if (hanziAzar.equals("iPin")) { imOculta = R.drawable.pinsmall; }
		    	if (hanziAzar.equals("iRen")) { imOculta = R.drawable.rensmall; }
		    	if (hanziAzar.equals("iRi")) { imOculta = R.drawable.rismall; }
		    	if (hanziAzar.equals("iSan")) { imOculta = R.drawable.sansmall; }
		    	if (hanziAzar.equals("iShan")) { imOculta = R.drawable.shansmall; }
		    	if (hanziAzar.equals("iShang")) { imOculta = R.drawable.shangsmall; }
		    	if (hanziAzar.equals("iSheng")) { imOculta = R.drawable.shengsmall; }
		    	if (hanziAzar.equals("iShi")) { imOculta = R.drawable.shismall; }
		    	if (hanziAzar.equals("iShou")) { imOculta = R.drawable.shousmall; }
		    	if (hanziAzar.equals("iShui")) { imOculta = R.drawable.shuismall; }
		    	if (hanziAzar.equals("iTai")) { imOculta = R.drawable.taismall; }
		    	if (hanziAzar.equals("iTian")) { imOculta = R.drawable.tiansmall; }
		    	if (hanziAzar.equals("iXi")) { imOculta = R.drawable.xismall; }
		    	if (hanziAzar.equals("iXia")) { imOculta = R.drawable.xiasmall; }
		    	if (hanziAzar.equals("iXiao")) { imOculta = R.drawable.xiaosmall; }
		    	if (hanziAzar.equals("iXin")) { imOculta = R.drawable.xinsmall; }
		    	if (hanziAzar.equals("iXue")) { imOculta = R.drawable.xuesmall; }
		    	if (hanziAzar.equals("iYe")) { imOculta = R.drawable.yesmall; }
		    	if (hanziAzar.equals("iYi")) { imOculta = R.drawable.yismall; }
		    	if (hanziAzar.equals("iYou")) { imOculta = R.drawable.yousmall; }
		    	if (hanziAzar.equals("iYuan")) { imOculta = R.drawable.yuansmall; }
		    	if (hanziAzar.equals("iYue")) { imOculta = R.drawable.yuesmall; }
		    	if (hanziAzar.equals("iZai")) { imOculta = R.drawable.zaismall; }
		    	if (hanziAzar.equals("iZhi")) { imOculta = R.drawable.zhismall; }
		    	if (hanziAzar.equals("iZhong")) { imOculta = R.drawable.zhongsmall; }
		    	if (hanziAzar.equals("iZi")) { imOculta = R.drawable.zismall; }
	    	}
	    	
	    	
	    	// Position i is stored both as an image id for revealing the tile and as a name for
	    	// matching it.
	    	if (i==0) { imOculta11 = imOculta; im11 = hanziAzar; }
	    	if (i==1) { imOculta12 = imOculta; im12 = hanziAzar; }
	    	if (i==2) { imOculta13 = imOculta; im13 = hanziAzar; }
	    	if (i==3) { imOculta21 = imOculta; im21 = hanziAzar; }
	    	if (i==4) { imOculta22 = imOculta; im22 = hanziAzar; }
	    	if (i==5) { imOculta23 = imOculta; im23 = hanziAzar; }
	    	if (i==6) { imOculta31 = imOculta; im31 = hanziAzar; }
	    	if (i==7) { imOculta32 = imOculta; im32 = hanziAzar; }
	    	if (i==8) { imOculta33 = imOculta; im33 = hanziAzar; }
	    	if (i==9) { imOculta41 = imOculta; im41 = hanziAzar; }
	    	if (i==10) { imOculta42 = imOculta; im42 = hanziAzar; }
	    	if (i==11) { imOculta43 = imOculta; im43 = hanziAzar; }
	    	
	    	// Removal must come after the name is stored, because randomInt indexes the list as it
	    	// stood before removal.
	    	doceSeleccionados.remove(randomInt);
        }   	
    }   
    /**
     * Enables all twelve tiles regardless of doceBotones; only start calls it.
     */
    private void botonesEnabled () {
    	b11.setEnabled(true); b12.setEnabled(true); b13.setEnabled(true);
    	b21.setEnabled(true); b22.setEnabled(true); b23.setEnabled(true);
    	b31.setEnabled(true); b32.setEnabled(true); b33.setEnabled(true);
    	b41.setEnabled(true); b42.setEnabled(true); b43.setEnabled(true);
    }
    /**
     * Called once from onCreate so that no tile responds before the first start.
     */
    private void botonesDesenabled () {
    	b11.setEnabled(false); b12.setEnabled(false); b13.setEnabled(false);
    	b21.setEnabled(false); b22.setEnabled(false); b23.setEnabled(false);
    	b31.setEnabled(false); b32.setEnabled(false); b33.setEnabled(false);
    	b41.setEnabled(false); b42.setEnabled(false); b43.setEnabled(false);
    }
    private void botonesFondo () {
    	
    	// Looks the tiles up again and shows the back image on each, using the small variant on
    	// small-size screens.
    	b11 = (ImageButton) findViewById(R.id.b11); b12 = (ImageButton) findViewById(R.id.b12); b13 = (ImageButton) findViewById(R.id.b13); 
        b21 = (ImageButton) findViewById(R.id.b21); b22 = (ImageButton) findViewById(R.id.b22); b23 = (ImageButton) findViewById(R.id.b23); 
        b31 = (ImageButton) findViewById(R.id.b31); b32 = (ImageButton) findViewById(R.id.b32); b33 = (ImageButton) findViewById(R.id.b33); 
        b41 = (ImageButton) findViewById(R.id.b41); b42 = (ImageButton) findViewById(R.id.b42); b43 = (ImageButton) findViewById(R.id.b43); 
    	
    	b11.setImageResource(R.drawable.fondo);
        b12.setImageResource(R.drawable.fondo);
        b13.setImageResource(R.drawable.fondo);
        b21.setImageResource(R.drawable.fondo);
        b22.setImageResource(R.drawable.fondo);
        b23.setImageResource(R.drawable.fondo);
        b31.setImageResource(R.drawable.fondo);
        b32.setImageResource(R.drawable.fondo);
        b33.setImageResource(R.drawable.fondo);
        b41.setImageResource(R.drawable.fondo);
        b42.setImageResource(R.drawable.fondo);
        b43.setImageResource(R.drawable.fondo);
       if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_SMALL) {
            b11.setImageResource(R.drawable.fondosmall);
            b12.setImageResource(R.drawable.fondosmall);
            b13.setImageResource(R.drawable.fondosmall);
            b21.setImageResource(R.drawable.fondosmall);
            b22.setImageResource(R.drawable.fondosmall);
            b23.setImageResource(R.drawable.fondosmall);
            b31.setImageResource(R.drawable.fondosmall);
            b32.setImageResource(R.drawable.fondosmall);
            b33.setImageResource(R.drawable.fondosmall);
            b41.setImageResource(R.drawable.fondosmall);
            b42.setImageResource(R.drawable.fondosmall);
            b43.setImageResource(R.drawable.fondosmall);
        	}
    }
    
  //-------------SETTINGS-----------------------------------------
    Button bt_ok;
    /**
     * bset is styled in textoCentury and sized in setSizes. bt_ok holds the OK button of whichever
     * end dialog was built last.
     */
    Button bset;
    /**
     * Opens the Home screen. There is no finish call, so this activity keeps its state underneath.
     */
    public void goHome (View v) {
        Intent i = new Intent(this,Home.class);
        startActivity(i);
    }
    /**
     * Opens GameSettings. When this screen regains focus, onWindowFocusChanged reads the player
     * mode again, but the icon names loaded in onCreate stay in use.
     */
    public void goSet (View v) {
        Intent i = new Intent(this,GameSettings.class);
        startActivity(i);
    }
}
