/*
 * Displays the stored best scores for the 3x4, 5x6 and 7x8 boards and lets the user set any one of
 * them back to zero after a confirmation dialog. onCreate loads the font, reads the three scores
 * from the private "PrefsLite" preferences into fields, writes the labels from those fields, then
 * applies the font to the labels and buttons. Each reset method builds its own dialog: the yes
 * button writes 0 under one key, commits, and rewrites the matching label, while the no button
 * only dismisses. The public methods that take a View have the signature Android requires for
 * handlers named in a layout's onClick attribute.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Records extends Activity {

	SharedPreferences.Editor editor;
	Typeface century;
	Button home,settings,reset1,reset2,reset3;
	String[] arrayRec;
	int record3x4,record5x6,record7x8;
	SharedPreferences prefs;
	TextView tv_records, tv_3, tv_5,tv_7, tv_parentesis;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before verRecords and textoCentury call findViewById, which
		// would otherwise return null and make their setText and setTypeface calls throw.
		setContentView(R.layout.importrecords);
		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
		// This must run before verRecords, because the labels are built from the int fields that
		// it fills.
		getPreferencias();
	    verRecords();
	    textoCentury();
	}

    /**
     * Each label joins the stored score to a fixed maximum in brackets; for example, record5x6 =
     * 30 gives "Difficulty 5x6: 30 points (48)".
     */
    private void verRecords() {
    	tv_3 = (TextView)findViewById(R.id.tv_3); 
    	tv_5 = (TextView)findViewById(R.id.tv_5); 
    	tv_7 = (TextView)findViewById(R.id.tv_7); 
    	tv_parentesis = (TextView)findViewById(R.id.tv_parentesis); 
        tv_3.setText("Difficulty 3x4: "+record3x4+" points (21)");
        tv_5.setText("Difficulty 5x6: "+record5x6+" points (48)");
        tv_7.setText("Difficulty 7x8: "+record7x8+" points (94)");
        tv_parentesis.setText("In brackets: the maximum possible score for each difficulty");
    }
    
    /**
     * This relies on century already being loaded in onCreate and applies it to every label and
     * button of the layout.
     */
    private void textoCentury() {
    	tv_records = (TextView)findViewById(R.id.tv_records); 
    	tv_3 = (TextView)findViewById(R.id.tv_3); 
    	tv_5 = (TextView)findViewById(R.id.tv_5); 
    	tv_7 = (TextView)findViewById(R.id.tv_7); 
    	tv_parentesis = (TextView)findViewById(R.id.tv_parentesis); 
    	reset1 = (Button)findViewById(R.id.reset1); 
    	reset2 = (Button)findViewById(R.id.reset2); 
    	reset3 = (Button)findViewById(R.id.reset3); 
        home = (Button)findViewById(R.id.home); 
        settings = (Button)findViewById(R.id.settings); 
        
        tv_records.setTypeface(century);
        tv_3.setTypeface(century);
        tv_5.setTypeface(century);
        tv_7.setTypeface(century);
        tv_parentesis.setTypeface(century);
        reset1.setTypeface(century);
        reset2.setTypeface(century);
        reset3.setTypeface(century);
        home.setTypeface(century);
        settings.setTypeface(century);
    }

     /**
      * getInt returns the default 0 for a key that has never been written, so on first launch
      * every difficulty shows 0 points.
      */
     private void getPreferencias() { 
    		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE); //lee del archivo de preferencias PrefsLite
    		
    		record3x4 = prefs.getInt("record3x4", 0);
    		record5x6 = prefs.getInt("record5x6", 0);
    		record7x8 = prefs.getInt("record7x8", 0);
}
     
 	/**
 	 * A new Home activity is started with no flags, so this screen stays on the back stack beneath
 	 * it.
 	 */
 	public void goHome(View view){   
		  Intent i = new Intent(Records.this, Home.class);
		  startActivity(i);
	  }
 	
 	  public void goSettings(View view){
		  Intent i = new Intent(Records.this, GameSettings.class);
		  startActivity(i);
	  }

  	  /**
  	   * Asks for confirmation before clearing the 3x4 record; nothing is written unless the yes
  	   * button is pressed.
  	   */
  	  public void resetuno(View view){
  		  
  		  final Dialog dialogSure = new Dialog(Records.this); 
  		  // The no-title feature has to be requested before setContentView, otherwise Android
  		  // throws an exception.
  		  dialogSure.requestWindowFeature(Window.FEATURE_NO_TITLE); 
  		  dialogSure.setContentView(R.layout.dialog_sure);
  		  dialogSure.setTitle("Confirm"); 
  		  
  		  TextView tv_sure = (TextView)dialogSure.findViewById(R.id.tv_sure); 
  		Button bt_yes = (Button)dialogSure.findViewById(R.id.bt_yes); 
  		Button bt_no = (Button)dialogSure.findViewById(R.id.bt_no);
  		  
  		tv_sure.setTypeface(century);
  		bt_yes.setTypeface(century);
  		bt_no.setTypeface(century);
  		  // Showing the dialog before the listeners are attached still works, because clicks are
  		  // delivered on the main thread only after this method has returned.
  		  dialogSure.show(); 
  		
  		dialogSure.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() { 
@Override 
public void onClick(View v) {
	
		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE); //lee del archivo de preferencias PrefsLite
		editor = prefs.edit();
	    editor.putInt("record3x4", 0);
		// commit writes to storage synchronously before returning, so the zero is saved even if
		// the activity closes right after.
		editor.commit();
	    // The label is rewritten with a literal 0 rather than from record3x4, which still holds
	    // the score that was loaded in onCreate.
	    tv_3.setText("Difficulty 3x4: 0 points (21)");
	    dialogSure.dismiss();
   }});
  		  
