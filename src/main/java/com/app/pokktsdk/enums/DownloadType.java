/*
 * Download kinds, video or image, as plain constants without data.
 */
package com.app.pokktsdk.enums;

public enum DownloadType {
    VIDEO_DOWNLOAD, IMAGE_DOWNLOAD
}
