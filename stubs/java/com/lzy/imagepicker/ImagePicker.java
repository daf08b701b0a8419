/* Stand-in for lzy ImagePicker (com.lzy.imagepicker), not served by the registry: the shared
 * picker settings the screens set before opening ImageGridActivity, and the result code and
 * extra key under which the picked images come back. Nothing is cropped here, so the crop
 * settings have no effect. */
package com.lzy.imagepicker;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();
    private boolean multiMode = true;
    private int selectLimit = 9;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Ignored here, like the four focus and output setters below; lzy ImagePicker stores these and
     * crops a picked image in single mode.
     */
    public void setCrop(boolean crop) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
