/*
 * Builds the main window: a frame holding one OpenGL canvas, driven at 60 frames per second by an
 * FPSAnimator, with File, Settings and Help menus. Rendering is handed to a MasterListener
 * attached to the canvas, and mouse and key input go to listeners that share MasterListener's
 * static viewer; the menu toggles likewise change static state on MasterListener. initComponents()
 * must run first in the constructor because it creates the canvas that every later step uses. The
 * static block makes popup menus heavyweight so they draw over the heavyweight GLCanvas instead of
 * being hidden behind it.
 */
package norteNia;

import com.sun.opengl.util.FPSAnimator;

import raltaVel.MasterListener;
import raltaVel.MyKeyListener;
import raltaVel.MyMouseListener;

import obriRex.MP3player;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SwingClient extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in the constructor and stopped by the window-closing handler before the process
	 * exits.
	 */
	private FPSAnimator animator;

	static { JPopupMenu.setDefaultLightWeightPopupEnabled(false); }

	/** ********************** *
	 * PRIVATE MEMBERS *
	 * *********************** */
	// MAIN MENU.
	private JMenuBar menuBar = new JMenuBar();

	// MENUS.
  private JMenu fileMenu = new JMenu("File");
	private JMenu settingsMenu = new JMenu("Settings");
	private JMenu helpMenu = new JMenu("Help");
	// MENU ITEMS.
	private JMenuItem[] file = new JMenuItem[] { new JMenuItem("Exit", KeyEvent.VK_X) };
	private JMenuItem[ ] settings = new JMenuItem[] { new JMenuItem("Look and Feel...", KeyEvent.VK_L) };
	/**
	 * Index 0 is music and index 1 is sound effects; CheckBoxListener reads soundToggles[0]
	 * directly, so this order matters.
	 */
	private JCheckBoxMenuItem[] soundToggles = new JCheckBoxMenuItem[] { new JCheckBoxMenuItem("Play music", true), new JCheckBoxMenuItem("Play sfx", true) };
	private JCheckBoxMenuItem[] displayToggles = new JCheckBoxMenuItem[] { new JCheckBoxMenuItem("Display overlay", true), new JCheckBoxMenuItem("Wireframe", false), new JCheckBoxMenuItem("Flat shading", true), new JCheckBoxMenuItem("Cull faces", true) };
	private JMenuItem[] help = new JMenuItem[] { new JMenuItem("About RaltaVel", KeyEvent.VK_A) };
	// DIALOGS.
	private SwingAbout aboutDialog = new SwingAbout(null);
	/**
	 * Both dialogs are built once, with no parent, when the frame is constructed, and are reshown
	 * on each menu selection; the look-and-feel dialog reads its properties at that moment.
	 */
	private SwingLookAndFeelList lookAndFeelDialog = new SwingLookAndFeelList(null);

	// OpenGL renderer surface.
	private GLCanvas canvas;

	/** ******************************** *
	 * MENU ITEM LISTENERS *
	 * ********************************* */
	class MenuListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			JMenuItem target = (JMenuItem) e.getSource();
			// A JMenuItem's action command defaults to its text, so dispatch compares against the
			// labels given in the field arrays; renaming a label without changing the matching
			// string here disconnects it.
			String actionCommand = target.getActionCommand();
			if (actionCommand.equals("Exit")) {
					dispose();
					System.exit(0);
			}
			if (actionCommand.equals("Look and Feel...")) {
					lookAndFeelDialog.setVisible(true);
			}
			if (actionCommand.equals("About RaltaVel")) {
					aboutDialog.setVisible(true);
			}
		}
	};

	/** *************************************** *
	 * CHECKBOX MENU ITEM LISTENERS *
	 * **************************************** */
	class CheckBoxListener implements ItemListener {
		/**
		 * Item events fire on both selection and deselection, so each display branch toggles once
		 * per click.
		 */
		public void itemStateChanged(ItemEvent e) {
			JCheckBoxMenuItem target = (JCheckBoxMenuItem) e.getSource();
			String actionCommand = target.getActionCommand();
			if (actionCommand.equals("Display overlay")) {
					MasterListener.overlay.toggleVisibility();
			} else if (actionCommand.equals("Wireframe")) {
					MasterListener.viewer.toggleWireframe();
			} else if (actionCommand.equals("Flat shading")) {
					MasterListener.viewer.toggleShading();
			} else if (actionCommand.equals("Cull faces")) {
					MasterListener.viewer.toggleCullFaces();
			} else if (actionCommand.equals("Play music")) {
					// Each time music is switched on, a new player thread is started; switching
					// off only clears playMusic, which the player's loop reads to stop on its own.
					if (soundToggles[0].isSelected()) {
							// Flag must be set before the player thread checks it.
							MasterListener.playMusic = true;
							MasterListener.mp3player = new Thread(new MP3player());
							MasterListener.mp3player.start();
						} else {
							MasterListener.playMusic = false;
						}
			} else if (actionCommand.equals("Play sfx")) {
					// Flips the flag on each state change instead of reading the checkbox.
					MasterListener.playSFX = (MasterListener.playSFX) ? false : true;
			}
		}
	}

	// Constructor.
	public SwingClient() {
			// Initialize components.
			this.initComponents();
	
			// Window title.
			this.setTitle("RaltaVel Client");
	
			// MasterListener renders the canvas.
			this.canvas.addGLEventListener(new MasterListener());
	
			// Mouse listener.
			MyMouseListener myMouseListener = new MyMouseListener(MasterListener.viewer);
			// One listener object handles clicks, motion and wheel events, all acting on the
			// shared viewer.
			this.canvas.addMouseListener(myMouseListener);
			this.canvas.addMouseMotionListener(myMouseListener);
			this.canvas.addMouseWheelListener(myMouseListener);
			
			// Key listener.
			MyKeyListener myKeyListener = new MyKeyListener(MasterListener.viewer);
			this.canvas.addKeyListener(myKeyListener);
	
			// SwingFrame animator set to 60 FPS.
			this.animator = new FPSAnimator(this.canvas, 60);
	
			// Start animator.
			this.animator.start();
	
			// Allow the canvas to shrink down to 0x0.
			this.canvas.setMinimumSize(new Dimension());
	
			// Handle close operation.
			 this.addWindowListener(new WindowAdapter() {
					// stop() and System.exit are run on a fresh thread rather than on the
					// event-dispatch thread that delivers this callback.
					@Override
					public void windowClosing(WindowEvent e) {
							// Handle through different thread.
							new Thread(new Runnable() {
									public void run() {
											// Halt animator thread.
											animator.stop();
											// Execute shutdown hooks and exit application.
											System.exit(0);
									}
							}).start();
					}
			});
	}

	@Override
	public void setVisible(boolean value) {
			if (!value) {
					animator.stop();
			}
			super.setVisible(value);
			if (!value) {
					animator.start();
			}
	}

	// Initialize components.
	private void initComponents() {
			// Create OpenGL canvas.
			this.canvas = new GLCanvas(this.createGLCapabilites());
	
			// Set default close operation.
			this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	
			// New menu item listeners.
			MenuListener memuListener = new MenuListener();
			// One instance of each listener serves every item of its kind.
			CheckBoxListener checkBoxListener = new CheckBoxListener();
	
			// Set Mnemonics.
			fileMenu.setMnemonic(KeyEvent.VK_F);
			settingsMenu.setMnemonic(KeyEvent.VK_S);
			helpMenu.setMnemonic(KeyEvent.VK_H);
	
			// Add menus to menu bar.
			menuBar.add(fileMenu);
			menuBar.add(settingsMenu);
			menuBar.add(helpMenu);
	
			// Set menu bar.
			this.setJMenuBar(menuBar);
	
			// Add file menu items.
			for (JMenuItem i : file) {
					i.addActionListener(memuListener);
					fileMenu.add(i);
			}
	
			// Add settings menu items.
			for (JMenuItem i : settings) {
					i.addActionListener(memuListener);
					settingsMenu.add(i);
			}
	
			// Separators split the settings menu into the look-and-feel item, the sound toggles
			// and the display toggles.
			settingsMenu.addSeparator();
	
			// Add sound menu toggles.
			soundToggles[0].setMnemonic(KeyEvent.VK_M);
			soundToggles[1].setMnemonic(KeyEvent.VK_S);
			for (JCheckBoxMenuItem i : soundToggles) {
					i.addItemListener(checkBoxListener);
					settingsMenu.add(i);
			}
	
			settingsMenu.addSeparator();
	
			// Add display menu toggles.
			displayToggles[0].setMnemonic(KeyEvent.VK_O);
			displayToggles[1].setMnemonic(KeyEvent.VK_W);
			// VK_F here belongs to an item inside the Settings menu, so it is separate from the
			// File menu's VK_F mnemonic on the menu bar.
			displayToggles[2].setMnemonic(KeyEvent.VK_F);
			displayToggles[3].setMnemonic(KeyEvent.VK_C);
			for (JCheckBoxMenuItem i : displayToggles) {
					i.addItemListener(checkBoxListener);
					settingsMenu.add(i);
			}
	
			// Add help menu items.
			for (JMenuItem i : help) {
					i.addActionListener(memuListener);
					helpMenu.add(i);
			}
	
			// Set vertical layout.
			setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
	
			// Set canvas size.
			canvas.setSize(MasterListener.viewer.winWidth, MasterListener.viewer.winHeight);
			
			// Add canvas to frame.
			add(this.canvas);
	
			// Set frame size.
			pack();
	
			// Set relative location.
			setLocationRelativeTo(null);
	}

	// OpenGL capabilities.
	private GLCapabilities createGLCapabilites() {
			// Requests hardware rendering with 2-sample multisampling; setSampleBuffers(true)
			// enables the sample buffers that the sample count applies to.
			GLCapabilities capabilities = new GLCapabilities();
			// Use hardware rendering.
			capabilities.setHardwareAccelerated(true);
			// Set antialiasing to Multisample 2.0.
			capabilities.setNumSamples(2);
			capabilities.setSampleBuffers(true);
			return capabilities;
	}

}
