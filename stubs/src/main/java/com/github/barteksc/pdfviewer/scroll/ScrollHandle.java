// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; not served by any registry here): the scroll handle type (the app passes none).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
