package com.dorladex.ringoffire3;

import android.app.Activity;
import android.os.Bundle;

/**
 * Says the game is over. Game opens it on the tap after the last card is drawn.
 */
public class GameOver extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);
	}
}
