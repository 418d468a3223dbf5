package raltaVel;

import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.jbox2d.common.Vec2;

/** <p>
 * On server, ServerPlayer objects are used to handle network connections - 
 * reading and writing objects to/from client. Also sends positions of the
 * ball, the player and the enemy (other player) to the client.
 * </p> 
 */
public class ServerPlayer {
	Socket socket = null;
	
	ObjectOutputStream out = null;
	ObjectInputStream in = null;
	
	ServerPlayer enemy = null;
	ServerPlayerReadThread thread = null;
	Player player = null;
	static long ppsMs = 0;
	static int pps = 0;
	
	public ServerPlayer(Player player, ServerSocket socket) {
		this.player = player;
		ppsMs = System.currentTimeMillis();
		
		// creates a socket connection
		try {
			this.socket = socket.accept();
			out = new ObjectOutputStream(this.socket.getOutputStream());
			// clients only send strings and primitive values
			in = new ObjectInputStream(this.socket.getInputStream()) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!String.class.getName().equals(desc.getName()))
						throw new InvalidClassException(desc.getName(), "Unexpected class in stream");
					return super.resolveClass(desc);
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					throw new InvalidClassException("Unexpected proxy class in stream");
				}
			};
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Can't connect a player. Closing server.");
			System.exit(1);
		}
	}
	
	// writes objects to the player
	synchronized void write() {
		try {
			// copies, so mirroring for player 2 doesn't move the bodies themselves
			Vec2 ballPosition = Server.myWorld.ball.body.getXForm().position.clone();
			Vec2 playerPosition = player.body.getPosition().clone();
			Vec2 enemyPosition = enemy.player.body.getPosition().clone();
			
			if (this.equals(Server.player2)) {
				ballPosition.negateLocal();
				playerPosition.negateLocal();
				enemyPosition.negateLocal();
			}
			
			out.writeObject("ball_position");
			out.writeFloat(ballPosition.x);
			out.writeFloat(ballPosition.y);
			out.writeFloat(Server.myWorld.ball.body.getAngle());
			out.writeObject("player_position");
			out.writeFloat(playerPosition.x);
			out.writeFloat(playerPosition.y);
			out.writeObject("enemy_position");
			out.writeFloat(enemyPosition.x);
			out.writeFloat(enemyPosition.y);
			
			if (System.currentTimeMillis()-ppsMs >= 1000) {
				pps = 0;
				ppsMs = System.currentTimeMillis();
			} else {
				pps++;
			}
			out.flush();
			
		} catch (IOException e1) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			System.out.println("Can't write(). Closing server.");
			System.exit(1);
		}
	}
	
	void run() {
		thread = new ServerPlayerReadThread(this);
		thread.start();
	}
}
