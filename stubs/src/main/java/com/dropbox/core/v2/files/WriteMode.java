// Stand-in for the Dropbox SDK (what an upload does when the file exists).
package com.dropbox.core.v2.files;

public enum WriteMode {
    OVERWRITE
}
