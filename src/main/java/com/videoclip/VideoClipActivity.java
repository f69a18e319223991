/*
 * Builds a back button, a progress bar with text and a video view, then runs clip on a new thread
 * with the source path and the start and end extras in microseconds. clip copies compressed
 * samples from a MediaExtractor into a MediaMuxer without re-encoding, and reports progress,
 * completion or an error through a Dispatcher.
 */
package com.videoclip;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import java.io.File;
import java.nio.ByteBuffer;

import app.ui.ActionClickListener;
import app.util.Dispatcher;

/**
 * Cuts the part between the start and end times (in ms) out of a video into clipPath, then plays it.
 */
public class VideoClipActivity extends AppCompatActivity {
    public static final String EXTRA_VIDEO_PATH = "extra_video_path";
    public static final String EXTRA_START_MS = "extra_start_ms";
    public static final String EXTRA_END_MS = "extra_end_ms";

    public ProgressBar progressBar;
    public TextView progressText;
    public VideoView videoView;
    public String clipPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText(R.string.video_clip_back);
        back.setOnClickListener(new ActionClickListener(this, 1));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressText = new TextView(this);
        videoView = new VideoView(this);
        layout.addView(back);
        layout.addView(progressBar);
        layout.addView(progressText);
        layout.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        // The file name is fixed in the cache directory, so each run overwrites the previous clip.
        clipPath = new File(getCacheDir(), "clip.mp4").getPath();
        String source = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        // Milliseconds become the microseconds MediaExtractor uses: 1500 ms becomes 1,500,000 µs.
        // A missing end stays 0, which means the end of the video.
        long startUs = getIntent().getLongExtra(EXTRA_START_MS, 0L) * 1000L;
        long endUs = getIntent().getLongExtra(EXTRA_END_MS, 0L) * 1000L;
        Dispatcher reporter = new Dispatcher(this, 0);
        new Thread(() -> clip(source, startUs, endUs, reporter)).start();
    }

    /** Copies every track's samples from startUs to endUs (the end of the video when 0) into clipPath. */
    private void clip(String source, long startUs, long endUs, Dispatcher reporter) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(clipPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Maps each extractor track index to the muxer track index that addTrack returns.
            int[] tracks = new int[extractor.getTrackCount()];
            for (int i = 0; i < tracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // This applies only while endUs is still 0 or less, so the first track that states
                // a duration sets the end.
                if (endUs <= 0 && format.containsKey(MediaFormat.KEY_DURATION)) {
                    endUs = format.getLong(MediaFormat.KEY_DURATION);
                }
                extractor.selectTrack(i);
                tracks[i] = muxer.addTrack(format);
            }
            // MediaMuxer takes no tracks after start, so every addTrack call comes first.
            muxer.start();
            // Seeking to the previous sync sample starts the clip on a keyframe at or before
            // startUs, so it can begin slightly early.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The loop stops at the end of the stream (size -1) or at the first sample of any
            // track later than endUs.
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
                long time = extractor.getSampleTime();
                // Times are shifted to start at 0: with a startUs of 2,000,000, a sample at
                // 2,500,000 goes in at 500,000, and an earlier keyframe at 1,800,000 is clamped to
                // 0.
                info.set(0, info.size, Math.max(0L, time - startUs), extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                // Reports the fraction of the range done, e.g. 0.25 at 2.5 s of a 2–4 s cut; a
                // range that is not positive reports 1.
                reporter.reportProgress(endUs > startUs ? (double) (time - startUs) / (endUs - startUs) : 1d);
                extractor.advance();
            }
            muxer.stop();
            reporter.postToUi();
        } catch (Exception e) {
            reporter.reportError(e);
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
