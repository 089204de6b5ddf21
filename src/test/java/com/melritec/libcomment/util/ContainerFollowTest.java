/*
 * Calls the suspend function followContainer from Java through runBlocking: once on an unstarred
 * container, and again after is_star is flipped. After each call the test checks the server's star
 * state, and after the first it also checks the events posted on the "container_follow"
 * LiveEventBus channel. The IO executor is replaced with Runnable::run, so each network call
 * finishes inside runBlocking.
 */
package com.melritec.libcomment.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melritec.android.mdcomment.export.entity.Container;
import com.melritec.core.network.NetworkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;
import backend.social.ContainerEndpoints;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Starring a hashtag page stars it on the server and tells the open feeds; a second call unstars it. */
@RunWith(RobolectricTestRunner.class)
public class ContainerFollowTest {
    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        NetworkManager.getInstance().setIoExecutor(Runnable::run);
        backend = new LocalBackend().start();
    }

    @After
    public void tearDown() {
        backend.shutdown();
    }

    @Test
    public void starThenUnstar() throws Exception {
        ContainerEndpoints server = backend.install(new ContainerEndpoints());
        Container container = new Container();
        container.setId("c9");
        container.setIs_star(false);
        List<Container> told = new ArrayList<>();
        // observeForever needs no lifecycle owner and appends each posted Container to told.
        LiveEventBus.get("container_follow", Container.class).observeForever(told::add);

        // The lambda passes runBlocking's continuation on to the suspend function, and runBlocking
        // blocks until that function completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ContainerFollowCoroutineKt.followContainer(container, cont));
        // Events are delivered on the main looper, so it is drained before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.isStarred("c9"));
        assertEquals(1, told.size());

        // Setting is_star to true by hand makes the second call take the unstar path.
        container.setIs_star(true);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ContainerFollowCoroutineKt.followContainer(container, cont));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.isStarred("c9"));
    }
}
