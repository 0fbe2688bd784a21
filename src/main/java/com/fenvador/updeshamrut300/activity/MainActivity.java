/*
 * Runs the app's main screen. On create it copies every row of the Vato table into a list shown by
 * a RecyclerView, styles the toolbar with a bundled font, and loads a banner ad and an
 * interstitial ad. The options menu either shares a text message or opens a dialog where two
 * wheels pick a start and end recording and a field sets how many times to repeat. Playback state
 * lives in public fields (current, start and end index, flags, rounds left), which the play,
 * cancel, wheel and completion listener objects built with this activity can reach. playAudio
 * plays one recording through the static mediaPlayer, and onDestroy releases it.
 */
package com.fenvador.updeshamrut300.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.wheel.AbstractWheelAdapter;
import app.database.DatabaseHelper;
import app.database.GalleryItem;
import app.gallery.NumberAdapter;
import app.listener.AudioCompletionListener;
import app.listener.BannerAdListener;
import app.listener.CancelClickListener;
import app.listener.EndWheelListener;
import app.listener.InterstitialAdListener;
import app.listener.PlayClickListener;
import app.listener.StartWheelListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvador.updeshamrut300.R;
import com.wheelView.WheelView;

import java.util.ArrayList;

/**
 * Activity holding both the list screen and the audio dialog's state. Its many public fields are
 * the shared state handed to the listener classes through their constructors.
 */
public class MainActivity extends AppCompatActivity {


    /**
     * Static, so the player outlives this instance and is the one onDestroy stops; each playAudio
     * call replaces it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Static font loaded in onCreate and kept for the whole process.
     */
    public static Typeface typeface;
    public DatabaseHelper dbHelper = null;
    public RecyclerView recyclerView;
    public ArrayList<GalleryItem> itemList;
    public NumberAdapter itemAdapter;
    public Activity activity;
    /**
     * Raw resource ids indexed the same way as wheelItems, so a wheel position can be passed
     * straight to playAudio.
     */
    public ArrayList<Integer> audioResIds;
    /**
     * Labels for both wheels, rebuilt on every showAudioDialog call: 259 entries in all.
     */
    public ArrayList<String> wheelItems;
    /**
     * The open audio dialog, also reachable through getAudioDialog.
     */
    public Dialog audioDialog;
    public TextView cancelButton;
    public ImageView playButton;
    public EditText noOfTimesEdit;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Wheel indexes into wheelItems and audioResIds; all start at 0, matching the wheels' initial
     * position.
     */
    public int currentIndex = 0;
    public int startIndex = 0;
    public int endIndex = 0;
    public boolean isPlaying = false, isRepeating = false;
    // How many more times the dialog's range plays, counting the round now playing.
    public int timesLeft = 0;

