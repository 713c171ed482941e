/*
 * Drives MainActivity under Robolectric only through clicks and long clicks on its keys, displays
 * and banner, then reads back text, typefaces, drawables, vibration and started intents. EUR is
 * the active side at start, amounts use a decimal comma, and conversions use the rate 3,4528 shown
 * on screen. The helpers press, text and bannerImage are the tests' only way of touching views.
 */
package eu.alranor.converterlt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Each test starts from MainActivity as the app wires it and works through real clicks on its views.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit builds a new instance for each test, so every test starts from its own activity that
	 * setup has already created, started and resumed.
	 */
	private MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	private void press(int... ids) {
		for (int id : ids) {
			activity.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int bannerImage() {
		// Robolectric records the resource a drawable was loaded from, so the banner image is
		// compared by resource id rather than by pixels.
		return shadowOf(((ImageView) activity.findViewById(R.id.i_banner)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsKeypadWithFontsFromAssets() {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("0,00", text(R.id.t_display_eur));
		assertEquals("0,00", text(R.id.t_display_ltl));
		assertEquals("1 EUR = 3,4528 LTL", text(R.id.t_exchange_rate));
		assertEquals("", text(R.id.t_status_eur) + text(R.id.t_status_ltl));
		assertNotEquals(android.graphics.Typeface.SANS_SERIF, FontHelper.getTypeface(true));
		assertNotEquals(android.graphics.Typeface.SANS_SERIF, FontHelper.getTypeface(false));
		// The active EUR side takes the typeface for true and LTL the one for false; the asserts
		// above require both to differ from the system sans serif.
		assertEquals(FontHelper.getTypeface(true), ((TextView) activity.findViewById(R.id.t_display_eur)).getTypeface());
		assertEquals(FontHelper.getTypeface(false), ((TextView) activity.findViewById(R.id.t_display_ltl)).getTypeface());
		assertNotNull(((ImageView) activity.findViewById(R.id.i_banner)).getDrawable());
	}

	@Test
	public void keysEnterAmountAndConvertAtRate() {
		press(R.id.b_d_1, R.id.b_d_2, R.id.b_d_00, R.id.b_d_comma, R.id.b_d_5);
		assertEquals("1200,5", text(R.id.t_display_eur));
		// 1200,5 times 3,4528 is 4145,0864, shown rounded to two decimals, while the typed side
		// keeps the raw entry without padding zeros.
		assertEquals("4145,09", text(R.id.t_display_ltl));
	}

	@Test
	public void tappingLtlMakesItActiveBoldAndRescalesPendingTotal() {
		// The second tap on the side that is already active must not rescale again.
		press(R.id.b_d_5, R.id.b_plus, R.id.t_display_ltl, R.id.t_display_ltl);
		assertEquals(FontHelper.getTypeface(true), ((TextView) activity.findViewById(R.id.t_display_ltl)).getTypeface());
		assertEquals(FontHelper.getTypeface(false), ((TextView) activity.findViewById(R.id.t_display_eur)).getTypeface());
		press(R.id.b_d_1, R.id.b_d_0, R.id.b_equals);
		// 5 EUR is 17,264 LTL, plus 10 LTL.
		assertEquals("27,26", text(R.id.t_display_ltl));
		// 27,264 LTL divided by 3,4528 is 7,896 EUR, rounded to 7,90.
		assertEquals("7,90", text(R.id.t_display_eur));
	}

	@Test
	public void plusMinusEqualsKeepRunningTotalWithOperatorLabel() {
		press(R.id.b_d_2, R.id.b_plus);
		assertEquals("+", text(R.id.t_status_eur));
		press(R.id.b_d_3, R.id.b_equals);
		assertEquals("5,00", text(R.id.t_display_eur));
		assertEquals("", text(R.id.t_status_eur));
		press(R.id.b_minus);
		assertEquals("-", text(R.id.t_status_eur));
		press(R.id.b_d_1, R.id.b_equals);
		assertEquals("4,00", text(R.id.t_display_eur));
		// 4 EUR times 3,4528 is 13,8112 LTL, rounded to 13,81.
		assertEquals("13,81", text(R.id.t_display_ltl));
		// A digit after = starts a new amount, and a number typed between + and - counts.
		press(R.id.b_d_7, R.id.b_plus, R.id.b_d_3, R.id.b_minus);
		assertEquals("10,00", text(R.id.t_display_eur));
		// The minus stays pending: 10 - 2 is applied when plus is pressed, giving 8, and equals
		// then gives 8 + 1.
		press(R.id.b_d_2, R.id.b_plus, R.id.b_d_1, R.id.b_equals);
		assertEquals("9,00", text(R.id.t_display_eur));
	}

	@Test
	public void clearDeletesOneCharacterAndLongClearResetsAll() {
		press(R.id.b_d_1, R.id.b_d_2, R.id.b_d_3, R.id.b_clear);
		assertEquals("12", text(R.id.t_display_eur));
		press(R.id.b_plus);
		// The long click also drops the pending plus, so the later 4 followed by equals keeps the
		// entry as typed instead of a formatted total.
		activity.findViewById(R.id.b_clear).performLongClick();
		assertEquals("0,00", text(R.id.t_display_eur));
		assertEquals("0,00", text(R.id.t_display_ltl));
		assertEquals("", text(R.id.t_status_eur));
		press(R.id.b_d_4, R.id.b_equals);
		assertEquals("4", text(R.id.t_display_eur));
	}

	@Test
	public void keysVibrateAfterRingerBroadcastUnlessSilent() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
		audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// Each ringer change is followed by its broadcast and an idle of the main looper, so the
		// activity's receiver has run before the next key is pressed.
		activity.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		press(R.id.b_d_1);
		assertFalse(vibrator.isVibrating());

		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		activity.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		press(R.id.b_d_1);
		// getMilliseconds reports the last vibration's length: 15 ms for a key, 35 ms for a long
		// click on clear.
		assertEquals(15, vibrator.getMilliseconds());
		activity.findViewById(R.id.b_clear).performLongClick();
		assertEquals(35, vibrator.getMilliseconds());
	}

	@Test
	public void bannersAlternateBetweenLaunchesAndOpenTheirLink() {
		assertEquals(activity.getString(R.string.bannerDRtext), text(R.id.t_banner));
		assertEquals(R.drawable.banner_danceradio, bannerImage());
		press(R.id.l_banner);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(activity.getString(R.string.bannerDRurl), opened.getDataString());

		// A second launch in the same test must show the other banner, so the choice rests on
		// state that outlives the first activity.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(activity.getString(R.string.bannerIStext), text(R.id.t_banner));
		assertEquals(R.drawable.banner_is, bannerImage());
		press(R.id.l_banner);
		assertEquals(activity.getString(R.string.bannerISurl), shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void entryKeepsDigitAndDecimalLimits() {
		// 00 on an empty entry gives a single 0; only eight integer digits are taken, so 9 is
		// dropped, and after the comma two decimals are kept and a second comma is ignored.
		press(R.id.b_d_00);
		assertEquals("0", text(R.id.t_display_eur));
		press(R.id.b_d_1, R.id.b_d_2, R.id.b_d_3, R.id.b_d_4, R.id.b_d_5, R.id.b_d_6, R.id.b_d_7, R.id.b_d_8, R.id.b_d_9);
		assertEquals("12345678", text(R.id.t_display_eur));
		press(R.id.b_d_comma, R.id.b_d_1, R.id.b_d_2, R.id.b_d_3, R.id.b_d_comma);
		assertEquals("12345678,12", text(R.id.t_display_eur));
	}

	@Test
	public void repeatedPlusAndMinusReuseTheOperand() {
		// Plus pressed again with no new number reuses the last operand, so 5 + 5 gives 10; after
		// equals a new 9 minus 9 gives 0.
		press(R.id.b_d_5, R.id.b_plus, R.id.b_plus);
		assertEquals("10,00", text(R.id.t_display_eur));
		press(R.id.b_equals, R.id.b_d_9, R.id.b_minus, R.id.b_minus);
		assertEquals("0,00", text(R.id.t_display_eur));
	}

	@Test
	public void backspaceDropsCommaWithDigitAndKeepsSign() {
		press(R.id.b_d_1, R.id.b_d_comma, R.id.b_d_5, R.id.b_clear);
		assertEquals("1", text(R.id.t_display_eur));
		press(R.id.b_clear);
		assertEquals("0,00", text(R.id.t_display_eur));
		// 3 - 5 gives -2,00, and each backspace then drops one character of that formatted result
		// while the sign stays.
		press(R.id.b_d_3, R.id.b_minus, R.id.b_d_5, R.id.b_equals, R.id.b_clear);
		assertEquals("-2,0", text(R.id.t_display_eur));
		press(R.id.b_clear);
		assertEquals("-2", text(R.id.t_display_eur));
	}
}
