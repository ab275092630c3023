/*
 * Builds a themed audio mini player: initUI inflates the mini player layout into this
 * RelativeLayout, tints its texts, loading spinner, seek bar and three buttons with one color, and
 * sets the background. The play button shows a pause icon while selected and a play icon
 * otherwise, each with a half-opacity pressed variant. The constructors inflate nothing, so initUI
 * must be called before any child view exists. All touches that reach the layout itself are
 * consumed.
 */
package com.obvizo.v2.core.sounds.detail.players;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.tecsystv.sabc.R;

public class SoundPodcastMiniPlayer extends RelativeLayout {

	public SoundPodcastMiniPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SoundPodcastMiniPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoundPodcastMiniPlayer(Context context) {
		super(context);
	}

	/**
	 * Inflating with attachToRoot true adds the layout's views as children of this view, which the
	 * findViewById calls below rely on; a second call would add a second copy.
	 */
	public void initUI(Context context, int color, int bgcolor) {

		LayoutInflater.from(context).inflate(R.layout.sound_mini_player, this, true);

		((TextView) findViewById(R.id.miniplayer_title)).setTextColor(color);
		((TextView) findViewById(R.id.miniplayer_start)).setTextColor(color);
		((TextView) findViewById(R.id.miniplayer_end)).setTextColor(color);
		((ProgressBar) findViewById(R.id.miniplayer_progress)).getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

		setBackgroundColor(bgcolor);

		// Must run after the inflate, since it looks up the button and seek bar views.
		manageButtonsColor(context, color);
	}

	private void manageButtonsColor(Context context, int color) {

		Resources resources = context.getResources();

		Drawable pauseDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_pause_button_retina);
		Bitmap bitmap = UiUtils.drawableToBitmap(pauseDrawable);
		// The pressed variant is made from a new BitmapDrawable built from a bitmap of the vector,
		// so addOpacity works on it rather than on the drawable shown normally.
		BitmapDrawable pauseDrawableTransparent = new BitmapDrawable(resources, bitmap);

		// A StateListDrawable uses the first entry, in the order added, whose states the view has.
		// A pressed, selected button matches this first entry (faded pause), while a selected,
		// unpressed one skips it and gets the plain pause icon.
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_pressed }, UiUtils.addOpacity(pauseDrawableTransparent, 0.5f));
		sld.addState(new int[] { android.R.attr.state_selected }, pauseDrawable);

		Drawable playDrawable = DataManager.getVectorDrawableFromResource(R.drawable.player_play_button_retina);
		bitmap = UiUtils.drawableToBitmap(playDrawable);
		BitmapDrawable playDrawableTransparent = new BitmapDrawable(resources, bitmap);

		// A pressed, unselected button lands here (faded play), as both selected entries were
		// skipped.
		sld.addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(playDrawableTransparent, 0.5f));
		// Hides the button when disabled, but only if no earlier entry matched: a disabled button
		// that is pressed still shows the faded play icon.
		sld.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(Color.TRANSPARENT));
		// An empty state set matches every state, so it must stay last or it would hide the
		// entries after it.
		sld.addState(new int[] {}, playDrawable);

		ImageButton audionav = findViewById(R.id.miniplayer_play);
		audionav.setImageDrawable(sld);
		// Application de la couleur custom
		audionav.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

		// Ajout d'une opacité aux boutons back/next en cas de press
		StateListDrawable nextDrawable = new StateListDrawable();
		Drawable nextImage = DataManager.getVectorDrawableFromResource(R.drawable.player_right_button_retina);
		bitmap = UiUtils.drawableToBitmap(nextImage);
		BitmapDrawable nextDrawableTransparent = new BitmapDrawable(resources, bitmap);
		nextDrawable.addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(nextDrawableTransparent, 0.5f));
		// Unlike play, a disabled forward button stays visible at half opacity.
		nextDrawable.addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(nextDrawableTransparent, 0.5f));
		nextDrawable.addState(new int[] {}, nextImage);

		audionav = findViewById(R.id.miniplayer_forward);
		audionav.setImageDrawable(nextDrawable);
		// Application de la couleur custom
		audionav.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

		// Ajout d'une opacité aux boutons back/next en cas de press
		StateListDrawable previousDrawable = new StateListDrawable();
		Drawable prevImage = DataManager.getVectorDrawableFromResource(R.drawable.player_left_button_retina);
		bitmap = UiUtils.drawableToBitmap(prevImage);
		BitmapDrawable prevDrawableTransparent = new BitmapDrawable(resources, bitmap);
		previousDrawable.addState(new int[] { android.R.attr.state_pressed }, UiUtils.addOpacity(prevDrawableTransparent, 0.5f));
		previousDrawable.addState(new int[] { -android.R.attr.state_enabled }, UiUtils.addOpacity(prevDrawableTransparent, 0.5f));
		previousDrawable.addState(new int[] {}, prevImage);

		audionav = findViewById(R.id.miniplayer_rewind);
		audionav.setImageDrawable(previousDrawable);
		// Application de la couleur custom
		audionav.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

		// Manipulation du thumb de la seekbar
		Drawable thumb = resources.getDrawable(R.drawable.sound_podcast_miniplayer_thumb);
		// MULTIPLY keeps the thumb's shape and shading while taking on the custom color.
		thumb.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

		// Application de la couleur custom sur le thumb
		SeekBar seekbar = findViewById(R.id.miniplayer_seekbar);
		// The cast below throws ClassCastException if the seek bar's progress drawable is not a
		// LayerDrawable.
		seekbar.setThumb(thumb);
		((LayerDrawable) seekbar.getProgressDrawable()).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Children get touches first; anything they leave unhandled stops here instead of reaching
		// views behind the player.
		return true;
	}

}
