package raltaVel;

import static java.awt.event.InputEvent.*;
import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.media.opengl.GLCanvas;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import norteNia.SwingPong;
import norteNia.Ui;
import obriRex.PlayWave;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The client's jobs: the test is the server's end of the socket, and the user.
class ClientTest {

	static Path props;
	static ObjectOutputStream out;
	static ObjectInputStream in;
	static JFrame frame;
	static GLCanvas canvas;
	static Viewer viewer = MasterListener.viewer;
	static float marker = 1000;

	// Opens the launcher, types name Alice, this ip and port, and presses "Make me a client".
	static void start(String ip, int port) throws Exception {
		props = Ui.props("name", "Bob", "ip", "127.0.0.2", "port", "1");
		SwingPong.main(null);
		var f = Ui.window("Swing Pong");
		List<JTextField> t = Ui.all(f, JTextField.class);
		Ui.edt(() -> {
			t.get(1).setText("Alice");
			t.get(2).setText(ip);
			t.get(3).setText("" + port);
		});
		Ui.click(Ui.find(f, JButton.class, "Make me a client"));
	}

	// Starts a client with the test as its server, which reads the client's name.
	@BeforeAll
	static void connect() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		start("127.0.0.1", server.getLocalPort());
		Socket s = server.accept();
		s.setSoTimeout(30000);
		out = new ObjectOutputStream(s.getOutputStream());
		out.flush();
		in = new ObjectInputStream(s.getInputStream());
		expect("name");
		assertEquals("Alice", in.readObject());
		frame = (JFrame) Ui.window("RaltaVel Client");
		canvas = Ui.find(frame, GLCanvas.class, null);
	}

	// Writes a tag and its payload; the streaming thread of join() writes too.
	static void send(Object... m) {
		synchronized (out) {
			try {
				Ui.send(out, m);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	// Reads a tag and its floats from the client.
	static void expect(String tag, float... f) throws Exception {
		assertEquals(tag, in.readObject());
		for (float x : f)
			assertEquals(x, in.readFloat(), 1e-4);
	}

	static MyWorld world() {
		return MasterListener.myWorldRenderer.myWorld;
	}

	// Dispatches events on the canvas, on the EDT.
	static void on(AWTEvent... es) throws Exception {
		Ui.edt(() -> {
			for (AWTEvent e : es)
				canvas.dispatchEvent(e);
		});
	}

	// A mouse event on the canvas; button is 1..3 for presses and releases, masks the held buttons and keys.
	static MouseEvent mouse(int id, int button, int masks, int x, int y) {
		return new MouseEvent(canvas, id, System.currentTimeMillis(), masks, x, y, 1, false, button);
	}

	@Test
	void join() throws Exception {
		// The world shows what the server streams, the overlay counts frames and packets.
		send("enemy_name", "Bob");
		Thread stream = new Thread(() -> {
			while (!Thread.interrupted()) {
				send("ball_position", 1f, 2f, 3f);
				send("player_position", 4f, -70f);
				send("enemy_position", 5f, 70f);
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		stream.start();
		try {
			MyWorld w = world();
			Ui.until("positions", () -> w.ball.x == 1 && w.ball.y == 2 && w.ball.zrot == 3 && w.player1.x == 4
					&& w.player1.y == -70 && w.player2.x == 5 && w.player2.y == 70 && w.player2.name.equals("Bob"));
			String bar = "[1-9]\\d* fps   \\|   [1-9]\\d* pps   \\|   Alice \\(you\\) : %d   \\|   Bob \\(enemy\\) : %d";
			Ui.until("overlay", () -> MasterListener.overlay.message.matches(String.format(bar, 0, 0)));
			// Scores and the win.
			send("you_score");
			send("you_score");
			send("enemy_score");
			Ui.until("scores", () -> MasterListener.overlay.message.matches(String.format(bar, 2, 1)));
			send("you_win");
			Ui.until("winner", () -> MasterListener.winner == MasterListener.Winner.You);
		} finally {
			stream.interrupt();
			stream.join();
		}
	}

	@Test
	void paddle() throws Exception {
		// A left drag sends add_joint, at most one move_joint a frame, and remove_joint, in world units.
		on(mouse(MOUSE_PRESSED, 1, BUTTON1_DOWN_MASK, 100, 50));
		// No frame runs while the test holds the canvas's lock: the second drag is dropped.
		Ui.edt(() -> {
			canvas.getUpstreamLock().lock();
			try {
				canvas.dispatchEvent(mouse(MOUSE_DRAGGED, 0, BUTTON1_DOWN_MASK, 200, 100));
				canvas.dispatchEvent(mouse(MOUSE_DRAGGED, 0, BUTTON1_DOWN_MASK, 300, 150));
			} finally {
				canvas.getUpstreamLock().unlock();
			}
		});
		Ui.until("a frame", () -> MasterListener.outList.isEmpty());
		on(mouse(MOUSE_DRAGGED, 0, BUTTON1_DOWN_MASK, 400, 200), mouse(MOUSE_RELEASED, 1, 0, 400, 200));
		expect("add_joint", 100 * 0.395f - 100, -50 * 0.4f + 40);
		expect("move_joint", 200 * 0.395f - 100, -100 * 0.4f + 40);
		expect("move_joint", 400 * 0.395f - 100, -200 * 0.4f + 40);
		expect("remove_joint");
	}

	// Asserts the camera is at l.
	static void at(Viewer.Location l) {
		Viewer.Location c = viewer.cam;
		assertArrayEquals(new float[] { l.trsX, l.trsY, l.trsZ, l.rotX, l.rotZ, l.zoom },
				new float[] { c.trsX, c.trsY, c.trsZ, c.rotX, c.rotZ, c.zoom }, 1e-3f);
	}

	// Drags the right button to (x, y) and asserts the camera moved by k * d.
	static void moves(int masks, int x, int y, MyVector3f d, float k) throws Exception {
		Viewer.Location c = viewer.cam;
		float[] e = { c.trsX + k * d.x, c.trsY + k * d.y, c.trsZ + k * d.z };
		on(mouse(MOUSE_DRAGGED, 0, BUTTON3_DOWN_MASK | masks, x, y));
		assertArrayEquals(e, new float[] { c.trsX, c.trsY, c.trsZ }, 1e-5f);
	}

	static void wheel(int times, int rotation) throws Exception {
		for (int i = 0; i < times; i++)
			on(new MouseWheelEvent(canvas, MOUSE_WHEEL, 0, 0, 10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}

	@Test
	void camera() throws Exception {
		// Keys T, R, F, H glide to the top, right, front and home views.
		int[] keys = { KeyEvent.VK_T, KeyEvent.VK_R, KeyEvent.VK_F, KeyEvent.VK_H };
		Viewer.Location[] views = { viewer.top, viewer.right, viewer.front, viewer.home };
		for (int i = 0; i < 4; i++) {
			on(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, 0, 0, keys[i], KeyEvent.CHAR_UNDEFINED));
			at(views[i]);
		}
		// The wheel zooms by 1.2, between -2 and -600.
		wheel(1, -1);
		assertEquals(-150, viewer.cam.zoom, 1e-2);
		wheel(8, 1);
		assertEquals(-600, viewer.cam.zoom, 1e-2);
		wheel(32, -1);
		assertEquals(-2, viewer.cam.zoom, 1e-2);
		// A middle drag tilts (-180..0) and turns (0..359, wrapping).
		on(mouse(MOUSE_PRESSED, 2, BUTTON2_DOWN_MASK, 100, 100), mouse(MOUSE_DRAGGED, 0, BUTTON2_DOWN_MASK, 100, 400));
		assertEquals(0, viewer.cam.rotX);
		float[][] turns = { { 100, 0, -180, 0 }, { 459, 0, -180, 359 }, { 460, 0, -180, 0 } };
		for (float[] t : turns) {
			on(mouse(MOUSE_DRAGGED, 0, BUTTON2_DOWN_MASK, (int) t[0], (int) t[1]));
			assertArrayEquals(new float[] { t[2], t[3] }, new float[] { viewer.cam.rotX, viewer.cam.rotZ });
		}
		on(mouse(MOUSE_RELEASED, 2, 0, 460, 0));
		// A right drag pans along the view's right, with Ctrl it flies along the view.
		float r = viewer.viewToWinRatio;
		on(mouse(MOUSE_PRESSED, 3, BUTTON3_DOWN_MASK, 100, 100));
		moves(0, 150, 100, viewer.getVectorLocalRight(), 50 * r);
		moves(CTRL_DOWN_MASK, 150, 50, viewer.getVectorToMe(), -50 * r);
		on(mouse(MOUSE_RELEASED, 3, 0, 150, 50));
	}

	@Test
	void displayToggles() throws Exception {
		// Each Settings item flips its switch, and back.
		String[] items = { "Display overlay", "Wireframe", "Flat shading", "Cull faces" };
		List<BooleanSupplier> state = List.of(MasterListener.overlay::isVisible, () -> viewer.wireframe,
				() -> viewer.flatShading, () -> viewer.cullFaces);
		for (int i = 0; i < 4; i++) {
			boolean was = state.get(i).getAsBoolean();
			for (boolean now : new boolean[] { !was, was }) {
				Ui.click(Ui.find(frame, JMenuItem.class, items[i]));
				assertEquals(now, state.get(i).getAsBoolean(), items[i]);
			}
		}
	}

	// Sends two hits and a marker, and tells whether a PlayWave plays once the client has read them.
	static boolean hit() throws Exception {
		float m = ++marker;
		send("ball_hit");
		send("player_hit");
		send("ball_position", m, 0f, 0f);
		Ui.until("the hits read", () -> world().ball.x == m);
		return waves();
	}

	static boolean waves() {
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof PlayWave);
	}

	@Test
	void sfx() throws Exception {
		// Hits play a sound only while "Play sfx" is ticked.
		JMenuItem sfx = Ui.find(frame, JMenuItem.class, "Play sfx");
		Ui.until("quiet", () -> !waves());
		assertTrue(hit());
		Ui.click(sfx);
		Ui.until("quiet", () -> !waves());
		assertFalse(hit());
		Ui.click(sfx);
	}

	@Test
	void lookAndFeel() throws Exception {
		// Save writes the chosen theme and the decoration; Cancel writes nothing.
		JMenuItem item = Ui.find(frame, JMenuItem.class, "Look and Feel...");
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		List<String> names = new ArrayList<String>();
		for (LookAndFeelInfo i : UIManager.getInstalledLookAndFeels())
			names.add(i.getClassName());
		for (String button : new String[] { "Save", "Cancel" }) {
			byte[] before = Files.readAllBytes(props);
			SwingUtilities.invokeLater(item::doClick);
			var d = Ui.window("Look and Feel");
			int i = button.equals("Save") ? names.indexOf(nimbus) : 0;
			Ui.edt(() -> Ui.find(d, JList.class, null).setSelectedIndex(i));
			assertEquals(names.get(i), Ui.find(d, JTextArea.class, null).getText());
			if (button.equals("Save"))
				Ui.click(Ui.find(d, JCheckBox.class, "Use this theme for window decoration too."));
			Ui.click(Ui.find(d, JButton.class, button));
			Ui.until("closed", () -> !d.isShowing());
			if (button.equals("Cancel"))
				assertArrayEquals(before, Files.readAllBytes(props));
		}
		Properties p = new Properties();
		p.load(Files.newInputStream(props));
		assertEquals(nimbus, p.getProperty("look&feel"));
		assertEquals("true", p.getProperty("decorate"));
	}

	@Test
	void about() throws Exception {
		// Help > About RaltaVel shows the logo and the version; OK closes it, and it opens again.
		for (int i = 0; i < 2; i++) {
			SwingUtilities.invokeLater(Ui.find(frame, JMenuItem.class, "About RaltaVel")::doClick);
			var d = Ui.window("About RaltaVel");
			Ui.find(d, JLabel.class, "Version: 0.6.2");
			assertEquals(200, Ui.find(d, JLabel.class, "").getIcon().getIconWidth());
			Ui.click(Ui.find(d, JButton.class, "OK"));
			Ui.until("closed", () -> !d.isShowing());
		}
	}

	@Test
	void exits() throws Exception {
		// File > Exit and closing the window end the client with 0; no server, or a host that can't be found, ends it with 1.
		int port = Ui.freePort();
		String[][] runs = { { "exit", "0", "" }, { "close", "0", "" }, { "127.0.0.1", "1", "No server found for IP: 127.0.0.1 on port: " + port },
				{ "no.such.host.invalid", "1", "UnknownHostException" } };
		List<Ui.Child> cs = new ArrayList<Ui.Child>();
		for (String[] r : runs)
			cs.add(Ui.child(ClientTest.class, r[0], "" + port));
		String failed = "";
		for (int i = 0; i < runs.length; i++) {
			String out = cs.get(i).ended(60, Integer.parseInt(runs[i][1]), runs[i][2]);
			if (!out.isEmpty())
				failed += runs[i][0] + ":\n" + out;
		}
		assertEquals("", failed);
	}

	// The child JVM of exits(): args are the case, or the ip to connect to, and the port.
	public static void main(String[] a) throws Exception {
		if (a[0].contains(".")) {
			start(a[0], Integer.parseInt(a[1]));
			return;
		}
		connect();
		if (a[0].equals("exit"))
			SwingUtilities.invokeLater(Ui.find(frame, JMenuItem.class, "Exit")::doClick);
		else
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}
}
