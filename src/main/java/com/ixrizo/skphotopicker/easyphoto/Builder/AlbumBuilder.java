/*
 * Configured through chained setters, then run with one of two start methods. start(int) only
 * fires a capture or pick intent. start(SelectCallback) scans the storage folders on the calling
 * thread and keeps the already-selected photos first. It then adds scanned files within the type
 * rules and counts, and posts the outcome to the main thread.
 */
package com.ixrizo.skphotopicker.easyphoto.Builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ixrizo.skeasyphotos.engine.ImageEngine;
import com.ixrizo.skphotopicker.easyphoto.callback.SelectCallback;
import com.ixrizo.skphotopicker.easyphoto.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * What the album may hand back, then the album itself. The gallery is the device's: the picture
 * and video files in its shared DCIM and Pictures folders, newest first, are handed back up to the
 * counts allowed (after the photos already selected, which stay). In single-type mode pictures
 * and videos are not mixed: pictures when there are any, else videos. The camera is the device's
 * too: its capture screen is asked for, and the host receives the result under the request code.
 */
public class AlbumBuilder {
    private final Activity activity;
    /**
     * Chooses which intent start(int) sends: capture when true, pick when false.
     */
    private final boolean camera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean singleType;
    private int videoCount;
    private int pictureCount;
    private ArrayList<Photo> selectedPhotos;
    private boolean gif;
    private boolean video;

    public AlbumBuilder(Activity activity, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        this.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    /**
     * The counts cap the total returned, including photos already selected: with pictureCount 9
     * and three pictures selected, at most six more are added.
     */
    public AlbumBuilder complexSelector(boolean singleType, int videoCount, int pictureCount) {
        this.singleType = singleType;
        this.videoCount = videoCount;
        this.pictureCount = pictureCount;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        this.video = video;
        return this;
    }

    /** The clean button belongs to the album's own screen, which the device's gallery replaces. */
    public AlbumBuilder setCleanMenu(boolean cleanMenu) {
        return this;
    }

    /** The puzzle button belongs to the album's own screen, which the device's gallery replaces. */
    public AlbumBuilder setPuzzleMenu(boolean puzzleMenu) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = camera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // When no app handles the intent, nothing is started and the host gets no result.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void start(final SelectCallback callback) {
        final ArrayList<Photo> result = new ArrayList<>();
        int pictures = 0, videos = 0;
        if (selectedPhotos != null) {
            for (Photo photo : selectedPhotos) {
                result.add(photo);
                // Any type not starting with "video" counts as a picture.
                if (photo.type.startsWith("video")) videos++; else pictures++;
            }
        }
        List<Photo> found = gallery();
        boolean anyPicture = false;
        for (Photo photo : found) {
            if (!photo.type.startsWith("video")) anyPicture = true;
        }
        for (Photo photo : found) {
            // Compared by path, so a file already among the selected photos is not added twice.
            if (contains(result, photo.path)) continue;
            boolean isVideo = photo.type.startsWith("video");
            // True once a picture is in the result, or when nothing is selected yet and the scan
            // found a picture. Example: with one video already selected, this is false, so
            // single-type mode skips every picture. Because the counts only grow within the kept
            // type, the choice never flips during the loop.
            boolean takePictures = pictures > 0 || (videos == 0 && anyPicture);
            if (singleType && isVideo == takePictures) continue;
            if (isVideo && videos < videoCount) {
                result.add(photo);
                videos++;
            } else if (!isVideo && pictures < pictureCount) {
                result.add(photo);
                pictures++;
            }
        }
        // True only when the scan added something, so a run that adds nothing calls onCancel even
        // when selected photos exist.
        final boolean chosen = result.size() > (selectedPhotos == null ? 0 : selectedPhotos.size());
        // The callback always runs later on the main thread, after start() returns, even when
        // start() was called there.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (chosen) {
                callback.onResult(result, false);
            } else {
                callback.onCancel();
            }
        });
    }

    private static boolean contains(List<Photo> list, String path) {
        for (Photo photo : list) {
            if (path.equals(photo.path)) return true;
        }
        return false;
    }

    private List<Photo> gallery() {
        List<File> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            collect(Environment.getExternalStoragePublicDirectory(dir), files);
        }
        // Newest first. List.sort is stable, so files with equal times keep the path order from
        // collect().
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<Photo> photos = new ArrayList<>();
        for (File file : files) {
            String type = type(file.getName());
            // Only the known extensions are kept; GIFs need setGif(true) and videos need
            // setVideo(true).
            if (type == null || (type.equals("image/gif") && !gif) || (type.startsWith("video") && !video)) continue;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the image bounds, without decoding pixels.
            options.inJustDecodeBounds = true;
            if (!type.startsWith("video")) BitmapFactory.decodeFile(file.getPath(), options);
            // A failed decode sets outWidth/outHeight to -1 and videos are never decoded, so
            // Math.max turns both cases into 0.
            photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), file.lastModified(),
                    Math.max(options.outWidth, 0), Math.max(options.outHeight, 0), 0, file.length(), 0, type));
        }
        return photos;
    }

    private static void collect(File dir, List<File> out) {
        // A missing folder, or one listFiles() cannot read, adds nothing.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        // Sorted by path, so the order does not depend on the file system.
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) collect(child, out); else out.add(child);
        }
    }

    private static String type(String name) {
        // Locale.US keeps the lowercasing independent of the device language. "IMG.JPG" gives
        // image/jpeg, while ".webp" or a name without an extension gives null and is skipped.
        String n = name.toLowerCase(Locale.US);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        return null;
    }
}
