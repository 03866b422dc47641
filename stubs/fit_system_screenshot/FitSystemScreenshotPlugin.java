// Stand-in for the fit_system_screenshot Flutter plugin's Android side (a pub.dev package, not
// served from Maven Central; its Dart half is not in this repository): it only follows the engine
// and activity it is attached to, so LingshiapppluginPlugin can register and release it. No
// system-screenshot fitting is done.
package fit_system_screenshot;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FitSystemScreenshotPlugin implements FlutterPlugin, ActivityAware {

    private FlutterPluginBinding pluginBinding;
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        pluginBinding = binding;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        pluginBinding = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
