/*
 * Runs the start screen. It loads a bundled font, sizes the logo to the container width and
 * applies the font to the labels and buttons. On every resume it reads the settings from the
 * "PrefsLite" preferences, normalises them and shows them as a summary. The buttons open the
 * settings, scores and how-to screens, or a dialog that links to the store page of the full app.
 * The play button writes the normalised settings back and starts the board screen that matches the
 * difficulty.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Home extends Activity {

	Button play;
	Button bgameset;
	Button scores;
	Button howto;
	Button difWithFull;
	ImageButton logo;
	RelativeLayout contenedor;


	Typeface century;

	/**
	 * Kept as a field so the OK listener created in difWithFull can dismiss the same dialog it
	 * belongs to.
	 */
	Dialog dialog; 
	TextView tv_advantages;
	TextView tv_advantages0;
	Button b_ok,b_upgrade;

	//preferences
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	TextView tv_currentSet;
	/**
	 * Only ever "si" or "no" once getAndShowPreferences has run, and it is written back under
	 * "alerta" by gotoPlay.
	 */
	String bonusAlert;
	String showPinyinOrNot;
	String numberOfPlayers;
	String playingAgainstOrSolitaire;
	String difElegida;
	String jugElegidos;
	String alertaSiNo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_home);

		// Created once per activity and reused by textoCentury and the dialog, rather than loaded
		// again from assets on every focus change.
		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");

	}

	// Read again each time the screen comes back, so that play stores what the settings hold now.
	@Override
	protected void onResume() {
		super.onResume();
		getAndShowPreferences();
	}

	/**
	 * Sizing waits until here because views have no measured width in onCreate. This runs on both
	 * gaining and losing focus, so the same sizes and fonts are set again each time. The container
	 * is made visible only after the logo has its size.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)  
	{
		super.onWindowFocusChanged(hasFocus);  
		setSizes();
		textoCentury();



		contenedor = (RelativeLayout) findViewById(R.id.contenedor);
		contenedor.setVisibility(View.VISIBLE);


	}

	/**
	 * The logo fills 99% of the container width at a 2:1 ratio: a 1000 px wide container gives a
	 * 990 x 495 logo, with each side truncated to an int.
	 */
	private void setSizes() {
		contenedor = (RelativeLayout) findViewById(R.id.contenedor);
		double anchuraLogo = contenedor.getWidth()*0.99;
		double alturaLogo = anchuraLogo*0.5;
		int anchuraLogoInt = (int)anchuraLogo;
		int alturaLogoInt = (int)(alturaLogo);
		logo = (ImageButton)findViewById(R.id.logo);
		logo.getLayoutParams().width = anchuraLogoInt;
		logo.getLayoutParams().height = alturaLogoInt;
		logo.setBackgroundColor(Color.TRANSPARENT);
	}

	private void textoCentury(){
		tv_currentSet = (TextView)findViewById(R.id.tv_currentSet);
		tv_currentSet.setTypeface(century);
		bgameset = (Button)findViewById(R.id.bgameset);
		bgameset.setTypeface(century);
		play = (Button)findViewById(R.id.play);
		play.setTypeface(century);
		howto = (Button)findViewById(R.id.howto);
		howto.setTypeface(century);
		difWithFull = (Button)findViewById(R.id.difWithFull);
		difWithFull.setTypeface(century);
		scores = (Button)findViewById(R.id.myscores);
		scores.setTypeface(century);
	}



	/**
	 * Runs from onResume, so it always precedes any button click, and it leaves difElegida and
	 * jugElegidos as valid values that gotoPlay relies on.
	 */
	private void getAndShowPreferences() {
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		difElegida = prefs.getString("dificultad", "");
		jugElegidos = prefs.getString("jugadores", "");
		alertaSiNo = prefs.getString("alerta", "");
		// Anything but an explicit "no" counts as "si", including the empty default when the key
		// is missing.
		if(alertaSiNo.equals("no")){
			bonusAlert = "no";
		} else {
			bonusAlert = "si";
		}

		// Always "no" here, whatever the stored settings say.
		showPinyinOrNot = "no";

		// unknown or missing values fall back to the defaults
		if (!(difElegida.equals("Easy 3x4")) && !(difElegida.equals("Medium 5x6")) && !(difElegida.equals("Hard 7x8"))){
			difElegida = "Easy 3x4";
		}
		// A stored "Against a friend" gives "two"; any other value, such as an empty string, drops
		// to the last branch and is rewritten as "Solitaire mode" with one player.
		if (jugElegidos.equals("Solitaire mode")){
			numberOfPlayers = "one";
			playingAgainstOrSolitaire = "solitaire mode";
		}

		if (jugElegidos.equals("Against a friend")){
			numberOfPlayers = "two";
			playingAgainstOrSolitaire = "against a friend";
		}
		if (!(jugElegidos.equals("Solitaire mode")) && !(jugElegidos.equals("Against a friend"))){
			numberOfPlayers = "one";
			jugElegidos = "Solitaire mode";
			playingAgainstOrSolitaire = "Solitaire mode";
		}

		tv_currentSet = (TextView)findViewById(R.id.tv_currentSet);
		// For empty preferences the summary reads: pinyin no, one player, mode Solitaire mode,
		// difficulty Easy 3x4.
		tv_currentSet.setText("Show pinyin: "+showPinyinOrNot+"\nNumber of players: "+numberOfPlayers+"\nMode: "+playingAgainstOrSolitaire+"\nDifficulty: "+difElegida);
	}



	public void gotoGameSettings(View view){
		Intent i = new Intent(this, GameSettings.class);
		startActivity(i);
	}
	public void goToScores (View view){
		Intent i = new Intent (this, Records.class);
		startActivity(i);
	}

	public void gotoHowTo(View view){
		Intent i = new Intent(this, HowToPlay.class);
		startActivity(i);
	}

	/**
	 * A new dialog is built on every click, and the field then points to the newest one.
	 */
	public void difWithFull(View view){
		dialog = new Dialog(Home.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_full);
		dialog.setTitle("Advantages");
		tv_advantages = (TextView)dialog.findViewById(R.id.tv_advantages);
		tv_advantages0 = (TextView)dialog.findViewById(R.id.tv_advantages0);
		tv_advantages.setText(R.string.alertaFull);

		b_ok = (Button)dialog.findViewById(R.id.b_ok);
		b_upgrade = (Button)dialog.findViewById(R.id.b_upgrade);

		tv_advantages.setTypeface(century);
		tv_advantages0.setTypeface(century);
		b_ok.setTypeface(century);
		b_upgrade.setTypeface(century);


		dialog.show();
		b_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		b_upgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The market URI is handled by the store app if one is installed; otherwise the
				// exception is caught and the click does nothing.
				intent.setData(Uri.parse("market://details?id=com.cyvivio.matchinghanzi"));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// no app here opens the store
				}
			}
		});
	}


	/**
	 * The values written back are the normalised ones, so the preferences hold valid entries from
	 * the first play onward.
	 */
	public void gotoPlay (View view){
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		editor = prefs.edit();
		editor.putString("dificultad", difElegida);
		editor.putString("jugadores", jugElegidos);
		editor.putString("alerta", bonusAlert);
		// commit writes synchronously, so the board screen started next reads the values just
		// stored.
		editor.commit();


		// Because difElegida was normalised on resume, exactly one of these three checks matches
		// and exactly one board screen starts.
		if (difElegida.equals("Easy 3x4")){
			Intent i = new Intent(this, Screen3x4.class);
			startActivity(i);          
		}
		if (difElegida.equals("Medium 5x6")){
			Intent i = new Intent(this, Screen5x6.class);
			startActivity(i);          
		}
		if (difElegida.equals("Hard 7x8")){
			Intent i = new Intent(this, Screen7x8.class);
			startActivity(i);          
		}

	}
}
