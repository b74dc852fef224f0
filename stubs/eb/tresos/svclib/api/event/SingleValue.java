/*
 * Replacement for the service library's value element, which can't be had: it holds the text of
 * one element of a service-needs file.
 */
package eb.tresos.svclib.api.event;

import org.simpleframework.xml.Text;

public class SingleValue {
	@Text(required = false)
	private String m_value;

	public SingleValue(@Text(required = false) String value) {
		m_value = value;
	}

	public String getValue() {
		return m_value;
	}
}
