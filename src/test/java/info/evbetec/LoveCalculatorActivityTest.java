package info.evbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoveCalculatorActivityTest {

    private LoveCalculatorActivity activity;

    /**
     * Runs before each test: MediaInfo(600, 0) gives every sound a 600 ms length and no
     * preparation delay, and setup() takes the activity through its start-up lifecycle with the
     * splash layout showing.
     */
    @Before
    public void launch() {
        // The host's part: Robolectric knows no media unless told, so every sound gets a length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
        activity = Robolectric.buildActivity(LoveCalculatorActivity.class).setup().get();
    }

    private void pastSplash() {
        // Moves the main looper's clock 6000 ms ahead and runs every task due by then; the first
        // test shows 5000 ms is too short for the first screen to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
    }

    private MediaPlayer player() {
        // Reads the field by its name, so renaming it in the activity breaks every sound check.
        return ReflectionHelpers.getField(activity, "mMediaPlayer");
    }

    /**
     * Passes only while the current player holds that raw resource and has been started, not
     * merely prepared.
     */
    private void assertPlaying(int sound) {
        assertEquals(sound, shadowOf(player()).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player()).getState());
    }

    /** From the first screen: picks Love or Hate, types the names and presses Calculate. */
    private void calculate(int choice, int name1, int name2, int calculate, String first, String second) {
        // The choice click swaps in the input screen, whose name and Calculate ids differ per
        // path: editTex1 and editTex2 for Love, editText1 and editText2 for Hate.
        activity.findViewById(choice).performClick();
        ((EditText) activity.findViewById(name1)).setText(first);
        ((EditText) activity.findViewById(name2)).setText(second);
        activity.findViewById(calculate).performClick();
    }

    private String loveScore(String first, String second) {
        calculate(R.id.love, R.id.editTex1, R.id.editTex2, R.id.lovecal, first, second);
        String score = ((TextView) activity.findViewById(R.id.hateresult)).getText().toString();
        // Going back returns to the first screen, so several loveScore calls can run one after
        // another.
        activity.findViewById(R.id.hateback).performClick();
        return score;
    }

    private String hateScore(String first, String second) {
        calculate(R.id.hate, R.id.editText1, R.id.editText2, R.id.hatecal, first, second);
        String score = ((TextView) activity.findViewById(R.id.loveresult)).getText().toString();
        // Same return as in loveScore, but through the Hate path's back button.
        activity.findViewById(R.id.loveback).performClick();
        return score;
    }

    @Test
    public void startShowsSplashThenFirstScreen() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        // A missing love button shows the first screen isn't there yet.
        assertNull(activity.findViewById(R.id.love));
        assertPlaying(R.raw.start);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(activity.findViewById(R.id.love));
        pastSplash();
        activity.findViewById(R.id.hate).performClick();
        assertNotNull(activity.findViewById(R.id.hatecal));
    }

    @Test
    public void loveGivesScoreOnHateResultScreen() {
        pastSplash();
        activity.findViewById(R.id.love).performClick();
        EditText name1 = activity.findViewById(R.id.editTex1);
        name1.setText("Love");
        ((EditText) activity.findViewById(R.id.editTex2)).setText("You");
        activity.findViewById(R.id.lovecal).performClick();

        // Love with "Love" and "You" gives 77, and the first name box is empty after the click.
        assertEquals("77%", ((TextView) activity.findViewById(R.id.hateresult)).getText().toString());
        assertEquals("", name1.getText().toString());
        assertPlaying(R.raw.hate);
    }

    @Test
    public void hateGivesScoreOnLoveResultScreen() {
        pastSplash();
        calculate(R.id.hate, R.id.editText1, R.id.editText2, R.id.hatecal, "Hate", "You");

        assertEquals("67%", ((TextView) activity.findViewById(R.id.loveresult)).getText().toString());
        assertPlaying(R.raw.love);
    }

    @Test
    public void emptyNameKeepsInputScreen() {
        pastSplash();
        calculate(R.id.love, R.id.editTex1, R.id.editTex2, R.id.lovecal, "Love", "");
        // The toast must match the activity's text letter for letter.
        assertEquals("Both Fields are should be Filled", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.lovecal));
        assertNull(activity.findViewById(R.id.hateresult));
    }

    @Test
    public void backStopsSoundAndReturnsToFirstScreen() {
        pastSplash();
        calculate(R.id.hate, R.id.editText1, R.id.editText2, R.id.hatecal, "Hate", "You");
        MediaPlayer sound = player();

        activity.findViewById(R.id.loveback).performClick();
        // END is the state after release(), so going back releases the player rather than just
        // pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertNull(activity.findViewById(R.id.loveresult));
        // After the release, a new calculation still works and still gives 77% for these names.
        assertEquals("77%", loveScore("Love", "You"));
    }

    @Test
    public void mailOffersShareTextInChooser() {
        pastSplash();
        calculate(R.id.love, R.id.editTex1, R.id.editTex2, R.id.lovecal, "Ann", "Bob");
        activity.findViewById(R.id.hatemail).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose from list", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("My Relationship", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the text is compared; the share text calls the score a Hate
        // possibility although the Love path made it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "I Shared the Relationship Calculation to you. Ann & Bob  Hate  possibility is 7% "));
    }

    @Test
    public void facebookPostsScoreAndReportsBack() throws InterruptedException {
        pastSplash();
        calculate(R.id.love, R.id.editTex1, R.id.editTex2, R.id.lovecal, "Love", "You");
        activity.findViewById(R.id.hatefb).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click shows the progress dialog before the posting starts.
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals("Posting ...", shadowOf((ProgressDialog) dialog).getMessage());
        for (int waited = 0; dialog.isShowing() && waited < 5000; waited += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        assertEquals("Posted to Facebook", ShadowToast.getTextOfLatestToast());
        assertEquals("me/feed: 77", ShadowLog.getLogsForTag("Facebook").get(0).msg);
    }

    @Test
    public void menuHoldsPreferences() {
        // PopupMenu only supplies an empty Menu to fill; the null anchor view is never shown.
        Menu menu = new PopupMenu(activity, null).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.menuPrefs).isVisible());
    }

    @Test
    public void scoresFollowLetterRules() {
        pastSplash();
        assertEquals("letters count whatever their case", "77%", loveScore("LOVE", "yOu"));
        // Six Y's and six U's would score above 99, and the result is held at 99%.
        assertEquals("the score stops at 99", "99%", loveScore("YYYYYY", "UUUUUU"));
        assertEquals("no matching letter gives 0", "0%", loveScore("Bb", "Cc"));
        // Names with many non-matching letters push the score below zero, and it is held at 0%.
        assertEquals("long names with few letters stop at 0", "0%", loveScore("Lbbbbbbbbbbb", "Bbbbbbbbbbbb"));
        assertEquals("hate letters count whatever their case", "67%", hateScore("hATE", "YOU"));
        assertEquals("hate: long names with few letters stop at 0", "0%", hateScore("Hbbbbbbbbbbb", "Bbbbbbbbbbbb"));
    }
}
