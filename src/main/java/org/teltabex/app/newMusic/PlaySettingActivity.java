/*
 * Lets the user set a sleep timer on the audio service through a switch and a seek bar of 1 to 100
 * minutes. A Timer polls the service's remaining time once a second on the UI thread and mirrors
 * it in the bar and the text, unchecking the switch once no timer is reported. The switch and bar
 * listeners write changes back to the service, while syncingSwitch keeps the initial sync from
 * didCreateMusicService from being written back. The Timer is cancelled in onDestroy.
 */
package org.teltabex.app.newMusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.teltabex.app.AudioServiceStateCallback;
import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;

public class PlaySettingActivity extends BaseActivity implements AudioServiceStateCallback {

    private final int speedMinValue = 5;
    private final int speedMaxValue = 30;
    private final int timerMinValue = 1;
    private final int timerMaxValue = 100;
    private final int timerDefaultValue = 30;

    private AudioServiceWrap musicSrv;
    private View contentView;
    private TextView timerTextView;
    private SeekBar timerSeekBar;
    private SwitchCompat timerSwitch;
    /**
     * True only while didCreateMusicService checks the switch, so the switch listener skips
     * calling setSleepTimer.
     */
    private boolean syncingSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        musicSrv = new AudioServiceWrap(this, this);
        setContentView(R.layout.play_setting_content_layout);

        timerSwitch = findViewById(R.id.off);
        timerTextView = findViewById(R.id.play_timer_text);
        timerSeekBar = findViewById(R.id.play_timer_bar);

        // Progress 0..99 stands for 1..100 minutes; progress 29 below is 30 minutes.
        timerSeekBar.setMax(99);
        timerSeekBar.setProgress(29);

        final PlaySettingActivity activity = this;
        // First run after 100 ms, then every 1000 ms; the work is posted to the UI thread because
        // it touches views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((Activity) activity).runOnUiThread(()->{
                    if(musicSrv == null)
                        return;
                    // The value is split as seconds: 125 gives minute 2, second 5, text "02:05"
                    // and progress 1. Under 60 seconds the progress becomes -1, which ProgressBar
                    // clamps to 0.
                    int time = musicSrv.getSleepTimer();
                    // A negative value is taken as no timer; setChecked fires the switch listener
                    // only when the state actually changes.
                    if(time > -1){
                        int minute = time / 60;
                        int second = time % 60;
                        timerSeekBar.setProgress(minute - 1);
                        timerTextView.setText(String.format("%02d:%02d", minute, second));
                    }else{
                        timerSwitch.setChecked(false);
                    }

                });
            }
        }, 100, 1000);


        timerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabled state follows the switch before the early return, so the UI reacts even
                // without a service.
                timerSeekBar.setEnabled(isChecked);
                timerTextView.setEnabled(isChecked);
                if(musicSrv == null || syncingSwitch)
                    return;
                if(isChecked){
                    int whichOne = timerSeekBar.getProgress();
                    // Progress p becomes 60 + 60p seconds; progress 29 gives 1800 seconds, 30
                    // minutes.
                    musicSrv.setSleepTimer(true, 60 + whichOne * 60);
                }else{
                    musicSrv.setSleepTimer(false, -1);
                }
            }
        });
        timerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the polling task arrives with fromUser false and is ignored
                // here, so polling does not write back.
                if(fromUser){
                    if(musicSrv == null)
                        return;

                    // Shows whole minutes: progress 4 gives "05:00" and 300 seconds.
                    timerTextView.setText(String.format("%02d:00", progress + 1));
                    musicSrv.setSleepTimer(true, 60 + progress * 60);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    Timer timer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void didCreateMusicService() {
        if(musicSrv.getSleepTimer() > 0){
            syncingSwitch = true;
            timerSwitch.setChecked(true);
            syncingSwitch = false;
            timerSeekBar.setEnabled(true);
            timerTextView.setEnabled(true);
        }else{
            timerSwitch.setChecked(false);
            timerSeekBar.setEnabled(false);
            timerTextView.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {

    }
    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Empty; required by AudioServiceStateCallback.
     */
    @Override
    public void onGetAlbumColor(int res) {

    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {

    }
}
