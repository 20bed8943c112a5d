package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.database.model.Piece;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import api.NewsApi;
import app.translation.RateManager;
import repository.PieceRepository;

/**
 * With downloads enabled, saves the pages of the read-later pieces for offline reading.
 */
public class DownloadPiecesJob extends GossipWorker {

    public DownloadPiecesJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadPiecesJob.class)
                .setConstraints(getConstraints()).build();
        enqueue(context, request, DownloadPiecesJob.class);
    }

    /**
     * Where the offline copy of a piece's page is kept.
     */
    public static File getPageFile(Context context, Piece piece) {
        return new File(new File(context.getFilesDir(), "pages"), piece.id + ".html");
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        if (!RateManager.getInstance(context).prefs.getBoolean("pref_downloads_enabled", false)) {
            return Result.success();
        }
        boolean failed = false;
        for (Piece piece : new ArrayList<>(PieceRepository.getInstance(context).getReadLater())) {
            File file = getPageFile(context, piece);
            if (piece.link == null || file.exists()) {
                continue;
            }
            try {
                String page = NewsApi.fetchRaw(piece.link);
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(page.getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                file.delete();
                failed = true;
            }
        }
        return failed ? Result.retry() : Result.success();
    }
}
