/*
 * Runs the launcher screen. onCreate inflates the layout and finds the three menu buttons, onStart
 * makes this activity their click listener, and onClick starts Menu1, Menu2 or Menu3 for whichever
 * button was tapped. randomgen draws from one static Random.
 */
package com.pelnotra.app.menghitung;

import java.util.Random;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.pelnotra.app.menghitung.free.R;

/**
 * The launcher. Each button opens one lesson, and a lesson's Home or Back returns here.
 */
public class MainActivity extends Activity implements OnClickListener{
	
	private Button btnmenu1, btnmenu2, btnmenu3;
	/**
	 * Static, so every randomgen call in the process draws from this single sequence.
	 */
	private static Random random = new Random();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		btnmenu1 = (Button) findViewById(R.id.btnMenu1);
		btnmenu2 = (Button) findViewById(R.id.btnMenu2);
		btnmenu3 = (Button) findViewById(R.id.btnMenu3);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Listeners are set on each onStart, so they are in place again whenever the screen comes
		// back into view.
		btnmenu1.setOnClickListener(this);
		btnmenu2.setOnClickListener(this);
		btnmenu3.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Views are matched by identity, and a click from any other view starts nothing.
		if(v == btnmenu1){
			startActivity(new Intent(this, Menu1.class));
		}else if(v == btnmenu2){
			startActivity(new Intent(this, Menu2.class));
		}else if(v == btnmenu3){
			startActivity(new Intent(this, Menu3.class));
		}
	}
	
	/**
	 * A random whole number from 0 up to, not including, n.
	 */
	public static int randomgen(int n){
		// nextInt throws IllegalArgumentException when n is zero or negative.
		return random.nextInt(n);
	}
	
}
