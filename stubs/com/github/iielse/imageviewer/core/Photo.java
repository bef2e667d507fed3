// Stand-in for imageviewer (com.github.iielse.imageviewer), which isn't served: an item of the image/video viewer,
// implemented by the app's MyData; the viewer tells items apart by id() and picks the page type by itemType().
package com.github.iielse.imageviewer.core;

public interface Photo {

    long id();

    int itemType();
}
