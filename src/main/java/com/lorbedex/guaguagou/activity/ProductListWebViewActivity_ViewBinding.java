/*
 * Connects the activity's pdfView field to the R.id.pdfView view in the given root, on top of the
 * base class bindings, and clears it again on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.github.barteksc.pdfviewer.PDFView;

public class ProductListWebViewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ProductListWebViewActivity target;

    @UiThread
    public ProductListWebViewActivity_ViewBinding(ProductListWebViewActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductListWebViewActivity_ViewBinding(ProductListWebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    }

    @Override
    public void unbind() {
        ProductListWebViewActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfView = null;

        super.unbind();
    }
}
