package global.melritec.android.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.melritec.common.webview.PendingServices;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import appevent.NavigateClearEvent;

@RunWith(RobolectricTestRunner.class)
public class ExternalShareInActivityTest {
    public static class Clears {
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onClear(NavigateClearEvent event) {
            types.add(event.type);
        }
    }

    @Test
    public void linkSharedInWhileSignedOutAsksForSignInFirst() {
        PendingServices.INSTANCE.install();
        Clears clears = new Clears();
        EventBus.getDefault().register(clears);
        try {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "Look at this https://community.example.org/post/42 !");
            org.robolectric.android.controller.ActivityController<ExternalShareInActivity> controller =
                    Robolectric.buildActivity(ExternalShareInActivity.class, share).setup();

            // The pages above are cleared for the sign-in flow; the share waits for the sign-in.
            assertEquals(1, clears.types.size());
            assertEquals(2, (int) clears.types.get(0));
            assertFalse(controller.get().isFinishing());
            controller.destroy();
        } finally {
            EventBus.getDefault().unregister(clears);
            PendingServices.INSTANCE.removeAll();
        }
    }
}
