/*
 * Properties tied to one file path. load reads the file into this table, and store writes the
 * table back under a fixed header. makeDefaultProperties fills the keys the client reads, such as
 * ip, port and name.
 */
package raltaVel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.UIManager;

public class MyProperties extends Properties {
	private static final long serialVersionUID = 1L;

	private String propertiesFile;

	public MyProperties(String file) {
		this.propertiesFile = file;
	}

	public void load() throws FileNotFoundException, IOException {
		InputStream in = new FileInputStream(propertiesFile);
		super.load(in);
		in.close();
	}

	public void store() throws FileNotFoundException, IOException {
		OutputStream out = new FileOutputStream(propertiesFile);
		String header = "RaltaVel properties file.";
		super.store(out, header);
		out.flush();
		out.close();
	}

	/*
	 * Defaults
	 */
	public void makeDefaultProperties() {
		// Values are strings; the port is later parsed to an int, so it must stay numeric.
		setProperty("port", "1212");
		setProperty("ip", "127.0.0.1");
		setProperty("name", "Alice");
		setProperty("look&feel", UIManager.getSystemLookAndFeelClassName());
		setProperty("decorate", "false");
	}
}
