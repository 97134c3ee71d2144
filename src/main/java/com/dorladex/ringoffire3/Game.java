/*
 * Runs one round of the drawing game. onCreate builds a 52-card table, and each call to the
 * nextCard click handler either draws a random undrawn card or, when enabled, breaks the circle.
 * displayCard then shows the suit image, the rank label and the rule text read from
 * GlobalVariables. The fields cardsPicked, currentCardNum, kingsLeft and circleIntact carry the
 * state between taps. After all cards are drawn, landing on a used card opens GameOver.
 */
package com.dorladex.ringoffire3;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

public class Game extends Activity {
	/**
	 * One row per card: [0] is rank 1 to 13, [1] is suit 1 to 4, and [2] is 1 while undrawn and 0
	 * once drawn. Row 52 keeps rank and suit 0, and nextCard only picks rows 0 to 51.
	 */
	private int[][] cardsPicked = new int[53][3];
	private int currentCardNum = 0;
	private int kingsLeft = 4;
	private int circleIntact = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		fillCardsPicked();
		kingsLeft = 4;
		circleIntact = 1;
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void fillCardsPicked() {
		int h = 0;
		// Rows fill in blocks of 13, so row h gets rank h % 13 + 1 and suit h / 13 + 1. For
		// example, row 14 is rank 2 of suit 2.
		for(int i = 1; i < 5; i++) {
			for(int j = 1; j < 14; j++) {
				cardsPicked[h][0] = j;
				h++;
			}
		}		
		int k = 0;
		for(int i = 1; i < 5; i++) {
			for(int j = 0; j < 13; j++) {
				cardsPicked[k][1] = i;
				k++;
			}
		}
		for(int i = 0; i < 53; i++) {
			cardsPicked[i][2] = 1;
		}
		
		kingsLeft = 4;
	}
	
	public void nextCard(View v) {
		int randomCardIn = getRandomInt(52);
		// Two independent draws from 0 to 99 - currentCardNum match with a chance of 1 in (100 -
		// currentCardNum). That is 1 in 100 before any card and 1 in 60 after 40 cards.
		int circleBreakChance1 = getRandomInt(100 - currentCardNum);
		int circleBreakChance2 = getRandomInt(100 - currentCardNum);
		int circleMayWait = 1;
		// With exactly 4 cards left (48 drawn), the break is forced if it hasn't happened yet.
		if((52 - currentCardNum) == 4) {
			circleMayWait = 0;
		}
		
		// A break needs rule slot 15 to be the string "true" and circleIntact to be 1. It shows
		// pseudo-card 14 with suit 5 and doesn't increase currentCardNum.
		if(((circleBreakChance1 == circleBreakChance2) || (circleMayWait == 0)) && (GlobalVariables.getRule(15).equals("true") && (circleIntact == 1))) {
			circleIntact = 0;
			this.displayCard(14, 5, true);
		} else if(cardsPicked[randomCardIn][2] == 1) {
			this.displayCard(cardsPicked[randomCardIn][0], cardsPicked[randomCardIn][1], false);
			cardsPicked[randomCardIn][2] = 0;
			currentCardNum++;
		} else if(currentCardNum > 51) {
			Intent gameOver = new Intent(this, GameOver.class);
			startActivity(gameOver);
		} else {
			// Retries with a fresh random row and a fresh break roll. Each retry is a recursive
			// call; with r cards left it takes about 52 / r tries on average, so about 13 tries
			// when 4 remain.
			this.nextCard(v);
		}
	}
	
	public int getRandomInt(int x) {
		// Returns 0 to x - 1, and x must be positive. Callers pass 52 or 100 - currentCardNum,
		// which is at least 48.
		Random rand = new Random();
		int randomNum = rand.nextInt(x);
		return randomNum;
	}
	
	public void displayCard(int num, int suit, boolean circleBreak) {
		TextView currentRule = (TextView) findViewById(R.id.current_card);
		
		ImageView img = (ImageView) findViewById(R.id.domHead);
		TextView cardNum1 = (TextView) findViewById(R.id.cardNum);
		TextView cardNum2 = (TextView) findViewById(R.id.cardNum2);
		
		if(suit == 1) {
	        img.setImageResource(R.drawable.clubs);
	        cardNum1.setTextColor(Color.parseColor("#000000"));
	        cardNum2.setTextColor(Color.parseColor("#000000"));
	    } else if (suit == 2)  {
	        img.setImageResource(R.drawable.spades);
	        cardNum1.setTextColor(Color.parseColor("#000000"));
	        cardNum2.setTextColor(Color.parseColor("#000000"));
	    } else if (suit == 3) {
	        img.setImageResource(R.drawable.diamonds);
	        cardNum1.setTextColor(Color.parseColor("#CE0000"));
	        cardNum2.setTextColor(Color.parseColor("#CE0000"));
	    } else if (suit == 4) {
	        img.setImageResource(R.drawable.hearts);
	        cardNum1.setTextColor(Color.parseColor("#CE0000"));
	        cardNum2.setTextColor(Color.parseColor("#CE0000"));
	    } else if (circleBreak) {
	    	img.setImageResource(R.drawable.broken_circle);
	    }
		
		
		
		// This is checked before the decrement below, so kingsLeft below 2 means this is the
		// fourth king, which gets rule slot 14 in red.
		if((kingsLeft < 2) && (num == 13)) {
			currentRule.setText(GlobalVariables.getRule(14));
			currentRule.setTextColor(Color.parseColor("#CE0000"));
		} else {
			currentRule.setText(GlobalVariables.getRule(num));
			currentRule.setTextColor(Color.WHITE);
		}
		if(num == 1) {
			cardNum1.setText("A");
			cardNum2.setText("A");
		} else if(num == 11) {
			cardNum1.setText("J");
			cardNum2.setText("J");
		} else if(num == 12) {
			cardNum1.setText("Q");
			cardNum2.setText("Q");
		} else if(num == 13) {
			cardNum1.setText("K");
			cardNum2.setText("K");
			kingsLeft--;
			// This equals 4 - kingsLeft, the number of kings shown so far. The first king leaves 3
			// and appends (1); the fourth leaves 0 and appends (4).
			int kingsDrawn = ((kingsLeft - 4) * -1);
			currentRule.setText(currentRule.getText().toString() + " (" + kingsDrawn + ")");
		} else if(num == 14) {
			cardNum1.setText(":(");
			cardNum2.setText(":(");
			cardNum1.setTextColor(Color.parseColor("#000000"));
	        cardNum2.setTextColor(Color.parseColor("#000000"));
			currentRule.setText("The circle was broken!");
		} else {
			String numText = Integer.toString(num);
			cardNum1.setText(numText);
			cardNum2.setText(numText);
		}
	}
}
