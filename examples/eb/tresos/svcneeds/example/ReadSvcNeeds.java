/*
 * Reads the service-needs XML file named by the first argument and picks its mapping class from
 * the local name of the document's root element. It then checks that file's entries against a
 * module configuration parsed from the second argument. One status object collects the errors from
 * every check, and those errors go to stderr. The mapped object is then written back out as XML on
 * stdout.
 */
package eb.tresos.svcneeds.example;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.com.svcneeds.ComSignal;
import eb.tresos.com.svcneeds.ComSignalGroup;
import eb.tresos.com.svcneeds.ComSignalGroup.SignalGroupEntry;
import eb.tresos.nvm.svcneeds.NvMBlock;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.simpleframework.xml.core.Persister;

/**
 * Does the configuration tool's part: reads a service-needs file (args[0]), takes its entries
 * against a module configuration (args[1]) and writes the result to stdout.
 */
public class ReadSvcNeeds {
	public static void main(String[] args) throws Exception {
		File file = new File(args[0]);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness getLocalName returns null, so a prefixed root such as
		// com:signals would match no branch.
		factory.setNamespaceAware(true);
		// The DOM parse only finds the root name, and the Persister later reads the same file
		// again.
		String root = factory.newDocumentBuilder().parse(file).getDocumentElement().getLocalName();
		DCtxt ctxt = new DCtxt(factory.newDocumentBuilder().parse(new File(args[1])));
		APIOperationStatus status = new APIOperationStatus();
		Persister persister = new Persister();

		Object result;
		if ("signals".equals(root)) {
			// The branch for "signals" applies only to ComSignal, so each mapping class is tried
			// only on its own root element.
			ComSignal signals = persister.read(ComSignal.class, file);
			// The returned collection is not kept; here the call matters for the errors it adds to
			// status.
			signals.getEntries(ctxt, status);
			result = signals;
		} else if ("signalGroups".equals(root)) {
			ComSignalGroup groups = persister.read(ComSignalGroup.class, file);
			// Member signals are checked only for groups that the group-level check kept.
			for (SignalGroupEntry group : groups.getEntries(ctxt, status))
				group.getComGroupSignals(ctxt, status);
			result = groups;
		} else if ("blocks".equals(root)) {
			NvMBlock blocks = persister.read(NvMBlock.class, file);
			blocks.getEntries(ctxt, status);
			result = blocks;
		} else {
			System.err.println("Not a service-needs file: root element '" + root + "'");
			System.exit(1);
			// The return ends this branch, so result is definitely assigned on every path that
			// reaches the output below.
			return;
		}

		// Errors are reported but do not stop the output or change the exit status.
		for (String error : status.getErrors())
			System.err.println(error);
		persister.write(result, System.out);
		System.out.println();
	}
}
