/*
 * Covers reading signal entries, rejecting unknown elements, filtering entries by their
 * expressions, and writing the mapped object back out as XML. The moduleConfig helper parses
 * inline XML into a context, and other tests share it.
 */
package eb.tresos.com.svcneeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.com.svcneeds.ComSignal.SignalEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.simpleframework.xml.core.ElementException;
import org.simpleframework.xml.core.Persister;

public class ComSignalTest {
	/**
	 * Binds the com prefix to the signals namespace, and every document in these tests uses this
	 * prefix.
	 */
	private static final String NS = "xmlns:com=\"http://www.tresos.de/_project/AutoCore/com.signals_1.xsd\"";

	/**
	 * Parses the string as UTF-8 without namespace awareness and wraps the resulting Document.
	 * Expressions such as /Com/Rx are therefore evaluated from the document root.
	 */
	public static DCtxt moduleConfig(String xml) throws Exception {
		return new DCtxt(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
	}

	@Test
	public void readsSignalsWithDefaultsForWhatIsLeftOut() throws Exception {
		ComSignal signals = new Persister().read(ComSignal.class, "<com:signals " + NS + ">"
				+ "<com:signal name=\"A\"><com:initValue>5</com:initValue><com:timeout>0.1</com:timeout></com:signal>"
				+ "<com:signal name=\"B\"><com:filterAlgorithm>NEVER</com:filterAlgorithm></com:signal>"
				+ "</com:signals>");

		assertEquals("true", signals.isEnabled().getValue());
		Iterator<SignalEntry> it = signals.getEntries(moduleConfig("<Com/>"), new APIOperationStatus()).iterator();
		SignalEntry a = it.next();
		assertEquals("5", a.getInitValue().getValue());
		assertEquals("0.1", a.getTimeout().getValue());
		// A left-out element gives a value object whose text is null, not a null getter result, so
		// callers can call getValue without a null check.
		assertNull(a.getFilterAlgorithm().getValue());
		SignalEntry b = it.next();
		assertEquals("NEVER", b.getFilterAlgorithm().getValue());
		assertNull(b.getInitValue().getValue());
		assertFalse(it.hasNext());
	}

	/**
	 * The mapping is strict, so one unknown element inside an entry makes the whole read fail
	 * rather than be skipped.
	 */
	@Test(expected = ElementException.class)
	public void unknownElementInEntryFailsRead() throws Exception {
		new Persister().read(ComSignal.class, "<com:signals " + NS + "><com:signal name=\"A\">"
				+ "<com:unknown>1</com:unknown></com:signal></com:signals>");
	}

	@Test
	public void getEntriesKeepsOnlyEntriesWhoseExpressionHolds() throws Exception {
		// There are four cases: Holds is true against the configuration, and Fails is false.
		// Broken is not valid XPath, and Always has no expression.
		ComSignal signals = new Persister().read(ComSignal.class, "<com:signals " + NS + ">"
				+ "<com:signal name=\"Holds\" expression=\"/Com/Rx = 'true'\"><com:initValue>1</com:initValue></com:signal>"
				+ "<com:signal name=\"Fails\" expression=\"/Com/Tx = 'true'\"><com:initValue>2</com:initValue></com:signal>"
				+ "<com:signal name=\"Broken\" expression=\"/Com/[\"><com:initValue>3</com:initValue></com:signal>"
				+ "<com:signal name=\"Always\"><com:initValue>4</com:initValue></com:signal>"
				+ "</com:signals>");
		APIOperationStatus status = new APIOperationStatus();

		// With Rx true and Tx false, Holds and Always are kept, Fails is dropped silently, and
		// Broken is dropped with an error.
		Collection<SignalEntry> entries = signals.getEntries(moduleConfig("<Com><Rx>true</Rx><Tx>false</Tx></Com>"), status);

		List<String> kept = new ArrayList<String>();
		for (SignalEntry entry : entries)
			kept.add(entry.getInitValue().getValue());
		// The kept entries stay in document order, so the init values read 1 then 4.
		assertEquals("[1, 4]", kept.toString());
		// A false expression is not an error; only the expression that could not be evaluated adds
		// one, and its message names the entry.
		assertEquals(1, status.getErrors().size());
		assertTrue(status.getErrors().get(0).contains("Broken"));
	}

	@Test
	public void writtenDocumentReadsBackWithoutUnsetValues() throws Exception {
		SignalEntry entry = new SignalEntry();
		entry.setInitValue(new SingleValue("7"));
		entry.setRxDataTimeoutAction(new SingleValue("REPLACE"));
		List<SignalEntry> entries = new ArrayList<SignalEntry>();
		entries.add(entry);
		ComSignal signals = new ComSignal();
		signals.setEntries(entries);

		StringWriter out = new StringWriter();
		new Persister().write(signals, out);

		// The check on "timeout>" matches both the opening and closing tag under any prefix, so it
		// proves the unset timeout was not written at all.
		assertFalse(out.toString(), out.toString().contains("timeout>"));
		ComSignal read = new Persister().read(ComSignal.class, out.toString());
		// Enable was never set on the written object, yet it reads back as "true".
		assertEquals("true", read.isEnabled().getValue());
		SignalEntry back = read.getEntries(moduleConfig("<Com/>"), new APIOperationStatus()).iterator().next();
		assertEquals("7", back.getInitValue().getValue());
		assertEquals("REPLACE", back.getRxDataTimeoutAction().getValue());
		assertNull(back.getTimeout().getValue());
	}
}
