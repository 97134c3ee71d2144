/*
 * Shows a static about screen from its layout, turns the domHead image on each tap through
 * spinHead, and closes the activity when the action bar's home item is selected.
 */
package com.dorladex.ringoffire3;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class AboutDeveloper extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_developer);
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        this.finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	public void spinHead(View view) {
		ImageView head = (ImageView) findViewById(R.id.domHead);
        // rotationYBy adds to the current rotation, so each tap turns the image another half turn
        // around its vertical axis.
        head.animate().rotationYBy(180);
	 
	}

}
