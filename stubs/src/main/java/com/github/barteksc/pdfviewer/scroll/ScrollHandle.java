// Stand-in for android-pdf-viewer's ScrollHandle (type of Configurator.scrollHandle; the stand-in viewer has no scroll handle)
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
