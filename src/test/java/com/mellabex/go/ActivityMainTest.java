/*
 * Robolectric tests that drive ActivityMain through its public views and menu, then check the
 * intents, field errors, toasts and dialogs it produces. Each test starts a fresh activity with
 * launch. send fills both fields, taps send and returns the URI of whatever was started. Setup
 * order matters. The paste test fills the clipboard before launch. Activity checks and handle
 * registrations come before the send or rate tap whose outcome they decide.
 */
package com.mellabex.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.mellabex.go.ui.main.StatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper then
     * runs the work it posted, before any assertion looks.
     */
    private ActivityMain launch(Intent intent) {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ActivityMain launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class));
    }

    /**
     * Puts the text on the system clipboard as a plain-text clip. The paste button and the prompt
     * react to this clip.
     */
    private static void clip(String text) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("number", text));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The picker formats the field as it is typed in; the digits are what was put there. */
    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("\\D", "");
    }

    /**
     * Depth-first walk of the view tree. It matches any view whose class name ends in PromptView,
     * so the prompt's own type need not be imported. It returns on the first match.
     */
    private static boolean promptShown(View view) {
        if (view.getClass().getName().endsWith("PromptView")) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (promptShown(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Registers a browser for the link, so that it resolves while activities are checked. */
    private static void handle(String link) {
        // The shadow package manager answers only for a VIEW intent with exactly this URI, so
        // every other link still fails to resolve when activity checks are on.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
    }

    /**
     * Returns the data URI of the next started activity, or null if the tap started nothing.
     * getNextStartedActivity also takes that intent off the queue, so each send on the same
     * activity sees only its own start.
     */
    private static String send(ActivityMain activity, String number, String message) {
        activity.edtCarrierNumber.setText(number);
        activity.edtMessage.setText(message);
        activity.fabSend.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void sendOpensWhatsAppChatWithFullNumberAndEncodedMessage() {
        ActivityMain activity = launch();
        assertEquals("62", activity.ccp.getSelectedCountryCode());
        assertEquals("whatsapp://send?phone=6281234567890&text=hello%20there",
                send(activity, "81234567890", "hello there"));
        assertEquals("whatsapp://send?phone=6281234567890", send(activity, "81234567890", ""));
    }

    @Test
    public void sendFallsBackToWebLinkWhenWhatsAppIsMissing() {
        // With activity checks on, starting an intent that nothing resolves fails. The app's own
        // scheme link therefore cannot open, and only the web link registered by handle can.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "https://api.whatsapp.com/send?phone=6281234567890&text=hi";
        handle(web);
        assertEquals(web, send(launch(), "81234567890", "hi"));
    }

    @Test
    public void numberRulesOnSend() {
        ActivityMain activity = launch();
        // Five characters or fewer after cleaning and stripping 0, 62 or +62 is refused.
        for (String number : new String[]{"12-345", "012345", "6212345", "+6212345"}) {
            // All four come to 12345: the dash goes, or the leading 0, 62 or +62 is stripped. So
            // nothing starts and the field shows R.string.number.
            assertNull(send(activity, number, ""));
            assertEquals(string(R.string.number), activity.edtCarrierNumber.getError().toString());
        }
        // Six digits pass and gain the 62 prefix.
        assertEquals("whatsapp://send?phone=62123456", send(activity, "123456", ""));
    }

    @Test
    public void typedTrunkZeroOrCountryCodeIsFlaggedUnder62() {
        // The errors appear as the text is set, without a tap on send. A leading 0 gives
        // numberfirst. A leading 62 while 62 is selected gives numbercountry followed by the code.
        ActivityMain activity = launch();
        activity.edtCarrierNumber.setText("0812");
        assertEquals(string(R.string.numberfirst), activity.edtCarrierNumber.getError().toString());
        activity.edtCarrierNumber.setText("62812");
        assertEquals(string(R.string.numbercountry) + " 62", activity.edtCarrierNumber.getError().toString());
    }

    @Test
    public void pasteShowsButtonPromptAndFillsNumber() {
        // The clip is set before launch, so the button and a prompt are expected as soon as the
        // activity is up. Pasting drops the dashes and the trunk 0.
        clip("0812-3456-7890");
        ActivityMain activity = launch();
        assertEquals(View.VISIBLE, activity.fabPaste.getVisibility());
        assertTrue(promptShown(activity.getWindow().getDecorView()));
        activity.fabPaste.performClick();
        assertEquals("81234567890", digits(activity.edtCarrierNumber));
    }

    @Test
    public void pasteRulesStripAndBoundLength() {
        ActivityMain activity = launch();
        EditText field = activity.edtCarrierNumber;
        // Each clip is paired with the digits it should paste. The 62 and +62 prefixes are
        // stripped, while six and twenty digits are kept whole.
        String[][] cases = {{"62812345", "812345"}, {"+62812345", "812345"}, {"123456", "123456"},
                {"12345678901234567890", "12345678901234567890"}};
        for (String[] c : cases) {
            clip(c[0]);
            // The field is emptied before each check, and the button's visibility is expected to
            // follow the new clip.
            field.setText("");
            assertEquals(View.VISIBLE, activity.fabPaste.getVisibility());
            activity.fabPaste.performClick();
            assertEquals(c[1], digits(field));
        }
        // These must hide the button: five digits, twenty-one digits, and "0 12345", which has
        // five digits once the 0 goes. So a pastable number has 6 to 20 digits after stripping.
        for (String tooShortOrLong : new String[]{"12345", "123456789012345678901", "0 12345"}) {
            clip(tooShortOrLong);
            field.setText("");
            assertEquals(View.GONE, activity.fabPaste.getVisibility());
        }
    }

    @Test
    public void dialIntentFillsNumberWithoutTrunkOrCountryCode() {
        // A dial intent's tel: number loses its trunk 0 or +62, and a toast says the number came
        // from a dial intent. A VIEW intent with a bare 62 prefix is stripped the same way.
        for (String number : new String[]{"0812345678", "+62812345678"}) {
            ActivityMain activity = launch(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            assertEquals("812345678", digits(activity.edtCarrierNumber));
            assertEquals(string(R.string.intentdial), ShadowToast.getTextOfLatestToast());
        }
        ActivityMain view = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:62812345678")));
        assertEquals("812345678", digits(view.edtCarrierNumber));
    }

    @Test
    public void clearButtonsAppearWithTextAndEmptyTheirField() {
        // Each clear button is visible while its field has text. It empties only its own field and
        // is hidden again once that field is empty.
        ActivityMain activity = launch();
        activity.edtCarrierNumber.setText("812");
        activity.edtMessage.setText("hi");
        assertEquals(View.VISIBLE, activity.btnClear.getVisibility());
        assertEquals(View.VISIBLE, activity.btnClearMessage.getVisibility());
        activity.btnClear.performClick();
        activity.btnClearMessage.performClick();
        assertEquals("", activity.edtCarrierNumber.getText().toString());
        assertEquals("", activity.edtMessage.getText().toString());
        assertEquals(View.GONE, activity.btnClear.getVisibility());
        assertEquals(View.GONE, activity.btnClearMessage.getVisibility());
    }

    @Test
    public void rateTriesStoreThenWebThenToasts() {
        // Without activity checks every start succeeds, so the store link is the one taken.
        ActivityMain activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals("market://details?id=com.mellabex.go", shadowOf(activity).getNextStartedActivity().getDataString());
        // With checks on and nothing registered, neither the store link nor the web link resolves,
        // and a toast replaces the start. After handle registers the web page, the third tap opens
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(string(R.string.browser), ShadowToast.getTextOfLatestToast());
        String web = "https://play.google.com/store/apps/details?id=com.mellabex.go";
        handle(web);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void menuSharesAboutStatusAndPrivacy() {
        ActivityMain activity = launch();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(string(R.string.share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(string(R.string.share_body), share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.about_title), shadowOf(about).getTitle().toString());

        // IS_INDO follows the selected country: true under 62, false after switching to code 1.
        shadowOf(activity).clickMenuItem(R.id.action_status);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertTrue(status.getBooleanExtra("IS_INDO", false));
        activity.ccp.setCountryForPhoneCode(1);
        shadowOf(activity).clickMenuItem(R.id.action_status);
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("IS_INDO", true));

        shadowOf(activity).clickMenuItem(R.id.action_privacy);
        assertEquals(ActivityPrivacy.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAfterSendShowsSharePromptThenExitDialog() {
        ActivityMain activity = launch();
        send(activity, "81234567890", "");
        activity.onBackPressed();
        assertTrue(promptShown(activity.getWindow().getDecorView()));
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        Dialog exit = ShadowDialog.getLatestDialog();
        // While the exit dialog is up, the activity's ad frame is expected to be hidden and the
        // dialog's ad box shown. Dismissing with batal, or cancelling, brings the frame back, and
        // keluar finishes the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.frameAdmob.getVisibility());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.admobKotak).getVisibility());
        exit.findViewById(R.id.batal).performClick();
        assertFalse(exit.isShowing());
        assertEquals(View.VISIBLE, activity.frameAdmob.getVisibility());
        assertEquals(0, activity.statusPending);

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.frameAdmob.getVisibility());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.keluar).performClick();
        assertTrue(activity.isFinishing());
    }
}
