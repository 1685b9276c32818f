/*
 * The final name is given only after download returns without an exception and the rename
 * succeeds. The task then merges the offer's existing tbl_offer row, if any, with the new file
 * path, a use date and an expiry date, and inserts the result. Any exception deletes the partial
 * file and returns a failure. The database is closed on every path.
 */
package com.app.pokktsdk.tasks;

import android.content.Context;

import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.listeners.TaskCallback;
import android.content.ContentValues;
import android.database.Cursor;

import com.app.pokktsdk.enums.DownloadType;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.DownloaderInfo;
import com.app.pokktsdk.model.TaskResult;
import com.app.pokktsdk.util.DataBase;
import com.app.pokktsdk.util.FileUtils;
import com.app.pokktsdk.util.HttpUtils;

import java.io.File;

/**
 * Downloads a campaign's video or banner into its folder (through a ".part" file) and records it
 * in tbl_offer; the result is the file's path.
 */
public class DownloadTask extends BaseAsyncTask<DownloaderInfo> {
    public DownloadTask(Context context, PokktConfig pokktConfig, TaskCallback taskCallback) {
        super(context, pokktConfig, taskCallback);
    }

    @Override
    protected TaskResult doInBackground(DownloaderInfo... infos) {
        DownloaderInfo info = infos[0];
        AdCampaign campaign = info.getCampaign();
        boolean video = info.getDownLoadType() == DownloadType.VIDEO_DOWNLOAD;
        // Folders are per application id; any download type other than VIDEO_DOWNLOAD is treated
        // as an image.
        String folder = video ? FileUtils.getVideoFolderName(pokktConfig.getApplicationId())
                : FileUtils.getImageFolderName(pokktConfig.getApplicationId());
        String networkName = campaign.getNetwork().getName();
        // Both names come from the same trimmed URL, folder and network name, differing only in
        // the part flag.
        File part = new File(FileUtils.getFileName(context, info.getUrl().trim(), folder, true, networkName));
        File target = new File(FileUtils.getFileName(context, info.getUrl().trim(), folder, false, networkName));
        DataBase db = new DataBase(context);
        try {
            HttpUtils.download(context, info.getUrl().trim(), part, info.getConnectTimeOut());
            if (!part.renameTo(target)) {
                return TaskResult.failure("Download could not be stored");
            }
            db.open();
            ContentValues row = new ContentValues();
            Cursor cursor = db.query("tbl_offer", 1, "offer_id=?", new String[]{info.getOfferId()}, null, null, null);
            // Copying every column of the existing row as text keeps fields stored earlier, such
            // as the other file's name when one offer has both a video and a banner.
            if (cursor.moveToFirst()) {
                for (String column : cursor.getColumnNames()) {
                    row.put(column, cursor.getString(cursor.getColumnIndex(column)));
                }
            }
            cursor.close();
            row.put("offer_id", info.getOfferId());
            row.put(video ? "video_file_name" : "image_file_name", target.getAbsolutePath());
            row.put("use_date", System.currentTimeMillis());
            // The 24L makes the product a long, so 30 days gives 2,592,000,000 ms instead of
            // overflowing an int; 0 or fewer days stores 0, meaning no expiry.
            row.put("expiry_date", info.getExpiryDays() > 0 ? System.currentTimeMillis() + info.getExpiryDays() * 24L * 3600 * 1000 : 0);
            db.insert("tbl_offer", row);
            return TaskResult.success(target.getAbsolutePath());
        } catch (Exception e) {
            part.delete();
            return TaskResult.failure("Download failed: " + e);
        } finally {
            db.close();
        }
    }
}
