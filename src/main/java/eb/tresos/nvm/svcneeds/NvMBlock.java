package eb.tresos.nvm.svcneeds;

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
 * With strict set, the XML reader rejects any element or attribute in a <blocks> document that has
 * no matching field here. A new tag must get an annotated field before documents use it.
 */
@Root(name = "blocks", strict = true)
@Namespace(reference = "http://www.tresos.de/_project/AutoCore/nvm.blocks_1.xsd", prefix = "nvm")
public class NvMBlock {

  // tag <enable> is optional
  @Element(name = "enable", required = false)
  private SingleValue m_enable = new SingleValue(Boolean.TRUE.toString());

  // tag <block> is optional and can occur more often
  @ElementList(inline = true, required = false, entry = "block")
  private Collection<BlockEntry> m_entries;

  /**
   * @return Returns the value telling whether the blocks are enabled.
   */
  public SingleValue isEnabled() {
    // When the document has no <enable> tag, this is the initial SingleValue built from "true", so
    // blocks count as enabled unless the tag says otherwise. The stored object itself is returned,
    // so changes made through it are seen by later callers.
    return m_enable;
  }

  /**
   * @param moduleConfigCtxt
   *          The module configuration context to be used.
   * @param status
   *          The status object, where errors can be placed.
   * @return Returns a collection of BlockEntry objects.
   */
  public Collection<BlockEntry> getEntries(DCtxt moduleConfigCtxt, APIOperationStatus status) {
    // The field is replaced by the preprocessed result, so every later call, and every setEntries
    // caller's collection, goes through preprocess again. Code that needs the raw parsed entries
    // must read them before the first call. Errors are reported through status, not thrown from
    // here. When no <block> tag was present, m_entries is not initialized and is handed to
    // preprocess as it stands.
    m_entries = AbstractExpressionEntry.preprocess(moduleConfigCtxt, m_entries, status);
    // This is the stored collection, not a copy. Callers that change it change what the next call
    // preprocesses.
    return m_entries;
  }

  /**
   * @param entries
   *          The entries to set.
   */
  public void setEntries(Collection<BlockEntry> entries) {
    // The reference is stored as given, without copying or preprocessing. Preprocessing happens
    // only on the next getEntries call, which also overwrites this field with its result.
    m_entries = entries;
  }

  /**
   * Object which represents a single block entry.
   */
  public static class BlockEntry extends AbstractExpressionEntry {

    // tag <type> is optional
    @Element(name = "type", required = false)
    private SingleValue m_type;
    // tag <nDataSets> is optional
    @Element(name = "nDataSets", required = false)
    private SingleValue m_nDataSets;
    // tag <length> is optional
    @Element(name = "length", required = false)
    private SingleValue m_length;
    // tag <crc> is optional
    @Element(name = "crc", required = false)
    private SingleValue m_crc;

    // tag <writeOnlyOnce> is optional
    @Element(name = "writeOnlyOnce", required = false)
    private SingleValue m_writeOnlyOnce;
    // tag <writingPriority> is optional
    @Element(name = "writingPriority", required = false)
    private SingleValue m_writingPriority;
    // tag <calcRamBlockCrc> is optional
    @Element(name = "calcRamBlockCrc", required = false)
    private SingleValue m_calcRamBlockCrc;

    // tag <ramBlockDataAddress> is optional
    @Element(name = "ramBlockDataAddress", required = false)
    private SingleValue m_ramBlockDataAddress;
    // tag <romBlockDataAddress> is optional
    @Element(name = "romBlockDataAddress", required = false)
    private SingleValue m_romBlockDataAddress;

    // tag <readonly> is optional
    @Element(name = "readonly", required = false)
    private SingleValue m_readonly;
    // tag <resistantToChangedSw> is optional
    @Element(name = "resistantToChangedSw", required = false)
    private SingleValue m_resistantToChangedSw;
    // tag <restoreAtStart> is optional
    @Element(name = "restoreAtStart", required = false)
    private SingleValue m_restoreAtStart;
    // tag <storeAtShutdown> is optional
    @Element(name = "storeAtShutdown", required = false)
    private SingleValue m_storeAtShutdown;

    // tag <singleBlockCallback> is optional
    @Element(name = "singleBlockCallback", required = false)
    private SingleValue m_singleBlockCallback;
    // tag <initBlockCallback> is optional
    @Element(name = "initBlockCallback", required = false)
    private SingleValue m_initBlockCallback;
    // tag <readRamBlockFromNvCallback> is optional
    @Element(name = "readRamBlockFromNvCallback", required = false)
    private SingleValue m_readRamBlockFromNvCallback;
    // tag <writeRamBlockToNvCallback> is optional
    @Element(name = "writeRamBlockToNvCallback", required = false)
    private SingleValue m_writeRamBlockToNvCallback;

