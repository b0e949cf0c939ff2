/*
 * Builds random addition questions, speaks them as a chain of sound clips and reveals the answer
 * when the child taps the result image. genran picks the two numbers and calls updateview, which
 * draws them and calls soundplay to chain five players, each clip's completion starting the next.
 * Next and sound stay disabled from the start of a question until the answer clip has played. That
 * happens either when the result image is tapped (hasil) or automatically after a replay requested
 * with the sound button through the static mhasil flag.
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.pelnotra.app.menghitung.free.R;

public class Menu2 extends Activity implements OnClickListener{
	
	private Button btnhome, btnsound, btnnext;
	private ImageView imgcontent1, imgcontent2, imgresult;
	int number1, number2, result ;
	/**
	 * Set by the sound button and read once in the completion of effect4, so only a replay speaks
	 * the answer without a tap. Because it is static, it is shared by every Menu2 instance.
	 */
	static boolean mhasil = false;
	
	MediaPlayer mp, effect1, effect2, effect3, effect4, effect5;
	Animation anim, anim2, anim3;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_2);
		
		effect1 = new MediaPlayer();
		effect2 = new MediaPlayer();
		effect3 = new MediaPlayer();
		effect4 = new MediaPlayer();
		effect5 = new MediaPlayer();
		
		anim = AnimationUtils.loadAnimation(this, R.anim.animated_pic);
		anim2 = AnimationUtils.loadAnimation(this, R.anim.animated_pic2);
		anim3 = AnimationUtils.loadAnimation(this, R.anim.animated_result);
		
		imgcontent1 = (ImageView) findViewById(R.id.imgContent1);
		imgcontent1.setVisibility(View.INVISIBLE);
		
		imgcontent2 = (ImageView) findViewById(R.id.imgContent2);
		imgcontent2.setVisibility(View.INVISIBLE);
		
		imgresult = (ImageView) findViewById(R.id.imgresult);
		
		imgresult.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tanda_tanya));
    	// Weight 3 is the size used for single-digit images throughout this screen.
    	imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
    	imgresult.setVisibility(View.INVISIBLE);
		
		btnhome = (Button) findViewById(R.id.btnHome);
		btnnext = (Button) findViewById(R.id.btnNext);
		btnsound = (Button) findViewById(R.id.btnSound);

	}

	
	@Override
	protected void onResume() {
		super.onResume();
		
		btnhome.setOnClickListener(this);
		btnnext.setOnClickListener(this);
		btnsound.setOnClickListener(this);
		imgresult.setOnClickListener(this);
		// onPause released the answer's player, so the result waits for the next question.
		imgresult.setEnabled(false);

		mp = new MediaPlayer();
		MPrelease(mp);
		mp = MediaPlayer.create(this, R.raw.backsound_menu);
		mp.setLooping(true);
		mp.start();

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
	 * Disables the controls, replaces all five players and starts the first one. The clips then
	 * play in a fixed order: first number, ditambah, second number, samadengan, and the answer.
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
		// Sounds are indexed by value, so number_sound must have an entry for every number and
		// every sum that genran can produce.
		effect1 = MediaPlayer.create(this, number_sound[number1]);
		effect2 = MediaPlayer.create(this, R.raw.ditambah);
		effect3 = MediaPlayer.create(this, number_sound[number2]);
		effect4 = MediaPlayer.create(this, R.raw.samadengan);
		effect5 = MediaPlayer.create(this, number_sound[result]);
		
		effect1.start();
		effect1.setOnCompletionListener(new OnCompletionListener(){
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Each completion passes the finished player to MPrelease before starting the next
				// clip, so the chain moves forward one clip at a time.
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
		
		// After samadengan the result image becomes tappable and switches to tanda_tanya2. The
		// answer is spoken here only if mhasil was set; otherwise it waits for a tap on the image,
		// which calls hasil.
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
				effect5 = MediaPlayer.create(Menu2.this, number_sound[result]);
				effect5.setOnCompletionListener(this);
			}
		});
				
	}
		
	private void updateview(){
		imgcontent1.setVisibility(View.VISIBLE);
		imgcontent2.setVisibility(View.VISIBLE);
		imgresult.setVisibility(View.VISIBLE);
		
		Log.i("menu2", "a:"+number1+" b:"+number2+" result:"+result);
		soundplay();
		
		// Numbers above 9 get a bitmap from imagecombine at weight 5, and single digits get one
		// number_image entry at weight 3; 12 takes the first path and 7 the second.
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
	 * Shows the answer using the same rule as the operands (above 9 means imagecombine at weight
	 * 5), then plays the answer clip prepared by soundplay or recreated by the effect5 listener.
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
	
	/**
	 * onResume does not continue an interrupted chain; it schedules a fresh question instead.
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
			// Puts the placeholder back at weight 3 and drops its animation before the next
			// question is drawn.
			imgresult.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.tanda_tanya));
	    	imgresult.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 3));
	    	imgresult.setAnimation(null);
			genran();
		}else if (v == btnsound) {
			// The flag must be set before soundplay so that this replay ends by speaking the
			// answer.
			mhasil = true;
			soundplay();
		}else if(v == imgresult){
			hasil();
		}
	}

	
	/**
	 * Redraws until the two numbers differ: 4 and 4 is discarded, while 4 and 11 gives a result of
	 * 15.
	 */
	private void genran(){
		do{
			
			number2 = randomgen(15);
			number1 = randomgen(15);
			result = number1 + number2;
			
		}while(number1 == number2);
		updateview();
	}
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.animated_left_menu, R.anim.animated_right_menu);
	}

	

}
