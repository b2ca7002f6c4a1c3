/*
 * Records the microphone at 8000 Hz, mono, 16-bit, starting in the constructor. update() reads one
 * buffer and stores its peak, which getLevel() repeats until the next update; stop() releases the
 * recorder.
 */
package naveen.blowtoanswercallerid;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Samples the microphone. The level is the loudest sample of the latest read, from 0 (silence)
 * to 1 (full scale).
 */
final class SoundLevelMeter {

	SoundLevelMeter() {
		int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		// Half the byte size, since each 16-bit sample takes two bytes.
		samples = new short[bufferSize / 2];
		recorder.startRecording();
	}

	/**
	 * Reads one buffer of samples and returns its level.
	 */
	double update() {
		int read = recorder.read(samples, 0, samples.length);
		int peak = 0;
		for (int i = 0; i < read; i++) {
			peak = Math.max(peak, Math.abs(samples[i]));
		}
		// Dividing by 32768 puts the peak in 0..1: a peak of 20000 gives about 0.61. A sample of
		// -32768 gives exactly 1, because abs works on the value widened to int.
		level = peak / 32768.0;
		return level;
	}

	double getLevel() {
		return level;
	}

	/**
	 * Releases the microphone.
	 */
	void stop() {
		recorder.stop();
		recorder.release();
	}

	private static final int SAMPLE_RATE = 8000;
	private final AudioRecord recorder;
	private final short[] samples;
	private double level;
}
