/*
 * Robolectric tests of FaceLivenessController. They drive its detector with hand-built
 * FaceAnalysisResult frames and check the callbacks fired, the sound played, a log line and the
 * thread that sets a theme image. start builds a controller, records DetectCallback events in
 * events and finish codes in finished, and begins detection. frames then feeds results one at a
 * time, running a detection pass and draining the main looper after each. JUnit makes a new
 * instance per test, so both lists start empty.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import testsupport.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The liveness flow's own decisions, on detection results fed to the detector stand-in frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class FaceLivenessControllerTest {
    /**
     * Callback names as Recorder writes them, e.g. "actionEnd BLINK" or "error 1012"; assertions
     * search this list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Codes passed to the controller's finish consumer.
     */
    private final List<Integer> finished = new ArrayList<>();

    /**
     * The params bundle is handed to AuthContext, which is how each test sets the action count or
     * the no-face threshold.
     */
    private FaceLivenessController start(Bundle params) {
        Application app = RuntimeEnvironment.getApplication();
        AuthContext auth = new AuthContext(app, AuthContext.AuthType.BIO_FACE, params, new AuthContext.AuthCallback() {
            @Override
            public void onSuccess(android.content.Context context, Bundle data) {
            }

            @Override
            public void onError(android.content.Context context, int errorCode, Bundle data) {
            }
        });
        // The finish consumer only records its code, so finished shows how often and with what
        // code the flow ended.
        FaceLivenessController controller = new FaceLivenessController(app, auth, finished::add);
        controller.setListener(new Recorder());
        assertTrue(controller.initDetector());
        // The 480x640 surface size is also the frame size that frames passes to doDetect.
        controller.onSurfaceChanged(480, 640);
        controller.startFaceDetect();
        return controller;
    }

    /** Runs frames through the controller's detector as the camera preview would. */
    private void frames(FaceLivenessController controller, FaceAnalysisResult... results) {
        FaceLivenessDetector detector = (FaceLivenessDetector) controller.detector;
        for (FaceAnalysisResult result : results) {
            detector.feed(result);
            // A blank 480x640 frame buffer of 460800 bytes; the detection result comes from feed,
            // not from these bytes.
            detector.doDetect(new byte[480 * 640 * 3 / 2], 480, 640, 0);
            // Drains callbacks posted to the main looper, so events is up to date before the next
            // frame.
            ShadowLooper.idleMainLooper();
        }
    }

    private static FaceAnalysisResult face(float blink, float mouth, float yaw, float pitch) {
        FaceAnalysisResult r = new FaceAnalysisResult();
        r.hasFace = true;
        // A 200x200 box centred at (240,320), the centre of the 480x640 surface.
        r.faceRect.set(140, 220, 340, 420);
        // Fixed quality and brightness, so only the four action scores change between frames.
        r.faceQuality = 80;
        r.brightness = 120;
        r.blinkScore = blink;
        r.mouthScore = mouth;
        r.yawScore = yaw;
        r.pitchScore = pitch;
        return r;
    }

    /** A face that answers whichever action the flow asks for next. */
    private FaceAnalysisResult answer(FaceLivenessController controller) {
        switch (FaceContext.getInstance().getFaceState().getDetectType()) {
            case BLINK:
                return face(0.9f, 0, 0, 0);
            case MOUTH:
                return face(0, 0.9f, 0, 0);
            case POS_YAW:
                return face(0, 0, 0.9f, 0);
            default:
                return face(0, 0, 0, 0.9f);
        }
    }

    @Test
    public void stillFaceThenTheTwoAskedActionsPass() {
        Bundle params = new Bundle();
        params.putInt("KEY_ACTION_COUNT", 2);
        FaceLivenessController controller = start(params);

        // Two still frames, which must be enough to finish the adjust stage before actions are
        // asked.
        frames(controller, face(0, 0, 0, 0), face(0, 0, 0, 0));
        assertTrue(events.toString(), events.contains("adjustEnd"));
        // Each round answers the current action, then shows a still face; 6 rounds is a cap, and
        // the loop stops early once success is recorded.
        for (int i = 0; i < 6 && !events.contains("success"); i++) {
            frames(controller, answer(controller), face(0, 0, 0, 0));
        }

        // Exactly two actions must end, matching KEY_ACTION_COUNT.
        assertEquals(2, events.stream().filter(e -> e.startsWith("actionEnd")).count());
        assertTrue(events.toString(), events.contains("success"));
        assertEquals(7, FaceContext.getInstance().getFaceState().getCurrentPhase());
        // The flow must finish exactly once, with code 0.
        assertEquals(List.of(0), finished);
    }

    @Test
    public void noFaceDuringAnActionFailsAfterTheMineThreshold() {
        Bundle params = new Bundle();
        params.putInt("KEY_ACTION_COUNT", 2);
        // The K_NF_T value the controller reads from params for the no-face check.
        params.putInt("K_NF_T", 1);
        FaceLivenessController controller = start(params);
        frames(controller, face(0, 0, 0, 0), face(0, 0, 0, 0));

        // A result with none of face()'s fields set, fed three times while an action is pending.
        FaceAnalysisResult none = new FaceAnalysisResult();
        for (int i = 0; i < 3; i++) {
            frames(controller, none);
        }

        assertTrue(events.toString(), events.contains("error 1012"));
        // The failure must not also report success or reach the finish consumer.
        assertTrue(!events.contains("success"));
        assertTrue(finished.isEmpty());
    }

    @Test
    public void aHeadDownActionPlaysTheHeadDownPrompt() {
        Bundle params = new Bundle();
        params.putInt("KEY_ACTION_COUNT", 1);
        FaceLivenessController controller = start(params);
        List<Integer> played = new ArrayList<>();
        controller.setSoundPlayer(new SoundPlayer(RuntimeEnvironment.getApplication()) {
            @Override
            public void play(int rawId) {
                played.add(rawId);
            }
        });
        // A sequencer with only the head-down action, so that action is the one asked; the seeded
        // Random makes the pick repeatable.
        controller.actionSequencer = new ActionSequencer(List.of(LivenessDetector.DetectType.POS_PITCH_DOWN), new Random(1));
        frames(controller, face(0, 0, 0, 0), face(0, 0, 0, 0));
        // Exactly one sound, the head-down prompt, must play once adjusting ends.
        assertEquals(List.of(R.raw.face_pitch_down), played);
    }

    @Test
    public void startParamsAreReportedWhenTheSurfaceComesUpAfterTheStart() {
        FaceLivenessController controller = start(new Bundle());
        // Marks the surface as not ready after the start, and clears the log so that only later
        // lines are checked.
        FaceContext.getInstance().setSurfaceReady(false);
        ShadowLog.clear();
        // 300 ms pass with no surface; then the surface comes up and 200 ms more run before the
        // log is checked.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        controller.onSurfaceChanged(480, 640);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("event 10003")));
    }

    @Test
    public void aDownloadedThemeImageIsSetOnTheMainThread() throws Exception {
        File image = File.createTempFile("theme", ".png");
        // 3 bytes, matching the "size" 3 in the manifest entry below.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        List<Thread> threads = new ArrayList<>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView view = new ImageView(activity) {
            @Override
            public void setImageBitmap(Bitmap bm) {
                threads.add(Thread.currentThread());
                super.setImageBitmap(bm);
            }
        };
        activity.setContentView(view);
        FaceTheme theme = new FaceTheme().setContext(activity);
        theme.manifest = new JSONObject().put("files", new JSONArray().put(
                new JSONObject().put("name", "remote_icon").put("size", 3).put("url", image.toURI().toString())));
        theme.loadThemeImage(view, "remote_icon");
        // Waits through BackendRule until the view has received a bitmap.
        assertTrue(BackendRule.await(() -> !threads.isEmpty()));
        // Exactly one setImageBitmap call, and it ran on the main thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), threads);
    }

    /**
     * Records only the callbacks the tests assert on; the others are left empty.
     */
    private class Recorder implements FaceLivenessController.DetectCallback {
        public void onFrameProcessed(FaceFrame result) {
        }

        public void onActionStart(LivenessDetector.DetectType type, int index, int total) {
            events.add("actionStart " + type);
        }

        public void onActionEnd(LivenessDetector.DetectType type, int index, int total) {
            events.add("actionEnd " + type);
        }

        public void onLivenessError(int errorType, Bundle data) {
            events.add("error " + errorType);
        }

        public void onRecoverableError(int errorType) {
            events.add("recoverable " + errorType);
        }

        public void onDetectStart() {
        }

        public void onAdjustStart() {
        }

        public void onAdjustEnd() {
            events.add("adjustEnd");
        }

        public void onRecognizeStart() {
        }

        public void onDetectSuccess() {
            events.add("success");
        }
    }
}
