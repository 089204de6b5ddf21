/*
 * Checks the parts a post row can carry by binding Epoxy models in a list and reading the rows
 * back: shared orders, a live item, the pay and reward bars, share-list stock header and rows, a
 * collection post, the action bar and the share card. show builds a new activity and list for each
 * call and returns the rows in the order the models were passed. One test starts its own local
 * backend so the action bar's like can reach a server and be checked there.
 */
package com.melritec.libcomment.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.melritec.android.mdcomment.export.entity.CollectionArticle;
import com.melritec.android.mdcomment.export.entity.TopicPayment;
import com.melritec.common.global.entity.LiveModel;
import com.melritec.common.global.entity.Stock;
import com.melritec.libcomment.R;
import com.melritec.libcomment.entity.OrderPointPayLoad;
import com.melritec.libcomment.entity.ShareListStockHeader;
import com.melritec.libcomment.entity.ShareListStockItem;
import com.melritec.libcomment.ui.view.topic.TopicItemCustomOrderViewModel;
import com.melritec.libcomment.ui.view.topic.TopicItemLiveViewModel;
import com.melritec.libcomment.ui.view.topic.TopicItemRegularOrderViewModel;
import com.melritec.libcomment.ui.widget.ShareListDetailStockHeaderModel;
import com.melritec.libcomment.ui.widget.ShareListDetailStockHeaderView;
import com.melritec.libcomment.ui.widget.ShareListDetailStockItemView;
import com.melritec.libcomment.ui.widget.ShareListDetailStockItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The parts of a post row: shared orders and a live, the pay and reward bars, a share list's stocks, a post to add to a collection. */
@RunWith(RobolectricTestRunner.class)
public class PostPartsRowsTest {

