/*
 * Plain holder of a recording's display name and file path; the adapter shows the name and loads
 * notes from the path.
 */
package com.galnotor.pianomaster;

public class RecordedFile {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
