package com.calriza.androidscrm;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.calriza.androidscrm.utils.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void appResourcesAndDensityReachTheCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("SCRM", context.getString(R.string.app_name));
        float density = context.getResources().getDisplayMetrics().density;
        assertEquals((int) (10 * density + 0.5f), DataUtils.dip2px(context, 10));
    }
}
