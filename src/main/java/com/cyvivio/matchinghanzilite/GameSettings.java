/*
 * Builds the settings screen of the matching game: two spinners pick board size and opponent, and
 * rows of five element buttons pick the avatar of player 1 and, against a friend, player 2.
 * onCreate restores the last difficulty, opponent and alert choice from the PrefsLite preferences,
 * wires both spinners to onItemSelected and applies the stored mode. The mode routines show or
 * hide the avatar rows and the creature panel, and the two avatar modes preselect default avatars.
 * The chosen labels and avatar keys live in String fields shared by every handler and are written
 * back to the same preferences by gotoHome or play. Unless a creature opponent is chosen, play
 * then opens the 3x4, 5x6 or 7x8 board screen that matches the difficulty label.
 */
package com.cyvivio.matchinghanzilite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Activity that is also the item listener of both spinners; all screen state sits in the fields
 * below and is set up in onCreate, so the click handlers and mode routines assume onCreate has
 * run.
 */
public class GameSettings extends Activity implements OnItemSelectedListener {
	/**
	 * Font loaded once in onCreate for the fixed widgets; the spinner adapters load the same asset
	 * again on their own.
	 */
	Typeface century;
	int gris_oscuro; Resources res;
	CheckBox ccb_pinyin, ccb_toast; 
	Button backtoHome, play; Spinner des_dificultad, des_jugadores;
	TextView text1, tv_explicplayers,tv_descripcionBichos, icono1, icono2;
	ImageButton icTuP1, icMuP1, icJinP1, icHuoP1, icShuiP1;
	ImageButton icTuP2, icMuP2, icJinP2, icHuoP2, icShuiP2, iconoBicho;
	/**
	 * Spinner choices are kept as their displayed text and compared by exact string; iconoPlayer1
	 * and iconoPlayer2 hold one of shui, huo, tu, mu or jin, or nada while no avatar is set.
	 */
	String difElegida, jugElegidos, iconoPlayer1, iconoPlayer2, bonusAlert,
		icPlayer1, icPlayer2, alertaSiNo;
	RelativeLayout settingsContenedor, iconosPlayer1Invisible, iconosPlayer2Invisible,bichos;
	/**
	 * Buttons per player in the order shui, huo, tu, mu, jin; the lists let a handler re-enable a
	 * whole row in one loop.
	 */
	ArrayList<ImageButton> iconosP2, iconosP1;
	SharedPreferences prefs; Editor editor;
	/**
	 * Text size in scaled pixels for every spinner row, chosen once in onCreate from the screen
	 * size bucket and read each time an adapter builds a row.
	 */
	int textSizeInt;

