/*
 * Builds the calculator screen: it loads fonts, creates the Converter over the four display views,
 * wires the clear, operator and twelve key buttons to their listeners, and shows a banner that
 * alternates between launches. A RingerReceiver registered here keeps vibrateOnTouch in step with
 * the ringer mode, and the key listeners read that flag before vibrating.
 */
package eu.alranor.converterlt;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;

public class MainActivity
		extends Activity {
	Converter converter;
	AudioManager audioManager;
	Vibrator vibrator;
	/**
	 * Starts false, so keys stay silent until the ringer receiver first reports a mode other than
	 * silent.
	 */
	boolean vibrateOnTouch = false;

	private Button[] keyButtons;
	private Button clearButton;
	private Button plusButton;
	private Button minusButton;
	private Button equalsButton;
	private Banner banner;
	private RingerReceiver ringerReceiver;

	/**
	 * Index 10 is the double-zero key and sends two zeros, and 11 is the comma; any other index
	 * changes nothing but still vibrates.
	 */
	final void pressKey(int keyIndex) {
		switch (keyIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				converter.appendDigit(keyIndex);
				break;
			case 10:
				converter.appendDigit(0);
				converter.appendDigit(0);
				break;
			case 11:
				converter.appendComma();
				break;
		}

		if (vibrateOnTouch) {
			vibrator.vibrate(15);
		}
	}

	// Returns the stored flag and stores its inverse, so the result alternates between launches
	private boolean toggleFirstRun() {
		SharedPreferences sharedPreferences = getSharedPreferences("banners", Context.MODE_PRIVATE);
		boolean isFirst = sharedPreferences.getBoolean("isFirst", true);
		sharedPreferences.edit().putBoolean("isFirst", !isFirst).commit();
		return isFirst;
	}

	private void bindKeyButtons() {
		// The slot order must match pressKey: slots 0–9 hold the digit keys, 10 the double zero
		// and 11 the comma.
		this.keyButtons = new Button[12];
		this.keyButtons[0] = findViewById(R.id.b_d_0);
		this.keyButtons[1] = findViewById(R.id.b_d_1);
		this.keyButtons[2] = findViewById(R.id.b_d_2);
		this.keyButtons[3] = findViewById(R.id.b_d_3);
		this.keyButtons[4] = findViewById(R.id.b_d_4);
		this.keyButtons[5] = findViewById(R.id.b_d_5);
		this.keyButtons[6] = findViewById(R.id.b_d_6);
		this.keyButtons[7] = findViewById(R.id.b_d_7);
		this.keyButtons[8] = findViewById(R.id.b_d_8);
		this.keyButtons[9] = findViewById(R.id.b_d_9);
		this.keyButtons[10] = findViewById(R.id.b_d_00);
		this.keyButtons[11] = findViewById(R.id.b_d_comma);
	}

	private void bindKeyListeners() {
		for (int i = 0; i < 12; i++) {
			this.keyButtons[i].setOnClickListener(new KeyListener(this, i));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		// Fonts are loaded before the Converter is built, because its constructor applies them and
		// would otherwise fall back to sans-serif.
		FontHelper.loadFonts(this);
		FontHelper.applyFont(findViewById(R.id.t_exchange_rate), false);

		ringerReceiver = new RingerReceiver(this);
		registerReceiver(ringerReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
		// The receiver reads audioManager, but its onReceive runs on the main thread only after
		// onCreate returns, and by then this field is set.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		converter = new Converter(findViewById(R.id.t_display_eur), findViewById(R.id.t_display_ltl),
				findViewById(R.id.t_status_eur), findViewById(R.id.t_status_ltl));

		this.clearButton = findViewById(R.id.b_clear);
		this.clearButton.setOnClickListener(new ClearListener(this));
		this.clearButton.setOnLongClickListener(new ClearLongListener(this));
		this.plusButton = findViewById(R.id.b_plus);
		this.minusButton = findViewById(R.id.b_minus);
		this.equalsButton = findViewById(R.id.b_equals);
		this.plusButton.setOnClickListener(new PlusListener(this));
		this.minusButton.setOnClickListener(new MinusListener(this));
		this.equalsButton.setOnClickListener(new EqualsListener(this));

		bindKeyButtons();
		// Listeners are bound only after the array is filled, because bindKeyListeners reads every
		// slot.
		bindKeyListeners();

		boolean isFirstRun = toggleFirstRun();
		banner = new Banner(this,
				isFirstRun, findViewById(R.id.i_banner),
				findViewById(R.id.t_banner),
				findViewById(R.id.l_banner));
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(ringerReceiver);
		super.onDestroy();
	}
}
