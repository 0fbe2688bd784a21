/*
 * Shows GalleryItem pages in a ViewPager starting at the position sent in the intent, with a
 * toolbar, a banner ad and a play/pause button for one audio clip per position. onCreate reads the
 * extras, builds the pager adapter, creates the MediaPlayer for the starting position and wires
 * the listeners, several of which receive this activity. The playing flag and the button icon
 * change together in onClick, the ad view follows the activity's resume, pause and destroy, and
 * onDestroy releases the player.
 */
package com.fenvador.updeshamrut300.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.GalleryItem;
import app.gallery.FullPagerAdapter;
import app.listener.AdLoadListener;
import app.listener.BackNavigationListener;
import app.listener.CompletionListener;
import app.listener.PageChangeListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenvador.updeshamrut300.R;

import java.util.ArrayList;

public class FullActivity extends AppCompatActivity implements View.OnClickListener {
	public int position = 0;
	public ViewPager pager;
	public Activity activity;
	public FullPagerAdapter pagerAdapter;
	public ArrayList<GalleryItem> items;

	//for sound
	public static int[] soundIds = {R.raw.sw_001, R.raw.sw_002, R.raw.sw_003, R.raw.sw_004, R.raw.sw_005, R.raw.sw_006,
			R.raw.sw_007, R.raw.sw_008, R.raw.sw_009, R.raw.sw_010, R.raw.sw_011, R.raw.sw_012, R.raw.sw_013,
			R.raw.sw_014, R.raw.sw_015, R.raw.sw_016, R.raw.sw_017, R.raw.sw_018, R.raw.sw_019, R.raw.sw_020,
			R.raw.sw_021, R.raw.sw_022, R.raw.sw_023, R.raw.sw_024, R.raw.sw_025, R.raw.sw_026, R.raw.sw_027,
			R.raw.sw_028, R.raw.sw_029, R.raw.sw_030, R.raw.sw_031, R.raw.sw_032, R.raw.sw_033, R.raw.sw_034,
			R.raw.sw_035, R.raw.sw_036, R.raw.sw_037, R.raw.sw_038, R.raw.sw_039, R.raw.sw_040, R.raw.sw_041,
			R.raw.sw_042, R.raw.sw_043, R.raw.sw_044, R.raw.sw_045, R.raw.sw_046, R.raw.sw_047, R.raw.sw_048,
			R.raw.sw_049, R.raw.sw_050, R.raw.sw_051, R.raw.sw_052, R.raw.sw_053, R.raw.sw_054, R.raw.sw_055,
			R.raw.sw_056, R.raw.sw_057, R.raw.sw_058, R.raw.sw_059, R.raw.sw_060, R.raw.sw_061, R.raw.sw_062,
			R.raw.sw_063, R.raw.sw_064, R.raw.sw_065, R.raw.sw_066, R.raw.sw_067, R.raw.sw_068, R.raw.sw_069,
			R.raw.sw_070, R.raw.sw_071, R.raw.sw_072, R.raw.sw_073, R.raw.sw_074, R.raw.sw_075, R.raw.sw_076,
			R.raw.sw_077, R.raw.sw_078, R.raw.sw_079, R.raw.sw_080, R.raw.sw_081, R.raw.sw_082, R.raw.sw_083,
			R.raw.sw_084, R.raw.sw_085, R.raw.sw_086, R.raw.sw_087, R.raw.sw_088, R.raw.sw_089, R.raw.sw_090,
			R.raw.sw_091, R.raw.sw_092, R.raw.sw_093, R.raw.sw_094, R.raw.sw_095, R.raw.sw_096, R.raw.sw_097,
			R.raw.sw_098, R.raw.sw_099, R.raw.sw_100, R.raw.sw_101, R.raw.sw_102, R.raw.sw_103, R.raw.sw_104,
			R.raw.sw_105, R.raw.sw_106, R.raw.sw_107, R.raw.sw_108, R.raw.sw_109, R.raw.sw_110, R.raw.sw_111,
			R.raw.sw_112, R.raw.sw_113, R.raw.sw_114, R.raw.sw_115, R.raw.sw_116, R.raw.sw_117, R.raw.sw_118,
			R.raw.sw_119, R.raw.sw_120, R.raw.sw_121, R.raw.sw_122, R.raw.sw_123, R.raw.sw_124, R.raw.sw_125,
			R.raw.sw_126, R.raw.sw_127, R.raw.sw_128, R.raw.sw_129, R.raw.sw_130, R.raw.sw_131, R.raw.sw_132,
			R.raw.sw_133, R.raw.sw_134, R.raw.sw_135, R.raw.sw_136, R.raw.sw_137, R.raw.sw_138, R.raw.sw_139,
			R.raw.sw_140, R.raw.sw_141, R.raw.sw_142, R.raw.sw_143, R.raw.sw_144, R.raw.sw_145, R.raw.sw_146,
			R.raw.sw_147, R.raw.sw_148, R.raw.sw_149, R.raw.sw_150, R.raw.sw_151, R.raw.sw_152, R.raw.sw_153,
			R.raw.sw_154, R.raw.sw_155, R.raw.sw_156, R.raw.sw_157, R.raw.sw_158, R.raw.sw_159, R.raw.sw_160,
			R.raw.sw_161, R.raw.sw_162, R.raw.sw_163, R.raw.sw_164, R.raw.sw_165, R.raw.sw_166, R.raw.sw_167,
			R.raw.sw_168, R.raw.sw_169, R.raw.sw_170, R.raw.sw_171, R.raw.sw_172, R.raw.sw_173, R.raw.sw_174,
			R.raw.sw_175, R.raw.sw_176, R.raw.sw_177, R.raw.sw_178, R.raw.sw_179, R.raw.sw_180, R.raw.sw_181,
			R.raw.sw_182, R.raw.sw_183, R.raw.sw_184, R.raw.sw_185, R.raw.sw_186, R.raw.sw_187, R.raw.sw_188,
			R.raw.sw_189, R.raw.sw_190, R.raw.sw_191, R.raw.sw_192, R.raw.sw_193, R.raw.sw_194, R.raw.sw_195,
			R.raw.sw_196, R.raw.sw_197, R.raw.sw_198, R.raw.sw_199, R.raw.sw_200, R.raw.sw_201, R.raw.sw_202,
			R.raw.sw_203, R.raw.sw_204, R.raw.sw_205, R.raw.sw_206, R.raw.sw_207, R.raw.sw_208, R.raw.sw_209,
			R.raw.sw_210, R.raw.sw_211, R.raw.sw_212, R.raw.sw_213, R.raw.sw_214, R.raw.sw_215, R.raw.sw_216,
			R.raw.sw_217, R.raw.sw_218, R.raw.sw_219_220, R.raw.sw_221_222, R.raw.sw_223_224, R.raw.sw_225_226,
			R.raw.sw_227_228, R.raw.sw_229_230, R.raw.sw_231_232, R.raw.sw_233_234, R.raw.sw_235_236, R.raw.sw_237_238,
			R.raw.sw_239_240, R.raw.sw_241_242, R.raw.sw_243_244, R.raw.sw_245_246, R.raw.sw_247_248, R.raw.sw_249_250,
			R.raw.sw_251_252, R.raw.sw_253_254, R.raw.sw_255_256, R.raw.sw_257_258, R.raw.sw_259_260, R.raw.sw_261_262,
			R.raw.sw_263_264, R.raw.sw_265_266, R.raw.sw_267_268, R.raw.sw_269_270, R.raw.sw_271_272, R.raw.sw_273_274,
			R.raw.sw_275_276, R.raw.sw_277_278, R.raw.sw_279_280, R.raw.sw_281_282, R.raw.sw_283_284, R.raw.sw_285_286,
			R.raw.sw_287_288, R.raw.sw_289_290, R.raw.sw_291_292, R.raw.sw_293_294, R.raw.sw_295_296, R.raw.sw_297_298,
			R.raw.sw_299_300};
	public MediaPlayer player;
	public ImageView playButton;
	public boolean playing = false;
	public AdView adView;

