/*
 * Checks that block entries are read along with an explicit false enable value. A module
 * configuration with no expressions keeps both blocks in document order.
 */
package eb.tresos.nvm.svcneeds;

import static org.junit.Assert.assertEquals;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.com.svcneeds.ComSignalTest;
import eb.tresos.nvm.svcneeds.NvMBlock.BlockEntry;

import java.util.Iterator;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

public class NvMBlockTest {
  @Test
  public void readsDisabledBlocks() throws Exception {
    NvMBlock blocks = new Persister().read(NvMBlock.class,
        "<nvm:blocks xmlns:nvm=\"http://www.tresos.de/_project/AutoCore/nvm.blocks_1.xsd\">"
            + "<nvm:enable>false</nvm:enable>"
            + "<nvm:block name=\"B1\"><nvm:type>NATIVE</nvm:type><nvm:length>16</nvm:length></nvm:block>"
            + "<nvm:block name=\"B2\"><nvm:nDataSets>2</nvm:nDataSets><nvm:crc>CRC16</nvm:crc></nvm:block>"
            + "</nvm:blocks>");
    DCtxt ctxt = ComSignalTest.moduleConfig("<NvM/>");

    assertEquals("false", blocks.isEnabled().getValue());
    Iterator<BlockEntry> it = blocks.getEntries(ctxt, new APIOperationStatus()).iterator();
    BlockEntry b1 = it.next();
    assertEquals("NATIVE", b1.getType().getValue());
    assertEquals("16", b1.getLength().getValue());
    BlockEntry b2 = it.next();
    // Each block sets different elements, so B2's values are checked by getters that B1 never
    // uses.
    assertEquals("2", b2.getnDataSets().getValue());
    assertEquals("CRC16", b2.getCrc().getValue());
    assertEquals(false, it.hasNext());
  }
}
