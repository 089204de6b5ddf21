/*
 * Checks two news rows: a course banner page filled by its binder, and the news-detail header row
 * shown through Epoxy. The banner page is inflated from the binder's own layout id into a detached
 * FrameLayout and bound directly. The header instead goes through a measured and laid-out
 * EpoxyRecyclerView, so its view exists to read.
 */
package com.melritec.libnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melritec.core.uitls.ScreenUtils;
import com.melritec.libnews.entity.CourseBanner;
import com.melritec.libnews.uiLib.CourseBannerBinder;
import com.melritec.libnews.uiLib.NewsDetailHeaderView;
import com.melritec.libnews.uiLib.NewsDetailHeaderViewModel;
import com.airbnb.epoxy.EpoxyRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.os.Looper;

import global.longbridge.libpierui.widget.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.AppContext;

@RunWith(RobolectricTestRunner.class)
public class NewsRowsTest {

    @Test
    public void fillsACoursePageWithItsTitleRoundedCoverAndFixedHeight() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Context context = RuntimeEnvironment.getApplication();
        // The binder gets a corner radius of 12, a placeholder image and a true flag; the radius
        // is checked on the cover image below.
        CourseBannerBinder binder = new CourseBannerBinder(12, R.mipmap.common_list_empty, true);
        FrameLayout banner = new FrameLayout(context);
        // Inflated against the banner but not attached, so the page still gets layout params the
        // binder can size.
        View page = LayoutInflater.from(context).inflate(binder.getLayoutId(), banner, false);
        CourseBanner course = new CourseBanner();
        course.title = "Options basics";
        course.cover = "";

        // Bound as page 0 of 3.
        binder.onBind(page, course, 0, 3);

        assertEquals("Options basics", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The cover image keeps the radius of 12 given to the binder.
        assertEquals(12, ((RoundImageView) page.findViewById(R.id.banner_image)).getRadius());
        // The page height is expected at 144dp converted to pixels for the test screen's density.
        assertEquals(ScreenUtils.dp2px(144.0F), page.getLayoutParams().height);
    }

    @Test
    public void newsDetailHeaderRowShowsItsTitle() {
        AppContext.init(RuntimeEnvironment.getApplication());
        EpoxyRecyclerView list = new EpoxyRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.withModels(controller -> {
            new NewsDetailHeaderViewModel().withId(1).setTitle("Related stocks").addTo(controller);
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("Related stocks", ((NewsDetailHeaderView) list.getChildAt(0)).getText().toString());
    }
}
