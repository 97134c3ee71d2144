/*
 * Lets the player edit the text for each card rank and for the fourth king, plus a circle-break
 * checkbox, store them in a private SharedPreferences file, and start a game with them.
 * loadSavedRules fills the fields from storage or built-in defaults. saveRulesBtn writes them back
 * through saveRules. playGame copies them into the static slots of GlobalVariables and then opens
 * Game. The restored flag and the dialog field d are the only state kept on the activity.
 */
package com.dorladex.ringoffire3;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

public class Rules extends Activity {
	/**
	 * Set once in onCreate from whether a saved Bundle was passed in.
	 */
	private boolean restored;
	/**
	 * Holds the most recent save dialog so that onDestroy can dismiss it.
	 */
	private Dialog d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		restored = savedInstanceState != null;
		setContentView(R.layout.activity_choose_rules);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B00000")));
		// Keeps the soft keyboard closed when the screen opens, even though the layout holds text
		// fields.
		getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Saved rules load here only after saveRulesBtn has set customRulesPresent.
		SharedPreferences settings = getApplicationContext().getSharedPreferences("RingOfFire", MODE_PRIVATE);
		// Every preferences read and write in this class uses the RingOfFire file, so key names
		// must match across saveRulesBtn, saveRules and loadSavedRules.
		boolean customRules = settings.getBoolean("customRulesPresent", false);
		if(customRules) {
			loadSavedRules();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.choose_rules, menu);
		// This also fills the fields with saved values or defaults and shows a "Rules Loaded" toast,
		// except when the screen is recreated, so that text typed before a rotation stays.
		if(!restored) {
			loadSavedRules();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    // Overwrites every field with stored values or defaults, dropping edits that haven't been
	    // saved.
	    case R.id.action_load:
	    	loadSavedRules();
	        return true;
	    // Opens AboutDeveloper on top of this screen.
	    case R.id.action_about:
	    	Intent aboutDeveloper = new Intent(this, AboutDeveloper.class);
	    	startActivity(aboutDeveloper);
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onDestroy() {
		// The dialog is attached to this activity; dismissing it before super.onDestroy keeps its
		// window from outliving the activity.
		if(d != null) {
			d.dismiss();
		}
		super.onDestroy();
	}
	
	public void saveRulesBtn(View v) {
		SharedPreferences settings = getApplicationContext().getSharedPreferences("RingOfFire", MODE_PRIVATE);
		// The flag is written before saveRules so that later onCreate calls load the stored
		// values. No method here ever sets it back to false.
		settings.edit().putBoolean("customRulesPresent", true).apply();
		saveRules();
	}
	
	/**
	 * Shows a toast and a dialog, then stores each field under its key. The ace field goes to
	 * ruleAce, the fields for 2 to 10 go to rule2 to rule10, and J, Q, K and the last king go to
	 * rule11 to rule14. The checkbox goes to circleBreak.
	 */
	public void saveRules() {
		Context context = getApplicationContext();
		CharSequence text = "Saving Rules";
		int duration = Toast.LENGTH_SHORT;
		
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
		
		// A new dialog is made on each save and replaces the earlier reference in d.
		d = new Dialog(this);
		d.setContentView(R.layout.dialogue_save_info);
		d.setTitle("Loading Saved Rules");
		d.show();
		
		SharedPreferences settings = getApplicationContext().getSharedPreferences("RingOfFire", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		
		EditText ruleIDA = (EditText) findViewById(R.id.ruleIDA);
		// The typed text is stored as is. An empty field is saved as an empty string and later
		// loads as empty rather than as the default.
		String ruleAce = ruleIDA.getText().toString();
		editor.putString("ruleAce", ruleAce);
		
		EditText ruleID2 = (EditText) findViewById(R.id.ruleID2);
		String rule2 = ruleID2.getText().toString();
		editor.putString("rule2", rule2);
		
		EditText ruleID3= (EditText) findViewById(R.id.ruleID3);
		String rule3 = ruleID3.getText().toString();
		editor.putString("rule3", rule3);
		
		EditText ruleID4 = (EditText) findViewById(R.id.ruleID4);
		String rule4 = ruleID4.getText().toString();
		editor.putString("rule4", rule4);
		
		EditText ruleID5 = (EditText) findViewById(R.id.ruleID5);
		String rule5 = ruleID5.getText().toString();
		editor.putString("rule5", rule5);
		
		EditText ruleID6 = (EditText) findViewById(R.id.ruleID6);
		String rule6 = ruleID6.getText().toString();
		editor.putString("rule6", rule6);
				
		EditText ruleID7 = (EditText) findViewById(R.id.ruleID7);
		String rule7 = ruleID7.getText().toString();
		editor.putString("rule7", rule7);
				
		EditText ruleID8 = (EditText) findViewById(R.id.ruleID8);
		String rule8 = ruleID8.getText().toString();
		editor.putString("rule8", rule8);
		
		EditText ruleID9 = (EditText) findViewById(R.id.ruleID9);
		String rule9 = ruleID9.getText().toString();
		editor.putString("rule9", rule9);
		
		EditText ruleID10 = (EditText) findViewById(R.id.ruleID10);
		String rule10 = ruleID10.getText().toString();
		editor.putString("rule10", rule10);
		
		EditText ruleIDJ = (EditText) findViewById(R.id.ruleIDJ);
		String rule11 = ruleIDJ.getText().toString();
		editor.putString("rule11", rule11);
		
		EditText ruleIDQ = (EditText) findViewById(R.id.ruleIDQ);
		String rule12 = ruleIDQ.getText().toString();
		editor.putString("rule12", rule12);
		
		EditText ruleIDK = (EditText) findViewById(R.id.ruleIDK);
		String rule13 = ruleIDK.getText().toString();
		editor.putString("rule13", rule13);
		
		EditText ruleIDK2 = (EditText) findViewById(R.id.ruleIDK2);
		String rule14 = ruleIDK2.getText().toString();
		editor.putString("rule14", rule14);
		
		CheckBox circleBreak_toggle = (CheckBox) findViewById(R.id.circle_break_toggle);
		if(circleBreak_toggle.isChecked()) {
			editor.putBoolean("circleBreak", true);
		} else {
			editor.putBoolean("circleBreak", false);
		}
				
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a following loadSavedRules already sees these values.
		editor.apply();
	}
	
	/**
	 * Each key is read with a default for when it was never saved, so a first run fills the fields
	 * with the built-in rule set.
	 */
	public void loadSavedRules() {
		SharedPreferences settings = getApplicationContext().getSharedPreferences("RingOfFire", MODE_PRIVATE);
		String ruleAce = settings.getString("ruleAce", "Waterfall");
		EditText ruleIDA = (EditText) findViewById(R.id.ruleIDA);
		ruleIDA.setText(ruleAce);
		
		String rule2 = settings.getString("rule2", "You");
		EditText ruleID2 = (EditText) findViewById(R.id.ruleID2);
		ruleID2.setText(rule2);

		String rule3 = settings.getString("rule3", "Me");
		EditText ruleID3 = (EditText) findViewById(R.id.ruleID3);
		ruleID3.setText(rule3);
		
		String rule4 = settings.getString("rule4", "Girls");
		EditText ruleID4 = (EditText) findViewById(R.id.ruleID4);
		ruleID4.setText(rule4);
		
		String rule5 = settings.getString("rule5", "Thumb Master");
		EditText ruleID5 = (EditText) findViewById(R.id.ruleID5);
		ruleID5.setText(rule5);
		
		String rule6 = settings.getString("rule6", "Boys");
		EditText ruleID6 = (EditText) findViewById(R.id.ruleID6);
		ruleID6.setText(rule6);
		
		String rule7 = settings.getString("rule7", "Heaven Master");
		EditText ruleID7 = (EditText) findViewById(R.id.ruleID7);
		ruleID7.setText(rule7);
		
		String rule8 = settings.getString("rule8", "Mate");
		EditText ruleID8 = (EditText) findViewById(R.id.ruleID8);
		ruleID8.setText(rule8);
		
		String rule9 = settings.getString("rule9", "Rhyme");
		EditText ruleID9 = (EditText) findViewById(R.id.ruleID9);
		ruleID9.setText(rule9);
		
		String rule10 = settings.getString("rule10", "Never have I ever");
		EditText ruleID10 = (EditText) findViewById(R.id.ruleID10);
		ruleID10.setText(rule10);
		
		String ruleJ = settings.getString("rule11", "Make a Rule");
		EditText ruleIDJ = (EditText) findViewById(R.id.ruleIDJ);
		ruleIDJ.setText(ruleJ);
		
		String ruleQ = settings.getString("rule12", "Question Master");
		EditText ruleIDQ = (EditText) findViewById(R.id.ruleIDQ);
		ruleIDQ.setText(ruleQ);
		
		String ruleK = settings.getString("rule13", "Add to Cup!");
		EditText ruleIDK = (EditText) findViewById(R.id.ruleIDK);
		ruleIDK.setText(ruleK);
		
		String ruleK2 = settings.getString("rule14", "Down the Cup!");
		EditText ruleIDK2 = (EditText) findViewById(R.id.ruleIDK2);
		ruleIDK2.setText(ruleK2);

		// A stored false unchecks the box; if the key is missing, the box starts checked.
		boolean circleBreakChk = settings.getBoolean("circleBreak", true);
		CheckBox circleBreakID = (CheckBox) findViewById(R.id.circle_break_toggle);
		if(circleBreakChk) {
			circleBreakID.setChecked(true);
		} else {
			circleBreakID.setChecked(false);
		}
		
		// The toast appears on every call, including the automatic ones from onCreate and
		// onCreateOptionsMenu.
		Context context = getApplicationContext();
		CharSequence text = "Rules Loaded";
		int duration = Toast.LENGTH_SHORT;
		
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}
	
	/**
	 * Copies the on-screen fields, not the stored preferences, into the static slots, so unsaved
	 * edits still apply to the game. Slots 1 to 13 are ranks, 14 is the last king, and 15 is the
	 * circle-break flag.
	 */
	public void playGame(View v) {
		EditText ruleIDA = (EditText) findViewById(R.id.ruleIDA);
		String ruleIDAText = ruleIDA.getText().toString();
		GlobalVariables.setRule(1, ruleIDAText);
		
		EditText ruleID2 = (EditText) findViewById(R.id.ruleID2);
		String ruleID2Text = ruleID2.getText().toString();
		GlobalVariables.setRule(2, ruleID2Text);
		
		EditText ruleID3= (EditText) findViewById(R.id.ruleID3);
		String ruleID3Text = ruleID3.getText().toString();
		GlobalVariables.setRule(3, ruleID3Text);
		
		EditText ruleID4 = (EditText) findViewById(R.id.ruleID4);
		String ruleID4Text = ruleID4.getText().toString();
		GlobalVariables.setRule(4, ruleID4Text);
		
		EditText ruleID5 = (EditText) findViewById(R.id.ruleID5);
		String ruleID5Text = ruleID5.getText().toString();
		GlobalVariables.setRule(5, ruleID5Text);
		
		EditText ruleID6 = (EditText) findViewById(R.id.ruleID6);
		String ruleID6Text = ruleID6.getText().toString();
		GlobalVariables.setRule(6, ruleID6Text);
				
		EditText ruleID7 = (EditText) findViewById(R.id.ruleID7);
		String ruleID7Text = ruleID7.getText().toString();
		GlobalVariables.setRule(7, ruleID7Text);
				
		EditText ruleID8 = (EditText) findViewById(R.id.ruleID8);
		String ruleID8Text = ruleID8.getText().toString();
		GlobalVariables.setRule(8, ruleID8Text);
		
		EditText ruleID9 = (EditText) findViewById(R.id.ruleID9);
		String ruleID9Text = ruleID9.getText().toString();
		GlobalVariables.setRule(9, ruleID9Text);
		
		EditText ruleID10 = (EditText) findViewById(R.id.ruleID10);
		String ruleID10Text = ruleID10.getText().toString();
		GlobalVariables.setRule(10, ruleID10Text);
		
		EditText ruleIDJ = (EditText) findViewById(R.id.ruleIDJ);
		String ruleIDJText = ruleIDJ.getText().toString();
		GlobalVariables.setRule(11, ruleIDJText);
		
		EditText ruleIDQ = (EditText) findViewById(R.id.ruleIDQ);
		String ruleIDQText = ruleIDQ.getText().toString();
		GlobalVariables.setRule(12, ruleIDQText);
		
		EditText ruleIDK = (EditText) findViewById(R.id.ruleIDK);
		String ruleIDKText = ruleIDK.getText().toString();
		GlobalVariables.setRule(13, ruleIDKText);
		
		EditText ruleIDK2 = (EditText) findViewById(R.id.ruleIDK2);
		String ruleIDK2Text = ruleIDK2.getText().toString();
		GlobalVariables.setRule(14, ruleIDK2Text);
		
		// Slot 15 holds the string "true" or "false", which Game.nextCard compares with equals to
		// decide whether a circle break can happen.
		CheckBox circleBreak_toggle = (CheckBox) findViewById(R.id.circle_break_toggle);
		if(circleBreak_toggle.isChecked()) {
			GlobalVariables.setRule(15, "true");
		} else {
			GlobalVariables.setRule(15, "false");
		}
		
		// All fifteen slots are set above before Game starts, since Game reads them on every draw.
		Intent playGame = new Intent(this, Game.class);
		startActivity(playGame);
	}
}
