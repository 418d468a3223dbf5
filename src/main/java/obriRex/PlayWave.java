package obriRex;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a WAV classpath resource once on its own thread, then ends.
 */
public class PlayWave extends Thread {

	private String filename;

	public PlayWave(String filename) {
		this.filename = filename;
	}

	// Start.
	public void run() {
		try {
			// The stream must support mark and reset to be recognised as WAV.
			AudioInputStream in = AudioSystem.getAudioInputStream(new BufferedInputStream(
					getClass().getResourceAsStream(filename)));
			SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat());
			line.open(in.getFormat());
			line.start();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1)
				line.write(buffer, 0, count);
			// Let the last samples play before the line is closed.
			line.drain();
			line.close();
			in.close();
		} catch (Exception e) {
			// Trace logging; the client goes on without the sound.
			e.printStackTrace();
		}
	}
}
