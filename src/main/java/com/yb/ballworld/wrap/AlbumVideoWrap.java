/*
 * Opens the system content picker from a fragment with no view, then returns the picked items to
 * an AlbumVideoCall. openAlbumOrVideo adds a PickFragment carrying the call, the limit and the
 * type. The fragment starts the picker in onCreate, turns the result into URIs, removes itself,
 * and reports paths, URIs and Items, or cancel when nothing usable came back.
 */
package com.yb.ballworld.wrap;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (Type_Image, up to maxCount) or a video (Type_Video) with the system picker and
 * hands the result to an AlbumVideoCall (cancel() when nothing was picked).
 */
public class AlbumVideoWrap {
    public static final int Type_Image = 1;
    public static final int Type_Video = 2;
    private static final String TAG = "AlbumVideoWrap";

    public static void openAlbum(Activity activity, int maxCount, AlbumVideoCall call) {
        openAlbumOrVideo(activity, maxCount, Type_Image, call);
    }

    public static void openAlbumOrVideo(Activity activity, int maxCount, int type, AlbumVideoCall call) {
        // Needs a FragmentActivity to host the fragment; without one, or without a call, nothing
        // happens and the call is never told.
        if (!(activity instanceof FragmentActivity) || call == null) return;
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        fragment.call = call;
        fragment.maxCount = maxCount;
        fragment.type = type;
        // Committed now, so onCreate, which starts the picker, runs before this method returns.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Its fields are not saved, so a fragment recreated with its activity has a null call and
     * default values, and its result is dropped at the null check below.
     */
    public static class PickFragment extends Fragment {
        AlbumVideoCall call;
        int maxCount = 1;
        int type = Type_Image;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // restored with its activity: the picker is open already
            if (savedInstanceState != null) return;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Only the MIME filter differs between images and videos.
            intent.setType(type == Type_Video ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is offered only when more than one item is allowed.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            try {
                // The request code is not checked in onActivityResult, since this fragment starts
                // one request only.
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                // No app can handle the picker: finish with no data, so the call gets cancel.
                finish(null);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled or failed pick is handled as empty and leads to cancel.
            finish(resultCode == Activity.RESULT_OK ? data : null);
        }

        private void finish(Intent data) {
            AlbumVideoCall c = call;
            ArrayList<Uri> uris = new ArrayList<>();
            // A multi-pick arrives as clip data and a single pick as plain data; clip data wins
            // when both are set.
            if (data != null && data.getClipData() != null) {
                // Extra picks past maxCount are dropped, e.g. 5 picks with maxCount 3 keep the
                // first 3.
                for (int i = 0; i < data.getClipData().getItemCount() && uris.size() < maxCount; i++) {
                    uris.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // Removed before the callback so a new pick can add a fresh fragment; commit runs
            // later, so the fragment is still attached for requireContext below.
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (c == null) return;
            if (uris.isEmpty()) {
                c.cancel();
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            List<Item> items = new ArrayList<>();
            // The MIME type comes from the requested type, not from the picked file.
            String mime = type == Type_Video ? "video/mp4" : "image/jpeg";
            for (Uri uri : uris) {
                // Each URI is resolved to a file path with Matisse's PathUtils.
                paths.add(PathUtils.getPath(requireContext(), uri));
                long id;
                try {
                    id = ContentUris.parseId(uri);
                } catch (Exception e) {
                    // A URI without a numeric last segment gets id -1 instead of failing.
                    id = -1;
                }
                // Width and height stay 0; each Item carries only the id and the MIME type.
                items.add(new Item(id, mime, 0, 0));
            }
            c.callBack(paths, uris, items);
        }
    }
}
