/*
 * Builds and shows a small status window for a running server, listing its internet IP, ethernet
 * IP, port and a colored game status. The constructor fills the labels first, lays out four label
 * rows, packs, fixes the minimum size and makes itself visible. So creating an instance is enough
 * to show it. Callers then move `statusLabel` through the `ServerStatus` states as players join.
 */
package norteNia;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The server GUI. Displays IP addresses, port and game status.
 */
public class SwingServer extends JFrame {
	
	private static final long serialVersionUID = 1L;

	/**
	 * These three states are the only inputs `StatusLabel.setStatus` maps to text and color.
	 */
	public enum ServerStatus {
		WAITING,
		ONE_CONNECTED,
		TWO_CONNECTED
	}

	/**
	 * Kept public so code outside the frame can change the status after construction.
	 */
	public StatusLabel statusLabel = new StatusLabel();
	JLabel internetLabel = new JLabel();
	JLabel ethernetLabel = new JLabel();
	JLabel portLabel = new JLabel();

	public SwingServer(String port) {
		// Get ethernet & internet IP addresses
		portLabel.setText(port);
		// Each retriever is handed the label it fills. A local-address failure only prints a
		// trace, while an external failure puts "Internet is down." into the internet label
		// instead.
		try {
			new IpLocalRetriever(ethernetLabel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			new IpExternalRetriever(internetLabel);
		} catch (Exception e) {
			internetLabel.setText("Internet is down.");
		}
		// Every new window starts in the red WAITING state, before any player connects.
		statusLabel.setStatus(ServerStatus.WAITING);
		// Frame
		setTitle("RaltaVel Server");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));
		((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Set minimum size
		add(Box.createRigidArea(new Dimension(260,0)));
		// Data panels
		JPanel internetPane = new JPanel();
		internetPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		internetPane.setLayout(new BoxLayout(internetPane,BoxLayout.X_AXIS));
		internetPane.add(new JLabel("Internet IP:"));
		internetPane.add(Box.createHorizontalGlue());
		internetPane.add(internetLabel);
		add(internetPane);
		JPanel ethernetPane = new JPanel();
		ethernetPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		ethernetPane.setLayout(new BoxLayout(ethernetPane,BoxLayout.X_AXIS));
		ethernetPane.add(new JLabel("Ethernet IP:"));
		ethernetPane.add(Box.createHorizontalGlue());
		ethernetPane.add(ethernetLabel);
		add(ethernetPane);
		JPanel portPane = new JPanel();
		portPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		portPane.setLayout(new BoxLayout(portPane,BoxLayout.X_AXIS));
		portPane.add(new JLabel("Port:"));
		portPane.add(Box.createHorizontalGlue());
		portPane.add(portLabel);
		add(portPane);
		JPanel statusPane = new JPanel();
		statusPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		statusPane.setLayout(new BoxLayout(statusPane,BoxLayout.X_AXIS));
		statusPane.add(new JLabel("Status:"));
		statusPane.add(Box.createHorizontalGlue());
		statusPane.add(statusLabel);
		add(statusPane);
		// Pack frame
		pack();
		// The packed size becomes the minimum, so the window cannot shrink below its four rows and
		// the 260-pixel strut.
		Dimension minimumSize = new Dimension(getSize());
		setMinimumSize(minimumSize);
		setLocation(10,10);
		// The frame shows itself at the end of the constructor, fixed near the top-left corner of
		// the screen.
		setVisible(true);
	}
	
	/**
	 * As a non-static inner class, each `StatusLabel` belongs to a `SwingServer` instance.
	 */
	public class StatusLabel extends JLabel{
		private static final long serialVersionUID = 1L;

		/**
		 * Each of the three states sets both the text and the color. For example, ONE_CONNECTED
		 * gives orange "Player1 connected...".
		 */
		public void setStatus (ServerStatus status) {
			switch (status) {
				case WAITING :
					super.setText("Waiting for players...");
					super.setForeground(Color.RED);
					break;
				case ONE_CONNECTED :
					super.setText("Player1 connected...");
					super.setForeground(Color.ORANGE);
					break;
				case TWO_CONNECTED :
					super.setText("Game on!");
					super.setForeground(Color.GREEN);
					break;
			}
		}
	}
}