	/**
	 * Order matters here: the spinner adapters read textSizeInt, the click handlers write to
	 * icono1 and icono2, which textoCentury assigns, and the final mode routines use the button
	 * fields and lists built just above them.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings({ "deprecation"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamesettings); 

		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
		res =getResources();
		gris_oscuro=res.getColor(R.color.gris_oscuro);

		//Cogemos preferencias anteriores (si no hay, cadena vacía)
		prefs=getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		// A missing key yields the empty string, which matches no spinner label and no mode, so on
		// first run none of the mode routines at the end of onCreate are called.
		difElegida=prefs.getString("dificultad",""); 			
		jugElegidos=prefs.getString("jugadores","");	
		alertaSiNo=prefs.getString("alerta","");

		//Asignamos a los iconos el no elegido todavía
		iconoPlayer1=("nada");
		iconoPlayer2=("nada");

		//Si el valor anterior de alerta es NO, checked false, sino true
		ccb_toast=(CheckBox) findViewById(R.id.ccb_toast);
		// Only the stored text no leaves the box unchecked; the empty first-run value and si both
		// check it.
		if (alertaSiNo.equals("no")) {
			ccb_toast.setChecked(false);
		} else {
			ccb_toast.setChecked(true);
		}


		//Creación de DIFICULTADES
		String[] itemsdif = new String[] {"Easy 3x4", "Medium 5x6", "Hard 7x8" };
		// The masked screenLayout value is a single size bucket, so at most one of the following
		// five checks assigns textSizeInt.
		if ((getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_UNDEFINED) {
			tv_explicplayers=(TextView) findViewById(R.id.tv_explicplayers);
			// For an undefined size bucket, the size comes from the text view's own size, which
			// getTextSize() reports in pixels; setTextSize() takes scaled units.
			double textSizeUndef=tv_explicplayers.getTextSize()/getResources().getDisplayMetrics().scaledDensity;
			// The cast truncates: 42 px at a scaled density of 3.0 gives 14, while 40 px gives
			// 13.33 and becomes 13.
			textSizeInt=(int)textSizeUndef;
		} 
		if ((getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_SMALL) {
			textSizeInt=16;
		} 
		if ((getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			textSizeInt=14;
		} 
		if ((getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_LARGE) {
			textSizeInt=24;
		}    
		if ((getResources().getConfiguration().screenLayout & 
				Configuration.SCREENLAYOUT_SIZE_MASK) == 
				Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			textSizeInt=38;
		}

		// The itemsdif labels double as stored preference values and as the keys play() compares
		// to choose the board screen, so renaming one means changing those comparisons too.
		des_dificultad=(Spinner) findViewById(R.id.des_dificultad);
		// Anonymous subclass that restyles each row the base adapter returns; it relies on
		// simple_spinner_item and the dropdown layout being TextViews, since the result is cast
		// without a check. The font asset is loaded again on every call.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, itemsdif) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
				((TextView) v).setTypeface(externalFont);
				((TextView) v).setTextSize(textSizeInt);
				((TextView) v).setTextColor(gris_oscuro);
				return v;
			}

			// Styles the rows of the open list the same way getView styles the closed spinner, so
			// both show the same font, size and colour.
			public View getDropDownView(int position, View convertView,ViewGroup parent) {
				View v =super.getDropDownView(position, convertView,parent);
				Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
				((TextView) v).setTypeface(externalFont);
				((TextView) v).setTextSize(textSizeInt);
				((TextView) v).setTextColor(gris_oscuro);
				return v;
			}
		};

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		des_dificultad.setAdapter(adapter);
		// ArrayAdapter.getPosition returns -1 when the stored label is not in the list, as with
		// the empty first-run value.
		des_dificultad.setSelection(adapter.getPosition(difElegida)); //Selecciona anterior si la hay
		// Both spinners report to this activity's onItemSelected, which re-reads both selections
		// rather than using the callback arguments.
		des_dificultad.setOnItemSelectedListener(this);

		//ACTIVAR y DESACTIVAR... viene de onItemSelected - abajo -


		//Creación de JUGADORES
		String[] itemsjug = new String[] {"Solitaire mode", "Against Xiòngmāo, the Panda", "Against Māo, the Cat", "Against Lóng, the Dragon", "Against a friend" };
		// These labels are matched as literal strings, accents included, in onCreate,
		// onItemSelected, cambioDeModoAanimal and play; any edit must be mirrored in each
		// comparison.
		des_jugadores=(Spinner) findViewById(R.id.des_jugadores);
		final ArrayAdapter<String> adapterjug = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, itemsjug) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
				((TextView) v).setTypeface(externalFont);
				((TextView) v).setTextSize(textSizeInt);
				((TextView) v).setTextColor(gris_oscuro);
				return v;
			}

			public View getDropDownView(int position, View convertView,ViewGroup parent) {
				View v =super.getDropDownView(position, convertView,parent);
				Typeface externalFont=Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
				((TextView) v).setTypeface(externalFont);
				((TextView) v).setTextSize(textSizeInt);
				((TextView) v).setTextColor(gris_oscuro);
				return v;
			}
		};
		adapterjug.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		des_jugadores.setAdapter(adapterjug);
		des_jugadores.setSelection(adapterjug.getPosition(jugElegidos)); //Selecciona anterior si la hay
		des_jugadores.setOnItemSelectedListener(this);

		//Fuente de letra en esta pantalla
		textoCentury();

		//Identificación de los botones
		icShuiP1 = (ImageButton) findViewById(R.id.icShuiP1);
		icHuoP1 = (ImageButton) findViewById(R.id.icHuoP1);
		icTuP1 = (ImageButton) findViewById(R.id.icTuP1);
		icMuP1 = (ImageButton) findViewById(R.id.icMuP1);
		icJinP1 = (ImageButton) findViewById(R.id.icJinP1);

		icShuiP2 = (ImageButton) findViewById(R.id.icShuiP2);
		icHuoP2 = (ImageButton) findViewById(R.id.icHuoP2);
		icTuP2 = (ImageButton) findViewById(R.id.icTuP2);
		icMuP2 = (ImageButton) findViewById(R.id.icMuP2);
		icJinP2 = (ImageButton) findViewById(R.id.icJinP2);

		// Clearing the background leaves only the element drawable visible on each button.
		icShuiP1.setBackgroundColor(Color.TRANSPARENT);
		icTuP1.setBackgroundColor(Color.TRANSPARENT);
		icMuP1.setBackgroundColor(Color.TRANSPARENT);
		icJinP1.setBackgroundColor(Color.TRANSPARENT);
		icHuoP1.setBackgroundColor(Color.TRANSPARENT);
		icShuiP2.setBackgroundColor(Color.TRANSPARENT);
		icTuP2.setBackgroundColor(Color.TRANSPARENT);
		icMuP2.setBackgroundColor(Color.TRANSPARENT);
		icJinP2.setBackgroundColor(Color.TRANSPARENT);
		icHuoP2.setBackgroundColor(Color.TRANSPARENT);

		//Opciones de los jugadores 1 y 2
		iconosP1=new ArrayList<ImageButton>();
		iconosP2=new ArrayList<ImageButton>();

		// Both lists use the same order, though the handlers only iterate them and never index
		// them.
		iconosP1.add(icShuiP1);		iconosP1.add(icHuoP1);		iconosP1.add(icTuP1);		iconosP1.add(icMuP1);		iconosP1.add(icJinP1);
		iconosP2.add(icShuiP2);		iconosP2.add(icHuoP2);		iconosP2.add(icTuP2);		iconosP2.add(icMuP2);		iconosP2.add(icJinP2);


		// Player 1 handlers act only in solitaire and friend modes; in a creature mode, or with no
		// mode applied yet, neither branch matches and a click changes nothing.
		icShuiP1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Solitaire has no second player, so the handler just swaps which of the five
				// images is the selected variant and stores the key.
				if (jugElegidos.equals("Solitaire mode")) {
					icono1.setText(R.string.p1shui);

					icShuiP1.setImageResource(R.drawable.shui_elem_sel);				
					icHuoP1.setImageResource(R.drawable.huo_elem);
					icJinP1.setImageResource(R.drawable.jin_elem);
					icMuP1.setImageResource(R.drawable.mu_elem);
					icTuP1.setImageResource(R.drawable.tu_elem);

					iconoPlayer1="shui";

				} //abre "Solitaire"

				// In friend mode the pick also decides which player 2 button is locked: every
				// player 2 button is re-enabled, then the one for the same element is disabled so
				// both players cannot hold it.
				if (jugElegidos.equals("Against a friend")) {
					todosBtns1Orig();
					icShuiP1.setImageResource(R.drawable.shui_elem_sel);
					iconoPlayer1="shui";
					icono1.setText(R.string.p1shui);
					//ahora se activan los disponibles player2 (no shui!)
					for(ImageButton button : iconosP2) button.setEnabled(true);
					// For shui the player 2 image is also reset, and if player 2 already held shui
					// their key goes back to nada, which play() later replaces with huo.
					icShuiP2.setEnabled(false);
					icShuiP2.setImageResource(R.drawable.shui_elem);
					if (iconoPlayer2.equals("shui")) iconoPlayer2="nada";				
				} //Termina "against a friend"		

			} //onClick abajo, no interviene
		}); 

		icHuoP1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (jugElegidos.equals("Solitaire mode")) {
					icono1.setText(R.string.p1huo);
					iconoPlayer1="huo";

					icShuiP1.setImageResource(R.drawable.shui_elem);				
					icHuoP1.setImageResource(R.drawable.huo_elem_sel);
					icJinP1.setImageResource(R.drawable.jin_elem);
					icMuP1.setImageResource(R.drawable.mu_elem);
					icTuP1.setImageResource(R.drawable.tu_elem);


				} //abre "Solitaire"
				if (jugElegidos.equals("Against a friend")) {
					todosBtns1Orig();
					icHuoP1.setImageResource(R.drawable.huo_elem_sel);
					iconoPlayer1="huo";
					icono1.setText(R.string.p1huo);
					//ahora se activan los disponibles player2 (no huo!)
					for(ImageButton button : iconosP2) button.setEnabled(true);
					icHuoP2.setEnabled(false);		
				} //Termina "against a friend"		

			} //onClick abajo, no interviene
		}); 

		icTuP1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (jugElegidos.equals("Solitaire mode")) {
					icono1.setText(R.string.p1tu);
					iconoPlayer1="tu";

					icShuiP1.setImageResource(R.drawable.shui_elem);				
					icHuoP1.setImageResource(R.drawable.huo_elem);
					icJinP1.setImageResource(R.drawable.jin_elem);
					icMuP1.setImageResource(R.drawable.mu_elem);
					icTuP1.setImageResource(R.drawable.tu_elem_sel);

				} //abre "Solitaire"
				if (jugElegidos.equals("Against a friend")) {
					todosBtns1Orig();
					icTuP1.setImageResource(R.drawable.tu_elem_sel);
					iconoPlayer1="tu";			
					icono1.setText(R.string.p1tu);
					//ahora se activan los disponibles player2 (no tu!)
					for(ImageButton button : iconosP2) button.setEnabled(true);
					icTuP2.setEnabled(false);	
				} //Termina "against a friend"		

			} //onclick no interviene
		}); 

		icMuP1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (jugElegidos.equals("Solitaire mode")) {
					icono1.setText(R.string.p1mu);
					iconoPlayer1="mu";

					icShuiP1.setImageResource(R.drawable.shui_elem);				
					icHuoP1.setImageResource(R.drawable.huo_elem);
					icJinP1.setImageResource(R.drawable.jin_elem);
					icMuP1.setImageResource(R.drawable.mu_elem_sel);
					icTuP1.setImageResource(R.drawable.tu_elem);

				} //abre "Solitaire"

				if (jugElegidos.equals("Against a friend")) {
					todosBtns1Orig();
					icMuP1.setImageResource(R.drawable.mu_elem_sel);
					iconoPlayer1="mu";		
					icono1.setText(R.string.p1mu);
					//ahora se activan los disponibles player2 (no mu!)
					for(ImageButton button : iconosP2) button.setEnabled(true);
					icMuP2.setEnabled(false);			
				} //Termina "against a friend"		

			} //termina onclick - no interviene					
		}); 

		icJinP1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (jugElegidos.equals("Solitaire mode")) {
					icono1.setText(R.string.p1jin);
					iconoPlayer1="jin";

					icShuiP1.setImageResource(R.drawable.shui_elem);				
					icHuoP1.setImageResource(R.drawable.huo_elem);
					icJinP1.setImageResource(R.drawable.jin_elem_sel);
					icMuP1.setImageResource(R.drawable.mu_elem);
					icTuP1.setImageResource(R.drawable.tu_elem);
				} //abre "Solitaire"

				if (jugElegidos.equals("Against a friend")) {
					todosBtns1Orig();
					icJinP1.setImageResource(R.drawable.jin_elem_sel);
					iconoPlayer1="jin";	
					icono1.setText(R.string.p1jin);		
					//ahora se activan los disponibles player2 (no jin!)
					for(ImageButton button : iconosP2) button.setEnabled(true);
					icJinP2.setEnabled(false);	

				} //Termina "against a friend"		

			} //onClick no interviene
		}); 


		/* LOS DISTINTOS ELEMENTOS, PLAYER2 */


