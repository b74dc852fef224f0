/*
 * Maps an XML "signalGroups" document onto Java objects through Simple XML annotations in two
 * levels: the root holds an enable value and a list of signal group entries, and each group holds
 * its own list of group signal entries. Both lists come out only through getters that first run
 * AbstractExpressionEntry.preprocess against a module configuration context, so a caller walks
 * getEntries and then getComGroupSignals on each group. Notifications, invalid-data action,
 * timeout and timeout action sit on the group, while init, invalid and substitution values and the
 * receive filter sit on each group signal.
 */
package eb.tresos.com.svcneeds;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.svclib.api.event.AbstractExpressionEntry;
import eb.tresos.svclib.api.event.SingleValue;

import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * strict = true makes Simple XML refuse a signalGroups document that carries elements or
 * attributes with no mapped field here.
 */
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/com.signalGroups_1.xsd", prefix = "com")
@Root(name = "signalGroups", strict = true)
public class ComSignalGroup {

	/**
	 * When the enable element is absent the deserializer leaves this initializer in place, so the
	 * document reads as enabled with the text "true".
	 */
	@Element(name = "enable", required = false)
	private SingleValue m_enable = new SingleValue(Boolean.TRUE.toString());

	/**
	 * signalGroup elements repeat directly under the root with no wrapper; none present leaves the
	 * field null, and that null is passed as it is to preprocess.
	 */
	@ElementList(inline = true, required = false, entry = "signalGroup")
	private Collection<SignalGroupEntry> m_entries;

	public SingleValue isEnabled() {
		return m_enable;
	}