    /**
     * The models become rows in argument order, and the 4000-pixel height leaves room for every
     * row used here.
     */
    private static List<View> show(EpoxyModel<?>... models) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                for (EpoxyModel<?> m : models) m.addTo(this);
            }
        };
        list.setAdapter(controller.getAdapter());
        controller.requestModelBuild();
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View row, int id) {
        // Fails the test with an exception if the id is missing or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sharedOrdersAndLiveShowWhatThePostCarries() {
        OrderPointPayLoad buy = new OrderPointPayLoad();
        buy.setCounter_id("ST/US/TSLA");
        buy.setOrder_type(1);
        buy.setSide("buy");
        buy.setQuantity("100");
        buy.setPrice("320.00");
        // Only this order has a Stock attached, and its name is what the row shows.
        buy.setStock(new Stock("ST/US/TSLA", "Tesla"));
        // This order has no stock and no quantity. Its row shows "700", the part of the counter id
        // after the last slash, and a price with no quantity.
        OrderPointPayLoad conditional = new OrderPointPayLoad();
        conditional.setCounter_id("ST/HK/700");
        conditional.setSide("sell");
        conditional.setPrice("400");
        conditional.setCondition("When price ≥ 400");
        LiveModel live = new LiveModel();
        live.setTitle("Earnings call");
        // A start time of "0" leaves the live row's start label empty.
        live.setStart_at("0");
        TopicItemRegularOrderViewModel regular = new TopicItemRegularOrderViewModel().setOrderPointPayLoad(buy);
        regular.id("r");
        TopicItemCustomOrderViewModel custom = new TopicItemCustomOrderViewModel().setOrderPointPayLoad(conditional);
        custom.id("c");
        TopicItemLiveViewModel liveRow = new TopicItemLiveViewModel().setLiveData(live);
        liveRow.id("l");

        // Rows come back as regular order, conditional order, then live.
        List<View> rows = show(regular, custom, liveRow);
        assertEquals("Tesla", text(rows.get(0), R.id.order_stock_name));
        assertEquals("Buy 100 @ 320.00", text(rows.get(0), R.id.order_detail));
        assertEquals("700", text(rows.get(1), R.id.order_stock_name));
        assertEquals("Sell @ 400", text(rows.get(1), R.id.order_detail));
        assertEquals("When price ≥ 400", text(rows.get(1), R.id.order_condition));
        assertEquals("Earnings call", text(rows.get(2), R.id.live_title));
        assertEquals("", text(rows.get(2), R.id.live_start));
    }

    @Test
    public void payAndRewardBarsAskForTheRightThing() {
        TopicPayment payment = new TopicPayment();
        payment.setAmount(5);
        payment.setCurrency("USD");
        payment.setUsers_count(12);
        List<Integer> paid = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        // setOwner(false) means the reader sees the pay button.
        TopicPostPayViewModel pay = new TopicPostPayViewModel().setPayment(payment).setOwner(false)
                .setArticlePayListener(a -> { paid.add(a); return Unit.INSTANCE; });
        pay.id("p");
        TopicPostRewardViewModel reward = new TopicPostRewardViewModel().payment(payment).owner(true)
                .laSettingListener(v -> asked.add("settings"))
                .articleRewardListener(() -> { asked.add("reward"); return Unit.INSTANCE; });
        reward.id("w");

        List<View> rows = show(pay, reward);
        TextView payButton = rows.get(0).findViewById(R.id.post_pay_button);
        assertEquals("Pay 5 USD to read", payButton.getText().toString());
        payButton.performClick();
        // The pay listener gets the payment amount, 5.
        assertEquals(List.of(5), paid);
        // The users count of 12 shows as "12 paid".
        assertEquals("12 paid", text(rows.get(0), R.id.post_pay_users));
        // the author sees the reward settings, not the reward button
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.post_reward_button).getVisibility());
        // Tapping settings calls the View-based listener, which records "settings".
        rows.get(1).findViewById(R.id.post_reward_setting).performClick();
        assertEquals(List.of("settings"), asked);
    }

    @Test
    public void shareListStocksSortAndPickAndCollectionPostsHighlightTheKeyword() {
        // SORT_DESC is what makes the header cell read "Chg ↓".
        ShareListStockHeader chg = new ShareListStockHeader("Chg", "chg", ShareListStockHeader.SORT_DESC);
        List<ShareListStockHeader> sorted = new ArrayList<>();
        ShareListDetailStockHeaderModel header = new ShareListDetailStockHeaderModel()
                .setIndicators(List.of(new ShareListStockHeader("Last", "last", 0), chg))
                .setSortCallback(h -> { sorted.add(h); return Unit.INSTANCE; });
        header.id("h");
        ShareListStockItem tsla = new ShareListStockItem();
        tsla.setCounter_id("ST/US/TSLA");
        tsla.setName("Tesla");
        tsla.setValues(List.of("320.00", "+2.1%"));
        List<Boolean> picks = new ArrayList<>();
        // stockCodes contains the item's own counter id, so its box starts checked. position 0
        // produces the "1. " prefix on the name.
        ShareListDetailStockItemViewModel item = new ShareListDetailStockItemViewModel().stockItem(tsla)
                .position(0).visible(true).stockCodes(new ArrayList<>(List.of("ST/US/TSLA")))
                .onCheckedChange(c -> { picks.add(c); return Unit.INSTANCE; });
        item.id("i");
        CollectionArticle post = new CollectionArticle();
        post.setTitle("Why chips rally");
        TopicCollectionArticleItemViewModel collection = new TopicCollectionArticleItemViewModel().setArticleData(post).setKeyword("chips");
        collection.id("a");

        List<View> rows = show(header, item, collection);
        ShareListDetailStockHeaderView headerView = (ShareListDetailStockHeaderView) rows.get(0);
        // Cell 1 is the second indicator, chg, because the cells follow the order of
        // setIndicators.
        TextView chgTitle = (TextView) headerView.getCells().getChildAt(1);
        assertEquals("Chg ↓", chgTitle.getText().toString());
        chgTitle.performClick();
        // The sort callback gets the same header object that was passed in.
        assertEquals(List.of(chg), sorted);
        ShareListDetailStockItemView stock = (ShareListDetailStockItemView) rows.get(1);
        assertEquals("1. Tesla", stock.getNameView().getText().toString());
        assertTrue(stock.getCheckBox().isChecked());
        stock.getCheckBox().performClick();
        // The box started checked, so the click unchecks it and reports false.
        assertEquals(List.of(false), picks);

        Spanned title = (Spanned) ((TextView) rows.get(2).findViewById(R.id.collection_article_title)).getText();
        StyleSpan bold = title.getSpans(0, title.length(), StyleSpan.class)[0];
        // The bold span covers just the keyword "chips" within the title.
        assertEquals("chips", title.subSequence(title.getSpanStart(bold), title.getSpanEnd(bold)).toString());
        ((CheckBox) rows.get(2).findViewById(R.id.collection_article_check)).performClick();
        // Checking the row's box sets checked on the CollectionArticle itself.
        assertTrue(post.isChecked());
    }

    @Test
    public void actionBarLikesThroughTheServerAndTakesAPostOut() throws Exception {
        com.melritec.account.AccountManager.getInstance().clearLogin();   // likes as the guest, with no earlier test's token
        // Called before this test's own backend starts, as in the other tests that start one.
        backend.BackendTestSupport.runCallsInline();
        backend.LocalBackend server = new backend.LocalBackend().start();
        // The finally block shuts the server down even when an assertion fails.
        try {
            backend.social.LikeEndpoints likes = server.install(new backend.social.LikeEndpoints());
            // The server's count of 3 matches the likes_count on the post, so the bar and the
            // server start in agreement.
            likes.setLikes("Topic", "a9", 3);
            com.melritec.android.mdcomment.export.entity.Article post = new com.melritec.android.mdcomment.export.entity.Article();
            post.setId("a9");
            post.setLikes_count(3);
            post.setComments_count(2);
            List<String> removed = new ArrayList<>();
            com.melritec.libcomment.ui.view.topic.ActionBottomModel bar = new com.melritec.libcomment.ui.view.topic.ActionBottomModel()
                    .setArticle(post).setUrl("https://example.test/p/a9")
                    .setActionCallback(a -> removed.add(a.getId()));
            bar.id("bar");

            com.melritec.libcomment.ui.view.topic.TopicItemActionBottomView view =
                    (com.melritec.libcomment.ui.view.topic.TopicItemActionBottomView) show(bar).get(0);
            assertEquals("Like 3", view.getLikeView().getText().toString());
            assertEquals("2 comments", view.getCommentView().getText().toString());
            view.getLikeView().performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the click and an idle of the main looper, the server has the like recorded and
            // the label rises from 3 to 4.
            assertTrue(likes.isLiked("Topic", "a9"));
            assertEquals("Liked 4", view.getLikeView().getText().toString());
            view.getUninterestedView().performClick();
            // Tapping "uninterested" passes the article to the action callback, which records its
            // id "a9".
            assertEquals(List.of("a9"), removed);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void articleShareCardRendersToABitmap() {
        x3.ShareArticle article = new x3.ShareArticle();
        article.setTitle("Chips rally");
        article.setAuthor_name("Ann");
        article.setContent("<p>Foundries are <b>full</b></p>");
        // setShowAvatar(false) hides the avatar, as checked below.
        com.melritec.libcomment.uilib.ArticleDetailShareModel_ card = new com.melritec.libcomment.uilib.ArticleDetailShareModel_().setArticle(article).setShowAvatar(false);
        card.id("share");

        com.melritec.libcomment.uilib.ArticleDetailShareItemView view = (com.melritec.libcomment.uilib.ArticleDetailShareItemView) show(card).get(0);
        assertEquals("Ann", view.getAuthorView().getText().toString());
        // The content's HTML tags are stripped for the card's text.
        assertEquals("Foundries are full", view.getContentView().getText().toString());
        assertEquals(View.GONE, view.getAvatarView().getVisibility());
        // The card is rendered at the requested width of 720, and the test only requires the
        // height to be positive.
        android.graphics.Bitmap bitmap = view.toBitmap(720);
        assertEquals(720, bitmap.getWidth());
        assertTrue(bitmap.getHeight() > 0);
    }
}
