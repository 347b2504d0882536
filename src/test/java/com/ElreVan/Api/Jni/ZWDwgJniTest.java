package com.ElreVan.Api.Jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Engine callbacks reach the UI through the viewer's task queue, which holds them while no viewer is open. */
@RunWith(RobolectricTestRunner.class)
public class ZWDwgJniTest {

    @After
    public void tearDown() {
        ZWDwgJni.sIgnoreAllRunnalbe = false;
        ZWDwgViewerActivity.sTaskQueue.flushPending(true);
    }

    @Test
    public void blockingCallbackWaitsForAViewerAndIsReleasedWhenTheQueueIsIgnored() throws Exception {
        ArrayList<?> pending = (ArrayList<?>) ZWDwgViewerActivity.sTaskQueue.extra;
        Thread engine = new Thread(() -> ZWDwgJni.showSelectionBar(1), "engine");
        engine.start();
        engine.join(1000);

        // No viewer: the engine thread stays blocked and its task waits in the queue.
        assertTrue(engine.isAlive());
        assertEquals(1, pending.size());

        // Opening a file while the previous one is still closing flushes the queue in ignore
        // mode (ElreVan_Api_ApplicationContext.openFileInActivity): the engine thread goes on.
        ZWDwgJni.sIgnoreAllRunnalbe = true;
        ZWDwgViewerActivity.sTaskQueue.flushPending(false);
        ZWDwgJni.sIgnoreAllRunnalbe = false;
        engine.join(5000);
        assertFalse(engine.isAlive());
        assertEquals(0, pending.size());
    }
}
