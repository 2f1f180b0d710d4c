/*
 * Robolectric tests that walk the face editor the way a user reaches it: a gallery pick opens the
 * crop screen, its done button starts the face editor, and each test then taps faces in the list,
 * presses the editor's buttons or sends touch events to the overlay. Shared helpers from
 * EditingCoreTest prepare the host, write and decode the working picture and build multi-finger
 * motion events. Each done press keeps a numbered step file in a hidden folder beside the working
 * picture's folder. The undo and redo test overwrites those files with pictures of distinct
 * widths, so the width of the shown bitmap tells which step is on screen.
 */
package com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache;

import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.decode;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.idle;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.open;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.temp;
import static com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.EditingCoreTest.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.CropActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FaceActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Activity.FinalActivity;
import com.Calvidor.Photo.Editor.Men.HairStyle.Suits.Mustache.Adapter.ColorAdapter1;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** The face editor: a face over the photo, moved, turned, zoomed, tinted, stepped back and forth, saved. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {
    @Before
    public void prepareHost() throws ReflectiveOperationException {
        // Runs the shared EditingCoreTest setup before every test, so each one starts from the
        // same host state.
        EditingCoreTest.host();
    }

    /** Home → face gallery entry → crop (request code 3) → the face editor. */
    private static FaceActivity openFace() throws IOException {
        // The javadoc names the entry this argument picks as the face entry of the home screen.
        CropActivity crop = EditingCoreTest.pickFromGallery(1);
        crop.findViewById(R.id.buttonDone).performClick();
        // Lets the work posted by the done click finish, so the crop screen has recorded the
        // activity it started before the shadow is asked for it.
        idle();
        // The face editor opens with the intent the crop screen actually built, so it gets
        // whatever extras crop put into it.
        return open(FaceActivity.class, shadowOf(crop).getNextStartedActivity());
    }

    private static void tapFace(FaceActivity face, int position) {
        face.recyclerFace.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.hairListImg1).performClick();
        // Lets the work the tap posted run before the caller checks the overlay and the panels.
        idle();
    }

    private static int width(ImageView view) {
        // Widths serve as fingerprints: the tests tell pictures apart by the width of the bitmap a
        // view shows.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static File step(FaceActivity face, int n) {
        // Step files live in .TempFace in the grandparent folder of the working picture, named
        // faceedit_ followed by n, where n counts done presses from 1.
        return new File(temp().getParentFile().getParentFile(), ".TempFace/faceedit_" + n + ".png");
    }

    /** A touch with the given action and fingers (x, y pairs) on the overlay. */
    private static void touch(FaceActivity face, int action, float... xy) {
        // Going through dispatchTouchEvent lets the overlay's own touch handling see the event as
        // it would a real touch.
        face.imgPut.dispatchTouchEvent(EditingCoreTest.fingers(action, xy));
    }

    @Test
    public void photoShowsAndATappedFaceComesOverItWithTheEditControls() throws IOException {
        FaceActivity face = openFace();
        // The photo view shows the picture at the width it was decoded with, so no scaling
        // happened on the way from crop.
        assertEquals(decode(temp()).getWidth(), width(face.imgEdFace));
        // Twenty faces are offered, and the bottom editing panel stays hidden until one is picked.
        assertEquals(20, face.recyclerFace.getAdapter().getItemCount());
        assertEquals(View.GONE, face.layBottom.getVisibility());

        tapFace(face, 4);
        // Adapter positions count from 0 while the drawable names count from 1, so position 4
        // shows face5.
        assertEquals(R.drawable.face5, shadowOf(face.imgPut.getDrawable()).getCreatedFromResId());
        // Picking a face swaps the toolbars: the edit controls appear and the main-screen controls
        // go away.
        for (View shown : new View[]{face.layBottom, face.done, face.fabLay2, face.flip, face.imgMore}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        for (View hidden : new View[]{face.layTab, face.save, face.fabLay1}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        assertFalse(face.isMain);
    }

    @Test
    public void theFaceMovesTurnsZoomsAndFlipsByButtonsAndFingers() throws IOException {
        FaceActivity face = openFace();
        tapFace(face, 0);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) face.imgPut.getLayoutParams();
        // From the asserted values, the face starts at margins (50, 50) and each move button
        // shifts it by 5 px.
        face.imgBack.performClick();
        face.imgUp.performClick();
        assertEquals(45, at.leftMargin);
        assertEquals(45, at.topMargin);
        face.imgForward.performClick();
        face.imgDown.performClick();
        assertEquals(50, at.leftMargin);
        assertEquals(50, at.topMargin);
        // Each rotate press turns the face by 1 degree, and each zoom press changes its scale by
        // 0.1.
        face.rotateLeft.performClick();
        assertEquals(-1f, face.imgPut.getRotation(), 0.001f);
        face.rotateRight.performClick();
        assertEquals(0f, face.imgPut.getRotation(), 0.001f);
        face.zoomIn.performClick();
        assertEquals(1.1f, face.imgPut.getScaleX(), 0.001f);
        face.zoomOut.performClick();
        assertEquals(1f, face.imgPut.getScaleY(), 0.001f);

        Bitmap before = ((BitmapDrawable) face.imgPut.getDrawable()).getBitmap();
        face.flip.performClick();
        // Legacy graphics draw no pixels through a matrix: the mirror shows in how the bitmap was made.
        ShadowBitmap after = shadowOf(((BitmapDrawable) face.imgPut.getDrawable()).getBitmap());
        // Flip builds a new bitmap from the old one through a matrix whose x scale is -1 and y
        // scale is 1, a left-right mirror.
        assertSame(before, after.getCreatedFromBitmap());
        float[] matrix = new float[9];
        after.getCreatedFromMatrix().getValues(matrix);
        assertEquals(-1f, matrix[Matrix.MSCALE_X], 0f);
        assertEquals(1f, matrix[Matrix.MSCALE_Y], 0f);

        // One finger drags; a second one 100 px away pinches to 200 px and turns a quarter.
        touch(face, MotionEvent.ACTION_DOWN, 100, 100);
        // Dragging from (100, 100) to (130, 120) moves the face by (30, 20), taking its margins
        // from (50, 50) to (80, 70).
        touch(face, MotionEvent.ACTION_MOVE, 130, 120);
        at = (RelativeLayout.LayoutParams) face.imgPut.getLayoutParams();
        assertEquals(80, at.leftMargin);
        assertEquals(70, at.topMargin);
        // The pointer index shifted into the action marks finger 1 as the one going down; the two
        // fingers sit 100 px apart on a horizontal line.
        touch(face, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 120, 30, 120);
        // Finger 0 moves to (30, 320) while finger 1 stays at (30, 120): the spread grows from 100
        // to 200, scale 2, and the line between them turns from horizontal to vertical, a quarter
        // turn.
        touch(face, MotionEvent.ACTION_MOVE, 30, 320, 30, 120);
        idle();
        assertEquals(2f, face.imgPut.getScaleX(), 0.001f);
        assertEquals(90f, face.imgPut.getRotation(), 0.5f);
        // Fingers held where they are leave the face as it is.
        touch(face, MotionEvent.ACTION_MOVE, 30, 320, 30, 120);
        idle();
        assertEquals(2f, face.imgPut.getScaleX(), 0.001f);
        assertEquals(90f, face.imgPut.getRotation(), 0.5f);
        // A pinch that would shrink the face to 0.6 or less is refused.
        touch(face, MotionEvent.ACTION_MOVE, 30, 140, 30, 120);
        // Here finger 0 is 20 px from finger 1, against the 100 px spread the pinch began with.
        assertEquals(2f, face.imgPut.getScaleX(), 0.001f);
        // Zooming out on and on never shrinks the face to nothing or turns it over.
        for (int i = 0; i < 20; i++) {
            // Twenty presses of 0.1 from scale 2 would reach exactly 0 if each press simply
            // subtracted; the check asks for a scale above 0.
            face.zoomOut.performClick();
        }
        assertTrue(face.imgPut.getScaleX() > 0);
    }

    @Test
    public void theMenusOpenAndMoreTintsTheFaceInTheSkinColours() throws IOException {
        FaceActivity face = openFace();
        // The first press opens the menu and starts an animation on refresh; the second closes it
        // again, leaving undo unclickable.
        face.fab.performClick();
        assertNotNull(face.refresh.getAnimation());
        face.fab.performClick();
        assertFalse(face.undo.isClickable());

        tapFace(face, 0);
        // fabTab1 makes the tint button clickable, and imgMore then shows the sixteen colours.
        face.fabTab1.performClick();
        assertTrue(face.imgMore.isClickable());
        face.imgMore.performClick();
        idle();
        assertEquals(View.VISIBLE, face.recycleImg.getVisibility());
        assertEquals(16, face.recycleImg.getAdapter().getItemCount());
        // Row 2 holds the third skin colour, cs3; tapping it tints the face by MULTIPLY and
        // records the row in row_index.
        face.recycleImg.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.colorImage1).performClick();
        int cs3 = ContextCompat.getColor(face, R.color.cs3);
        assertEquals(new PorterDuffColorFilter(cs3, PorterDuff.Mode.MULTIPLY), face.imgPut.getColorFilter());
        assertEquals(2, ((ColorAdapter1) face.recycleImg.getAdapter()).row_index);
        // A second press of fabTab1 hides the colour list.
        face.fabTab1.performClick();
        assertEquals(View.GONE, face.recycleImg.getVisibility());
    }

    @Test
    public void doneKeepsEachStepUndoAndRedoWalkThemAndRefreshAsks() throws IOException {
        FaceActivity face = openFace();
        int photo = width(face.imgEdFace);
        // Each done writes the next step file, brings back the main toolbars and leaves the
        // overlay's drawable without a bitmap, ready for the next face.
        for (int i = 0; i < 2; i++) {
            tapFace(face, i);
            face.done.performClick();
            idle();
            assertTrue(step(face, i + 1).exists());
            assertEquals(View.VISIBLE, face.fabLay1.getVisibility());
            assertEquals(View.VISIBLE, face.layTab.getVisibility());
            assertNull(((BitmapDrawable) face.imgPut.getDrawable()).getBitmap());
        }
        // The saved step has the working picture's width, so the face is merged into a picture of
        // the photo's size.
        assertEquals(decode(step(face, 2)).getWidth(), decode(temp()).getWidth());
        // Steps 1 and 2 get sizes of their own so that each one can be told apart.
        writePicture(step(face, 1), 11, 11);
        writePicture(step(face, 2), 22, 22);

        // Opens the menu so that undo and redo can be clicked.
        face.fab.performClick();
        // Undo right after redo goes back one step.
        int[] shown = {11, 22, 11, photo, 11, 22, 22};
        View[] taps = {face.undo, face.redo, face.undo, face.undo, face.redo, face.redo, face.redo};
        for (int i = 0; i < taps.length; i++) {
            taps[i].performClick();
            assertEquals("tap " + i, shown[i], width(face.imgEdFace));
        }

        // Refresh asks first: the negative button keeps step 2 on screen with a toast, and the
        // positive one brings back the working picture.
        face.refresh.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("you choose no action for alertbox", ShadowToast.getTextOfLatestToast());
        assertEquals(22, width(face.imgEdFace));
        face.refresh.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(decode(temp()).getWidth(), width(face.imgEdFace));
    }

    @Test
    public void saveWritesThePictureAndOpensFinalAfterTheAd() throws IOException {
        // Gives SplashCode a remote config holding the defaults from R.xml.default_strings before
        // the editor opens, so the save-and-ad path this test walks has values to read.
        SplashCode.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        SplashCode.firebaseRemoteConfig.setDefaultsAsync(R.xml.default_strings);
        FaceActivity face = openFace();
        tapFace(face, 0);
        face.done.performClick();
        idle();
        face.save.performClick();
        idle();
        // Utils.filepath holds the saved file's path; the file sits in "Men Photo Suit" under the
        // external files folder and keeps the working picture's width.
        File saved = new File(Utils.filepath);
        assertEquals(new File(face.getExternalFilesDir(null), "Men Photo Suit"), saved.getParentFile());
        assertEquals(decode(temp()).getWidth(), decode(saved).getWidth());
        Intent toFinal = shadowOf(face).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), toFinal.getComponent().getClassName());
        // The final screen receives the saved path in the "ss" extra.
        assertEquals(Utils.filepath, toFinal.getStringExtra("ss"));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNothing() throws IOException {
        FaceActivity face = openFace();
        // The crop-to-face hand-off is still queued in the shadow, so it is cleared first and the
        // null check below sees only what save would start.
        shadowOf(face).clearNextStartedActivities();
        // A file where the saved pictures' folder should be: nothing can be written there.
        assertTrue(new File(face.getExternalFilesDir(null), "Men Photo Suit").createNewFile());
        face.save.performClick();
        idle();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(face).getNextStartedActivity());
    }
}
