/* Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), not served by the
 * registry: called when another page is shown (page counts from 0). */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
