package plugin.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.main.ui.TabMainActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        TabMainActivity a = Robolectric.setupActivity(TabMainActivity.class);
        TextView tv = a.findViewById(R.id.plugin_main_tabmain_indicator_tv);
        assertEquals("首页", tv.getText().toString());
    }
}