    // tag <blockUseSyncMechanism> is optional
    @Element(name = "blockUseSyncMechanism", required = false)
    private SingleValue m_blockUseSyncMechanism;
    // tag <blockUseSetRamBlockStatus> is optional
    @Element(name = "blockUseSetRamBlockStatus", required = false)
    private SingleValue m_blockUseSetRamBlockStatus;

    /**
     * default constructor
     */
    public BlockEntry() {
    }

    /**
     * @return Returns the type.
     */
    public SingleValue getType() {
      // Every optional tag getter in this class follows the same rule. When the tag was absent or
      // set to null, a new SingleValue holding null is returned, so callers never receive null.
      // That placeholder is not stored, so changes made to it are lost and each call returns a
      // different object. To change an absent value, use the matching setter.
      if (m_type == null)
        return new SingleValue(null);
      // When the tag is present, the stored object itself is returned, so changes made through it
      // stay in this entry.
      return m_type;
    }

    /**
     * @param type
     *          The type to set.
     */
    public void setType(SingleValue type) {
      // Setters store the reference as given. Passing null makes the getter fall back to a fresh
      // null-valued placeholder again, the same as an absent tag.
      this.m_type = type;
    }

    /**
     * @return Returns the nDataSets.
     */
    public SingleValue getnDataSets() {
      if (m_nDataSets == null)
        return new SingleValue(null);
      return m_nDataSets;
    }

    /**
     * @param nDataSets
     *          The nDataSets to set.
     */
    public void setnDataSets(SingleValue nDataSets) {
      this.m_nDataSets = nDataSets;
    }

    /**
     * @return Returns the length.
     */
    public SingleValue getLength() {
      if (this.m_length == null)
        return new SingleValue(null);
      return this.m_length;
    }

    /**
     * @param length
     *          The length to set.
     */
    public void setLength(SingleValue length) {
      this.m_length = length;
    }

    /**
     * @return Returns the crc.
     */
    public SingleValue getCrc() {
      if (m_crc == null)
        return new SingleValue(null);
      return m_crc;
    }

    /**
     * @param crc
     *          The crc to set.
     */
    public void setCrc(SingleValue crc) {
      this.m_crc = crc;
    }

    /**
     * @return Returns the calcRamBlockCrc.
     */
    public SingleValue getCalcRamBlockCrc() {
      if (m_calcRamBlockCrc == null)
        return new SingleValue(null);
      return m_calcRamBlockCrc;
    }

    /**
     * @param calcRamBlockCrc
     *          The calcRamBlockCrc to set.
     */
    public void setCalcRamBlockCrc(SingleValue calcRamBlockCrc) {
      this.m_calcRamBlockCrc = calcRamBlockCrc;
    }

    /**
     * @return Returns the ramBlockDataAddress.
     */
    public SingleValue getRamBlockDataAddress() {
      if (m_ramBlockDataAddress == null)
        return new SingleValue(null);
      return m_ramBlockDataAddress;
    }

    /**
     * @param ramBlockDataAddress
     *          The ramBlockDataAddress to set.
     */
    public void setRamBlockDataAddress(SingleValue ramBlockDataAddress) {
      this.m_ramBlockDataAddress = ramBlockDataAddress;
    }

    /**
     * @return Returns the romBlockDataAddress.
     */
    public SingleValue getRomBlockDataAddress() {
      if (m_romBlockDataAddress == null)
        return new SingleValue(null);
      return m_romBlockDataAddress;
    }

    /**
     * @param romBlockDataAddress
     *          The romBlockDataAddress to set.
     */
    public void setRomBlockDataAddress(SingleValue romBlockDataAddress) {
      this.m_romBlockDataAddress = romBlockDataAddress;
    }

    /**
     * @return Returns the readonly.
     */
    public SingleValue getReadonly() {
      if (m_readonly == null)
        return new SingleValue(null);
      return m_readonly;
    }

    /**
     * @param readonly
     *          The readonly to set.
     */
    public void setReadonly(SingleValue readonly) {
      this.m_readonly = readonly;
    }

    /**
     * @return Returns the resistantToChangedSw.
     */
    public SingleValue getResistantToChangedSw() {
      if (m_resistantToChangedSw == null)
        return new SingleValue(null);
      return m_resistantToChangedSw;
    }

    /**
     * @param resistantToChangedSw
     *          The resistantToChangedSw to set.
     */
    public void setResistantToChangedSw(SingleValue resistantToChangedSw) {
      this.m_resistantToChangedSw = resistantToChangedSw;
    }

    /**
     * @return Returns the restoreAtStart.
     */
    public SingleValue getRestoreAtStart() {
      if (m_restoreAtStart == null)
        return new SingleValue(null);
      return m_restoreAtStart;
    }

    /**
     * @param restoreAtStart
     *          The restoreAtStart to set.
     */
    public void setRestoreAtStart(SingleValue restoreAtStart) {
      this.m_restoreAtStart = restoreAtStart;
    }

