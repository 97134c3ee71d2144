/*
 * Robolectric tests of the rules screen: its default fields, saving them to the "RingOfFire"
 * shared preferences and loading them back, handing the fields to Game through GlobalVariables,
 * and its About menu. typeRules fills every field with "rule N" and sets the circle-break box.
 * Later screens are reached by following the intents each screen sent.
 */
package com.dorladex.ringoffire3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RulesTest extends AppTest {

	private static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	private static boolean circleBreak(Activity activity) {
		return ((CheckBox) activity.findViewById(R.id.circle_break_toggle)).isChecked();
	}

	@Test
	public void opensWithDefaultRulesAndMenu() throws Exception {
		Activity rules = openRules();
		// With nothing saved yet, the fields hold the built-in defaults, and circle break starts
		// checked.
		assertEquals("Waterfall", text(rules, R.id.ruleIDA));
		assertEquals("Never have I ever", text(rules, R.id.ruleID10));
		assertEquals("Down the Cup!", text(rules, R.id.ruleIDK2));
		assertTrue(circleBreak(rules));
		// The screen loads the rules as it opens, and that shows this toast.
		assertEquals("Rules Loaded", ShadowToast.getTextOfLatestToast());
		Menu menu = shadowOf(rules).getOptionsMenu();
		assertEquals("Load", menu.findItem(R.id.action_load).getTitle().toString());
		assertEquals("About", menu.findItem(R.id.action_about).getTitle().toString());
	}

	@Test
	public void saveWritesEveryRuleAndLaterVisitsLoadThem() throws Exception {
		Activity rules = openRules();
		typeRules(rules, false);
		tap(rules, R.id.saveButton);
		assertEquals("Saving Rules", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The same private preferences file that the screen writes to.
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("RingOfFire", Context.MODE_PRIVATE);
		// The ace is saved under "ruleAce", while rules 2 to 14 use "rule" plus the number.
		assertEquals("rule 1", saved.getString("ruleAce", null));
		for(int rule = 2; rule <= 14; rule++) {
			assertEquals("rule " + rule, saved.getString("rule" + rule, null));
		}
		// The lookup default is true, so reading false proves the box state was written.
		assertFalse(saved.getBoolean("circleBreak", true));

		// A second visit goes through a fresh main screen, so the saved values reach the new
		// fields by loading as it opens.
		Activity again = openRules();
		for(int i = 0; i < RULE_FIELDS.length; i++) {
			assertEquals("rule " + (i + 1), text(again, RULE_FIELDS[i]));
		}
		assertFalse(circleBreak(again));
	}

	@Test
	public void loadPutsSavedRulesBackOverEdits() throws Exception {
		Activity rules = openRules();
		typeRules(rules, false);
		tap(rules, R.id.saveButton);
		((EditText) rules.findViewById(R.id.ruleIDQ)).setText("edited");
		((CheckBox) rules.findViewById(R.id.circle_break_toggle)).setChecked(true);
		// Load overwrites both the edited field and the box with the saved values.
		shadowOf(rules).clickMenuItem(R.id.action_load);
		assertEquals("rule 12", text(rules, R.id.ruleIDQ));
		assertFalse(circleBreak(rules));
	}

	@Test
	public void playHandsTheFieldsToGame() throws Exception {
		Activity rules = openRules();
		typeRules(rules, false);
		tap(rules, R.id.playGameButton);
		for(int rule = 1; rule <= 14; rule++) {
			assertEquals("rule " + rule, GlobalVariables.getRule(rule));
		}
		// Slot 15 carries the circle-break box as the string "false", not a boolean.
		assertEquals("false", GlobalVariables.getRule(15));
		assertTrue(follow(rules) instanceof Game);
	}

	@Test
	public void aboutOpensAboutDeveloperWhichSpinsHeadAndClosesOnUp() throws Exception {
		Activity rules = openRules();
		shadowOf(rules).clickMenuItem(R.id.action_about);
		Activity about = follow(rules);
		assertTrue(about instanceof AboutDeveloper);
		tap(about, R.id.domHead);
		// A head tap turns it half a turn, ending at 180 degrees.
		assertEquals(180f, about.findViewById(R.id.domHead).getRotationY(), 0.01f);
		assertTrue((about.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(about).clickMenuItem(android.R.id.home);
		// The home item acts as Up and finishes the screen.
		assertTrue(about.isFinishing());
	}
}