	/**
	 * Returns the adapter field as it stands, which is null until onCreate has built it.
	 */
	public static FullPagerAdapter getPagerAdapter(FullActivity activity) {
		return activity.pagerAdapter;
	}

	public void playSound(int position) {
		try {
			// MediaPlayer.create returns a prepared player, so start can follow without prepare.
			// An index past the array end throws, which the catch below prints, and player keeps
			// its previous value.
			player = MediaPlayer.create(this, soundIds[position]);
			player.setOnCompletionListener(new CompletionListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full);
		activity = this;

		Toolbar mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The action bar title is cleared so that only the toolbar_title text view shows a title.
		mToolbar.setTitle("");

		// Without this extra the pager opens at item 0.
		if (getIntent().hasExtra("position")) {
			position = getIntent().getIntExtra("position", 0);
		}

		Typeface type =Typeface.createFromAsset(activity.getAssets(),"fonts/lohit.ttf");
		TextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
		toolbarTitle.setText("300 \u0909\u092a\u0926\u0947\u0936\u093e\u092e\u0943\u0924");
		toolbarTitle.setTypeface(type);
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
		mToolbar.setNavigationOnClickListener(new BackNavigationListener(this));

		pager = findViewById(R.id.pager);
		playButton = findViewById(R.id.btnPlay);

		//Ads
		adView = findViewById(R.id.adView);
		AdRequest as = new AdRequest.Builder().build();
		adView.setAdListener(new AdLoadListener(this));
		adView.loadAd(as);

		// Reads the list PageClickListener put under gallery; the cast is unchecked.
		items = (ArrayList<GalleryItem>) getIntent().getSerializableExtra("gallery");
		pagerAdapter = new FullPagerAdapter(this, items);

		//sound player
		playSound(position);

		//pager itself
		pager.setAdapter(pagerAdapter);
		// Runs before the page-change listener is added below, so moving to the starting page does
		// not reach PageChangeListener; playSound has already made the player for this page.
		pager.setCurrentItem(position);

		playButton.setOnClickListener(this);
		// The play icon matches playing being false at start.
		playButton.setImageResource(R.drawable.btn_play_);

		pager.addOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			// The ad view is resumed after super.onResume and paused before super.onPause,
			// mirroring each other.
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

    @Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
    	super.onDestroy();
    	// Any exception here, such as player being null after a failed create, is swallowed so
    	// destruction still completes; setting player to null drops the released instance.
    	try {
			player.stop();
			player.reset();
			player.release();
			player = null;
		} catch (Exception e) {
    	}
    	// System.gc only asks the runtime for a collection; it may not run one.
    	System.gc();
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		if (id == R.id.btnPlay) {
			// The flag picks the action: when playing, pause and show the play icon, otherwise
			// start and show the pause icon, so the icon offers the action the next tap will take.
			if (playing) {
				playing = false;
				player.pause();
				playButton.setImageResource(R.drawable.btn_play_);
			}
			else {
				playing =true;
				player.start();
				playButton.setImageResource(R.drawable.btn_pause_);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Leaving uses the same right_in and left_out animations that PageClickListener used when
		// opening this screen.
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
