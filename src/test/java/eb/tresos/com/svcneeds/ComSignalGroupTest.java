/*
 * Checks that a signal group's members are all read in document order, even when the group's own
 * values sit between them. It also checks that absent values come back empty rather than missing.
 */
package eb.tresos.com.svcneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.com.svcneeds.ComSignalGroup.ComGroupSignalEntry;
import eb.tresos.com.svcneeds.ComSignalGroup.SignalGroupEntry;

import java.util.Iterator;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class ComSignalGroupTest {
	@Test
	public void readsGroupMembersBeforeAndAfterItsOwnValues() throws Exception {
		ComSignalGroup groups = new Persister().read(ComSignalGroup.class,
				"<com:signalGroups xmlns:com=\"http://www.tresos.de/_project/AutoCore/com.signalGroups_1.xsd\">"
						+ "<com:signalGroup name=\"G\">"
						+ "<com:comGroupSignal name=\"M1\"><com:comSignalInitValue>1</com:comSignalInitValue></com:comGroupSignal>"
						+ "<com:timeout>0.5</com:timeout><com:dataInvalidAction>NOTIFY</com:dataInvalidAction>"
						+ "<com:comGroupSignal name=\"M2\"><com:comSignalDataInvalidValue>255</com:comSignalDataInvalidValue></com:comGroupSignal>"
						+ "</com:signalGroup></com:signalGroups>");
		// The module configuration has no children, and no entry carries an expression, so every
		// group and member is kept.
		DCtxt ctxt = ComSignalTest.moduleConfig("<Com/>");
		APIOperationStatus status = new APIOperationStatus();

		// The file has no enable element, yet the value still reads as "true".
		assertEquals("true", groups.isEnabled().getValue());
		SignalGroupEntry group = groups.getEntries(ctxt, status).iterator().next();
		assertEquals("0.5", group.getTimeout().getValue());
		assertEquals("NOTIFY", group.getDataInvalidAction().getValue());
		Iterator<ComGroupSignalEntry> members = group.getComGroupSignals(ctxt, status).iterator();
		ComGroupSignalEntry m1 = members.next();
		assertEquals("1", m1.getInitValue().getValue());
		// M1 has no data-invalid element, but its getter still returns a value object, whose text
		// is null.
		assertNull(m1.getDataInvalidValue().getValue());
		assertEquals("255", members.next().getDataInvalidValue().getValue());
		// Only M1 and M2 are read, although the group's other elements sit between them.
		assertEquals(false, members.hasNext());
		// Filtering entries without expressions never adds an error.
		assertEquals(0, status.getErrors().size());
	}
}