    @Override
    public void onBackPressed() {
        // If the interstitial has finished loading, back shows it and returns without finishing,
        // so the first back press after an ad loads doesn't leave the screen; otherwise the normal
        // back behaviour runs.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.interstitialAd.setAdListener(new InterstitialAdListener(this));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        typeface = Typeface.createFromAsset(this.activity.getAssets(), "fonts/lohit.ttf");
        TextView tv = toolbar.findViewById(R.id.toolbar_title);

        tv.setText("300 उपदेशामृत");
        tv.setTypeface(typeface);
        // initialize Database
        this.recyclerView = findViewById(R.id.rec_tab1);
        // The helper is given the app's private files directory, and its databasePath is read
        // further down.
        this.dbHelper = new DatabaseHelper(this.activity, this.getFilesDir().getAbsolutePath());
        this.dbHelper.checkDatabase();
        this.dbHelper.getReadableDatabase();
        adView = findViewById(R.id.adView);

        // The database is opened by the helper's databasePath, so checkDatabase must run first.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(this.dbHelper.databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        // Every row is read in table order, so the list order is the table's storage order with no
        // sorting.
        Cursor c = db.rawQuery("SELECT * FROM Vato", null);
        ArrayList<GalleryItem> items = new ArrayList<>();

        // An empty table leaves the list empty, with no error.
        while (c.moveToNext()) {
            GalleryItem item = new GalleryItem();

            // Columns are read by position from SELECT *: 1 is the title and 2 is the description.
            // Reordering the table's columns changes what lands in each field.
            item.title = c.getString(1);
            item.description = c.getString(2);
            items.add(item);

        }
        c.close();
        db.close();
        // The recordings in the order of wheelItems, for playAudio.
        this.audioResIds = new ArrayList<>();
        // Copies the sound ids held by FullActivity, so that class's array order decides which
        // recording each wheel index plays.
        for (int id : FullActivity.soundIds) {
            this.audioResIds.add(id);
        }
        this.itemList = items;
        this.itemAdapter = new NumberAdapter(this.activity, this.itemList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recyclerView.setAdapter(this.itemAdapter);

        // One request object is reused for both ad loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
// Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        this.adView.setAdListener(new BannerAdListener(this));
        this.adView.loadAd(adRequest);
    }

    /**
     * Static accessor returning the activity's current dialog, or null before showAudioDialog has
     * run.
     */
    public static Dialog getAudioDialog(MainActivity activity) {
        return activity.audioDialog;
    }

    /**
     * Returns the given flag unchanged; the activity argument is not read.
     */
    public static boolean echoFlag(MainActivity activity, boolean flag) {
        return flag;
    }

    //audio for Vato
    public void showAudioDialog(Context context) {
        // A new dialog is built on every call, so its views, listeners and wheel labels start
        // fresh each time.
        audioDialog = new Dialog(context);
        // Passing -1 (all bits set) clears every window flag the dialog had.
        audioDialog.getWindow().clearFlags(-1);
        audioDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Together with the next two settings, back and outside taps can't close the dialog; it
        // has to be closed through its own controls.
        audioDialog.setCancelable(false);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.audio_dialog, null, false);
  audioDialog.setCanceledOnTouchOutside(false);
        this.audioDialog.setContentView(dialogView);
        this.audioDialog.getWindow().getAttributes().windowAnimations = R.style.CommonDialog;
        WindowManager.LayoutParams layoutParams = this.audioDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
   layoutParams.x = 1;
        layoutParams.y = 1;

        this.wheelItems = new ArrayList();
        int number = 0;
        // Single labels: index i gets i+1 for i from 0 to 217, giving "1" to "218".
        for (int i = 0; i < 218; i++) {
            number++;
            this.wheelItems.add(number + "");
        }
        // From index 218 on, each label names a pair of numbers. For example index 218 is
        // "219_220" and index 258 is "299_300", the last entry.
        this.wheelItems.add("219_220");
        this.wheelItems.add("221_222");
        this.wheelItems.add("223_224");
        this.wheelItems.add("225_226");
        this.wheelItems.add("227_228");
        this.wheelItems.add("229_230");
        this.wheelItems.add("231_232");
        this.wheelItems.add("233_234");
        this.wheelItems.add("235_236");
        this.wheelItems.add("237_238");
        this.wheelItems.add("239_240");
        this.wheelItems.add("241_242");
        this.wheelItems.add("243_244");
        this.wheelItems.add("245_246");
        this.wheelItems.add("247_248");
        this.wheelItems.add("249_250");
        this.wheelItems.add("251_252");
        this.wheelItems.add("253_254");
        this.wheelItems.add("255_256");
        this.wheelItems.add("257_258");
        this.wheelItems.add("259_260");
        this.wheelItems.add("261_262");
        this.wheelItems.add("263_264");
        this.wheelItems.add("265_266");
        this.wheelItems.add("267_268");
        this.wheelItems.add("269_270");
        this.wheelItems.add("271_272");
        this.wheelItems.add("273_274");
        this.wheelItems.add("275_276");
        this.wheelItems.add("277_278");
        this.wheelItems.add("279_280");
        this.wheelItems.add("281_282");
        this.wheelItems.add("283_284");
        this.wheelItems.add("285_286");
        this.wheelItems.add("287_288");
        this.wheelItems.add("289_290");
        this.wheelItems.add("291_292");
        this.wheelItems.add("293_294");
        this.wheelItems.add("295_296");
        this.wheelItems.add("297_298");
        this.wheelItems.add("299_300");
        // Both wheels show three rows at a time and draw from the same wheelItems list.
        final WheelView wheelStart = dialogView.findViewById(R.id.wheel_start);
        wheelStart.setVisibleItems(3);
        wheelStart.setViewAdapter(new WheelTextAdapter(this));
        final WheelView wheelEnd = dialogView.findViewById(R.id.wheel_end);
        wheelEnd.setVisibleItems(3);
        wheelEnd.setViewAdapter(new WheelTextAdapter(this));
        // Change listeners are attached before setCurrentItem(0), so setting the start position
        // goes through the same wheel path as a user scroll.
        wheelStart.addChangingListener(new StartWheelListener(this));
        wheelStart.setCurrentItem(0);
        wheelEnd.addChangingListener(new EndWheelListener(this));
        wheelEnd.setCurrentItem(0);
        TextView vatoTitle = this.audioDialog.findViewById(R.id.vato_title);
        TextView whereTitle = this.audioDialog.findViewById(R.id.where_title);
        TextView thi = this.audioDialog.findViewById(R.id.thi);
        TextView noOfTimes = this.audioDialog.findViewById(R.id.nooftimes);
        this.cancelButton = this.audioDialog.findViewById(R.id.tv_cancel);
        this.playButton = this.audioDialog.findViewById(R.id.play);
        this.playButton.setImageResource(R.drawable.btn_play_);
        this.noOfTimesEdit = this.audioDialog.findViewById(R.id.nooftimes_text);

        // Play and cancel are handled by separate listener objects that hold this activity and use
        // its public fields.
        this.playButton.setOnClickListener(new PlayClickListener(this));

        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.audioDialog.show();
    }