	/**
	 * Overwrites the stored list with the preprocessed one, so the groups read from XML are
	 * replaced after the first call and later calls preprocess that result again. The group
	 * signals inside each group are not touched here, only by their own getter.
	 */
	public Collection<SignalGroupEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
		m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
		return m_entries;
	}

	/**
	 * Stores the groups as given; preprocessing waits for the next getEntries call.
	 */
	public void setEntries(Collection<SignalGroupEntry> entries) {
		m_entries = entries;
	}

	/**
	 * One signalGroup element. Its comGroupSignal children form a second inline list that is
	 * preprocessed apart from the groups; the other settings here apply to the group as a whole.
	 */
	public static class SignalGroupEntry extends AbstractExpressionEntry {
		/**
		 * comGroupSignal elements sit directly inside signalGroup next to its other children; the
		 * field stays null when a group has none.
		 */
		@ElementList(inline = true, required = false, entry = "comGroupSignal")
		private Collection<ComGroupSignalEntry> comGroupSignals;

		@Element(name = "notification", required = false)
		private SingleValue m_notification;

		@Element(name = "invalidNotification", required = false)
		private SingleValue m_invalidNotification;

		@Element(name = "timeoutNotification", required = false)
		private SingleValue m_timeoutNotification;

		@Element(name = "errorNotification", required = false)
		private SingleValue m_errorNotification;

		@Element(name = "dataInvalidAction", required = false)
		private SingleValue m_dataInvalidAction;

		@Element(name = "timeout", required = false)
		private SingleValue m_timeout;

		@Element(name = "rxDataTimeoutAction", required = false)
		private SingleValue rxDataTimeoutAction;

		/**
		 * Same replace-and-return pattern as getEntries one level down: the stored list becomes
		 * the preprocessed result, so this call needs its own module configuration context and
		 * status even after the group itself was preprocessed.
		 */
		public Collection<ComGroupSignalEntry> getComGroupSignals(DCtxt moduleConfigCtxt, APIOperationStatus status) {
			comGroupSignals = AbstractExpressionEntry.preprocess(moduleConfigCtxt, comGroupSignals, status);
			return comGroupSignals;
		}

		/**
		 * Stored as given; preprocessing waits for the next getComGroupSignals call.
		 */
		public void setComGroupSignals(Collection<ComGroupSignalEntry> comGroupSignals) {
			this.comGroupSignals = comGroupSignals;
		}

		/**
		 * The dataInvalidAction field holds a SingleValue, so nothing here converts between its
		 * text and these constants.
		 */
		public enum DATA_INVALID_ACTION {
			NOTIFY, REPLACE
		}

		/**
		 * The group's rxDataTimeoutAction field holds text, not these constants, and the
		 * timeoutSubstitutionValue setting is kept per group signal in ComGroupSignalEntry, not on
		 * the group.
		 */
		public enum RX_DATA_TIMEOUT_ACTION {
			NONE, REPLACE, SUBSTITUTE
		}

		/**
		 * A missing element yields a new SingleValue wrapping null on each call that is never
		 * stored back, so anything set on that placeholder is lost. Every getter in both entry
		 * classes follows this pattern.
		 */
		public SingleValue getNotification() {
			if (this.m_notification == null)
				return new SingleValue(null);
			return this.m_notification;
		}

		public void setNotification(SingleValue notification) {
			this.m_notification = notification;
		}

		public SingleValue getInvalidNotification() {
			if (this.m_invalidNotification == null)
				return new SingleValue(null);
			return this.m_invalidNotification;
		}

		public void setInvalidNotification(SingleValue invalidNotification) {
			this.m_invalidNotification = invalidNotification;
		}

		public SingleValue getTimeoutNotification() {
			if (this.m_timeoutNotification == null)
				return new SingleValue(null);
			return this.m_timeoutNotification;
		}

		public void setTimeoutNotification(SingleValue timeoutNotification) {
			this.m_timeoutNotification = timeoutNotification;
		}

		public SingleValue getErrorNotification() {
			if (this.m_errorNotification == null)
				return new SingleValue(null);
			return this.m_errorNotification;
		}

		public void setErrorNotification(SingleValue errorNotification) {
			this.m_errorNotification = errorNotification;
		}

		public SingleValue getDataInvalidAction() {
			if (this.m_dataInvalidAction == null)
				return new SingleValue(null);
			return this.m_dataInvalidAction;
		}

		public void setDataInvalidAction(SingleValue dataInvalidAction) {
			this.m_dataInvalidAction = dataInvalidAction;
		}

		/**
		 * The group timeout is kept as read, with no unit conversion or range check here.
		 */
		public SingleValue getTimeout() {
			if (this.m_timeout == null)
				return new SingleValue(null);
			return this.m_timeout;
		}

		public void setTimeout(SingleValue timeout) {
			this.m_timeout = timeout;
		}

		public void setRxDataTimeoutAction(SingleValue rxDataTimeoutAction) {
			this.rxDataTimeoutAction = rxDataTimeoutAction;
		}

		public SingleValue getRxDataTimeoutAction() {
			if (this.rxDataTimeoutAction == null)
				return new SingleValue(null);
			return this.rxDataTimeoutAction;
		}

	}

	/**
	 * One comGroupSignal element. Two element names differ from the getter names:
	 * comSignalInitValue feeds getInitValue and comSignalDataInvalidValue feeds
	 * getDataInvalidValue.
	 */
	public static class ComGroupSignalEntry extends AbstractExpressionEntry {

		@Element(name = "comSignalInitValue", required = false)
		private SingleValue m_initValue;

		@Element(name = "comSignalDataInvalidValue", required = false)
		private SingleValue m_dataInvalidValue;

		/**
		 * The seven filter settings are read independently; nothing here checks that they fit
		 * together or that the algorithm text is one of the COM_FILTER_ALGORITHM names.
		 */
		@Element(name = "filterAlgorithm", required = false)
		private SingleValue filterAlgorithm;

		@Element(name = "filterMask", required = false)
		private SingleValue filterMask;

		@Element(name = "filterMax", required = false)
		private SingleValue filterMax;

		@Element(name = "filterMin", required = false)
		private SingleValue filterMin;

		@Element(name = "filterOffset", required = false)
		private SingleValue filterOffset;

		@Element(name = "filterPeriod", required = false)
		private SingleValue filterPeriod;

		@Element(name = "filterX", required = false)
		private SingleValue filterX;

		@Element(name = "timeoutSubstitutionValue", required = false)
		private SingleValue timeoutSubstitutionValue;

		/**
		 * This enum is a separate type from the one nested in ComSignal.SignalEntry even though
		 * the constants match, so code moving values between the two must go by constant name.
		 */
		public enum COM_FILTER_ALGORITHM {
			ALWAYS, MASKED_NEW_DIFFERS_MASKED_OLD, MASKED_NEW_DIFFERS_X, MASKED_NEW_EQUALS_X, NEVER, NEW_IS_OUTSIDE, NEW_IS_WITHIN, ONE_EVERY_N
		}

		/**
		 * Returns a fresh null-holding placeholder when the element was absent, never stored, so
		 * repeated calls give different objects.
		 */
		public SingleValue getFilterAlgorithm() {
			if (this.filterAlgorithm == null)
				return new SingleValue(null);
			return this.filterAlgorithm;
		}

		public void setFilterAlgorithm(SingleValue filterAlgorithm) {
			this.filterAlgorithm = filterAlgorithm;
		}

		public SingleValue getFilterMask() {
			if (this.filterMask == null)
				return new SingleValue(null);
			return this.filterMask;
		}

		public void setFilterMask(SingleValue filterMask) {
			this.filterMask = filterMask;
		}

		public SingleValue getFilterMax() {
			if (this.filterMax == null)
				return new SingleValue(null);
			return this.filterMax;
		}

		public void setFilterMax(SingleValue filterMax) {
			this.filterMax = filterMax;
		}

		public SingleValue getFilterMin() {
			if (this.filterMin == null)
				return new SingleValue(null);
			return this.filterMin;
		}

		public void setFilterMin(SingleValue filterMin) {
			this.filterMin = filterMin;
		}

		public SingleValue getFilterOffset() {
			if (this.filterOffset == null)
				return new SingleValue(null);
			return this.filterOffset;
		}

		public void setFilterOffset(SingleValue filterOffset) {
			this.filterOffset = filterOffset;
		}

		public SingleValue getFilterPeriod() {
			if (this.filterPeriod == null)
				return new SingleValue(null);
			return this.filterPeriod;
		}

		public void setFilterPeriod(SingleValue filterPeriod) {
			this.filterPeriod = filterPeriod;
		}

		public SingleValue getFilterX() {
			if (this.filterX == null)
				return new SingleValue(null);
			return this.filterX;
		}

		public void setFilterX(SingleValue filterX) {
			this.filterX = filterX;
		}

		/**
		 * Read from the comSignalInitValue element, not initValue; when it is absent, a new
		 * placeholder wrapping null comes back.
		 */
		public SingleValue getInitValue() {
			if (this.m_initValue == null)
				return new SingleValue(null);
			return this.m_initValue;
		}

		public void setInitValue(SingleValue initValue) {
			this.m_initValue = initValue;
		}

		public SingleValue getDataInvalidValue() {
			if (this.m_dataInvalidValue == null)
				return new SingleValue(null);
			return this.m_dataInvalidValue;
		}

		public void setDataInvalidValue(SingleValue dataInvalidValue) {
			this.m_dataInvalidValue = dataInvalidValue;
		}

		public void setTimeoutSubstitutionValue(SingleValue timeoutSubstitutionValue) {
			this.timeoutSubstitutionValue = timeoutSubstitutionValue;
		}

		/**
		 * When the group signal had no timeoutSubstitutionValue element, a throwaway
		 * SingleValue(null) comes back, so callers can read it without a null check.
		 */
		public SingleValue getTimeoutSubstitutionValue() {
			if (this.timeoutSubstitutionValue == null)
				return new SingleValue(null);
			return this.timeoutSubstitutionValue;
		}
	}
}
