/*
 * Robolectric tests of the launcher screen: what it shows on start, its header flip, and the
 * screens its two buttons open. Each test launches afresh from the manifest's launch intent.
 */
package com.dorladex.ringoffire3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	@Test
	public void launcherOpensMainScreenAndTurnsCup() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		// The action bar is hidden on the main screen.
		assertFalse(main.getActionBar().isShowing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.headerCup).getVisibility());
		assertEquals("Play", ((Button) main.findViewById(R.id.playButton)).getText().toString());
		assertEquals("How to Play", ((Button) main.findViewById(R.id.howToPlayButton)).getText().toString());
		// The cup's rotation is already attached at creation, before any tap.
		assertTrue(main.findViewById(R.id.cupImage).getAnimation() instanceof RotateAnimation);
	}

	@Test
	public void headerTapSpinsHeaderAFullTurn() throws Exception {
		Activity main = launch();
		tap(main, R.id.headerCup);
		// The two-second idle inside tap lets the flip run to its end value of 360 degrees.
		assertEquals(360f, main.findViewById(R.id.headerCup).getRotationY(), 0.01f);
	}

	@Test
	public void howToPlayOpensAboutGame() throws Exception {
		Activity main = launch();
		tap(main, R.id.howToPlayButton);
		Activity about = follow(main);
		assertTrue(about instanceof AboutGame);
		// The text check shows the layout was inflated, not just that the class started.
		assertTrue(((TextView) about.findViewById(R.id.aboutGameText)).getText().toString().contains("draw a card"));
	}

	@Test
	public void playOpensRules() throws Exception {
		Activity main = launch();
		tap(main, R.id.playButton);
		assertTrue(follow(main) instanceof Rules);
	}
}
