// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer; not served by any registry here): the document opened, with its page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
