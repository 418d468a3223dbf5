package norteNia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JLabel;

/**
 * Asks a "what is my IP" web service for this machine's internet address and puts the answer into
 * the label. Throws when the service can't be reached.
 */
public class IpExternalRetriever {

	public IpExternalRetriever(JLabel label) throws IOException {
		// The service's address is a setting: -DipService=http://host:port/ points it elsewhere.
		URLConnection connection = new URL(System.getProperty("ipService",
				"http://checkip.amazonaws.com/")).openConnection();
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		// The service answers with the address alone.
		label.setText(in.readLine().trim());
		in.close();
	}
}
