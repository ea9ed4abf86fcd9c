// Stand-in for RichText (com.zzhoujay.richtext; not served by any registry here): told when the text and its images are done.
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean imageLoadDone);
}
