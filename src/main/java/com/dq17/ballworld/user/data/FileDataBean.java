/*
 * Holds the returned image address, which can only be read, through getImgUrl.
 */
package com.dq17.ballworld.user.data;

/**
 * Answer of a file upload: the address of the stored image.
 */
public class FileDataBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
