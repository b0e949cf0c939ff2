/*
 * Steps a child through numbers drawn as two digit images, each with a spoken sound, over a
 * looping background tune and a banner ad. Prev and Next move three counters in onClick, then
 * updateview draws both digits and plays the matching sound. The sound button unlocks only after
 * that sound finishes. onResume starts the tune, wires the buttons and schedules the first
 * updateview from the current counters, and onPause hands both players to MPrelease.
 */
package com.pelnotra.app.menghitung;

import static com.pelnotra.app.menghitung.imagestore.MPrelease;
import static com.pelnotra.app.menghitung.imagestore.number_image;
import static com.pelnotra.app.menghitung.imagestore.number_sound;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnotra.app.menghitung.free.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Menu1 extends Activity implements OnClickListener{
	
	private Button btnprev, btnnext, btnhome, btnsound;
	private ImageView content1, content2;
	/**
	 * position picks the left digit image, position2 the right one, and musicPosition the sound.
	 * onClick keeps musicPosition equal to position * number_image.length + position2.
	 */
	private int position, position2, musicPosition;
	String text = "";
	MediaPlayer mp, effect;
	Animation digit1, digit2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_1);
		
		btnprev = (Button) findViewById(R.id.btnPrev);
		btnnext = (Button) findViewById(R.id.btnNext);
		btnhome = (Button) findViewById(R.id.btnHome);
		btnsound = (Button) findViewById(R.id.btnSound);
		
		effect = new MediaPlayer();
		
		content1 = (ImageView) findViewById(R.id.imgContent1);
		content1.setVisibility(View.INVISIBLE);
		content2 = (ImageView) findViewById(R.id.imgContent2);
		content2.setVisibility(View.INVISIBLE);
		
		digit1 = AnimationUtils.loadAnimation(this, R.anim.animated_digit1);
		digit2 = AnimationUtils.loadAnimation(this, R.anim.animated_digit2);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The looping background player is created on every resume and passed to MPrelease in
		// onPause.
		mp = new MediaPlayer();
		MPrelease(mp);
		mp = MediaPlayer.create(this, R.raw.backsound_menu);
		mp.setLooping(true);
		mp.start();
		
		bannerload();
		
		btnprev.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		btnhome.setOnClickListener(this);
		btnsound.setOnClickListener(this);
		
		// Stays off until the first sound of updateview ends.
		btnsound.setEnabled(false);
		
		// The number appears and plays one second after the screen opens or comes back.
		Handler han = new Handler();
		han.postDelayed(new Runnable() {		
			@Override
			public void run() {
				updateview();
			}
		}, 1000);
		
		
	}

	/**
	 * Redraws both digits from the counters and plays the matching sound on a newly created
	 * player.
	 */
	public void updateview(){
		
		content2.setVisibility(View.VISIBLE);
		MPrelease(effect);
		// musicPosition indexes number_sound directly and can reach 3 * number_image.length, so
		// number_sound needs at least that many entries plus one.
		effect = MediaPlayer.create(this, number_sound[musicPosition]);
		
		content1.setImageResource(number_image[position]);
		content2.setImageResource(number_image[position2]);
		
		// A left digit of 0 is hidden and its animation cleared, so the numbers before the first
		// carry show as a single digit.
		if(position <= 0){
			content1.clearAnimation();
			content1.setVisibility(View.INVISIBLE);
		}else{
			content1.setVisibility(View.VISIBLE);
			content1.startAnimation(digit1);
		}

		content2.startAnimation(digit2);
		effect.start();
		// Re-enabling only on completion keeps a replay from starting over a sound that is still
		// playing.
		effect.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				btnsound.setEnabled(true);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if(v == btnprev){
			
			// At the first number Prev stays put; otherwise it lowers the right digit or borrows
			// from the left one, so (1, 0) becomes (0, last index), and musicPosition drops by one
			// either way.
			if(position2 == 0 && position == 0){
				musicPosition = 0;
			}else if( position2 > 0){
				position2--;
				musicPosition--;
			}else{
				position2 = number_image.length-1;
				position--;
				musicPosition--;
			}
			
			updateview();
			
			
		}else if(v == btnnext){
			
			// Left digit 3 with right digit 0 is the last number, so Next wraps to (0, 0).
			// Otherwise the right digit rises and carries into the left: (0, last index) becomes
			// (1, 0).
			if(position == 3 && position2 == 0){
				position = 0;
				position2 = 0;
				musicPosition = 0;
			}else if (position2 < number_image.length-1) {
				position2++;
				musicPosition++;
			}else{
				position++;
				position2 = 0;
				musicPosition++;
			}
			
			updateview();
			
			
		}else if (v == btnsound) {
			// Replays the current number; the listener set in updateview turns the button back on
			// when it ends.
			effect.start();
			btnsound.setEnabled(false);
		}else if(v == btnhome){
			finish();
			overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
		}
	}
	
	

	@Override
	protected void onPause() {
		super.onPause();
		MPrelease(mp);
		MPrelease(effect);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
	}
	
	private void bannerload(){
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// The request names the emulator as its only test device.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();
		adView.loadAd(adRequest);
	}
	
}
