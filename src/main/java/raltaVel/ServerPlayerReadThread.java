package raltaVel;

import java.io.IOException;

import org.jbox2d.common.Vec2;

class ServerPlayerReadThread extends Thread {
	ServerPlayer player = null;
	
	ServerPlayerReadThread(ServerPlayer player) {
		this.player = player;
	}
		
	public void run() {
		while (Server.running) {
			try {
				String msg = (String)player.in.readObject();
				
				
				/** We receive name of the sending player and, once the second
				player's name arrives, send enemy names to both players */ 
				if (msg.equals("name")) {
					player.player.name = (String)player.in.readObject();
					// Either player's name may be read first.
					if (!player.enemy.player.name.equals("")) {
						// The server loop writes to the same streams: one writer at a time.
						synchronized (Server.player1) {
							Server.player1.out.writeObject("enemy_name");
							Server.player1.out.writeObject(Server.player2.player.name);
						}
						synchronized (Server.player2) {
							Server.player2.out.writeObject("enemy_name");
							Server.player2.out.writeObject(Server.player1.player.name);
						}
					}
				}
				
				// set joint
				if (msg.equals("add_joint") || msg.equals("move_joint")) {
					Vec2 joint = new Vec2(player.in.readFloat(), player.in.readFloat());
					if (player.equals(Server.player2))
						joint.negateLocal();
					if (msg.equals("add_joint"))
						player.player.addJoint(joint.x, joint.y);
					else
						player.player.moveJoint(joint.x, joint.y);
				}
				
				// remove joint
				if (msg.equals("remove_joint"))
					player.player.removeJoint();
				
				// set player velocity
				if (msg.equals("player_velocity")) {
					player.player.body.setLinearVelocity(new Vec2(player.in.readFloat(), player.in.readFloat()));
				}
				
				// set player position
				if (msg.equals("player_position")) {
					player.player.body.setXForm(new Vec2(player.in.readFloat(), player.in.readFloat()), 0);
				}
			}  catch (IOException e) {
				try {
					player.socket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
					e.printStackTrace();
					continue;
				}
				break;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}				
	}
}
