/*
 * Uploads a local video to the server in numbered parts and hands the resulting video URL to a
 * caller-supplied observer. The flow runs in a fixed order. First it requests an upload id, then
 * optionally re-encodes the video on a computation thread. It then splits the file into part files
 * on disk and uploads them at most six at a time, with each finished part starting one more.
 * Finally it reports every collected partNumber/etag pair to get the URL. Success and every
 * failure path report through the single uploadFileResult wrapper, so the caller sees either data
 * or an error.
 */
package com.dq17.ballworld.information.ui.community;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import capture.utils.SchedulersUtils;

import com.dq17.ballworld.information.ui.community.bean.DepartFile;
import com.dq17.ballworld.information.ui.community.bean.UpLoadPartBean;
import com.google.gson.JsonObject;
import com.hw.videoprocessor.VideoProcessor;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.livedata.LiveDataWrap;
import com.yb.ballworld.common.utils.FileUtils;
import com.yb.ballworld.information.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploadFileVM extends BaseViewModel {
    private static final String TAG = "UploadFileVM";
    /**
     * API client for the three server calls used here: getting the upload id, sending one part,
     * and reporting that all parts are done.
     */
    private CommunityHttpApi communityHttpApi;
    /**
     * Shared result channel, set with the video URL on success or with an error code and a
     * localized failure message.
     */
    private LiveDataWrap<String> uploadFileResult;

    /**
     * Part size in bytes, 5 × 1024 × 1024 = 5,242,880. seperateFile can double this field in
     * place, so later uploads on the same instance read the doubled value.
     */
    private long PART_SIZE = 5 * 1024 * 1024; //每段5MB

    public UploadFileVM(Application application) {
        super(application);
        communityHttpApi = new CommunityHttpApi();
        uploadFileResult = new LiveDataWrap<>();
    }

    public void startUploadFile(String videoPathSource, boolean isPress, LifecycleOwner owner, LiveDataObserver<String> observer) {
        Logan.d(TAG, "@@@upload--->videoPathSource="+videoPathSource);
        Logan.d(TAG, "@@@upload--->isPress="+isPress);
        // The caller's observer is attached before the id request starts, so the URL or error set
        // later by any step is delivered to it.
        uploadFileResult.observe(owner, observer);
        getUpLoadId(videoPathSource, isPress);
    }

    /**
     * The upload id is keyed by the file suffix and ties all part uploads and the final report
     * together. On failure the server's error code is kept but its message is replaced by the
     * generic failure text.
     */
    private void getUpLoadId(String videoPathSource, boolean isPress) {
        String fileSuffix = FileUtils.getFileSuffix(videoPathSource);
        onScopeStart(communityHttpApi.getUpLoadId(fileSuffix, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String upLoadId) {
                Logan.d(TAG, "@@@upload--->upLoadId="+upLoadId);
                uploadBigFile(upLoadId, videoPathSource,isPress);
            }

            @Override
            public void onUIFailed(int errCode, String errMsg) {
                uploadFileResult.setError(errCode, AppUtils.getString(R.string.info_video_upload_fail));
            }
        }));
    }

    /**
     * Chooses which file to split. With isPress, compression runs on the computation scheduler. If
     * pressFile returns null or empty, the original file is uploaded instead, so a failed
     * compression never stops the upload. Without isPress, readyToUpload runs on the thread that
     * delivered the upload id.
     */
    private void uploadBigFile(String upLoadId, String videoPath, boolean isPress) {
        File videoFile = new File(videoPath);
        if (isPress) {
            Observable.just(videoPath).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String videoPath) throws Exception {
                            Logan.d(TAG, "@@@upload--->开始视频压缩");
                            String videoPathPress = pressFile(videoPath);
                            Logan.d(TAG, "@@@upload--->videoPathPress="+videoPathPress);
                            if (!TextUtils.isEmpty(videoPathPress)) {
                                File pressFile = new File(videoPathPress);
                                readyToUpload(upLoadId, pressFile);
                            } else {
                                readyToUpload(upLoadId, videoFile);
                            }
                        }
                    });
        } else {
            readyToUpload(upLoadId, videoFile);
        }

    }

    private void readyToUpload(String upLoadId, File videoFile) {
        //文件分割
        try {
            Logan.d(TAG, "@@@upload--->开始文件分割");
            List<DepartFile> departFiles = seperateFile(videoFile);
            // A zero-length file yields no parts (blockNum is 0), and the method returns here
            // without setting any result on uploadFileResult.
            if (departFiles==null || departFiles.size()<=0) {
                return;
            }
            List<ObservableSource<UpLoadPartBean>> observables = buildObservableList(upLoadId, departFiles);
            Logan.d(TAG, "@@@upload--->开始文上传");
            executeUploadFile(observables, upLoadId, departFiles);
        } catch (Exception e) {
            e.printStackTrace();
            uploadFileResult.setError(-1, AppUtils.getString(R.string.info_video_upload_fail));
        }
    }

    /**
     * 压缩文件
     */
    private String pressFile(String videoPath) {
        // The whole clip, from 0 to its duration in milliseconds, is re-encoded at speed 1 into
        // one fixed file name in the cache movie directory, so each call overwrites the previous
        // output. The duration is 0 when its metadata cannot be read.
        int duration = getLocalVideoDuration(videoPath);
        File tempMovieDir = getTempMovieDir();
        File file = new File(tempMovieDir, "_speed_video" + ".mp4");
        final String output = file.getAbsolutePath();
        try {
            VideoProcessor.processor(AppUtils.getContext())
                    .input(videoPath)
                    .output(output)
                    .startTimeMs(0)
                    .endTimeMs(duration)
                    .speed(1f)
                    .changeAudioSpeed(true)
                    .process();
            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public File getTempMovieDir() {
        // mkdirs creates the cache "movie" directory and any missing parents. It does nothing if
        // the directory already exists.
        File file = new File(FileUtils.getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }

    private void executeUploadFile(List<ObservableSource<UpLoadPartBean>> observables, String upLoadId, List<DepartFile> departFiles) {
        List<String> tags = new ArrayList<>();
        //分片总数，全部上传完成后才上报完成
        int totalBlock = observables.size();
        // Six part uploads are started at first. After that, each completed part pulls in exactly
        // one more from the queue.
        int count = 6;
        callUploadFile(observables, tags, totalBlock, upLoadId, departFiles, count);
    }

    /**
     * Takes the first count sources from the shared queue and runs them in parallel with merge.
     * Example with 10 parts: the first call takes 6 and leaves 4. Each completed part then calls
     * back in with count 1, until the queue is empty.
     */
    private void callUploadFile(List<ObservableSource<UpLoadPartBean>> observables, List<String> tags, int totalBlock, String upLoadId, List<DepartFile> departFiles, int count) {
        //观察值发送完毕
        if (observables == null || observables.size() == 0) {
            return;
        }
        //每次只处理count个请求
        List<ObservableSource<UpLoadPartBean>> loadObservables = new ArrayList<>();
        // Caps the batch at what remains. With 3 sources left and count 6, count becomes 3.
        if (observables.size() > count) {
        } else {
            count = observables.size();
        }
        for (int i = 0; i < count; i++) {
            loadObservables.add(observables.get(i));
        }
        Logan.d(TAG, "@@@upload--->totalBlock="+totalBlock);
        Logan.d(TAG, "@@@upload--->count="+count);
        if (loadObservables.size() > 0) {
            // The batch leaves the queue before it is subscribed, so later recursive calls cannot
            // send the same part twice.
            observables.removeAll(loadObservables);
            onScopeStart(Observable.merge(loadObservables)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(SchedulersUtils.getScheduler())
                    .subscribe(new Consumer<UpLoadPartBean>() {
                        @Override
                        public void accept(UpLoadPartBean upLoadPartBean) throws Exception {
                            // Part callbacks can arrive concurrently. The lock makes the append,
                            // the size check and the queue refill one step, so completion is
                            // reported once.
                            synchronized (tags) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("partNumber", upLoadPartBean.getPartNumber());
                                jsonObject.addProperty("etag", upLoadPartBean.getEtag());
                                tags.add(jsonObject.toString());
                                Logan.d(TAG, "@@@upload--->tags.size="+tags.size());
                                // Completion depends only on the count of collected etags, not
                                // their order. Each JSON entry carries its own partNumber, so tags
                                // may be in finishing order.
                                if (tags.size() == totalBlock) {
                                    //返回上传成功通知服务端，等待响应
                                    upLoadSuccessful(tags, upLoadId, departFiles);
                                } else if (tags.size() > 0 && observables.size() > 0) {
                                    //每完成一个分片再加一个
                                    callUploadFile(observables, tags, totalBlock, upLoadId, departFiles,1);
                                }
                            }
                        }
                    }, new OnError() {
                        // A part that still fails after its retries ends its merged batch, and the
                        // generic error with code -1 is posted.
                        @Override
                        public void onError(ErrorInfo errorInfo) throws Exception {
                            uploadFileResult.setError(-1, AppUtils.getString(R.string.info_video_upload_fail));
                            Logan.d(TAG, "@@@upload--->上传败，errCode="+ errorInfo.getErrorCode()+", errMsg="+errorInfo.getErrorMsg());
                        }
                    }));
        }
    }

    /**
     * Sends the collected pairs with the upload id, and the server's reply is the video URL. The
     * part files are deleted right after the request is started, not after its response.
     */
    private void upLoadSuccessful(List<String> tags, String upLoadId, List<DepartFile> departFiles) {
        onScopeStart(communityHttpApi.uploadPartSucessful(tags, upLoadId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String videoUrl) {
                Logan.d(TAG, "@@@upload--->上报完成成功，videoUrl="+ videoUrl);
                uploadFileResult.setData(videoUrl);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                uploadFileResult.setError(-1, AppUtils.getString(R.string.info_video_upload_fail));
                Logan.d(TAG, "@@@upload--->上报完成失败，errCode="+ errCode+", errMsg="+errMsg);
            }
        }));

        //删除临时文件
        if (departFiles != null) {
            for (DepartFile df : departFiles) {
                if (df.getFile().exists()) {
                    df.getFile().delete();
                }
            }
        }
    }


    /**
     * 文件分割
     */
    private List<DepartFile> seperateFile(File file) throws FileNotFoundException {
        // Splits the file into numbered temporary part files through FileUtils.getBlock, reading
        // all of them from one RandomAccessFile.
        List<DepartFile> departFiles = new ArrayList<>();
        // Ceiling division. A 12 MB file with 5 MB parts gives 2 + 1 = 3 blocks.
        long blockNum = file.length() / PART_SIZE + (file.length() % PART_SIZE == 0 ? 0 : 1);
        // Keeps the part count near 60 or fewer by switching to 10 MB parts. A 400 MB file goes
        // from 80 parts to 40.
        if (blockNum > 60) {
            PART_SIZE = 2 * PART_SIZE;
            blockNum = file.length() / PART_SIZE + (file.length() % PART_SIZE == 0 ? 0 : 1);
        }
        // When the length is not a multiple of PART_SIZE, the remainder is merged into the
        // second-to-last part, so no small tail part is produced. A 12 MB file gives part 1 of 5
        // MB and part 2 of 7 MB, and index 2 is skipped, so the list has blockNum − 1 entries.
        boolean isDivided = file.length() % PART_SIZE == 0;
        long lastBlockSize = file.length() % PART_SIZE;
        long start, end;
        long startPos;
        File block;
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        // A file of at most PART_SIZE becomes a single part covering its full length.
        if (blockNum == 1) {
            start = 0;
            end = file.length();
            //块大小不能超过文件总大小
            block = FileUtils.getBlock(start, file, end, "seperateFile0", randomAccessFile);
            departFiles.add(new DepartFile(block,1));
        } else {
            for (int index = 0; index < blockNum; index++) {
                if (isDivided) {
                    // PART_SIZE is a long, so index * PART_SIZE is computed in long arithmetic and
                    // large offsets do not overflow.
                    startPos = index * PART_SIZE;
                    block = FileUtils.getBlock(startPos, file, PART_SIZE, "seperateFile" + index, randomAccessFile);
                } else {
                    if (index == blockNum - 1) {
                        //说明是分段后的最后一部分，已并入倒数第二部分
                        break;
                    } else if (index == blockNum - 2) {
                        //说明是分段后的倒数第二部分，连同最后一段的剩余部分一起分割
                        startPos = index * PART_SIZE;
                        block = FileUtils.getBlock(startPos, file, PART_SIZE + lastBlockSize, "seperateFile" + index, randomAccessFile);
                    } else {
                        //说明是普通块，按正常大小分割
                        startPos = index * PART_SIZE;
                        block = FileUtils.getBlock(startPos, file, PART_SIZE, "seperateFile" + index, randomAccessFile);
                    }
                }
                //分段编号从1开始
                departFiles.add(new DepartFile(block,index + 1));
            }
        }
        try {
            randomAccessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return departFiles;
    }

    /**
     * Builds one upload observable per part, but nothing is sent until callUploadFile subscribes
     * to it. Each part gets its own RetryWithFunction, so retry counts are not shared between
     * parts, and null entries are skipped.
     */
    private List<ObservableSource<UpLoadPartBean>> buildObservableList(String upLoadId, List<DepartFile> departFiles) {
        List<ObservableSource<UpLoadPartBean>> observableSources = new ArrayList<>();
        Observable<UpLoadPartBean> observable;
        for (DepartFile departFile : departFiles) {
            if (departFile != null) {
                observable = communityHttpApi.uploadPart(departFile.getFile(), departFile.getFile().length(), null,
                        departFile.getPartNumber(), upLoadId).retryWhen(new RetryWithFunction(3));
                observableSources.add(observable);
            }
        }
        return observableSources;
    }

    /**
     * Retry policy for one part upload. Each upstream error increments retryCount. The first
     * maxRetryCount errors trigger a resubscribe after a 3-second timer, and the next error passes
     * through. With 3, a part is tried at most 4 times. The counter is never reset, so it counts
     * errors over the instance's whole life.
     */
    static class RetryWithFunction implements Function<Observable<? extends Throwable>, Observable<?>> {
        private int maxRetryCount;
        private int retryCount;

        public RetryWithFunction(int maxRetryCount) {
            this.maxRetryCount = maxRetryCount;
        }

        @Override
        public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
            return observable.flatMap(throwable -> {
                ++retryCount;
                if (retryCount <= maxRetryCount) {
                    return Observable.timer(3000, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            });
        }
    }

    /**
     * 获取本地视频时长
     */
    public int getLocalVideoDuration(String videoPath) {
        // Duration in milliseconds from the file's metadata. Any failure gives 0, including a
        // source that cannot be opened or a missing duration key, since parseInt on null throws
        // NumberFormatException.
        int duration;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            //单位为毫秒
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (Exception e) {
            e.printStackTrace();
            duration = 0;
        }
        return duration;
    }

}
