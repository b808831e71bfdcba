package nitin.thecrazyprogrammer.musicplayer;

import android.os.CountDownTimer;

/**
 * Drives the elapsed-time label and seek bar once per tick. onFinish does nothing, so updates stop
 * when millisInFuture runs out.
 */
class ProgressTimer extends CountDownTimer {
    ProgressTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PlaybackState.elapsedText.setText(Player.formatTime(Integer.toString(PlaybackState.player.getCurrentPosition())));
        // playCounted is set once the play is counted. A play is counted only once the position
        // passes 30% of the duration, e.g. 54000 ms into a 180000 ms track.
        if (Player.playCounted == 0) {
            if (PlaybackState.player.getCurrentPosition() >= (int) (PlaybackState.player.getDuration() * 0.3)) {
                Player.incrementPlayCount(PlaybackState.currentQueue.get(PlaybackState.selectedIndex));
                Player.playCounted = 1;
            }
        }

        PlaybackState.seekBar.setProgress(PlaybackState.player.getCurrentPosition());
    }
}
