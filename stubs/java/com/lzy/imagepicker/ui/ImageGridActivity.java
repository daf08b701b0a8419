/* Stand-in for lzy ImagePicker's ImageGridActivity (com.lzy.imagepicker), not served by the
 * registry: there is no album or camera, so the picked images are the ones in the start intent
 * under EXTRAS_IMAGES (the callers put the current selection there; a test puts its pick). It
 * hands back as many of them as ImagePicker allows (1 in single mode) with RESULT_CODE_ITEMS
 * under EXTRA_RESULT_ITEMS; with none given it closes as cancelled. */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    public static final String EXTRAS_IMAGES = "IMAGES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageItem> images = (List<ImageItem>) getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (images != null && !images.isEmpty()) {
            ImagePicker picker = ImagePicker.getInstance();
            int count = Math.min(images.size(), picker.isMultiMode() ? picker.getSelectLimit() : 1);
            ArrayList<ImageItem> picked = new ArrayList<>(images.subList(0, count));
            setResult(ImagePicker.RESULT_CODE_ITEMS,
                    new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        }
        finish();
    }
}
