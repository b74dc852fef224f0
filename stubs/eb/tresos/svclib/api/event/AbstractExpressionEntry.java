/*
 * Replacement for the service library's entry base class, which can't be had. It maps the
 * attributes that every entry element carries and keeps the entries whose condition holds against
 * the module configuration.
 */
package eb.tresos.svclib.api.event;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.simpleframework.xml.Attribute;

public abstract class AbstractExpressionEntry {
	// the entry's name
	@Attribute(name = "name", required = false)
	private String m_name;

	// an optional XPath 1.0 condition on the module configuration
	@Attribute(name = "expression", required = false)
	private String m_expression;

	/**
	 * Returns a new list of the entries whose expression is absent or evaluates to true against the
	 * node of the context, in their order. An entry whose expression can't be evaluated is dropped
	 * and an error is added to the status.
	 */
	public static <T extends AbstractExpressionEntry> Collection<T> preprocess(DCtxt moduleConfigCtxt,
			Collection<T> entries, APIOperationStatus status) {
		List<T> result = new ArrayList<T>();
		if (entries == null)
			return result;
		XPath xpath = XPathFactory.newInstance().newXPath();
		for (T entry : entries) {
			AbstractExpressionEntry base = entry;
			if (base.m_expression == null) {
				result.add(entry);
				continue;
			}
			try {
				if ((Boolean) xpath.evaluate(base.m_expression, moduleConfigCtxt.getNode(), XPathConstants.BOOLEAN))
					result.add(entry);
			} catch (XPathExpressionException e) {
				status.addError("Entry '" + base.m_name + "': cannot evaluate expression '" + base.m_expression
						+ "': " + e.getMessage());
			}
		}
		return result;
	}
}
