/*
 * Builds an equalizer screen on the shared player's audio session, with one SeekBar per band
 * stacked vertically; each bar writes its band's level as it moves. Bars run from 0 to the width
 * of the level range, so a bar position maps to a level by adding the minimum level. The effect is
 * released when the screen is destroyed.
 */
package com.ralvaza.music;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.*;

import com.ralvaza.music.utils.SongQueue;

public class EqualizerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
	private Equalizer equalizer;
	private short minLevel;

	/** a SeekBar for each band, its id the band */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		equalizer = new Equalizer(0, SongQueue.getAudioSession());
		equalizer.setEnabled(true);
		// The minimum level converts between bar progress, which starts at 0, and the signed band
		// level.
		minLevel = equalizer.getBandLevelRange()[0];
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
			SeekBar seekBar = new SeekBar(this);
			seekBar.setId(band);
			// For example, a level range of -1500 to 1500 gives a max of 3000.
			seekBar.setMax(equalizer.getBandLevelRange()[1] - minLevel);
			seekBar.setProgress(equalizer.getProperties().bandLevels[band] - minLevel);
			seekBar.setOnSeekBarChangeListener(this);
			layout.addView(seekBar);
		}
		setContentView(layout);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The view id is the band number. With a minimum of -1500, progress 1500 sets level 0.
		equalizer.setBandLevel((short) seekBar.getId(), (short) (progress + minLevel));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the native effect when the screen closes.
		equalizer.release();
	}
}
