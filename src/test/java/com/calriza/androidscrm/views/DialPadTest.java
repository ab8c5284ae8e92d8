package com.calriza.androidscrm.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.utils.CommonUtils;
import com.calriza.androidscrm.utils.SoundPoolManage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    private KeyboardView keyboard;
    private NumFormatEditText number;

    /** Wired as CallPhoneActivity.initView wires them. */
    @Before
    public void wireLikeCallPhoneActivity() {
        keyboard = new KeyboardView(RuntimeEnvironment.getApplication(), null);
        number = new NumFormatEditText(RuntimeEnvironment.getApplication(), null);
        keyboard.setKeypadTone(true);
        keyboard.setSoundPoolManager(SoundPoolManage.getInstance());
        keyboard.setOnEnterListener(new KeyboardView.OnEnterListener() {
            @Override
            public void onEnter(String key) {
                number.enter(key);
            }
        });
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            key(keyboard, String.valueOf(c)).performClick();
        }
    }

    private static View key(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = key((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFieldHoldsTheBareDigitsTyped() {
        type("13812345678");
        assertEquals("13812345678", number.getText().toString());
        assertTrue(CommonUtils.isMobileNO(number.getText().toString()));

        number.delete();
        type("9*#");
        assertEquals("1381234567" + "9*#", number.getText().toString());

        number.clear();
        number.delete();
        assertEquals("", number.getText().toString());
    }

    @Test
    public void eachKeyPlaysItsOwnTone() throws Exception {
        Field field = SoundPoolManage.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(SoundPoolManage.getInstance());
        shadowOf(pool).clearPlayed();

        type("7*#");

        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dtmf_7));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dtmf_star));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.dtmf_pound));
        assertEquals(false, shadowOf(pool).wasResourcePlayed(R.raw.dtmf_0));
    }
}
