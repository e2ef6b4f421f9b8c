// Stand-in for multi-image-selector's MultiImageSelector (not served under this package): own code written
// from the callers. The gallery is a device: start() opens MultiImageSelectorActivity, which lets the system
// picker choose images and answers with the file paths in the "select_result" extra.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class MultiImageSelector {

    private int count = 9;
    private boolean multi;
    private ArrayList<String> origin;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /** The system picker offers no camera here, which is what the app asks for. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        origin = images;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, multi ? count : 1);
        intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_ORIGIN, multi && origin != null ? origin : new ArrayList<String>());
        activity.startActivityForResult(intent, requestCode);
    }
}
