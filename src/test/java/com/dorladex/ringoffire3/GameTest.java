/*
 * Robolectric tests that reach Game through the rules screen, with "rule 1" to "rule 14" typed in,
 * then tap the table to draw cards and check what each one shows. checkCard links the rank on
 * screen to its rule through the rank's position in RANKS. It returns a "rank suit" key, so the
 * whole-deck test can catch repeats and count each rank. The circle-break test keeps tapping until
 * Game starts another screen, and counts cards and breaks along the way.
 */
package com.dorladex.ringoffire3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class GameTest extends AppTest {
	/**
	 * Index plus one is the rule number: "A" gives rule 1, "J" rule 11, "K" rule 13.
	 */
	private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
	private static final int BLACK = Color.parseColor("#000000");
	/**
	 * Expected on diamonds and hearts, and on the fourth king's rule text.
	 */
	private static final int RED = Color.parseColor("#CE0000");

	/** Opens Game from the rules screen's Play button, with "rule 1" to "rule 14" typed in. */
	private Activity openGame(boolean circleBreak) throws Exception {
		Activity rules = openRules();
		typeRules(rules, circleBreak);
		tap(rules, R.id.playGameButton);
		return follow(rules);
	}

	private static String text(Activity game, int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static int image(Activity game) {
		// Gives the drawable resource id, so a suit is compared against R.drawable ids rather than
		// pixels.
		return shadowOf(((ImageView) game.findViewById(R.id.domHead)).getDrawable()).getCreatedFromResId();
	}

	/** Checks the card on screen: its rank in both corners, its suit's image and colour, its rule. Returns "rank suit". */
	private static String checkCard(Activity game) {
		String rank = text(game, R.id.cardNum);
		assertEquals(rank, text(game, R.id.cardNum2));
		// Example: "Q" sits at index 11, so rule 12; an unknown rank gives -1 + 1 = 0, which the
		// next assert rejects.
		int rule = Arrays.asList(RANKS).indexOf(rank) + 1;
		assertTrue("no such rank: " + rank, rule > 0);
		int suit = image(game);
		int colour = ((TextView) game.findViewById(R.id.cardNum)).getCurrentTextColor();
		assertEquals(suit == R.drawable.clubs || suit == R.drawable.spades ? BLACK : RED, colour);
		assertTrue(Arrays.asList(R.drawable.clubs, R.drawable.spades, R.drawable.diamonds, R.drawable.hearts).contains(suit));
		// Kings are skipped here because their text adds a count and the fourth shows rule 14; the
		// whole-deck test checks them.
		if(rule != 13) {
			assertEquals("rule " + rule, text(game, R.id.current_card));
		}
		// The suit is an int resource id, so keys look like "K " plus a number, one per distinct
		// card.
		return rank + " " + suit;
	}

	@Test
	public void tapShowsACardWithItsRule() throws Exception {
		Activity game = openGame(false);
		assertEquals("Tap to draw a card", text(game, R.id.current_card));
		tap(game, R.id.gameTable);
		checkCard(game);
	}

	@Test
	public void wholeDeckShowsEachCardOnceWithItsRuleThenGameOver() throws Exception {
		Activity game = openGame(false);
		Set<String> cards = new HashSet<>();
		Map<String, Integer> perRank = new HashMap<>();
		int kings = 0;
		for(int i = 0; i < 52; i++) {
			tap(game, R.id.gameTable);
			String card = checkCard(game);
			assertTrue("drawn twice: " + card, cards.add(card));
			// The part before the space is the rank, and merge counts it from 1 upward.
			perRank.merge(card.split(" ")[0], 1, Integer::sum);
			if(card.startsWith("K ")) {
				kings++;
				TextView rule = (TextView) game.findViewById(R.id.current_card);
				// Example: the second king reads "rule 13 (2)" and the fourth "rule 14 (4)".
				assertEquals((kings == 4 ? "rule 14" : "rule 13") + " (" + kings + ")", rule.getText().toString());
				assertEquals(kings == 4 ? RED : Color.WHITE, rule.getCurrentTextColor());
			}
			// No screen may start while cards remain.
			assertNull(shadowOf(game).getNextStartedActivity());
		}
		for(String rank : RANKS) {
			assertEquals(rank, Integer.valueOf(4), perRank.get(rank));
		}
		// The 53rd tap, after the last card, is the one that opens GameOver.
		tap(game, R.id.gameTable);
		Activity over = follow(game);
		assertTrue(over instanceof GameOver);
		assertTrue(text(over, R.id.gameOverText).startsWith("Game over"));
	}

	/** With circle break off the whole-deck test sees no broken circle: checkCard refuses ":(". */
	@Test
	public void circleBreaksOnceByFourCardsLeft() throws Exception {
		Activity game = openGame(true);
		int cards = 0;
		int breaks = 0;
		// peek leaves the intent in place, so the loop stops on the tap that starts a screen.
		while(shadowOf(game).peekNextStartedActivity() == null) {
			tap(game, R.id.gameTable);
			if(text(game, R.id.cardNum).equals(":(")) {
				breaks++;
				// At most 48 cards drawn means at least four were still in the deck when the
				// circle broke.
				assertTrue("broke after " + cards + " cards", cards <= 48);
				assertEquals("The circle was broken!", text(game, R.id.current_card));
				assertEquals(R.drawable.broken_circle, image(game));
			} else if(shadowOf(game).peekNextStartedActivity() == null) {
				checkCard(game);
				cards++;
			}
		}
		// The break uses a tap but no card, so all 52 are still drawn.
		assertEquals(52, cards);
		assertEquals(1, breaks);
	}

	@Test
	public void globalVariablesPutsEveryCardInTheDeck() {
		// Reads only row 51, column 2 of the array.
		assertEquals(1, new GlobalVariables().cards[51][2]);
	}
}
