package obriRex;

import raltaVel.MasterListener;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.AudioDevice;
import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.Player;

/**
 * Runs on its own thread and keeps cycling the playlist for as long as MasterListener.playMusic
 * stays true and its tracks can be played.
 */
public class MP3player implements Runnable {

	// Start.
	public void run() {
			play();
			System.out.println("Exiting player.");
	}

	// Play music.
	public void play() {
			ArrayList<String> playlist = new ArrayList<String>();
			playlist.add("/data/01 I Like Jump Rope.mp3");
			playlist.add("/data/02 A Well Worked Analogy.mp3");
			playlist.add("/data/03 Termosdynamik.mp3");
			// After the last track the for loop ends and this loop starts the list again from the
			// first track.
			while (MasterListener.playMusic) {
					for (String filename : playlist) {
							try {
									playMP3(filename);
							} catch (JavaLayerException e) {
									// Trace logging
									e.printStackTrace();
									// A track that can't be played ends the music.
									return;
							} catch (InterruptedException e) {
									System.out.println("Music switched off.");
									// Leaves only the for loop; the while condition then sees the
									// cleared flag and play() returns.
									break;
							}
					}
			}
	}

	// Decoding MP3.
	public void playMP3(String filename) throws JavaLayerException,
					InterruptedException {
			InputStream in = null;
			try {
					in = getURLInputStream(filename);
			} catch (Exception e) {
					// Trace logging
					e.printStackTrace();
					// Any failure to open is wrapped so callers deal with a single exception type.
					throw new JavaLayerException("Problem playing file "
									+ filename, e);
			}
			AudioDevice dev = getAudioDevice();
			Player player = new Player(in, dev);
			// play(16) decodes at most 16 frames per call, so the flag is checked again every 16
			// frames instead of only at the end of the track.
			do {
					if (player.isComplete())
							return;
					player.play(16);
			} while (MasterListener.playMusic);
			// Frees the audio device and the stream.
			player.close();
			// Reached only when the flag was cleared mid-track; this tells play() to drop the rest
			// of the list.
			throw new InterruptedException();
	}

	// Opening InputStream.
	protected InputStream getURLInputStream(String filename) throws Exception {
			return new BufferedInputStream(getClass().getResourceAsStream(filename));
	}

	// Create an AudioDevice from the system registry.
	protected AudioDevice getAudioDevice() throws JavaLayerException {
			return FactoryRegistry.systemRegistry().createAudioDevice();
	}

}
