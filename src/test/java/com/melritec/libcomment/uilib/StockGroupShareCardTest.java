/*
 * Calls CommentService's sharing methods from a minimal FBaseActivity host and inspects each
 * ShareContent they hand back through the callback. The mini_share_config remote-config entry
 * decides whether a stock list gets a rendered card file, a mini-program path and a key. The first
 * test shares once without that entry and once with it, so the order of the two calls matters.
 * tearDown puts an empty config into the shared RemoteConfigManager instance, so the entry does
 * not carry into other tests.
 */
package com.melritec.libcomment.uilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;
import com.melritec.android.mdcomment.export.api.ServiceLocator;
import com.melritec.android.mdcomment.export.service.CommentService;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.global.entity.User;
import com.melritec.common.manager.RemoteConfigManager;
import com.melritec.common.mvp.BasePresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareContent;

/** Sharing a stock list (CommentService.shareStockList) renders its card for the mini program; with no mini-program config, or a link that is not a stock list, the content goes back as it was. */
@RunWith(RobolectricTestRunner.class)
public class StockGroupShareCardTest {
    /**
     * Gives the sharing calls a real FBaseActivity: there is no layout (id 0) and every setup hook
     * is empty.
     */
    public static class Host extends FBaseActivity<BasePresenter<?, ?>> {
        @Override protected int getLayoutId() { return 0; }
        @Override protected void initParams() { }
        @Override protected void initViews() { }
    }

    @After
    public void tearDown() {
        // Replacing the config with an empty JSON object drops mini_share_config after each test.
        RemoteConfigManager.getInstance().update(new JSONObject());
    }

    @Test
    public void sharingAStockListRendersItsCardForTheMiniProgram() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        StockListInfo list = new StockListInfo();
        list.setId("77");
        list.setName("AI chips");
        list.setStocks_count(8);
        list.setCreated_at("1700049600");
        User creator = new User();
        creator.setName("Ann");
        list.setCreator(creator);
        // The concrete service comes through the ServiceLocator provider and is cast to
        // CommentService.
        CommentService service = (CommentService) ServiceLocator.instance.commentService().provider().get();
        List<ShareContent> shared = new ArrayList<>();

        // Without the config entry, the content comes back without a card file. The callback
        // appends, so this result is shared.get(0) and the next one is shared.get(1).
        service.shareStockList(host, list, ShareContent.create(0, "app", "id"), "wechat", shared::add);
        assertNull(shared.get(0).mini_file);

        JSONObject config = new JSONObject();
        // The config value is a JSON string. Its sharelist entry has a user_name and a path whose
        // ":id" placeholder stands for the list's id.
        config.put("mini_share_config", "{\"sharelist\":{\"user_name\":\"gh_1\",\"path\":\"pages/list?id=:id\"}}");
        RemoteConfigManager.getInstance().update(config);
        service.shareStockList(host, list, ShareContent.create(0, "app", "id"), "wechat", shared::add);
        ShareContent content = shared.get(1);
        // The ":id" placeholder is filled with the list id, so "pages/list?id=:id" becomes
        // "pages/list?id=77".
        assertEquals("pages/list?id=77", content.miniPath);
        assertEquals("sharelist", content.miniProgramKey);
        // mini_file points to an image file on disk. Decoding it shows a card 1080 pixels wide
        // with a height above zero.
        Bitmap card = BitmapFactory.decodeFile(content.mini_file.getPath());
        assertEquals(1080, card.getWidth());
        assertTrue(card.getHeight() > 0);
    }

    @Test
    public void aLinkThatIsNotAStockListIsSharedWithoutTheCard() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        JSONObject config = new JSONObject();
        config.put("mini_share_config", "{\"sharelist\":{\"user_name\":\"gh_1\",\"path\":\"pages/list?id=:id\"}}");
        RemoteConfigManager.getInstance().update(config);
        CommentService service = (CommentService) ServiceLocator.instance.commentService().provider().get();
        List<ShareContent> shared = new ArrayList<>();

        // Even with the config present, an article link gives exactly one content, and it has no
        // card file.
        service.shareArticleLink(host, "Chip stocks to watch", "wechat", ShareContent.create(0, "app", "id"), shared::add);
        assertEquals(1, shared.size());
        assertNull(shared.get(0).mini_file);
    }
}
