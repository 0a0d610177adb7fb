/*
 * Activity that only runs the base DLActivity creation and sets no layout.
 */
package plugin.main.ui.moreSettings;

import android.os.Bundle;

import core.dl.DLActivity;

public class PushNewsListActivity extends DLActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
