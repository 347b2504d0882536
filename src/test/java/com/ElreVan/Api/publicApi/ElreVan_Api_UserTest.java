package com.ElreVan.Api.publicApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.cad.CadApplicationContext;

import com.ElreVan.Api.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The premium gate as the viewer calls it: an unpaid user does not get a pro feature's work. */
@RunWith(RobolectricTestRunner.class)
public class ElreVan_Api_UserTest {

    @Before
    public void setUp() {
        ElreVan_Api_ApplicationContext.setInstance(new CadApplicationContext());
        ElreVan_Api_User.sSharedInstance = null;
        // A feature manager that marks search as pro; it only restricts, it grants nothing.
        ElreVan_Api_FeatureManager.sSharedInstance = new ElreVan_Api_FeatureManager() {
            @Override
            public boolean isProFeature(String feature) {
                return ElreVan_Api_FeatureManager.sSearchTools.equals(feature);
            }
        };
    }

    @After
    public void tearDown() {
        ElreVan_Api_FeatureManager.sSharedInstance = null;
        ElreVan_Api_User.sSharedInstance = null;
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    @Test
    public void unpaidUserIsToldInsteadOfRunningAProFeature() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean searched = new AtomicBoolean();
        AtomicBoolean measured = new AtomicBoolean();

        ElreVan_Api_User user = ElreVan_Api_User.shareInstance();
        user.checkPremiumFeatureAndRun(activity, "SearchTools", () -> searched.set(true));

        assertFalse(user.canUsePremiumFeature());
        assertFalse(searched.get());
        assertEquals(activity.getString(R.string.PremiumFeature), ShadowToast.getTextOfLatestToast());

        // A feature that is not pro still runs for the same user.
        user.checkPremiumFeatureAndRun(activity, "MeasureTools", () -> measured.set(true));
        assertTrue(measured.get());
    }
}
