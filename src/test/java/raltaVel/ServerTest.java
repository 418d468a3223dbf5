package raltaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import norteNia.SwingServer;
import norteNia.Ui;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// One real Server for the class (its state is static), two fake clients on plain sockets.
// Frames (ball x, y, angle, player x, y, enemy x, y) of both clients line up: the server writes both each loop.
@TestMethodOrder(MethodOrderer.MethodName.class)
class ServerTest {
	record Msg(String tag, int frame) {}

	static class Peer extends Thread {
		Socket s;
		ObjectOutputStream out;
		ObjectInputStream in;
		final List<float[]> frames = new CopyOnWriteArrayList<>();
		final List<Msg> msgs = new CopyOnWriteArrayList<>();
		volatile String enemy;

		Peer() throws Exception {
			s = Ui.connect(port);
			out = new ObjectOutputStream(s.getOutputStream());
			out.flush();
			in = new ObjectInputStream(s.getInputStream());
			setDaemon(true);
			start();
		}

		public void run() {
			try {
				float[] f = null;
				for (;;) {
					String t = (String) in.readObject();
					switch (t) {
						case "ball_position" -> f = new float[] {in.readFloat(), in.readFloat(), in.readFloat(), 0, 0, 0, 0};
						case "player_position" -> { f[3] = in.readFloat(); f[4] = in.readFloat(); }
						case "enemy_position" -> { f[5] = in.readFloat(); f[6] = in.readFloat(); frames.add(f); }
						case "enemy_name" -> enemy = (String) in.readObject();
						default -> msgs.add(new Msg(t, frames.size()));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		void send(Object... m) throws IOException {
			Ui.send(out, m);
		}

		float[] last() {
			List<float[]> f = List.copyOf(frames);
			return f.isEmpty() ? new float[7] : f.get(f.size() - 1);
		}

		// Tags received since mark, keeping only those given.
		List<String> tags(int mark, String... only) {
			List<String> r = new ArrayList<>();
			for (Msg m : since(msgs, mark))
				if (only.length == 0 || List.of(only).contains(m.tag))
					r.add(m.tag);
			return r;
		}

		// The frame that follows the first of these tags since mark.
		int frameOf(int mark, String... tags) {
			for (Msg m : since(msgs, mark))
				if (List.of(tags).contains(m.tag))
					return m.frame;
			return Integer.MAX_VALUE;
		}
	}

	static int port;
	static Server server;
	static Peer p1, p2;
	static List<String> status = new ArrayList<>();
	static final String[] SCORES = {"you_score", "enemy_score", "you_win", "you_lose"};

	@BeforeAll
	static void host() throws Exception {
		System.setProperty("ipService", "http://127.0.0.1:1/");
		port = Ui.freePort();
		server = new Server(port);
		server.start();
		seen("Waiting for players...");
		// Player 2's name comes first, player 1's after a pause.
		p1 = new Peer();
		seen("Player1 connected...");
		p2 = new Peer();
		p2.send("name", "Bob");
		seen("Game on!");
		Thread.sleep(300);
		p1.send("name", "Alice");
	}

	// Records the status once it is the one wanted, or at the deadline.
	static void seen(String want) {
		long end = System.nanoTime() + 10_000_000_000L;
		String s = null;
		while (!want.equals(s = statusText()) && System.nanoTime() < end)
			LockSupport.parkNanos(10_000_000);
		status.add(s);
	}

	static String statusText() {
		for (Frame f : Frame.getFrames())
			if ("RaltaVel Server".equals(f.getTitle()))
				return ((SwingServer) f).statusLabel.getText();
		return null;
	}

	static <T> List<T> since(List<T> l, int k) {
		List<T> c = List.copyOf(l);
		return c.subList(k, c.size());
	}

	static void await(String what, BooleanSupplier ok) {
		long end = System.nanoTime() + 10_000_000_000L;
		while (!ok.getAsBoolean()) {
			assertTrue(System.nanoTime() < end, () -> "timed out: " + what + " p1 " + Arrays.toString(p1.last()) + " p2 " + Arrays.toString(p2.last()));
			LockSupport.parkNanos(10_000_000);
		}
	}

	static void frames(Peer p, int n) {
		int k = p.frames.size();
		await(n + " frames", () -> p.frames.size() >= k + n);
	}

	// Waits until the latest frame has x, y at index i (3 player, 5 enemy).
	static void awaitAt(Peer p, int i, float x, float y) {
		await(x + "," + y, () -> Math.abs(p.last()[i] - x) < 2 && Math.abs(p.last()[i + 1] - y) < 2);
	}

	static void ball(float x, float y, float vx, float vy) {
		Body b = Server.myWorld.ball.body;
		b.setXForm(new Vec2(x, y), 0);
		b.setLinearVelocity(new Vec2(vx, vy));
	}

	// Stops the paddle, grabs it where it is (as a click on it does) and drags it to x, y (client coordinates).
	static void drag(Peer p, float x, float y) throws IOException {
		(p == p1 ? Server.myWorld.player1 : Server.myWorld.player2).body.setLinearVelocity(new Vec2(0, 0));
		frames(p, 2);
		float[] f = p.last();
		p.send("remove_joint", "add_joint", f[3], f[4], "move_joint", x, y);
	}

	static void park(float x1, float y1, float x2, float y2) throws IOException {
		drag(p1, x1, y1);
		drag(p2, x2, y2);
		awaitAt(p1, 3, x1, y1);
		awaitAt(p2, 3, x2, y2);
	}

	@Test
	void t1HostGame() throws Exception {
		assertEquals(List.of("Waiting for players...", "Player1 connected...", "Game on!"), status);
		await("enemy names", () -> p1.enemy != null && p2.enemy != null);
		assertEquals("Bob", p1.enemy);
		assertEquals("Alice", p2.enemy);
		await("positions", () -> p1.frames.size() > 40 && p2.frames.size() > 40);
		int n = Math.min(p1.frames.size(), p2.frames.size());
		// Player 2's frame k is player 1's frame k turned half a turn: ball, player <-> enemy.
		for (int k = 0; k < n; k++) {
			float[] a = p1.frames.get(k), b = p2.frames.get(k);
			float[] want = {-a[0], -a[1], a[2], -a[5], -a[6], -a[3], -a[4]};
			for (int j = 0; j < 7; j++)
				assertEquals(want[j], b[j], 1e-4, "frame " + k + " value " + j);
		}
		assertTrue(List.copyOf(p1.frames).subList(0, n).stream().anyMatch(f -> Math.abs(f[1]) > 20), "the ball moves");
	}

	@Test
	void t2MovePaddle() throws Exception {
		ball(60, 0, 0, 0);
		// Player 2 aims in its own coordinates.
		drag(p2, 0, -40);
		awaitAt(p1, 5, 0, 40);
		awaitAt(p2, 3, 0, -40);
		drag(p1, -30, -50);
		awaitAt(p1, 3, -30, -50);
		p1.send("move_joint", 30, -30);
		awaitAt(p1, 3, 30, -30);
		// A target past the middle: the force field stops the paddle.
		int k = p1.frames.size();
		p1.send("move_joint", 30, 40);
		await("paddle at the field", () -> p1.frames.size() > k + 40 && Math.abs(p1.last()[4] + 8) < 1.5);
		for (float[] f : since(p1.frames, k))
			assertTrue(f[4] < 0, "paddle past the middle: " + f[4]);
		// Released, the paddle neither follows move_joint nor springs back.
		p1.send("remove_joint", "move_joint", -40, -60);
		await("joint removed", () -> Server.myWorld.player1.mouseJoint == null);
		Body b = Server.myWorld.player1.body;
		b.setXForm(new Vec2(30, -60), 0);
		b.setLinearVelocity(new Vec2(0, 0));
		frames(p1, 40);
		assertEquals(30, p1.last()[3], 1);
		assertEquals(-60, p1.last()[4], 1);
	}

	@Test
	void t3Rules() throws Exception {
		ball(60, 0, 0, 0);
		park(-40, -60, 40, -60);
		int m1 = p1.msgs.size(), m2 = p2.msgs.size(), k = p1.frames.size();
		// Down through the field onto paddle 1, back up through it.
		ball(-40, 30, 0, -150);
		await("ball down and back up through the field", () -> {
			List<float[]> f = since(p1.frames, k);
			int i = 0;
			while (i < f.size() && f.get(i)[1] > -10)
				i++;
			while (i < f.size() && f.get(i)[1] < 10)
				i++;
			return i < f.size();
		});
		await("player_hit", () -> p1.tags(m1).contains("player_hit") && p2.tags(m2).contains("player_hit"));
		assertFalse(p1.tags(m1).contains("ball_hit"));
		ball(60, 0, 0, 0);
		frames(p1, 2);
		int h1 = p1.msgs.size(), h2 = p2.msgs.size();
		ball(40, 20, 150, 0);
		await("ball_hit", () -> p1.tags(h1).contains("ball_hit") && p2.tags(h2).contains("ball_hit"));
		assertFalse(p1.tags(h1).contains("player_hit"));
	}

	@Test
	void t4ScoreAndWin() throws Exception {
		// Top wall: player 1 scores, no win yet, all put back.
		ball(60, 0, 0, 0);
		Server.winScore = 1000;
		park(-50, -60, -50, -60);
		int s1 = Server.myWorld.player1.score, m1 = p1.msgs.size(), m2 = p2.msgs.size();
		ball(0, 40, 0, 150);
		await("top score", () -> !p2.tags(m2, SCORES).isEmpty() && p1.frames.size() > p1.frameOf(m1, SCORES));
		ball(60, 0, 0, 0);
		assertEquals(List.of("you_score"), p1.tags(m1, SCORES));
		assertEquals(List.of("enemy_score"), p2.tags(m2, SCORES));
		assertEquals(s1 + 1, Server.myWorld.player1.score);
		float[] f = p1.frames.get(p1.frameOf(m1, SCORES));
		assertEquals(0, f[0], 1);
		assertEquals(0, f[1], 1);
		assertEquals(-80, f[4], 1);
		assertEquals(80, f[6], 1);
		// Bottom wall: player 2 reaches winScore.
		Server.winScore = Server.myWorld.player2.score + 1;
		park(-50, -60, -50, -60);
		int n1 = p1.msgs.size(), n2 = p2.msgs.size();
		ball(0, -40, 0, -150);
		await("win", () -> p1.tags(n1).contains("you_lose") && p2.tags(n2).contains("you_win"));
		assertEquals(List.of("enemy_score", "you_lose"), p1.tags(n1, SCORES));
		assertEquals(List.of("you_score", "you_win"), p2.tags(n2, SCORES));
		assertFalse(Server.running);
		// The world stops: the ball stays where reset put it while positions keep coming.
		int k = p1.frameOf(n1, "you_lose");
		frames(p1, 40);
		for (float[] g : since(p1.frames, k))
			assertArrayEquals(new float[] {0, 0}, new float[] {g[0], g[1]}, 1e-3f);
	}

	@Test
	void t5Fails() throws Exception {
		// A port in use, or a player gone before its streams open, ends the server with 1.
		int free = Ui.freePort();
		String failed = "";
		for (int p : new int[] {port, free}) {
			Ui.Child s = Ui.child(ServerTest.class, "" + p);
			if (p == free)
				Ui.connect(free).close();
			String out = s.ended(30, 1, "Closing server.");
			if (!out.isEmpty())
				failed += p + ":\n" + out;
		}
		assertEquals("", failed);
	}

	// The child JVM of t5Fails(): a server on the given port.
	public static void main(String[] a) {
		System.setProperty("ipService", "http://127.0.0.1:1/");
		new Server(Integer.parseInt(a[0])).start();
	}
}
