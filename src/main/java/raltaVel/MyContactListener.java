/*
 * A server-side jbox2d contact listener that turns each new contact involving the ball into
 * messages for both clients. Side-wall and paddle hits only send sound tags. A ball reaching the
 * top or bottom wall scores for player 1 or player 2, resets the world and tells each client from
 * its own side. The match ends once the scorer reaches Server.winScore, and persist and remove do
 * nothing.
 */
package raltaVel;

import java.io.IOException;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.ContactListener;
import org.jbox2d.dynamics.contacts.ContactPoint;

/**
 * A collision listener.
 * 
 */
class MyContactListener implements ContactListener {
	
	public MyContactListener() {
	}

	/* (non-Javadoc)
	 * @see org.jbox2d.dynamics.ContactListener#add(org.jbox2d.dynamics.ContactPoint)
	 */
	public void add(ContactPoint point) {
		// Either shape of the pair may belong to the ball, so every test below checks both bodies.
		Body body1 = point.shape1.getBody();
		Body body2 = point.shape2.getBody();
		
		// tell the clients the ball hit a side wall
		if (		
				(body1.equals(Server.myWorld.leftWall.body) || body1.equals(Server.myWorld.rightWall.body) ||
						body2.equals(Server.myWorld.leftWall.body) || body2.equals(Server.myWorld.rightWall.body))
	        	&& (body1 == Server.myWorld.ball.body || body2 == Server.myWorld.ball.body)
        		) {
			// Both writes share one try, so if the write to player 1 fails, player 2 is not sent
			// this tag.
			try {
				Server.player1.out.writeObject("ball_hit");
				Server.player2.out.writeObject("ball_hit");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// tell the clients the ball hit a paddle
		if (		
				(body1.equals(Server.myWorld.player1.body) || body1.equals(Server.myWorld.player2.body) ||
						body2.equals(Server.myWorld.player1.body) || body2.equals(Server.myWorld.player2.body))
	        	&& (body1 == Server.myWorld.ball.body || body2 == Server.myWorld.ball.body)
	        ) {
			try {
				Server.player1.out.writeObject("player_hit");
				Server.player2.out.writeObject("player_hit");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		
        // ball reaching the top wall scores for the first player
		if ((body1 == Server.myWorld.topWall.body || body2 == Server.myWorld.topWall.body)
				&& (body1 == Server.myWorld.ball.body || body2 == Server.myWorld.ball.body) 
				) {
			
	        System.out.println("Player1 scored.");
	        Server.myWorld.player1.score++;
	        Server.myWorld.reset();
			
			try {
				// Each client hears the goal from its own side: the scorer gets you_score and the
				// other gets enemy_score, which the client maps to its player1 or player2 score.
				Server.player1.out.writeObject("you_score");
				Server.player2.out.writeObject("enemy_score");
				// The equality fires once, on the goal that brings the score to winScore, for
				// example the fifth goal when winScore is 5.
				if (Server.player1.player.score == Server.winScore) {
					Server.player1.out.writeObject("you_win");
					Server.player2.out.writeObject("you_lose");
					Server.running = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
        // ball reaching the bottom wall scores for the second player
		if ((body1 == Server.myWorld.bottomWall.body || body2 == Server.myWorld.bottomWall.body)
				&& (body1 == Server.myWorld.ball.body || body2 == Server.myWorld.ball.body) 
				) {
			
	        System.out.println("Player2 scored.");
	        Server.myWorld.player2.score++;
	        Server.myWorld.reset();
			
			try {
				Server.player1.out.writeObject("enemy_score");
				Server.player2.out.writeObject("you_score");
				if (Server.player2.player.score == Server.winScore) {
					Server.player1.out.writeObject("you_lose");
					Server.player2.out.writeObject("you_win");
					Server.running = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.jbox2d.dynamics.ContactListener#persist(org.jbox2d.dynamics.ContactPoint)
	 */
	public void persist(ContactPoint point) {
	}

	/* (non-Javadoc)
	 * @see org.jbox2d.dynamics.ContactListener#remove(org.jbox2d.dynamics.ContactPoint)
	 */
	public void remove(ContactPoint point) {
	}
}
