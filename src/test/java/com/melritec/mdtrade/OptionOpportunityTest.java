/*
 * Checks option opportunity data for a short holding. It sets up a shield on a holding of -300
 * shares, sends the data through an Android parcel and reads it back. The assertions run on the
 * copy that was read back, so every value checked must survive the parcel. It also checks how many
 * depth levels a supported market and an unsupported market get.
 */
package com.melritec.mdtrade;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.melritec.common.global.entity.StockHold;
import com.melritec.mdtrade.data.entity.OptionOpportunity;
import com.melritec.mdtrade.data.entity.OptionOpportunityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shield on a short holding: cost from the insurable quantity, signed count of the shares covered, survives a parcel. */
@RunWith(RobolectricTestRunner.class)
public class OptionOpportunityTest {

    @Test
    public void shieldOnShortHoldingCostsAndCountsNegative() {
        StockHold hold = new StockHold();
        hold.showCode = "AAPL";
        hold.quantity = "-300";
        hold.insurableQuantityQty = "3";
        hold.insurable_quantity = "3";
        OptionOpportunityData data = new OptionOpportunityData();
        data.setStockHold(hold);
        data.setLongPosition(false);
        data.setOptionLastDone("1.2");
        data.setOptionOpportunity(OptionOpportunity.SHIELD);

        // The parcel is rewound to position 0 before reading. Without that, the creator would
        // start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        OptionOpportunityData back = OptionOpportunityData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The expected $360 is the insurable quantity 3 times the option price 1.2, times 100.
        assertEquals("$360", OptionOpportunity.SHIELD.getPricePay(back));
        // The count of covered shares keeps the sign of the holding, so -300 stays -300 and does
        // not become the insurable 3.
        assertEquals("-300", back.getStockHoldCalQty());
        assertEquals("C", back.getOptionOpportunity().getContractDirection(back.isLongPosition()));
        // With no option price there is nothing to multiply, and the price to pay comes back as an
        // empty string instead of an amount.
        back.setOptionLastDone(null);
        assertEquals("", OptionOpportunity.SHIELD.getPricePay(back));
    }

    @Test
    public void depthLevelOfUnsupportedMarketIsZero() {
        assertEquals(10, com.melritec.mdtrade.data.entity.QuoteDepth.Companion.getDepthLevel("HK"));
        // A market code the lookup does not know gets 0 levels rather than an error.
        assertEquals(0, com.melritec.mdtrade.data.entity.QuoteDepth.Companion.getDepthLevel("IX"));
    }
}
