/*
 * Lets the user pick one of the installed Swing look-and-feels and whether it also decorates
 * windows, and writes both choices into the shared properties object. The list shows theme names
 * in the order of installedThemes, so a list index is also an index into that array; the selection
 * listener shows the chosen class name and Save stores it under "look&feel". The decoration
 * checkbox writes "decorate" into the properties as soon as it is clicked, while props.store() is
 * called only from Save. The label tells the user that changes apply after a restart.
 */
package norteNia;

import raltaVel.MyProperties;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SwingLookAndFeelList extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * A reference to SwingPong's static properties object, not a copy.
	 */
	private MyProperties props = SwingPong.props;

	// List model.
	private DefaultListModel lItems = new DefaultListModel();

	// List and components
	private JList lst = new JList(lItems);
	private JTextArea classText = new JTextArea();
	private JCheckBox decorationCheckBox = new JCheckBox(
					"Use this theme for window decoration too.");
	private JLabel restartLabel = new JLabel(
					"(Changes will take effect after app restart.)");
	private JButton cancelButton = new JButton("Cancel");
	private JButton saveButton = new JButton("Save");

	// Installed swing themes.
	private static LookAndFeelInfo[] installedThemes = UIManager
					.getInstalledLookAndFeels();

	/** ********************************************* *
	 * THIS IS LIST LISTENER, CHECKING THE THEME NAME *
	 * ********************************************** */
	private ListSelectionListener listListener = new ListSelectionListener() {
			// Events with getValueIsAdjusting() true are skipped so the text updates once per
			// finished selection.
			public void valueChanged(ListSelectionEvent e) {
					if (e.getValueIsAdjusting())
							return;
					// Selection is put back on index 0 when emptied, so the array lookup below
					// gets a valid index whenever themes exist.
					if (lst.isSelectionEmpty())
							lst.setSelectedIndex(0);
					LookAndFeelInfo selectedTheme = installedThemes[lst.getSelectedIndex()];
					classText.setText(selectedTheme.getClassName());
			}
	};

	/** ********************************************* *
	 * THIS IS SAVE BUTTON LISTENER, SETTING THEME *
	 * ********************************************** */
	private ActionListener saveButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					// Stores the class name, not the display name, since a look-and-feel is loaded
					// by its class name.
					props.setProperty("look&feel",
									installedThemes[lst.getSelectedIndex()].getClassName());

					// A failed store is only printed; the dialog still closes below, and the
					// look&feel value stays set in memory.
					try {
							props.store();
					} catch (FileNotFoundException e1) {
							e1.printStackTrace();
					} catch (IOException e1) {
							e1.printStackTrace();
					}

					dispose();
			}
	};

	/** ************************************************** *
	 * THIS IS CANCEL BUTTON LISTENER, KILLING THE DIALOG *
	 * *************************************************** */
	private ActionListener cancelButtonListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					dispose();
			}
	};

	/** ********************************************************* *
	 * THIS IS DECORATION CHECKBOX LISTENER, SETTING THE OPTION *
	 * ********************************************************** */
	private ActionListener decorationCheckBoxListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					// Writes decorate as the strings "true" or "false", matching the comparison
					// the constructor makes when reading it.
					if (decorationCheckBox.isSelected()) {
							props.setProperty("decorate", "true");
					} else {
							props.setProperty("decorate", "false");
					}
			}
	};

	/** ************************* *
	 * CONSTRUCTOR. SETTING UP * *
	 * ************************* */
	public SwingLookAndFeelList(JFrame parent) {

			// Super.
			super(parent, "Look and Feel", true);

			// Set selection mode.
			lst.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			// Add name of every installed theme to dialog list.
			for (LookAndFeelInfo i : installedThemes) {
					// Names are added in installedThemes order, which keeps list index i pointing
					// at installedThemes[i].
					this.lItems.addElement(i.getName());
			}

			// Select first list item.
			lst.setSelectedIndex(0);

			// Class name text is read-only.
			classText.setEditable(false);

			// Get decorations option value.
			if (props.getProperty("decorate").equals("true")) {
					// A decorate property must exist, as equals is called on the returned value.
					decorationCheckBox.setSelected(true);
			} else {
					decorationCheckBox.setSelected(false);
			}

			// Set Layout.
			setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
			((JComponent) this.getContentPane()).setBorder(BorderFactory
							.createEmptyBorder(10, 10, 10, 10));
			// Theme list caption.
			JPanel mainPane = new JPanel();
			mainPane.setAlignmentX(CENTER_ALIGNMENT);

			mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));

			mainPane.add(new JLabel("Java theme name:"));

			// Small spare space.
			mainPane.add(Box.createRigidArea(new Dimension(0, 4)));

			// Theme list and information.
			JScrollPane lstPane = new JScrollPane(lst);
			// Left alignment lines the list and the class text up along one edge within mainPane.
			lstPane.setAlignmentX(LEFT_ALIGNMENT);
			mainPane.add(lstPane);
			// Class name of the chosen theme.
			classText.setAlignmentX(LEFT_ALIGNMENT);
			mainPane.add(classText);

			// Small spare space.
			mainPane.add(Box.createRigidArea(new Dimension(0, 4)));

			mainPane.add(decorationCheckBox);

			// Save and cancel.
			JPanel savePane = new JPanel();
			savePane.setLayout(new BoxLayout(savePane, BoxLayout.X_AXIS));
			// The glue takes the spare width, pushing Cancel and Save to the right with 10 pixels
			// between them.
			savePane.add(Box.createHorizontalGlue());
			savePane.add(cancelButton);
			savePane.add(Box.createRigidArea(new Dimension(10, 0)));
			savePane.add(saveButton);

			// Set restart label.
			restartLabel.setAlignmentX(CENTER_ALIGNMENT);
			Font font = new Font("SansSerif", Font.PLAIN, 11);
			restartLabel.setForeground(Color.GRAY);
			restartLabel.setFont(font);

			add(mainPane);
			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 20)));

			add(restartLabel);

			// Spare space.
			add(Box.createRigidArea(new Dimension(0, 26)));

			add(savePane);

			// Adjust size.
			pack();
			Dimension minimumSize = new Dimension(this.getSize());
			this.setMinimumSize(minimumSize);

			// Set relative location.
			this.setLocationRelativeTo(null);

			// Listeners are attached only after the initial selection and layout, so
			// setSelectedIndex(0) above fires no listener.
			lst.addListSelectionListener(listListener);
			cancelButton.addActionListener(cancelButtonListener);
			saveButton.addActionListener(saveButtonListener);
			decorationCheckBox.addActionListener(decorationCheckBoxListener);
	}
}
