/*
 * Shows a popup with a playback-speed slider and a sleep-timer switch and slider, all reading from
 * and writing to the given MusicService. The constructor inflates the layout and calls
 * bindControl. bindControl finds the views, attaches listeners and sets the starting slider
 * positions from the service. It then starts a repeating one-second task that copies the remaining
 * sleep time back into the controls. Slider moves reach the service only when the user makes them,
 * so positions set in code never go back to the service.
 */
package org.teltabex.app.module.music;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import java.util.TimerTask;

import org.teltabex.app.R;
import org.teltabex.app.music.MusicService;

public class PlaySettingsPopupWindow extends PopupWindow {
    private Activity activity;
    private MusicService musicSrv;

    private SeekBar speedSeekBar;
    private TextView speedTextView;
    private Switch timerSwitch;
    private SeekBar timerSeekBar;
    private TextView timerTextView;

    /**
     * Speed limits are in tenths, so 5..30 means 0.5x..3.0x. The speed bar's progress is the
     * offset from 5, so progress 10 gives 1.5x.
     */
    private final int speedMinValue = 5;
    private final int speedMaxValue = 30;
    /**
     * Timer limits are in minutes, and progress stores minutes less timerMinValue. The 30-minute
     * default is therefore progress 29, and the slider covers 1..100 minutes.
     */
    private final int timerMinValue = 1;
    private final int timerMaxValue = 100;
    private final int timerDefaultValue = 30;

    public PlaySettingsPopupWindow(final Activity context, MusicService ms) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = context;
        musicSrv = ms;
        LayoutInflater inflater = context.getLayoutInflater();

        View conentView = inflater.inflate(R.layout.popup_play_settings_window, null);
        setContentView(conentView);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setAnimationStyle(R.style.popup_song_list_anim);
        // 绑定数据
        bindControl(conentView);
    }

    private void bindControl(View conentView) {
        speedSeekBar = conentView.findViewById(R.id.play_speed_bar);
        speedTextView = conentView.findViewById(R.id.play_speed_text);
        timerSwitch = conentView.findViewById(R.id.player_timer_switch);
        timerSeekBar = conentView.findViewById(R.id.play_timer_bar);
        timerTextView = conentView.findViewById(R.id.play_timer_text);

        speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float speed = (float) (speedMinValue + i) / 10;
                // new BigDecimal(speed) holds the float's exact binary value, so it is rounded
                // half up to one decimal before it is shown.
                BigDecimal bg = (new BigDecimal(speed)).setScale(1, RoundingMode.HALF_UP);
                speedTextView.setText(bg.toString() + "x");
                // Only user drags change the service speed; the setProgress call in bindControl
                // just refreshes the label.
                if (b) {
                    musicSrv.setSpeed(speed);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        timerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    // Progress 29 shows "30:00" and asks the service for 1800 seconds.
                    timerTextView.setText(String.format("%02d:00", (i + timerMinValue)));
                    musicSrv.setSleepTimer(true, ((i + timerMinValue) * 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The service speed is scaled to tenths and rounded half up: 1.0 becomes 10, and minus 5
        // gives progress 5.
        double speedProgress =  musicSrv.getSpeed() * 10.0F;
        speedSeekBar.setMax(speedMaxValue - speedMinValue);
        speedSeekBar.setProgress((int)(speedProgress + 0.5) - speedMinValue);

        timerSeekBar.setMax(timerMaxValue - timerMinValue);
        timerSeekBar.setProgress(timerDefaultValue - timerMinValue);

        // The timer controls start enabled only when the service reports a positive remaining
        // time.
        if(musicSrv.getSleepTimer() > 0) {
            timerSwitch.setChecked(true);
            timerSeekBar.setEnabled(true);
            timerTextView.setEnabled(true);
        } else {
            timerSwitch.setChecked(false);
            timerSeekBar.setEnabled(false);
            timerTextView.setEnabled(false);
        }

        // This listener is registered after the initial setChecked, so that call does not start or
        // cancel a timer. Switching on uses the slider's current minutes.
        timerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            timerSeekBar.setEnabled(isChecked);
            timerTextView.setEnabled(isChecked);
            if(isChecked) {
                int timerDiff = (timerSeekBar.getProgress() + timerMinValue) * 60;
                musicSrv.setSleepTimer(true, timerDiff);
            } else {
                musicSrv.setSleepTimer(false, -1);
            }
        });

        // java.util.Timer runs tasks on a background thread, so view updates are posted to the UI
        // thread. The first run comes after 100 ms, then one runs every second.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    int time = musicSrv.getSleepTimer();
                    // Remaining seconds are split into minutes and seconds: 125 gives "02:05" and
                    // progress 1. A value of -1 unchecks the switch, whose listener then disables
                    // the controls and calls setSleepTimer(false, -1).
                    if (time > -1) {
                        int m = time / 60;
                        int s = time % 60;
                        timerSeekBar.setProgress(m - timerMinValue);
                        timerTextView.setText(String.format("%02d:%02d", m, s));
                    } else {
                        timerSwitch.setChecked(false);
                    }
                });

            }
        }, 100, 1000);

    }

}
