/*
 * Passes each captured waveform to the Eq screen's visualiser view. FFT captures are received but
 * ignored.
 */
package nitin.thecrazyprogrammer.musicplayer;

import android.media.audiofx.Visualizer;

class VisualizerListener implements Visualizer.OnDataCaptureListener{
    final Eq eq;

    VisualizerListener(Eq _eq){
        eq = _eq;
    }
    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
        eq.visualiser.setWaveform(bytes);
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {

    }
}
