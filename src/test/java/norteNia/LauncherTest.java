package norteNia;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import raltaVel.MyProperties;

// The launcher's start and the server window's internet address.
class LauncherTest {

	@Test
	void launch() throws Exception {
		// No properties file: a message, and the defaults in the fields.
		Ui.capture();
		Path missing = Files.createTempFile("raltaVel", ".properties");
		Files.delete(missing);
		SwingPong.props = new MyProperties(missing.toString());
		SwingPong.main(null);
		var f = Ui.window("Swing Pong");
		assertTrue(Ui.OUT.toString().contains("Properties file not found. Using defaults."));
		assertEquals(List.of("1212", "Alice", "127.0.0.1", "1212"), Ui.all(f, JTextField.class).stream().map(JTextField::getText).toList());
		Ui.edt(f::dispose);
		// A saved look and feel and decoration are applied.
		String nimbus = "javax.swing.plaf.nimbus.NimbusLookAndFeel";
		Ui.props("look&feel", nimbus, "decorate", "true");
		SwingPong.main(null);
		var g = Ui.window("Swing Pong");
		assertEquals(nimbus, UIManager.getLookAndFeel().getClass().getName());
		assertTrue(JFrame.isDefaultLookAndFeelDecorated());
		Ui.edt(g::dispose);
	}

	@Test
	void host() throws Exception {
		// A port that is no number leaves the launcher open; a number is stored and the server takes a player on it.
		System.setProperty("ipService", "http://127.0.0.1:1/");
		Path p = Ui.props();
		SwingPong.main(null);
		var f = Ui.window("Swing Pong");
		JTextField port = Ui.all(f, JTextField.class).get(0);
		JButton server = Ui.find(f, JButton.class, "Make me a server");
		Ui.edt(() -> port.setText("abc"));
		assertThrows(InvocationTargetException.class, () -> Ui.click(server));
		assertTrue(f.isShowing());
		String free = "" + Ui.freePort();
		Ui.edt(() -> port.setText(free));
		Ui.click(server);
		var s = (SwingServer) Ui.window("RaltaVel Server");
		assertFalse(f.isShowing());
		assertEquals(free, s.portLabel.getText());
		Ui.until("waiting", () -> s.statusLabel.getText().equals("Waiting for players..."));
		// A player that connects, as a client does, is taken.
		new ObjectOutputStream(Ui.connect(Integer.parseInt(free)).getOutputStream()).flush();
		Ui.until("one player", () -> s.statusLabel.getText().equals("Player1 connected..."));
		assertTrue(Files.readString(p).contains("port=" + free));
	}

	// The internet address that a new server window shows, with the IP service at this URL.
	static String internet(String url) throws Exception {
		System.setProperty("ipService", url);
		SwingServer[] s = new SwingServer[1];
		Ui.edt(() -> s[0] = new SwingServer("1212"));
		Ui.edt(s[0]::dispose);
		return s[0].internetLabel.getText();
	}

	@Test
	void internetAddress() throws Exception {
		// No service: "Internet is down."; the stand-in service: the caller's address.
		assertEquals("Internet is down.", internet("http://127.0.0.1:" + Ui.freePort() + "/"));
		int port = Ui.freePort();
		Class.forName("IpService").getMethod("main", String[].class).invoke(null, (Object) new String[] { "" + port });
		assertEquals("127.0.0.1", internet("http://127.0.0.1:" + port + "/"));
	}
}