    /**
     * Plays the recording at index num in audioResIds and attaches a completion listener to it.
     */
    public void playAudio(int num) {
        try {
            // An out-of-range num throws IndexOutOfBoundsException here, and a failed create
            // leaves null so start throws; the catch prints either one, and nothing plays.
            mediaPlayer = MediaPlayer.create(this, this.audioResIds.get(num).intValue());
            mediaPlayer.start();

            // The listener is set after start, on the same player object.
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item ids 1 and 2 must match the cases in onOptionsItemSelected.
        menu.add(0, 1, 0, getResources().getString(R.string.ic_share)).setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 0, getResources().getString(R.string.audio)).setIcon(R.drawable.mp3).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
        // Playback may never have started, leaving mediaPlayer null; the resulting exception is
        // swallowed by the empty catch so teardown still finishes.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
        }
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        String packageName = getPackageName();
        // Id 1 shares a plain-text message that includes this package's name; id 2 opens the audio
        // dialog; any other id goes to the default handling.
        switch (item.getItemId()) {
            case 1:
                i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Jai Swaminarayan,300 Updeshamrut(Swamini Vato in Hindi) is now Available on Playstore. Download & Share at : https://play.google.com/store/apps/details?id=" + packageName);
                i.setType("text/plain");
                startActivity(i);
                return true;
            case 2:
                showAudioDialog(this.activity);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity's own pause and resumed after its resume, the
        // reverse order on each side.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Inner, non-static adapter: it reads the outer activity's wheelItems on each call, so the
     * wheels show whatever that list holds at draw time.
     */
    public class WheelTextAdapter extends AbstractWheelAdapter {
        public WheelTextAdapter(Context context) {
            super(context, R.layout.wheel_item_layout, 0);
            // A non-zero text id makes getItemView look up the item_name child instead of treating
            // the whole row as a TextView.
            this.textViewResourceId = R.id.item_name;
        }

        public View getItemView(int index, View convertView, ViewGroup parent) {
            TextView textView = null;
            // Indexes outside 0..size-1 give null, which covers empty or moved positions at the
            // wheel's ends.
            if (index < 0 || index >= this.getItemCount()) {
                return null;
            }
            // Recycled rows are reused; a new row is inflated only when none is passed in.
            if (convertView == null) {
                convertView = this.createItemView(this.itemResourceId, parent);
            }
            int i = this.textViewResourceId;
            try {
                // With id 0 the row itself must be a TextView; if it isn't, textView stays null
                // and the row is returned without text.
                if (i == 0 && (convertView instanceof TextView)) {
                    textView = (TextView) convertView;
                } else if (i != 0) {
                    textView = convertView.findViewById(i);
                }
            } catch (ClassCastException e) {
                // A ClassCastException from the lookup is rethrown as IllegalStateException,
                // keeping the original as its cause.
                throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
            }
            if (textView != null) {
                CharSequence text = MainActivity.this.wheelItems.get(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // Default text styling is applied only when itemResourceId is -1.
                if (this.itemResourceId == -1) {
                    this.configureText(textView);
                }
            }
            return convertView;
        }

        /**
         * The count follows wheelItems, 259 after showAudioDialog has filled it.
         */
        public int getItemCount() {
            return MainActivity.this.wheelItems.size();
        }
    }

}
