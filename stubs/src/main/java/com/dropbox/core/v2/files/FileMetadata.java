// Stand-in for the Dropbox SDK (metadata of a stored file).
package com.dropbox.core.v2.files;

public class FileMetadata {

    /**
     * Unlike the SDK, only these three fields exist.
     */
    private final String name;
    private final String pathLower;
    private final String rev;

    FileMetadata(String name, String pathLower, String rev) {
        this.name = name;
        this.pathLower = pathLower;
        this.rev = rev;
    }

    public String getName() {
        return name;
    }

    public String getPathLower() {
        return pathLower;
    }

    public String getRev() {
        return rev;
    }
}
