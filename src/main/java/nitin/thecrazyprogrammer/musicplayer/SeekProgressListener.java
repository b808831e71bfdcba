package nitin.thecrazyprogrammer.musicplayer;

import android.widget.SeekBar;

/**
 * Mirrors seek bar progress into the time label while dragging.
 */
class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final Player player;

    SeekProgressListener(Player _player) {
        player = _player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AppState.titleText.setText(Player.formatTime(Integer.toString(AppState.seekBar.getProgress())));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only on release, so dragging does not issue a seek for every progress step.
        AppState.player.seekTo(AppState.seekBar.getProgress());
    }

}