		icShuiP2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Player 2 handlers have no mode check; their row is shown only by
				// cambioDeModoAfriend. Resetting all five player 2 images first leaves a single
				// selected image in the row.
				todosBtns2Orig();
				icShuiP2.setImageResource(R.drawable.shui_elem_sel);
				iconoPlayer2="shui";
				icono2.setText(R.string.p2shui);	
				//ahora se activan los disponibles player1...
				for(ImageButton button : iconosP1) button.setEnabled(true);
				// Re-enabling the whole player 1 row before disabling shui releases whatever
				// element a previous player 2 pick had locked; choosing huo and then shui frees
				// huo for player 1.
				icShuiP1.setEnabled(false);

			} //fin onClick - no interviene
		}); 	

		icHuoP2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				todosBtns2Orig();
				icHuoP2.setImageResource(R.drawable.huo_elem_sel);
				iconoPlayer2="huo";
				icono2.setText(R.string.p2huo);
				//ahora se activan los disponibles player1...
				for(ImageButton button : iconosP1) button.setEnabled(true);
				icHuoP1.setEnabled(false);	


			} //fin onClick - no interviene
		}); 
		icTuP2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				todosBtns2Orig();
				icTuP2.setImageResource(R.drawable.tu_elem_sel);
				iconoPlayer2="tu";
				icono2.setText(R.string.p2tu);
				//ahora se activan los disponibles player1...
				for(ImageButton button : iconosP1) button.setEnabled(true);
				icTuP1.setEnabled(false);	

			} //fin onClick - no interviene
		}); 	
		icMuP2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				todosBtns2Orig();
				icMuP2.setImageResource(R.drawable.mu_elem_sel);
				iconoPlayer2="mu";
				icono2.setText(R.string.p2mu);

				//ahora se activan los disponibles player1...
				for(ImageButton button : iconosP1) button.setEnabled(true);
				icMuP1.setEnabled(false);	
			} //fin onClick - no interviene
		}); 	

		icJinP2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				todosBtns2Orig();
				icJinP2.setImageResource(R.drawable.jin_elem_sel);
				iconoPlayer2="jin";
				icono2.setText(R.string.p2jin);
				//ahora se activan los disponibles player1...
				for(ImageButton button : iconosP1) button.setEnabled(true);
				icJinP1.setEnabled(false);	
			} //fin onClick - no interviene
		}); 	

		// Applies the stored opponent before any spinner callback; with an empty or unknown stored
		// label none of these calls run and the rows keep the visibility the layout gives them.
		if (jugElegidos.equals("Against a friend")) cambioDeModoAfriend();
		if (jugElegidos.equals("Solitaire mode")) cambioDeModoAsolit();

		if (jugElegidos.equals("Against Xiòngmāo, the Panda")||jugElegidos.equals("Against Māo, the Cat")||jugElegidos.equals("Against Lóng, the Dragon")) {

			cambioDeModoAanimal();
		}

	} //Terminan los oncreate


	/* PARA JUGAR CONTRA UN AMIGO: DOS AVATARES */
	private void cambioDeModoAfriend() {
		// Shows both avatar rows with shui for player 1 and huo for player 2 preselected, and
		// disables each on the other side. The iconoPlayer fields take the same pair.
		tv_explicplayers=(TextView) findViewById(R.id.tv_explicplayers);
		iconosPlayer1Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer1Invisible);
		iconosPlayer2Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer2Invisible);
		icono1=(TextView) findViewById(R.id.tv_icono1);
		icono2=(TextView) findViewById(R.id.tv_icono2);

		tv_explicplayers.setVisibility(View.VISIBLE);
		iconosPlayer1Invisible.setVisibility(View.VISIBLE);
		iconosPlayer2Invisible.setVisibility(View.VISIBLE); 
		icono1.setVisibility(View.VISIBLE);  
		icono2.setVisibility(View.VISIBLE);

		bichos=(RelativeLayout) findViewById(R.id.bichos);
		bichos.setVisibility(View.GONE);

		//Cambiamos textos e iconos
		tv_explicplayers.setText(R.string.avatars);			
		// All images are reset before the two defaults are marked, so a selection left by an
		// earlier mode does not stay highlighted.
		todosBtns1Orig();
		todosBtns2Orig();
		icono1.setText(R.string.p1shui);		
		icono2.setText(R.string.p2huo);
		icShuiP1.setImageResource(R.drawable.shui_elem_sel);
		icHuoP2.setImageResource(R.drawable.huo_elem_sel);
		iconoPlayer1="shui";
		iconoPlayer2="huo";
		// Re-enabling both rows first clears locks left by earlier picks, so afterwards exactly
		// icShuiP2 and icHuoP1 are disabled, matching the two defaults.
		for(ImageButton button : iconosP1) button.setEnabled(true);
		for(ImageButton button : iconosP2) button.setEnabled(true);
		icShuiP2.setEnabled(false);
		icHuoP1.setEnabled(false); 					

	}


	/* PARA PONER UN AVATAR Y SOLO UNO */
	private void cambioDeModoAsolit() {
		// Hides the player 2 row and the creature panel. It re-enables the five player 1 buttons
		// that friend mode may have disabled, and preselects shui.
		tv_explicplayers=(TextView) findViewById(R.id.tv_explicplayers);
		iconosPlayer1Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer1Invisible);
		icono1=(TextView) findViewById(R.id.tv_icono1);
		tv_explicplayers.setVisibility(View.VISIBLE);
		iconosPlayer1Invisible.setVisibility(View.VISIBLE);
		icono1.setVisibility(View.VISIBLE); 

		//ocultar los elementos del segundo jugador
		iconosPlayer2Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer2Invisible);
		icono2=(TextView) findViewById(R.id.tv_icono2);

		bichos=(RelativeLayout) findViewById(R.id.bichos);


		// iconoPlayer2 is not touched here; whatever it holds is still written by play().
		iconosPlayer2Invisible.setVisibility(View.GONE);
		icono2.setVisibility(View.GONE);
		bichos.setVisibility(View.GONE);



		tv_explicplayers.setText(R.string.avatar);
		icono1.setText(R.string.p1shui);	
		todosBtns1Orig();
		icShuiP1.setImageResource(R.drawable.shui_elem_sel);
		iconoPlayer1="shui";
		icShuiP1.setEnabled(true);
		icTuP1.setEnabled(true);
		icHuoP1.setEnabled(true);
		icJinP1.setEnabled(true);
		icMuP1.setEnabled(true);

	}


	/* PARA PONER LA DESCRIPCION... DEL BICHO CORRESPONDIENTE */
	private void cambioDeModoAanimal() {
		// Hides both avatar rows, shows the creature panel with the sorry text, and fills the
		// description and picture for whichever creature label matches exactly. Avatar keys are
		// left unchanged, and play() starts no board in these modes.
		tv_explicplayers=(TextView) findViewById(R.id.tv_explicplayers);
		iconosPlayer1Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer1Invisible);
		iconosPlayer2Invisible=(RelativeLayout) findViewById(R.id.iconosPlayer2Invisible);
		icono1=(TextView) findViewById(R.id.tv_icono1);
		icono2=(TextView) findViewById(R.id.tv_icono2);
		bichos=(RelativeLayout) findViewById(R.id.bichos);

		iconosPlayer1Invisible.setVisibility(View.GONE);
		icono1.setVisibility(View.GONE);  
		iconosPlayer2Invisible.setVisibility(View.GONE); 
		icono2.setVisibility(View.GONE);
		bichos.setVisibility(View.VISIBLE);

		//El texto de arriba que diga "Lo siento"
		tv_explicplayers.setVisibility(View.VISIBLE);
		tv_explicplayers.setText(R.string.sorry);

		//Asignar según caso, en provisional:
		if (jugElegidos.equals("Against Xiòngmāo, the Panda")) {
			tv_descripcionBichos=(TextView) findViewById(R.id.tv_descripcionBichos);
			tv_descripcionBichos.setText(R.string.panda);
			iconoBicho=(ImageButton) findViewById(R.id.iconoBicho);
			iconoBicho.setImageResource(R.drawable.panda);
			iconoBicho.setBackgroundColor(Color.TRANSPARENT);
		}

		if (jugElegidos.equals("Against Māo, the Cat")) {
			tv_descripcionBichos=(TextView) findViewById(R.id.tv_descripcionBichos);
			tv_descripcionBichos.setText(R.string.cat);
			iconoBicho=(ImageButton) findViewById(R.id.iconoBicho);
			iconoBicho.setImageResource(R.drawable.gato);
			iconoBicho.setBackgroundColor(Color.TRANSPARENT);
		}
		if (jugElegidos.equals("Against Lóng, the Dragon")) {
			tv_descripcionBichos=(TextView) findViewById(R.id.tv_descripcionBichos);
			tv_descripcionBichos.setText(R.string.dragon);
			iconoBicho=(ImageButton) findViewById(R.id.iconoBicho);
			iconoBicho.setImageResource(R.drawable.dragon);
			iconoBicho.setBackgroundColor(Color.TRANSPARENT);
		}

	}

	/**
	 * Puts all five player 1 buttons back to their unselected drawables; it does not touch enabled
	 * state or iconoPlayer1, so callers mark the chosen button afterwards.
	 */
	private void todosBtns1Orig() {
		icShuiP1.setImageResource(R.drawable.shui_elem);
		icTuP1.setImageResource(R.drawable.tu_elem);
		icMuP1.setImageResource(R.drawable.mu_elem);
		icJinP1.setImageResource(R.drawable.jin_elem);
		icHuoP1.setImageResource(R.drawable.huo_elem);
	}


	private void todosBtns2Orig() {
		icShuiP2.setImageResource(R.drawable.shui_elem);
		icTuP2.setImageResource(R.drawable.tu_elem);
		icMuP2.setImageResource(R.drawable.mu_elem);
		icJinP2.setImageResource(R.drawable.jin_elem);
		icHuoP2.setImageResource(R.drawable.huo_elem);
	}


	/**
	 * Runs on both gaining and losing focus, so the sizes are recomputed each time. setSizes needs
	 * a laid-out container, since getWidth() is 0 before layout; the container is made visible
	 * only after the sizes are written.
	 */
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		setSizes();
		settingsContenedor=(RelativeLayout) findViewById(R.id.settingsContenedor);
		settingsContenedor.setVisibility(View.VISIBLE);

	}


	/**
	 * Sizes each avatar button as a square of 0.9 × container width / 5.5, so the five buttons of
	 * a row take about 82% of the width; a 1100 px container gives 180 px per button.
	 */
	@SuppressLint("NewApi")
	private void setSizes() {
		settingsContenedor=(RelativeLayout) findViewById(R.id.settingsContenedor);

		double anchuraContExt = settingsContenedor.getWidth();
		//Para lo de los botones de los iconos...
		double divisionesBounds = 5.5;
		double ajusteConstante = 0.9;
		double btnsIconos=ajusteConstante * anchuraContExt/divisionesBounds;
		int btnsIconosB = (int) (btnsIconos);
		//Iconos (para ambos jugadores)
		icShuiP1 = (ImageButton) findViewById(R.id.icShuiP1);
		icTuP1 = (ImageButton) findViewById(R.id.icTuP1);
		icMuP1 = (ImageButton) findViewById(R.id.icMuP1);
		icJinP1 = (ImageButton) findViewById(R.id.icJinP1);
		icHuoP1 = (ImageButton) findViewById(R.id.icHuoP1);

		icShuiP2 = (ImageButton) findViewById(R.id.icShuiP2);
		icTuP2 = (ImageButton) findViewById(R.id.icTuP2);
		icMuP2 = (ImageButton) findViewById(R.id.icMuP2);
		icJinP2 = (ImageButton) findViewById(R.id.icJinP2);
		icHuoP2 = (ImageButton) findViewById(R.id.icHuoP2);

		icShuiP1.getLayoutParams().width=btnsIconosB;		//Resizing player1
		icTuP1.getLayoutParams().width=btnsIconosB;
		icMuP1.getLayoutParams().width=btnsIconosB;
		icJinP1.getLayoutParams().width=btnsIconosB;
		icHuoP1.getLayoutParams().width=btnsIconosB;
		icShuiP1.getLayoutParams().height=btnsIconosB;
		icTuP1.getLayoutParams().height=btnsIconosB;
		icMuP1.getLayoutParams().height=btnsIconosB;
		icJinP1.getLayoutParams().height=btnsIconosB;
		icHuoP1.getLayoutParams().height=btnsIconosB;

		icShuiP2.getLayoutParams().width=btnsIconosB;		//Resizing player2
		icTuP2.getLayoutParams().width=btnsIconosB;
		icMuP2.getLayoutParams().width=btnsIconosB;
		icJinP2.getLayoutParams().width=btnsIconosB;
		icHuoP2.getLayoutParams().width=btnsIconosB;
		icShuiP2.getLayoutParams().height=btnsIconosB;
		icTuP2.getLayoutParams().height=btnsIconosB;
		icMuP2.getLayoutParams().height=btnsIconosB;
		icJinP2.getLayoutParams().height=btnsIconosB;
		icHuoP2.getLayoutParams().height=btnsIconosB;


		//También el icono que es para "Lo siento - solo un avatar!"
		ajusteConstante = 1.5;
		double btnsBichos=ajusteConstante * btnsIconos; //repetimos variable
		int btnsBichosB = (int) (btnsBichos);
		iconoBicho = (ImageButton) findViewById(R.id.iconoBicho);
		iconoBicho.getLayoutParams().width=btnsBichosB;
		iconoBicho.getLayoutParams().height=btnsBichosB;


	}


	//Fuente century utilizada en el layout
	private void textoCentury() {
		// Besides applying the font, this is where icono1, icono2 and tv_descripcionBichos first
		// get their views, so it must run before any avatar click handler uses icono1 or icono2.
		ccb_pinyin=(CheckBox) findViewById(R.id.ccb_pinyin);
		ccb_pinyin.setTypeface(century);
		ccb_toast=(CheckBox) findViewById(R.id.ccb_toast);
		ccb_toast.setTypeface(century);
		play = (Button) findViewById(R.id.play);
		play.setTypeface(century);
		backtoHome= (Button) findViewById(R.id.backtoHome);
		backtoHome.setTypeface(century);
		tv_explicplayers=(TextView) findViewById(R.id.tv_explicplayers);
		tv_explicplayers.setTypeface(century);
		tv_descripcionBichos=(TextView) findViewById(R.id.tv_descripcionBichos);
		tv_descripcionBichos.setTypeface(century);
		icono1=(TextView) findViewById(R.id.tv_icono1);
		icono1.setTypeface(century);
		icono2=(TextView) findViewById(R.id.tv_icono2);
		icono2.setTypeface(century);

	}


	/**
	 * Ignores which spinner fired and its position; both selections are re-read and the opponent
	 * mode is reapplied every time, so a change of difficulty also resets the avatar picks to that
	 * mode's defaults.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		des_dificultad=(Spinner) findViewById(R.id.des_dificultad);
		difElegida=des_dificultad.getSelectedItem().toString();

		//Hacemos igual con la de jugadores...
		des_jugadores=(Spinner) findViewById(R.id.des_jugadores);
		jugElegidos=des_jugadores.getSelectedItem().toString();
		if (jugElegidos.equals("Solitaire mode")) cambioDeModoAsolit();
		if (jugElegidos.equals("Against a friend")) cambioDeModoAfriend();
		if (jugElegidos.equals("Against Xiòngmāo, the Panda")||jugElegidos.equals("Against Māo, the Cat")||jugElegidos.equals("Against Lóng, the Dragon")) cambioDeModoAanimal();

	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) { } //De relleno, no interviene

	/**
	 * Saves difficulty, opponent and alert choice, but not the avatar keys, then opens Home.
	 * commit() writes synchronously before startActivity is reached; its boolean result is not
	 * checked.
	 */
	public void gotoHome(View view) {		
		ccb_toast=(CheckBox) findViewById(R.id.ccb_toast);
		if (ccb_toast.isChecked()==true) {
			bonusAlert="si";
		} else {
			bonusAlert="no";
		}

		//preferencias: difElegida, jugElegidos (y bonusAlert)
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		editor=prefs.edit();
		editor.putString("dificultad", difElegida);
		editor.putString("jugadores", jugElegidos);
		editor.putString("alerta", bonusAlert);
		editor.commit();

		Intent i = new Intent(this, Home.class);
		startActivity(i);

	}

	/**
	 * Like gotoHome but also stores both avatar keys, filling any nada with the defaults shui for
	 * player 1 and huo for player 2.
	 */
	public void play(View view) {		
		ccb_toast=(CheckBox) findViewById(R.id.ccb_toast);
		if (ccb_toast.isChecked()==true) { 
			bonusAlert="si";
		} else { 
			bonusAlert="no";
		}

		if (iconoPlayer1.equals("nada")) {
			iconoPlayer1="shui";
		}
		if (iconoPlayer2.equals("nada")) {
			iconoPlayer2="huo";
		}


		//preferencias: difElegida, jugElegidos (y bonusAlert)
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		editor=prefs.edit();
		editor.putString("dificultad", difElegida);
		editor.putString("jugadores", jugElegidos);
		editor.putString("alerta", bonusAlert);
		editor.putString("icPlayer1", iconoPlayer1);
		editor.putString("icPlayer2", iconoPlayer2);
		editor.commit();

		// Creature modes save the settings but open no board. Otherwise the difficulty label picks
		// the screen, so Medium 5x6 opens Screen5x6; a label matching none of the three opens
		// nothing.
		if (!(jugElegidos.equals("Against Xiòngmāo, the Panda")||jugElegidos.equals("Against Māo, the Cat")||jugElegidos.equals("Against Lóng, the Dragon"))) {
			Intent i; 
			if (difElegida.equals("Easy 3x4")) {
				i = new Intent(this, Screen3x4.class);
				startActivity(i);
			} 

			if (difElegida.equals("Medium 5x6")) {
				i = new Intent(this, Screen5x6.class);
				startActivity(i);
			}
			if (difElegida.equals("Hard 7x8")) {
				i = new Intent(this, Screen7x8.class);
				startActivity(i);
			}
		}

	}

}
