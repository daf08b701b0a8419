/* Stand-in for barteksc AndroidPdfViewer (com.github.barteksc.pdfviewer), not served by the
 * registry: called once the document is read, with its page count. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
