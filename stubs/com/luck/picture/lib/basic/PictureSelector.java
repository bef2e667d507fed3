// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector), which isn't served. Instead of its own album
// screens, forResult(requestCode) starts Android's own picker (ACTION_GET_CONTENT) from the calling activity with the
// caller's requestCode, so the picker's answer comes back to the caller's onActivityResult(requestCode, RESULT_OK,
// data). obtainSelectorList(data) then turns the picked uris into LocalMedia: it copies content uris into the app's
// cache (realPath), applies the selection settings (already-selected data first, max count, no video/image mix, video
// duration limit) and runs the sandbox and compress engines set on the model. The list is stored back into data, so a
// second call gives the same list.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    /** 结果列表在 Intent 中的键 */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param chooseMode SelectMimeType.ofAll()/ofImage()/ofVideo()
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }

    /**
     * 读取选择结果
     */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<LocalMedia> result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (result != null) {
            return result;
        }
        // The library hands back a finished list in the result intent. This stub instead copies,
        // sandboxes and compresses the picked files here, during the call and on the caller's
        // thread, so a slow copy or compression blocks that thread.
        result = buildResult(SelectorProviders.getInstance().getSelectorConfig(), pickedUris(data));
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, result);
        return result;
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private static ArrayList<LocalMedia> buildResult(SelectorConfig config, List<Uri> uris) {
        ArrayList<LocalMedia> result = new ArrayList<>(config.selectedResult);
        Context context = config.appContext;
        if (context == null) {
            Log.w(TAG, "no selection was started; result ignored");
            return result;
        }
        for (Uri uri : uris) {
            if (config.maxSelectNum > 0 && result.size() >= config.maxSelectNum) {
                break;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            if (contains(result, path)) {
                continue;
            }
            LocalMedia media = LocalMedia.generateLocalMedia(context, path);
            if (media.getRealPath() == null) {
                continue;
            }
            boolean isVideo = media.getMimeType() != null && media.getMimeType().startsWith("video");
            if (!config.isWithVideoImage && !result.isEmpty() && isVideo != isVideo(result.get(0))) {
                continue;
            }
            // A video that is too long is dropped silently here, whereas the library keeps it out
            // of the album (filterVideoMaxSecond) or refuses it when it is tapped
            // (selectMaxDurationSecond).
            if (isVideo && tooLong(media.getRealPath(), config)) {
                continue;
            }
            media.setChooseModel(config.chooseMode);
            media.setOriginal(config.isCheckOriginalImage);
            if (config.sandboxFileEngine != null) {
                config.sandboxFileEngine.onStartSandboxFileTransform(context, media);
            }
            if (config.compressFileEngine != null && PictureMimeType.isHasImage(media.getMimeType())) {
                String compressPath = config.compressFileEngine.onStartCompress(context, media.getPath());
                if (compressPath != null) {
                    media.setCompressPath(compressPath);
                    media.setCompressed(true);
                }
            }
            result.add(media);
        }
        return result;
    }

    private static boolean contains(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (media != null && path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    private static boolean isVideo(LocalMedia media) {
        return media != null && media.getMimeType() != null && media.getMimeType().startsWith("video");
    }

    /** 视频时长超过 setFilterVideoMaxSecond / setSelectMaxDurationSecond 的限制 */
    private static boolean tooLong(String file, SelectorConfig config) {
        int maxSecond = 0;
        for (int second : new int[]{config.filterVideoMaxSecond, config.selectMaxDurationSecond}) {
            if (second > 0 && (maxSecond == 0 || second < maxSecond)) {
                maxSecond = second;
            }
        }
        if (maxSecond <= 0) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // 时长未知时不拦截
            return duration != null && Long.parseLong(duration) > maxSecond * 1000L;
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
