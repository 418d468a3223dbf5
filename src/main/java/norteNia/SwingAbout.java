/*
 * Builds a modal about dialog whose content pane stacks, top to bottom, a logo image, two credit
 * lines, a music credit, a version line and an OK button, separated by fixed-height rigid areas.
 * All layout, colours and the OK action are set once in the constructor, and OK disposes the
 * dialog, which returns from the caller's blocking setVisible(true).
 */
package norteNia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class SwingAbout extends JDialog {

	private static final long serialVersionUID = 1L;

	public SwingAbout(JFrame parent) {

			// Super.
			super(parent, "About RaltaVel", true);

			// Version.
			String version = "0.6.2";

			// Set Layout.
			setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
			((JComponent) getContentPane()).setBorder(BorderFactory.createEmptyBorder(
							10, 10, 10, 10));

			// Spare space.
			add(Box.createRigidArea(new Dimension(300, 30)));

			// Logo.
			JLabel logoLabel = new JLabel();
			// The logo is read from the classpath at /data/logo.png, resolved from the root
			// because of the leading slash.
			Icon logoIcon = new ImageIcon(this.getClass().getResource("/data/logo.png"));
			logoLabel.setIcon(logoIcon);
			// BoxLayout on the Y axis places each child by its alignmentX, so every child here is
			// centred this way.
			logoLabel.setAlignmentX(CENTER_ALIGNMENT);
			((JComponent) this.getContentPane()).setBackground(Color.getHSBColor(
							0.55f, 0.34f, 0.73f));
			add(logoLabel);

			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 20)));

			// Developers.
			JLabel firstAuthorLabel = new JLabel("Alex Sample");
			firstAuthorLabel.setAlignmentX(CENTER_ALIGNMENT);
			firstAuthorLabel.setForeground(Color.getHSBColor(0.55f, 0.26f, 0.97f));
			add(firstAuthorLabel);

			JLabel secondAuthorLabel = new JLabel("Jordan Example");
			secondAuthorLabel.setAlignmentX(CENTER_ALIGNMENT);
			secondAuthorLabel.setForeground(Color.getHSBColor(0.55f, 0.26f, 0.97f));
			add(secondAuthorLabel);

			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 20)));

			// Sound.
			JLabel musicLabel = new JLabel("Music by Sam Placeholder");
			musicLabel.setAlignmentX(CENTER_ALIGNMENT);
			musicLabel.setForeground(Color.getHSBColor(0.55f, 0.30f, 0.90f));
			add(musicLabel);

			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 20)));

			// Version.
			JLabel versionLabel = new JLabel("Version: " + version);
			versionLabel.setAlignmentX(CENTER_ALIGNMENT);
			versionLabel.setForeground(Color.getHSBColor(0.55f, 0.30f, 0.90f));
			add(versionLabel);

			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 20)));

			// Ok button.
			JButton okButton = new JButton("OK");
			okButton.setAlignmentX(CENTER_ALIGNMENT);
			add(okButton);

			// Adjust size.
			pack();
			// Copying the packed size as the minimum size keeps the user from shrinking the dialog
			// below the space pack() computed for its contents.
			Dimension minimumSize = new Dimension(this.getSize());
			this.setMinimumSize(minimumSize);

			// Set relative location.
			this.setLocationRelativeTo(null);

			// dispose() releases the window, and because the dialog is modal this hands control
			// back to the code that showed it.
			okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
							dispose();
					}
			});
	}

}
