/*
 * Immutable pair set once in the constructor, keeping each chunk's 1-based number with it even
 * when chunks are handled separately.
 */
package com.dq17.ballworld.information.ui.community.bean;

import java.io.File;

/**
 * One part of a split upload file and its 1-based part number.
 */
public class DepartFile {
    private File file;
    private int partNumber;

    public DepartFile(File file, int partNumber) {
        this.file = file;
        this.partNumber = partNumber;
    }

    public File getFile() {
        return file;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
