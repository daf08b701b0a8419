/* Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), not served by the
 * registry: called after the shown page is drawn, to draw over it. */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
