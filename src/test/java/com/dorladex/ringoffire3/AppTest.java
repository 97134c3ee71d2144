package com.dorladex.ringoffire3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from its manifest's launcher entry and follows the intents it sends, as a user
 * moving from screen to screen would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The rule fields of the rules screen, in rule order 1 to 14. */
	protected static final int[] RULE_FIELDS = {R.id.ruleIDA, R.id.ruleID2, R.id.ruleID3, R.id.ruleID4, R.id.ruleID5,
			R.id.ruleID6, R.id.ruleID7, R.id.ruleID8, R.id.ruleID9, R.id.ruleID10, R.id.ruleIDJ, R.id.ruleIDQ,
			R.id.ruleIDK, R.id.ruleIDK2};

	protected Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Opens the rules screen from the main screen's play button. */
	protected Activity openRules() throws Exception {
		Activity main = launch();
		tap(main, R.id.playButton);
		return follow(main);
	}

	/** Types "rule 1" to "rule 14" into the rule fields and sets the circle-break box. */
	protected void typeRules(Activity rules, boolean circleBreak) {
		for(int i = 0; i < RULE_FIELDS.length; i++) {
			((EditText) rules.findViewById(RULE_FIELDS[i])).setText("rule " + (i + 1));
		}
		((CheckBox) rules.findViewById(R.id.circle_break_toggle)).setChecked(circleBreak);
	}

	/** Opens the screen that the given screen started last. */
	protected Activity follow(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** Taps the view with the given id, then lets its animations and posted work run. */
	protected void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private Activity start(Intent intent) throws Exception {
		assertNotNull("no screen was started", intent);
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}
}
