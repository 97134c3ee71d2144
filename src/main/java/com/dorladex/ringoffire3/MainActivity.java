package com.dorladex.ringoffire3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An action bar feature must be requested before setContentView, or requestFeature throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		// Rotates the cup 180 degrees about its own centre, once, over 750 ms. Fill-after keeps it
		// at the end angle. This runs when the menu is created, which comes after the layout
		// exists.
		RotateAnimation rotate = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ImageView cupImage = (ImageView)findViewById(R.id.cupImage);
		rotate.setDuration(750);
		rotate.setRepeatCount(0);
		cupImage.setAnimation(rotate);
		rotate.setFillAfter(true);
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
	
	public void selectRules(View view) {
	    Intent ruleSelect = new Intent(this, Rules.class);
		startActivity(ruleSelect);
	}
	
	public void aboutRules(View view) {
		Intent aboutRules = new Intent(this, AboutGame.class);
		startActivity(aboutRules);
	}
	
	public void spinCards(View view) {
		ImageView header = (ImageView)findViewById(R.id.headerCup);
        // Adds a full 360-degree Y turn per tap, so the header ends up facing as it started.
        header.animate().rotationYBy(360);	 
	}

	
}
