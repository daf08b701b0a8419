/* Stand-in for barteksc AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), not served by
 * the registry: nothing renders PDF here, so load() reads the document, counts its pages (its
 * "/Type /Page" objects, 1 if none are found) and shows the file name and page count as text. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This stub extends TextView and shows only text, while AndroidPdfViewer's PDFView is a
 * RelativeLayout that renders the pages.
 */
public class PDFView extends TextView {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private OnDrawListener onDrawListener;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public void recycle() {
        pageCount = 0;
        onDrawListener = null;
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (onDrawListener != null && pageCount > 0) {
            // The listener is called once, with the whole view's size and page 0, while the
            // library calls it for each shown page with that page's size.
            onDrawListener.onLayerDrawn(canvas, getWidth(), getHeight(), 0);
        }
    }

    private static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        Matcher matcher = PAGE.matcher(new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return Math.max(count, 1);
    }

    public class Configurator {
        private final Uri uri;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        /**
         * This method and the two below ignore their argument, while the library uses them to
         * switch double-tap zoom, annotation rendering and swipe direction.
         */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * A document that cannot be read shows nothing and reports nothing.
         */
        public void load() {
            // Loading runs on the calling thread and calls the listeners before returning, while
            // the library decodes in the background and reports later.
            recycle();
            try {
                pageCount = countPages(getContext().getContentResolver().openInputStream(uri));
            } catch (IOException e) {
                return;
            }
            PDFView.this.onDrawListener = onDrawListener;
            setText(uri.getLastPathSegment() + "\n共" + pageCount + "页");
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(0, pageCount);
            }
        }
    }
}
