/*
 * Plain stand-in for the configuration tool's operation status. The tool itself is not part of
 * this project; here the status only collects error messages.
 */
package dreisoft.tresos.lib2.api.log;

import java.util.ArrayList;
import java.util.List;

public class APIOperationStatus {
	private final List<String> m_errors = new ArrayList<String>();

	public void addError(String message) {
		m_errors.add(message);
	}

	public List<String> getErrors() {
		return m_errors;
	}
}
