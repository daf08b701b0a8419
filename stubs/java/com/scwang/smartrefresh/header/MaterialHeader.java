/* Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh 1.x), not served by
 * the registry: a spinning circle over the top of the content while it refreshes. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    @Override
    public View getView() {
        return this;
    }
}
