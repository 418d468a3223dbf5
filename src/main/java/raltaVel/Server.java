package raltaVel;

import norteNia.SwingServer;

import java.io.IOException;
import java.net.ServerSocket;

import org.jbox2d.common.Vec2;

/** Main server thread. Handles collisions, game logic and synchronizing data with clients */
public class Server extends Thread {
	static boolean running = true;
	static ServerSocket socket = null;
	int serverPort = 1212;
	static ServerPlayer player1 = null;
	static ServerPlayer player2 = null;
	static MyWorld myWorld = new MyWorld();
	static boolean done = false;
	static int counter = 0;
	static int loops =0;
	static long loopsMs = 0;
	static int winScore = 11;
	

	public Server(int port) {
		serverPort = port;
	}
	
	@Override
	public void run() {
		SwingServer swingServer = new SwingServer(serverPort+"");
		loopsMs = System.currentTimeMillis();
		// init objects
		myWorld.ball.simulate();
		myWorld.player1.simulate();
		myWorld.player2.simulate();
		myWorld.leftWall.simulate();
		myWorld.rightWall.simulate();
		myWorld.topWall.simulate();
		myWorld.bottomWall.simulate();
		myWorld.forceField.simulate();
		
		// start frenzy
		myWorld.ball.body.setLinearVelocity(new Vec2(20,-100));
		
		
		// Bind socket and wait for two players to connect
		try {
			socket = new ServerSocket(serverPort);
			
			player1 = new ServerPlayer(myWorld.player1, socket);
			swingServer.statusLabel.setStatus(SwingServer.ServerStatus.ONE_CONNECTED);
			player2 = new ServerPlayer(myWorld.player2, socket);
			swingServer.statusLabel.setStatus(SwingServer.ServerStatus.TWO_CONNECTED);
			
			// make players aware of each other
			player1.enemy = player2;
			player2.enemy = player1;		
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Can't start the server on port " + serverPort + ". Closing server.");
			System.exit(1);
		}
		
		// start receiving after two players connect
		player1.run(); 
		player2.run();
				
		long lastMs = System.currentTimeMillis();
		
		while (true) { 
			if ((System.currentTimeMillis()-lastMs >= 11.666666666666668)) { // good enough
				if (running) {
					// The contact listener writes to both players' streams during the step.
					synchronized (player1) {
						synchronized (player2) {
							myWorld.step();		// run/reset
							myWorld.update();	// update
						}
					}
				}
				player1.write();
				player2.write();
				lastMs = System.currentTimeMillis();
				
				loops++;
			}		
			if (System.currentTimeMillis()-loopsMs >= 1000) {
				loops = 0;
				loopsMs = System.currentTimeMillis();
			}

			try {
				Thread.sleep(5);	// don't want to use 100% CPU
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
