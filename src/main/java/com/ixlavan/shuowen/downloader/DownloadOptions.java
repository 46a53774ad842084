/*
 * Two flags set on a download task's tag and copied by DownloadBroadcaster into each broadcast.
 */
package com.ixlavan.shuowen.downloader;

public class DownloadOptions {

    public boolean upgrade;
    public boolean background;//后台下载
}
