/*
 * Shows the start window where the user picks between hosting a Pong server and joining one as a
 * client, with the text fields seeded from the shared `props` store. `main` loads `props` and
 * applies the look and feel on the Event Dispatch Thread before building the frame; the field
 * initializers read `props`, so that order matters. Each button writes its fields back into
 * `props`, saves them, and then either starts a `Server` or queues a `SwingClient` frame. It then
 * disposes this window.
 */
package norteNia;

import raltaVel.MyProperties;
import raltaVel.Server;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * The Swing based server and client selection frame.
 */
public class SwingPong extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A single static store is shared by the field initializers, both listeners and `main`. Its
	 * values are read when a `SwingPong` is constructed, so `props.load()` must run first.
	 */
	public static MyProperties props = new MyProperties(".properties");

	// Server text fields
	private JTextField serverPortText = new JTextField(props.getProperty("port"),12);
	// Client text fields
	private JTextField nameText = new JTextField(props.getProperty("name"),12);
	private JTextField ipText = new JTextField(props.getProperty("ip"),12);
	/**
	 * Both port fields start from the same "port" key. Whichever button is pressed writes its own
	 * field back to that key, so server and client remember one port between runs.
	 */
	private JTextField clientPortText = new JTextField(props.getProperty("port"),12);
	// Buttons
	private JButton serverButton = new JButton("Make me a server");
	private JButton clientButton = new JButton("Make me a client");

	/**************************************************************
	 * This handles server/client selection & user preferences
	 *************************************************************/
	SwingPong () {
		/**************************************************
		 * Frame
		 **************************************************/
		setTitle("Swing Pong");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setLayout(new BoxLayout(getContentPane(),BoxLayout.Y_AXIS));
		((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		/**************************************************
		 * The server pane
		 **************************************************/
		JPanel serverPane = new JPanel();
		serverPane.setBorder(new TitledBorder("Server"));
		serverPane.setAlignmentX(CENTER_ALIGNMENT);
		serverPane.setLayout(new BoxLayout(serverPane,BoxLayout.Y_AXIS));
		// A zero-height strut 260 pixels wide sets the narrowest width of this Y-axis column,
		// because BoxLayout sizes the column to its widest child.
		serverPane.add(Box.createRigidArea(new Dimension(260,0)));	// X forces size
		/**************************************************
		 * Server port i/o
		 **************************************************/
		JPanel serverPortPane = new JPanel();
		serverPortPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		serverPortPane.setLayout(new BoxLayout(serverPortPane,BoxLayout.X_AXIS));
		serverPortPane.add(new JLabel("Server port:"));
		serverPortPane.add(Box.createHorizontalGlue());
		serverPortText.setHorizontalAlignment(JTextField.RIGHT);
		// Capping the height at 30 stops BoxLayout from stretching the field vertically. The
		// horizontal glue before it takes up the spare width, which pushes the field to the right
		// edge.
		serverPortText.setMaximumSize(new Dimension(8,30)); // Y forces size
		serverPortPane.add(serverPortText);
		serverPane.add(serverPortPane);
		serverPane.add(Box.createVerticalGlue());
		serverButton.setAlignmentX(CENTER_ALIGNMENT);
		serverPane.add(serverButton);
		serverPane.add(Box.createRigidArea(new Dimension(0,8)));
		/**************************************************
		 * The client pane
		 **************************************************/
		JPanel clientPane = new JPanel();
		clientPane.setBorder(new TitledBorder("Client"));
		clientPane.setAlignmentX(CENTER_ALIGNMENT);
		clientPane.setLayout(new BoxLayout(clientPane,BoxLayout.Y_AXIS));
		/**************************************************
		 * Player name i/o
		 **************************************************/
		JPanel namePane = new JPanel();
		namePane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		namePane.setLayout(new BoxLayout(namePane,BoxLayout.X_AXIS));
		namePane.add(new JLabel("Player name:"));
		namePane.add(Box.createHorizontalGlue());
		nameText.setHorizontalAlignment(JTextField.RIGHT);
		nameText.setMaximumSize(new Dimension(8,30)); 	// Y forces size
		namePane.add(nameText);
		/**************************************************
		 * Server IP i/o
		 **************************************************/
		JPanel ipPane = new JPanel();
		ipPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		ipPane.setLayout(new BoxLayout(ipPane,BoxLayout.X_AXIS));
		ipPane.add(new JLabel("Server IP:"));
		ipPane.add(Box.createHorizontalGlue());
		ipText.setHorizontalAlignment(JTextField.RIGHT);
		ipText.setMaximumSize(new Dimension(8,30)); // Y forces size
		ipPane.add(ipText);
		/**************************************************
		 * Server port i/o
		 **************************************************/
		JPanel clientPortPane = new JPanel();
		clientPortPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		clientPortPane.setLayout(new BoxLayout(clientPortPane,BoxLayout.X_AXIS));
		clientPortPane.add(new JLabel("Server port:"));
		clientPortPane.add(Box.createHorizontalGlue());
		clientPortText.setHorizontalAlignment(JTextField.RIGHT);
		clientPortText.setMaximumSize(new Dimension(8,30)); // Y forces size
		clientPortPane.add(clientPortText);
		/**************************************************
		 * Connect button & client pane
		 **************************************************/
		clientPane.add(namePane);
		clientPane.add(ipPane);
		clientPane.add(clientPortPane);
		clientPane.add(Box.createVerticalGlue());
		clientButton.setAlignmentX(CENTER_ALIGNMENT);
		clientPane.add(clientButton);
		clientPane.add(Box.createRigidArea(new Dimension(0,8)));
		/**************************************************
		 * Glue panes to frame
		 **************************************************/
		add(serverPane);
		add(Box.createRigidArea(new Dimension(0,10)));
		add(clientPane);
		// `pack()` sizes the frame to its preferred layout. That packed size is then made the
		// minimum, so the user can enlarge the window but never shrink it below what the panes
		// need.
		pack();
		Dimension minimumSize = new Dimension(getSize());
		setMinimumSize(minimumSize);
		// Passing null centers the frame on the screen.
		setLocationRelativeTo(null);
		/**************************************************
		 * Button listeners
		 **************************************************/
		serverButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The port is saved before the server starts. A failed store is only printed, so
				// the server still starts with the typed value.
				props.setProperty("port", serverPortText.getText());
				try {
					props.store();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				/*
				 * Start the server on the chosen port, then close this frame.
				 */
				new Server(Integer.parseInt(serverPortText.getText())).start();
				// `Integer.parseInt` throws `NumberFormatException` on non-numeric or empty text,
				// which leaves the listener before this line and keeps the frame open. For
				// example, "5000" starts the server on port 5000.
				dispose();
			}
		});
		clientButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// All three client fields are written before the single `store()` call, so they
				// are saved together.
				props.setProperty("name", nameText.getText());
				props.setProperty("ip", ipText.getText());
				props.setProperty("port", clientPortText.getText());
				try {
					props.store();
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				/*
				 * Open the client frame, then close this frame.
				 */
				EventQueue.invokeLater(new Runnable() {public void run() {SwingClient frame = new SwingClient();frame.setVisible(true);}});
				// The `SwingClient` is only queued, so this frame is disposed first and the client
				// frame is built in a later event on the same thread.
				dispose();
			}
		});
	}
	
	static SwingServer swingServer;
	
	/**************************************************************
	 * Main
	 *************************************************************/
    public static void main(String[] args) {
    	/*
         * The swing specification indicates that swing components should 
         * be constructed and used only on and within the Event Dispatch Thread
         */
        EventQueue.invokeLater(new Runnable() {	
            public void run() {
                try {
					// A missing file falls back to defaults with a console note. Any other I/O
					// error prints a trace and also falls back, so `props` always has values
					// before the frame reads them.
					props.load();
				} catch (FileNotFoundException e) {
					System.out.println("Properties file not found. Using defaults.");
					props.makeDefaultProperties();
				} catch (IOException e) {
					e.printStackTrace();
					props.makeDefaultProperties();
				}
                try {
                	// The look-and-feel class name comes from `props`. Any failure, such as an
                	// unknown class, leaves the current look and feel in place.
                	UIManager.setLookAndFeel(props.getProperty("look&feel"));
                } catch (Exception e) {
                	System.out.println("Look & feel not found on system. Using default.");
                }
                // Only the exact text "true" turns on look-and-feel window decorations. This must
                // be set before the frame is created, because Swing applies it to frames made
                // afterwards.
                if (props.getProperty("decorate").equals("true"))
                	setDefaultLookAndFeelDecorated(true);
                else
                	setDefaultLookAndFeelDecorated(false);
                // The frame is built after the look and feel and the decoration flag are set, so
                // its components pick both up.
                SwingPong frame = new SwingPong();
                frame.setVisible(true);
            }
        });
    }
}
