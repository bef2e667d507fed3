// Stand-in for OpenImage (com.flyjingfish.openimagelib), which isn't served: the kind of media in the url list.
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
