/*
 * Builds random subtraction questions with no negative answer, speaks each one as a chain of sound
 * clips and reveals the answer when the result image is tapped. genran draws the numbers and calls
 * updateview, which draws them and calls soundplay. soundplay chains the first number, dikurang,
 * the second number, samadengan and the answer, each completion starting the next clip. Next and
 * sound stay disabled until the answer clip ends, which happens after a tap on the result image
 * (hasil) or after a sound-button replay flagged by the static mhasil.
 */
package com.pelnotra.app.menghitung;

import static com.pelnotra.app.menghitung.MainActivity.randomgen;
import static com.pelnotra.app.menghitung.imagestore.MPrelease;
import static com.pelnotra.app.menghitung.imagestore.imagecombine;
import static com.pelnotra.app.menghitung.imagestore.number_image;
import static com.pelnotra.app.menghitung.imagestore.number_sound;

import android.app.Activity;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout.LayoutParams;

import com.pelnotra.app.menghitung.free.R;

public class Menu3 extends Activity implements OnClickListener {
	
	private Button btnhome, btnsound , btnnext;
	private ImageView imgcontent1, imgcontent2, imgresult;
	private int number1, number2, result;
	/**
	 * Read once in the completion of effect4 and cleared there. Because it is static, it is shared
	 * by every Menu3 instance and is separate from the flag of the same name in Menu2.
	 */
	static boolean mhasil = false;
	
