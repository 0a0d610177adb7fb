// Stand-in for the DL plug-in host's DLIntent (core.dl.internal): an Intent that names the
// plug-in package (null: this plug-in) and the plug-in class to start.
package core.dl.internal;

import android.content.Intent;

public class DLIntent extends Intent {
    private String pluginPackage;
    private String pluginClass;

    public DLIntent() {
    }

    public DLIntent(String pluginPackage, Class<?> clazz) {
        this.pluginPackage = pluginPackage;
        this.pluginClass = clazz.getName();
    }

    public String getPluginPackage() {
        return pluginPackage;
    }

    public String getPluginClass() {
        return pluginClass;
    }
}
