package com.daldaro.hotgossip.api.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.daldaro.hotgossip.database.model.Piece;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import api.NewsApi;
import app.translation.RateManager;
import repository.PieceRepository;

// with downloads enabled, saves the pages of the read-later pieces for offline reading
public class DownloadPiecesJob extends GossipWorker {

    public DownloadPiecesJob(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedule(Context context) {
        enqueue(context, DownloadPiecesJob.class, Data.EMPTY);
    }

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
            if (piece.link != null && !file.exists()) {
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(NewsApi.fetchRaw(piece.link).getBytes("UTF-8"));
                } catch (Exception e) {
                    file.delete();
                    failed = true;
                }
            }
        }
        return failed ? Result.retry() : Result.success();
    }
}
