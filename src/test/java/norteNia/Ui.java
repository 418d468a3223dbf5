package norteNia;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

// Helpers of the tests: polling, the EDT, components, properties, child JVMs, sockets, printed output.
public final class Ui {

	public static final ByteArrayOutputStream OUT = new ByteArrayOutputStream(), ERR = new ByteArrayOutputStream();

	// Polls until c gives something other than null or false; fails after 30 s.
	public static <T> T until(String what, Callable<T> c) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(10)) {
			T t = c.call();
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting for " + what);
		}
	}

	// Runs r on the EDT and waits for it.
	public static void edt(Runnable r) throws InterruptedException, InvocationTargetException {
		SwingUtilities.invokeAndWait(r);
	}

	// Clicks b on the EDT and waits; a button that opens a modal dialog needs invokeLater(b::doClick).
	public static void click(AbstractButton b) throws Exception {
		edt(b::doClick);
	}

	// The showing frame or dialog with this title.
	public static Window window(String title) throws Exception {
		return until(title, () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(w instanceof Frame f ? f.getTitle() : ((Dialog) w).getTitle()))
					return w;
			return null;
		});
	}

	// Every component of class k under c, menu items included, in tree order.
	public static <T> List<T> all(Component c, Class<T> k) {
		List<T> l = new ArrayList<T>();
		if (k.isInstance(c))
			l.add(k.cast(c));
		for (Component d : c instanceof JMenu m ? m.getMenuComponents() : c instanceof Container n ? n.getComponents() : new Component[0])
			l.addAll(all(d, k));
		return l;
	}

	// The first component of class k under c whose button or label text is t.
	public static <T> T find(Component c, Class<T> k, String t) {
		return all(c, k).stream().filter(x -> Objects.equals(t, x instanceof AbstractButton b ? b.getText()
				: x instanceof JLabel l ? l.getText() : null)).findFirst().orElseThrow(() -> new AssertionError("No " + t));
	}

	// Points SwingPong.props at a new temporary file holding the defaults and these keys and values.
	public static Path props(String... kv) throws IOException {
		Path f = Files.createTempFile("raltaVel", ".properties");
		f.toFile().deleteOnExit();
		SwingPong.props = new raltaVel.MyProperties(f.toString());
		SwingPong.props.makeDefaultProperties();
		for (int i = 0; i < kv.length; i += 2)
			SwingPong.props.setProperty(kv[i], kv[i + 1]);
		SwingPong.props.store();
		return f;
	}

	// A JVM running main's class with these args; what it prints goes to a temporary log.
	public static Child child(Class<?> main, String... args) throws IOException {
		Path log = Files.createTempFile("child", ".log");
		log.toFile().deleteOnExit();
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(List.of(args));
		return new Child(new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start(), log);
	}

	public record Child(Process process, Path log) {
		// "" if it ends within these seconds with this code, having printed this text; else how it ended and what it printed.
		public String ended(int seconds, int code, String text) throws Exception {
			boolean ended = process.waitFor(seconds, TimeUnit.SECONDS);
			process.destroyForcibly();
			String out = Files.readString(log);
			if (ended && process.exitValue() == code && out.contains(text))
				return "";
			return (ended ? "exit " + process.exitValue() : "still running") + "\n" + out;
		}
	}

	// A socket to 127.0.0.1 on this port, once something listens there; fails after 10 s.
	public static Socket connect(int port) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20))
			try {
				return new Socket("127.0.0.1", port);
			} catch (ConnectException e) {
				if (System.currentTimeMillis() > end)
					throw e;
			}
	}

	// Writes a message as the game does, Strings as objects and numbers as floats, and flushes.
	public static void send(ObjectOutputStream out, Object... m) throws IOException {
		for (Object o : m)
			if (o instanceof Number n)
				out.writeFloat(n.floatValue());
			else
				out.writeObject(o);
		out.flush();
	}

	public static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	// From now on OUT and ERR also get what is printed on System.out and System.err.
	public static synchronized void capture() {
		if (!(System.out instanceof Tee)) {
			System.setOut(new Tee(System.out, OUT));
			System.setErr(new Tee(System.err, ERR));
		}
		OUT.reset();
		ERR.reset();
	}

	static class Tee extends PrintStream {
		Tee(PrintStream p, ByteArrayOutputStream b) {
			super(new FilterOutputStream(p) {
				public void write(byte[] x, int o, int n) {
					b.write(x, o, n);
					p.write(x, o, n);
				}
			}, true);
		}
	}
}