	MediaPlayer mp, effect1, effect2, effect3, effect4, effect5;
	Animation anim, anim2, anim3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_3);
		
		anim = AnimationUtils.loadAnimation(this, R.anim.animated_pic);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.animated_pic2);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.animated_result);
		
		imgcontent1 = (ImageView) findViewById(R.id.imgContent1);
		imgcontent1.setVisibility(View.INVISIBLE);
		
		imgcontent2 = (ImageView) findViewById(R.id.imgContent2);
		imgcontent2.setVisibility(View.INVISIBLE);
		
		imgresult = (ImageView) findViewById(R.id.imgresult);
		
		imgresult.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tanda_tanya));
    	imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
    	imgresult.setVisibility(View.INVISIBLE);
		
		btnhome = (Button) findViewById(R.id.btnHome);
		btnnext = (Button) findViewById(R.id.btnNext);
		btnsound = (Button) findViewById(R.id.btnSound);
		
		effect1 = new MediaPlayer();
		effect2 = new MediaPlayer();
		effect3 = new MediaPlayer();
		effect4 = new MediaPlayer();
		effect5 = new MediaPlayer();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		mp = new MediaPlayer();
		MPrelease(mp);
		mp = MediaPlayer.create(this, R.raw.backsound_menu);
		mp.setLooping(true);
		mp.start();
		
		btnhome.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		btnsound.setOnClickListener(this);
		imgresult.setOnClickListener(this);
		// onPause released the answer's player, so the result waits for the next question.
		imgresult.setEnabled(false);
		
		// A new question appears one second after the screen opens or comes back.
		Handler han = new Handler();
		han.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				genran();
			}
		}, 1000);
		
	}

	/**
	 * Disables the controls and replaces all five players before starting the first, so a replay
	 * never runs beside the old chain's players.
	 */
	private void soundplay(){
		btnnext.setEnabled(false);
		btnsound.setEnabled(false);
		imgresult.setEnabled(false);
		
		MPrelease(effect1);
		MPrelease(effect2);
		MPrelease(effect3);
		MPrelease(effect4);
		MPrelease(effect5);
		// Sounds are indexed by value, so number_sound needs an entry for every number and every
		// difference that genran can produce.
		effect1 = MediaPlayer.create(this, number_sound[number1]);
		effect2 = MediaPlayer.create(this, R.raw.dikurang);
		effect3 = MediaPlayer.create(this, number_sound[number2]);
		effect4 = MediaPlayer.create(this, R.raw.samadengan);
		effect5 = MediaPlayer.create(this, number_sound[result]);
		
		effect1.start();
		effect1.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each finished player goes to MPrelease before the next clip starts.
				MPrelease(mp);
				effect2.start();
			}
		});
		
		effect2.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				MPrelease(mp);
				effect3.start();
			}
		});
		
		effect3.setOnCompletionListener(new OnCompletionListener() {	
			@Override
			public void onCompletion(MediaPlayer mp) {
				MPrelease(mp);
				effect4.start();
			}
		});
		
		// After samadengan the result image becomes tappable and shows tanda_tanya2. The answer
		// plays here only when mhasil was set by the sound button.
		effect4.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				MPrelease(mp);
				imgresult.setEnabled(true);
				imgresult.startAnimation(anim3);
				
				imgresult.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tanda_tanya2));
				if(mhasil){
					effect5.start();
					mhasil = false;
				}
			}
		});
		
		// Only this listener turns Next and sound back on, so a question stays locked until its
		// answer has been heard.
		effect5.setOnCompletionListener(new OnCompletionListener() {	
			@Override
			public void onCompletion(MediaPlayer mp) {
				MPrelease(mp);
				btnnext.setEnabled(true);
				btnsound.setEnabled(true);
				// A fresh player lets a second tap on the result speak the answer again.
				effect5 = MediaPlayer.create(Menu3.this, number_sound[result]);
				// Passing this keeps the same listener on the new player, so the answer can be
				// spoken again and the buttons unlock again.
				effect5.setOnCompletionListener(this);
			}
		});
				
	}
	
	/**
	 * Numbers above 9 are shown with an imagecombine bitmap at weight 5 and others with a
	 * number_image entry at weight 3. A difference of 0 uses number_image[0].
	 */
	private void hasil(){
		
		if(result > 9){
			
			imgresult.setImageBitmap(imagecombine(this,number1,number2,result));
			imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 5));
		}else{
			
			imgresult.setImageResource(number_image[result]);
			imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		}
		
		imgresult.startAnimation(anim3);
		effect5.start();
	
	}
	
	private void updateview(){
		imgcontent1.setVisibility(View.VISIBLE);
		imgcontent2.setVisibility(View.VISIBLE);
		imgresult.setVisibility(View.VISIBLE);
		
		soundplay();
			
		// Each operand is sized independently, so 25 minus 3 shows one wide image at weight 5 and
		// one at weight 3.
		if (number1 > 9) {
			imgcontent1.setImageBitmap(imagecombine(this, number1, number2, number1));
			imgcontent1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 5));
		}else{
			
			imgcontent1.setImageResource(number_image[number1]);
			imgcontent1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		}
		
		if(number2 > 9){	
			
			imgcontent2.setImageBitmap(imagecombine(this, number1, number2, number2));
			imgcontent2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 5));
		}else{
	
			imgcontent2.setImageResource(number_image[number2]);
			imgcontent2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
		}
		
		imgcontent1.startAnimation(anim);
		imgcontent2.startAnimation(anim2);
		
	}
	
	/**
	 * onResume does not continue an interrupted chain; it schedules a new question.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MPrelease(effect1);
		MPrelease(effect2);
		MPrelease(effect3);
		MPrelease(effect4);
		MPrelease(effect5);
		MPrelease(mp);
	}
	
	@Override
	public void onClick(View v) {
		if (v == btnhome){
			finish();
			overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
		}else if(v == btnnext){
			// Puts the placeholder back at weight 3 and drops its animation before drawing the
			// next question.
			imgresult.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tanda_tanya));
	    	imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
	    	imgresult.setAnimation(null);
			genran();
		}else if (v == btnsound) {
			// The flag must be set before soundplay so that the replay ends by speaking the
			// answer.
			mhasil = true;
			soundplay();
		}else if(v == imgresult){
			hasil();
		}
	}

	/**
	 * Redraws until result is not negative, so number1 is never below number2 and equal numbers
	 * give 0: 7 and 12 (-5) is redrawn, while 12 and 7 gives 5.
	 */
	private void genran(){
		do{
			number1 = randomgen(30);
			number2 = randomgen(30);
			result = number1 - number2;	
		}while(result < 0);
		updateview();
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
	}

}
