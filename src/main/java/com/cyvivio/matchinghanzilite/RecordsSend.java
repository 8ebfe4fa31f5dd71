/*
 * Displays the same three stored scores as the records screen and passes them to another installed
 * package's Home activity. onCreate reads the scores from "PrefsLite" before the labels are built
 * from them, and then applies the font. sendRecords packs the values that were loaded at creation
 * into extras under "r3", "r5" and "r7" and starts the target activity, or does nothing when that
 * package cannot be launched.
 */
package com.cyvivio.matchinghanzilite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class RecordsSend extends Activity {

	SharedPreferences.Editor editor;
	Typeface century;
	Button sendRecords;
	String[] arrayRec;
	int record3x4,record5x6,record7x8;
	SharedPreferences prefs;
	TextView tv_records, tv_3, tv_5,tv_7, tv_parentesis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importrecordssend);
	
		century = Typeface.createFromAsset(getAssets(), "fonts/GOTHIC_0.TTF");
		getPreferencias();
	    verRecords();
	    textoCentury();
	}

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
    
    private void textoCentury() {
    	tv_records = (TextView)findViewById(R.id.tv_records); 
    	tv_3 = (TextView)findViewById(R.id.tv_3); 
    	tv_5 = (TextView)findViewById(R.id.tv_5); 
    	tv_7 = (TextView)findViewById(R.id.tv_7); 
    	sendRecords = (Button)findViewById(R.id.sendRecords);
    	tv_parentesis = (TextView)findViewById(R.id.tv_parentesis); 
        
        tv_records.setTypeface(century);
        tv_3.setTypeface(century);
        tv_5.setTypeface(century);
        tv_7.setTypeface(century);
        sendRecords.setTypeface(century);
        tv_parentesis.setTypeface(century);
    }


     private void getPreferencias() { 
    		prefs = getSharedPreferences("PrefsLite", Context.MODE_PRIVATE); //lee del archivo de preferencias PrefsLite
    		
    		record3x4 = prefs.getInt("record3x4", 0);
    		record5x6 = prefs.getInt("record5x6", 0);
    		record7x8 = prefs.getInt("record7x8", 0);
}
     
 	public void goHome(View view){   
		  Intent i = new Intent(RecordsSend.this, Home.class);
		  startActivity(i);
	  }
 	
 	  public void goSettings(View view){
		  Intent i = new Intent(RecordsSend.this, GameSettings.class);
		  startActivity(i);
	  }

  	  public void sendRecords(View view) {
          
    	  PackageManager pm = getPackageManager();
    	  // getLaunchIntentForPackage returns null when the package is absent or has no launcher
    	  // activity.
    	  Intent LaunchIntentFull = pm.getLaunchIntentForPackage("com.cyvivio.matchinghanzi");
    	  // the full version is not installed
    	  if (LaunchIntentFull == null) {
    		  // The method returns silently here; the user gets no message.
    		  return;
    	  }
    	  // The component is set explicitly, so the intent opens that package's Home activity
    	  // whatever its launcher activity is.
    	  LaunchIntentFull.setComponent(new ComponentName("com.cyvivio.matchinghanzi", "com.cyvivio.matchinghanzi.Home"));
    	  
    	  Bundle bundle = new Bundle();
    	  
    	  // The receiving app has to read these exact keys; the values are the ones read in
    	  // onCreate, not a fresh read of the preferences.
    	  bundle.putInt("r3",record3x4);
    	  bundle.putInt("r5",record5x6);
    	  bundle.putInt("r7",record7x8);

    	  LaunchIntentFull.putExtras(bundle);
    	  
    	  // setFlags replaces the flags that the launch intent came with. With CLEAR_TOP plus
    	  // SINGLE_TOP, an existing instance of the target is brought forward with the activities
    	  // above it cleared, and it receives the intent instead of being recreated.
    	  LaunchIntentFull.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	  startActivity(LaunchIntentFull);
       }
  	  
}
