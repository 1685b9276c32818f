/*
 * Mutable holder that the caller fills with setters and passes to DownloadTask. That task reads
 * the campaign's network name and the trimmed URL. It uses the type to pick the video or image
 * folder and column, and the offer id as the tbl_offer key. It also reads the expiry days and the
 * connect timeout; it does not read adConfig.
 */
package com.app.pokktsdk.model;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.enums.DownloadType;

public class DownloaderInfo {
    private AdCampaign campaign;
    private String url;
    private DownloadType downLoadType;
    private String offerId;
    /**
     * Zero or fewer days makes DownloadTask store expiry_date 0, which RemoveExpiredOffersTask
     * never selects for deletion.
     */
    private int expiryDays;
    private int connectTimeOut;
    private AdConfig adConfig;

    public AdCampaign getCampaign() {
        return campaign;
    }

    public void setCampaign(AdCampaign campaign) {
        this.campaign = campaign;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownloadType getDownLoadType() {
        return downLoadType;
    }

    public void setDownLoadType(DownloadType downLoadType) {
        this.downLoadType = downLoadType;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public void setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }
}
