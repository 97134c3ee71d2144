package com.dorladex.ringoffire3;

import android.app.Activity;
import android.os.Bundle;

/**
 * Explains how the game is played. MainActivity opens it from its how-to-play button.
 */
public class AboutGame extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_game);
	}
}
