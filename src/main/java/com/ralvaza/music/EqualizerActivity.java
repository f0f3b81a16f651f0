package com.ralvaza.music;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ralvaza.music.utils.SongQueue;

public class EqualizerActivity extends AppCompatActivity {
    private Equalizer equalizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        equalizer = new Equalizer(0, SongQueue.getAudioSession());
        equalizer.setEnabled(true);
        short minLevel = equalizer.getBandLevelRange()[0];
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            short bandIndex = band;
            SeekBar seekBar = new SeekBar(this);
            seekBar.setMax(equalizer.getBandLevelRange()[1] - minLevel);
            seekBar.setProgress(equalizer.getProperties().bandLevels[band] - minLevel);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(bandIndex, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(seekBar);
        }
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        equalizer.release();
    }
}