    /**
     * @return Returns the writeOnlyOnce.
     */
    public SingleValue getWriteOnlyOnce() {
      if (m_writeOnlyOnce == null)
        return new SingleValue(null);
      return m_writeOnlyOnce;
    }

    /**
     * @param writeOnlyOnce
     *          The writeOnlyOnce to set.
     */
    public void setWriteOnlyOnce(SingleValue writeOnlyOnce) {
      this.m_writeOnlyOnce = writeOnlyOnce;
    }

    /**
     * @return Returns the writingPriority.
     */
    public SingleValue getWritingPriority() {
      if (m_writingPriority == null)
        return new SingleValue(null);
      return m_writingPriority;
    }

    /**
     * @param writingPriority
     *          The writingPriority to set.
     */
    public void setWritingPriority(SingleValue writingPriority) {
      this.m_writingPriority = writingPriority;
    }

    /**
     * @return Returns the storeAtShutdown.
     */
    public SingleValue getStoreAtShutdown() {
      if (m_storeAtShutdown == null)
        return new SingleValue(null);
      return m_storeAtShutdown;
    }

    /**
     * @param storeAtShutdown
     *          The storeAtShutdown to set.
     */
    public void setStoreAtShutdown(SingleValue storeAtShutdown) {
      this.m_storeAtShutdown = storeAtShutdown;
    }

    /**
     * @return Returns the singleBlockCallback.
     */
    public SingleValue getSingleBlockCallback() {
      if (m_singleBlockCallback == null)
        return new SingleValue(null);
      return m_singleBlockCallback;
    }

    /**
     * @param singleBlockCallback
     *          The singleBlockCallback to set.
     */
    public void setSingleBlockCallback(SingleValue singleBlockCallback) {
      this.m_singleBlockCallback = singleBlockCallback;
    }

    /**
     * @return Returns the initBlockCallback.
     */
    public SingleValue getInitBlockCallback() {
      if (m_initBlockCallback == null)
        return new SingleValue(null);
      return m_initBlockCallback;
    }

    /**
     * @param initBlockCallback
     *          The initBlockCallback to set.
     */
    public void setInitBlockCallback(SingleValue initBlockCallback) {
      this.m_initBlockCallback = initBlockCallback;
    }

    /**
     * @return Returns the readRamBlockFromNvCallback.
     */
    public SingleValue getReadRamBlockFromNvCallback() {
      if (m_readRamBlockFromNvCallback == null)
        return new SingleValue(null);
      return m_readRamBlockFromNvCallback;
    }

    /**
     * @param readRamBlockFromNvCallback
     *          The readRamBlockFromNvCallback to set.
     */
    public void setReadRamBlockFromNvCallback(SingleValue readRamBlockFromNvCallback) {
      this.m_readRamBlockFromNvCallback = readRamBlockFromNvCallback;
    }

    /**
     * @return Returns the writeRamBlockToNvCallback.
     */
    public SingleValue getWriteRamBlockToNvCallback() {
      if (m_writeRamBlockToNvCallback == null)
        return new SingleValue(null);
      return m_writeRamBlockToNvCallback;
    }

    /**
     * @param writeRamBlockToNvCallback
     *          The writeRamBlockToNvCallback to set.
     */
    public void setWriteRamBlockToNvCallback(SingleValue writeRamBlockToNvCallback) {
      this.m_writeRamBlockToNvCallback = writeRamBlockToNvCallback;
    }

    /**
     * @return Returns the blockUseSyncMechanism.
     */
    public SingleValue getBlockUseSyncMechanism() {
      if (m_blockUseSyncMechanism == null)
        return new SingleValue(null);
      return m_blockUseSyncMechanism;
    }

    /**
     * @param blockUseSyncMechanism
     *          The blockUseSyncMechanism to set.
     */
    public void setBlockUseSyncMechanism(SingleValue blockUseSyncMechanism) {
      this.m_blockUseSyncMechanism = blockUseSyncMechanism;
    }

    /**
     * @return Returns the blockUseSetRamBlockStatus.
     */
    public SingleValue getBlockUseSetRamBlockStatus() {
      // This is the last optional block tag. A new tag needs an annotated field, a getter with the
      // same null placeholder, and a setter, or strict parsing rejects documents that contain it.
      if (m_blockUseSetRamBlockStatus == null)
        return new SingleValue(null);
      return m_blockUseSetRamBlockStatus;
    }

    /**
     * @param blockUseSetRamBlockStatus
     *          The blockUseSetRamBlockStatus to set.
     */
    public void setBlockUseSetRamBlockStatus(SingleValue blockUseSetRamBlockStatus) {
      this.m_blockUseSetRamBlockStatus = blockUseSetRamBlockStatus;
    }

  }
}
