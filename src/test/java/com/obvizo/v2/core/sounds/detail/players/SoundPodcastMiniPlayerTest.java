/*
 * Robolectric tests that build the mini player with a red foreground and a blue background. They
 * check that these colours reach the texts, the background, the progress bar and the seek bar
 * thumb. They also check that the play, rewind and forward images change with the selected,
 * pressed and enabled states, and that the bar consumes touches.
 */
package com.obvizo.v2.core.sounds.detail.players;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obvizo.v2.core.data.content.DataManager;
import com.tecsystv.sabc.R;

@RunWith(RobolectricTestRunner.class)
public class SoundPodcastMiniPlayerTest {

	/**
	 * Expected tint for the progress bar, the seek bar thumb and the buttons; assertEquals relies
	 * on the filter's equals comparing colour and mode, not on identity.
	 */
	private static final PorterDuffColorFilter FILTER = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

	private SoundPodcastMiniPlayer player;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		// DataManager is initialised before the player is built, so its static context is set
		// before any view exists.
		DataManager.init(context);
		player = new SoundPodcastMiniPlayer(context);
		// The first colour is expected on the texts and tints, the second on the background.
		player.initUI(context, Color.RED, Color.BLUE);
	}

	@Test
	public void barTakesTheColours() {
		for (int id : new int[] { R.id.miniplayer_title, R.id.miniplayer_start, R.id.miniplayer_end }) {
			assertEquals(Color.RED, ((TextView) player.findViewById(id)).getCurrentTextColor());
		}
		assertEquals(Color.BLUE, ((ColorDrawable) player.getBackground()).getColor());
		// getCurrent takes the drawable shown for the present state, which is where the filter is
		// checked.
		assertEquals(FILTER, ((ProgressBar) player.findViewById(R.id.miniplayer_progress)).getIndeterminateDrawable().getCurrent().getColorFilter());
		assertEquals(FILTER, ((SeekBar) player.findViewById(R.id.miniplayer_seekbar)).getThumb().getColorFilter());
	}

	@Test
	public void playButtonFollowsItsState() {
		ImageButton play = player.findViewById(R.id.miniplayer_play);
		Drawable idle = play.getDrawable().getCurrent();
		play.setSelected(true);
		Drawable selected = play.getDrawable().getCurrent();
		// Identity comparison: selecting must switch to a different vector drawable, not recolour
		// the same one.
		assertTrue(idle instanceof VectorDrawable && selected instanceof VectorDrawable && idle != selected);
		play.setPressed(true);
		// 127 is (int)(0.5 × 255), that is, half opacity.
		assertEquals(127, play.getDrawable().getCurrent().getAlpha());
		play.setSelected(false);
		play.setPressed(true);
		assertEquals(127, play.getDrawable().getCurrent().getAlpha());
		play.setPressed(false);
		play.setEnabled(false);
		// When disabled, the play button shows a transparent colour drawable yet keeps the red
		// filter on the button.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) play.getDrawable().getCurrent()).getColor());
		assertEquals(FILTER, play.getColorFilter());
	}

	@Test
	public void rewindAndForwardFadeWhenPressedOrDisabled() {
		for (int id : new int[] { R.id.miniplayer_rewind, R.id.miniplayer_forward }) {
			ImageButton button = player.findViewById(id);
			assertTrue(button.getDrawable().getCurrent() instanceof VectorDrawable);
			button.setPressed(true);
			assertEquals(127, button.getDrawable().getCurrent().getAlpha());
			button.setPressed(false);
			button.setEnabled(false);
			// Unlike play, rewind and forward stay visible at half opacity when disabled.
			assertEquals(127, button.getDrawable().getCurrent().getAlpha());
			assertEquals(FILTER, button.getColorFilter());
		}
	}

	@Test
	public void touchesStopAtTheBar() {
		// Consommée par la barre, la touche n'atteint pas les vues en dessous
		assertTrue(player.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
	}

}
