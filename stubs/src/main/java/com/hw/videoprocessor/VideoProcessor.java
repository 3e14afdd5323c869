// Replaces VideoProcessor of VideoProcessor (com.hw.videoprocessor); a replacement written from the app's
// calls: it remuxes (no re-encoding) with MediaExtractor and MediaMuxer.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        // The context is ignored in this stub, unlike the library, whose Processor keeps the
        // context it is given.
        return new Processor();
    }

    /**
     * Copies the samples of input between startTimeMs and endTimeMs (to the end when endTimeMs is not
     * after start) into an mp4 at output, their times divided by speed (all tracks alike).
     */
    public static final class Processor {
        private String input, output;
        private int startMs, endMs;
        private float speed = 1f;

        public Processor input(String path) {
            input = path;
            return this;
        }

        public Processor output(String path) {
            output = path;
            return this;
        }

        public Processor startTimeMs(int ms) {
            startMs = ms;
            return this;
        }

        public Processor endTimeMs(int ms) {
            endMs = ms;
            return this;
        }

        public Processor speed(float speed) {
            this.speed = speed > 0 ? speed : 1f;
            return this;
        }

        /** Audio samples are always retimed like the video ones here. */
        public Processor changeAudioSpeed(boolean change) {
            return this;
        }

        public void process() throws IOException {
            MediaExtractor ex = new MediaExtractor();
            MediaMuxer mux = null;
            try {
                ex.setDataSource(input);
                mux = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int n = ex.getTrackCount(), max = 1 << 20;
                int[] tracks = new int[n];
                for (int i = 0; i < n; i++) {
                    MediaFormat f = ex.getTrackFormat(i);
                    ex.selectTrack(i);
                    tracks[i] = mux.addTrack(f);
                    if (f.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) max = Math.max(max, f.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                mux.start();
                long start = startMs * 1000L, end = endMs > startMs ? endMs * 1000L : Long.MAX_VALUE;
                ex.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                ByteBuffer buf = ByteBuffer.allocate(max);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while ((info.size = ex.readSampleData(buf, 0)) >= 0) {
                    long t = ex.getSampleTime();
                    if (t > end) break;
                    info.offset = 0;
                    info.presentationTimeUs = (long) (Math.max(0, t - start) / speed);
                    info.flags = (ex.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    mux.writeSampleData(tracks[ex.getSampleTrackIndex()], buf, info);
                    ex.advance();
                }
                mux.stop();
            } finally {
                ex.release();
                if (mux != null) mux.release();
            }
        }
    }
}
