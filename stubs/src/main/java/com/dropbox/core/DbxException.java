// Stand-in for the Dropbox SDK (error of a Dropbox call).
package com.dropbox.core;

public class DbxException extends Exception {

    public DbxException(String message) {
        super(message);
    }
}
