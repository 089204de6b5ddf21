package com.melritec.libcomment.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.global.entity.User;
import com.melritec.libcomment.R;
import com.melritec.libcomment.util.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A stock list's share card is filled from the list and rendered into a PNG for sharing. */
@RunWith(RobolectricTestRunner.class)
public class StockGroupShareCardTest {

    @Test
    public void rendersStockListCardToBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockListInfo list = new StockListInfo();
        list.setId("77");
        list.setName("AI chips");
        list.setDescription("");
        list.setStocks_count(8);
        list.setSubscribers_count(1200);
        list.setCreated_at("1700049600");
        User creator = new User();
        creator.setName("Ann");
        list.setCreator(creator);

        StockGroupMiniShareView card = new StockGroupMiniShareView(activity);
        List<String> paths = new ArrayList<>();
        card.bindData(list, () -> paths.add(ShareHelper.viewToBitmapPath(card)));

        assertEquals(1, paths.size());
        assertEquals("AI chips", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // No description: its line is left out of the card.
        assertEquals(View.GONE, card.findViewById(R.id.tv_content).getVisibility());
        assertEquals("8", ((TextView) card.findViewById(R.id.tv_stock_num_data)).getText().toString());
        assertEquals("Created 2023-11-15", ((TextView) card.findViewById(R.id.tv_create_time)).getText().toString());
        Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
        assertEquals(1080, bitmap.getWidth());
        assertTrue(bitmap.getHeight() > 0);
    }
}
