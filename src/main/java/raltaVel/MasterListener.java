/*
 * An OpenGL listener that also owns the client's link to the server. The constructor connects to
 * the address in the properties, sends the player name and starts a thread that reads tagged
 * messages. That thread writes positions, names and scores straight into the shared world and into
 * the static running and winner fields. Each frame, display flushes pending output and then draws
 * the camera, light, world and score overlay in that order.
 */
package raltaVel;

import obriRex.MP3player;
import obriRex.PlayWave;

import norteNia.SwingPong;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

/**
 * Our master jogl listener.
 */
public class MasterListener implements GLEventListener {
	
	// who won the game
	enum Winner {None, You, Enemy};
	
	public static Viewer viewer = new Viewer();

	static Lights lights = new Lights();

	static MyWorldRenderer myWorldRenderer = new MyWorldRenderer();
	
	public static OverlayFPS overlay = new OverlayFPS();
	
	public static Thread mp3player = null;
	
	public static Boolean playSFX = true;
	public static Boolean playMusic = true;

	
	// socket to connect to server
	static Socket socket = null;
	
	// output buffer to server
	static ObjectOutputStream out = null;


	// input buffer from server
	static ObjectInputStream in = null;
	
	static ArrayList<String> outList = new ArrayList<String>();
	
	/**
	 * Set by the reader thread: true on start, false on you_win or you_lose.
	 */
	static boolean running = true;
	
	static boolean negate = false;
		
	public MasterListener() {
		
		// connect to the server		
		String socketIP = SwingPong.props.getProperty("ip");
		// The port is parsed outside the try, so a missing or non-numeric port throws
		// NumberFormatException out of the constructor.
		int socketPort = Integer.parseInt(SwingPong.props.getProperty("port"));
		try {

			socket = new Socket(socketIP, socketPort);
			// The output stream is built first because the ObjectInputStream constructor blocks
			// until it reads the peer's stream header.
			out = new ObjectOutputStream(socket.getOutputStream());
			// the server only sends strings and primitive values
			in = new ObjectInputStream(socket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Any object whose class descriptor is not String is refused. The
					// ClassNotFoundException reaches the read loop, which skips it, and floats
					// read with readFloat never pass through here.
					if (!String.class.getName().equals(desc.getName())) {
						throw new ClassNotFoundException(desc.getName());
					}
					return super.resolveClass(desc);
				}
			};
			// send an initial message of our name to the Server           
			myWorldRenderer.myWorld.player1.name = SwingPong.props.getProperty("name");
			// Messages are a String tag followed by its payload, here the tag and then the name
			// itself.
			out.writeObject("name");
			out.writeObject(myWorldRenderer.myWorld.player1.name);
			out.flush();
		} catch (UnknownHostException e1) {		
			e1.printStackTrace();
			System.exit(1);
		} catch (IOException e1) {
			System.out.println("No server found for IP: " + socketIP + " on port: " + socketPort + 
					"\nMake sure you run the server first and then start the client.");
			System.exit(1);
		}
		
		packetsMs = System.currentTimeMillis();
	
		// listen for the server messages and apply them to our world without synchronization
		class ServerReadThread implements Runnable {
			public void run() {
				while (true) {					
					try {
						// Payload reads must match the server's write order; ball_position, for
						// example, carries two floats for setPosition and a third for zrot. Tags
						// not listed here are ignored.
						String msg = (String) in.readObject();
						if (msg.equals("start")) {
							running = true;
						} else if (msg.equals("enemy_name")) {
							myWorldRenderer.myWorld.player2.name = (String) in.readObject();	
						} else if (msg.equals("ball_hit")) {
							if (playSFX)
								new PlayWave("/data/ball_hit.wav").start();
						} else if (msg.equals("player_hit")) {
							if (playSFX)
								new PlayWave("/data/player_hit.wav").start();
						} else if (msg.equals("ball_position")) {
							// let server set the ball position
							myWorldRenderer.myWorld.ball.setPosition(in.readFloat(), in.readFloat());
							
							myWorldRenderer.myWorld.ball.zrot = in.readFloat();
						} else if (msg.equals("player_position")) {
							// Counts player_position messages since packetsMs was stamped in the
							// constructor.
							packets++;
							// Java evaluates arguments left to right, so the first float read
							// becomes the first argument.
							myWorldRenderer.myWorld.player1.setPosition(in.readFloat(), in.readFloat());
						} else if (msg.equals("enemy_position")) {	
							myWorldRenderer.myWorld.player2.setPosition(in.readFloat(), in.readFloat());
						} else if (msg.equals("you_score")) {
							if (playSFX)
								new PlayWave("/data/you_score.wav").start();
							// Scores here follow the server's messages rather than any local
							// collision.
							myWorldRenderer.myWorld.player1.score++;
						} else if (msg.equals("enemy_score")) {	
							if (playSFX)
								new PlayWave("/data/enemy_score.wav").start();
							myWorldRenderer.myWorld.player2.score++;							
						} else if (msg.equals("you_win")) {	
							running = false;
							winner = Winner.You;
						} else if (msg.equals("you_lose")) {	
							running = false;
							winner = Winner.Enemy;
						}

					} catch (IOException e) {
						// the server is down
						System.out.println("Server is down. Exiting.");
						// Any read failure, including end of stream when the server closes, ends
						// the whole client with status 0.
						System.exit(0);
					} catch (ClassNotFoundException e) {
						// do nothing since the message from the server was wrong.
					}
				}
			}
		}
		Thread t = new Thread(new ServerReadThread());
		t.start();

		
		mp3player = new Thread(new MP3player());
		mp3player.start();
	}	
	
	/**
	 * Static fields are set when the class loads, before the constructor overwrites packetsMs with
	 * the connect time.
	 */
	static int packets = 0;
	static long packetsMs = 0;
	static Winner winner = Winner.None;
	
	/*
	 * 
	 * @see javax.media.opengl.GLEventListener#init(javax.media.opengl.GLAutoDrawable)
	 */
	public void init(GLAutoDrawable drawable) {
		viewer.init(drawable);
		lights.init(drawable);		
		myWorldRenderer.init(drawable);
	}

	/*
	 * 
	 * @see javax.media.opengl.GLEventListener#reshape(javax.media.opengl.GLAutoDrawable, int, int, int, int)
	 */
	public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height) {
		viewer.reshape(drawable, x, y, width, height);
	}
	
	/*
	 * 
	 * @see javax.media.opengl.GLEventListener#display(javax.media.opengl.GLAutoDrawable)
	 */
	public void display(GLAutoDrawable drawable) {
		outList.clear();
		
		try {
			// Pushes anything buffered on the output stream to the server once per frame; a
			// failure is only printed.
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		viewer.display(drawable);
		// OpenGL transforms the light position by the modelview matrix current at this call. Its
		// place after viewer.display therefore decides which view transform the light picks up.
		lights.display(drawable);
			
		
		myWorldRenderer.display(drawable);
		overlay.displayIfVisible(drawable, myWorldRenderer.myWorld.player1.score, myWorldRenderer.myWorld.player2.score);
	}


	
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {
	
	}

}
