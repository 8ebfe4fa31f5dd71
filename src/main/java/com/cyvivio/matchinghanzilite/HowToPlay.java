/*
 * Shows the help screen with the current settings summary. It uses the same font loading,
 * preference normalisation and store links as the home screen, plus a link to this app's own store
 * page for rating. It reads "PrefsLite" on every resume and, when play is pressed, writes the
 * normalised values back, including the pinyin key. It then starts the board screen for the chosen
 * difficulty.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HowToPlay extends Activity{

	//preferences
	SharedPreferences prefs;
	TextView tv_currentSet;
	String bonusAlert;
	/**
	 * Filled from the "pinyin" key, but the summary and the value saved by play both use
	 * showPinyinOrNot instead.
	 */
	String pinyinSiNo;
	String showPinyinOrNot;
	String numberOfPlayers;
	String playingAgainstOrSolitaire;
	String difElegida;
	String jugElegidos;
	String alertaSiNo;
	SharedPreferences.Editor editor;


	RelativeLayout contenedor;
	Typeface century;

	TextView howtoplaytitle,modestitle,scoringtitle,abouttitle,about1,about2,about3,nowtitle,now1,scoring1,scoring2,howtoplay1,modes1;
	Button bhome,bsettings,bplay,brate,bupgrade;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtoplay);

		// Loaded once and applied to every text view and button by textoCentury after the window
		// gains focus.
		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");

	}

	// Read again each time the screen comes back, so that play stores what the settings hold now.
	@Override
	protected void onResume() {
		super.onResume();
		getAndShowPreferences();
	}
	
	/**
	 * Runs on both gaining and losing focus, so visibility and fonts are set again each time with
	 * the same values.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)  
	{
		super.onWindowFocusChanged(hasFocus);  
		
		setSizes();
		textoCentury();


	}

	

	/**
	 * Every view looked up here must exist in the howtoplay layout, or setTypeface is called on
	 * null.
	 */
	private void textoCentury() {
		howtoplaytitle = (TextView)findViewById(R.id.howtoplaytitle);
		howtoplaytitle.setTypeface(century);
		modestitle = (TextView)findViewById(R.id.modestitle);
		modestitle.setTypeface(century);
		scoringtitle = (TextView)findViewById(R.id.scoringtitle);
		scoringtitle.setTypeface(century);
		abouttitle = (TextView)findViewById(R.id.abouttitle);
		abouttitle.setTypeface(century);
		about1 = (TextView)findViewById(R.id.about1);
		about1.setTypeface(century);
		about2 = (TextView)findViewById(R.id.about2);
		about2.setTypeface(century);
		about3 = (TextView)findViewById(R.id.about3);
		about3.setTypeface(century);
		tv_currentSet = (TextView)findViewById(R.id.tv_currentSet);
		tv_currentSet.setTypeface(century);
		nowtitle = (TextView)findViewById(R.id.nowtitle);
		nowtitle.setTypeface(century);
		now1 = (TextView)findViewById(R.id.now1);
		now1.setTypeface(century);
		scoring1 = (TextView)findViewById(R.id.scoring1);
		scoring1.setTypeface(century);
		scoring2 = (TextView)findViewById(R.id.scoring2);
		scoring2.setTypeface(century);
		howtoplay1 = (TextView)findViewById(R.id.howtoplay1);
		howtoplay1.setTypeface(century);
		modes1 = (TextView)findViewById(R.id.modes1);
		modes1.setTypeface(century);
		bhome = (Button)findViewById(R.id.bhome);
		bhome.setTypeface(century);
		bsettings = (Button)findViewById(R.id.bsettings);
		bsettings.setTypeface(century);
		bplay = (Button)findViewById(R.id.bplay);
		bplay.setTypeface(century);
		brate = (Button)findViewById(R.id.brate);
		brate.setTypeface(century);
		bupgrade = (Button)findViewById(R.id.bupgrade);
		bupgrade.setTypeface(century);
		
	}

	/**
	 * Only makes the container visible, after the layout exists; no sizes are computed on this
	 * screen.
	 */
	private void setSizes() {
		
		contenedor = (RelativeLayout) findViewById(R.id.contenedor);
		contenedor.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Called from onResume, so difElegida and jugElegidos are always valid before play can be
	 * pressed.
	 */
	private void getAndShowPreferences() {
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		difElegida = prefs.getString("dificultad", "");
		jugElegidos = prefs.getString("jugadores", "");
		alertaSiNo = prefs.getString("alerta", "");
		pinyinSiNo = prefs.getString("pinyin", "");

		// Only an explicit "no" disables the alert; the empty default for a missing key gives
		// "si".
		if(alertaSiNo.equals("no")){
			bonusAlert = "no";
		} else {
			bonusAlert = "si";
		}

		// Fixed to "no", whatever the "pinyin" key returned.
		showPinyinOrNot = "no";

		// unknown or missing values fall back to the defaults
		if (!(difElegida.equals("Easy 3x4")) && !(difElegida.equals("Medium 5x6")) && !(difElegida.equals("Hard 7x8"))){
			difElegida = "Easy 3x4";
		}
		if (jugElegidos.equals("Solitaire mode")){
			numberOfPlayers = "one";
			playingAgainstOrSolitaire = "solitaire mode";
		}

		if (jugElegidos.equals("Against a friend")){
			numberOfPlayers = "two";
			playingAgainstOrSolitaire = "against a friend";
		}
		// Any unknown player value, including the empty default, becomes "Solitaire mode" with one
		// player, and that value is saved the next time play runs.
		if (!(jugElegidos.equals("Solitaire mode")) && !(jugElegidos.equals("Against a friend"))){
			numberOfPlayers = "one";
			jugElegidos = "Solitaire mode";
			playingAgainstOrSolitaire = "Solitaire mode";
		}

		tv_currentSet = (TextView)findViewById(R.id.tv_currentSet);
		// With empty preferences the summary shows pinyin no, one player, Solitaire mode and Easy
		// 3x4.
		tv_currentSet.setText("Show pinyin: "+showPinyinOrNot+"\nNumber of players: "+numberOfPlayers+"\nMode: "+playingAgainstOrSolitaire+"\nDifficulty: "+difElegida);
	}

	public void goSettings(View view){
		Intent i = new Intent(this, GameSettings.class);
		startActivity(i);
	}
	public void goHome(View view){
		Intent i = new Intent(this, Home.class);
		startActivity(i);
	}

	/**
	 * Opens this app's own store page; with no app to handle the market URI the exception is
	 * caught and the click does nothing.
	 */
	public void rate (View view){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.cyvivio.matchinghanzilite"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app here opens the store
		}
	}

	/**
	 * Same pattern as rate, but points at the full app's store page.
	 */
	public void upgrade (View view){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.cyvivio.matchinghanzi"));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app here opens the store
		}
	}
	/**
	 * Writes all four settings before launching, so the board screen reads the normalised values.
	 */
	public void play (View view) {
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE);
		editor = prefs.edit();

		editor.putString("dificultad", difElegida);
		editor.putString("jugadores", jugElegidos);
		// Stores "no" under "pinyin" every time, since showPinyinOrNot is fixed to "no".
		editor.putString("pinyin", showPinyinOrNot);
		editor.putString("alerta", bonusAlert);
		// commit blocks until the write is done, which keeps the save ahead of the screen start.
		editor.commit();

		// Difficulty was normalised to one of these three strings, so exactly one branch starts a
		// board screen.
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
