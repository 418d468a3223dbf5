package obriRex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.AudioDevice;
import norteNia.Ui;

import org.junit.jupiter.api.Test;

import raltaVel.MasterListener;

// Music and sound effects, on the null sound device.
class SoundTest {

	@Test
	void music() throws Exception {
		// The three MP3s in order and again from the first, quietly; clearing playMusic ends the player.
		Ui.capture();
		List<String> played = new CopyOnWriteArrayList<String>();
		MasterListener.playMusic = true;
		Thread t = new Thread(new MP3player() {
			protected InputStream getURLInputStream(String f) throws Exception {
				played.add(f);
				return super.getURLInputStream(f);
			}
		});
		t.start();
		Ui.until("four tracks", () -> played.size() == 4);
		MasterListener.playMusic = false;
		t.join(30000);
		String[] mp3 = { "/data/01 I Like Jump Rope.mp3", "/data/02 A Well Worked Analogy.mp3", "/data/03 Termosdynamik.mp3" };
		assertEquals(List.of(mp3[0], mp3[1], mp3[2], mp3[0]), played);
		assertTrue(Ui.OUT.toString().contains("Exiting player."));
		assertEquals("", Ui.ERR.toString());
		// A track that can't be played ends the player.
		MasterListener.playMusic = true;
		t = new Thread(new MP3player() {
			protected AudioDevice getAudioDevice() throws JavaLayerException {
				throw new JavaLayerException("no device");
			}
		});
		t.start();
		t.join(10000);
		MasterListener.playMusic = false;
		assertFalse(t.isAlive());
	}

	@Test
	void wave() throws Exception {
		// A WAV (0.2 s, after a first play to open the device) plays to its end quietly; a missing one prints a stack trace and returns.
		Ui.capture();
		new PlayWave("/data/ball_hit.wav").run();
		long start = System.nanoTime();
		new PlayWave("/data/ball_hit.wav").run();
		assertTrue(System.nanoTime() - start > 150_000_000L);
		assertEquals("", Ui.ERR.toString());
		new PlayWave("/data/missing.wav").run();
		assertTrue(Ui.ERR.toString().contains("at obriRex.PlayWave.run"), Ui.ERR.toString());
	}
}
