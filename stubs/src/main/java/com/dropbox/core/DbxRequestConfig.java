// Stand-in for the Dropbox SDK (client settings; the local replacement needs none of them).
package com.dropbox.core;

public class DbxRequestConfig {

    public DbxRequestConfig(String clientIdentifier, String userLocale) {
    }
}
