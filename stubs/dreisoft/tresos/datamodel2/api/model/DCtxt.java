/*
 * Plain stand-in for the configuration tool's data-model context. The tool itself is not part of
 * this project; here the context only holds the module configuration as a DOM node.
 */
package dreisoft.tresos.datamodel2.api.model;

import org.w3c.dom.Node;

public class DCtxt {
	private final Node m_node;

	public DCtxt(Node node) {
		m_node = node;
	}

	public Node getNode() {
		return m_node;
	}
}
