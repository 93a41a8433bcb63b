/*
 * Takes a phone number and an optional message and opens a WhatsApp chat with that number, first
 * through the app's own URI scheme and then through its web link. The country picker supplies the
 * dialling code. Numbers that arrive from a dial intent, from the clipboard or from typing are cut
 * down to digits and plus signs, and for code 62 a leading 0 or 62 is removed so the code is not
 * doubled. countryCode is read once at start and then kept current by the picker listener, so it
 * must be set before the incoming intent is handled. Each send arms two one-shot tutorial prompts:
 * the share prompt fires on the next back press, and the status prompt fires when the exit dialog
 * is cancelled.
 */
package com.mellabex.go;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.mellabex.go.ui.main.StatusActivity;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class ActivityMain extends AppCompatActivity {

    @BindView(R.id.frame_admob)
    FrameLayout frameAdmob;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.edtCarrierNumber)
    EditText edtCarrierNumber;
    @BindView(R.id.btnClear)
    Button btnClear;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    @BindView(R.id.btnClearMessage)
    Button btnClearMessage;
    @BindView(R.id.fabSend)
    FloatingActionButton fabSend;
    @BindView(R.id.fabPaste)
    FloatingActionButton fabPaste;
    /**
     * The paste tutorial shows only while this is 0, so at most once per activity instance; later
     * offers just increment it.
     */
    private int pastePromptCount = 0;
    /**
     * Both clear counters go 0, 1, 2 and then alternate between 1 and 2 on every later clear.
     */
    private int clearNumberCount = 0;
    private int clearMessageCount = 0;
    /**
     * One-shot flags: send sets both to 1 and each returns to 0 once its prompt has shown.
     * sharePending is read by the back handler and statusPending by showStatusTutorial.
     */
    public int sharePending = 0;
    public int statusPending = 0;

    /**
     * Set by the number watcher when it flags an error. The send handler declares its own local
     * errorField, so it does not read this one.
     */
    private View errorField;
    private boolean hasFieldError;

    /**
     * countryCode is the picker's current code. carrierNumber and messageText are captured at send
     * time. pasteNumber is the last cleaned clipboard value that the paste button writes into the
     * field.
     */
    private String countryCode, carrierNumber, messageText, pasteNumber;
    private String intentNumber;

    private ClipboardManager clipboardManager;

    private AdView adView;

    /**
     * Returns false instead of throwing when no installed app handles the intent, which lets
     * callers retry with another URI. Other exceptions still propagate.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private void showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.about_title));
        builder.setMessage(R.string.desc);
        // The empty listener is enough, because an AlertDialog button dismisses the dialog by
        // itself.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    /**
     * Offers clipboard text as a number only when it is plain text and, after cleaning, is 6 to 20
     * characters long. Otherwise the paste button is hidden. Example with code 62:
     * "0812-3456-7890" becomes "081234567890", then "81234567890" (11 characters), so the button
     * appears.
     */
    private void pasteFromClipboard() {

        clipboardManager = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            if (clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clip = clipboardManager.getPrimaryClip();
                // Only the first clip item is read. Every character except digits and '+' is
                // dropped, so spaces, dashes and brackets vanish.
                pasteNumber = clip.getItemAt(0).getText().toString();
                pasteNumber = pasteNumber.replaceAll("[^\\d+]", "");
                // For Indonesia, strip the trunk prefix or country code since the picker supplies it
                if (countryCode.equals("62")) {
                    if (pasteNumber.startsWith("0")) {
                        pasteNumber = pasteNumber.replaceFirst("0", "");
                    } else if (pasteNumber.startsWith("62")) {
                        pasteNumber = pasteNumber.replaceFirst("62", "");
                    } else if (pasteNumber.startsWith("+62")) {
                        pasteNumber = pasteNumber.replace("+62", "");
                    }
                }
                // The lower bound matches send, which rejects 5 characters or fewer.
                if (pasteNumber.length() > 5 && pasteNumber.length() <= 20) {
                    fabPaste.setVisibility(View.VISIBLE);
                    if (pastePromptCount == 0) {
                        showTapTarget(R.style.MaterialTapTargetPromptTheme_Paste, R.id.fabPaste, R.string.pasteprimary,
                                R.string.pastesecondary, true);
                        pastePromptCount = 1;
                    } else {
                        pastePromptCount++;
                    }
                } else {
                    fabPaste.setVisibility(View.GONE);
                }
            }
        }
        // The listener is reattached on every call, even when nothing qualified. It reads
        // pasteNumber at tap time, so it inserts the latest cleaned value.
        fabPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtCarrierNumber.setText(pasteNumber);
            }
        });
    }

    /**
     * Hides the main banner while the dialog is open; cancelling, by the button, back or an outside
     * tap, restores it, exiting finishes the activity.
     */
    private void showExitDialog() {
        frameAdmob.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(ActivityMain.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_exit_dialog);
        Button btnBatal = (Button) dialog.findViewById(R.id.batal);
        Button btnKeluar = (Button) dialog.findViewById(R.id.keluar);
        // The dialog carries its own ad view, which is loaded each time the dialog opens. It
        // becomes visible only after a successful load and is hidden on failure.
        final AdView mBannerAd = (AdView) dialog.findViewById(R.id.admobKotak);
        mBannerAd.loadAd(new AdRequest.Builder().build());
        mBannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mBannerAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mBannerAd.setVisibility(View.GONE);
            }
        });
        // dismiss() does not fire the cancel listener, so this button repeats the restore and
        // tutorial steps itself.
        btnBatal.setOnClickListener(v -> {
            dialog.dismiss();
            frameAdmob.setVisibility(View.VISIBLE);
            showStatusTutorial();
        });
        dialog.setOnCancelListener(d -> {
            frameAdmob.setVisibility(View.VISIBLE);
            showStatusTutorial();
        });
        btnKeluar.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }

    /**
     * After a send, the first back press points the share tutorial at the share menu item instead
     * of opening the exit dialog. The next press opens the dialog.
     */
    private void handleBackAction() {
        if (sharePending == 1) {
            showTapTarget(R.style.MaterialTapTargetPromptTheme, R.id.action_share, R.string.shareprimary,
                    R.string.sharesecondary, true);
            sharePending = 0;
        } else {
            showExitDialog();
        }
    }

    /**
     * Reached only from the exit dialog's cancel paths, and it shows the status tutorial at most
     * once per send.
     */
    private void showStatusTutorial() {
        if (statusPending==1){
            showTapTarget(R.style.MaterialTapTargetPromptTheme, R.id.action_status, R.string.statusprimary,
                    R.string.statussecondary, true);
            statusPending = 0;
        }
    }

    /**
     * Converts the screen width from pixels to dp, the unit the adaptive banner size takes.
     * Example: 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The ad view is added to the frame, then given its size, and only then loaded, because the
     * size must be set before loadAd.
     */
    private void setupBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner));

        frameAdmob.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * A dial-style intent carrying a number fills the field and shows a toast, and the clipboard
     * is skipped. With no number in the intent, the clipboard check runs instead.
     */
    private void handleIncomingIntent(Intent intent) {
        intent.getAction();
        intent.getType();
        intentNumber = PhoneNumberUtils.getNumberFromIntent(intent, this);

        if (intentNumber != null) {
            // With the international type, a '+' is prefixed when missing, which is why "+0" is
            // handled below. Example with code 62: "08123" becomes "+08123", matches "+0", and
            // ends as "8123".
            intentNumber = PhoneNumberUtils.stringFromStringAndTOA(intentNumber, PhoneNumberUtils.TOA_International);
            intentNumber = intentNumber.replaceAll("[^\\d+]", "");
            if (countryCode.equals("62")) {
                if (intentNumber.startsWith("0")) {
                    intentNumber = intentNumber.replaceFirst("0", "");
                } else if (intentNumber.startsWith("+0")) {
                    intentNumber = intentNumber.replace("+0", "");
                } else if (intentNumber.startsWith("62")) {
                    intentNumber = intentNumber.replaceFirst("62", "");
                } else if (intentNumber.startsWith("+62")) {
                    intentNumber = intentNumber.replace("+62", "");
                }
            }
            // Setting the text triggers the number watcher, which hides the paste button and shows
            // the clear button.
            edtCarrierNumber.setText(intentNumber);
            Toast.makeText(this, R.string.intentdial, Toast.LENGTH_LONG).show();
        } else {
            pasteFromClipboard();
        }
    }

    /**
     * Tries the store app's market URI first, then the store web page. A toast appears when
     * neither can be opened.
     */
    private void rateApp() {
        Toast.makeText(this, getString(R.string.rate), Toast.LENGTH_LONG).show();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.mellabex.go"));
        if (!tryStartActivity(marketIntent)) {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mellabex.go"));
            if (!tryStartActivity(marketIntent)) {
                Toast.makeText(this, getString(R.string.browser), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares the text through the system chooser. Any exception from building or starting the
     * intent is ignored.
     */
    private void shareApp() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_body));
            startActivity(Intent.createChooser(i, getString(R.string.share_title)));
        } catch (Exception e) {
        }
    }

    /**
     * Points a tutorial prompt at the view with the given id, looked up at call time, so the
     * target must already exist. cancelable decides whether back dismisses the prompt.
     */
    private void showTapTarget(int style, int targetView, int title, int description, boolean cancelable) {
        new MaterialTapTargetPrompt.Builder(this, style)
                .setTarget(findViewById(targetView))
                .setPrimaryText(title)
                .setSecondaryText(description)
                .setBackButtonDismissEnabled(cancelable)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Views are bound before the banner, picker and listeners touch them. countryCode is read
        // before the intent is handled because prefix stripping compares against it.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupBannerAd();

        edtCarrierNumber.setError(null);
        // Registering the field lets the picker build the full number from it. Send uses
        // ccp.getFullNumber() for the chat URI.
        ccp.registerCarrierNumberEditText(edtCarrierNumber);
        countryCode = ccp.getSelectedCountryCode();

        // A failure while reading or cleaning the incoming number is only logged and does not stop
        // start-up.
        try {
            handleIncomingIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ccp.setOnCountryChangeListener(() -> countryCode = ccp.getSelectedCountryCode());

        // Runs after every edit. A non-empty field hides the paste button and shows clear, and for
        // code 62 a leading 0 or 62 marks an error. An empty field hides clear and checks the
        // clipboard again.
        edtCarrierNumber.addTextChangedListener(new TextChangeWatcher<EditText>(edtCarrierNumber) {

            @Override
            public void onEditableChanged(EditText target, Editable editable) {
                if (editable.length() > 0) {
                    fabPaste.setVisibility(View.GONE);
                    btnClear.setVisibility(View.VISIBLE);
                    if (countryCode.equals("62")) {
                        if (editable.toString().startsWith("0")) {
                            edtCarrierNumber.setError(getString(R.string.numberfirst));
                            errorField = edtCarrierNumber;
                            hasFieldError = true;
                        }
                        if (editable.toString().startsWith(countryCode)) {
                            edtCarrierNumber.setError(getString(R.string.numbercountry) + " " + countryCode);
                            errorField = edtCarrierNumber;
                            hasFieldError = true;
                        }
                    }
                    // The listener is replaced on each non-empty edit. Setting the text to ""
                    // re-enters this watcher's empty branch, and the handler then calls
                    // pasteFromClipboard itself too.
                    btnClear.setOnClickListener(v -> {
                        edtCarrierNumber.setText("");
                        btnClear.setVisibility(View.GONE);
                        if (clearNumberCount == 2) {
                            clearNumberCount = 1;
                        } else {
                            clearNumberCount++;
                        }
                        pasteFromClipboard();
                    });
                } else {
                    btnClear.setVisibility(View.GONE);
                    pasteFromClipboard();
                }
            }
        });

        edtMessage.addTextChangedListener(new TextChangeWatcher<EditText>(edtMessage) {

            @Override
            public void onEditableChanged(EditText target, Editable editable) {
                if (editable.length() > 0) {
                    btnClearMessage.setVisibility(View.VISIBLE);
                    btnClearMessage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            edtMessage.setText("");
                            btnClearMessage.setVisibility(View.GONE);
                            if (clearMessageCount == 2) {
                                clearMessageCount = 1;
                            } else {
                                clearMessageCount++;
                            }
                        }
                    });
                } else {
                    btnClearMessage.setVisibility(View.GONE);
                }

            }
        });

        // Both tutorial flags are armed before validation, so they are set even when the number is
        // rejected.
        fabSend.setOnClickListener(view -> {
            boolean isDone = false;
            View errorField = null;
            sharePending = 1;
            statusPending = 1;
            carrierNumber = edtCarrierNumber.getText().toString();
            messageText = edtMessage.getText().toString();
            // The number checks run one after another, so for code 62 "06281" loses the 0 and then
            // the 62, leaving "81". carrierNumber feeds only the length check; the URIs take the
            // number from the picker.
            carrierNumber = carrierNumber.replaceAll("[^\\d+]", "");
            if (countryCode.equals("62")) {
                if (carrierNumber.startsWith("0"))
                    carrierNumber = carrierNumber.replaceFirst("0", "");
                if (carrierNumber.startsWith("62"))
                    carrierNumber = carrierNumber.replaceFirst("62", "");
                if (carrierNumber.startsWith("+62"))
                    carrierNumber = carrierNumber.replace("+62", "");
            }

            // Refuses 5 characters or fewer after cleaning. Example: "0812" with code 62 becomes
            // "812" and is rejected with focus moved to the field.
            if (TextUtils.isEmpty(carrierNumber) || carrierNumber.length() <= 5) {
                edtCarrierNumber.setError(getString(R.string.number));
                errorField = edtCarrierNumber;
                isDone = true;
            }
            if (isDone) {
                errorField.requestFocus();
            } else {
                // Try the WhatsApp app first, fall back to the web link
                Intent waIntent = new Intent(Intent.ACTION_VIEW);
                // The web link is built here as the fallback. The message is URI-encoded so that
                // spaces and '&' cannot break the query.
                String message = "https://api.whatsapp.com/send?phone=" + ccp.getFullNumber();
                if (messageText.length() > 0) {
                    message = "https://api.whatsapp.com/send?phone=" + ccp.getFullNumber() + "&text=" + Uri.encode(messageText);
                    waIntent.setData(Uri.parse("whatsapp://send?phone=" + ccp.getFullNumber() + "&text=" + Uri.encode(messageText)));
                } else {
                    waIntent.setData(Uri.parse("whatsapp://send?phone=" + ccp.getFullNumber()));
                }

                // When no app handles the chat URI, the same intent is reused with the web link.
                if (!tryStartActivity(waIntent)) {
                    waIntent.setData(Uri.parse(message));
                    startActivity(waIntent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Home goes through the back handling, so it can show the share tutorial or the exit
            // dialog instead of leaving.
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_rate:
                rateApp();
                break;

            case R.id.action_share:
                shareApp();
                break;

            case R.id.action_about:
                showAboutDialog();
                break;

            case R.id.action_status:
                Intent intent = new Intent(this, StatusActivity.class);
                // IS_INDO is true only for code 62, and TextUtils.equals also accepts a null code.
                intent.putExtra("IS_INDO", TextUtils.equals(countryCode, "62"));
                startActivity(intent);
                break;

            case R.id.action_privacy:
                startActivity(new Intent(this, ActivityPrivacy.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapts TextWatcher to a single callback after each change, passing the view given at
     * construction together with the edited text.
     */
    private static abstract class TextChangeWatcher<T> implements TextWatcher {
        private T value;

        public TextChangeWatcher(T v) {
            value = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onEditableChanged(value, s);
        }

        public abstract void onEditableChanged(T target, Editable editable);
    }

}