// This looks up the same view as bt_no; only the dismiss listener is attached to it.
Button bt_no1 = (Button)dialogSure.findViewById(R.id.bt_no);
bt_no1.setOnClickListener(new View.OnClickListener() { 
@Override 
public void onClick(View v) {
	dialogSure.dismiss(); 
   }});

  		  
  	  }
  	  
  	  
    
 	  /**
 	   * Follows the same flow as resetuno, but for the "record5x6" key and the tv_5 label.
 	   */
 	  public void resetdos(View view){
	    
 		 final Dialog dialogSure = new Dialog(Records.this); 
 		 dialogSure.requestWindowFeature(Window.FEATURE_NO_TITLE); 
 		 dialogSure.setContentView(R.layout.dialog_sure);
 		 dialogSure.setTitle("Confirm"); 
 		  
 		 
 		TextView tv_sure = (TextView)dialogSure.findViewById(R.id.tv_sure); 
 		 Button bt_yes = (Button)dialogSure.findViewById(R.id.bt_yes); 
 		  Button bt_no = (Button)dialogSure.findViewById(R.id.bt_no);
 		  	tv_sure.setTypeface(century);
 		  	bt_yes.setTypeface(century);
 		  	bt_no.setTypeface(century);
 		  dialogSure.show(); 
 		
 		dialogSure.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() { 
 		@Override 
 		public void onClick(View v) {
 			
 			prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE); //lee del archivo de preferencias PrefsLite
            editor = prefs.edit();
    	    editor.putInt("record5x6", 0);
    		editor.commit();
    	    tv_5.setText("Difficulty 5x6: 0 points (48)");
    	    dialogSure.dismiss();
    	   }});
 		  
 		Button bt_no1 = (Button)dialogSure.findViewById(R.id.bt_no);
 		bt_no1.setOnClickListener(new View.OnClickListener() { 
 		@Override 
 		public void onClick(View v) {
 			dialogSure.dismiss(); 
 		   }});
 	  }
    
  	  /**
  	   * Follows the same flow as resetuno, but for the "record7x8" key and the tv_7 label.
  	   */
  	  public void resettres(View view){
    
  		final Dialog dialogSure = new Dialog(Records.this); 
 		  dialogSure.requestWindowFeature(Window.FEATURE_NO_TITLE); 
 		  dialogSure.setContentView(R.layout.dialog_sure);
 		  dialogSure.setTitle("Confirm"); 
 		  
 		 TextView tv_sure = (TextView)dialogSure.findViewById(R.id.tv_sure); 
		 Button bt_yes = (Button)dialogSure.findViewById(R.id.bt_yes); 
		  Button bt_no = (Button)dialogSure.findViewById(R.id.bt_no);
		  
		 tv_sure.setTypeface(century);
		 bt_yes.setTypeface(century);
		 bt_no.setTypeface(century);
 		  dialogSure.show(); 
 		
 		dialogSure.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() { 
 		@Override 
 		public void onClick(View v) {
 			
 			prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE); //lee del archivo de preferencias PrefsLite
            editor = prefs.edit();
    	    editor.putInt("record7x8", 0);
			editor.commit();
    	    tv_7.setText("Difficulty 7x8: 0 points (94)");
    	    dialogSure.dismiss();
   }});
 		  
 		Button bt_no1 = (Button)dialogSure.findViewById(R.id.bt_no);
 		bt_no1.setOnClickListener(new View.OnClickListener() { 
 		@Override 
 		public void onClick(View v) {
 			dialogSure.dismiss(); 
 		   }});
  	  }
  	
}
